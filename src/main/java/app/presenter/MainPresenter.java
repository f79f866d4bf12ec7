/*
 * Runs the startup-screen logic: it requests remote configuration, tokens, coupons and ad settings
 * through mDataManager, saves results as ConfigManager preferences, and reports back to the
 * SplashContract view. Each stream is registered through addSubscribe, so BasePresenter holds the
 * subscriptions. attachView also listens for InitAppEvent on the RxBus, which makes the view
 * reload its startup data. getCommonList is the central step: after applying the common config it
 * starts the view's startup flow, then runs one-time default-folder assignment, one-time seeding
 * of two sample translation records, and a check of failed translation data. Two timers delay view
 * callbacks by 200 ms and 15 s.
 */
package app.presenter;

import android.text.TextUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AppConfBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.ConfigDemandBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxServiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.BaiduOCRTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AsrTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAsrTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.InitAppEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.AppUtils3;
import app.util.RxResponseUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import splash.SplashContract;

import org.json.JSONException;
import org.json.JSONObject;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

public class MainPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    /**
     * 检测首次激活
     */
    public void checkFirstActivation() {
        // Records the result of the first-activation call in preferences; the loading dialog is
        // dismissed before the result is examined.
        addSubscribe(mDataManager.firstActivationAttribution()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();

                        // Status 1 stores ANDROID_GY_CG under ANDROID_GY_ZZ. Any other status
                        // stores ANDROID_CY_SB and increments ANDROID_CY_SB_NUM, so after two
                        // earlier failures a third failure writes 3.
                        if (baseResponse.getStatus() == 1) {
                            ConfigManager.putPref("ANDROID_GY_ZZ", "ANDROID_GY_CG");
                        } else {
                            ConfigManager.putPref("ANDROID_GY_ZZ", "ANDROID_CY_SB");
                            // getPref returns an Object, hence the cast; the default of 0 makes
                            // the first failure write 1.
                            int errNum = (int) ConfigManager.getPref("ANDROID_CY_SB_NUM", 0);
                            ConfigManager.putPref("ANDROID_CY_SB_NUM", errNum + 1);
                        }
                    }
                })
        );
    }

    /**
     * 获取百度token
     */
    public void fetchBaiduToken(final int type) {
        // Two chained requests: the account for this type (sent as a string) is unwrapped, then
        // its app_key and app_secret are used for the token request, which is unwrapped by the
        // dedicated unwrapper. Unlike most calls here, it uses singleIoTransformer instead of
        // singleIoMainTransformer, and the observer gets null instead of mView and never touches
        // the view.
        addSubscribe(mDataManager.getAccount(type+"")
                .compose(RxResponseUtils.unwrapResponse())
                .flatMap((GetAccountBean getAccountBean) -> {
                    return mDataManager.getBaiduOCRToken(getAccountBean.getApp_key(),getAccountBean.getApp_secret())
                            .compose(RxResponseUtils.unwrapBaiduResponse());
                })
                .compose(RxResponseUtils.singleIoTransformer())
                .subscribeWith(new BaseObserver<BaiduOCRTokenBean>(null) {

                    @Override
                    public void onNext(BaiduOCRTokenBean baiduOCRTokenBean) {
                        // Only type 1 keeps the token, under baidu_pid_token; for any other type
                        // it is fetched and dropped.
                        if(type==1){
                            ConfigManager.putPref("baidu_pid_token",baiduOCRTokenBean.getAccess_token());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                })
        );

    }

    /**
     * 延迟200毫秒后回调视图
     */
    @Override
    public void scheduleStartupCheck() {
        // After 200 ms the timer's tick is moved to the main thread and passed to onStartupCheck,
        // which calls showStartMain.
        addSubscribe(Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onStartupCheck(aLong)));

    }

    @Override
    public void attachView(SplashContract.View view) {
        super.attachView(view);
        // Starts the InitAppEvent listener as part of attaching, so mView is set before any event
        // can reach onInitApp.
        subscribeInitEvent();
    }


    /**
     * The timer value is ignored; only the fact that the delay elapsed matters.
     */
    private void onStartupCheck(Long aLong) throws Exception {
        mView.showStartMain();
    }

    /**
     * 15秒倒计时结束后回调视图
     */
    @Override
    public void startSplashCountdown() {
        // Fires once after 15 s whatever the other requests returned, so the view is always told
        // to move on to the main screen.
        addSubscribe(Observable.timer(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onCountdownEnd(tick)));
    }

    private void onCountdownEnd(Long tick) throws Exception {
        mView.showNavigateToMain();
    }

    public void fetchAdConfigList() {
        // The overridden onError does not call super, so a failure only tells the view that
        // loading is complete and prints the trace. On success the list goes to the view without
        // showLoadComplete.
        addSubscribe(mDataManager.getAdConfigList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<GetAdTimePeriodConfigBean>>(null) {

                    @Override
                    public void onError(Throwable e) {
                        mView.showLoadComplete();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<GetAdTimePeriodConfigBean> adConfigList) {
                        mView.showAdTimePeriodConfig(adConfigList);
                    }
                })
        );
    }

    /**
     * On failure, vip_page_type is set to -1, so later readers of that key see -1 whenever the app
     * config could not be loaded.
     */
    public void fetchAppConf() {
        addSubscribe(mDataManager.getAppConf()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AppConfBean>(null) {

                    @Override
                    public void onNext(AppConfBean appConfBean) {
                        mView.showAppConf(appConfBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        int vip_page_type = -1;
                        ConfigManager.putPref("vip_page_type", vip_page_type);
                        e.printStackTrace();
                    }
                })
        );
    }

    @Override
    public void couponList() {
        // The observer gets mView, unlike most calls in this class, and on success hands the
        // coupon list straight to the view.
        addSubscribe(mDataManager.couponList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<CouponListBean>>(mView) {

                    @Override
                    public void onNext(List<CouponListBean> couponListBeanList) {
                        mView.showCouponList(couponListBeanList);
                    }
                })
        );
    }


    /**
     * 提交签名获取 token 并保存
     */
    public void fetchTxToken(String sign) {
        // Builds the JSON body from the given sign and the stored user id; if either put throws,
        // the method returns without sending a request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
            jsonObject.put("userid", AppPrefs.getUserId());
        } catch (JSONException e) {
            return;
        }
        // The JSON text is sent as a UTF-8 application/json request body.
        RequestBody txTokenRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addSubscribe(mDataManager.getTxToken(txTokenRequest).compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<TxServiceBean>(null) {

                    // Stores the token from the nested data object under tx_yzf_token.
                    @Override
                    public void onNext(TxServiceBean txServiceBean) {
                        //token赋值
                        ConfigManager.putPref("tx_yzf_token", txServiceBean.getData().getToken());
                    }

                    // Errors are swallowed, so any tx_yzf_token stored earlier stays unchanged.
                    @Override
                    public void onError(Throwable e) {
                        // 忽略错误
                    }
                })
        );
    }

    @Override
    public void initDefaultData(String filePath, String filePathCom) {

        // Prepares local state in one emission: the default folder is inserted, both directories
        // are created if absent, and download records that never finished are marked failed. It
        // then emits 1 and completes. The success and error handlers are both empty, so a failure
        // in any step is dropped silently and the steps after it are skipped.
        addSubscribe(Observable.<Integer>create(e -> {
            //插入默认文件夹
            DBFolderUtils.insertDefFolder(1);
            com.blankj.utilcode.util.FileUtils.createOrExistsDir(filePath);
            com.blankj.utilcode.util.FileUtils.createOrExistsDir(filePathCom);

            //未完成的下载记录标记为失败
            DBDownLoadQueneUtil.unComplete2Fail();

            e.onNext(1);
            e.onComplete();
        }).compose(RxResponseUtils.<Integer>singleIoTransformer()).subscribe(integer -> {
        }, throwable -> {
        }));
    }


    @Override
    public void getConfigDemandList(String configName) {

        // customer_service is overwritten only by a non-empty value; a null response or an empty
        // field keeps whatever was stored before.
        addSubscribe(mDataManager.getConfigDemandList(configName)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<ConfigDemandBean>(null) {

                    @Override
                    public void onNext(ConfigDemandBean demandBean) {

                        if (demandBean != null) {
                            String customer_service = demandBean.getCustomer_service();
                            if (!TextUtils.isEmpty(customer_service)) {
                                ConfigManager.putPref("customer_service", customer_service);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }


    @Override
    public void getCommonList() {
        // The order in onNext matters: the dialog is dismissed and the common config is applied
        // before showStartupFlow, so the view starts its flow with the new preferences in place.
        // The one-time data tasks follow.
        addSubscribe(mDataManager.getCommonList().compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {

                    @Override
                    public void onNext(List<CommonListBean> commonListBeans) {
                        mView.dismissLoadingDialog();
                        ConfigManager.applyConfigList(commonListBeans);

                        mView.showStartupFlow();

                        // Whether to assign default folders depends on the package name. The first
                        // package uses the flag is_set_default_folder_id, the other two share
                        // is_set_default_folder_id_zld, and any other package never assigns.
                        boolean setDefaultFolderId = false;
                        if (AppContext.getContext().getPackageName().equals("cn.mashanghudong.speechtotext.record")) {
                            setDefaultFolderId = !(boolean) ConfigManager.getPref("is_set_default_folder_id", false);
                        } else if (AppContext.getContext().getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                            boolean is_set_default_folder_id_zld = (boolean) ConfigManager.getPref("is_set_default_folder_id_zld", false);
                            setDefaultFolderId = !is_set_default_folder_id_zld;
                        } else if (AppContext.getContext().getPackageName().equals("cn.zhixiohao.speechtotext")) {
                            boolean is_set_default_folder_id_zld = (boolean) ConfigManager.getPref("is_set_default_folder_id_zld", false);
                            setDefaultFolderId = !is_set_default_folder_id_zld;
                        }

                        if (setDefaultFolderId) {
                            applyDefaultFolder(); //为无文件夹的音频文件设置默认值

                        }


                        // Seeds two sample translation records once per install, guarded by
                        // asr_trans_insert_default_data; the text differs for one package.
                        boolean asr_trans_insert_default_data = (boolean) ConfigManager.getPref("asr_trans_insert_default_data", false);
                        if (!asr_trans_insert_default_data) {
                            //插入两条默认数据
                            AsrTransBean asrTransBean = new AsrTransBean();
                            if (mView.getViewContext().getPackageName().equals("cn.zhixiohao.speechtotext")){
                                asrTransBean.setContent("让我们开始语音翻译，\uD83D\uDC46点击顶部按钮切换语言。");
                                asrTransBean.setTransResult("Let's begin voice translation, \uD83D\uDC46 click the top button to switch languages.");
                            }else {
                                asrTransBean.setContent("欢迎使用语音翻译，\uD83D\uDC46点击上方按钮切换语种。");
                                asrTransBean.setTransResult("Welcome to  voice translation, \uD83D\uDC46click the button above to switch languages.");
                            }

                            // The two records mirror each other: the first has type 0 and target
                            // en, shown as 中文→英文; the second has type 1 and target zh, shown as
                            // 英文→中文. Both use status 2 and user id "-1".
                            asrTransBean.setType(0);
                            asrTransBean.setTranslate_lang("en");
                            asrTransBean.setLang_from_str("中文");
                            asrTransBean.setLang_to_str("英文");
                            asrTransBean.setStatus(2);
                            asrTransBean.setUserId("-1");
                            AsrTransBean asrTransBean2 = new AsrTransBean();

                            if (mView.getViewContext().getPackageName().equals("cn.zhixiohao.speechtotext")){
                                asrTransBean2.setContent("Click the button below to speak and translate.");
                                asrTransBean2.setTransResult("点击底部按钮开始说话翻译。");
                            }else {       asrTransBean2.setContent("Click the button below to speak.");
                                asrTransBean2.setTransResult("点击下面的按钮说话。");}


                            asrTransBean2.setType(1);
                            asrTransBean2.setStatus(2);
                            asrTransBean2.setTranslate_lang("zh");
                            asrTransBean2.setLang_from_str("英文");
                            asrTransBean2.setLang_to_str("中文");
                            asrTransBean2.setUserId("-1");
                            DBAsrTransUtils.insertData(asrTransBean);
                            DBAsrTransUtils.insertData(asrTransBean2);
                            // The flag is written only after both inserts, so if an insert throws,
                            // seeding runs again on the next successful call.
                            ConfigManager.putPref("asr_trans_insert_default_data", true);
                        }

                        // Runs on every successful call, outside the one-time guards.
                        DBAsrTransUtils.checkTransFailedData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fallback path stores a default tx_yzf_url, closes the dialog and
                        // calls showStartupCheck instead of showStartupFlow. It also writes a
                        // behaviour log containing the error message, so the view is not left
                        // waiting.
                        super.onError(e);
                        String msg = e.getMessage();
                        e.printStackTrace();
                        ConfigManager.putPref("tx_yzf_url", "http://support.example/s/chat?");
                        mView.dismissLoadingDialog();
                        mView.showStartupCheck();
                        String showMsg = "公共参数接口调用失败:\n" + "方法：SplashActivity_getCommonList()\n错误信息：" + msg;
                        AppUtils3.writeLog(mView.getViewContext(), showMsg, AppUtils3.behaviorLogType + "getCommonList");
                    }
                })
        );
    }

    /**
     * 给无文件夹归属的音频文件设置默认文件夹。
     */
    public final void applyDefaultFolder() {

        // Loads every audio file and updates only those with a null or 0 folder id, one row at a
        // time. Each is given the current folder id and name from AppPrefs and show status 1.
        // Example: files with folder ids null, 0 and 5 become current, current and 5.
        List<AudioFileBean> audioFileBeanList = DBAudioFileUtils.queryAllAudioFile();
        for (AudioFileBean bean : audioFileBeanList) {
            if (bean.getFolderId() == null || bean.getFolderId() == 0) {
                bean.setFolderId(AppPrefs.getCurFolderId());
                bean.setFolderName(AppPrefs.getCurFolderName());
                bean.setShowStatus(1);
                DBAudioFileUtils.updateAudioFileBean(bean);
            }
        }

        // Sets the flag that getCommonList checks, so that for these packages the pass is not
        // repeated.
        if (AppContext.getContext().getPackageName().equals("cn.mashanghudong.speechtotext.record")) {
            ConfigManager.putPref("is_set_default_folder_id", true);
        } else if (AppContext.getContext().getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
            ConfigManager.putPref("is_set_default_folder_id_zld", true);
        }
    }

    /**
     * 监听 init app
     */
    public final void subscribeInitEvent() {
        // Each InitAppEvent posted on the RxBus is delivered on the main thread to onInitApp,
        // which asks the view to reload startup data.
        addSubscribe(RxBus.getDefault().observe(InitAppEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(initAppEvent -> onInitApp(initAppEvent)));
    }

    private void onInitApp(InitAppEvent event) throws Exception {
        mView.reloadStartupData();
    }
}
