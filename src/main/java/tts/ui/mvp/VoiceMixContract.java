/*
 * Declares the presenter and view pair for a voice-mix screen. The presenter declares load calls
 * for ads, anchors, dub types, creations, copywriting lists and one copywriting detail. The view
 * has a show method for each kind of result.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CreationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface VoiceMixContract {

    /**
     * Each load method returns nothing, so results have to reach the view through the show methods
     * below.
     */
    interface VoiceMixPresenter extends IBasePresenter<VoiceMixView> {
        void loadAds();

        void loadAnchors();

        void loadDubTypes();

        void loadCreationList();

        void loadCopywritingList();

        /**
         * Takes the copywriting id as a String along with a boolean; the result reaches the view
         * through showCopyWriting.
         */
        void loadCopywritingDetail(String copywritingId, boolean isShowSelected);

    }

    interface VoiceMixView extends BaseView {

        void showCreations(List<CreationBean> data);

        void showAnchors(List<AnchorBean> data);

        void showDubTypes(List<DubTypeBean> data);
        /**
         * A single bean with a success flag, matching CopyWritingContract's showCopyWriting.
         */
        void showCopyWriting(CopyWritingBean bean, boolean success);

        void showAds(List<GetAdBean> data);

        void showCopyWritingList(List<CopyWritingBean> data);

    }
}
