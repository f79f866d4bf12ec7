/*
 * Drives the login screen's network work and the session setup that follows a successful sign-in.
 * Each request is wrapped in addSubscribe, passes through an RxResponseUtils transformer and
 * usually unwrapResponse, and ends in a BaseObserver whose callbacks update the view or shared
 * preferences. The three login variants (quickLogin, login, login_one) store the token, user id
 * and optional auth code in UserStore, then start three follow-up requests: customer-service
 * config, user detail and AI usage counts. getUserDetail saves the profile, starts
 * initDefaultFolder, broadcasts events over RxBus and requests the common parameter list.
 * initDefaultFolder moves local folder, file and mark records to the signed-in user and, on
 * success, closes the page.
 */
package login;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.prefs.ConfigManager;
import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginAuditModelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.ConfigDemandBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBMarkUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PayAiSuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.List;
import java.util.Map;

import app.contract.MvpContract;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AppUtils3;
import app.util.RxResponseUtils;

import app.session.AppPrefs;

/**
 * Every request's disposable is registered through addSubscribe, and every callback reads mView
 * and mDataManager from BasePresenter.
 */
public class LoginPresenter extends BasePresenter<MvpContract.LoginView> implements MvpContract.Presenter {


    @Override
    public void quickLogin() {
        // The dialog is not dismissed in onNext below. The getUserDetail call that follows
        // dismisses it on success or error.
        mView.showLoadingDialog();
        // This is login with every argument fixed in place, so it signs in as one built-in account
        // instead of reading input from the view.
        addSubscribe(
                mDataManager.login("2", "RecorderAC", "男", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1562010159707&di=4acd650d779bf131b742538a5dd8bc51&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F0129fe58d4e0d0a801219c7791e4b5.jpg",
                        "渝北","重庆", "demo_user", "YOUR_PASSWORD", "", "", "")
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<LoginBean>(mView, "登录失败") {
                            @Override
                            public void onNext(LoginBean loginBean) {
                                 // The token and user id are written before any follow-up request
                                 // below is started.
                                 UserStore.putValue( "token", loginBean.getToken());
                                 UserStore.putValue( "user_id", loginBean.getUser_id());
                                 // The auth code is stored only when the response carries one. A
                                 // null code leaves any value saved earlier under that key in
                                 // place.
                                 String code= loginBean.getUser_id_authcode();
                                 if(code!=null) {
                                     UserStore.putValue( "user_id_authcode", loginBean.getUser_id_authcode());
                                 }
                                // The same three follow-up calls appear in login and login_one.
                                // getUserDetail requests "customer_service" again on success, so
                                // one sign-in issues that request twice.
                                getConfigDemandList("customer_service");
                                getUserDetail();

                                loadAifnUseInfo();

                            }

                        })
        );
    }

    /**
     * 获取公共参数接口
     */
    public void getCommonList() {
        // Unlike most requests here, this one composes singleIoTransformer instead of
        // singleIoMainTransformer. BaseObserver gets null rather than the view.
        addSubscribe(
                mDataManager.getCommonList()
                        .compose(RxResponseUtils.singleIoTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Besides the base error handling, the failure is written to the
                                // behaviour log with a type suffix naming this method.
                                String msg="公共参数接口调用失败:\n方法：LoginActivity_getCommonList()\n错误信息："+ e.getMessage();
                                AppUtils3.writeLog(mView.getViewContext(), msg, AppUtils3.behaviorLogType+"getCommonList");
                            }

                            @Override
                            public void onNext(List<CommonListBean> dataBeans) {
                                // LoginEvent is posted only after applyConfigList has run.
                                // getUserDetail posts its own LoginEvent before starting this
                                // call, so a full login posts that event twice.
                                ConfigManager.applyConfigList(dataBeans);
                               RxBus.getInstance().post(new LoginEvent());
                            }
                        })
        );
    }

    /**
     * 获取指定服务列表
     */
    @Override
    public void getConfigDemandList(String action) {
        // Fetches the service configuration named by action. Every call in this class passes
        // "customer_service". A non-null result is handed to ConfigManager.applyCustomerService,
        // and failures are only printed.
        addSubscribe(
                mDataManager.getConfigDemandList(action)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<ConfigDemandBean>(null) {
                            @Override
                            public void onNext(ConfigDemandBean customerSourceBean) {

                                if (customerSourceBean != null) {
                                    if (customerSourceBean != null) {
                                        ConfigManager.applyCustomerService(customerSourceBean);
                                    }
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

    public void loadAifnUseInfo() {
        // Like getCommonList, this uses singleIoTransformer, but it passes mView to BaseObserver.
        addSubscribe(
                mDataManager.getAifnUseInfo()
                        .compose(RxResponseUtils.singleIoTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<AifnUseInfoBean>(mView) {
                            @Override
                            public void onNext(AifnUseInfoBean message) {
                                // A null body stores nothing and posts no event.
                                if (message != null) {
                                    ConfigManager. putPref("free_enable_use_num", message.getFree_enable_use_num());
                                    ConfigManager.putPref("vip_enable_use_num", message.getVip_enable_use_num());
                                    ConfigManager.putPref("free_max_use_num", message.getFree_max_use_num());
                                    // The event is posted after all three counts are saved, so a
                                    // subscriber that reads them back sees the new values.
                                    RxBus.getInstance().post(new PayAiSuccessEvent());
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

    public void sendVerifyCode(int action, String phone) {
        // There is no unwrapResponse step here, so onNext receives the raw BaseResponse and checks
        // its status field itself.
        addSubscribe(
                mDataManager.getVerifyCode(action, phone)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // The dialog is dismissed even though this method never shows one,
                                // covering a dialog the view may have opened.
                                mView.dismissLoadingDialog();
                                // The server message is shown in both branches. Only status 1 also
                                // calls onVerifyCodeSent, and any other status, such as 0, ends
                                // after the toast.
                                if (baseResponse.getStatus() == 1) {
                                    mView.showToast(baseResponse.getMsg());
                                    mView.onVerifyCodeSent();
                                } else {
                                    mView. showToast(baseResponse.getMsg());
                                }
                            }

                        })
        );
    }

    @Override
    public void login(String loginType, String niceName, String sex, String avatar, String accountProvince, String accountCity, String accountUserName, String accountPwd, String verificationCode1, String verificationCode2, String qqOauthToken) {
        // On success the dialog stays up until getUserDetail finishes. On failure, onError below
        // dismisses it.
        mView.showLoadingDialog();
        addSubscribe(
                mDataManager.login(loginType, niceName, sex, avatar, accountProvince, accountCity, accountUserName, accountPwd, verificationCode1, verificationCode2, qqOauthToken)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<LoginBean>(mView) {

                            @Override
                            public void onNext(final LoginBean loginBean) {
                                UserStore.putValue( "token", loginBean.getToken());
                                UserStore.putValue( "user_id", loginBean.getUser_id());
                                String code= loginBean.getUser_id_authcode();
                                if(code!=null) {
                                    UserStore.putValue( "user_id_authcode", loginBean.getUser_id_authcode());
                                }
                                getConfigDemandList("customer_service");
                                getUserDetail();

                                loadAifnUseInfo();

                            }

                            @Override
                            public void onError(Throwable e) {
                                // After the base handling, the view is told to clear its
                                // authorization and receives the error message.
                                super.onError(e);
                                mView.dismissLoadingDialog();
                                mView.clearAuthorization(e.getMessage());
                            }
                        })
        );
    }

    @Override
    public   void loginAuditModel(String productId, String originId){

        // This uses the non-cancelable dialog variant, and both callbacks dismiss that same
        // variant.
        mView.showLoadingDialogOfNoCancelable();
        addSubscribe(
                mDataManager.loginAuditModel(productId, originId)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<LoginAuditModelBean>(null) {

                            @Override
                            public void  onNext(@NotNull LoginAuditModelBean bean){
                                mView.dismissLoadingDialogOfNoCancelable();
                                // The view receives only the openid from the response. This method
                                // stores no token or user id.
                                mView.onAuditLoginSuccess(bean.getopenid());
                            }



                            @Override
                            public void onError(Throwable e) {

                                mView.dismissLoadingDialogOfNoCancelable();
                                mView. showErrorMsg("登录失败:" + e.getMessage());

                            }
                        })
        );
    }

    @Override
    public  void login_one(String loginType, String niceName, String sex, String avatar, String accountProvince, String accountCity, String accountUserName, String accountPwd, String verificationCode1, String verificationCode2, String qqOauthToken, String qqOauthOpenid){
        // This matches login but adds qqOauthOpenid to the request. Its success and error handling
        // are the same as login's.
        mView.showLoadingDialog();
        addSubscribe(
                mDataManager.login_one(loginType, niceName, sex, avatar, accountProvince, accountCity, accountUserName, accountPwd, verificationCode1, verificationCode2, qqOauthToken, qqOauthOpenid)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<LoginBean>(mView) {
                            @Override
                            public void onNext(LoginBean authBean) {

                                // The response is stored under the same UserStore keys that login
                                // and quickLogin use.
                                UserStore.putValue( "token",authBean.getToken());
                                UserStore.putValue( "user_id",authBean. getUser_id());
                                String code= authBean.getUser_id_authcode();
                                if(code!=null) {
                                    UserStore.putValue( "user_id_authcode", authBean.getUser_id_authcode());
                                }
                                getConfigDemandList("customer_service");
                                getUserDetail();
                                loadAifnUseInfo();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView. dismissLoadingDialog();
                                mView.clearAuthorization(e.getMessage());

                            }
                        })
        );
    }

    public final void getUserDetail() {
        // Each login variant ends up here. Success runs the remaining session setup: saving the
        // profile, syncing the folders, broadcasting events and loading configuration.
        addSubscribe(
                mDataManager.userDetail()
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                            @Override
                            public void onNext(UserDetailBean userDetail) {
                                // This is where the loading dialog opened by the login methods is
                                // closed, in both callbacks.
                                mView.dismissLoadingDialog();

                                //保存个人数据
                                UserStore.saveUserDetail(userDetail);
                                //回显个人数据
                                mView.refreshView();
                                // The folder sync runs as its own subscription, so the events and
                                // requests below are issued without waiting for it to finish.
                                initDefaultFolder();

                                //广播个人数据
                                RxBus.getInstance().post(new LoginEvent());
                                // This second event is posted right after LoginEvent, once the
                                // profile has been saved.
                                RxBus.getInstance().post(new UpdataUserInfoEvent());
                                // getCommonList posts another LoginEvent when its list arrives.
                                getCommonList();
                                getConfigDemandList("customer_service");
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.dismissLoadingDialog();
                            }
                        })
        );
    }


    /**
     * 初始化默认文件夹
     */
    @Override
    public void initDefaultFolder() {
        // Runs the database sync inside Observable.create and switches with singleIoMainTransformer, so
        // the emitter body runs off the main thread while onFileSyncDone runs on it. Errors go to
        // ignoreError, so the view is never told that the sync failed, and closePage is
        // never called in that case.
        addSubscribe(
                Observable.create(emitter -> {
                    // 同步文件夹、文件、mark表内数据
                    String userId = AppPrefs.getUserId();
                    // A non-null map means the user already has a default folder. The branch below
                    // expects a Long under defFolderId and a String under defFolderName.
                    Map<String, Object> map = DBFolderUtils.queryDefFolderId(userId);
                    new StringBuilder().append("map:").append(map);

                    if (map != null) {
                        Long defFolderId = (Long) map.get("defFolderId");
                        String defFolderName = (String) map.get("defFolderName");

                        // Both the current folder and the save target are reset to the default
                        // folder, so both start out pointing at the same folder after login.
                        UserStore.putValue("cur_folder_id", defFolderId);
                        UserStore.putValue("cur_folder_name", defFolderName);

                        UserStore.putValue("save_folder_id", defFolderId);
                        UserStore.putValue("save_folder_name", defFolderName);

                        // The folder id and name are passed so the default files are moved into
                        // that folder for this user.
                        DBAudioFileUtils.defFile2UserFile(userId, defFolderId, defFolderName);

                    } else {
                        //将默认数据的userId改为当前登录的用户的id
                        DBFolderUtils.updataFolderUserId(userId);
                        DBFolderUtils.insertDefFolder(2);
                        DBAudioFileUtils.defFile2UserFile(userId, null, null);
                    }

                    // Mark records are moved to the user in both branches, after the folders and
                    // files have been handled.
                    DBMarkUtils.tmp2UserId(userId);
                    // The emitted value is only a completion signal. onFileSyncDone ignores its
                    // argument.
                    emitter.onNext(1);
                    emitter.onComplete();
                })
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribe(this::onFileSyncDone, LoginPresenter::ignoreError)
        );
    }

    private static void ignoreError(Throwable t) throws Exception {
        // errors are ignored
    }

    /**
     * This runs only after the folder and file sync has succeeded, so the file list refresh, the
     * success toast and closePage always come after the database work.
     */
    private void onFileSyncDone(Object o) throws Exception {
        // The true flag goes with the file-list refresh event. The list is refreshed before the
        // toast is shown and the page is closed.
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));

        mView.showToast("登录成功");
        mView.closePage();
    }

}
