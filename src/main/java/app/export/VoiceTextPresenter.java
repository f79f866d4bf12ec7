/*
 * Runs a voice-to-text screen's logic. It loads saved transcription records, fetches language
 * lists, tokens and live-transcription credentials through mDataManager, walks the user through
 * runtime-permission dialogs, exports text to .txt or .docx, and turns text into audio by one of
 * three routes: a signed JSON POST, a chunked SSML synthesizer, or a list of fallback platform
 * URLs. Nearly every operation wraps its work in an RxJava Observable, composes it with an
 * RxResponseUtils transformer, registers it with addSubscribe and delivers the outcome to mView.
 * State shared across calls includes the lazily built permission dialogs, refusal flags kept in
 * ConfigManager, and the platform fallback cursor. attachView must run before anything else, since
 * it binds mView and subscribes to RxBus events.
 */
package app.export;

import android.Manifest;
import android.content.res.AssetManager;
import android.os.Build;
import android.view.View;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AsrTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAsrTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.asrtrans.OcrTransEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.asrtrans.UpdateAsrTransListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordRealDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.VolumeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import r4.VoiceTextContract.VoiceTextPresenterContract;
import r4.VoiceTextContract.VoiceTextView;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AppUtils2;
import app.util.ListUtils;
import app.util.LongTextTtsSynthesizer;
import app.util.RxResponseUtils;
import app.util.WordDocUtil;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

public class VoiceTextPresenter extends BasePresenter<VoiceTextView> implements VoiceTextPresenterContract {
    /**
     * Each permission dialog is built once, on its first show, and then reused. Its click listener
     * is replaced on every show so the lambda captures that call's arguments, such as the View or
     * the isAudio and isText flags.
     */
    private PermissionApplyDialog writeDialog;
    private PermissionApplyDialog recordAudioDialog;
    private PermissionApplyDialog recordPermissionDialog;
    private PermissionApplyDialog cameraDialog;
    private PermissionApplyDialog floatingDialog;


    /**
     * Replaced by a new synthesizer on every synthesizeSsml call, so it holds only the most recent
     * SSML job.
     */
    LongTextTtsSynthesizer ttsClient;

    public VoiceTextPresenter() {

    }



    /**
     * Reads every saved transcription record through DBAsrTransUtils.getListByUser() with no user
     * argument. It is also re-run whenever an UpdateAsrTransListEvent arrives on the bus.
     */
    public void loadAsrTransList() {
        addSubscribe(Observable.<List<AsrTransBean>>create(emitter -> queryAllAsrTrans(emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<AsrTransBean>>(null) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // On failure the view still receives an empty list, so the list shows
                        // nothing rather than stale rows.
                        mView.dismissLoadingDialog();
                        mView.showAsrTransList(new ArrayList<>());
                    }

                    @Override
                    public void onNext(List<AsrTransBean> asrTransBeans) {
                        mView.showAsrTransList(asrTransBeans);
                    }
                }));
    }

    /**
     * Same flow as loadAsrTransList, but the query is narrowed to the given user. Failure also
     * ends with an empty list.
     */
    public void loadAsrTransByUser(String user) {
        addSubscribe(Observable.<List<AsrTransBean>>create(emitter -> queryAsrTransByUser(user, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<AsrTransBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showAsrTransList(new ArrayList<>());
                    }

                    @Override
                    public void onNext(List<AsrTransBean> asrTransBeans) {
                        mView.showAsrTransList(asrTransBeans);
                    }
                }));
    }

    /**
     * Unlike its neighbours, this chain uses singleIoTransformer rather than the main-thread
     * variant, and unwrapResponse strips the server envelope down to the LanguageListBean payload.
     */
    public void loadLanguageList() {
        addSubscribe(mDataManager.getLanguageList()
                .compose(RxResponseUtils.singleIoTransformer())
                .compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<LanguageListBean>(null) {
                    @Override
                    public void onNext(LanguageListBean languageListBean) {
                        Gson gson = new Gson();
                        String json = gson.toJson(languageListBean);
                        mView.showLanguageListBean(languageListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        String message = e.getMessage();
                        // A null bean is the only failure signal the view gets. The message read
                        // above goes no further.
                        mView.showLanguageListBean(null);
                    }
                }));

    }

    /**
     * The platform argument is passed back unchanged with the result, so the view can tell which
     * platform's token arrived.
     */
    public void loadTtsToken(int platform) {
        addSubscribe(mDataManager.getTexttoVoiceToken(platform)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<TtsTokenBean>(mView) {
                    @Override
                    public void onNext(TtsTokenBean ttsTokenBean) {

                        mView.showTextToken(ttsTokenBean, platform);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // When the error message contains this fixed phrase, the session is
                        // treated as expired: the progress indicator is hidden, the message is
                        // shown and the view switches to its logged-out state. No null token is
                        // delivered in that case.
                        if (e.getMessage() != null && e.getMessage().contains("登录已过期")) {
                            mView.hideProgress();
                            mView.showToast(e.getMessage());
                            mView.showLogoutView();
                            return;
                        }
                        mView.hideProgress();
                        // Any other failure is reported as a null token for the same platform.
                        mView.showTextToken(null, platform);
                    }
                }));

    }

    /**
     * Platforms 1 and 2 first try a one-shot credential cache kept in ConfigManager, each under
     * its own pair of keys. Any other platform value, or a missing or stale cache, goes straight
     * to the network request below.
     */
    public void loadYtInfo(String url, int platform) {
        if (platform == 1) {
            long aLong = (long) ConfigManager.getPref("yt_token_validity_period", 0l);
            // The cache is valid only while its stored expiry, in milliseconds, is still ahead of
            // the clock. Example: expiry 1,000,500 and now 1,000,000 means the cache is used;
            // expiry 0, the default, never is.
            if (aLong > System.currentTimeMillis()) {
                String yt_info_bean = (String) ConfigManager.getPref("yt_info_bean", "");
                if (!yt_info_bean.equals("")) {
                    YtInfoBean ytInfoBean = new Gson().fromJson(yt_info_bean, new TypeToken<YtInfoBean>() {
                    }.getType());
                    mView.showYtInfo(ytInfoBean);
                    // The cached credentials are consumed once: both the expiry and the JSON are
                    // reset, so the next call for this platform goes to the server.
                    ConfigManager.putPref("yt_token_validity_period", 0l);
                    ConfigManager.putPref("yt_info_bean", "");
                    return;
                }
            }
        } else if (platform == 2) {
            long aLong = (long) ConfigManager.getPref("hs_token_validity_period", 0l);
            if (aLong > System.currentTimeMillis()) {
                String hs_info_bean = (String) ConfigManager.getPref("hs_info_bean", "");
                if (!hs_info_bean.equals("")) {
                    YtInfoBean ytInfoBean = new Gson().fromJson(hs_info_bean, new TypeToken<YtInfoBean>() {
                    }.getType());
                    mView.showYtInfo(ytInfoBean);
                    ConfigManager.putPref("hs_token_validity_period", 0l);
                    ConfigManager.putPref("hs_info_bean", "");
                    return;
                }
            }
        }
        // Network path, reached when there was no usable cache.
        addSubscribe(mDataManager.getYtLiveTranscribeProof(url, platform)
                .compose(RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<YtInfoBean>(null) {
                    @Override
                    public void onNext(YtInfoBean ytInfoBean) {
                        mView.dismissLoadingDialog();
                        mView.showYtInfo(ytInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        try {
                            // Only a ServerException carries a code. Any other throwable, such
                            // as a network error, reaches the view as -9004.
                            if (e instanceof ServerException) {
                                ServerException exception = (ServerException) e;
                                int code = exception.getCode();
                                // The server's own code and message are passed through, so the
                                // view can branch on the code.
                                mView.showYtInfoError(code, e.getMessage());
                            } else {
                                mView.showYtInfoError(-9004, "连接失败，请稍后再试");
                            }
                        } catch (Exception e1) {
                            // If reporting the error itself throws, it is only printed and the
                            // view gets nothing more.
                            e1.printStackTrace();

                        }
                    }
                }));
    }

    /**
     * Writes the text on the Observable's subscription via writeTxtFile, then hands the final path
     * to the view. The path may carry a timestamp suffix if the plain name was taken. The loading
     * dialog is closed on both success and error.
     */
    public void saveTxtFile(String dir, String fileName, String content) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter -> writeTxtFile(dir, fileName, content, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String path) {
                        mView.dismissLoadingDialog();
                        mView.showCreateTxt(path);
                    }
                }));
    }

    /**
     * Reports the recorded duration to the server. The response body is ignored, and failures are
     * only printed.
     */
    public void reportRecordTime(int time) {
        addSubscribe(mDataManager.recordVoicetotextTime(time)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }
                }));
    }

    /**
     * Reports a duration together with a third-party token. Like reportRecordTime, it does nothing
     * with success and only prints errors.
     */
    public void reportTokenDetail(int time, String third_token) {
        addSubscribe(mDataManager.recordTokenDetail(time, third_token)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                    }
                }));
    }

    /**
     * Records at once if microphone permission is already held; otherwise it goes through the
     * explanatory dialog, which may in turn trigger the system request.
     */
    public void onRecordClick(View v) {
        if (PermissionDefinitions.hasMicrophonePermission()) {
            mView.startRecord(v);
        } else {
            showRecordDialogWithView(v);
        }
    }

    /**
     * Asks the system for RECORD_AUDIO. requestEach emits one Permission result for this single
     * permission.
     */
    public final void requestRecordPermission(View v) {
        addSubscribe(rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showRecordPermissionRefused();
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // Both the camera dialog and the record dialog are dismissed whatever the
                        // outcome, since either may still be on screen.
                        if (cameraDialog != null) {
                            cameraDialog.dismiss();
                        }
                        if (recordPermissionDialog != null) {
                            recordPermissionDialog.dismiss();
                        }
                        if (permission.granted) {
                            mView.startRecord(v);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            mView.showRecordPermissionRefused();
                            ConfigManager.putPref("is_refuse_camera_permission", true);
                        } else {
                            // A permanent denial, where the system will no longer prompt: only a
                            // toast is shown, and the same shared refusal flag is set.
                            AppUtils2.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
                            ConfigManager.putPref("is_refuse_camera_permission", true);
                        }
                    }
                }));
    }

    /**
     * Opens the camera directly when permission is held; otherwise it shows the explanatory dialog
     * first.
     */
    public void onCameraClick() {
        if (PermissionDefinitions.hasCameraPermission()) {
            mView.openCamera();
        } else {
            showCameraPermissionDialog();
        }
    }

    /**
     * Camera counterpart of requestRecordPermission. Both branches that deny set the same flag the
     * microphone flows use.
     */
    public final void requestCameraPermission() {
        addSubscribe(rxPermissions.requestEach(Manifest.permission.CAMERA)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onNext(Permission permission) {
                        if (cameraDialog != null) {
                            cameraDialog.dismiss();
                        }
                        if (recordPermissionDialog != null) {
                            recordPermissionDialog.dismiss();
                        }
                        if (permission.granted) {
                            mView.openCamera();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_camera_permission", true);
                        } else {
                            AppUtils2.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_camera));
                            ConfigManager.putPref("is_refuse_camera_permission", true);
                        }
                    }

                    // Errors are dropped here without calling super, so the base observer never
                    // sees them.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * Binds nine RxBus event types to their handlers, each observed on the Android main thread.
     * Because attachView calls this, each attach adds a fresh set of subscriptions.
     */
    public void subscribeEvents() {
        addSubscribe(RxBus.getDefault().toObservable(RecordDataEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((RecordDataEvent event) -> onRecordData(event)));
        addSubscribe(RxBus.getDefault().toObservable(RecordRealDataEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((RecordRealDataEvent event) -> onRecordRealData(event)));
        addSubscribe(RxBus.getDefault().toObservable(VolumeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((VolumeEvent event) -> onVolumeChanged(event)));
        addSubscribe(RxBus.getDefault().toObservable(TimerEvent.class).observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((TimerEvent event) -> onTimerTick(event)));
        addSubscribe(RxBus.getDefault().toObservable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((LoginEvent event) -> onLoginEvent(event)));
        addSubscribe(RxBus.getDefault().toObservable(UpdataUserInfoEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((UpdataUserInfoEvent event) -> onUserInfoUpdated(event)));
        addSubscribe(RxBus.getDefault().toObservable(PaySuccessEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((PaySuccessEvent event) -> onPaySuccess(event)));
        addSubscribe(RxBus.getDefault().toObservable(UpdateAsrTransListEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((UpdateAsrTransListEvent event) -> onAsrListUpdated(event)));
        addSubscribe(RxBus.getDefault().toObservable(OcrTransEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((OcrTransEvent event) -> onOcrTransEvent(event)));

    }


    /**
     * Variant used by the record button. A grant shows the button. A denial sets the shared
     * refusal flag and, when the denial is permanent, also shows a toast. The two boolean
     * parameters are not read in this body.
     */
    public final void requestRecordPermissionForBtn(boolean isOcr, boolean isText) {
        addSubscribe(rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (recordAudioDialog != null) {
                            recordAudioDialog.dismiss();
                        }
                        if (permission.granted) {
                            mView.showBtnRecord();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_camera_permission", true);
                        } else {
                            AppUtils2.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
                            ConfigManager.putPref("is_refuse_camera_permission", true);
                        }
                    }
                }));
    }

    public final void requestWritePermission(boolean isOCR, boolean isText) {
        // requestEachCombined folds the listed permissions into a single Permission result, which
        // is granted only when all of them are.
        addSubscribe(rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (writeDialog != null) {
                            writeDialog.dismiss();
                        }
                        if (permission.granted) {
                            // Storage is checked before the microphone: once storage is granted,
                            // the microphone dialog follows if audio capture is still missing, and
                            // only then is the record button shown.
                            if (!PermissionDefinitions.hasAudioCapturePermission()) {
                                showRecordAudioDialog(isOCR, isText);
                            } else {
                                mView.showBtnRecord();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                            mView.hideBtnRecord();
                        } else {
                            AppUtils2.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", true);
                            mView.hideBtnRecord();
                        }
                    }
                }));
    }

    /**
     * Reports usage for a platform and token. The result is ignored and failures are only printed.
     */
    public void reportConsumeTime(int platform, String third_token) {
        addSubscribe(mDataManager.reportConsumeTime(platform, third_token)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                    }
                }));
    }

    /**
     * Loads the supported-language list with a loading dialog, which is closed on both success and
     * error.
     */
    public void loadSupportLanguages() {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getSupportLanguage()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<SupportLanguageBean>>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<SupportLanguageBean> translateInfoBeans) {
                        mView.dismissLoadingDialog();
                        mView.showSupportLang(translateInfoBeans);
                    }
                }));
    }

    /**
     * The overlay dialog is created once. Its button text and listener are set again on each show.
     */
    public void showFloatingDialog() {
        if (floatingDialog == null) {
            floatingDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.floatingWindowPermissionList());
        }
        floatingDialog.setRightButtonText("去开启");
        floatingDialog.setOnDialogClickListener(this::onFloatingDialogClick);
        floatingDialog.show();

    }

    private void onFloatingDialogClick() {
        requestFloatingPermission();
    }

    public final void requestFloatingPermission() {
        // The overlay request only runs on Android M and above. On older versions this method does
        // nothing and no callback fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {

                @Override
                public void onGranted() {
                    mView.showBtnRecord();
                }

                @Override
                public void onDenied() {
                    mView.showFlotingPersion();
                }
            });
        }
    }

    /**
     * First synthesis route: synthesizeSpeech POSTs a signed JSON request and saves the reply to
     * path. True means the file holds audio, false means the server returned an error; both are
     * reported to the view with error category 3.
     */
    public void synthesizeTts(BaseActivity activity, String path, String content, String appKey, String signature, long timestamp, String speaker, float speed, float volume, float pitch) {
        // Shared between the worker that fills it and the observer that reads it; it stays at "0"
        // unless the server's error JSON could be parsed.
        final AtomicReference<String> msg = new AtomicReference<>("0");
        addSubscribe(Observable.<Boolean>create(emitter -> synthesizeSpeech(content, speaker, appKey, timestamp, signature, speed, volume, pitch, path, msg, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onNext(@NotNull Boolean aBoolean) {
                        if (aBoolean) {
                            mView.showAudioFile(path);
                        } else {
                            mView.showTtsError(msg.get(), 3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.showTtsError(msg.get(), 3);
                    }

                }));
    }

    /**
     * Cursor over platformList. platformCount is its size, so the last valid index is
     * platformCount - 1.
     */
    private int platformIndex = 0;
    private int platformCount = 0;

    /**
     * Starts the third synthesis route. It stores the candidate platforms, resets the cursor to 0
     * and tries the first one; requestTtsPlatform moves on to the next after each failure. Calling
     * it again restarts from the beginning with the new list.
     */
    public void startTtsPlatforms(ArrayList<LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformOnline> listUrl, String path, String content, float speed) {
        // A null or empty list is reported at once as error category 2 with message "0".
        if (ListUtils.isListEmpty(listUrl)) {
            mView.showTtsError("0", 2);
            return;
        }
        platformList = listUrl;
        platformIndex = 0;
        platformCount = listUrl.size();
        requestTtsPlatform(platformList.get(platformIndex), path, content, speed);
    }

    /**
     * The platform list that the fallback chain walks. It is set only by startTtsPlatforms.
     */
    private ArrayList<LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformOnline> platformList;


    /**
     * Subscribes to bus events right after the base class binds the view, so the handlers can rely
     * on mView being set.
     */
    @Override
    public void attachView(@NotNull VoiceTextView mView) {
        super.attachView(mView);
        subscribeEvents();
    }

    /**
     * Second synthesis route: a fresh LongTextTtsSynthesizer receives the SSML tags and chunking
     * parameters (wslen, wsnum) and emits the final true or false through the emitter. Results are
     * reported the same way as in synthesizeTts.
     */
    public void synthesizeSsmlAudio(String token, String path, String content, int language, List<SsmlTagBean> tag, String appKey, String signature, long timestamp, String speaker, String format, float speed, float volume, float pitch, int wslen, int wsnum) {
        final AtomicReference<String> msg = new AtomicReference<>("0");
        addSubscribe(Observable.<Boolean>create(emitter -> synthesizeSsml(token, content, language, path, tag, appKey, signature, speaker, format, volume, speed, pitch, wslen, wsnum, msg, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onNext(@NotNull Boolean aBoolean) {
                        if (aBoolean) {
                            mView.showAudioFile(path);
                        } else {
                            mView.showTtsError(msg.get(), 3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.showTtsError(msg.get(), 3);
                    }

                }));
    }

    /**
     * The record button is shown only when both audio capture and storage are held. Otherwise it
     * is hidden and a single dialog is shown, storage first, so the microphone dialog can follow
     * later from requestWritePermission.
     */
    public void checkRecordPermissions(boolean isAudio, boolean isText) {
        if (PermissionDefinitions.hasAudioCapturePermission() && PermissionDefinitions.hasStoragePermission()) {
            mView.showBtnRecord();
        } else {
            mView.hideBtnRecord();
            if (!PermissionDefinitions.hasStoragePermission()) {
                showWritePermissionDialog(isAudio, isText);
            } else if (!PermissionDefinitions.hasAudioCapturePermission()) {
                showRecordAudioDialog(isAudio, isText);
            }

        }
    }

    public void showWritePermissionDialog(boolean isAudio, boolean isText) {
        // When the user has refused storage before and read permission is still missing, only a
        // toast is shown; the dialog is not shown again.
        boolean isRefusePermission = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isRefusePermission) {
            AppUtils2.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        if (writeDialog == null) {
            writeDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }
        writeDialog.setOnDialogClickListener(() -> onWriteDialogClick(isAudio, isText));
        writeDialog.show();
    }

    private void onWriteDialogClick(boolean isAudio, boolean isText) {
        requestWritePermission(isAudio, isText);
    }

    public void showRecordAudioDialog(boolean isAudio, boolean isText) {
        // Reads the refusal flag shared with the camera flow. Any earlier microphone or camera
        // denial therefore turns this dialog into a toast while RECORD_AUDIO is still missing.
        boolean isRefusePermission = (boolean) ConfigManager.getPref("is_refuse_camera_permission", false);
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) && isRefusePermission) {
            AppUtils2.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
            return;
        }
        if (recordAudioDialog == null) {
            recordAudioDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.microphonePermissionList());
        }
        recordAudioDialog.setOnDialogClickListener(() -> onRecordAudioDialogClick(isAudio, isText));
        recordAudioDialog.show();
    }

    private void onRecordAudioDialogClick(boolean isAudio, boolean isText) {
        requestRecordPermissionForBtn(isAudio, isText);
    }

    /**
     * Same gate as showRecordAudioDialog, but it uses its own dialog instance and, on click, goes
     * to requestRecordPermission with the View that was tapped.
     */
    public void showRecordDialogWithView(View v) {
        boolean isRefusePermission = (boolean) ConfigManager.getPref("is_refuse_camera_permission", false);
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) && isRefusePermission) {
            AppUtils2.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
            return;
        }
        if (recordPermissionDialog == null) {
            recordPermissionDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.microphonePermissionList());
        }
        recordPermissionDialog.setOnDialogClickListener(() -> onRecordDialogClick(v));
        recordPermissionDialog.show();
    }

    private void onRecordDialogClick(View v) {
        requestRecordPermission(v);
    }

    /**
     * Camera version of the same gate. It reads the same flag the microphone flows set.
     */
    public void showCameraPermissionDialog() {
        boolean isRefusePermission = (boolean) ConfigManager.getPref("is_refuse_camera_permission", false);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA) && isRefusePermission) {
            AppUtils2.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_camera));
            return;
        }
        if (cameraDialog == null) {
            cameraDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.cameraPermissionList());
        }
        cameraDialog.setOnDialogClickListener(() -> onCameraDialogClick());
        cameraDialog.show();
    }

    private void onCameraDialogClick() {
        requestCameraPermission();
    }

    /**
     * isLoad decides whether a loading dialog is shown, and it is passed back to the view with the
     * result index. The dismiss calls run in both cases.
     */
    public void translateText(String content, String language, int index, boolean isLoad) {
        if (isLoad) {
            mView.showLoadingDialog();
        }
        addSubscribe(mDataManager.translateText(content, language)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TransResultBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go straight to the view's translation-error display without
                        // calling super.
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showTransError(e);

                    }

                    @Override
                    public void onNext(TransResultBean transResultBean) {
                        mView.dismissLoadingDialog();
                        mView.showTranslateResult(transResultBean.getResult_text(), index, isLoad);
                    }
                }));
    }


    /**
     * 处理ssml合成音频
     */
    private void synthesizeSsml(String token, String content, int language, String path, List<SsmlTagBean> tags, String appKey, String signature, String speaker, String format, float volume, float speed, float pitch, int wslen, int wsnum, AtomicReference<String> msg, ObservableEmitter<Boolean> emitter) throws Exception {
        // The synthesizer is pointed at the same api/tts/v1 endpoint as synthesizeSpeech. The
        // emitter and msg are handed over, so it is the synthesizer that completes the Observable.
        ttsClient = new LongTextTtsSynthesizer(cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager.baseUrl() + "api/tts/v1");
        ttsClient.start(emitter, content, language, path, tags, appKey, signature, speaker, format, volume, speed, pitch, wslen, wsnum, msg);

    }


    /**
     * 处理请求平台合成音频
     */
    public void requestTtsPlatform(LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformOnline ttsPlatformOnline, String path, String content, float speed) {
        // Each attempt gets its own message holder, so an error shown at the end comes from the
        // last platform tried.
        final AtomicReference<String> msg = new AtomicReference<>("0");
        addSubscribe(Observable.<Boolean>create(emitter -> requestTtsAudio(content, speed, ttsPlatformOnline, path, msg, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onNext(@NotNull Boolean aBoolean) {
                        if (aBoolean) {
                            mView.hideProgress();
                            mView.showAudioFile(path);
                        } else {
                            // Fallback step. With 3 platforms, a failure at index 0 (0 >= 2 is
                            // false) moves to 1, a failure at 1 moves to 2, and a failure at 2 (2
                            // >= 2) reports error category 2.
                            if (platformIndex >= (platformCount - 1)) {
                                mView.showTtsError(msg.get(), 2);
                            } else {
                                platformIndex++;
                                requestTtsPlatform(platformList.get(platformIndex), path, content, speed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (platformIndex >= (platformCount - 1)) {
                            mView.showTtsError(msg.get(), 2);
                        } else {
                            platformIndex++;
                            requestTtsPlatform(platformList.get(platformIndex), path, content, speed);
                        }
                    }

                }));
    }

    /**
     * create doc file
     *
     * @param dir     dir
     * @param fileEdt 文件名称
     * @param content 内容
     */
    public void createDoc(String dir, String fileEdt, String content) {
        // Builds the .docx on the subscription and routes the result and the error to two method
        // references, instead of a BaseObserver.
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(e -> writeDocFile(dir, fileEdt, content, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::handleCreateDocResult, this::handleCreateDocError));
    }

    /**
     * handle error
     *
     * @param throwable throwable
     * @throws Exception Exception
     */
    private void handleCreateDocError(Throwable throwable) throws Exception {
        // Any failure closes the dialog and shows a fixed toast. The throwable itself is not
        // shown.
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * handle result
     *
     * @param o o
     * @throws Exception Exception
     */
    private void handleCreateDocResult(@NotNull Object o) throws Exception {
        mView.dismissLoadingDialog();
        // The Observable emits only Strings, so the else branch is reached only if that changes.
        if (o instanceof String) {
            mView.showCreateDoc((String) o);
        } else {
            mView.showToast("执行失败");
        }
    }

    /**
     * @param path   文件保存路径
     * @param msg    错误信息
     * @param emitter rx emit
     * @throws Exception 解析异常
     */
    private void synthesizeSpeech(String content, String speaker, String appKey, long timestamp, String signature, float speed, float volume, float pitch, String path, AtomicReference<String> msg, ObservableEmitter<Boolean> emitter) throws Exception {
        // Runs inside Observable.create. Three outcomes are possible: the reply is saved and
        // judged audio (true), the reply is saved and parsed as an error (false, with msg set), or
        // an exception during the request is passed on through onError.
        try {
            JSONObject params = new JSONObject();
            // One specific character sequence is removed from the text before it is sent.
            params.put("text", content.replace("\uD83D\uDC46", ""));
            params.put("speaker", speaker);
            params.put("audio_type", "mp3");
            params.put("symbol_sil", "semi_250,exclamation_300,question_250,comma_200,stop_300,pause_150,colon_200");
            params.put("gen_srt", false);
            params.put("appkey", appKey);
            params.put("timestamp", timestamp);
            params.put("signature", signature);
            params.put("speed", speed);
            params.put("volume", volume);
            params.put("pitch", pitch);
            params.put("ignore_limit", true);
            // The body is the serialized JSON; appkey, timestamp and signature come from the
            // caller unchanged.
            String Str = params.toString();
            //请求的路径
            String urlPath = cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager.baseUrl() + "api/tts/v1";

            URL url = new URL(urlPath);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // Connect waits up to 30 s and reading the reply up to 60 s, the longer limit because
            // the reply is the whole audio file.
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(60000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            httpURLConnection.setRequestProperty("Accept", "*/*");
            httpURLConnection.connect();
            // Written as UTF-8 to match the charset declared in the Content-Type header.
            OutputStreamWriter streamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8");
            streamWriter.write(Str);
            streamWriter.flush();
            // The reply is saved to path whether it is audio or an error body, so the length check
            // below decides which it was.
            FileIOUtils.writeFileFromIS(new File(path), httpURLConnection.getInputStream());
            // a response of 1 KB or less is an error JSON rather than audio
            if (FileUtils.getFileLength(path) > 1024) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                try {
                    JSONObject json = new JSONObject(FileIOUtils.readFile2String(path));
                    String desc = json.optString("desc");
                    // Builds the message from the code and desc fields of the error JSON.
                    // optString gives an empty string for a missing key rather than throwing.
                    msg.set(json.optString("code:") + desc);
                    emitter.onNext(false);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that is small but not valid JSON still ends as false, with msg left
                    // at "0".
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
            emitter.onComplete();
        }
    }


    /**
     * @param path   文件保存路径
     * @param msg    错误信息
     * @param emitter rx emit
     * @throws Exception 解析异常
     */
    private void requestTtsAudio(String content, float speed, LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformOnline ttsPlatformOnline, String path, AtomicReference<String> msg, ObservableEmitter<Boolean> emitter) throws Exception {
        // Third route, one platform per call. The text is trimmed and URL-encoded, speed is mapped
        // to the platform's own value, and the audio is fetched with a GET request through OkHttp.
        OkHttpClient client = new OkHttpClient();
        String encodedContent = content.trim();
        encodedContent = URLEncoder.encode(encodedContent, "utf-8");
        // Defaults to the truncated float, then is replaced by an entry of the comma-separated
        // speed_value when speed is exactly 0.5, 1.0 or 1.5. Example: speed_value "20,50,80" with
        // speed 1.5 gives 80, while speed 2.0 matches none and stays 2. A missing or non-numeric
        // entry is only printed and the default is kept.
        int tempSpeed = (int) speed;
        try {
            String[] strSplit = ttsPlatformOnline.getSpeed_value().split(",");

            if (speed == 0.5f) {
                tempSpeed = Integer.valueOf(strSplit[0]);
            }
            if (speed == 1.0f) {
                tempSpeed = Integer.valueOf(strSplit[1]);
            }

            if (speed == 1.5f) {
                tempSpeed = Integer.valueOf(strSplit[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The platform URL is expected to end with its text parameter ready for the value.
        // Example: base "…?text=" plus encoded "hi", then "&spd=50" when speed_key is "spd".
        String urlstr = ttsPlatformOnline.getUrl() + encodedContent + "&" + ttsPlatformOnline.getSpeed_key() + "=" + tempSpeed;

        URL url = new URL(urlstr);
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue makes the call asynchronous: the Observable stays open until a callback emits,
        // and OkHttp runs those callbacks on its own background thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A network failure emits false, which sends the subscriber in requestTtsPlatform
                // to its fallback step.
                emitter.onNext(false);
                emitter.onComplete();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        FileIOUtils.writeFileFromBytesByStream(path, response.body().bytes());
                        // The same 1 KB rule as synthesizeSpeech decides whether the saved body
                        // counts as audio.
                        if (FileUtils.getFileLength(path) > 1024) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        } else {
                            if (platformIndex >= (platformCount - 1)) {
                                mView.showTtsError(msg.get(), 2);
                            } else {
                                platformIndex++;
                                requestTtsPlatform(platformList.get(platformIndex), path, content, speed);
                            }
                        }
                    } catch (Exception e) {
                        mView.showTtsError(e.getMessage(), 2);
                    }

                } else {
                    mView.showTtsError(response.message(), 2);
                }

            }
        });

    }

    /**
     * Reports the synthesized character count. Success is ignored, and failure only hides the
     * progress indicator.
     */
    public void reportTextNum(int num) {
        addSubscribe(mDataManager.reportTexttovoice(num)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                    }
                }));
    }


    /**
     * The bus handlers below forward each event's data to the matching view method on the main
     * thread.
     */
    private void onRecordData(RecordDataEvent event) throws Exception {
        mView.showRecordDataEvent(event.getData());
    }

    private void onRecordRealData(RecordRealDataEvent event) throws Exception {
        mView.showRecordRealDataEvent(event.getData());
    }

    private void onVolumeChanged(VolumeEvent event) throws Exception {
        mView.showVolumeEvent(event.getVolume());
    }

    private void onTimerTick(TimerEvent event) throws Exception {
        mView.showTimerEvent(event.getSeconds());
    }

    /**
     * Login, user-info updates and payment success all lead to the same view refresh through
     * showLoginView.
     */
    private void onLoginEvent(LoginEvent event) throws Exception {
        mView.showLoginView();
    }

    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        mView.showLoginView();
    }

    private void onPaySuccess(PaySuccessEvent event) throws Exception {
        mView.showLoginView();
    }

    /**
     * Reloads every record, not only the current user's, whenever the list is reported as changed.
     */
    private void onAsrListUpdated(UpdateAsrTransListEvent event) throws Exception {
        loadAsrTransList();
    }

    /**
     * Forwards the OCR text together with its target language code and the source and target
     * language labels.
     */
    private void onOcrTransEvent(OcrTransEvent event) throws Exception {
        mView.showOcrTrans(event.getContent(), event.getLang_to(), event.getLang_from_str(), event.getLang_to_str());
    }

    /**
     * 外部保存TXT文档
     *
     * @param dir     dir
     * @param name    file name
     * @param content content
     * @param emitter rx emit
     */
    public static void writeTxtFile(String dir, String name, String content, ObservableEmitter<String> emitter) throws Exception {

        // dir is joined to the name without a separator, so it must end with one. Example: dir
        // "/a/b/" and name "note" give "/a/b/note.txt".
        FileUtils.createOrExistsDir(dir);
        String fileName = dir + name + ".txt";
        boolean exists = FileUtils.isFileExists(fileName);
        // An existing file is never overwritten: the name gains a millisecond timestamp, for
        // example "/a/b/note_1700000000000.txt".
        if (exists) {
            fileName = dir + name + "_" + System.currentTimeMillis() + ".txt";
        }
        File file = new File(fileName);
        FileOutputStream fos = new FileOutputStream(file);
        // getBytes uses the platform default charset, which on Android is UTF-8.
        fos.write(content.getBytes());
        fos.close();
        emitter.onNext(fileName);
        emitter.onComplete();
    }

    /**
     * The no-argument getListByUser() query; queryAsrTransByUser below passes an explicit user
     * instead.
     */
    public static void queryAllAsrTrans(ObservableEmitter<List<AsrTransBean>> emitter) throws Exception {
        emitter.onNext(DBAsrTransUtils.getListByUser());
        emitter.onComplete();
    }

    public static void queryAsrTransByUser(String user, ObservableEmitter<List<AsrTransBean>> emitter) throws Exception {
        emitter.onNext(DBAsrTransUtils.getListByUser(user));
        emitter.onComplete();
    }

    /**
     * 外部保存doc文档
     *
     * @param dir     dir
     * @param name    file name
     * @param content content
     * @param emitter rx emit
     */
    public static void writeDocFile(String dir, String name, String content, ObservableEmitter<String> emitter) throws Exception {
        // Follows the same naming rules as writeTxtFile, with a .docx extension: dir must end with
        // a separator, and an existing name gets a timestamp suffix.
        FileUtils.createOrExistsDir(dir);
        AssetManager assetManager = AppContext.getContext().getAssets();
        InputStream doc = assetManager.open("word_template.doc");
        String fileName = dir + name + ".docx";
        boolean exists = FileUtils.isFileExists(fileName);
        if (exists) {
            fileName = dir + name + "_" + System.currentTimeMillis() + ".docx";
        }
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("$content$", content);
        // The document content comes only from WordDocUtil.writeDocx with the raw content. The
        // emitted value is the final path, which handleCreateDocResult passes to the view.
        WordDocUtil.writeDocx(fileName, content);
        emitter.onNext(fileName);
        emitter.onComplete();
    }

}
