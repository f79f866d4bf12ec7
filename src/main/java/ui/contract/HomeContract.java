/*
 * Contract for the home screen. The presenter loads banners and reports clicks and impressions.
 * The view receives ad lists, share data, the audio list and goods details, and onVideoConverted
 * tells it the path of sound taken from a video.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GoodsDetailForeverBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface HomeContract {
    /**
     * The nested view is named View, which shadows android.view.View inside this interface, so the
     * Android type has to be written fully qualified, as in onBannerShown and showSubmit.
     */
    interface Presenter extends IBasePresenter<View> {
        void onBannerLoad();

        void onBannerClick();

        void onBannerShown(android.view.View sender);
    }

    interface View extends BaseView {
        void showAdEmpty();

        void hideAds();

        void showAds(List<GetAdBean> getAdBeanList);

        void showShareUrl(AudioShareUrlBean data);

        void showAdIndex(int count);

        void showSubmit(android.view.View sender);

        void showAudioList(List<AudioFileBean> audioFileBeen);

        void showShareInfo(String shareTitle, GetVoiceShareUrlBean getVoiceShareUrlBean);

        void showAdUrl(String achorUrl);

        void showAdActivity(BaseActivity baseActivity, String image_url);

        void hideContent();

        void showGoodsDetail(GoodsDetailForeverBean data);

        /** The video's sound was extracted to this path. */
        void onVideoConverted(String path);
    }
}
