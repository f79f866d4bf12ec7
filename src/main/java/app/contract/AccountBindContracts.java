/*
 * Binds an account-binding view to a presenter typed to it, and neither interface adds members
 * beyond its base type.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface AccountBindContracts {
    interface AccountBindPresenter extends IBasePresenter<AccountBindView> {

    }

    interface AccountBindView extends BaseView {

    }
}
