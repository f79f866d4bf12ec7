/*
 * Declares the presenter and view pair for a background-music screen. The view gets the music
 * list, dub types, and a chosen track's title and URL as separate strings. A submit click passes
 * between the presenter and the view as an Android View.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.BgmusicBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface BgmusicContract {

    interface Presenter extends IBasePresenter<View> {

        /**
         * Receives the clicked Android View, so the click is handled by the presenter.
         */
        void onSubmitClick(android.view.View v);

    }

    interface View extends BaseView {

        void showBgmList(List<BgmusicBean> data);

        void showDubTypes(List<DubTypeBean> data);

        void showBgmTitle(String bgmTitle);

        void showBgmUrl(String bgmUrl);
        /**
         * Hands an Android View to the view, matching the parameter type of onSubmitClick.
         */
        void showSubmit(android.view.View v);

    }
}
