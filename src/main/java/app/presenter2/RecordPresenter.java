/*
 * Drives the real-time recording screen: it relays recorder events from the RxBus to the attached
 * view, runs network calls through mDataManager and hands their results (or null fallbacks) to the
 * view, and walks the user through microphone, storage and draw-over-apps permission prompts.
 * attachView must be called first, since it attaches the view and then subscribes to every event
 * type; each subscription and request is handed to addSubscribe. The permission flow shares three
 * lazily created dialogs: the microphone dialog's button calls requestRecordPermission, a grant
 * after an earlier refusal can open the settings dialog, and that dialog's button requests the
 * overlay permission. Refusals are remembered as ConfigManager flags, and a set flag sends the
 * next attempt straight to the system settings prompt.
 */
package app.presenter2;

import com.tbruyelle.rxpermissions2.Permission;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.Manifest;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.prefs.ConfigManager;
import app.prefs.UserStore;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.util.AppUtils2;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.RecordServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.RefreshNodeListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ToastEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.ClearEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordOpEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordRealDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.StartMyAuidoActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.VolumeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import app.contract.RealTimeAsrContract;

import retrofit2.HttpException;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * Presenter为连接View和Model的桥梁,负责业务逻辑的处理
 */

public class RecordPresenter extends BasePresenter<RealTimeAsrContract.RealTimeAsrView> implements RealTimeAsrContract.Presenter {


    @Override
    public void attachView(RealTimeAsrContract.RealTimeAsrView realTimeAsrView) {
        // Events are subscribed only after the parent attach, so handlers that call mView run
        // against the attached view. Calling attachView a second time would register every event
        // subscription again, and each event would then reach the view twice.
        super.attachView(realTimeAsrView);
        //订阅事件
        subscribeEvents();
    }

    // 权限申请弹框
    public PermissionApplyDialog storageDialog;
    /**
     * Microphone explanation dialog, created on the first showRecordPermissionDialog call and
     * reused afterwards; requestRecordPermission dismisses it as soon as a permission result
     * arrives.
     */
    public PermissionApplyDialog recordDialog;
    /**
     * Draw-over-apps dialog, created in showSettingsDialog and dismissed by
     * requestStoragePermission before the overlay request starts.
     */
    public PermissionApplyDialog settingsDialog;


    /**
     * With isRefuse false the choice is simple: a granted microphone shows the record button,
     * otherwise the permission dialog opens. With isRefuse true and no microphone, the dialog also
     * opens; with the microphone granted, isAskAgain decides: true shows the button, false opens
     * the settings dialog. Example: isRefuse true, isAskAgain false, microphone granted, so the
     * first two checks fail and the settings dialog is shown.
     */
    public void checkRecordPermission(boolean isRefuse, boolean isAskAgain) {
        if (isRefuse) {
            //如果可以录音，显示录音按钮
            if (PermissionDefinitions.hasAudioCapturePermission() && isAskAgain) {
                mView.showBtnRecord();
            }
            //如果没有录音权限
            else if (!PermissionDefinitions.hasAudioCapturePermission()) {
                showRecordPermissionDialog(isRefuse,isAskAgain);
            } else if (!isAskAgain) {
                // Reached only when the microphone is already granted and isAskAgain is false.
                showSettingsDialog();
            }
        } else {
            //有录音权限则显示录音按钮，否则申请录音权限
            if (PermissionDefinitions.hasAudioCapturePermission()) {
                mView.showBtnRecord();
            } else if (!PermissionDefinitions.hasAudioCapturePermission()) {
                showRecordPermissionDialog(isRefuse,isAskAgain);

            }
        }


    }

    /**
     * Fetches the language list and passes it to the view. On any error the view receives null
     * instead, so showLanguageListBean has to accept a null argument.
     */
    public void getLanguageList() {
        addSubscribe(mDataManager.getLanguageList()
                .compose(RxResponseUtils.singleIoTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<LanguageListBean>(mView) {
                    @Override
                    public void onNext(LanguageListBean languageListBean) {
                        new Gson().toJson(languageListBean);
                        mView.showLanguageListBean(languageListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        e.getMessage();
                        mView.showLanguageListBean(null);

                    }


                })
        );
    }

    /**
     * Saves the recording locally as a NodeDetail with update status 0, deletes the audio record
     * by its id, then uploads the node. On success the local row is found again by its row id,
     * marked status 1 and given the server node id, and the node list is told to refresh. If the
     * upload fails, the local row stays at status 0 while the audio record is already gone.
     */
    @Override
    public void addNode(int folderId,AudioFileBean audio, int parentId) {

        NodeDetail local = new NodeDetail();
        local.setTitle(audio.getTitle());
        local.setContent(audio.getPureContent());

        local.setVoiceDuration(audio.getDuration());
        local.setUpdateTime(audio.getModifiedTime());
        local.setCreateTime(audio.getCreateTime());
        local.setVoiceLocalPath(audio.getFileLocalPath());
        local.setAsrLang(audio.getAsrLang());
        local.setUpdateStatus(0);
        // insert returns the new row id; the success callback captures it to reload this same row.
        long id = GreenDaoManager.getInstance().getNewSession().getNodeDetailDao().insert(local);

        // The audio record is deleted before the upload result is known, so from here on the local
        // NodeDetail row holds the recording's data.
        DBAudioFileUtils.deleteByAudioId(audio.getAudioId());

        // Times are divided by 1000 with integer division before sending, so a stored 12,345,678
        // becomes 12,345. The file extension comes from the local path, so a path ending in ".wav"
        // sends "wav".
        addSubscribe(mDataManager.addNode(parentId,
                3,

                audio.getTitle(),
                audio.getPureContent(),
                audio.getContentDetailJson(),
                null,
                0, null, local.getVoiceSize(),

                com.blankj.utilcode.util.FileUtils.getFileExtension((local.getVoiceLocalPath())),
                local.getVoiceDuration(),
                0L,
                local.getUpdateTime() / 1000,
                local.getCreateTime() / 1000,
                audio.getHtmlContent(),
                folderId,2)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<NodeDetail>(mView) {
                    @Override
                    public void onNext(NodeDetail nodeDetail) {
                        // A fresh session is used for the lookup, and the update is written
                        // through the same kind of fresh session.
                        NodeDetail result = GreenDaoManager.getInstance().getNewSession().getNodeDetailDao()
                                .loadByRowId(id);
                        // If the row can no longer be loaded, the status update is skipped but the
                        // view still gets the node and the refresh event is still posted.
                        if (null != result) {
                            result.setUpdateStatus(1);
                            result.setNodeId(nodeDetail.getNodeId());
                            GreenDaoManager.getInstance().getNewSession().getNodeDetailDao().update(result);
                        }
                        mView.showNodeDetail(nodeDetail);
                        RxBus.getDefault().post(new RefreshNodeListEvent());

                    }
                }));
    }

    /**
     * Passes the supported languages to the view. Errors go only to BaseObserver, so the view gets
     * no fallback value here.
     */
    public void getSupportLanguage() {
        addSubscribe(mDataManager.getSupportLanguage()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<SupportLanguageBean>>(mView) {
                    @Override
                    public void onNext(List<SupportLanguageBean> supportLanguageBeans) {
                        mView.showSupportLang(supportLanguageBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }


                })
        );
    }

    /**
     * The requested type is passed back with the token so the view can tell which request
     * answered.
     */
    public void getTtsToken(final int type) {
        addSubscribe(mDataManager.getTexttoVoiceToken(type)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TtsTokenBean>(mView) {
                    @Override
                    public void onNext(TtsTokenBean ttsTokenBean) {
                        mView.showTextToken(ttsTokenBean, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A message containing the server's login-expired text is shown as a toast
                        // and the view switches to its logged-out state. Any other failure hands
                        // the view a null token with the same type.
                        if (e.getMessage() != null && e.getMessage().contains("登录已过期")) {
                            mView.showToast(e.getMessage());
                            mView.showLogoutView();
                        } else {
                            mView.showTextToken(null, type);
                        }
                    }

                })
        );
    }

    public void getYtInfo(final String appId, final int transltateType) {
        // Types 1 and 2 first try a cached value from ConfigManager: an expiry time later than now
        // together with non-empty JSON is parsed and shown without a network call. Any other type
        // always goes to the network. Example: with no expiry stored the default 0 is not later
        // than the current time, so the request is made.
        if (transltateType == 1) {
            long tokenExpires = (long) ConfigManager.getPref("yt_token_validity_period", 0l);
            new StringBuilder().append(tokenExpires).append("===").append(System.currentTimeMillis());

            if (tokenExpires > System.currentTimeMillis()) {
                //如果还没过期
                String ytInfo = (String) ConfigManager.getPref("yt_info_bean", "");
                new StringBuilder().append(ytInfo).append("===");
                // An empty string means nothing is cached, even when the expiry time is still in
                // the future.
                if (!ytInfo.equals("")) {
                    YtInfoBean ytInfoBean = new Gson().fromJson(ytInfo, new TypeToken<YtInfoBean>() {
                    }.getType());
                    mView.showYtInfo(ytInfoBean);
                    // Both keys are reset right after use, so a cached value is shown at most once
                    // and the next call fetches a fresh one.
                    ConfigManager.putPref("yt_token_validity_period", 0l);
                    ConfigManager.putPref("yt_info_bean", "");
                    return;
                }
            }

        } else if (transltateType == 2) {
            long hsTokenExpires = (long) ConfigManager.getPref("hs_token_validity_period", 0l);
            if (hsTokenExpires > System.currentTimeMillis()) {
                String hsInfo = (String) ConfigManager.getPref("hs_info_bean", "");
                if (!hsInfo.equals("")) {
                    // The "hs" data is parsed into the same YtInfoBean type and shown through the
                    // same showYtInfo callback as type 1.
                    YtInfoBean hsInfoBean = new Gson().fromJson(hsInfo, new TypeToken<YtInfoBean>() {
                    }.getType());
                    mView.showYtInfo(hsInfoBean);
                    ConfigManager.putPref("hs_token_validity_period", 0l);
                    ConfigManager.putPref("hs_info_bean", "");
                    return;
                }
            }


        }


        // Reached when there is no usable cache; this method only reads the cache and never writes
        // one.
        addSubscribe(mDataManager.getYtLiveTranscribeProof(appId, transltateType)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<YtInfoBean>(mView) {
                    @Override
                    public void onNext(YtInfoBean ytInfoBean) {
                        mView.showYtInfo(ytInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Errors become codes for the view: a ServerException keeps its own code
                        // and message, a Retrofit HttpException becomes -9001,
                        // UnknownHostException -9002, ConnectException -9003 and anything else
                        // -9004. The try block keeps an exception thrown by the view callback from
                        // escaping onError.
                        try {
                            if (e instanceof ServerException) {
                                ServerException serverException = (ServerException) e;
                                mView.showYtInfoError(serverException.getCode(), e.getMessage());
                            } else if (e instanceof HttpException) {
                                mView.showYtInfoError(-9001, "请检查您的网络");
                            } else if (e instanceof UnknownHostException) {
                                mView.showYtInfoError(-9002, "连接失败，请检查您的网络");
                            } else if (e instanceof ConnectException) {
                                mView.showYtInfoError(-9003, "连接失败，请检查您的网络");
                            } else {
                                //其他所有错误
                                mView.showYtInfoError(-9004, "连接失败，请稍后再试");
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                })
        );
    }

    /**
     * Same request as getYtInfo without the cache step. The type is passed back on both paths, and
     * a failure hands the view null instead of an error code.
     */
    public void getYtInfoHc(final String appId, final int transltateType) {

        addSubscribe(mDataManager.getYtLiveTranscribeProof(appId, transltateType)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<YtInfoBean>(mView) {
                    @Override
                    public void onNext(YtInfoBean ytInfoBean) {
                        mView.showYtInfoHc(ytInfoBean, transltateType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.showYtInfoHc(null, transltateType);

                    }

                })
        );


    }

    /**
     * The result is only stored in UserStore; the view is not notified on success, and errors are
     * only printed.
     */
    public void loadUserDetail() {
        addSubscribe(mDataManager.userDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        UserStore.setUserDetail(userDetailBean);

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
     * No unwrapResponse step here, so onNext receives the raw BaseResponse and does not inspect
     * it; showRecodeTransTime fires for any delivered response.
     */
    public void reportVoiceToTextTime(int reportVoiceTime) {
        addSubscribe(mDataManager.recordVoicetotextTime(reportVoiceTime)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showRecodeTransTime();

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
     * Same pattern as reportVoiceToTextTime, but the value goes to the consume-time endpoint
     * together with a description, and the same view callback fires on success.
     */
    public void reportVoiceToTextConsume(int reportVoiceTime, String transDesc) {
        addSubscribe(mDataManager.reportConsumeTime(reportVoiceTime, transDesc)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showRecodeTransTime();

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
     * Sends the time to the same endpoint as reportVoiceToTextTime but ignores the result; with no
     * onError override, failures reach only BaseObserver.
     */
    public void reportRecordTime(int recordTime) {
        addSubscribe(mDataManager.recordVoicetotextTime(recordTime)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {


                    }
                })
        );
    }

    /**
     * Reports a consumed time together with a third-party token; the response is ignored and
     * errors are only printed.
     */
    public void recordTokenDetail(int consumeTime, String thirdToken) {
        new StringBuilder().append("recordTokenDetail--time:").append(consumeTime).append("third_token:").append(thirdToken);
        addSubscribe(mDataManager.recordTokenDetail(consumeTime, thirdToken)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {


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
     * Each bus event type is mapped to one handler, and every stream is observed on the Android
     * main thread because every handler calls the view. Only the first three streams pass an error
     * consumer; the others pass none, so an error there goes to RxJava's global error handler.
     */
    public void subscribeEvents() {


        //监听录音数据事件
        addSubscribe(RxBus.getDefault().toObservable(RecordDataEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordData,
                        throwable -> new StringBuilder().append("Error: ").append(throwable.getMessage())));
        //监听录音实时转文字事件
        addSubscribe(RxBus.getDefault().toObservable(RecordRealDataEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordRealData,
                        throwable -> new StringBuilder().append("Error: ").append(throwable.getMessage())));
        //监听音量大小变化事件
        addSubscribe(RxBus.getDefault().toObservable(VolumeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVolume,
                        throwable -> new StringBuilder().append("Error: ").append(throwable.getMessage())));

        //录音时间变化事件
        addSubscribe(RxBus.getDefault().toObservable(TimerEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimer));
        //清除录音事件
        addSubscribe(RxBus.getDefault().toObservable(ClearEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onClear));
        //录音服务被意外Kill事件

        addSubscribe(RxBus.getDefault().toObservable(RecordServiceAccidentKillEvent.class)
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(this::onServiceAccidentKill));

        // Forwards the recording operation type carried by the event to the view.
        addSubscribe(RxBus.getDefault().toObservable(RecordOpEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordOp));

        //弹吐司
        addSubscribe(RxBus.getDefault().toObservable(ToastEvent.class)
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(this::onToast));
        // 跳转Activity

        addSubscribe(RxBus.getDefault().toObservable(StartMyAuidoActyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStartAudioActivity));

        // 登录成功
        addSubscribe(RxBus.getDefault().toObservable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogin));

        // 更新用户信息
        addSubscribe(RxBus.getDefault().toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(this::onUserInfoUpdated));

        // 支付成功回调
        addSubscribe(RxBus.getDefault().toObservable(PaySuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(this::onPaySuccess));


    }

    /**
     * The handlers below only unpack the event and call the matching view method; they contain no
     * logic of their own.
     */
    private void onRecordData(RecordDataEvent data) throws Exception {
        mView.showRecordDataEvent(data.getData());
    }

    private void onToast(ToastEvent event) throws Exception {
        mView.showToast(event.getMsg());
    }

    private void onStartAudioActivity(StartMyAuidoActyEvent event) throws Exception {
        mView.showStartMyAuidoActyEvent();
    }

    /**
     * Login, a user-info update and a successful payment all lead to the same showLoginView call.
     */
    private void onLogin(LoginEvent event) throws Exception {
        mView.showLoginView();
    }

    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        mView.showLoginView();
    }

    private void onPaySuccess(PaySuccessEvent event) throws Exception {
        mView.showLoginView();
    }

    private void onRecordRealData(RecordRealDataEvent realResults) throws Exception {
        mView.showRecordRealDataEvent(realResults.getData());
    }

    private void onVolume(VolumeEvent event) throws Exception {
        mView.showVolumeEvent(event.getVolume());
    }


    /**
     * The elapsed recording time arrives as a number of seconds and is passed on as is.
     */
    private void onTimer(TimerEvent timerEvent) throws Exception {
        mView.showTimerEvent(timerEvent.getSeconds());
    }

    private void onClear(ClearEvent clearEvent) throws Exception {
        mView.showClearEvent();
    }

    /**
     * Tells the view that the recording service was stopped unexpectedly.
     */
    private void onServiceAccidentKill(RecordServiceAccidentKillEvent killEvent) throws Exception {
        mView.showRecordServiceAccidentKillEvent();
    }

    private void onRecordOp(RecordOpEvent killEvent) throws Exception {
        mView.showRecordOpEvent(killEvent.getType());
    }


    /**
     * Requests RECORD_AUDIO through rxPermissions. A grant shows the record button, unless
     * isRefuse is true and isAksAgain is false, in which case the settings dialog opens instead. A
     * denial always sets the refusal flag that showRecordPermissionDialog checks later.
     */
    public final void requestRecordPermission(final boolean isRefuse, final boolean isAksAgain) {
        // requestEach emits one Permission result per requested permission, so onNext runs once
        // for this single permission.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onNext(Permission permissionResult) {
                        // The explanation dialog is closed before any follow-up dialog can appear.
                        if (recordDialog != null) {
                            recordDialog.dismiss();
                        }
                        if (permissionResult.granted) {
                            if (isRefuse && !isAksAgain) {
                                showSettingsDialog();
                            } else {
                                mView.showBtnRecord();
                            }
                        } else {
                            //如果拒绝了
                            if (permissionResult.shouldShowRequestPermissionRationale) {
                                ConfigManager.putPref("is_refuse_camera_permission", true);
                            } else {
                                //解释一下给其打开开关
                                AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
                                ConfigManager.putPref("is_refuse_camera_permission", true);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * 请求存储权限
     */
    public final void requestWritePermission(final boolean isRefuse, final boolean isAksAgain) {
        // Requests WRITE_EXTERNAL_STORAGE. A grant moves on to the microphone: not granted opens
        // the microphone dialog, granted with isAksAgain false opens the settings dialog, and
        // otherwise the record button is shown. A denial sets the storage refusal flag.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onNext(Permission permissionResult) {
                        if (storageDialog != null) {
                            storageDialog.dismiss();
                        }
                        if (permissionResult.granted) {
                            if (!PermissionDefinitions.hasAudioCapturePermission()) {
                                showRecordPermissionDialog(isRefuse, isAksAgain);
                            } else if (!isAksAgain) {
                                showSettingsDialog();
                            } else {
                                mView.showBtnRecord();
                            }
                        } else {
                            //如果拒绝了
                            if (permissionResult.shouldShowRequestPermissionRationale) {
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            } else {
                                //解释一下给其打开开关
                                AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Run from the microphone dialog's button, keeping the flags captured when the dialog was
     * opened.
     */
    private void retryRecordPermission(boolean isRefuse, boolean isAksAgain) {
        requestRecordPermission(isRefuse, isAksAgain);
    }

    /**
     * Run from the storage dialog's button with the flags captured when that dialog was opened.
     */
    private void retryWritePermission(boolean isRefuse, boolean isAksAgain) {
        //弹权限框权限
        requestWritePermission(isRefuse, isAksAgain);
    }


    /**
     * Asks for the draw-over-apps permission, which exists only from Android 6.0 (API 23). On
     * older versions nothing is requested, so neither callback runs and the view is not notified.
     */
    public final void requestStoragePermission() {
        if (settingsDialog != null) {
            settingsDialog.dismiss();
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // A grant shows the record button; a denial lets the view react
                            // through showFlotingPersion.
                            mView.showBtnRecord();
                        }

                        @Override
                        public void onDenied() {
                            mView.showFlotingPersion();
                        }


                    }
            );

        }
    }

    /**
     * If storage access is missing and an earlier refusal was stored, only the go-to-settings
     * prompt is shown and the method returns. Otherwise the storage dialog is created once,
     * reused, and its button triggers requestWritePermission.
     */
    public void showWritePermissionDialog(boolean isRefuse, boolean isAksAgain) {
        //是否曾拒绝过存储权限
        boolean isSleep = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (isSleep) {
                AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                return;
            }
        }


        if (storageDialog == null) {
            storageDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }

        // The listener is replaced on every call, so the dialog's button always uses the flags
        // from the most recent call.
        storageDialog.setOnDialogClickListener(() -> retryWritePermission(isRefuse, isAksAgain));
        storageDialog.show();


    }

    /**
     * Same pattern as showWritePermissionDialog for the microphone: a missing permission plus a
     * stored refusal goes straight to the settings prompt, otherwise the reusable microphone
     * dialog is shown.
     */
    public void showRecordPermissionDialog(boolean isRefuse, boolean isAksAgain) {
        //是否曾拒绝过录音权限
        boolean isSleep = (boolean) ConfigManager.getPref("is_refuse_camera_permission", false);

        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Without a stored refusal the explanation dialog opens even though the permission is
        // missing, so the user can still be asked by the system.
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            //曾拒绝过，而且没权限
            if (isSleep) {
                AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
                return;
            }
        }


        if (recordDialog == null) {
            recordDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.microphonePermissionList());
        }

        // Reset on every call so the button uses the latest isRefuse and isAksAgain values.
        recordDialog.setOnDialogClickListener(() -> retryRecordPermission(isRefuse, isAksAgain));
        recordDialog.show();

    }

    /**
     * Runs when the settings dialog's button is pressed; it starts the overlay permission request.
     */
    private void onSettingsConfirm() {
        requestStoragePermission();
    }

    /**
     * The button text and listener are reassigned on every show, so a reused dialog always keeps
     * the same button text and action.
     */
    public void showSettingsDialog() {
        if (settingsDialog == null) {
            settingsDialog = new PermissionApplyDialog(mView.getViewContext(),
                    PermissionDefinitions.floatingWindowPermissionList());
        }

        settingsDialog.setRightButtonText("去开启");

        settingsDialog.setOnDialogClickListener(this::onSettingsConfirm);
        settingsDialog.show();
    }


    /**
     * Reports the consumed time and token; the response is ignored and errors are only printed.
     */
    public void reportConsumeTime(int consume_time, String third_token) {
        new StringBuilder().append("recordTokenDetail--time:").append(consume_time).append("third_token:").append(third_token);
        addSubscribe(mDataManager.reportConsumeTime((int) consume_time, third_token)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {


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
     * Same report as reportConsumeTime. Only a delivered response resets the four stored "zx"
     * values, so after a failure they stay in ConfigManager.
     */
    public void reportConsumeAndClear(int consume_time, String third_token, String consume_type) {
        new StringBuilder().append("recordTokenDetail--time:").append(consume_time).append("third_token:").append(third_token);
        addSubscribe(mDataManager.reportConsumeTime((int) consume_time, third_token)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        ConfigManager.putPref("zx_consume_time", 0);
                        ConfigManager.putPref("zx_third_token", "");
                        ConfigManager.putPref("zx_language", "");
                        ConfigManager.putPref("zx_platform", "");


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();

                    }
                })
        );

    }
}
