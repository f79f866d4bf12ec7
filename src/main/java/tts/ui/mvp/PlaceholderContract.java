/*
 * Declares an empty presenter and view pair, with no methods beyond IBasePresenter and BaseView.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface PlaceholderContract {

    interface PlaceholderPresenter extends IBasePresenter<PlaceholderView> {

    }

    interface PlaceholderView extends BaseView {

    }

}
