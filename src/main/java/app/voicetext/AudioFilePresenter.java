/*
 * Runs the audio-to-text screen's background work and reports each result to the attached view. It
 * asks for storage permission, calls the server (language lists, AI text tasks and payment, order
 * details, share links), and uploads a local recording to OSS and registers it with the server. It
 * also runs mobile-ffmpeg to split, re-encode or resample audio, and exports transcripts as txt,
 * srt, pdf, doc and docx files. Each operation is an RxJava chain added with addSubscribe; the
 * work runs on an io thread and results reach mView on the main thread. Long tasks emit Double
 * progress ratios on the same stream as their final String or Integer result, so each result
 * handler branches on the runtime type. attachView also subscribes to RxBus events, so bus events
 * reach the view only after a view is attached.
 */
package app.voicetext;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;

import app.events.AppPaths;
import app.events.ErrorCodeHandler;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PayAiSuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateAudioFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateSubmitPopEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;

import app.voicetext.view.SwitchTextContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;

import com.itextpdf.layout.Document;

import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.element.LineSeparator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.schedulers.Schedulers;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileProviderUtils;
import app.util.FileUtils;
import app.util.MediaUtils;
import app.util.PermissionCheck;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.UriUtils;
import app.util.WordDocUtil;

/**
 * mView, mDataManager, rxPermissions and addSubscribe are not declared here and come from
 * BasePresenter. Every public request method assumes mView is already set, because most of them
 * call it synchronously before subscribing.
 */
public class AudioFilePresenter extends BasePresenter<SwitchTextContract.PlayerViewListener> implements SwitchTextContract.Presenter{
    private static final String TAG = "AudioFilePresenter";


    /**
     * super.attachView runs first so the view is in place before the RxBus subscriptions can
     * deliver an event that calls mView.
     */
    @Override
    public void attachView(SwitchTextContract.PlayerViewListener view) {
        super.attachView(view);
        registerEventListeners();
    }

    /**
     * Created lazily on the first checkStoragePermission call that needs it and reused afterwards;
     * dismissed in requestWritePermission whatever the permission outcome.
     */
    public PermissionApplyDialog exportDialog;


    /**
     * Chooses between two prompts for write permission. If the permission is missing and the
     * "is_refuse_write_permission" flag is set (requestWritePermission stores it after a refusal),
     * only a go-to-settings dialog is shown, because a system request would not help. Otherwise
     * the explanatory PermissionApplyDialog is shown, and its click starts the system request. For
     * example, on a first run the flag defaults to false, so the explanatory dialog path is taken
     * even though permission is missing.
     */
    public void checkStoragePermission(View view){
        boolean isis = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE"));
        if (!rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") && isis) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
        } else {
            if (exportDialog == null) {
                exportDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
            }
            // The listener is set again on every call because the lambda captures this call's
            // view; reusing the old listener would pass the view from an earlier tap to
            // showSubmit.
            exportDialog.setOnDialogClickListener(() -> showSubmitAfterPermission(view));
            exportDialog.show();
        }
    }

    private void showSubmitAfterPermission(View view) {
        requestWritePermission(view);
    }

    /**
     * requestEach emits one Permission for the single name requested. The dialog is closed first
     * in every branch. When granted, the view opens its submit UI. A denial that still allows a
     * rationale only sets the refusal flag, so the next checkStoragePermission goes straight to
     * the settings dialog. A permanent denial shows the settings dialog now and also sets the
     * flag.
     */
    public final void requestWritePermission(View view) {
        addSubscribe(rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (exportDialog != null) {
                            exportDialog.dismiss();
                        }
                        if (permission.granted) {
                            // 用户已经同意该权限
                            mView.showSubmit(view);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        }
                    }
                }));
    }

    /**
     * Entry point for the submit action: it skips all dialogs when PermissionDefinitions already
     * reports storage access, and otherwise starts the checkStoragePermission flow.
     */
    public void submitOrRequestPermission(View view) {
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            checkStoragePermission(view);
        }
    }




    /**
     * unwrapResponse turns the server envelope into the LanguageListBean payload before onNext.
     * The observer gets a null view, so BaseObserver has no view to report through, and this code
     * handles both outcomes itself.
     */
    public void requestLanguageList() {
        addSubscribe(mDataManager.getLanguageList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<LanguageListBean>(null) {

                    @Override
                    public void onNext(LanguageListBean languageListBean) {
                        Gson gson = new Gson();
                        String json = gson.toJson(languageListBean);
                        // The list is cached as JSON under "LanguageListBean" so other code can
                        // read the last fetched list from preferences without a network call.
                        ConfigManager.putPref("LanguageListBean", new Gson().toJson(languageListBean));
                        mView.showLanguageListBean(languageListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        String errorMsg = e.getMessage();
                        // On failure the view receives null, so showLanguageListBean must accept a
                        // null list.
                        mView.showLanguageListBean(null);
                    }
                }));
    }

    /**
     * No unwrapResponse step here, so onNext receives the whole BaseResponse and only its status
     * code is passed on; the view decides what each status means.
     */
    public void payAiTextOrder(String aiorder_id) {
        new StringBuilder().append("aiorder_id=").append(aiorder_id);
        addSubscribe(mDataManager.payAiTextOrder(aiorder_id).compose(RxResponseUtils.singleIoMainTransformer())


                .subscribeWith(new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showPayAiTextOrder(baseResponse.getStatus());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showPayAiTextOrderFail(e.getMessage());

                    }
                }));
    }

    /**
     * Sends the four values unchanged to the server and hands the returned AiTextTaskBean to the
     * view; failures reach the view only as the exception message.
     */
    public void createAiTextTask(String order_type, String order_id, String data_type, String content_text) {
        new StringBuilder().append("order_type=").append(order_type);
        new StringBuilder().append("order_id=").append(order_id);
        new StringBuilder().append("data_type=").append(data_type);
        new StringBuilder().append("content_text=").append(content_text);
        addSubscribe(mDataManager.getCreateAiTextTask(order_type, order_id, data_type, content_text)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AiTextTaskBean>(mView) {

                    @Override
                    public void onNext(AiTextTaskBean aiTextTaskBean) {

                        mView.showCreateAiTextTask(aiTextTaskBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showCreateAiTextTaskFail(e.getMessage());

                    }
                }));
    }

    /**
     * Looks up the result of an AI text task by data type and task code; success and failure each
     * go to their own view method, as in createAiTextTask.
     */
    public void requestAiTextTaskRet(String data_type, String task_code) {
        new StringBuilder().append("data_type=").append(data_type);
        new StringBuilder().append("task_code=").append(task_code);
        addSubscribe(mDataManager.getAiTextTaskRet(data_type, task_code)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())

                .subscribeWith(new BaseObserver<AiTextTaskRetBean>(mView) {

                    @Override
                    public void onNext(AiTextTaskRetBean aiTextTaskRetBean) {

                        mView.showAiTextTaskRet(aiTextTaskRetBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showAiTextTaskRetFail(e.getMessage());

                    }
                }));
    }

    /**
     * Failures here are only printed, so the view gets no callback and keeps whatever usage info
     * it showed before.
     */
    public void requestAifnUseInfo() {
        addSubscribe(mDataManager.getAifnUseInfo()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AifnUseInfoBean>(mView) {

                    @Override
                    public void onNext(AifnUseInfoBean aifnUseInfoBean) {

                        mView.showAifnUseInfoBean(aifnUseInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();

                    }
                }));
    }

    /**
     * Shows a loading dialog and asks the server for a share page URL, with an empty abstract. If
     * result_data parses as JSON it is sent pretty-printed. Otherwise the catch sends the raw text
     * with every "<br><br>" and every "\n\n" removed, so "a\n\nb" becomes "ab". The dialog is
     * closed on both success and error.
     */
    public void requestWebpageUrl(int is_result_sense, String title, String voice_id, String voice_url, String result_data, String keywords, String summary) {
        mView.showLoadingDialog();
        new StringBuilder().append("voice_url:").append(voice_url);
        String formattedData;
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            // A null result_data makes parse throw, and the catch's replaceAll then throws a
            // NullPointerException outside any handler, so callers must pass a non-null string.
            JsonElement je = jp.parse(result_data);
            formattedData = gson.toJson(je);
        } catch (Exception e) {
            formattedData = result_data.replaceAll("<br><br>", "").replaceAll("\n\n", "");
        }
        addSubscribe(mDataManager.getWebpageUrl(is_result_sense, title, voice_id, voice_url, formattedData, "", keywords, summary)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AudioShareUrlBean>(mView) {

                    @Override
                    public void onNext(AudioShareUrlBean audioShareUrlBean) {
                        mView.dismissLoadingDialog();
                        mView.showGetShareUrl_new(audioShareUrlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();

                    }
                }));
    }

    /**
     * Same flow as requestWebpageUrl, except that abstract_text is forwarded to the server instead
     * of an empty string.
     */
    public void requestWebpageUrlNew(int is_result_sense, String title, String voice_id, String voice_url, String result_data, String abstract_text, String keywords, String summary) {
        mView.showLoadingDialog();
        new StringBuilder().append("voice_url:").append(voice_url);
        String formattedData;
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(result_data);
            formattedData = gson.toJson(je);
        } catch (Exception e) {
            formattedData = result_data.replaceAll("<br><br>", "").replaceAll("\n\n", "");
        }
        addSubscribe(mDataManager.getWebpageUrl(is_result_sense, title, voice_id, voice_url, formattedData, abstract_text, keywords, summary)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AudioShareUrlBean>(mView) {

                    @Override
                    public void onNext(AudioShareUrlBean audioShareUrlBean) {
                        mView.dismissLoadingDialog();
                        mView.showGetShareUrl_new(audioShareUrlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();

                    }
                }));
    }

    /**
     * The flag controls whether a loading dialog is shown and closed, and it is also passed to
     * showVoiceTextOrderDetail, so the view can tell a visible load from a silent refresh. Note
     * that the server call takes voiceId before orderId, the reverse of this method's parameter
     * order.
     */
    public void requestOrderDetail(String orderId, String voiceId, boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            mView.showLoadingDialog();
        }
        addSubscribe(mDataManager.voiceTextOrderDetail(voiceId, orderId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {

                    @Override
                    public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
                        if (isShowLoadingDialog) {
                            mView.dismissLoadingDialog();
                        }
                        mView.showVoiceTextOrderDetail(voiceTextOrderDetailBean, isShowLoadingDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isShowLoadingDialog) {
                            mView.dismissLoadingDialog();
                        }

                    }
                }));
    }

    /**
     * Fetches the list of supported languages under a loading dialog and passes it to the view
     * unchanged; the dialog is closed on both outcomes.
     */
    public void requestSupportLanguage() {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getSupportLanguage()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<SupportLanguageBean>>(mView) {

                    @Override
                    public void onNext(List<SupportLanguageBean> list) {
                        mView.dismissLoadingDialog();
                        mView.showSupportLang(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Saves the order's title, folder and detail, passing a fixed "2" as the fourth argument. The
     * response is not unwrapped: status 1 counts as success and echoes the caller's type back to
     * the view, and any other status shows the server's msg as a toast. The second BaseObserver
     * argument, meaning "save failed", is the fallback message given to BaseObserver.
     */
    public void saveVoiceTextOrder(int type, String order_id, String title, String folder_id, String detail) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceTextOrderEditTwo(order_id, title, folder_id, "2", detail)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView, "保存失败") {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                        if (baseResponse.getStatus() == 1) {
                            mView.showVoiceTextOrderEdit(type);
                        } else {
                            mView.showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));


    }

    /**
     * First step of the upload chain. It fetches temporary STS credentials; on success
     * uploadAudioToCloud puts the file into the OSS bucket, addVoiceToCloud registers it with the
     * server, and that in turn requests a share link. The custom loading dialog opened here stays
     * up until the upload stream ends or the credential request fails.
     */
    public void uploadAudioFile(AudioFileBean audioFileBean, String wordsCount) {
        mView.showLoadingCustomMsgDialog("正在上传...");

        addSubscribe(mDataManager.getStsAccount()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingCustomDialog();
                    }

                    @Override
                    public void onNext(GetStsAccountBean stsAccount) {
                        uploadAudioToCloud(stsAccount, audioFileBean, wordsCount);
                    }
                }));
    }

    // rxjava 上传
    public void uploadAudioToCloud(GetStsAccountBean stsAccount, AudioFileBean localMediaFile, String wordsCount) {
        // The object key is the credential's file_dir followed by the local file name, so a
        // file_dir of "voice/" and a file named a.mp3 give "voice/a.mp3". The OSSClient is built
        // from the temporary key, secret and security token for this single upload.
        addSubscribe(Observable.create(emitter -> {
                    String fileName = StringUtils.getFileName(localMediaFile.getFileLocalPath());
                    String fileDir = stsAccount.getFile_dir() + fileName;

                    OSSClient oss = new OSSClient(AppContext.getInstance().getApplicationContext(), stsAccount.getEndpoint(),
                            Oss.getOSSCredentialProvider(stsAccount.getAccesskey(), stsAccount.getAccesskeysecret(), stsAccount.getSecuritytoken()),
                            Oss.getClientConfiguration());

                    // 构造上传请求
                    PutObjectRequest request = new PutObjectRequest(stsAccount.getBucketname(), fileDir, localMediaFile.getFileLocalPath());

                    // 设置进度回调
                    request.setProgressCallback((request1, currentSize, totalSize) -> onUploadProgress(emitter, request1, currentSize, totalSize));

                    // putObject blocks this io thread until the upload ends; an exception it
                    // throws ends the stream through onCloudUploadError rather than emitting the
                    // key.
                    oss.putObject(request);
                    emitter.onNext(fileDir);
                    emitter.onComplete();
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(result -> onCloudUploadResult(localMediaFile, wordsCount, result),
                        this::onCloudUploadError)
        );


    }

    /**
     * Closes the upload dialog and shows a generic failure toast; the local record is left
     * unchanged, so the upload can be retried.
     */
    private void onCloudUploadError(Throwable throwable) throws Exception {
        mView.dismissLoadingCustomDialog();
        mView.showToast("执行失败");
    }

    /**
     * A String result is the OSS object key: it is stored as the file's cloud URL before
     * addVoiceToCloud, which sends that value to the server. A Double is progress, for example
     * 0.375 becomes 37 after the multiply and int cast. Any other type goes to the shared
     * error-code handler.
     */
    private void onCloudUploadResult(AudioFileBean localMediaFile, String wordsCount, Object result) throws Exception {
        if (result instanceof String) {
            mView.dismissLoadingCustomDialog();
            localMediaFile.setFileCloudUrl((String) result);
            addVoiceToCloud(localMediaFile, wordsCount);

        } else if (result instanceof Double) {
            int pro = (int) ((double) result * 100);
            mView.showLoadingCustomMsgDialog("正在上传" + pro + "%");
        } else {
            mView.dismissLoadingCustomDialog();
            ErrorCodeHandler.handleError(-999999);
        }

    }

    /**
     * Emits currentSize / totalSize as a double in the range 0 to 1. If totalSize were 0 the
     * result would be NaN, which the int cast in onCloudUploadResult turns into 0 percent.
     */
    private void onUploadProgress(ObservableEmitter observableEmitter, PutObjectRequest request1, long currentSize, long totalSize) {
        new StringBuilder().append("上传进度: currentSize:").append(currentSize).append("------totalSize:").append(totalSize);
        observableEmitter.onNext((((double) currentSize / totalSize)));
    }


    /**
     * Registers the uploaded file with the server, reading the audio format and sample rate from
     * the local file, and sends the cloud URL set by onCloudUploadResult. That URL must be set
     * before this call. Errors are only printed, so the local record then keeps its not-uploaded
     * state.
     */
    public void addVoiceToCloud(AudioFileBean localAudioFile, String wordsCount) {
        String audioFormat = AudioDurationUtils.getMetadataString(localAudioFile.getFileLocalPath());
        addSubscribe(mDataManager.voiceCloudAdd("1", localAudioFile.getFolderName(),
                        localAudioFile.getTitle(),
                        String.valueOf(localAudioFile.getFileSize()),
                        String.valueOf(localAudioFile.getDuration()),
                        audioFormat,
                        String.valueOf(AudioDurationUtils.getSampleRate(localAudioFile.getFileLocalPath())),
                        localAudioFile.getFileCloudUrl(), localAudioFile.getFileSource())

                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(VoiceCloudAddBean bean) {

                        //更新音频上传状态
                        localAudioFile.setServerFileId(bean.getVoice_id());
                        // The database row is marked uploaded with the server's voice id and the
                        // cloud URL, so the state survives a restart. The in-memory bean is
                        // updated to match.
                        DBAudioFileUtils.updataUploadSussess(localAudioFile.getAudioId(), bean.getVoice_id(), localAudioFile.getFileCloudUrl());
                        localAudioFile.setUploadCloudStatus(1);

                        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));//本地音频列表
                        // This presenter also listens for UpdateAudioFileEvent in
                        // registerEventListeners, so this post calls both of its
                        // showUpdateAudioInfo handlers as well as any other subscribers.
                        RxBus.getDefault().post(new UpdateAudioFileEvent());

                        //获取分享链接
                         requestWebpageUrl(3, "", bean.getVoice_id(), localAudioFile.getFileCloudUrl(), "", wordsCount, "");
                    }
                }));
    }

    /**
     * Copies the file into the app's picture folder on an io thread. The view then receives the
     * Boolean copy result, or a "save to album failed" toast if an exception was thrown.
     */
    public void saveImageToAlbumAsync(Context context, File file) {
        mView.showLoadingCustomMsgDialog("正在保存文件，请稍后...");
        addSubscribe(Observable.create(emitter -> saveImageToAlbum(file, context, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingCustomDialog();
                        mView.showToast("保存相册失败");
                    }

                    @Override
                    public void onNext(Object res) {
                        mView.dismissLoadingCustomDialog();
                        mView.showSaveFile((Boolean) res);
                    }

                }));
    }

    /**
     * Copies a file into AppPaths.picDir and asks the media scanner to index the copy, so gallery
     * apps can see it. On Android 11, a source path containing "Android/data" is read through a
     * content URI stream instead of being copied directly, and the target name is not changed, so
     * an existing file of that name is written over.
     */
    private void saveImageToAlbum(File file, Context context, ObservableEmitter observableEmitter) throws Exception {
        File picDir = new File(AppPaths.picDir);
        if (!picDir.exists()) {
            picDir.mkdirs();
            com.blankj.utilcode.util.FileUtils.createOrExistsDir(picDir);
        }
        new StringBuilder().append("picDir.exists():").append(picDir.exists());
        boolean copy;
        File picFile = new File(picDir, file.getName());
        if (PermissionCheck.isAndroid11() && file.getPath().contains("Android/data")) {
            copy = com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(picFile.getPath(), FileProviderUtils.openStream(context, UriUtils.getUriFromPath(context, file.getPath())));
        } else {
            if (picFile.exists()) {
                // In the direct-copy branch a name clash gets the current milliseconds appended
                // before the extension, so rec.mp3 becomes rec<millis>.mp3.
                picFile = new File(picDir, StringUtils.removeExtension(picFile.getName()) + System.currentTimeMillis() + "." + StringUtils.getAudioExtension(picFile.getName()));
            }
            copy = com.blankj.utilcode.util.FileUtils.copy(file, picFile);
        }
        new StringBuilder().append("copy:").append(copy);
        // The broadcast is sent even when the copy failed; the Boolean emitted below is what tells
        // the view whether the copy succeeded.
        Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", com.blankj.utilcode.util.UriUtils.file2Uri(picFile));
        mView.getViewContext().sendBroadcast(intent2);
        observableEmitter.onNext(copy);
        observableEmitter.onComplete();
    }

    /**
     * Writes content as a .txt file in folder. folder is joined to the name by plain string
     * concatenation, so it must end with a path separator. If note.txt already exists,
     * note_<millis>.txt is used instead. getBytes uses the platform default charset, which is
     * UTF-8 on Android.
     */
    public static void saveTxtFile(String folder, String fileName, String content, ObservableEmitter observableEmitter) throws Exception {
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(folder);
        String path = folder + fileName + ".txt";
        if (com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
            path = folder + fileName + "_" + System.currentTimeMillis() + ".txt";

        }
        FileOutputStream fos = null;
        File file = new File(path);
        fos = new FileOutputStream(file);
        fos.write(content.getBytes());
        fos.close();
        observableEmitter.onNext(path);
        observableEmitter.onComplete();
    }

    /**
     * Splits the audio into segments through splitAudioFile, which runs on an io thread. Double
     * emissions move the wheel dialog, and the final Integer (0 or -1) ends it in onSplitResult.
     */
    public void repairAudio(String inputFilePath, String title) {
        mView.showWheelProgressDialog(0, "正在生成音频，请稍后...");
        addSubscribe(Observable.create(emitter -> splitAudioFile(inputFilePath, title, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSplitResult, this::onSplitError)
        );
    }

    private void splitAudioFile(String inputFilePath, String title, ObservableEmitter observableEmitter) throws Exception {
        // Statistics are reset so that time reported by an earlier FFmpeg run cannot show up as
        // progress for this run. The statistics callback is global in mobile-ffmpeg, so setting it
        // here replaces any callback set by another task.
        Config.resetStatistics();
        // The duration is multiplied by 1000 to match the scale of Statistics.getTime(); for a
        // 90-second file, a reported time of 45000 gives a ratio of 0.5.
        long finalTotalDur = AudioDurationUtils.getDuration(inputFilePath) * 1000;
        new StringBuilder().append("finalTotalDur:").append(finalTotalDur);
        Config.enableStatisticsCallback(statistics -> onSplitProgress(finalTotalDur, observableEmitter, statistics));

        String fileext = StringUtils.getAudioExtension(inputFilePath);

        // The output prefix is a random encoded name in the app data directory, so several splits
        // of the same file cannot clash.
        String randomName = AuthCode.encode(AppUtils2.generateUniqueId());
        String desPath = AppStoragePaths.getAppDataDir() + randomName;
        new StringBuilder().append("desPath=").append(desPath);

        String cmd[] = FFmpegCommands.splitIntoSegments(inputFilePath, desPath);
        new StringBuilder().append("cmd=").append(new Gson().toJson(cmd));

        int res = FFmpeg.execute(cmd);
        new StringBuilder().append("res:").append(res);
        // FFmpeg returns 0 on success. Any other code is reported as -1, and no records are added,
        // even if some segment files were written.
        if (res != 0) {
            observableEmitter.onNext(-1);
            observableEmitter.onComplete();
        } else {
            // 逐段登记生成的分割文件，遇到不存在的文件即结束
            for (int i = 0; i < 1000; i++) {
                int k = i + 1;
                // Segment files are numbered from 0 while display names count from 1: prefix_0.mp3
                // is stored as "分割-第1段-<title>", meaning split, segment 1. The loop stops at the
                // first missing index or after 1000 segments.
                String eachFileName = desPath + "_" + i + "." + "mp3";
                String fileName = "分割-" + "第" + k + "段-" + title;
                if (com.blankj.utilcode.util.FileUtils.isFileExists(eachFileName)) {
                    // Each segment found gets its own library record, with 11 passed as the file
                    // source; insertSplitAudioRecord catches its own exceptions, so one failed
                    // insert does not stop the loop.
                    insertSplitAudioRecord(eachFileName, fileName, 11);
                } else {
                    break;
                }
            }
            observableEmitter.onNext(0);
            observableEmitter.onComplete();


        }
    }

    /**
     * Emits elapsed FFmpeg time divided by the total duration in milliseconds. A zero duration
     * gives Infinity or NaN, which onSplitResult casts to Integer.MAX_VALUE or 0 percent.
     */
    public static void onSplitProgress(long finalTotalDur, ObservableEmitter observableEmitter, Statistics statistics) {
        double pro = statistics.getTime() * 1.0 / finalTotalDur;
        new StringBuilder().append("statistics.getTime():").append(statistics.getTime());
        new StringBuilder().append("pro:").append(pro);
        observableEmitter.onNext(pro);
    }

    /**
     * Closes the wheel dialog and shows a generic failure toast when splitting throws, for example
     * when the duration lookup or the command setup fails.
     */
    private void onSplitError(Throwable throwable) throws Exception {
        new StringBuilder().append("throwable=").append(throwable.getMessage());
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * An Integer is the final outcome (0 success, -1 FFmpeg failure), and the wheel dialog is
     * closed before the value is checked. A Double is progress shown as a whole percentage, so
     * 0.42 shows 42.
     */
    private void onSplitResult(Object res) throws Exception {
        if (res instanceof Integer) {
            //分割完成
            mView.closeWheelProgressDialog();
            if ((int) res == -1) {
                mView.showToast("执行失败");
                return;
            }
            mView.showToast("分割音频已保存至文件库");
            mView.showCutFile();

        } else {
            int pro = (int) ((double) res * 100);
            mView.showWheelProgressDialog(pro, "正在分割，请稍后...");
        }
    }

    /**
     * Writes an SRT subtitle file to the export directory, named fileName followed by the current
     * milliseconds, so repeated exports never clash. If the parent directory cannot be created,
     * the path is emitted and the stream completed at that point.
     */
    private void saveSrtFile(String fileName, List<OrderRealTimeTextNewBean.Text> mText, ObservableEmitter observableEmitter) throws Exception {
        String filepath = AppStoragePaths.getExportDir() + fileName + System.currentTimeMillis() + ".srt";
        File targetFile = new File(filepath);
        File parentDir = targetFile.getParentFile();
        if (!parentDir.exists()) {
            boolean success = parentDir.mkdirs();
            if (!success) {
                new StringBuilder().append("Failed to create directory: ").append(parentDir.getAbsolutePath());
                observableEmitter.onNext(filepath);
                observableEmitter.onComplete();
            }
        }
        try {
            FileWriter fw = new FileWriter(targetFile.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);

            // A null or empty list produces an empty .srt file, and the path is still emitted.
            if (mText != null && mText.size() > 0) {
                int sequenceNumber = 1;
                for (int i = 0; i < mText.size(); i++) {
                    OrderRealTimeTextNewBean.Text subtitle = mText.get(i);
                    bw.write(Integer.toString(sequenceNumber));
                    bw.newLine();
                    // Start and end times must be whole-millisecond strings. For example, "1500"
                    // and "62030" become "00:00:01,500 --> 00:01:02,030". A non-numeric value
                    // throws NumberFormatException, which the IOException catch does not handle,
                    // so it reaches the subscriber's onError.
                    bw.write(formatSrtTime(Integer.parseInt(subtitle.getStartTime())) + " --> " + formatSrtTime(Integer.parseInt(subtitle.getEndTime())));
                    bw.newLine();
                    // Removes one trailing ASCII mark from !.,:;? together with any whitespace
                    // after it, so "Hello world. " becomes "Hello world"; full-width punctuation
                    // is kept.
                    String sentences = subtitle.getSentences().replaceAll("[!\\.,:;\\?]\\s*$", "");
                    bw.write(sentences);
                    bw.newLine();
                    bw.newLine();
                    sequenceNumber++;
                }
            }
            bw.close();
            fw.close();
        } catch (IOException e) {
            // A write failure is only printed, and the path below is still emitted, so the view
            // may receive a partly written file.
            e.printStackTrace();
        }
        observableEmitter.onNext(filepath);
        observableEmitter.onComplete();
    }

    /**
     * Splits a millisecond count into hours, minutes, seconds and milliseconds for the SRT
     * "HH:MM:SS,mmm" form. For example, 3723004 gives 1 hour, a remainder of 123004 gives 2
     * minutes, 3723004 % 60000 = 3004 gives 3 seconds and 4 ms, so the result is "01:02:03,004".
     * Hours are not capped, so 100 hours prints three digits.
     */
    public final String formatSrtTime(int milliseconds) {
        int hours = milliseconds / 3600000;
        int minutes = (milliseconds % 3600000) / 60000;
        int seconds = (milliseconds % 60000) / 1000;
        int millis = milliseconds % 1000;
        return String.format("%02d:%02d:%02d,%03d", hours, minutes, seconds, millis);
    }

    /**
     * Runs saveSrtFile on an io thread under a loading dialog and hands the resulting path to
     * showCreateTxt, the same view callback the text and PDF exports use.
     */
    public void saveSrtToFile(List<OrderRealTimeTextNewBean.Text> mText, String fileName) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter -> saveSrtFile(fileName, mText, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String res) {
                        mView.dismissLoadingDialog();
                        mView.showCreateTxt(res);
                    }

                }));


    }

    /**
     * 以字符文本形式保存为pdf格式
     * itext7
     */
    public void saveAsTxtFromTemplate(String folder, String fileName, String content) {
        // Builds the PDF through createPdfFile, which always tries the built-in STSongStd-Light
        // CJK font; the path goes to showCreateTxt like the other text exports.
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter -> createPdfFile(folder, fileName, content, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        new StringBuilder().append("33333==").append(e.toString());
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String res) {
                        new StringBuilder().append("222222==").append(res);
                        mView.dismissLoadingDialog();
                        mView.showCreateTxt(res);
                    }

                }));

    }

    /**
     * 以指定字体保存为pdf格式
     */
    public void saveAsPdfWithFont(String folder, String fileName, String content, String fontType) {
        // Builds the PDF through createPdfWithFont with the caller's font; if that font cannot be
        // loaded, the default font is used instead of failing.
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter -> createPdfWithFont(folder, fileName, fontType, content, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        new StringBuilder().append("33333==").append(e.toString());
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String res) {
                        new StringBuilder().append("222222==").append(res);
                        mView.dismissLoadingDialog();
                        mView.showCreateTxt(res);
                    }

                }));

    }

    /**
     * 将文本内容直接写入.pdf文件
     */
    public void saveAsPdfFile(String folder, String fileName, String content) {
        // Writes through saveAsPdf, which stores the raw text bytes under a .pdf name without
        // laying them out with iText.
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter -> saveAsPdf(folder, fileName, content, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String res) {
                        mView.dismissLoadingDialog();
                        mView.showCreateTxt(res);
                    }

                }));


    }

    /**
     * Same naming rule as saveTxtFile: folder must end with a separator, and if note.pdf exists
     * the name becomes note_<millis>.pdf. The content is written as default-charset bytes.
     */
    public static void saveAsPdf(String folder, String fileName, String content, ObservableEmitter observableEmitter) throws Exception {
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(folder);
        String path = folder + fileName + ".pdf";
        if (com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
            path = folder + fileName + "_" + System.currentTimeMillis() + ".pdf";

        }
        FileOutputStream fos = null;
        File file = new File(path);
        fos = new FileOutputStream(file);
        fos.write(content.getBytes());
        fos.close();
        observableEmitter.onNext(path);
        observableEmitter.onComplete();
    }

    /**
     * Runs saveTxtFile on an io thread and reports the written path through showCreateTxt; an
     * error only closes the loading dialog.
     */
    public void saveAsTxtFile(String folder, String fileName, String content) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter -> saveTxtFile(folder, fileName, content, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String res) {
                        mView.dismissLoadingDialog();
                        mView.showCreateTxt(res);
                    }

                }));

    }

    /**
     * Uses plain subscribe with method references instead of BaseObserver, so all error handling
     * is in onDocError and onDocCreated.
     */
    public void saveAsDocFile(String folder, String fileName, List<OrderRealTimeTextNewBean.Text> mText, List<OrderRealTimeTextNewBean.Mark> markList) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(emitter -> saveDocFromTemplate(folder, fileName, mText, markList, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onDocCreated, this::onDocError));
    }

    /**
     * Opens the bundled word_template.doc asset and lets WordDocUtil.exportHighlightedDoc fill it
     * with the transcript lines and marks. The output uses the same rule as the other exports: if
     * name.doc exists, name_<millis>.doc is used. A missing asset makes open throw, which ends in
     * onDocError.
     */
    public static void saveDocFromTemplate(String folder, String fileName, List<OrderRealTimeTextNewBean.Text> text, List<OrderRealTimeTextNewBean.Mark> markList, ObservableEmitter observableEmitter) throws Exception {
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(folder);
        AssetManager assetManager = AppContext.getInstance().getAssets();
        InputStream inputStream = assetManager.open("word_template.doc");

        String path = folder + fileName + ".doc";
        if (com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
            path = folder + fileName + "_" + System.currentTimeMillis() + ".doc";
        }
        WordDocUtil.exportHighlightedDoc(inputStream, path, text, markList);
        observableEmitter.onNext(path);
        observableEmitter.onComplete();
    }

    /**
     * Closes the loading dialog and shows a generic failure toast when the doc export throws.
     */
    private void onDocError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * A String result is the written .doc path and is passed to the view; any other value is
     * treated as failure.
     */
    private void onDocCreated(Object res) throws Exception {
        mView.dismissLoadingDialog();
        if (res instanceof String) {
            mView.showCreateDoc((String) res);
        } else {
            mView.showToast("执行失败");
        }
    }

    /**
     * Runs saveDocxFromTemplate on an io thread; the result goes to onDocxCreated and errors go to
     * onDocxError.
     */
    public void saveAsDocxFromTemplate(String folder, String fileName, String text) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(emitter -> saveDocxFromTemplate(folder, fileName, text, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onDocxCreated, this::onDocxError));
    }

    /**
     * Writes the plain text into a .docx through WordDocUtil.writeDocx, using the same
     * name_<millis> rule when the file already exists.
     */
    public static void saveDocxFromTemplate(String folder, String fileName, String text, ObservableEmitter observableEmitter) throws Exception {
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(folder);
        AssetManager assetManager = AppContext.getInstance().getAssets();
        InputStream inputStream = assetManager.open("word_template.doc");

        String path = folder + fileName + ".docx";
        if (com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
            path = folder + fileName + "_" + System.currentTimeMillis() + ".docx";
        }
        Map<String, String> map = new HashMap<>();
        map.put("$content$", text);
        WordDocUtil.writeDocx(path, text);
        observableEmitter.onNext(path);
        observableEmitter.onComplete();
    }

    /**
     * Closes the loading dialog and shows a generic failure toast when the docx export throws.
     */
    private void onDocxError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * Same handling as onDocCreated: a String path goes to showCreateDoc, and anything else shows
     * the failure toast.
     */
    private void onDocxCreated(Object res) throws Exception {
        mView.dismissLoadingDialog();
        if (res instanceof String) {
            mView.showCreateDoc((String) res);
        } else {
            mView.showToast("执行失败");
        }
    }



    /**
     * 字体预览
     */
    public void downloadFontPreview(String imgUrl, String savePath) {
        // FileDownloader.init is called before the stream starts because downloadFontFile uses
        // FileDownloader.getImpl(). A failure shows a "preview failed" toast, and a success passes
        // the saved path as a String.
        mView.showLoadingDialog();
        FileDownloader.init(AppContext.getInstance());
        addSubscribe(Observable.create(emitter -> downloadFontFile(imgUrl, savePath, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showToast("图片预览失败");
                    }

                    @Override
                    public void onNext(Object res) {
                        mView.dismissLoadingDialog();
                        mView.showDownLoadFont((String) res);
                    }

                }));
    }


    /**
     * Downloads imgUrl to the caller's savePath as a one-task queue. This method returns as soon
     * as the queue starts, and the Observable ends only when the listener calls completed or error
     * on the downloader's callback, so the loading dialog stays up for the whole download.
     */
    private void downloadFontFile(String imgUrl, String savePath, ObservableEmitter observableEmitter) throws Exception {
        List<BaseDownloadTask> relDownloadList = new ArrayList<>();
        String fontPath = AppContext.getInstance().getExternalFilesDir("IdcTmp").getAbsolutePath();
        String savaPath = fontPath + File.separator;
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(imgUrl).setPath(savePath).setTag(1);
        relDownloadList.add(task);
        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int completedLength, int completedBlocks) {

            }

            @Override
            public void progress(BaseDownloadTask task, int completedLength, int completedBlocks) {

            }

            @Override
            public void paused(BaseDownloadTask task, int completedLength, int completedBlocks) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                int tag = (int) task.getTag();
                new StringBuilder().append("tag:").append(tag);
                String path = task.getPath();
                // The path emitted is the one the task saved to, so it equals savePath.
                observableEmitter.onNext(task.getPath());
                observableEmitter.onComplete();
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                String tag = TAG;
                e.printStackTrace();
                // Download errors are replaced by a LocalDisposeException whose message means
                // "save failed", and that is what the subscriber's onError receives.
                observableEmitter.onError(new LocalDisposeException("保存失败"));
                observableEmitter.onComplete();
            }

            @Override
            public void warn(BaseDownloadTask task) {
                String tag = TAG;
            }
        };
        FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
        // downloadSequentially only registers the list with the listener; nothing is fetched until
        // start() runs.
        queue.downloadSequentially(relDownloadList);

        queue.start();

    }

    /**
     * Lays out the text as one 24-point black paragraph on an A4 page using the given font program
     * with Identity-H encoding, without embedding it. If the font cannot be loaded, the iText
     * default font is used. There is no name_<millis> rule here: an existing fileName.pdf is
     * replaced.
     */
    public static void createPdfWithFont(String folder, String fileName, String fontType, String keywords, ObservableEmitter emitter) throws Exception {
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(folder);
        String dest = folder + fileName + ".pdf";

        File file = new File(dest);

        PdfWriter writer = new PdfWriter(file);
        PdfDocument pdfDoc = new PdfDocument(writer);
        pdfDoc.getDocumentInfo().setTitle(fileName); // Set the title metadata for the PDF
        // The third argument makes the layout Document flush content as it is added; close() below
        // finishes the file, and the path must not be emitted before it.
        Document pdf = new Document(pdfDoc, PageSize.A4, true);
        PdfFont defaultFont;
        try {
            defaultFont = PdfFontFactory.createFont(fontType, "Identity-H", false);
        } catch (IOException e) {
            new StringBuilder().append("44444444==").append(e.toString());
            defaultFont = PdfFontFactory.createFont();
        }

        SolidLine palette = new SolidLine();
        LineSeparator style = new LineSeparator(palette);
        style.setColor(new DeviceRgb(0x00, 0x00, 0x44));
        Text paragraph = new Text(keywords)
                .setFont(defaultFont)
                .setFontSize(24.0F)
                .setFontColor(new DeviceRgb(0, 0, 0));
        pdf.add(new Paragraph(paragraph));
        pdf.close();
        emitter.onNext(dest);
        emitter.onComplete();
    }

    /**
     * Same layout as createPdfWithFont, but with the fixed STSongStd-Light font and the
     * UniGB-UCS2-H CMap for Chinese text; an IOException falls back to the iText default font. An
     * existing file of the same name is replaced.
     */
    public static void createPdfFile(String folder, String fileName, String content, ObservableEmitter emitter) throws Exception {
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(folder);
        String dest = folder + fileName + ".pdf";
        File file = new File(dest);

        PdfWriter writer = new PdfWriter(file);
        PdfDocument pdfDoc = new PdfDocument(writer);
        pdfDoc.getDocumentInfo().setTitle(fileName); // Set the title metadata for the PDF
        Document pdf = new Document(pdfDoc, PageSize.A4, true);
        PdfFont defaultFont;
        try {
            defaultFont = PdfFontFactory.createFont("STSongStd-Light", "UniGB-UCS2-H", false);
        } catch (IOException e) {
            new StringBuilder().append("44444444==").append(e.toString());
            defaultFont = PdfFontFactory.createFont();
        }

        SolidLine palette = new SolidLine();
        LineSeparator style = new LineSeparator(palette);
        style.setColor(new DeviceRgb(0x00, 0x00, 0x44));
        Text paragraph = new Text(content)
                .setFont(defaultFont)
                .setFontSize(24.0F)
                .setFontColor(new DeviceRgb(0, 0, 0));
        pdf.add(new Paragraph(paragraph));
        pdf.close();
        emitter.onNext(dest);
        emitter.onComplete();
    }


    /**
     * 下载音频文件
     */
    public void downloadImagePreview(String imgUrl, String title) {
        // Downloads the remote file into the export folder as <title>.mp3 and hands its path to
        // showDownloadAudioTmp; a failure shows the same "preview failed" toast as the font
        // preview.
        mView.showLoadingDialog();
        FileDownloader.init(AppContext.getInstance());
        addSubscribe(Observable.create(emitter -> downloadImageToTmp(title, imgUrl, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showToast("图片预览失败");
                    }

                    @Override
                    public void onNext(Object res) {
                        mView.dismissLoadingDialog();
                        mView.showDownloadAudioTmp((String) res);
                    }

                }));
    }

    /**
     * Same single-task download pattern as downloadFontFile, but the target is fixed to <export
     * dir><title>.mp3. Any existing file there is deleted first, so the download writes a new file
     * instead of resuming or reusing the old one.
     */
    private void downloadImageToTmp(String title, String imgUrl, ObservableEmitter observableEmitter) throws Exception {
        List<BaseDownloadTask> relDownloadList = new ArrayList<>();
        String savePath = AppStoragePaths.getExportDir() + title + ".mp3";
        if (com.blankj.utilcode.util.FileUtils.isFileExists(savePath)) {
            com.blankj.utilcode.util.FileUtils.delete(savePath);
        }
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(imgUrl).setPath(savePath).setTag(1);
        relDownloadList.add(task);
        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int completedLength, int completedBlocks) {

            }

            @Override
            public void progress(BaseDownloadTask task, int completedLength, int completedBlocks) {

            }

            @Override
            public void paused(BaseDownloadTask task, int completedLength, int completedBlocks) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                int tag = (int) task.getTag();
                new StringBuilder().append("tag:").append(tag);
                String path = task.getPath();
                // Emitting the task's path completes the Observable started in
                // downloadImagePreview, which closes the loading dialog.
                observableEmitter.onNext(task.getPath());
                observableEmitter.onComplete();
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                String tag = TAG;
                e.printStackTrace();
                observableEmitter.onError(new LocalDisposeException("保存失败"));
                observableEmitter.onComplete();
            }

            @Override
            public void warn(BaseDownloadTask task) {
                String tag = TAG;
            }
        };
        FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
        queue.downloadSequentially(relDownloadList);

        queue.start();

    }

    /**
     * Subscribes to six kinds of bus events, each delivered on the main thread to a handler that
     * only forwards to the view. UpdateAudioFileEvent has two subscriptions, so each such event
     * calls showUpdateAudioInfo() first and then the order and voice id form. Calling this more
     * than once would add a second set of subscriptions, and every event would reach the view
     * twice.
     */
    public final void registerEventListeners() {
        addSubscribe(RxBus.getDefault().toObservable(UpdateAudioFileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioInfoUpdated));
        addSubscribe(RxBus.getDefault().toObservable(UpdateAudioFileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioOrderUpdated));
        addSubscribe(RxBus.getDefault().toObservable(UpdateSubmitPopEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitPopUpdated));
        addSubscribe(RxBus.getDefault().toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoUpdated));
        addSubscribe(RxBus.getDefault().toObservable(PaySuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPaySuccess));
        addSubscribe(RxBus.getDefault().toObservable(PayAiSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayAiSuccess));


    }

    /**
     * Passes the event's order id and voice id so the view can refresh the record those ids name.
     */
    private void onAudioOrderUpdated(UpdateAudioFileEvent updateAudioFileEvent) throws Exception {
        mView.showUpdateAudioInfo(updateAudioFileEvent.getOrder_id(), updateAudioFileEvent.getVoice_id());
    }

    /**
     * Triggers the view's refresh with no arguments, so the view decides what to reload.
     */
    private void onAudioInfoUpdated(UpdateAudioFileEvent updateAudioFileEvent) throws Exception {
        mView.showUpdateAudioInfo();
    }

    /**
     * A PaySuccessEvent is answered with the view's login screen.
     */
    private void onPaySuccess(PaySuccessEvent paySuccessEvent) throws Exception {
        mView.showLoginView();

    }

    /**
     * An AI payment success switches the view to its AI screen.
     */
    private void onPayAiSuccess(PayAiSuccessEvent paySuccessEvent) throws Exception {
        mView.showAiView();

    }

    /**
     * Tells the view to refresh user info after another screen posts an UpdataUserInfoEvent.
     */
    private void onUserInfoUpdated(UpdataUserInfoEvent updataUserInfoEvent) throws Exception {
        mView.showUpdataUserInfo();

    }


    /**
     * Tells the view to refresh its submit pop-up after an UpdateSubmitPopEvent.
     */
    private void onSubmitPopUpdated(UpdateSubmitPopEvent updateSubmitPopEvent) throws Exception {
        mView.showUpdateSubmitPop();
    }

    /**
     * Re-encodes the file to an MP3 with a random name in the app data directory. The media
     * information is read on the calling thread before the stream starts, so the progress callback
     * can use the input's duration. Unlike the split and convert tasks, statistics are not reset
     * first.
     */
    public void repairAudioFile(String inputFilePath) {
        mView.showWheelProgressDialog(0, "正在修复音频...");
        String randomName = AuthCode.encode(AppUtils2.generateUniqueId());
        String desPath = AppStoragePaths.getAppDataDir() + randomName+ "." + "mp3";
        MediaInformation info = FFmpeg.getMediaInformation(inputFilePath);
        // This stream emits only 0 or -1, so progress skips the emitter: onRepairProgress posts
        // dialog updates to the main thread itself.
        Config.enableStatisticsCallback(statistics -> onRepairProgress(info, statistics));
        addSubscribe(Observable.create(emitter -> convertAudioFormat(inputFilePath, desPath, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onRepairResult(desPath, res),
                        this::onRepairError));
    }

    /**
     * Runs ffmpeg with the audio stream only (-vn) at a 96k audio bitrate. It emits one Integer: 0
     * when FFmpeg returns 0, and -1 for any other return code. No progress values are emitted.
     */
    public static void convertAudioFormat(String inputFilePath, String desPath, ObservableEmitter observableEmitter) throws Exception {
        new StringBuilder().append("inputFilePath=").append(inputFilePath);
        new StringBuilder().append("desPath=").append(desPath);
        //音频转换
        String cmd[] = {"-i", inputFilePath, "-vn", "-ab", "96k", desPath};
        new StringBuilder().append("cmd=").append(cmd);
        int res = FFmpeg.execute(cmd);
        new StringBuilder().append(res).append("");
        if (res != 0) {
            observableEmitter.onNext(-1);
            observableEmitter.onComplete();

        } else {
            observableEmitter.onNext(0);
            observableEmitter.onComplete();
        }
    }

    private void onRepairProgress(MediaInformation info, Statistics statistics) {
        // Progress as a percentage of the input duration read from MediaInformation; for example,
        // a reported time of 30000 against a duration of 60000 gives 50. The result is cast to int
        // for the dialog.
        double pro = (double) statistics.getTime() / info.getDuration().longValue() * 100.0;
        AndroidSchedulers.mainThread().scheduleDirect(() -> mView.showWheelProgressDialog((int) pro, "正在修复音频..."));
    }

    /**
     * The output path is shown once the stream emits 0; on -1 a failure toast is shown instead.
     */
    private void onRepairResult(String outPath, Object res) throws Exception {
        mView.closeWheelProgressDialog();
        // Only -1 counts as failure; 0, or any other value, shows the output path.
        if (res instanceof Integer && (int) res == -1) {
            mView.showToast("执行失败");
            return;
        }
        mView.showRepairAudio(outPath);
    }


    /**
     * Closes the wheel dialog and shows the failure toast when the repair stream throws.
     */
    private void onRepairError(Throwable throwable) throws Exception {
        new StringBuilder().append("throwable=").append(throwable.getMessage());
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Converts the file and adds it to the local library on an io thread. The AtomicReference
     * carries the new database id from that thread to onConvertProgress on the main thread. The id
     * is set before the output path is emitted, so it is already present when the String result is
     * handled.
     */
    public void convertAudioAsync(String inputFilePath, String desFileName) {
        mView.showWheelProgressDialog(0, "正在处理音频");
        AtomicReference<Long> importId = new AtomicReference<>();
        addSubscribe(Observable.create(emitter -> convertAndInsertAudio(inputFilePath, desFileName, importId, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(res -> onConvertProgress(importId, inputFilePath, res),
                        this::onConvertError)
        );
    }

    /**
     * Resamples the input to a 16000 Hz mono MP3 named "转格式-<desFileName>.mp3", meaning converted
     * format, in the app audio directory. Any earlier file with that name is deleted first, so a
     * repeated conversion replaces it and does not append a suffix. On FFmpeg failure -1 is
     * emitted and no record is made.
     */
    private void convertAndInsertAudio(String inputFilePath, String desFileName, AtomicReference<Long> importId, ObservableEmitter observableEmitter) throws Exception {
        MediaInformation info = FFmpeg.getMediaInformation(inputFilePath);
        Config.resetStatistics();
        // The stats callback reads the duration from this MediaInformation and emits Double
        // progress on the same emitter as the final path.
        Config.enableStatisticsCallback(statistics -> onConvertProgressUpdate(info, observableEmitter, statistics));
        String title = "转格式-" + desFileName;
        String desPath = AppStoragePaths.getAudioDir() + title + ".mp3";
        com.blankj.utilcode.util.FileUtils.delete(desPath);
        String cmd[] = FFmpegCommands.resampleMono(inputFilePath, desPath, 16000);
        int res = FFmpeg.execute(cmd);
        if (res != 0) {
            observableEmitter.onNext(-1);
            observableEmitter.onComplete();
            return;
        }
        if (com.blankj.utilcode.util.FileUtils.isFileExists(desPath)) {

            try {
                //添加文件库
                int duration = AudioDurationUtils.getDuration(desPath);
                AudioFileBean audioFileBean = new AudioFileBean();
                audioFileBean.setUserId(AppPrefs.getUserId());
                audioFileBean.setCreateTime(System.currentTimeMillis());
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                audioFileBean.setTitle(StringUtils.removeExtension(StringUtils.getFileName(desPath)));
                audioFileBean.setFileSize(FileUtils.getFileSize(desPath));
                audioFileBean.setDuration(duration);
                audioFileBean.setFolderName(AppPrefs.getCurFolderName());
                audioFileBean.setFolderId(AppPrefs.getCurFolderId());
                audioFileBean.setUploadCloudStatus(0);
                audioFileBean.setShowStatus(1);
                audioFileBean.setFileName(StringUtils.getFileName(desPath));
                audioFileBean.setFileLocalPath(desPath);
                audioFileBean.setFileSource(3);
                // The new record gets file source 3, uploads marked as not done, show status 1,
                // and the current folder. Its id is stored in importId for the view.
                Long importAudioFileId = DBAudioFileUtils.insertFile(audioFileBean);
                importId.set(importAudioFileId);
            } catch (Exception e) {
                e.printStackTrace();
                // An insert failure is only reported as a toast; the path below is still emitted,
                // and importId stays null.
                mView.showToast("执行失败catch：" + e.getMessage());
            }
        }
        // The path is emitted whether or not a record was inserted, so the view can receive a null
        // id in showImpotFile.
        observableEmitter.onNext(desPath);
        observableEmitter.onComplete();
    }

    /**
     * Emits elapsed FFmpeg time divided by the input duration as a 0 to 1 ratio; onConvertProgress
     * multiplies it by 100.
     */
    public static void onConvertProgressUpdate(MediaInformation info, ObservableEmitter observableEmitter, Statistics statistics) {

        double pro = (double) statistics.getTime() / info.getDuration().longValue();
        observableEmitter.onNext(pro);
    }


    /**
     * Prints the error, closes the wheel dialog and shows the failure toast when the conversion
     * stream throws.
     */
    private void onConvertError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Handles each emission of the conversion stream by type. A String is the output path: if the
     * file exists, the dialog closes and the view gets the record id. An Integer -1 is an FFmpeg
     * failure. A Double is progress, so 0.5 shows 50. Any other type goes to the shared error-code
     * handler.
     */
    private void onConvertProgress(AtomicReference<Long> importId, String inputFilePath, Object res) throws Exception {
        if (res instanceof String) {//最后转完的结果
            if (com.blankj.utilcode.util.FileUtils.isFileExists((String) res)) {
                mView.closeWheelProgressDialog();
                mView.showToast("压缩音频文件已保存至文件库");
                mView.showImpotFile(importId.get());
            }
        } else if (res instanceof Integer) {
            if ((int) res == -1) {
                mView.closeWheelProgressDialog();
                // Both branches show the same failure toast, so AMR input makes no difference to
                // the result.
                if (StringUtils.getAudioExtension(inputFilePath).equals("amr")) {
                    mView.showToast("转写失败");
                } else {
                    mView.showToast("转写失败");

                }
            }
        } else if (res instanceof Double) {
            double pro = (double) res;
            mView.showWheelProgressDialog((int) (pro * 100), "正在处理音频");
        } else {
            ErrorCodeHandler.handleError(-999999);
        }
    }


    /**
     * Adds one library record for a file produced on disk, such as a split segment. The record
     * uses the current folder, the file's length and its duration in seconds from MediaUtils,
     * empty text and cloud URL, and zero for every upload and transcription status. Any exception
     * is caught and dropped, so a bad segment never stops the caller's loop, and no refresh event
     * is posted for it.
     */
    public final void insertSplitAudioRecord(String eachFileName, String fileName, int fromFlag) {
        try {
            AudioFileBean audioFileBean = new AudioFileBean();
            audioFileBean.setUserId(AppPrefs.getUserId());
            new StringBuilder().append("SimplifyUtil.getFolderId():").append(AppPrefs.getCurFolderId());
            new StringBuilder().append("SimplifyUtil.getSaveFolderId():").append(AppPrefs.getSaveFolderId());
            audioFileBean.setFolderId(AppPrefs.getCurFolderId());
            audioFileBean.setFolderName(AppPrefs.getCurFolderName());
            audioFileBean.setCreateTime(System.currentTimeMillis());
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBean.setTitle(fileName);
            audioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(eachFileName));
            int duration = MediaUtils.getAudioDurationSeconds(eachFileName);
            audioFileBean.setDuration(duration);
            audioFileBean.setUploadCloudStatus(0);
            audioFileBean.setFileName(StringUtils.getFileName(eachFileName));
            audioFileBean.setFileLocalPath(eachFileName);
            audioFileBean.setUpdataStatus(0);
            audioFileBean.setContentText("");
            audioFileBean.setFileCloudUrl("");
            audioFileBean.setShowStatus(1);
            audioFileBean.setSwitchTextStatus(0);

            audioFileBean.setFileSource(fromFlag);
            //插入数据库
            DBAudioFileUtils.insertFile(audioFileBean);
            //保存成功刷新列表
            RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
        } catch (Exception e) {

        }
    }

}
