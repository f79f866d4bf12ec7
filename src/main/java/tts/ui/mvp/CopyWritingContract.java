package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;

import java.util.List;

import model.BasePresenter;
import view.BaseView;

/**
 * Copywriting screen contract; the presenter declares nothing beyond BasePresenter.
 */
public interface CopyWritingContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

        /**
         * The view gets the bean together with a success flag.
         */
        void showCopyWriting(CopyWritingBean bean, boolean success);

        void showCopyWritingList(List<CopyWritingBean> data);

        void showDubTypes(List<DubTypeBean> data);

    }
}
