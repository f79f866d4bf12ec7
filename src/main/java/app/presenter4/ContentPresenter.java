/*
 * Binds the account-bind view contract to the base presenter, adding no behaviour.
 */
package app.presenter4;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.contract.AccountBindContracts;

public class ContentPresenter extends BasePresenter<AccountBindContracts.AccountBindView>
        implements AccountBindContracts.AccountBindPresenter {

}
