/*
 * Imports audio into the app's library in three ways: copying a file, extracting its audio to MP3,
 * or re-encoding it to a 16000-rate MP3. Each way runs as an RxJava observable on an I/O thread
 * and delivers results on the main thread. Each worker stores an AudioFileBean row and hands the
 * new id back through an atomic holder made by its start method, because the emitter carries only
 * a status code, a progress fraction or a path. FFmpeg progress arrives through the statistics
 * callback as a Double that the result handlers turn into a percentage on the wheel dialog. Most
 * outcomes also send an import analytics event, and the externally set userCancelled flag picks
 * the failure message for some of them.
 */
package app.audio2;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;
import com.blankj.utilcode.util.ConvertUtils;
import com.umeng.analytics.MobclickAgent;

import app.events.ErrorCodeHandler;
import app.events.EventKeys;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import com.tbruyelle.rxpermissions2.Permission;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import ui.contract.FileActionContract;

import cn.daltaro.voice.recorder.luyinji.R;

public class ImportAudioPresenter extends BasePresenter<FileActionContract.View2> implements FileActionContract.Presenter {

    /**
     * Read only when extraction fails, or when an amr conversion fails, to tell a user cancel
     * apart from an FFmpeg error in the analytics message. Nothing in this class resets it to
     * false.
     */
    public boolean userCancelled = false;

    /**
     * fileTitle is passed where importFile expects the source path. fileExtension may be empty, in
     * which case importFile takes the extension from that path.
     */
    @Override
    public void onRenameRequested(String fileTitle, String fileExtension) {
        // Filled on the worker thread before the single code is emitted, so onImportSuccess reads
        // it after the insert has run.
        AtomicReference<Long> insertId = new AtomicReference<>();
        mView.showLoadingDialog();
        // The worker either emits one code and completes or throws when the copy fails, so exactly
        // one of onImportSuccess or onImportError runs.
        addSubscribe(Observable.<Integer>create(emitter ->
                this.importFile(fileExtension, fileTitle, insertId, emitter)).compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(code -> this.onImportSuccess(insertId, code), throwable ->
                        this.onImportError(fileTitle, fileExtension, throwable)));
    }

    /**
     * Opens the wheel dialog at 0 first. The worker then sends Double progress fractions, followed
     * by 1 on success or -1 on an FFmpeg failure, all handled by onExtractResult.
     */
    public void startExtractAudio(String filePath, String title) {
        mView.showWheelProgressDialog(0, "正在提取音频,请稍后...");
        AtomicLong insertId = new AtomicLong();
        addSubscribe(Observable.<Object>create(emitter ->
                this.extractAudioToMp3(filePath, insertId, title, emitter)).compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(result -> this.onExtractResult(insertId, filePath, result),
                        throwable -> this.onExtractError(filePath, throwable)));
    }
    //第三方统计 Um_Event_ImportFileParameters
    private void onExtractError(String filePath, Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
        MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                "Um_Key_Typelength", TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)) + "",
                "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2),
                "Um_Key_TypeFormat", StringUtils.getFileExtension(filePath),
                "Um_Key_TypeImportStatus", "失败",
                "Um_Key_TypeErrorMessage", "捕获错误：" + throwable.getMessage()
        ));
    }

    /**
     * Dispatches on the emitted type. An Integer is the final code, where 1 shows the stored
     * record and any other value is a failure. A Double is a progress fraction, and anything else
     * is treated as a failure.
     */
    private void onExtractResult(AtomicLong insertId, String filePath, Object result) throws Exception {
        if (result instanceof Integer) {
            mView.closeWheelProgressDialog();
            int code = (Integer) result;
            if (code == 1) {
                mView.showDuration(insertId.get());
            } else {
                mView.showToast("提取音频失败");
                // A cancel gets its own analytics message, so it is not counted as an FFmpeg exit
                // code such as -1.
                if (!userCancelled) {
                    mView.showToast("提取音频失败");
                    //第三方统计 Um_Event_ImportFileParameters
                    MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                            "Um_Key_Typelength", TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)) + "",
                            "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2),
                            "Um_Key_TypeFormat", StringUtils.getFileExtension(filePath),
                            "Um_Key_TypeImportStatus", "失败",
                            "Um_Key_TypeErrorMessage", "ffmpeg错误：" + code));
                } else {
                    //第三方统计 Um_Event_ImportFileParameters
                    MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                            "Um_Key_Typelength", TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)) + ""//时长
                            , "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2)//大小
                            , "Um_Key_TypeFormat", StringUtils.getFileExtension(filePath)//格式
                            , "Um_Key_TypeImportStatus", "失败"//导入状态
                            , "Um_Key_TypeErrorMessage", "用户取消视频提取音频_取消视频导入"));//错误状态
                }
            }
        } else if (result instanceof Double) {
            // Truncates the fraction to a whole percentage, e.g. 0.456 becomes 45.
            int progress = (int) ((Double) result * 100);
            mView.showWheelProgressDialog(progress, "正在提取音频,请稍后...");
        } else {
            mView.closeWheelProgressDialog();
            mView.showToast("提取音频失败");
        }
    }

    //进度 = 已处理时长 / 总时长
    public static void reportExtractProgress(MediaInformation mediaInfo, ObservableEmitter<Object> emitter, Statistics statistics) {
        // Example: 30000 done of 60000 total gives 0.5, which onExtractResult shows as 50.
        emitter.onNext((double) statistics.getTime() / mediaInfo.getDuration());
    }

    private void extractAudioToMp3(String filePath, AtomicLong insertId, String fileTitle, ObservableEmitter<Object> emitter) throws Exception {
        // Media info is read before the callback is registered because each progress ratio needs
        // its total duration.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(filePath);
        // Statistics are reset first so counters from an earlier FFmpeg run do not enter this
        // ratio. The callback registered next replaces whatever one was set before.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> reportExtractProgress(mediaInfo, emitter, statistics));
        // The output name comes from a freshly generated, encoded id, not from the source name.
        String desPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".mp3";
        int ret = FFmpeg.execute(FFmpegCommands.convertToFormat(filePath, desPath, "mp3"));
        // Any non-zero FFmpeg return is reported as -1, and no row is inserted.
        if (ret != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        // The id is stored before 1 is emitted, so onExtractResult can read it. fileTitle becomes
        // the record title.
        insertId.set(insertAudioRecord(desPath, fileTitle));
        emitter.onNext(1);
        emitter.onComplete();
    }

    /**
     * Builds a visible, not-yet-uploaded record in the current folder for the file at desPath and
     * returns its database id. The second argument is used only in the title, after the import
     * prefix. Size and duration are measured on desPath, so the file must be fully written before
     * this is called.
     */
    public long insertAudioRecord(String desPath, String filePath) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setFolderName(AppPrefs.getCurFolderName());
        bean.setFolderId(AppPrefs.getCurFolderId());
        bean.setShowStatus(1);
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle("导入-" + filePath);
        bean.setFileSize(app.util.FileUtils.getFileLength(desPath)); //文件大小
        bean.setDuration(MediaUtils.getAudioDurationSeconds(desPath)); //申明个字段去存储文件时长
        bean.setUploadCloudStatus(0);
        bean.setFileName(StringUtils.getFileName(desPath));
        bean.setFileLocalPath(desPath);

        return DBAudioFileUtils.insertFile(bean);
    }

    /**
     * Throws when the copy fails, so nothing is stored and the error path runs. Otherwise it emits
     * 1, and insertId stays null if the insert threw, so callers cannot rely on the code alone.
     */
    private void importFile(String fileExtension, String filePath, AtomicReference<Long> insertId,
                            ObservableEmitter<Integer> emitter) throws Exception {
        String fileName = AppUtils2.generateUniqueId();
        // An empty or null extension falls back to the one in the path, e.g. "" with /music/a.m4a
        // gives m4a.
        String extension = TextUtils.isEmpty(fileExtension) ? StringUtils.getFileExtension(filePath) : fileExtension;
        // The destination is app data dir + encoded unique id + "." + extension, so the stored
        // name carries nothing of the source name.
        String desPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(fileName) + "." + extension;
        if (app.util.FileUtils.copy(filePath, desPath)) {
            // Duration here, and size below, are read from the source file rather than the copy.
            int duration = AudioDurationUtils.getDuration(filePath);
            try {
                AudioFileBean bean = new AudioFileBean();
                bean.setUserId(AppPrefs.getUserId());
                bean.setCreateTime(System.currentTimeMillis());
                bean.setModifiedTime(System.currentTimeMillis());
                bean.setTitle("导入-" + StringUtils.removeExtension(StringUtils.getFileName(filePath)));
                bean.setFileSize(FileUtils.getFileSize(filePath)); //文件大小
                bean.setDuration(duration); //申明个字段去存储文件时长
                bean.setFolderName(AppPrefs.getCurFolderName());
                bean.setFolderId(AppPrefs.getCurFolderId());
                bean.setUploadCloudStatus(0);
                bean.setShowStatus(1);
                bean.setFileName(StringUtils.getFileName(desPath));
                bean.setFileLocalPath(desPath);
                // Source tag 3 is also used by convertFormat; insertAudioRecord sets no source.
                bean.setFileSource(3);
                // The id is set before analytics, so if the analytics call throws, the row is
                // still stored and the id is non-null.
                insertId.set(DBAudioFileUtils.insertFile(bean));
                //第三方统计 Um_Event_ImportFileParameters
                MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                        "Um_Key_Typelength", TimeFormatUtils.formatDuration(duration) + "",
                        "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(bean.getFileSize(), 2),
                        "Um_Key_TypeFormat", fileExtension,
                        "Um_Key_TypeImportStatus", "成功",
                        "Um_Key_TypeErrorMessage", "无"));

            } catch (Exception e) {
                e.printStackTrace();
                mView.showToast("执行失败catch：" + e.getMessage());
                //第三方统计 Um_Event_ImportFileParameters
                MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                        "Um_Key_Typelength", TimeFormatUtils.formatDuration(duration) + "",
                        "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2),
                        "Um_Key_TypeFormat", fileExtension,
                        "Um_Key_TypeImportStatus", "失败",
                        "Um_Key_TypeErrorMessage", "捕获错误：" + e.getMessage()));
            }
        } else {
            // Throwing instead of emitting routes the copy failure to onImportError with this
            // message.
            throw new Exception("复制文件失败");
        }
        // Reached after a successful insert and after a caught failure alike, so the emitted code
        // is always 1.
        emitter.onNext(1);
        emitter.onComplete();
    }

    /**
     * The code is ignored; success is shown whenever importFile completes without throwing.
     */
    private void onImportSuccess(AtomicReference<Long> insertId, Object o) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("导入成功");
        // May pass null when the insert threw.
        mView.showDuration(insertId.get());
    }

    /**
     * fileTitle is measured as a path here, matching how onRenameRequested passes it into
     * importFile.
     */
    private void onImportError(String fileTitle, String fileExtension, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        mView.dismissLoadingDialog();
        mView.showToast("执行失败：" + throwable.getMessage());
        //第三方统计 Um_Event_ImportFileParameters
        MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                "Um_Key_Typelength", TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(fileTitle)) + "",
                "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(fileTitle), 2),
                "Um_Key_TypeFormat", fileExtension,
                "Um_Key_TypeImportStatus", "失败",
                "Um_Key_TypeErrorMessage", "捕获错误error：" + throwable.getMessage()));
    }

    /**
     * mode only changes the analytics texts: 1 labels a format conversion, any other value a
     * repair. The worker emits Double progress, -1 on FFmpeg failure, or the output path as a
     * String.
     */
    public void startConvertFormat(String filePath, int mode) {
        mView.showWheelProgressDialog(0, "正在处理音频");
        AtomicReference<Long> insertId = new AtomicReference<>();
        addSubscribe(Observable.<Object>create(emitter ->
                this.convertFormat(filePath, insertId, mode, emitter)).compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(result -> this.onConvertResult(insertId, filePath, result),
                        throwable -> this.onConvertError(filePath, throwable)));
    }

    /**
     * Runs when convertFormat throws, e.g. while reading media info. Analytics are measured on the
     * source file.
     */
    private void onConvertError(String filePath, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
        //第三方统计 Um_Event_ImportFileParameters
        MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                "Um_Key_Typelength", TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)) + "",
                "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(app.util.FileUtils.getFileLength(filePath), 2),
                "Um_Key_TypeFormat", StringUtils.getFileExtension(filePath),
                "Um_Key_TypeImportStatus", "失败",
                "Um_Key_TypeErrorMessage", "执行失败：" + throwable.getMessage()));
    }

    /**
     * A String is the output path: the dialog closes and the record is shown only when that file
     * exists.
     */
    private void onConvertResult(AtomicReference<Long> insertId, String filePath, Object result) throws Exception {
        if (result instanceof String) {
            if (app.util.FileUtils.isFileExists((String) result)) {
                mView.closeWheelProgressDialog();
                mView.showToast("导入成功");
                // insertId is null here if the database insert threw inside convertFormat.
                mView.showDuration(insertId.get());
            }
        } else if (result instanceof Integer) {
            // Any Integer is final, so the dialog closes before the code is checked; convertFormat
            // emits only -1.
            mView.closeWheelProgressDialog();
            int code = (Integer) result;
            if (code == -1) {
                // Only amr sources are reported as failures. For other formats, the source path is
                // handed back to the view through showFileTitle.
                if (StringUtils.getFileExtension(filePath).equals("amr")) {
                    mView.showToast("转写失败");
                    if (!userCancelled) {
                        mView.showToast("提取音频失败");

                        //第三方统计 Um_Event_ImportFileParameters
                        MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                                "Um_Key_Typelength", TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)) + "",
                                "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2),
                                "Um_Key_TypeFormat", StringUtils.getFileExtension(filePath),
                                "Um_Key_TypeImportStatus", "失败",
                                "Um_Key_TypeErrorMessage", "ffmpeg错误：" + code));
                    } else {
                        //第三方统计 Um_Event_ImportFileParameters
                        MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                                "Um_Key_Typelength", TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)) + ""//时长
                                , "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2)//大小
                                , "Um_Key_TypeFormat", StringUtils.getFileExtension(filePath)//格式
                                , "Um_Key_TypeImportStatus", "失败"//导入状态
                                , "Um_Key_TypeErrorMessage", "用户取消视频提取音频_取消视频导入"));//错误状态
                    }
                } else {
                    mView.showFileTitle(filePath);
                }
            }
        } else if (result instanceof Double) {
            double progress = (Double) result;
            // Same scaling as extraction, e.g. 0.25 shows as 25.
            mView.showWheelProgressDialog((int) (progress * 100), "正在处理音频");
        } else {
            // Any other type goes to the shared error-code handler with a fixed code.
            ErrorCodeHandler.handle(-999999);
        }
    }

    private void convertFormat(String filePath, AtomicReference<Long> insertId, int mode,
                               ObservableEmitter<Object> emitter) throws Exception {
        // The total duration is captured once for the progress callback registered below.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(filePath);
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> reportConvertProgress(mediaInfo, emitter, statistics));

        // The name derives from the source: /sdcard/a.wav becomes the conversion prefix + "a.mp3"
        // in the audio dir, so converting the same source again targets the same file.
        String desName = "转格式-" + StringUtils.removeExtension(StringUtils.getFileName(filePath));
        String desPath = AppStoragePaths.getAudioDir() + desName + ".mp3";
        // Deleting earlier output first keeps the existence check below from finding a stale file
        // from a previous run.
        app.util.FileUtils.delete(desPath);
        // The command is given a 16000 rate. A non-zero return emits -1 and stores nothing.
        int ret = FFmpeg.execute(FFmpegCommands.resampleMono(filePath, desPath, 16000));
        if (ret != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }

        // If FFmpeg returned 0 but no file exists, nothing is stored. The path is still emitted,
        // and onConvertResult then ignores it.
        if (app.util.FileUtils.isFileExists(desPath)) {
            try {
                int duration = AudioDurationUtils.getDuration(desPath);
                AudioFileBean bean = new AudioFileBean();
                bean.setUserId(AppPrefs.getUserId());
                bean.setCreateTime(System.currentTimeMillis());
                bean.setModifiedTime(System.currentTimeMillis());
                // The import prefix is added to the already prefixed output name. Size and
                // duration come from the MP3, not the source.
                bean.setTitle("导入-" + StringUtils.removeExtension(StringUtils.getFileName(desPath)));
                bean.setFileSize(FileUtils.getFileSize(desPath)); //文件大小
                bean.setDuration(duration); //申明个字段去存储文件时长
                bean.setFolderName(AppPrefs.getCurFolderName());
                bean.setFolderId(AppPrefs.getCurFolderId());
                bean.setUploadCloudStatus(0);
                bean.setShowStatus(1);
                bean.setFileName(StringUtils.getFileName(desPath));
                bean.setFileLocalPath(desPath);
                bean.setFileSource(3);
                insertId.set(DBAudioFileUtils.insertFile(bean));
                //第三方统计 Um_Event_ImportFileParameters
                MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                        "Um_Key_Typelength", TimeFormatUtils.formatDuration(duration) + "",
                        "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(bean.getFileSize(), 2),
                        "Um_Key_TypeFormat", StringUtils.getFileExtension(desPath),
                        "Um_Key_TypeImportStatus", mode == 1 ? "成功" : "修复成功",
                        "Um_Key_TypeErrorMessage", "无"));
            } catch (Exception e) {
                // The output path is still emitted below after this catch. insertId stays null if
                // the insert itself threw.
                e.printStackTrace();
                mView.showToast("执行失败catch：" + e.getMessage());
                //第三方统计 Um_Event_ImportFileParameters
                MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                        "Um_Key_Typelength", TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)) + "",
                        "Um_Key_TypeSize", ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2),
                        "Um_Key_TypeFormat", StringUtils.getFileExtension(filePath),
                        "Um_Key_TypeImportStatus", "失败",
                        "Um_Key_TypeErrorMessage", mode == 1 ? "用户取消转格式_取消转格式导入" : "用户取消修复_取消修复导入"));
            }
        }

        emitter.onNext(desPath);
        emitter.onComplete();
    }

    //进度 = 已处理时长 / 总时长
    public static void reportConvertProgress(MediaInformation mediaInfo, ObservableEmitter<Object> emitter, Statistics statistics) {
        // Same ratio as reportExtractProgress, feeding the Double branch of onConvertResult.
        emitter.onNext((double) statistics.getTime() / mediaInfo.getDuration());
    }

    public void checkStoragePermission(View view) {
        // requestEachCombined emits one Permission for both storage permissions, granted only when
        // both are granted.
        addSubscribe(rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onNext(Permission permissionResult) {
                        // Granted opens the popup at view. A denial that can be asked again shows
                        // the action sheet. A permanent denial sends the user to the app settings.
                        if (permissionResult.granted) {
                            mView.showPopupAnchor(view);
                        } else if (permissionResult.shouldShowRequestPermissionRationale) {
                            mView.showActionSheet(view);
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also falls back to the action sheet after the base
                        // observer's handling.
                        super.onError(e);
                        mView.showActionSheet(view);
                    }
                }));
    }

    public void setUserCancelled(boolean b) {
        // Must be set before the worker reports its failure code, since the result handlers read
        // it at that point.
        userCancelled = b;
    }
}
