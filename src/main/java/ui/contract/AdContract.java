/*
 * Contract for an ad slot: onAdRequested asks the presenter to load an ad. The view then sets a
 * title, shows a card built from a GetAdCBean, or hides the ad view.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdCBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface AdContract {
    interface Presenter extends IBasePresenter<View2> {
        void onAdRequested();
    }

    interface View2 extends BaseView {
        void showAdTitle(String title);

        void hideAdView();

        void showAdCard(GetAdCBean getAdCBean);

        void showAdView(android.view.View audio_list_ed, boolean b);
    }
}
