/*
 * Contract for the main screen, the largest here. The presenter refreshes data, fetches coupons,
 * common lists, marketing results, update info and demand lists by type. It also follows the
 * screen's lifecycle through onMainLoaded, onResumed and onContextReady. The view in turn shows
 * account, order, coupon, anchor and configuration data, sets switches and badges, and updates or
 * removes single AudioFileBean rows.
 */
package ui.contract;

import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AppConfBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GoodsDetailForeverBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.VoiceTextOrderListOnlyDeduceTexttimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface MainContract {
    interface Presenter extends IBasePresenter<View2> {
        void onRefresh();

        void couponList();

        void getCommonList();

        void getMarketingResult();

        void onMainLoaded();

        void onResumed();

        /**
         * Hands the presenter an Android Context directly, apart from the view's own
         * getViewContext.
         */
        void onContextReady(Context context);

        void softUpdate();

        void getConfigDemandList(String type);
    }

    interface View2 extends BaseView {
        /**
         * The audio row id is a boxed Long, which can hold null, while the order and voice ids are
         * strings.
         */
        void updateAudioFile(Long audioId, String orderId, String voiceId);

        void setStatusBarIconWhite(boolean white);

        void refreshUserInfo();

        void removeAudioItem(AudioFileBean audioFileBean);

        void showTabIndex(int index);

        void hideBanner();

        void showSwitchState(boolean checked);

        /**
         * The order detail arrives with a video flag and the local row id, again as a boxed Long,
         * as in updateAudioFile and showPayInfo.
         */
        void showDetailResult(VoiceTextOrderDetailBean data, boolean isVideo, Long id);

        void showAppConfig(AppConfBean active);

        void showEnabled(boolean enabled);

        void showSubmit(android.view.View switchButton);

        void showSoftUpdate(SoftUpdateBean data);

        void showGoodsDetail(GoodsDetailForeverBean successBean);

        void showAifnUseInfoBean(AifnUseInfoBean aifnUseInfoBean);

        void showLoginPrompt();

        void showCoupons(List<CouponListBean> records);

        /**
         * Takes its own Context instead of using getViewContext, together with a numeric code and
         * a message string.
         */
        void showDialog(Context context, int code, String invalidResult);

        void showCount(int number);

        void hideDialog();

        void showAudioItem(AudioFileBean audioFileBeanDb);

        void showPayInfo(Long id, String noticeName, String amount);

        void showTips();

        void showChecked(boolean onOff);

        void showAnchors(List<AnchorBean> anchorBeanList);

        void showEmptyView();

        void showBadge(int status);

        void showNoNetwork();

        void showPageCount(int status);

        void showStep(int i);

        void showFinish();

        void showTimedList(List<VoiceTextOrderListOnlyDeduceTexttimeBean> data);

        void showReset();

        void showYtInfo(YtInfoBean aifn, int userType);
    }
}
