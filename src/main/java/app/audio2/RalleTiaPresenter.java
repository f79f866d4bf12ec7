/*
 * Presenter for the audio editor. It cuts a time range into a new stored recording, saves a copy
 * of a file as a recording, removes a middle section by trimming two parts and joining them, and
 * extracts a prefix or a range into a temporary file. Each public action shows a loading dialog,
 * runs a worker off the main thread through Observable.create and singleIoMainTransformer, and
 * handles the outcome in a main-thread method that dismisses the dialog. Times are ints formatted
 * with TimeFormatUtils.formatHmsMillis before FFmpegCommands.trimSegment uses them. Stored results
 * go through insertAudioRecord, which writes the row and posts UpdataAudioFileListEvent; list
 * presenters such as AudioListPresenter reload when it arrives. Temporary outputs are written to
 * the download directory and stored ones to the app data directory.
 */
package app.audio2;

import com.arthenica.mobileffmpeg.FFmpeg;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import app.util.FileUtils;

import app.events.ErrorCodeHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.contract.AudioEditContract;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

public class RalleTiaPresenter extends BasePresenter<AudioEditContract.View2> implements AudioEditContract.Presenter {
    @Override
    public void cutFile(String path, int start, int end, String saveFileName) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<Integer>create(emitter -> cutSegment(path, start, end, saveFileName, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(RalleTiaPresenter.this::showCutResult, RalleTiaPresenter.this::showCutError));
    }

    /**
     * The output gets an encoded unique id as its name, in the app data directory, and keeps the
     * input's extension.
     */
    private void cutSegment(String inPath, int start, int end, String saveFileName, ObservableEmitter<Integer> emitter) throws Exception {
        String suffix = StringUtils.getAudioExtension(inPath);
        String outPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + suffix;
        int rc = FFmpeg.execute(FFmpegCommands.trimSegment(inPath, outPath, 
                TimeFormatUtils.formatHmsMillis(start), 
                TimeFormatUtils.formatHmsMillis(end)));
        // A non-zero ffmpeg return code is reported as -1 through onNext rather than onError, so
        // showCutResult still runs and reports the failure.
        if (rc != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        
        // The record is stored with file source 11, and its title is built from saveFileName.
        insertAudioRecord(outPath, saveFileName, 11);
        
        // Success here is 0, while copyAndInsert uses 1. Each result handler checks its own value.
        emitter.onNext(0);
        emitter.onComplete();
    }

    /**
     * This runs for any emitted value, including -1, and reports success only for 0.
     */
    private void showCutResult(Object result) throws Exception {
        mView.dismissLoadingDialog();
        if (!(result instanceof Integer) || (int) result != 0) {
            mView.showToast("执行失败");
            return;
        }
        mView.showCutFile();
    }

    private void showCutError(Throwable throwable) throws Exception {
        new StringBuilder().append("cutFile: ").append(throwable.getMessage());
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    @Override
    public void importFile(String inFilePath, String saveFileName) {
        mView.showLoadingDialog();
        // copyAndInsert stores a copy of the file under a new name, and onImportResult reports the
        // outcome.
        addSubscribe(Observable.<Integer>create(emitter -> copyAndInsert(inFilePath, saveFileName, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(RalleTiaPresenter.this::onImportResult, RalleTiaPresenter.this::onImportError));
    }

    private void copyAndInsert(String inFilePath, String saveFileName, ObservableEmitter<Integer> emitter) throws Exception {
        String suffix = StringUtils.getAudioExtension(inFilePath);
        String outFilePath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + suffix;
        if (!FileUtils.copy(inFilePath, outFilePath)) {
            // -888005 is emitted when the copy fails; onImportResult treats any value other than 1
            // as a save failure.
            emitter.onNext(-888005);
            emitter.onComplete();
            return;
        }
        
        insertAudioRecord(outFilePath, saveFileName, 11);
        // clears the temporary segments left in the download directory
        FileUtils.deleteAllInDir(AppStoragePaths.getDownloadDir());
        
        emitter.onNext(1);
        emitter.onComplete();
    }

    private void onImportResult(Object response) throws Exception {
        mView.dismissLoadingDialog();
        if (response instanceof Integer) {
            // Only 1 counts as saved. The wording of the success toast depends on whether the
            // package name is one of two specific values, and onFileSaved follows in either case.
            if ((int) response == 1) {
                if (AppContext.getContext().getPackageName().equals("com.example.appone")||AppContext.getContext().getPackageName().equals("com.example.apptwo")){
                    mView.showToast("成功保存至文件库列表");
                }else {
                    mView.showToast("成功保存至我的音频列表");
                }
                mView.onFileSaved();
            } else {
                mView.showToast("保存失败");
            }
        }else {
            mView.showToast("保存失败");
        }
    }

    private void onImportError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    @Override
    public void mergeAudio(String path, int oneEnd, int towStart, int towEnd) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<Object>create(emitter -> mergeSegments(path, oneEnd, towStart, towEnd, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(RalleTiaPresenter.this::onMergeResult, RalleTiaPresenter.this::onMergeError));
    }

    // trims two ranges into temporary files, then joins them into the output file
    public static void mergeSegments(String path, int oneEnd, int towStart, int towEnd, ObservableEmitter<Object> emitter) throws Exception {
        // All three file names come from one timestamp with offsets 1, 2 and 3, so they differ
        // within one call. With a timestamp of 1000 and suffix "wav", the parts are 1001.wav and
        // 1002.wav and the output is 1003.wav.
        long currentTimeMillis = System.currentTimeMillis();
        String suffix = StringUtils.getAudioExtension(path);
        String outPath = AppStoragePaths.getDownloadDir() + (currentTimeMillis + 3) + "." + suffix;
        String firstSegmentPath = AppStoragePaths.getDownloadDir() + (currentTimeMillis + 1) + "." + suffix;
        String secondSegmentPath = AppStoragePaths.getDownloadDir() + (currentTimeMillis + 2) + "." + suffix;
        
        String[] firstCommand = FFmpegCommands.trimSegment(path, firstSegmentPath, 
                TimeFormatUtils.formatHmsMillis(0), 
                TimeFormatUtils.formatHmsMillis(oneEnd));
        String[] secondCommand = FFmpegCommands.trimSegment(path, secondSegmentPath, 
                TimeFormatUtils.formatHmsMillis(towStart), 
                TimeFormatUtils.formatHmsMillis(towEnd));
        // WAV input is joined with concatFirstStreams; every other extension uses concatTwo.
        String[] mergeCommand = suffix.equals("wav") ? 
                FFmpegCommands.concatFirstStreams(firstSegmentPath, secondSegmentPath, outPath) : 
                FFmpegCommands.concatTwo(firstSegmentPath, secondSegmentPath, outPath);
        
        // The three commands run in order. The first non-zero return code is emitted as an
        // Integer, and onMergeResult treats any non-String value as failure.
        int rc = FFmpeg.execute(firstCommand);
        if (rc != 0) {
            FileUtils.delete(firstSegmentPath);
            emitter.onNext(rc);
            emitter.onComplete();
            return;
        }
        
        rc = FFmpeg.execute(secondCommand);
        if (rc != 0) {
            FileUtils.delete(secondSegmentPath);
            emitter.onNext(rc);
            emitter.onComplete();
            return;
        }
        
        rc = FFmpeg.execute(mergeCommand);
        if (rc != 0) {
            FileUtils.delete(firstSegmentPath);
            FileUtils.delete(secondSegmentPath);
            emitter.onNext(rc);
            emitter.onComplete();
            return;
        }
        
        // The two parts are deleted only after the join has succeeded. The merged file stays in
        // the download directory, which copyAndInsert empties after a later save.
        FileUtils.delete(firstSegmentPath);
        FileUtils.delete(secondSegmentPath);
        emitter.onNext(outPath);
        emitter.onComplete();
    }

    private void onMergeResult(Object response) throws Exception {
        mView.dismissLoadingDialog();
        if (response instanceof String) {
            mView.showToast("音频段删除成功");
            // The view gets the new merged path and works on it from then on.
            mView.onPathChangedByExtension((String) response);
        }else {
            mView.showToast("音频段删除失败");
        }
    }

    private void onMergeError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    @Override
    public void copyPrefix(String path, int end) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<Object>create(emitter -> copyPrefixToFile(path, end, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(RalleTiaPresenter.this::onDeleteResult, RalleTiaPresenter.this::onDeleteError));
    }

    /**
     * The directory parameter holds the full path of the audio file; size, duration and file name
     * are all read from it. The record goes into the current folder, with a title made from
     * saveFileName.
     */
    public final void insertAudioRecord(String directory, String saveFileName, int source) {
        AudioFileBean file = new AudioFileBean();
        file.setUserId(AppPrefs.getUserId());
        new StringBuilder().append("SimplifyUtil.getFolderId():").append(AppPrefs.getCurFolderId());
        new StringBuilder().append("SimplifyUtil.getSaveFolderId():").append(AppPrefs.getSaveFolderId());
        
        file.setFolderId(AppPrefs.getCurFolderId());
        file.setFolderName(AppPrefs.getCurFolderName());
        file.setCreateTime(System.currentTimeMillis());
        file.setModifiedTime(System.currentTimeMillis());
        file.setTitle("分割-" + saveFileName);
        file.setFileSize(FileUtils.getFileLength(directory));
        file.setDuration(AudioDurationUtils.getDuration(directory));
        file.setUploadCloudStatus(0);
        file.setFileName(StringUtils.getFileName(directory));
        file.setFileLocalPath(directory);
        file.setUpdataStatus(0);
        
        file.setContentText("");
        file.setFileCloudUrl("");
        file.setShowStatus(1);
        file.setSwitchTextStatus(0);
        file.setFileSource(source);
        
        DBAudioFileUtils.insertFile(file);
        // The event is posted after the insert, so listeners that reload the list already find the
        // new row.
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
    }

    /**
     * Emits -1 when FFmpeg fails and the output path as a String when it succeeds. The output name
     * is only the current timestamp plus the extension.
     */
    public static void copyPrefixToFile(String path, int end, ObservableEmitter<Object> emitter) throws Exception {
        String suffix = StringUtils.getAudioExtension(path);
        long currentTimeMillis = System.currentTimeMillis();
        String outPath = AppStoragePaths.getDownloadDir() + currentTimeMillis + "." + suffix;
        
        int rc = FFmpeg.execute(FFmpegCommands.trimSegment(path, outPath, 
                TimeFormatUtils.formatHmsMillis(0), 
                TimeFormatUtils.formatHmsMillis(end)));
        if (rc != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        
        emitter.onNext(outPath);
        emitter.onComplete();
    }

    private void onDeleteResult(Object response) throws Exception {
        mView.dismissLoadingDialog();
        
        mView.showToast("音频段删除成功");
        // The -1 from copyPrefixToFile goes to ErrorCodeHandler; a path String is handed to
        // onAudioPathChanged.
        if (response instanceof Integer) {
            ErrorCodeHandler.handle((Integer) response);
            return;
        }
        if (response instanceof String) {
            mView.showToast("音频段删除成功");
            mView.onAudioPathChanged((String) response);
        }
    }

    private void onDeleteError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    @Override
    public void copyRange(String path, int start, int end) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<Object>create(emitter -> copyRangeToFile(path, start, end, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(RalleTiaPresenter.this::onExtractResult, RalleTiaPresenter.this::onExtractError));
    }

    /**
     * Works like copyPrefixToFile, but the span starts at start instead of 0.
     */
    public static void copyRangeToFile(String path, int start, int end, ObservableEmitter<Object> emitter) throws Exception {
        String suffix = StringUtils.getAudioExtension(path);
        long currentTimeMillis = System.currentTimeMillis();
        String outPath = AppStoragePaths.getDownloadDir() + currentTimeMillis + "." + suffix;
        
        int rc = FFmpeg.execute(FFmpegCommands.trimSegment(path, outPath, 
                TimeFormatUtils.formatHmsMillis(start), 
                TimeFormatUtils.formatHmsMillis(end)));
        if (rc != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        
        emitter.onNext(outPath);
        emitter.onComplete();
    }

    private void onExtractResult(Object response) throws Exception {
        mView.dismissLoadingDialog();
        
        // -1 from copyRangeToFile goes to ErrorCodeHandler; a path String is handed to
        // onPathChanged after the toast.
        if (response instanceof Integer) {
            ErrorCodeHandler.handle((Integer) response);
            return;
        }
        if (response instanceof String) {
            mView.showToast("音频段删除成功");
            mView.onPathChanged((String) response);
        }
    }

    private void onExtractError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }
}
