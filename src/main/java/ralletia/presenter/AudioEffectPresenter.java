/*
 * Runs FFmpeg jobs on one input file (reverse, accompaniment extraction, format conversion,
 * denoise), reports their progress to the view, saves a finished output as a new database record,
 * and lists local audio for the view. Each job follows the same path. The public entry shows a
 * progress dialog at 0, reads the input's media information and registers an FFmpeg statistics
 * callback. It then subscribes to an Observable whose task runs FFmpeg and emits 0 or -1. Result
 * and error handlers close the dialog and toast. attachView also subscribes to two RxBus edit-text
 * events and forwards them to the view.
 */
package ralletia.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu.EditTextCloseEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu.EditTextStrEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;

import app.contract.AudioEffectContract;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.session.AppPrefs;

import app.util.AudioDurationUtils;
import app.util.AudioScanner;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

public class AudioEffectPresenter extends BasePresenter<AudioEffectContract.View> implements AudioEffectContract.Presenter {
    @Override
    public void attachView(AudioEffectContract.View view) {
        // super.attachView runs first so the base class has the view before the subscriptions
        // below are made; their handlers call mView.
        super.attachView(view);
        subscribeEditEvents();
    }

    /**
     * Both streams are observed on the Android main thread, so the view callbacks below run there;
     * addSubscribe keeps each subscription with the presenter.
     */
    public void subscribeEditEvents() {
        addSubscribe(RxBus.getInstance().toObservable(EditTextStrEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEditTextChanged));
        addSubscribe(RxBus.getInstance().toObservable(EditTextCloseEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEditTextClosed));
    }

    private void onEditTextClosed(EditTextCloseEvent editTextCloseEvent) throws Exception {
        mView.onEditTextClose();
    }

    private void onEditTextChanged(EditTextStrEvent editTextStrEvent) throws Exception {
        mView.onEditTextStr(editTextStrEvent.getStr());
    }

    @Override
    public void loadLocalAudioFiles() {
        // The source emits one list and completes; BaseObserver is given mView and the failure
        // message, and only onNext is overridden to pass the list to the view.
        addSubscribe(Observable.create(AudioEffectPresenter::fetchLocalAudioFiles)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(mView, "手机存储卡上音频获取失败") {
                    @Override
                    public void onNext(List<LocalAudioFileBean> localAudioFileBeans) {
                        AudioEffectPresenter.this.mView.showLocalAudioFiles(localAudioFileBeans);
                    }
                }));
    }

    /**
     * An exception thrown by the MediaStore query propagates out of Observable.create and reaches
     * the observer's onError instead of onNext.
     */
    public static void fetchLocalAudioFiles(ObservableEmitter<List<LocalAudioFileBean>> e) throws Exception {
        List<LocalAudioFileBean> audioFiles = AudioScanner.queryMediaStoreAudio();
        e.onNext(audioFiles);
        e.onComplete();
    }

    @Override
    public void reverseAudio(String title, String inputPath, String outputPath) {
        // The dialog starts at 0 before any work so the user sees it while media information is
        // read on the calling thread.
        mView.showWheelProgressDialog(0, "正在倒放音频，请稍后...");
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        // The statistics callback is registered before the job is subscribed so FFmpeg progress
        // during execute reaches onReverseProgress; it captures this input's mediaInfo so progress
        // is measured against this file's duration.
        Config.enableStatisticsCallback(statistics -> onReverseProgress(mediaInfo, statistics));
        addSubscribe(Observable.create(e -> reverseAudioTask(inputPath, outputPath, title, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onReverseResult,this::onReverseError));
    }

    /**
     * 执行提取伴奏任务
     */
    private void extractAccompanimentTask(String inputPath, String outputPath, String title, ObservableEmitter e) throws Exception {
        // Success needs both an FFmpeg exit code of 0 and a valid output file; anything else emits
        // -1, and both branches complete the stream so the handler fires once.
        String[] command = FFmpegCommands.invertAndDownmix(inputPath, outputPath);
        int result = FFmpeg.execute(command);
        if (result == 0 && FileUtils.isValidFile(outputPath)) {
            // The record is saved inside the task, before 0 is emitted, so the list entry exists
            // by the time the view is told of success.
            saveProcessedFile(title, outputPath);
            e.onNext(0);
            e.onComplete();
        } else {
            e.onNext(-1);
            e.onComplete();
        }
    }

    /**
     * 处理提取伴奏任务的结果
     */
    private void onAccompanimentResult(Object o) throws Exception {
        // The dialog is closed on every result; only Integer values produce a toast, 0 meaning
        // success and any other value failure.
        mView.closeWheelProgressDialog();
        if (o instanceof Integer) {
            if ((int) o == 0) {
                mView.showToast("提取伴奏成功，已保存至文件列表");
                mView.onExtractAccompanimentSuccess();
            } else {
                mView.showToast("提取伴奏失败");
            }
        }
    }

    /**
     * 处理提取伴奏任务的错误
     */
    private void onAccompanimentError(Throwable throwable) throws Exception {
        // Reached when the task throws, for example from FFmpeg or the database insert, rather
        // than emitting -1.
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    private void onAccompanimentProgress(MediaInformation mediaInfo, Statistics statistics) {
        String info = String.format("cur time: %d", statistics.getTime()) +
                "total time: " + mediaInfo.getDuration();
        // Progress is elapsed time over total duration as a whole percent, e.g. time 30000 and
        // duration 120000 give 0.25 × 100 = 25.
        int progress = (int) ((statistics.getTime() * 1.0 / mediaInfo.getDuration()) * 100d);
        // The statistics callback is invoked by FFmpeg, so the dialog update is posted to the
        // Android main thread instead of touching the view directly.
        AndroidSchedulers.mainThread().scheduleDirect(() -> mView.showWheelProgressDialog(progress, "正在提取伴奏，请稍后..."));
    }

    @Override
    public void extractAccompaniment(String title, String inputPath, String outputPath) {
        // Same sequence as reverseAudio; title becomes the saved record's title.
        mView.showWheelProgressDialog(0, "正在提取伴奏，请稍后...");
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        Config.enableStatisticsCallback(statistics -> onAccompanimentProgress(mediaInfo, statistics));
        addSubscribe(Observable.create(e -> extractAccompanimentTask(inputPath, outputPath,title, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onAccompanimentResult, this::onAccompanimentError));
    }

    private void onFormatProgress(MediaInformation mediaInfo, Statistics statistics) {
        String info = String.format("cur time: %d", statistics.getTime()) +
                "total time: " + mediaInfo.getDuration();
        int progress = (int) ((statistics.getTime() * 1.0 / mediaInfo.getDuration()) * 100d);
        AndroidSchedulers.mainThread().scheduleDirect(() -> mView.showWheelProgressDialog(progress, "正在转换格式，请稍后..."));
    }

    private void convertFormatTask(String inputPath, String outputPath, String format, ObservableEmitter e) throws Exception {
        // The format argument is not passed to FFmpeg; the command is built from the two paths
        // only.
        String[] command = FFmpegCommands.rawInputArgs(inputPath, outputPath);
        int result = FFmpeg.execute(command);
        if (result == 0 && FileUtils.isValidFile(outputPath)) {
            // The stored title is the prefix plus the format, e.g. format "mp3" gives "转格式-mp3".
            saveProcessedFile("转格式-" + format, outputPath);
            e.onNext(0);
            e.onComplete();
        } else {
            e.onNext(-1);
            e.onComplete();
        }
    }

    private void onConvertFormatResult(Object o) throws Exception {
        mView.closeWheelProgressDialog();
        if (o instanceof Integer) {
            if ((int) o == 0) {
                mView.showToast("转格式成功，已保存至文件列表");
                mView.onConvertFormatSuccess();
            } else {
                mView.showToast("转格式失败");
            }
        }
    }

    private void onConvertFormatError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    @Override
    public void convertFormat(String format, String inputPath, String outputPath) {
        // Same dialog, callback and subscribe sequence as the other jobs, with conversion-specific
        // progress text and result handlers.
        mView.showWheelProgressDialog(0, "正在转换格式，请稍后...");
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        Config.enableStatisticsCallback(statistics -> onFormatProgress(mediaInfo, statistics));
        addSubscribe(Observable.create(e -> convertFormatTask(inputPath, outputPath, format, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onConvertFormatResult, this::onConvertFormatError));
    }

    private void onDenoiseProgress(MediaInformation mediaInfo, Statistics statistics) {
        String info = String.format("cur time: %d", statistics.getTime()) +
                "total time: " + mediaInfo.getDuration();
        int progress = (int) ((statistics.getTime() * 1.0 / mediaInfo.getDuration()) * 100d);
        AndroidSchedulers.mainThread().scheduleDirect(() -> mView.showWheelProgressDialog(progress, "正在降噪，请稍后..."));
    }

    public void denoiseAudio(String title, String inputPath, String outputPath) {
        mView.showWheelProgressDialog(0, "正在降噪，请稍后...");
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        // Same pattern as the other jobs; onDenoiseProgress computes the percent the same way as
        // onReverseProgress.
        Config.enableStatisticsCallback(statistics -> onDenoiseProgress(mediaInfo, statistics));
        addSubscribe(Observable.create(e -> denoiseTask(inputPath, outputPath, title, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onDenoiseResult, this::onDenoiseError));
    }

    private void denoiseTask(String inputPath, String outputPath, String title, ObservableEmitter e) throws Exception {
        // Same 0/-1 protocol as the other tasks, using the noise-reduction command.
        String[] command = FFmpegCommands.reduceNoise(inputPath, outputPath);
        int result = FFmpeg.execute(command);
        if (result == 0 && FileUtils.isValidFile(outputPath)) {
            saveProcessedFile(title, outputPath);
            e.onNext(0);
            e.onComplete();
        } else {
            e.onNext(-1);
            e.onComplete();
        }
    }

    private void onDenoiseResult(Object o) throws Exception {
        mView.closeWheelProgressDialog();
        if (o instanceof Integer) {
            if ((int) o == 0) {
                mView.showToast("降噪成功，已保存至文件列表");
                mView.onDenoiseSuccess();
            } else {
                mView.showToast("降噪失败");
            }
        }
    }

    private void onDenoiseError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    private void reverseAudioTask(String inputPath, String outputPath, String title, ObservableEmitter e) throws Exception {
        // Uses the reverse command; on success the title passed to reverseAudio is saved with the
        // output.
        String[] command = FFmpegCommands.reverseAudio(inputPath, outputPath);
        int result = FFmpeg.execute(command);
        if (result == 0 && FileUtils.isValidFile(outputPath)) {
            saveProcessedFile(title, outputPath);
            e.onNext(0);
            e.onComplete();
        } else {
            e.onNext(-1);
            e.onComplete();
        }
    }

    private void onReverseResult(Object o) throws Exception {
        mView.closeWheelProgressDialog();
        if (o instanceof Integer) {
            if ((int) o == 0) {
                mView.showToast("倒放音频成功，已保存至文件列表");
                mView.onReverseSuccess();
            } else {
                mView.showToast("倒放音频失败");
            }
        }
    }

    private void onReverseError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    private void onReverseProgress(MediaInformation mediaInfo, Statistics statistics) {
        String info = String.format("cur time: %d", statistics.getTime()) +
                "total time: " + mediaInfo.getDuration();
        int progress = (int) ((statistics.getTime() * 1.0 / mediaInfo.getDuration()) * 100d);
        AndroidSchedulers.mainThread().scheduleDirect(() -> mView.showWheelProgressDialog(progress, "正在倒放音频，请稍后..."));
    }

    /**
     * Builds the record from the file FFmpeg wrote, then inserts it and announces it. It must run
     * after the output exists, because size and duration are read from outputPath.
     */
    public final void saveProcessedFile(String title, String outputPath) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        // The record is filed under the current folder from AppPrefs.
        bean.setFolderId(AppPrefs.getCurFolderId());
        bean.setFolderName(AppPrefs.getCurFolderName());
        // Create and modified times are taken from two separate clock reads.
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(title);
        bean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(outputPath));
        bean.setDuration(AudioDurationUtils.getDuration(outputPath));
        // Upload, update and text-switch statuses start at 0 and show status at 1; content text
        // and cloud URL start empty.
        bean.setUploadCloudStatus(0);
        bean.setFileName(StringUtils.getFileName(outputPath));
        bean.setFileLocalPath(outputPath);
        bean.setUpdataStatus(0);
        bean.setContentText("");
        bean.setFileCloudUrl("");
        bean.setShowStatus(1);
        bean.setSwitchTextStatus(0);
        DBAudioFileUtils.insertFile(bean);
        // The event carries the save folder id and name, not the current folder written into the
        // record above.
        RxBus.getInstance().post(new FolderSwitchEvent(AppPrefs.getSaveFolderId(), AppPrefs.getSaveFolderName()));
    }
}
