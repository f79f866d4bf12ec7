/*
 * Imports local audio and runs audio jobs for a view. It scans the media store and storage
 * folders, copies chosen files into app storage and stores them as audio database records. It runs
 * FFmpeg jobs (format conversion, denoising, accompaniment extraction, reversal) whose output
 * becomes new records, and drives OSS uploads and text-extraction orders through DataManager. Each
 * job wraps blocking work in Observable.create, applies singleIoMainTransformer, registers the
 * subscription with addSubscribe, and handles results in private callbacks that update mView.
 * attachView also subscribes to RxBus events, one of which can start a format conversion. Several
 * jobs install the process-wide FFmpeg statistics callback in Config, so progress goes to the job
 * that registered last.
 */
package app.audio2;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.ScanPathBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.FileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import app.util.FileUtils;
import app.util.UriUtils;

import ui.contract.OrderUploadContract;


import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AudioDurationUtils;
import app.util.ToastUtils2;
import app.util.AppUtils2;
import app.util.FileProviderUtils;
import app.util.RxResponseUtils;
import app.util.FFmpegCommands;
import app.util.AudioScanner;
import app.util.DocumentUriUtils;
import app.util.StringUtils;
import app.util.MediaUtils;
import app.util.AppStoragePaths;

import app.session.AppPrefs;

import app.events.ErrorCodeHandler;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.documentfile.provider.DocumentFile;

import com.tbruyelle.rxpermissions2.Permission;

/**
 * Presenter for OrderUploadContract.View2. Every view update goes through the inherited mView, and
 * result callbacks tell outcomes apart by the runtime type of the emitted value: Integer codes,
 * Long row ids, Double progress fractions, String keys.
 */
public class AudioImportPresenter2 extends BasePresenter<OrderUploadContract.View2> implements OrderUploadContract.Presenter {

    /**
     * Copies the file at item's path into the app data directory and inserts an AudioFileBean into
     * the given folder. On success it emits the new row id as a Long. If the copy fails it emits
     * -888005, which is boxed to an Integer because the emitter is raw. onImportResult relies on
     * this Long/Integer split to tell the two outcomes apart. The stream completes in both cases.
     */
    public static void copyAndInsertFile(LocalAudioFileBean item, Long id, String key4, ObservableEmitter emitter) throws Exception {
        String fileid = AppUtils2.generateUniqueId();
        String type = StringUtils.getAudioExtension(item.getPath());
        // The destination name is the app data directory, then AuthCode.encode of a fresh unique
        // id, a dot, and the source extension. The copy never reuses the source file name, so
        // importing the same file twice gives two separate copies.
        String filename= AppStoragePaths.getAppDataDir()+
              AuthCode.encode(fileid)+"."+type;
               if(FileUtils.copy(item.getPath(), filename)){
            AudioFileBean audioFileBean=new AudioFileBean();
            audioFileBean.setUserId(AppPrefs.getUserId());
            audioFileBean.setFolderId(id);
            audioFileBean.setFolderName(key4);
            audioFileBean.setCreateTime(System.currentTimeMillis());
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBean.setTitle(StringUtils.removeExtension(item.getName()));
            // The size is taken from the scanned bean and not measured on the copy, while the
            // duration on the next line is read from the copy.
            audioFileBean.setFileSize(item.getSize());
            audioFileBean.setDuration(AudioDurationUtils.getDuration(filename));
            audioFileBean.setUploadCloudStatus(0);
            audioFileBean.setFileName(StringUtils.getFileName(filename));
            audioFileBean.setFileLocalPath(filename);
            audioFileBean.setUpdataStatus(0);
            audioFileBean.setContentText("");
            audioFileBean.setFileCloudUrl("");
            audioFileBean.setShowStatus(1);
            audioFileBean.setSwitchTextStatus(0);
            audioFileBean.setFileSource(3);

            // The row id returned by the insert is emitted whatever its value. The failure branch
            // is reached only when the copy itself fails.
            long id_result=DBAudioFileUtils.insertFile(audioFileBean);
            emitter.onNext(id_result);
        }else{
            emitter.onNext(-888005);
        }

        emitter.onComplete();
    }

    /**
     * Handles the value emitted by copyAndInsertFile on the main thread. The non-cancelable
     * loading dialog is dismissed first, whatever the outcome. An Integer of 1 or any Long counts
     * as success: it refreshes the file list, shows a toast, switches to tab 1 and passes the
     * folder id given to importFile to showUploadSize. An Integer of -888005 goes to
     * ErrorCodeHandler. Any other Integer only dismisses the dialog.
     */
    private void onImportResult(Long id, Object result) throws Exception {
        AudioImportPresenter2.this.mView.dismissLoadingDialogOfNoCancelable();
        if (result instanceof Integer) {
            int id_result = (int) result;
            if (id_result == 1) {
                RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
                AudioImportPresenter2.this.mView.showToast("导入成功");
                RxBus.getDefault().post(new TabEvent(1));
                AudioImportPresenter2.this.mView.showUploadSize(id);
            } else if (id_result == -888005) {
                ErrorCodeHandler.handleError(-888005);
            }
        }
        // Any Long reaches the success branch, including a zero or negative insert result, because
        // the row id itself is not checked.
        if (result instanceof Long) {
            long id_result = (long) result;
            RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
            AudioImportPresenter2.this.mView.showToast("导入成功");
            RxBus.getDefault().post(new TabEvent(1));

            AudioImportPresenter2.this.mView.showUploadSize(id);
        }
    }

    /**
     * Only events with fromType 1 start a conversion here. Other values are logged and ignored, so
     * other screens posting the same event type are not handled by this presenter.
     */
    private void onSwitchFormatEvent(AudioSwitchFormatEvent event) throws Exception {
        android.util.Log.e("format_convert", "event.getFromType():" + event.getFromType());
        if (event.getFromType() == 1) {
            startFormatConvert(event.getSrcPath(), event.getOutPath(), event.getTitle());
        }
    }

    /**
     * Compares with equals on the event's string, so only an event naming exactly
     * "SelecFileActivity" makes the view show the failed state.
     */
    private void onFinishActyEvent(FinishActyEvent event) throws Exception {
        if (event.getActyStr().equals("SelecFileActivity"))
            AudioImportPresenter2.this.mView.showUploadFailed();

    }

    private void onFileEvent(FileEvent fileEvent) throws Exception {
        AudioImportPresenter2.this.mView.showFileSelected(fileEvent.getFile());
    }

    /**
     * Converts an FFmpeg statistics report into a whole percentage for the conversion dialog. For
     * example, time 30000 against a duration of 120000 gives 0.25 × 100 = 25. The cast truncates,
     * so 99.9 shows as 99. The view update is posted with scheduleDirect so the dialog is touched
     * on the main thread, whatever thread delivers the statistics.
     */
    private void showConvertProgress(MediaInformation mi, Statistics statistics) {
        android.util.Log.d("TAG", String.format("cur time: %d", statistics.getTime()) +
              "total time: " + mi.getDuration());
        int progress = (int) ((double) statistics.getTime() / (double) mi.getDuration().longValue() * 100);
        AndroidSchedulers.mainThread().scheduleDirect(() -> AudioImportPresenter2.this.mView.showWheelProgressDialog(progress, "正在转换格式，请稍后..."));
    }

    /**
     * Runs FFmpeg synchronously with the first argument as input and the second as output. Success
     * requires a zero return code and an existing output file. It then records the output with a
     * "转格式-" title prefix and source 7, and emits 0. Any other outcome emits -1. Exceptions thrown
     * here reach onConvertError, because Observable.create routes them to onError.
     */
    private void convertFormatInBackground(String rawPath, String tempPath, String title, ObservableEmitter emitter) throws Exception {
        int retCode = FFmpeg.execute(FFmpegCommands.rawInputArgs(rawPath, tempPath));
        if (retCode == 0 && FileUtils.isFileExists(tempPath)) {
            // The record is inserted from the background thread, so the RxBus events that
            // addAudioRecord posts are sent from that thread too.
            addAudioRecord("转格式-" + title, tempPath, 7);
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * Closes the wheel dialog before checking the result, so it closes on both success and
     * failure. A code of 0 shows the saved toast and hides the upload progress. Any other Integer
     * shows the failure toast.
     */
    private void onConvertResult(Object value) throws Exception {
        AudioImportPresenter2.this.mView.closeWheelProgressDialog();
        if (value instanceof Integer) {
            int resultCode = (int) value;
            if (resultCode == 0) {
                AudioImportPresenter2.this.mView.showToast("转格式成功，已保存至文件列表");
                AudioImportPresenter2.this.mView.hideUploadProgress();
            } else {
                AudioImportPresenter2.this.mView.showToast("转格式失败");
            }
        }
    }

    private void onConvertError(Throwable throwable) throws Exception {
        AudioImportPresenter2.this.mView.closeWheelProgressDialog();
        AudioImportPresenter2.this.mView.showToast("执行失败");
    }

    /**
     * Turns OSS byte counts into a fraction emitted as a Double. A negative current size is
     * treated as 0, and a total below 1 is replaced by 100 so the division never divides by zero.
     * For example, 512 of 2048 bytes emits 0.25, and 0 bytes with an unknown total of 0 emits 0.0.
     */
    public static void reportUploadProgress(ObservableEmitter emitter, PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        if (currentSize < 0) {
            currentSize = 0;
        }
        if (totalSize < 1) {
            totalSize = 100;
        }
        double progress = (double) currentSize / (double) totalSize;
        emitter.onNext(progress);
    }

    /**
     * Uploads the file to OSS with the temporary STS credentials and emits progress Doubles while
     * putObject runs. It then emits the object key as a String and completes. The key is file_dir
     * joined directly to a fresh unique id, a dot and the local extension, with no separator
     * added. The client is built per call from the endpoint and credentials in the bean.
     */
    public static void uploadToOss(String finalFilePath, GetStsAccountBean getStsAccountBean, ObservableEmitter emitter) throws Exception {
        // 使用StringUtils工具类获取音频文件扩展名
        String order_audio_suffix = StringUtils.getAudioExtension(finalFilePath);
        final String fileid = AppUtils2.generateUniqueId();
        final String key = fileid + "." + order_audio_suffix;
        String file_name=getStsAccountBean.getFile_dir() + key;

        OSSClient oss = new OSSClient(AppContext.getContext(), getStsAccountBean.getEndpoint(),
              Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(),
                    getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken()),
              Oss.getClientConfiguration());
        // The request names the bucket from the STS bean, the computed key, and the local path
        // that is read for the upload.
        PutObjectRequest put = new PutObjectRequest(getStsAccountBean.getBucketname(), file_name, finalFilePath);

        // 设置上传进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> reportUploadProgress(emitter, request, currentSize, totalSize));

        // putObject blocks on the io thread until the upload finishes. Failures surface as
        // exceptions and end the stream through onUploadError, so the key is emitted only after a
        // completed upload.
        oss.putObject(put);
        emitter.onNext(file_name);
        emitter.onComplete();
    }

    /**
     * A String result is the uploaded object key. The view is told the upload is no longer
     * pending, then receives the local path and that key. Double progress values are read but not
     * shown. Any other type is reported as error -999999.
     */
    private void onUploadResult(String filepath, Object result) throws Exception {
        if (result instanceof String) {
            AudioImportPresenter2.this.mView.showUploadPending();
            AudioImportPresenter2.this.mView.showCredentials(filepath, (String) result);
        } else if (result instanceof Double) {
            double progress = (double) result;
        } else {
            ErrorCodeHandler.handleError(-999999);
        }
    }

    /**
     * The view leaves its pending state on failure, just as on success, and the exception message
     * is appended to the toast.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        AudioImportPresenter2.this.mView.showUploadPending();
        ToastUtils2.show("执行失败:" + throwable.getMessage());
    }

    /**
     * Used inside voiceTextOrderAdd's flatMap. The order id is saved into the shared reference
     * before the chain's value is replaced by the user detail, so the final onNext can still
     * report which order was created.
     */
    public static ObservableSource<UserDetailBean> saveOrderIdAndLoadUser(AtomicReference<String> orderIdRef, VoiceTextOrderAddBean orderAddBean) throws Exception {
        orderIdRef.set(orderAddBean.getVoice_text_order_id());
        return DataManager.getInstance().userDetail().compose(RxResponseUtils.unwrapResponse());
    }

    /**
     * Same percentage formula as the conversion progress, posted to the main thread with the
     * denoising message. For example, time 45000 of duration 90000 shows 50.
     */
    private void showDenoiseProgress(MediaInformation mi, Statistics statistics) {
        android.util.Log.d("TAG", String.format("cur time: %d", statistics.getTime()) +
              "total time: " + mi.getDuration());
        int progress = (int) ((double) statistics.getTime() / (double) mi.getDuration().longValue() * 100);
        AndroidSchedulers.mainThread().scheduleDirect(() -> AudioImportPresenter2.this.mView.showWheelProgressDialog(progress, "正在降噪，请稍后..."));
    }

    /**
     * Runs the denoise command from the first argument into the second. Success needs return code
     * 0 and an existing output file. The output is then recorded with a "降噪-" title prefix and
     * source 9, and the method emits 0. Otherwise it emits -1.
     */
    private void denoiseInBackground(String rawPath, String tempPath, String title, ObservableEmitter emitter) throws Exception {
        int retCode = FFmpeg.execute(FFmpegCommands.denoiseMp3(rawPath, tempPath));
        if (retCode == 0 && FileUtils.isFileExists(tempPath)) {
            addAudioRecord("降噪-" + title, tempPath, 9);
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * After closing the dialog, a code of 0 shows the saved toast and puts the view into its
     * cancelled-upload state. Any other Integer shows the denoise failure toast.
     */
    private void onDenoiseResult(Object value) throws Exception {
        AudioImportPresenter2.this.mView.closeWheelProgressDialog();
        if (value instanceof Integer) {
            int resultCode = (int) value;
            if (resultCode == 0) {
                AudioImportPresenter2.this.mView.showToast("降噪成功，已保存至文件列表");
                AudioImportPresenter2.this.mView.showUploadCancelled();
            } else {
                AudioImportPresenter2.this.mView.showToast("音频降噪失败");
            }
        }
    }

    private void onDenoiseError(Throwable throwable) throws Exception {
        AudioImportPresenter2.this.mView.closeWheelProgressDialog();
        AudioImportPresenter2.this.mView.showToast("执行失败");
    }

    /**
     * Emits progress as a raw fraction through the conversion stream instead of touching the view
     * directly. onConvertStepResult scales it to a percentage on the main thread. For example,
     * time 20000 of 80000 emits 0.25.
     */
    public static void reportConvertProgress(MediaInformation mi, ObservableEmitter emitter, Statistics statistics) {
        emitter.onNext((double) statistics.getTime() / mi.getDuration().longValue());
    }

    /**
     * Builds a new output path in the app data directory, named from an encoded unique id and the
     * extension of tempPath. It reads tempPath's duration for progress, installs the denoise
     * statistics callback, and runs denoiseInBackground with tempPath as input, the new path as
     * output and rawInPath as the text after the title prefix.
     */
    public void DenoisingFile(String rawInPath, String tempPath, String title) {
        String fileid = AppUtils2.generateUniqueId();
        String order_audio_suffix = StringUtils.getAudioExtension(tempPath);
        String finalFilePath = AppStoragePaths.getAppDataDir() +
              AuthCode.encode(fileid) + "." + order_audio_suffix;
        AudioImportPresenter2.this.mView.showWheelProgressDialog(0, "正在降噪，请稍后...");
        // Media information is read on the calling thread before the job starts. Its duration is
        // the divisor in every later progress report for this job.
        MediaInformation mi = FFmpeg.getMediaInformation(tempPath);
        Config.enableStatisticsCallback(statistics -> showDenoiseProgress(mi, statistics));
        addSubscribe(Observable.create((ObservableOnSubscribe<Integer>) emitter -> denoiseInBackground(tempPath, finalFilePath, rawInPath, emitter))
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribe(value -> onDenoiseResult(value), throwable -> onDenoiseError(throwable)));
    }

    /**
     * Shows the uploading message, then runs uploadToOss in the background. Results and errors
     * come back to onUploadResult and onUploadError together with the local path.
     */
    public void uploadAudioFile(GetStsAccountBean getStsAccountBean1, String finalFilePath) {
        AudioImportPresenter2.this.mView.showOrderCode("正在上传音频\n请稍后...");
        addSubscribe(Observable.create((ObservableOnSubscribe<Object>) emitter ->
                    uploadToOss(finalFilePath, getStsAccountBean1, emitter))
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribe(text6 -> onUploadResult(finalFilePath, text6),
                    throwable -> onUploadError(throwable)));
    }

    /**
     * The arguments reach convertFormatInBackground in the order tempPath, title, rawInPath. So
     * tempPath is the FFmpeg input, title is the output path that must exist afterward, and
     * rawInPath follows the record's title prefix. Progress is computed against tempPath's
     * duration.
     */
    public void convertAudioFormat(String rawInPath, String tempPath, String title) {
        AudioImportPresenter2.this.mView.showWheelProgressDialog(0, "正在转换格式，请稍后...");
        MediaInformation mi = FFmpeg.getMediaInformation(tempPath);
        Config.enableStatisticsCallback(statistics -> showConvertProgress(mi, statistics));
        addSubscribe(Observable.create((ObservableOnSubscribe<Integer>) emitter ->
                    convertFormatInBackground(tempPath, title, rawInPath, emitter))
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribe(value -> onConvertResult(value), throwable -> onConvertError(throwable)));
    }

    /**
     * Subscribes the presenter to three RxBus event types, each observed on the main thread so the
     * handlers can update the view directly. attachView calls it once, after the view is set.
     */
    public final void subscribeBusEvents() {
        addSubscribe(RxBus.getDefault().toObservable(AudioSwitchFormatEvent.class)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(event -> onSwitchFormatEvent(event)));

        addSubscribe(RxBus.getDefault().toObservable(FinishActyEvent.class)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(event -> onFinishActyEvent(event)));

        addSubscribe(RxBus.getDefault().toObservable(FileEvent.class)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(fileEvent -> onFileEvent(fileEvent)));
    }

    /**
     * Treats orderCode as a local file path. Its file name becomes both the title and the stored
     * file name, and the size and duration are measured from that file. The record goes into the
     * current folder from AppPrefs, and the file list is refreshed after the insert. The inserted
     * row id is not returned, only the bean.
     */
    public AudioFileBean createAudioFileRecord(String orderCode, int fileSource) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(StringUtils.getFileName(orderCode));
        audioFileBean.setFileSize(FileUtils.getFileLength(orderCode));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(orderCode));
        audioFileBean.setFileName(StringUtils.getFileName(orderCode));
        audioFileBean.setFileLocalPath(orderCode);
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setShowStatus(1);
        audioFileBean.setFileSource(fileSource);
        DBAudioFileUtils.insertFile(audioFileBean);

        // 创建文件，刷新相关界面
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));

        return audioFileBean;
    }


    /**
     * Inserts a record for a file already in place, filed under the current folder, and returns
     * the row id from the insert. convertAudioWithProgress treats a value above zero as success.
     * Upload, text and cloud fields start at zero or empty, and fileSource tells which job
     * produced the file.
     */
    public final long addAudioRecord(String audioName, String finalFilePath, int fileSource) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());

        audioFileBean.setTitle(audioName);
        audioFileBean.setFileSize(FileUtils.getFileLength(finalFilePath));
        audioFileBean.setDuration(AudioDurationUtils.getDuration(finalFilePath));

        audioFileBean.setUploadCloudStatus(0);

        audioFileBean.setFileName(StringUtils.getFileName(finalFilePath));
        audioFileBean.setFileLocalPath((finalFilePath));

        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");

        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(fileSource);
        long id = DBAudioFileUtils.insertFile(audioFileBean);

        // 创建文件，刷新相关界面
        RxBus.getDefault().post(new FolderSwitchEvent(AppPrefs.getSaveFolderId(), AppPrefs.getSaveFolderName()));
        // A folder-switch event for the saved folder is posted before the list refresh. Both come
        // from whatever thread called this method, which for the FFmpeg jobs is the io thread.
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return id;
    }

    /**
     * Creates a cloud voice record for an already uploaded file, passing the extraction options
     * through with a fixed trailing argument of 4. A successful response gives the view the new
     * voice id. An error first runs BaseObserver's handling and then returns the view to its
     * pending state.
     */
    public void extractTextCloud(String file_url, String ext, String title,
                                 String accent, String forced_traditional, String sameword,
                                 String paragraph, String breakSentence) {

        mView.showOrderCode("正在提取文字\n马上就好...");

        addSubscribe(DataManager.getInstance().voiceCloudAdd(file_url, ext, title, accent,
                    forced_traditional, sameword, paragraph, breakSentence, 4)
              .compose(RxResponseUtils.singleIoMainTransformer())

              .compose(RxResponseUtils.unwrapResponse())
              .subscribeWith(new BaseObserver<VoiceCloudAddBean>(null) {
                  @Override
                  public void onError(Throwable e) {
                      super.onError(e);
                      mView.showUploadPending();
                  }

                  @Override
                  public void onNext(VoiceCloudAddBean orderbean) {
                      AudioImportPresenter2.this.mView.showUploadId(orderbean.getVoice_id());
                  }
              }));
    }

    /**
     * Fetches one text-order detail by order id and voice-text order id. The result goes to the
     * view together with fromAddList, so the view can tell which flow asked for it. On error the
     * view returns to its pending state after BaseObserver's handling.
     */
    public void extractTextFromOrder(String voicetextorder_id, String order_id,boolean fromAddList) {
        Log.e("print_voice:",
               "voicetextorder_id:" + voicetextorder_id);
        mView.showOrderCode("正在提取文字\n马上就好...");
        addSubscribe(DataManager.getInstance().voiceTextOrderDetail(order_id, voicetextorder_id)
              .compose(RxResponseUtils.singleIoMainTransformer())
              .compose(RxResponseUtils.unwrapResponse())
              .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(null) {
                  @Override
                  public void onError(Throwable e) {
                      super.onError(e);
                      mView.showUploadPending();

                  }

                  @Override
                  public void onNext(VoiceTextOrderDetailBean realxOrderbean) {
                      AudioImportPresenter2.this.mView.showVoiceTextOrderDetail(realxOrderbean,fromAddList);
                  }
              }));
    }

    /**
     * The view is attached before subscribing to bus events, because the event handlers call mView
     * as soon as an event arrives.
     */
    @Override
    public void attachView(OrderUploadContract.View2 view) {
        super.attachView(view);
        subscribeBusEvents();
    }

    /**
     * Unlike the other FFmpeg jobs, progress here travels through the same stream as the result.
     * Double fractions and the final Integer code both arrive at onConvertStepResult on the main
     * thread.
     */
    public void startFormatConvert(String rawInPath, String tempPath, String title) {
        AudioImportPresenter2.this.mView.showWheelProgressDialog(0, "正在转格式...");
        addSubscribe(Observable.create((ObservableOnSubscribe<Object>) emitter ->
                    convertAudioWithProgress(rawInPath, tempPath, title, emitter))
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribe(value -> onConvertStepResult(value), throwable -> onFormatError(throwable)));
    }

    /**
     * Reads the input's duration, clears the statistics kept from an earlier run, and points the
     * statistics callback at this job's emitter before running FFmpeg. Result codes: -1 when
     * FFmpeg returns non-zero, -888008 when the output file is missing, 1 when the new record's id
     * is positive, and -999999 otherwise. Every path ends with onComplete.
     */
    private void convertAudioWithProgress(String rawInPath, String tempPath, String title, ObservableEmitter emitter) throws Exception {
        MediaInformation mi = FFmpeg.getMediaInformation(rawInPath);
        Config.resetStatistics();
        // The callback holds this emitter. If a later job replaces the process-wide callback, this
        // stream stops receiving progress but still gets its final code.
        Config.enableStatisticsCallback(statistics -> reportConvertProgress(mi, emitter, statistics));
        int retCode = FFmpeg.execute(FFmpegCommands.rawInputArgs(rawInPath, tempPath));
        if (retCode != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        if (!FileUtils.isFileExists(tempPath)) {
            emitter.onNext(-888008);
            emitter.onComplete();
            return;
        }
        // The saved record is titled "转格式-" plus the title and uses fileSource 7, the same as
        // convertFormatInBackground.
        long saveResult = addAudioRecord("转格式-" + title, tempPath, 7);
        if (saveResult > 0) {
            emitter.onNext(1);
        } else {
            emitter.onNext(-999999);
        }
        emitter.onComplete();
    }

    /**
     * Handles both kinds of value from startFormatConvert. An Integer is the final code: the
     * dialog closes, and code 1 shows success, refreshes the list, marks the upload done and calls
     * showUploadCount with 4. Any other code shows the failure toast.
     */
    private void onConvertStepResult(Object value) throws Exception {
        if (value instanceof Integer) {
            AudioImportPresenter2.this.mView.closeWheelProgressDialog();
            int resultCode = (int) value;
            if (resultCode == 1) {
                AudioImportPresenter2.this.mView.showToast("转换成功");
                RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
                AudioImportPresenter2.this.mView.showUploadDone();
                AudioImportPresenter2.this.mView.showUploadCount(4);
            } else {
                AudioImportPresenter2.this.mView.showToast("转格式失败");
            }
        } else if (value instanceof Double) {
            // Scales the fraction to a truncated percentage. For example, 0.374 becomes 37.4,
            // shown as 37.
            int progress = (int) ((double) value * 100);
            AudioImportPresenter2.this.mView.showWheelProgressDialog(progress, "正在转格式...");
        }
    }

    private void onFormatError(Throwable throwable) throws Exception {
        AudioImportPresenter2.this.mView.closeWheelProgressDialog();
        AudioImportPresenter2.this.mView.showToast("执行失败");
    }

    /**
     * Stops any scan in progress, then emits every audio record in the database one at a time,
     * copied into LocalAudioFileBean fields. The view receives one showLocalFile call per record
     * and no final list.
     */
    public void loadLocalAudioFiles() {
        AudioScanner.finishScan();
        addSubscribe(Observable.create(new ObservableOnSubscribe<Object>() {
              @Override
              public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                  List<AudioFileBean> list = DBAudioFileUtils.queryAllAudioFile();
                  for (AudioFileBean item : list) {
                      LocalAudioFileBean localaudiofilebean = new LocalAudioFileBean();
                      localaudiofilebean.path = item.getFileLocalPath();
                      localaudiofilebean.name = item.getTitle();
                      localaudiofilebean.duration = item.getDuration();
                      localaudiofilebean.size = item.getFileSize();
                      localaudiofilebean.create_time = item.getCreateTime();
                      localaudiofilebean.edit_time = item.getModifiedTime();
                      emitter.onNext(localaudiofilebean);
                  }
                  emitter.onComplete();
              }
          })
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribeWith(new BaseObserver<Object>(AudioImportPresenter2.this.mView) {
                  @Override
                  public void onError(Throwable e) {
                      e.printStackTrace();
                  }

                  @Override
                  public void onNext(Object localAudioFileBean) {
                      if (localAudioFileBean instanceof LocalAudioFileBean) {
                          LocalAudioFileBean info = (LocalAudioFileBean) localAudioFileBean;
                          AudioImportPresenter2.this.mView.showLocalFile(info);
                      }
                  }
              }));
    }

    /**
     * AudioScanner pushes scanned beans straight into this emitter. After it returns, a Boolean
     * true is emitted as an end marker. onNext ignores it because only LocalAudioFileBean values
     * reach the view.
     */
    public void loadSystemAudioFiles(Context context, boolean islimitFile, List<String> list) {
        AudioScanner.finishScan();
        addSubscribe(Observable.create(new ObservableOnSubscribe<Object>() {
              @Override
              public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                  AudioScanner.streamAudioFiles(context, islimitFile, list, emitter);
                  emitter.onNext(true);
                  emitter.onComplete();
              }
          })
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribeWith(new BaseObserver<Object>(AudioImportPresenter2.this.mView) {
                  @Override
                  public void onError(Throwable e) {
                      e.printStackTrace();
                  }

                  @Override
                  public void onNext(Object localAudioFileBean) {
                      if (localAudioFileBean instanceof LocalAudioFileBean) {
                          LocalAudioFileBean info = (LocalAudioFileBean) localAudioFileBean;
                          AudioImportPresenter2.this.mView.showLocalFile(info);
                      }
                  }
              }));
    }

    /**
     * Shows a non-cancelable dialog, which both result callbacks dismiss. It then copies and
     * records the item in the background under folder id with folder name key3.
     */
    public void importFile(Long id, String key3, LocalAudioFileBean item) {
        android.util.Log.e("audio_i", "importFile" + id);
        AudioImportPresenter2.this.mView.showLoadingDialogOfNoCancelable();
        addSubscribe(Observable.create((ObservableOnSubscribe<Object>) emitter -> copyAndInsertFile(item, id, key3, emitter))
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribe(value -> onImportResult(id, value), throwable -> onImportError(throwable)));
    }

    /**
     * Any exception from the copy or the insert only dismisses the dialog and shows a generic
     * failure toast.
     */
    private void onImportError(Throwable throwable) throws Exception {
        AudioImportPresenter2.this.mView.dismissLoadingDialogOfNoCancelable();
        AudioImportPresenter2.this.mView.showToast("执行失败");
    }

    /**
     * Copies one scanned entry into app storage and records it. An empty path means the entry came
     * from a document URI, so it is copied through the document provider instead of by file path.
     * The bean's name is used as the title; the destination name comes from a newly generated id.
     * The stream emits true or false and then completes.
     */
    public static void copyAndInsertLocalBean(LocalAudioFileBean localAudioFileBean, ObservableEmitter emitter) throws Exception {
        // The bean's display name is kept under this variable and later used as the record title.
        String fileid = localAudioFileBean.getName();
        String path = localAudioFileBean.getPath();
        // The extension is taken from the DocumentFile's name when there is no path, and from the
        // path otherwise. Beans from the document-tree scan carry only a uri, so they always take
        // the document branch.
        String type = StringUtils.getAudioExtension(TextUtils.isEmpty(path) ? UriUtils.getDocumentFile(AppContext.getContext(),
              Uri.parse(localAudioFileBean.getUri().toString())).getName() : path);
        String filename = AppStoragePaths.getAppDataDir()+
              AuthCode.encode(AppUtils2.generateUniqueId())+"."+type;
        boolean copySuc;
        if(TextUtils.isEmpty(localAudioFileBean.getPath())) {
            Uri uri = Uri.parse(
                  localAudioFileBean.getUri().toString());
            DocumentFile documentFile = UriUtils.getDocumentFile(AppContext.getContext(), uri);
           copySuc = FileProviderUtils.copyDocumentToFile(AppContext.getContext(),
                  documentFile, new File(filename));
        }else{
            copySuc = FileUtils.copy(path, filename);
        }
        if (copySuc) {
            AudioFileBean audioFileBean = new AudioFileBean();
            audioFileBean.setUserId(AppPrefs.getUserId());
            audioFileBean.setCreateTime(System.currentTimeMillis());
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBean.setTitle(fileid);
            // Here the size is measured on the copy, unlike copyAndInsertFile, which uses the
            // scanned size.
            audioFileBean.setFileSize(FileUtils.getFileLength(filename));
            // Duration is read from the copy just written.
            audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(filename));
            audioFileBean.setUploadCloudStatus(0);
            audioFileBean.setFileName(StringUtils.getFileName(filename));
            audioFileBean.setFileLocalPath(filename);
            audioFileBean.setShowStatus(1);
            // Uses the same fileSource 3 as copyAndInsertFile. No folder is set on this record.
            audioFileBean.setFileSource(3);

            // true is emitted once the copy succeeds, whatever id the insert returns.
            DBAudioFileUtils.insertFile(audioFileBean);
            emitter.onNext(true);
            emitter.onComplete();

        } else {
            emitter.onNext(false);
            emitter.onComplete();
        }
    }

    /**
     * Scans in stages and emits two lists. First it queries the media store. Then, on
     * Android 11 and later, it walks a document tree; on older versions it walks the given scan
     * directories on the file system. The media store results are emitted before the walk starts,
     * and the combined list after it.
     */
    public void scanLocalAudio(Context context, boolean islimitFile, List<ScanPathBean> list) {
        addSubscribe(Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
              @Override
              public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                  // Collects results from every stage. The media store entries stay in it and the
                  // walk appends more, so the final emission holds both.
                  List<LocalAudioFileBean> list_result = new ArrayList<>();

                  //方法作用：访问系统数字媒体数据库
                  ContentResolver resolver = AppContext.getContext().getContentResolver();
                  // The fifth argument of query is the sort order, so IS_MUSIC orders the rows
                  // rather than filtering them. Every audio row is returned with all columns.
                  Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                  String selection = MediaStore.Audio.Media.IS_MUSIC;
                  Cursor cursor = resolver.query(uri, null, null, null, selection);
                  if (cursor != null) {
                      while (cursor.moveToNext()) {
                          LocalAudioFileBean localaudiofilebean = new LocalAudioFileBean();
                          String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                          // A row is kept only when its DATA path still exists on disk, its name
                          // without extension is non-empty, its extension is supported in
                          // AppPrefs, and the size column is above zero.
                          if (FileUtils.isFileExists(path)) {
                              String name = StringUtils.removeExtension(StringUtils.getFileName(path));
                              String type = StringUtils.getAudioExtension(path);
                              if (!StringUtils.isEmpty(name)) {
                                  if (AppPrefs.isAudioFileFormatSupported(type)) {
                                      localaudiofilebean.path = path;
                                      localaudiofilebean.name = name;
                                      // These columns come from MediaStore as stored: DURATION in
                                      // milliseconds, and DATE_ADDED and DATE_MODIFIED in seconds
                                      // since the epoch.
                                      localaudiofilebean.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                                      localaudiofilebean.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                                      localaudiofilebean.create_time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
                                      localaudiofilebean.edit_time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
                                      if (localaudiofilebean.size > 0)
                                          list_result.add(localaudiofilebean);
                                  }
                              }
                          }
                      }
                      cursor.close();
                  }
                  // The view is reached on the main thread: the media store list as a copy
                  // through the observer, since the walk below goes on adding to list_result, and
                  // the progress through a main-thread worker that ends with this scan.
                  emitter.onNext(new ArrayList<>(list_result));
                  Scheduler.Worker mainThread = AndroidSchedulers.mainThread().createWorker();
                  emitter.setDisposable(mainThread);
                  // Starts the progress at 5. The file-system walk below reports only percentages
                  // above 5, so the shown progress never drops below this starting value.
                  mainThread.schedule(() -> AudioImportPresenter2.this.mView.showUploadResult(5, ""));
                  Log.e("TAG", "list总数量=" + list_result.size());

                  // 扫描包含部分文件格式的音频文件
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                      // Android 11 及以上通过文档树遍历 Android/data 目录
                      String permission = DocumentUriUtils.STORAGE_ROOT + "Android/data";
                      // The tree URI is built for the Android/data folder under the storage root,
                      // and the walk starts from that directory's children.
                      Uri audioUri = Uri.parse(DocumentUriUtils.toFileUriString(permission));
                      DocumentFile documentFile = DocumentFile.fromTreeUri(context, audioUri);

                      // Only directories at the top level are queued. Files directly in the root
                      // are never collected.
                      DocumentFile[] listfile = documentFile.listFiles();
                      DocumentFile tempfile = null;
                      LinkedList<DocumentFile> listdir = new LinkedList<>();

                      for (int i = 0; i < listfile.length; i++) {
                          DocumentFile file = listfile[i];
                          if (file.isDirectory()) {
                              listdir.add(file);
                          }
                      }
                      Log.e("TAG", "listdir.size()A:" + listdir.size());
                      // A breadth-first walk: directories are taken from the front of the queue
                      // and matching subdirectories added to the back, so shallower folders are
                      // listed first.
                      while (!listdir.isEmpty()) {
                          tempfile = listdir.removeFirst();
                          Log.e("TAG", "tempfileA:" + tempfile.getName());
                          for (DocumentFile fileWrapper : tempfile.listFiles()) {
                              boolean isContain = false;
                              for (ScanPathBean itembean : list) {
                                  String dirname = DocumentUriUtils.normalizePath(itembean.path);
                                  // A child matches when its URI contains a normalized scan path
                                  // or is contained in one. Ancestors of a scan path therefore
                                  // match too, which lets the walk descend from the root down to
                                  // each configured folder.
                                  if (fileWrapper.getUri().toString().contains(dirname) || dirname.contains(fileWrapper.getUri().toString())) {
                                      isContain = true;
                                      break;
                                  }
                              }
                              // Only matching directories are entered. Files are collected from
                              // every directory the walk visits, whether or not the file itself
                              // matches.
                              if (fileWrapper.isDirectory()) {
                                  if (isContain)
                                      listdir.add(fileWrapper);
                              } else {
                                  String name = StringUtils.removeExtension(StringUtils.getFileName(fileWrapper.getName()));

                                  String type = FileUtils.getFileExtension(com.blankj.utilcode.util.UriUtils.uri2File(fileWrapper.getUri()).getPath());

                                  // With islimitFile, a file needs a non-empty name and a
                                  // supported extension. Without it, every file is taken except
                                  // names ending in .dat or .x3m. These entries carry a uri rather
                                  // than a path.
                                  if (islimitFile) {
                                      if (!StringUtils.isEmpty(name)) {
                                          if (AppPrefs.isAudioFileFormatSupported(type)) {
                                              LocalAudioFileBean localaudiofilebean = new LocalAudioFileBean();
                                              localaudiofilebean.uri = fileWrapper.getUri();
                                              localaudiofilebean.name = name;
                                              localaudiofilebean.duration = FileUtils.getUriDuration(context, fileWrapper.getUri());
                                              localaudiofilebean.size = fileWrapper.length();
                                              list_result.add(localaudiofilebean);
                                          }
                                      }
                                  } else {
                                      if (!fileWrapper.getName().endsWith(".dat")
                                            && !fileWrapper.getName().endsWith(".x3m")) {
                                          LocalAudioFileBean localaudiofilebean = new LocalAudioFileBean();
                                          localaudiofilebean.uri = fileWrapper.getUri();
                                          localaudiofilebean.name = name;
                                          localaudiofilebean.duration = FileUtils.getUriDuration(context, fileWrapper.getUri());
                                          localaudiofilebean.size = fileWrapper.length();
                                          list_result.add(localaudiofilebean);
                                      }
                                  }

                              }
                          }
                      }
                  } else {
                      // First pass: counts directories to get the total for the progress figure.
                      // Second pass: collects files and reports progress against that total.
                      LinkedList<File> listdir = new LinkedList<File>();
                      LinkedList<File> list1 = new LinkedList<File>();
                      int filenum = 0;
                      int filenumall = 0;
                      //先遍历最外层文件
                      for (ScanPathBean itembean : list) {
                          File file = new File(itembean.path);
                          if (FileUtils.isDir(file)) {
                              File[] files = file.listFiles();
                              if (files != null && files.length > 0) {
                                  // Each scan root with a non-empty listing adds one to the total.
                                  // Its subdirectories seed the count queue.
                                  filenumall++;
                                  File[] listfile = file.listFiles();
                                  for (int i = 0; i < listfile.length; i++) {
                                      File f = listfile[i];
                                      if (f.isDirectory()) {
                                          list1.add(f);
                                      }
                                  }
                              }
                          }
                      }
                      //遍历除去最外层文件后的文件
                      while (!list1.isEmpty()) {
                          File f = list1.removeFirst();
                          filenumall++;
                          File[] listfile = f.listFiles();
                          // A directory whose listing is null is skipped in the count.
                          if (listfile == null) continue;
                          for (int i = 0; i < listfile.length; i++) {
                              File file = listfile[i];
                              if (file.isDirectory()) {
                                  list1.add(file);
                              }
                          }
                      }

                      Log.e("TAG", "总数量=" + filenumall);

                      // Each non-empty root counts one unit of progress before its direct files
                      // are read. With filenumall 40, the third root gives 3 / 40 × 100 = 7, which
                      // is posted because it is above 5.
                      for (ScanPathBean itembean : list) {
                          File file = new File(itembean.path);
                          if (FileUtils.isDir(file)) {
                              File[] files = file.listFiles();
                              if (files != null && files.length > 0) {
                                  filenum++;
                                  Log.e("TAG", "单数量=" + filenum);
                                  int percent = (int) ((double) filenum / filenumall * 100);
                                  Log.e("TAG", "经度值=" + percent);
                                  if (percent > 5) {
                                      mainThread.schedule(() -> AudioImportPresenter2.this.mView.showUploadResult(percent, ""));
                                  }
                                  File[] listfile1 = file.listFiles();
                                  for (int i = 0; i < listfile1.length; i++) {
                                      File f = listfile1[i];
                                      if (!f.isDirectory()) {
                                          String name = StringUtils.removeExtension(StringUtils.getFileName(f.getPath()));
                                          String type = StringUtils.getFileExtension(f.getPath());

                                          if (islimitFile) {
                                              if (!StringUtils.isEmpty(name)) {
                                                  if (AppPrefs.isAudioFileFormatSupported(type)) {
                                                      LocalAudioFileBean localaudiofilebean = new LocalAudioFileBean();
                                                      localaudiofilebean.path = f.getPath();
                                                      localaudiofilebean.name = name;
                                                      localaudiofilebean.duration = FileUtils.getFileDuration(context, f);
                                                      localaudiofilebean.size = f.length();
                                                      // Files found directly in a scan root take that
                                                      // root's type. Files found deeper below have no type
                                                      // set.
                                                      localaudiofilebean.type = itembean.type;
                                                      localaudiofilebean.createTime = f.lastModified();
                                                      list_result.add(localaudiofilebean);
                                                  }
                                              }
                                          } else {
                                              // In this branch, a path containing ".dat" anywhere
                                              // is excluded, while ".x3m" is excluded only as a
                                              // suffix.
                                              if (!f.getPath().contains(".dat")
                                                    && !f.getPath().endsWith(".x3m")) {
                                                  LocalAudioFileBean localaudiofilebean = new LocalAudioFileBean();
                                                  localaudiofilebean.path = f.getPath();
                                                  localaudiofilebean.name = name;
                                                  localaudiofilebean.type = itembean.type;
                                                  localaudiofilebean.duration = FileUtils.getFileDuration(context, f);
                                                  localaudiofilebean.size = f.length();
                                                  localaudiofilebean.createTime = f.lastModified();
                                                  list_result.add(localaudiofilebean);
                                              }
                                          }

                                      } else {
                                          // Subdirectories of the roots are queued for the deeper
                                          // walk below.
                                          listdir.add(f);
                                      }
                                  }
                              }
                          }
                      }

                      // The deeper walk keeps counting progress from where the root pass stopped.
                      // An exception ends the walk early, but list_result keeps what was already
                      // found and is still emitted.
                      try {
                          while (!listdir.isEmpty()) {
                              File f = listdir.removeFirst();
                              filenum++;
                              Log.e("TAG", "单数量=" + filenum);
                              int percent = (int) ((double) filenum / filenumall * 100);
                              Log.e("TAG", "经度值=" + percent);
                              if (percent > 5) {
                                  mainThread.schedule(() -> AudioImportPresenter2.this.mView.showUploadResult(percent, ""));
                              }

                              // A null listing from an unreadable directory throws at the loop
                              // below. The catch then ends the remaining walk.
                              File[] listfile = f.listFiles();

                              for (int i = 0; i < listfile.length; i++) {
                                  File file = listfile[i];
                                  if (file.isDirectory()) {
                                      System.out.println("文件夹:" + file.getAbsolutePath());
                                      listdir.add(file);
                                  } else {
                                      System.out.println("文件:" + file.getAbsolutePath());
                                      String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                                      String type = FileUtils.getFileExtension(file.getPath());

                                      if (islimitFile) {
                                          if (!StringUtils.isEmpty(name)) {
                                              if (AppPrefs.isAudioFileFormatSupported(type)) {
                                                  LocalAudioFileBean localaudiofilebean = new LocalAudioFileBean();
                                                  localaudiofilebean.path = file.getPath();
                                                  localaudiofilebean.name = name;
                                                  localaudiofilebean.duration = FileUtils.getFileDuration(context, file);
                                                  localaudiofilebean.size = file.length();
                                                  localaudiofilebean.createTime = file.lastModified();
                                                  list_result.add(localaudiofilebean);
                                              }
                                          }
                                      } else {
                                          if (!file.getPath().contains(".dat")
                                                && !file.getPath().endsWith(".x3m")) {
                                              LocalAudioFileBean localaudiofilebean = new LocalAudioFileBean();
                                              localaudiofilebean.path = file.getPath();
                                              localaudiofilebean.name = name;
                                              localaudiofilebean.duration = FileUtils.getFileDuration(context, file);
                                              localaudiofilebean.size = file.length();
                                              localaudiofilebean.createTime = file.lastModified();
                                              list_result.add(localaudiofilebean);
                                          }
                                      }
                                  }
                              }
                          }
                      } catch (Exception e) {
                          e.printStackTrace();
                          Log.e("TAG", "异常=" + e.toString());

                      }
                  }

                  // The second emission is the full list: the media store entries followed by
                  // everything the walk found. The view gets showLocalFiles for the first list and
                  // again for this one.
                  emitter.onNext(list_result);
                  emitter.onComplete();
              }
          })
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(AudioImportPresenter2.this.mView) {
                  @Override
                  public void onError(Throwable e) {
                      // On failure the view gets an empty list, so it never waits for a result
                      // that will not arrive.
                      AudioImportPresenter2.this.mView.showLocalFiles(new ArrayList<>());
                      e.printStackTrace();
                  }

                  @Override
                  public void onNext(List<LocalAudioFileBean> localAudioFileBeans) {
                      AudioImportPresenter2.this.mView.showLocalFiles(localAudioFileBeans);
                  }
              }));
    }

    /**
     * AudioScanner collects the files on the io thread with the given allowed extensions. The view
     * gets the whole list at once, or an empty list on error.
     */
    public void loadFilteredAudio(Context context, List<String> allowedExtensions) {
        addSubscribe(Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
              @Override
              public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                  List<LocalAudioFileBean> localAudioFileBeans = AudioScanner.collectLocalAudioFiles(context, allowedExtensions);
                  emitter.onNext(localAudioFileBeans);
                  emitter.onComplete();
              }
          })
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(AudioImportPresenter2.this.mView) {
                  @Override
                  public void onError(Throwable e) {
                      AudioImportPresenter2.this.mView.showLocalFiles(new ArrayList<>());
                      e.printStackTrace();
                  }

                  @Override
                  public void onNext(List<LocalAudioFileBean> localAudioFileBeans) {
                      AudioImportPresenter2.this.mView.showLocalFiles(localAudioFileBeans);
                  }
              }));
    }

    /**
     * Fetches temporary STS credentials for the upload. On success the view gets the credentials
     * with the local path, which are the two values uploadAudioFile takes. On error the view
     * returns to its pending state.
     */
    public void getStsAccount(String filepath) {

        AudioImportPresenter2.this.mView.showOrderCode("正在上传音频\n请稍后...");

        addSubscribe(DataManager.getInstance()
              .getStsAccount()
              .compose(RxResponseUtils.singleIoMainTransformer())
              .compose(RxResponseUtils.unwrapResponse())
              .subscribeWith(new BaseObserver<GetStsAccountBean>(null) {
                  @Override
                  public void onError(Throwable e) {
                      super.onError(e);
                      AudioImportPresenter2.this.mView.showUploadPending();
                  }

                  @Override
                  public void onNext(GetStsAccountBean getStsAccountBean) {
                      AudioImportPresenter2.this.mView.showStsCredential(getStsAccountBean, filepath);
                  }
              }));
    }

    @Override
    public void onUploadStart() {
        // Stops any scan in progress, then hands the view the media store audio list from
        // AudioScanner, or an empty list on error.
        AudioScanner.finishScan();
        addSubscribe(Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
              @Override
              public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                  emitter.onNext(AudioScanner.queryMediaStoreAudio());
                  emitter.onComplete();
              }
          })
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(AudioImportPresenter2.this.mView) {
                  @Override
                  public void onError(Throwable e) {
                      AudioImportPresenter2.this.mView.showLocalFiles(new ArrayList<>());
                      e.printStackTrace();
                  }

                  @Override
                  public void onNext(List<LocalAudioFileBean> localAudioFileBeans) {
                      AudioImportPresenter2.this.mView.showLocalFiles(localAudioFileBeans);
                  }
              }));
    }

    public void importFileToLibrary(LocalAudioFileBean localAudioFileBean) {
        addSubscribe(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> copyAndInsertLocalBean(localAudioFileBean, emitter))
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribeWith(new BaseObserver<Boolean>(AudioImportPresenter2.this.mView) {
                  @Override
                  public void onNext(Boolean result) {
                      // The dialog is dismissed on success and on failure. On error it is
                      // dismissed after BaseObserver's handling.
                      AudioImportPresenter2.this.mView.dismissLoadingDialogOfNoCancelable();
                      if (result) {
                          // The two package names shown here get wording that mentions the file
                          // library. Every other package gets the shorter success toast.
                          if (AppContext.getContext().getPackageName()
                                .equals("example.app.speechtotext.record")
                                || AppContext.getContext().getPackageName()
                                .equals("example.app.voicetotext")) {
                              AudioImportPresenter2.this.mView.showToast("已成功导入至文件库");
                          } else
                              AudioImportPresenter2.this.mView.showToast("已成功导入");
                          RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
                          // After success the list is refreshed and the saved folder's id is
                          // passed to showUploadSize.
                          AudioImportPresenter2.this.mView.showUploadSize(AppPrefs.getSaveFolderId());
                      } else {
                          AudioImportPresenter2.this.mView.showToast("执行失败");
                      }
                  }

                  @Override
                  public void onError(Throwable e) {
                      super.onError(e);
                      AudioImportPresenter2.this.mView.dismissLoadingDialogOfNoCancelable();
                  }
              }));
    }

    @Override
    public void onUploadCancel() {
        // requestEachCombined emits one result for both permissions. A grant notifies the view. A
        // denial the user may be asked about again is reported as denied. A denial with no
        // rationale to show, which happens after a "don't ask again" choice, shows a tip
        // explaining the refusal.
        addSubscribe(rxPermissions.requestEachCombined("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribeWith(new BaseObserver<Permission>(AudioImportPresenter2.this.mView) {
                  // An error in the request stream is reported to the view as a denial.
                  @Override
                  public void onError(Throwable e) {
                      super.onError(e);
                      AudioImportPresenter2.this.mView.onPermissionDenied();
                  }

                  @Override
                  public void onNext(Permission permission) {
                      if (permission.granted) {
                          AudioImportPresenter2.this.mView.onPermissionGranted();
                      } else if (permission.shouldShowRequestPermissionRationale) {
                          AudioImportPresenter2.this.mView.onPermissionDenied();
                      } else {
                          AppUtils2.showGoSettingDialog(AudioImportPresenter2.this.mView.getViewContext(),
                                AudioImportPresenter2.this.mView.getViewContext().getResources()
                                      .getString(R.string.permission_refuse_write_and_read));
                      }
                  }
              }));
    }


    /**
     * The arguments reach extractInBackground in the order tempPath, title, rawInPath. So tempPath
     * is the FFmpeg input, title the output that must exist afterward, and rawInPath the record's
     * title. Progress uses tempPath's duration.
     */
    public void extractAccompaniment(String rawInPath, String tempPath, String title) {
        AudioImportPresenter2.this.mView.showWheelProgressDialog(0, "正在提取伴奏，请稍后...");
        MediaInformation mi = FFmpeg.getMediaInformation(tempPath);
        Config.enableStatisticsCallback(statistics -> showExtractProgress(mi, statistics));
        addSubscribe(Observable.create((ObservableOnSubscribe<Integer>) emitter -> extractInBackground(tempPath, title, rawInPath, emitter))
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribe(value -> onExtractResult(value), throwable -> onExtractError(throwable)));
    }

    /**
     * Same truncated percentage formula as the other jobs. For example, 10000 of 40000 shows 25 in
     * the accompaniment dialog.
     */
    private void showExtractProgress(MediaInformation mi, Statistics statistics) {
        android.util.Log.d("TAG", String.format("cur time: %d", statistics.getTime()) +
              "total time: " + mi.getDuration());
        int progress = (int) ((double) statistics.getTime() / (double) mi.getDuration().longValue() * 100);
        AndroidSchedulers.mainThread().scheduleDirect(() -> AudioImportPresenter2.this.mView.showWheelProgressDialog(progress, "正在提取伴奏，请稍后..."));
    }

    /**
     * The arguments reach reverseInBackground in the order tempPath, title, rawInPath. So tempPath
     * is the FFmpeg input, title the output file, and rawInPath the record's title. Progress is
     * measured against tempPath's duration.
     */
    public void startReverseAudio(String rawInPath, String tempPath, String title) {
        AudioImportPresenter2.this.mView.showWheelProgressDialog(0, "正在倒放音频，请稍后...");
        MediaInformation mi = FFmpeg.getMediaInformation(tempPath);
        Config.enableStatisticsCallback(statistics -> showReverseProgress(mi, statistics));
        addSubscribe(Observable.create((ObservableOnSubscribe<Integer>) emitter -> reverseInBackground(tempPath, title, rawInPath, emitter))
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribe(value -> onReverseResult(value), throwable -> onReverseError(throwable)));
    }

    /**
     * Runs the invert-and-downmix command from the first argument into the second. When the second
     * exists afterward, it is recorded under the title given in the third with fileSource 0, and 0
     * is emitted. Otherwise -1 is emitted.
     */
    private void extractInBackground(String outPath, String title, String tempPath, ObservableEmitter emitter) throws Exception {
        int retCode = FFmpeg.execute(FFmpegCommands.invertAndDownmix(outPath, title));
        if (retCode == 0 && FileUtils.isFileExists(title)) {
            addAudioRecord(tempPath, title, 0);
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * After closing the dialog, code 0 shows the saved toast and calls showUploadStart on the
     * view. Any other Integer shows the extraction failure toast.
     */
    private void onExtractResult(Object value) throws Exception {
        AudioImportPresenter2.this.mView.closeWheelProgressDialog();
        if (value instanceof Integer) {
            int resultCode = (int) value;
            if (resultCode == 0) {
                AudioImportPresenter2.this.mView.showToast("提取伴奏成功，已保存至文件列表");
                AudioImportPresenter2.this.mView.showUploadStart();
            } else {
                AudioImportPresenter2.this.mView.showToast("提取伴奏失败");
            }
        }
    }

    private void onExtractError(Throwable throwable) throws Exception {
        AudioImportPresenter2.this.mView.closeWheelProgressDialog();
        AudioImportPresenter2.this.mView.showToast("执行失败");
    }

    private void showReverseProgress(MediaInformation mi, Statistics statistics) {
        android.util.Log.d("TAG", String.format("cur time: %d", statistics.getTime()) +
              "total time: " + mi.getDuration());
        int progress = (int) ((double) statistics.getTime() / (double) mi.getDuration().longValue() * 100);
        AndroidSchedulers.mainThread().scheduleDirect(() -> AudioImportPresenter2.this.mView.showWheelProgressDialog(progress, "正在倒放音频，请稍后..."));
    }

    /**
     * Reverses the first argument into the second. On success the second is recorded, with no
     * title prefix and fileSource 0, under the title given in the third, and 0 is emitted.
     * Otherwise -1 is emitted.
     */
    private void reverseInBackground(String tempPath, String rawInPath, String title, ObservableEmitter emitter) throws Exception {
        int retCode = FFmpeg.execute(FFmpegCommands.reverseAudio(tempPath, rawInPath));
        if (retCode == 0 && FileUtils.isFileExists(rawInPath)) {
            addAudioRecord(title, rawInPath, 0);
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * After closing the dialog, code 0 shows the saved toast and hides the local file list. Any
     * other Integer shows the reversal failure toast.
     */
    private void onReverseResult(Object value) throws Exception {
        AudioImportPresenter2.this.mView.closeWheelProgressDialog();
        if (value instanceof Integer) {
            int resultCode = (int) value;
            if (resultCode == 0) {
                AudioImportPresenter2.this.mView.showToast("倒放音频成功，已保存至文件列表");
                AudioImportPresenter2.this.mView.hideLocalFiles();
            } else {
                AudioImportPresenter2.this.mView.showToast("倒放音频失败");
            }
        }
    }

    private void onReverseError(Throwable throwable) throws Exception {
        AudioImportPresenter2.this.mView.closeWheelProgressDialog();
        AudioImportPresenter2.this.mView.showToast("执行失败");
    }

    /**
     * Creates a voice-text order with a fixed type of 2, then reloads the user detail in the same
     * chain. The success path stores the new detail, posts a user-info refresh, and gives the view
     * the order id saved along the way. Any failure in either request returns the view to its
     * pending state and toasts the error message.
     */
    public void voiceTextOrderAdd(String voiceId) {
        mView.showOrderCode("正在提取文字\n马上就好...");
        // Starts empty and is set inside the flatMap before the user detail request runs. onNext
        // only runs after that request succeeds, so it always reads the id from the response.
        AtomicReference<String> orderIdRef = new AtomicReference<>("");
        addSubscribe(DataManager.getInstance().voiceTextOrderAdd(voiceId, 2)
              .compose(RxResponseUtils.unwrapResponse())
              .flatMap(orderAddBean -> saveOrderIdAndLoadUser(orderIdRef, orderAddBean))
              .compose(RxResponseUtils.singleIoMainTransformer())
              .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                  @Override
                  public void onError(Throwable e) {
                      super.onError(e);
                      AudioImportPresenter2.this.mView.showUploadPending();
                      AudioImportPresenter2.this.mView.showToast(e.getMessage());
                  }

                  @Override
                  public void onNext(UserDetailBean userDetailBean) {
                      UserStore.saveUserDetail(userDetailBean);
                      RxBus.getDefault().post(new UpdataUserInfoEvent());
                      AudioImportPresenter2.this.mView.onVoiceTextOrderAdded(orderIdRef.get());
                  }
              }));
    }
}
