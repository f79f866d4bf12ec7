/*
 * Declares the view side of a copywriting screen. It receives one copywriting bean together with a
 * success flag, a list of copywriting beans, and dub types.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Copywriting screen contract; the presenter declares nothing beyond IBasePresenter.
 */
public interface CopyWritingContract {

    interface Presenter extends IBasePresenter<View> {

    }

    interface View extends BaseView {

        /**
         * The success flag arrives in the same call as the bean, so both reach the view together.
         */
        void showCopyWriting(CopyWritingBean bean, boolean success);

        void showCopyWritingList(List<CopyWritingBean> data);

        /**
         * Takes the list alone, without the selected position that AnchorContract passes.
         */
        void showDubTypes(List<DubTypeBean> data);

    }
}
