package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CreationBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Creation screen contract; the presenter adds nothing to IBasePresenter, and the view shows
 * creations, an anchor, errors and messages.
 */
public interface CreationContract {

    interface CreationPresenter extends IBasePresenter<CreationView> {

    }

    interface CreationView extends BaseView {
        void showCreations(List<CreationBean> data);

        void showAnchor(AnchorBean bean);

        void showError(String msg);

        void showMessage(String msg);
    }
}
