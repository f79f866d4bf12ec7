package splash;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AppConfBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;

/**
 * Splash screen contract: SplashActivity is the view, app.presenter.MainPresenter the presenter.
 */
public interface SplashContract {

    /**
     * Startup runs through these callbacks. After the common list comes showStartupFlow, or
     * showStartupCheck when it failed.
     */
    interface View extends BaseView {
        /** The app was initialised (InitAppEvent): load the startup data again. */
        void reloadStartupData();

        /** The common list failed: go on after the short startup check. */
        void showStartupCheck();

        /** The splash countdown ended. */
        void showNavigateToMain();

        void showCouponList(List<CouponListBean> list);

        void showAdTimePeriodConfig(List<GetAdTimePeriodConfigBean> list);

        /** The common list loaded: choose how the start goes on. */
        void showStartupFlow();

        /** The startup check delay ended. */
        void showStartMain();

        void showAppConf(AppConfBean bean);

        /** The ad configuration failed to load. */
        void showLoadComplete();
    }

    /**
     * The countdown ends in showNavigateToMain and the startup check in showStartMain.
     * getCommonList answers with showStartupFlow or showStartupCheck.
     */
    interface Presenter extends IBasePresenter<View> {
        void scheduleStartupCheck();

        void startSplashCountdown();

        void couponList();

        void initDefaultData(String filePath, String filePathCom);

        void getConfigDemandList(String configName);

        void getCommonList();
    }
}
