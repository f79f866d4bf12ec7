/*
 * Runs FFmpeg audio jobs (vocal extraction, accompaniment extraction, denoising and format
 * conversion) off the main thread and reports their progress and outcome to the view. It also
 * gates the view's submit action behind the storage permission. Each job has the same shape: a
 * start method shows a progress dialog at 0 and wraps a run method in Observable.create. The run
 * method sets a statistics callback in FFmpeg's process-wide Config that emits Double fractions,
 * executes the command, stores a database record and emits a final Integer or String before
 * completing. A result handler on the main thread then acts on the type of each value.
 */
package app.audio2;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;

import ui.contract.ShareSubmitContract;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.prefs.ConfigManager;

import cn.daltaro.voice.recorder.luyinji.R;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

public class AudioProcessPresenter extends BasePresenter<ShareSubmitContract.View2> implements ShareSubmitContract.Presenter {
    /**
     * Any throwable from the accompaniment stream ends here, including one raised by FFmpeg, the
     * database insert or the view handlers. The dialog is closed through the activity that opened
     * it.
     */
    private void onAccompanimentError(BaseActivity baseActivity, Throwable error) throws Exception {
        baseActivity.closeWheelProgressDialog();
        this.mView.showToast("执行失败");
    }

    /**
     * Emits three kinds of value: Double progress fractions, an Integer failure code (-1 when the
     * source cannot be probed, otherwise FFmpeg's non-zero return code), or the output path as a
     * String on success.
     */
    private void runVocalExtraction(String title, String srcPath, final ObservableEmitter emitter) throws Exception {
        String fileName = "提取人声-" + title;
        String outPath = AppStoragePaths.getExportDir() + fileName + ".mp3";
        // Deleting any earlier output means a rerun for the same title replaces the file instead
        // of meeting an existing one.
        if (app.util.FileUtils.isFileExists(outPath)) {
            app.util.FileUtils.delete(outPath);
        }
        // The probe is needed because the progress callback divides by its duration; a null result
        // stops the job before FFmpeg runs.
        final MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        if (mediaInfo == null) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        // Clears statistics left from an earlier execution so the first progress reports belong to
        // this job.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> AudioProcessPresenter.onVocalProgress(mediaInfo, emitter, statistics));
        // FFmpeg.execute blocks this io thread until the command ends and returns 0 on success.
        int result = FFmpeg.execute(FFmpegCommands.extractVocals(srcPath, outPath));
        if (result != 0) {
            emitter.onNext(result);
            emitter.onComplete();
            return;
        }
        // The record is inserted, and the list refresh is posted, before the path reaches the main
        // thread.
        addAudioFileRecord(outPath);
        emitter.onNext(outPath);
        emitter.onComplete();
    }

    // Progress is the processed time divided by the total duration
    public static void onVocalProgress(MediaInformation mediaInfo, ObservableEmitter emitter, Statistics statistics) {
        // For example, getTime 45000 against a duration of 180000 emits 0.25, which the dialog
        // shows as 25.
        emitter.onNext(Double.valueOf((double) statistics.getTime() / mediaInfo.getDuration().longValue()));
    }

    /**
     * String means success and opens the share target for the new file; Integer means the job
     * stopped; Double is progress.
     */
    private void onVocalResult(BaseActivity baseActivity, Object result) throws Exception {
        if (result instanceof String) {
            baseActivity.closeWheelProgressDialog();
            this.mView.showShareTarget(baseActivity, (String) result);
        } else if (result instanceof Integer) {
            this.mView.closeWheelProgressDialog();
            // 255 is mobile-ffmpeg's return code for a cancelled execution, so a cancel closes the
            // dialog without a failure toast; -1 and other codes do show one.
            if (255 != ((Integer) result).intValue()) {
                this.mView.showToast("该音频提取失败");
            }
        } else if (result instanceof Double) {
            // The cast truncates, so 0.257 becomes 25 percent.
            baseActivity.showWheelProgressDialog((int) (((Double) result).doubleValue() * 100.0d), "正在提取人声,请稍后...");
        }
    }

    private void onVocalError(BaseActivity baseActivity, Throwable error) throws Exception {
        baseActivity.closeWheelProgressDialog();
        this.mView.showToast("执行失败");
    }

    private void onFormatEvent(AudioSwitchFormatEvent audioSwitchFormatEvent) throws Exception {
        // Only events with fromType 1 start a conversion here; this presenter ignores any other
        // value.
        if (audioSwitchFormatEvent.getFromType() == 1) {
            startFormatConversion(audioSwitchFormatEvent.getSrcPath(), audioSwitchFormatEvent.getOutPath(), audioSwitchFormatEvent.getTitle());
        }
    }

    /**
     * Emits the same processed-over-total fraction as the other progress callbacks, consumed by
     * the denoise dialog.
     */
    public static void onDenoiseProgress(MediaInformation mediaInfo, ObservableEmitter emitter, Statistics statistics) {
        new StringBuilder().append(String.format("cur time: %d", Integer.valueOf(statistics.getTime()))).append("total time: ").append(mediaInfo.getDuration());
        emitter.onNext(Double.valueOf((double) statistics.getTime() / mediaInfo.getDuration().longValue()));
    }

    private void runDenoise(String srcPath, String title, final ObservableEmitter emitter) throws Exception {
        String extension = StringUtils.getAudioExtension(srcPath);
        // The output keeps the source extension but gets a generated, encoded name in the app data
        // directory, so the title never becomes part of the path.
        String outPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + extension;
        final MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        Config.enableStatisticsCallback(statistics -> AudioProcessPresenter.onDenoiseProgress(mediaInfo, emitter, statistics));
        int result = FFmpeg.execute(FFmpegCommands.denoiseMp3(srcPath, outPath));
        new StringBuilder().append(result).append("");
        // Success needs both a zero return code and an output file on disk; either failure is
        // reported as -1.
        if (result != 0 || !FileUtils.exists(outPath)) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        // Stored under the title "降噪-" plus the source title, with file source 9; the emitted 0 is
        // what onDenoiseResult treats as success.
        saveAudioRecord("降噪-" + title, outPath, 9);
        emitter.onNext(0);
        emitter.onComplete();
    }

    private void onDenoiseResult(Object result) throws Exception {
        // Only 0 counts as success and also hides the share dialog; any other Integer gets the
        // failure toast.
        if (result instanceof Integer) {
            this.mView.closeWheelProgressDialog();
            if (((Integer) result).intValue() == 0) {
                this.mView.showToast("降噪成功，已保存至文件列表");
                this.mView.hideShareDialog();
                return;
            }
            this.mView.showToast("音频降噪失败");
        } else if (result instanceof Double) {
            this.mView.showWheelProgressDialog((int) (((Double) result).doubleValue() * 100.0d), "正在降噪，请稍后...");
        }
    }

    private void onDenoiseError(Throwable error) throws Exception {
        // Closes the dialog through the view, matching how DenoisingFile opened it.
        this.mView.closeWheelProgressDialog();
        this.mView.showToast("执行失败");
    }

    // Emits -1 when ffmpeg fails, -888008 when the output file is missing and -999999 when the record was not saved
    private void runFormatConversion(final ObservableEmitter emitter, String srcPath, String outPath, String title) throws Exception {
        final MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> AudioProcessPresenter.onFormatProgress(mediaInfo, emitter, statistics));
        // The checks run in order: the FFmpeg return code first, then the presence of the output
        // file, then the database insert.
        if (FFmpeg.execute(FFmpegCommands.singleInputArgs(srcPath, outPath)) != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
        } else if (!app.util.FileUtils.isFileExists(outPath)) {
            emitter.onNext(-888008);
            emitter.onComplete();
        } else {
            // File source 7 marks the record as a conversion; an insert result above 0 is taken as
            // saved and emitted as 1.
            long saveAudioRecord = saveAudioRecord("转格式-" + title, outPath, 7);
            if (saveAudioRecord > 0) {
                emitter.onNext(1);
                emitter.onComplete();
                return;
            }
            emitter.onNext(-999999);
            emitter.onComplete();
        }
    }

    public static void onFormatProgress(MediaInformation mediaInfo, ObservableEmitter emitter, Statistics statistics) {
        emitter.onNext(Double.valueOf((double) statistics.getTime() / mediaInfo.getDuration().longValue()));
    }

    private void onFormatResult(Object result) throws Exception {
        if (result instanceof Integer) {
            this.mView.closeWheelProgressDialog();
            // Only 1 is success; -1, -888008 and -999999 all end with the same failure toast after
            // the dialog closes.
            if (((Integer) result).intValue() == 1) {
                this.mView.showToast("转换成功");
                RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
                this.mView.showShareDone();
                return;
            }
            this.mView.showToast("转格式失败");
        } else if (result instanceof Double) {
            this.mView.showWheelProgressDialog((int) (((Double) result).doubleValue() * 100.0d), "正在转格式...");
        }
    }

    private void onFormatError(Throwable error) throws Exception {
        this.mView.closeWheelProgressDialog();
        this.mView.showToast("执行失败");
    }

    public static void onAccompanimentProgress(MediaInformation mediaInfo, ObservableEmitter emitter, Statistics statistics) {
        emitter.onNext(Double.valueOf((double) statistics.getTime() / mediaInfo.getDuration().longValue()));
    }

    /**
     * Follows the same steps and emitted values as runVocalExtraction, but uses the
     * invertAndDownmix command and the "提取伴奏-" file prefix.
     */
    private void runAccompanimentExtraction(String title, String srcPath, final ObservableEmitter emitter) throws Exception {
        String fileName = "提取伴奏-" + title;
        String outPath = AppStoragePaths.getExportDir() + fileName + ".mp3";
        if (app.util.FileUtils.isFileExists(outPath)) {
            app.util.FileUtils.delete(outPath);
        }
        final MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        if (mediaInfo == null) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> AudioProcessPresenter.onAccompanimentProgress(mediaInfo, emitter, statistics));
        int result = FFmpeg.execute(FFmpegCommands.invertAndDownmix(srcPath, outPath));
        if (result != 0) {
            emitter.onNext(result);
            emitter.onComplete();
            return;
        }
        addAudioFileRecord(outPath);
        emitter.onNext(outPath);
        emitter.onComplete();
    }

    private void onAccompanimentResult(BaseActivity baseActivity, Object result) throws Exception {
        // Handled like onVocalResult: a path opens sharing, 255 closes silently, other codes toast
        // and a Double updates the activity's dialog.
        if (result instanceof String) {
            baseActivity.closeWheelProgressDialog();
            this.mView.showShareTarget(baseActivity, (String) result);
        } else if (result instanceof Integer) {
            this.mView.closeWheelProgressDialog();
            if (255 != ((Integer) result).intValue()) {
                this.mView.showToast("该音频提取失败");
            }
        } else if (result instanceof Double) {
            baseActivity.showWheelProgressDialog((int) (((Double) result).doubleValue() * 100.0d), "正在提取伴奏,请稍后...");
        }
    }

    /**
     * Confirming the explanation dialog moves on to the system storage request for the same view.
     */
    private void onPermissionDialogConfirmed(View view) {
        requestWritePermission(view);
    }

    public void DenoisingFile(String title, String srcPath, String extra) {
        // The dialog is shown at 0 before subscribing, so it appears even before FFmpeg sends its
        // first statistics.
        this.mView.showWheelProgressDialog(0, "正在降噪，请稍后...");
        addSubscribe(Observable.create(emitter -> AudioProcessPresenter.this.runDenoise(srcPath, title, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> AudioProcessPresenter.this.onDenoiseResult(result),
                        error -> AudioProcessPresenter.this.onDenoiseError(error)));
    }

    /**
     * Called from attachView. Each call adds another subscription, so calling it twice would start
     * two conversions for each event.
     */
    public final void subscribeFormatEvents() {
        addSubscribe(RxBus.getDefault()
                .toObservable(AudioSwitchFormatEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> AudioProcessPresenter.this.onFormatEvent(event)));
    }

    public void requestWritePermission(final View view) {
        // requestEach emits one Permission result for the single requested permission, switched to
        // the main thread by the transformer.
        addSubscribe(rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // The explanation dialog may still be open when the system answer arrives,
                        // so it is closed before any follow-up UI.
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        if (permission.granted) {
                            mView.showSubmit(view);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // A plain refusal only records the flag; checkPermissionAndShowDialog
                            // later reads it to skip straight to the settings prompt.
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            // Without rationale the request cannot be shown again, so the user is
                            // sent to the system settings instead.
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        }
                    }
                }));
    }

    /**
     * Created lazily by checkPermissionAndShowDialog and reused after that; requestWritePermission
     * dismisses it.
     */
    public PermissionApplyDialog tipDialog;

    /**
     * Used by both extraction jobs: title and file name both come from the path, duration comes in
     * seconds from MediaUtils, and no file source is set. The record goes into the current folder,
     * and a list refresh is posted after the insert.
     */
    public AudioFileBean addAudioFileRecord(String path) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(StringUtils.getFileName(path));
        audioFileBean.setFileSize(app.util.FileUtils.getFileLength(path));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(path));
        audioFileBean.setFileName(StringUtils.getFileName(path));
        audioFileBean.setFileLocalPath(path);
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setShowStatus(1);
        DBAudioFileUtils.insertFile(audioFileBean);
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return audioFileBean;
    }

    /**
     * Used by denoise and conversion. It takes an explicit title and source code, resets the
     * upload, text and cloud fields, and returns insertFile's result, which runFormatConversion
     * requires to be above 0.
     */
    public final long saveAudioRecord(String title, String path, int fileSource) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(title);
        audioFileBean.setFileSize(app.util.FileUtils.getFileLength(path));
        audioFileBean.setDuration(AudioDurationUtils.getDuration(path));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(path));
        audioFileBean.setFileLocalPath(path);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(fileSource);
        long insertFile = DBAudioFileUtils.insertFile(audioFileBean);
        // The record is stored under the current folder, while the folder switch event carries the
        // saved-folder id and name from AppPrefs.
        RxBus.getDefault().post(new FolderSwitchEvent(AppPrefs.getSaveFolderId(), AppPrefs.getSaveFolderName()));
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return insertFile;
    }

    public void checkPermissionAndShowDialog(final View view) {
        boolean booleanValue = ((Boolean) ConfigManager.getPref("is_refuse_write_permission", Boolean.FALSE)).booleanValue();
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE"));
        // If read access is missing and a write refusal was recorded before, the user is sent to
        // settings instead of seeing the explanation dialog again.
        if (!rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE") && booleanValue) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        if (tipDialog == null) {
            tipDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }
        // The listener is replaced on every call so the reused dialog confirms for the view passed
        // this time.
        tipDialog.setOnDialogClickListener(() -> AudioProcessPresenter.this.onPermissionDialogConfirmed(view));
        tipDialog.show();
    }

    public void onActionClick(View view) {
        // With storage permission already held the submit action runs at once; otherwise the
        // permission flow decides whether it runs.
        if (PermissionDefinitions.hasStoragePermission()) {
            this.mView.showSubmit(view);
        } else {
            checkPermissionAndShowDialog(view);
        }
    }

    @Override
    public void attachView(ShareSubmitContract.View2 view2) {
        super.attachView(view2);
        // Subscribing after super.attachView means mView is set before any format event reaches a
        // handler.
        subscribeFormatEvents();
    }

    public void startFormatConversion(final String srcPath, final String outPath, final String title) {
        this.mView.showWheelProgressDialog(0, "正在转格式...");
        // Runs on the io scheduler with results delivered on the main thread, and is tracked
        // through addSubscribe like the other jobs.
        addSubscribe(Observable.create(emitter -> AudioProcessPresenter.this.runFormatConversion(emitter, srcPath, outPath, title))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> AudioProcessPresenter.this.onFormatResult(result),
                        error -> AudioProcessPresenter.this.onFormatError(error)));
    }

    public void startAccompanimentExtraction(final BaseActivity baseActivity, final String srcPath, final String title) {
        // This dialog belongs to the activity rather than the view, and the vocal and
        // accompaniment handlers update it through baseActivity.
        baseActivity.showWheelProgressDialog(0, "正在提取伴奏,请稍后...");
        addSubscribe(Observable.create(emitter -> AudioProcessPresenter.this.runAccompanimentExtraction(title, srcPath, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(result -> AudioProcessPresenter.this.onAccompanimentResult(baseActivity, result),
                        error -> AudioProcessPresenter.this.onAccompanimentError(baseActivity, error)));
    }

    public void startVocalExtraction(final BaseActivity baseActivity, final String srcPath, final String title) {
        baseActivity.showWheelProgressDialog(0, "正在提取人声,请稍后...");
        new StringBuilder().append("srcFile:").append(srcPath);
        // Uses the shared io-to-main transformer, so runVocalExtraction's blocking FFmpeg call
        // stays off the main thread.
        addSubscribe(Observable.create(emitter -> AudioProcessPresenter.this.runVocalExtraction(title, srcPath, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(result -> AudioProcessPresenter.this.onVocalResult(baseActivity, result),
                        error -> AudioProcessPresenter.this.onVocalError(baseActivity, error)));
    }
}
