package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CreationBean;

import java.util.List;

import model.BasePresenter;
import view.BaseView;

/**
 * Creation screen contract; the presenter adds nothing to BasePresenter, and the view shows
 * creations, an anchor, errors and messages.
 */
public interface CreationContract {

    interface CreationPresenter extends BasePresenter<CreationView> {

    }

    interface CreationView extends BaseView {
        void showCreations(List<CreationBean> data);

        void showAnchor(AnchorBean bean);

        void showError(String msg);

        void showMessage(String msg);
    }
}
