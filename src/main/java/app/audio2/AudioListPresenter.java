/*
 * Presenter for the audio selection list: it loads all audio records, converts formats with
 * FFmpeg, deletes records with their files, and copies a file under a new name. Each operation
 * wraps a static or private worker in Observable.create, runs it off the main thread through
 * singleIoMainTransformer, and registers the subscription with addSubscribe. attachView also
 * starts RxBus listeners: a list-update event reloads the list, and a format-switch event with
 * fromType 2 starts a conversion. Workers mostly report results as emitted values rather than
 * errors: integer codes, path strings or progress doubles. The main-thread handlers therefore
 * branch on the type of each value.
 */
package app.audio2;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;
import app.util.FileUtils;

import app.events.ErrorCodeHandler;

import ui.contract.AudioSelectContract;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.util.FFmpegCommands;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AudioListPresenter extends BasePresenter<AudioSelectContract.View2> implements AudioSelectContract.Presenter {
    @Override
    public void onSelectChanged(boolean showLoading) {
        if (showLoading) {
            this.mView.showLoadingDialog();
        }
        // queryAllFiles emits the whole list in one onNext, so the view receives it in a single
        // showSelectionList call.
        addSubscribe(Observable.<List<AudioFileBean>>create(observableEmitter -> queryAllFiles(observableEmitter))
                .compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(
                new BaseObserver<List<AudioFileBean>>(null) {
                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        // The dialog is dismissed only when this call showed it, so silent reloads
                        // (showLoading false) leave any other dialog alone.
                        if (showLoading) {
                            AudioListPresenter.this.mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(List<AudioFileBean> list) {
                        if (showLoading) {
                            AudioListPresenter.this.mView.dismissLoadingDialog();
                        }
                        AudioListPresenter.this.mView.showSelectionList(list);
                    }
                }));
    }

    @Override
    public void attachView(AudioSelectContract.View2 view) {
        super.attachView(view);
        // The event listeners are registered on each attach, after the base class has handled the
        // view.
        subscribeEvents();
    }

    /**
     * title is passed on as convertFormat's sourceFilePath parameter and only ends up in the new
     * record's title.
     */
    public void startConvert(String srcPath, String outPath, String title) {
        this.mView.showWheelProgressDialog(0, "正在转格式...");
        addSubscribe(Observable.<Object>create(observableEmitter -> convertFormat(srcPath, outPath, title, observableEmitter))
                .compose(RxResponseUtils.singleIoMainTransformer()).subscribe(
                tag -> onConvertProgress(tag),
                e -> onConvertError(e)));
    }

    /**
     * Emits Double progress values while FFmpeg runs, then exactly one Integer outcome: -1 when
     * FFmpeg returns non-zero, -888008 when no output file exists, 1 when a record is inserted
     * with an id above 0, and -999999 otherwise.
     */
    private void convertFormat(String inputPath, String outputPath, String sourceFilePath, ObservableEmitter<Object> emitter) throws Exception {
        MediaInformation sourceMediaInfo = FFmpeg.getMediaInformation(inputPath);
        // Statistics are reset before the callback is installed, so the progress ratio starts from
        // this run. The callback pushes its ratios onto the same emitter as the final code.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> reportConvertStats(sourceMediaInfo, emitter, statistics));
        // FFmpeg.execute blocks until the command ends, which is why the checks below can follow
        // it directly.
        int rc = FFmpeg.execute(FFmpegCommands.rawInputArgs(inputPath, outputPath));
        if (rc != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        if (!FileUtils.isFileExists(outputPath)) {
            emitter.onNext(-888008);
            emitter.onComplete();
            return;
        }
        long audioId = insertConvertedRecord(sourceFilePath, outputPath);
        if (audioId > 0) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }
        emitter.onNext(-999999);
        emitter.onComplete();
    }

    // Integer results end the conversion, Double results report progress
    private void onConvertProgress(Object result) throws Exception {
        // Only an Integer ends the conversion; Doubles keep the dialog open.
        if (result instanceof Integer) {
            this.mView.closeWheelProgressDialog();
            // Any code other than 1 (for example -1, -888008 or -999999) gives the same failure
            // toast.
            if (((Integer) result).intValue() != 1) {
                this.mView.showToast("转格式失败");
                return;
            }
            this.mView.showToast("转换成功");
            this.mView.showSelectionEmpty();
            // The list is reloaded without a loading dialog, because the progress dialog has just
            // been closed.
            onSelectChanged(false);
            return;
        }
        if (result instanceof Double) {
            // The ratio is scaled to a percentage and truncated by the int cast: 0.42 gives 42,
            // and 0.999 gives 99.
            this.mView.showWheelProgressDialog((int) (((Double) result).doubleValue() * 100.0d), "正在转格式...");
        }
    }

    private void onConvertError(Throwable throwable) throws Exception {
        this.mView.closeWheelProgressDialog();
        this.mView.showToast("执行失败");
    }

    public final void deleteAudio(AudioFileBean audioFileBean) {
        this.mView.showLoadingDialog();
        addSubscribe(Observable.<Object>create(observableEmitter -> deleteAudioFile(audioFileBean, observableEmitter))
                .compose(RxResponseUtils.singleIoMainTransformer()).subscribe(
                audioId -> onDeleteSuccess(audioFileBean, audioId),
                e -> onDeleteFailure(e)));
    }

    /**
     * Copies the file to outputDir plus the new name and the old extension; the original file
     * stays in place. audioId reaches onOutputPathReady, where it is used as the index for
     * showSelectionLabel.
     */
    public final void renameAudioFile(final int audioId, final String filePath, String name, final String outputDir) {
        this.mView.showLoadingDialog();
        addSubscribe(Observable.<Object>create(observableEmitter -> buildOutputPath(outputDir, filePath, name, observableEmitter))
                .compose(RxResponseUtils.singleIoMainTransformer()).subscribe(
                msg -> onOutputPathReady(audioId, msg),
                e -> onOutputPathError(e)));
    }

    private void onDeleteSuccess(AudioFileBean audioFileBean, Object obj) throws Exception {
        this.mView.dismissLoadingDialog();
        // The deleted bean is passed to the view before the list is reloaded without a dialog.
        this.mView.showSelectedFile(audioFileBean);
        this.mView.showToast("删除成功");
        onSelectChanged(false);
    }

    private void onDeleteFailure(Throwable th) throws Exception {
        this.mView.dismissLoadingDialog();
        this.mView.showToast("执行失败");
    }

    /**
     * Progress is the FFmpeg statistics time divided by the source duration. A time of 30000
     * against a duration of 60000 gives 0.5. Without media information or duration no progress is
     * emitted, and the dialog stays at 0.
     */
    public static void reportConvertStats(MediaInformation sourceMediaInfo, ObservableEmitter<Object> emitter, Statistics statistics) {
        if (sourceMediaInfo == null || sourceMediaInfo.getDuration() == null) {
            return;
        }
        emitter.onNext((double) statistics.getTime() / sourceMediaInfo.getDuration().longValue());
    }

    public static void queryAllFiles(ObservableEmitter<List<AudioFileBean>> emitter) throws Exception {
        emitter.onNext(DBAudioFileUtils.queryAllAudioFile());
        emitter.onComplete();
    }

    /**
     * Emits -888008 when the source is missing, -888005 when the copy fails, and otherwise the new
     * path as a String. The output directory is created before anything else.
     */
    public static void buildOutputPath(String outputDir, String sourceFile, String targetName, ObservableEmitter<Object> emitter) throws Exception {
        FileUtils.createOrExistsDir(outputDir);
        if (!FileUtils.isFileExists(sourceFile)) {
            emitter.onNext(-888008);
            emitter.onComplete();
            return;
        }
        
        // The last four characters of the source are taken as the extension. With outputDir
        // "/out/", name "new" and source "/a/song.mp3", the target is "/out/new.mp3".
        String targetPath = outputDir + targetName + sourceFile.substring(sourceFile.length() - 4);
        if (!FileUtils.copy(sourceFile, targetPath)) {
            emitter.onNext(-888005);
            emitter.onComplete();
            return;
        }
        emitter.onNext(targetPath);
        emitter.onComplete();
    }


    /**
     * The database row is removed first, then the file on disk.
     */
    public static void deleteAudioFile(AudioFileBean audioFileBean, ObservableEmitter<Object> emitter) throws Exception {
        String filePath = audioFileBean.getFileLocalPath();
        
        DBAudioFileUtils.deleteByAudioId(audioFileBean.getAudioId());
        
        if (!FileUtils.isFileExists(filePath)) {
            emitter.onNext(1);
            emitter.onComplete();
        }
        
        FileUtils.delete(filePath);
        emitter.onNext(1);
        emitter.onComplete();
    }

    private void onOutputPathReady(int adapterIndex, Object result) throws Exception {
        this.mView.dismissLoadingDialog();
        
        // Integer values are error codes from buildOutputPath, handled centrally. A String is the
        // copied path, shown as the label at the given index.
        if (result instanceof Integer) {
            ErrorCodeHandler.handle((Integer) result);
            return;
        }
        
        if (result instanceof String) {
            mView.showSelectionLabel(adapterIndex, (String) result);
        }
    }

    private void onOutputPathError(Throwable e) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * Both bus subscriptions deliver on the main thread and are added to the presenter's
     * subscriptions, like the worker observables.
     */
    public final void subscribeEvents() {
        addSubscribe(RxBus.getInstance().toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        obj -> onAudioListUpdated(obj)));
        addSubscribe(RxBus.getInstance().toObservable(AudioSwitchFormatEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        obj -> onSwitchFormatRequested(obj)));
    }

    private void onAudioListUpdated(UpdataAudioFileListEvent updataAudioFileListEvent) throws Exception {
        onSelectChanged(false);
    }

    private void onSwitchFormatRequested(AudioSwitchFormatEvent audioSwitchFormatEvent) throws Exception {
        // Only events with fromType 2 start a conversion here; other values are ignored.
        if (audioSwitchFormatEvent.getFromType() == 2) {
            startConvert(audioSwitchFormatEvent.getSrcPath(), audioSwitchFormatEvent.getOutPath(), audioSwitchFormatEvent.getTitle());
        }
    }

    /**
     * Builds the record from the converted output file: its length, its duration and its name. No
     * folder id or folder name is set. The insert id is returned, and convertFormat treats any
     * value above 0 as success.
     */
    public final long insertConvertedRecord(String sourceName, String outputPath) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle("转格式-" + sourceName);
        audioFileBean.setFileSize(FileUtils.getFileLength(outputPath));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(outputPath));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(outputPath));
        audioFileBean.setFileLocalPath(outputPath);
        return DBAudioFileUtils.insertFile(audioFileBean);
    }
}
