/*
 * Declares the presenter and view pair for a dubbing-list screen. The presenter declares load
 * calls for ads, anchors by page type, dub types and the creations of one classification, plus a
 * camera-permission check. Each load has a matching show method on the view.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CreationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface DubbingListContract {

    interface DubbingListPresenter extends IBasePresenter<DubbingListView> {
        void loadAds();

        /**
         * Anchors are selected by an int page type; the view receives them through showAnchorPage
         * or showAnchors.
         */
        void loadAnchorsByType(int pageType);

        void loadDubTypes();

        /**
         * Takes the classification id as a String; the creations come back through showCreations.
         */
        void loadCreations(String classifyId);

        /**
         * Returns nothing, so any outcome has to reach the view through its own callbacks, such as
         * showTip or showResult.
         */
        void checkCameraPermission();

    }

    interface DubbingListView extends BaseView {

        void showCreations(List<CreationBean> data);

        void showAnchorPage(List<AnchorBean> data);

        void showDubTypes(List<DubTypeBean> data);

        void showTip(String tip);

        void showResult(String result);

        void showAds(List<GetAdBean> data);

        void showEmpty();

        void showAnchors(List<AnchorBean> data);

    }
}
