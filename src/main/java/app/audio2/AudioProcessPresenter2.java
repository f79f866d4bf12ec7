/*
 * Runs audio edits with FFmpeg inside RxJava Observables and reports each outcome back to the
 * view. Each public entry point first shows a loading or wheel dialog. It then wraps a task method
 * in Observable.create, composes the shared schedulers and registers the subscription with
 * addSubscribe. The task emits an Integer status code or a String output path, and some tasks emit
 * Double progress values before that. A paired result handler turns the value into dialog, toast
 * and view calls. Kept outputs are named by an encoded unique id in the app data directory, while
 * concatenation pieces and prefix clips are named by the current time in the download directory.
 */
package app.audio2;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;

import app.events.ErrorCodeHandler;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.arthenica.mobileffmpeg.Config;
import com.blankj.utilcode.util.FileUtils;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import ui.contract.TransferContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * 音频处理
 */
public class AudioProcessPresenter2 extends BasePresenter<TransferContract.View2> implements TransferContract.Presenter {

    /**
     * Trims the range left..right into a new file and saves a cut record for it. The extension
     * argument is passed into the task's name slot, so it becomes part of the record title.
     */
    @Override
    public void onTransferChunk(String filePath, int left, int right, String extension) {
        mView.showLoadingDialog();
        // Observable.create defers the trim until subscription, and addSubscribe registers the
        // subscription with the presenter.
        addSubscribe(Observable.create(e -> {
                    trimAudioTask(filePath, left, right, extension, e);
                }).compose(RxResponseUtils.applySchedulers())
                .subscribe(o -> onTrimResult(o),
                        this::onTrimError));
    }

    /**
     * This runs on the emitter's thread. It always ends with exactly one Integer status: -1 when
     * the media information cannot be read or the ffmpeg run fails, -888008 for the failed
     * output-file check, 1 when the record is saved
     * with a positive id, and -999999 otherwise. Progress Doubles may come before it.
     */
    private void convertAudioFormatTask(String audioFilePath,
                                        String desFilePath,
                                        String extension, ObservableEmitter<Object> e) throws Exception {
        // A null result means FFmpeg could not probe the source, and the -1 emitted here maps to
        // the failure branch in onConvertResult.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(audioFilePath);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        // The statistics callback is set on the library-wide Config, so earlier statistics are
        // cleared before this run's callback starts feeding progress into this emitter.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> {
            // Progress is the elapsed statistics time divided by the media duration, so 30000 of
            // 60000 gives 0.5, which onConvertResult shows as 50.
            double progress = ((double) statistics.getTime()) / mediaInfo.getDuration();
            e.onNext(progress);
        });

        // FFmpeg.execute returns 0 on success, and any other return code is collapsed to -1 here.
        int res = FFmpeg.execute(FFmpegCommands.singleInputArgs(audioFilePath, desFilePath));
        if (res != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }

        // A zero return code alone is not trusted, so the output file must also exist before a
        // record is written.
        if (!FileUtils.isFileExists(desFilePath)) {
            e.onNext(-888008);
            e.onComplete();
            return;
        }

        // The extension is passed as the name, so the record title is the convert prefix followed
        // by that extension, and source 5 is stored as fileSource.
        long id = saveConvertRecord(desFilePath, extension, 5);
        if (id > 0L) {
            e.onNext(1);
            e.onComplete();
        } else {
            e.onNext(-999999);
            e.onComplete();
        }
    }

    /**
     * Runs concatAudioFiles, which keeps the audio before start and after end and joins the two
     * parts, which drops the middle segment.
     */
    @Override
    public void onProgressChanged(String filePath, int start, int end, int nDuration) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(e -> {
                    concatAudioFiles(filePath, start, end, nDuration, e);
                }).compose(RxResponseUtils.applySchedulers())
                .subscribe(o -> onJoinResult(o),
                        this::onJoinError));
    }

    /**
     * The output takes the source's extension and goes into the app data directory under an
     * encoded unique id, with no progress callback registered.
     */
    private void trimAudioTask(String audioFilePath,
                               int left,
                               int right, String name, ObservableEmitter<Object> e) {
        String desFilePath = StringUtils.getAudioExtension(audioFilePath);
        String desFilePath2 = AppStoragePaths.getAppDataDir() +
                AuthCode.encode(AppUtils2.generateUniqueId())
                + "." + desFilePath;
        // Both bounds go through TimeFormatUtils.formatTime before being handed to the trim
        // command builder.
        int res = FFmpeg.execute(FFmpegCommands.trimSegment(audioFilePath, desFilePath2,
                TimeFormatUtils.formatTime(left), TimeFormatUtils.formatTime(right)));
        if (res != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }

        // The returned record id is not checked, so a successful FFmpeg run always emits 0.
        long id = saveCutRecord(desFilePath2, name, 5);
        e.onNext(0);
        e.onComplete();
    }

    /**
     * No branch is taken on the emitted value. Every onNext closes the loading dialog and shows
     * the cut file.
     */
    private void onTrimResult(Object result) throws Exception {
        mView.dismissLoadingDialog();
        mView.showCutFile();

    }

    private void onTrimError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * 合并音频
     */
    public static void concatAudioFiles(String filePath, int mstart, int mend, int nDuration, ObservableEmitter<Object> e) throws Exception {

        // The three file names are built from this one timestamp plus 1, 2 and 3, so a single call
        // never reuses a name. Calls within the same few milliseconds could produce the same
        // names.
        long curtTime = System.currentTimeMillis();
        String desFilePath = StringUtils.getAudioExtension(filePath);
        // With timestamp T and a wav source, the pieces are T+1.wav and T+2.wav and the joined
        // result is T+3.wav, all in the download directory.
        String leftFrontDesPath = AppStoragePaths.getDownloadDir() + (curtTime + 1) + "." + desFilePath;
        String behindDesPath = AppStoragePaths.getDownloadDir() + (curtTime + 2) + "." + desFilePath;
        String desFilePaths = AppStoragePaths.getDownloadDir() + (curtTime + 3) + "." + desFilePath;
        String[] cmdSplitOne;
        String[] cmdSplitTwo;
        String[] cmdC;
        cmdSplitOne = FFmpegCommands.trimSegment(filePath, leftFrontDesPath,
                TimeFormatUtils.formatTime(0), TimeFormatUtils.formatTime(mstart));
        // The behind piece runs from mend up to nDuration, so nDuration should be the full source
        // length for nothing after mend to be lost.
        cmdSplitTwo = FFmpegCommands.trimSegment(filePath, behindDesPath,
                TimeFormatUtils.formatTime(mend), TimeFormatUtils.formatTime(nDuration));
        // Only wav uses concatFirstStreams. The m4a branch and every other extension build the
        // same concatFilter command.
        if (desFilePath.equals("wav")) {
            cmdC = FFmpegCommands.concatFirstStreams(leftFrontDesPath, behindDesPath, desFilePaths);//拼接音频
        } else if (desFilePath.equals("m4a")) {
            cmdC = FFmpegCommands.concatFilter(leftFrontDesPath, behindDesPath, desFilePaths);//拼接音频
        } else {
            cmdC = FFmpegCommands.concatFilter(leftFrontDesPath, behindDesPath, desFilePaths);//拼接音频
        }

        // On failure the nonzero FFmpeg code is emitted as-is, and only this step's own piece is
        // deleted before returning.
        int frointCutRes = FFmpeg.execute(cmdSplitOne);
        if (frointCutRes != 0) {
            FileUtils.delete(leftFrontDesPath);
            e.onNext(frointCutRes);
            e.onComplete();
            return;
        }

        // This step runs only after the front cut succeeded, but on failure only the behind piece
        // is deleted.
        int behindCutRes = FFmpeg.execute(cmdSplitTwo);
        if (behindCutRes != 0) {
            FileUtils.delete(behindDesPath);
            e.onNext(behindCutRes);
            e.onComplete();
            return;
        }

        // Both pieces exist at this point, so a failed join removes both of them.
        int executeResult = FFmpeg.execute(cmdC);
        if (executeResult != 0) {
            FileUtils.delete(leftFrontDesPath);
            FileUtils.delete(behindDesPath);
            e.onNext(executeResult);
            e.onComplete();
            return;
        }

        // After a successful join only the output path is kept, and the two intermediate pieces
        // are deleted.
        FileUtils.delete(leftFrontDesPath);
        FileUtils.delete(behindDesPath);
        e.onNext(desFilePaths);
        e.onComplete();

    }

    /**
     * Any String result counts as success and is handed to showLoadingFile. Any Integer, including
     * the raw FFmpeg code, shows the failure toast.
     */
    private void onJoinResult(Object result) throws Exception {
        mView.dismissLoadingDialog();
        if (result instanceof String) {
            mView.showToast("音频段删除成功");
            String filePath = (String) result;
            mView.showLoadingFile(filePath);
        } else {
            mView.showToast("音频段删除失败");
        }
    }

    private void onJoinError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * Cuts the first duration of the file into the download directory and passes the clip path to
     * showTransferPath.
     */
    @Override
    public void onStatusChanged(String filePath, int duration) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(e -> {
                    buildAudioPrefix(filePath, duration, e);
                }).compose(RxResponseUtils.applySchedulers())
                .subscribe(o -> onExtractResult(o),
                        this::onExtractError));
    }

    /**
     * 获取开头前面音频文件
     *
     * @param filePath  源音频文件路径
     * @param nDuration 持续时长（ms）
     */
    public static void buildAudioPrefix(String filePath, int nDuration, ObservableEmitter<Object> e) throws Exception {
        String desFilePath = StringUtils.getAudioExtension(filePath);
        long curtTime = System.currentTimeMillis();
        // The clip is named by the timestamp alone, for example T.mp3, without the +1 offsets used
        // by concatAudioFiles.
        String leftFrontDesPath = AppStoragePaths.getDownloadDir() + (curtTime) + "." + desFilePath;

        int executeResult = FFmpeg.execute(FFmpegCommands.trimSegment(filePath, leftFrontDesPath,
                TimeFormatUtils.formatTime(0), TimeFormatUtils.formatTime(nDuration)));

        if (executeResult != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        // On success the String path is emitted. On failure -1 is emitted, which onExtractResult
        // sends to ErrorCodeHandler.
        e.onNext(leftFrontDesPath);
        e.onComplete();

    }

    /**
     * 删除
     */
    private void onExtractResult(Object result) throws Exception {
        // The first toast is shown for every result before the type is checked. A String result
        // then adds a second toast and opens the transfer path.
        mView.dismissLoadingDialog();
        mView.showToast("音频剪辑成功");
        if (result instanceof Integer) {
            ErrorCodeHandler.handle((Integer) result);
        } else if (result instanceof String) {
            mView.showToast("音频段删除成功");
            String filePath = (String) result;
            mView.showTransferPath(filePath);
        }
    }

    private void onExtractError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * Saves the start..end range as a new file in the app data directory and gives its path to
     * showUploadComplete. No database record is written.
     */
    @Override
    public void onRangeDone(String filePath, int start, int end) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(e -> {
                    buildAudioRange(filePath, start, end, e);
                }).compose(RxResponseUtils.applySchedulers())
                .subscribe(o -> onRangeResult(o),
                        this::onRangeError));
    }

    /**
     * 保存音频段
     *
     * @param audioFilePath 源音频文件路径
     * @param mstart        开始时间（ms）
     * @param mend          结束时间（ms）
     */
    public static void buildAudioRange(String audioFilePath,
                                       int mstart, int mend, ObservableEmitter<Object> e) throws Exception {

        String desFilePath = StringUtils.getAudioExtension(audioFilePath);
        long curtTime = System.currentTimeMillis();
        // Unlike the prefix clip, this output uses an encoded unique id, so it does not depend on
        // the timestamp computed above.
        String desFilePaths = AppStoragePaths.getAppDataDir() +
                AuthCode.encode(AppUtils2.generateUniqueId())
                + "." + desFilePath;
        String[] cmdC = FFmpegCommands.trimSegment(audioFilePath, desFilePaths,
                TimeFormatUtils.formatTime(mstart), TimeFormatUtils.formatTime(mend));

        int res = FFmpeg.execute(cmdC);
        if (res != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        e.onNext(desFilePaths);
        e.onComplete();

    }

    /**
     * An Integer result is passed to ErrorCodeHandler, and a String result is the saved range
     * path.
     */
    private void onRangeResult(Object result) throws Exception {
        mView.dismissLoadingDialog();
        if (result instanceof Integer) {
            ErrorCodeHandler.handle((Integer) result);
        } else if (result instanceof String) {
            mView.showToast("音频段删除成功");
            String filePath = (String) result;
            mView.showUploadComplete(filePath);
        }
    }

    private void onRangeError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * Copies the given file into the app data directory as a saved audio entry, then clears the
     * download directory.
     */
    @Override
    public void onAccessTokenReady(String filePath, String name) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(e -> {
                    saveAudioToLibraryTask(filePath, name, e);//导出
                }).compose(RxResponseUtils.applySchedulers())
                .subscribe(o -> onSaveResult(o),
                        this::onSaveError));
    }

    /**
     * 保存音频
     *
     * @param audioFilePath 源音频路径
     * @param name          源音频名称
     */
    private void saveAudioToLibraryTask(String audioFilePath,
                                        String name, ObservableEmitter<Object> e) throws Exception {
        String desFilePath = StringUtils.getAudioExtension(audioFilePath);
        String desFilePath2 = AppStoragePaths.getAppDataDir() +
                AuthCode.encode(AppUtils2.generateUniqueId())
                + "." + desFilePath;
        // A plain file copy with no FFmpeg involved. The -888005 code reports a failed copy.
        boolean cutRes = FileUtils.copy(audioFilePath, desFilePath2);
        if (!cutRes) {
            e.onNext(-888005);
            e.onComplete();
            return;
        }

        // The record id is ignored, so a successful copy always ends with status 1.
        saveCutRecord(desFilePath2, name, 5);
        // The whole download directory is cleared only after the copy. The source may itself be a
        // clip or joined file stored there, so clearing any earlier would lose it.
        FileUtils.deleteAllInDir(AppStoragePaths.getDownloadDir());
        e.onNext(1);
        e.onComplete();

    }

    /**
     * Only Integer 1 counts as success. Any other value, including a non-Integer, shows the
     * save-failed toast.
     */
    private void onSaveResult(Object result) throws Exception {
        mView.dismissLoadingDialog();
        if (result instanceof Integer) {
            if ((int) result == 1) {
                // When the app's package name matches either of the two listed ids, one success
                // wording is shown. Every other package gets the other wording.
                if (AppContext.getContext().getPackageName().equals("cn.daltaro.zld.penney.voicetotext")
                        || AppContext.getContext().getPackageName().equals("cn.mashanghudong.speechtotext.record")
                ) {
                    mView.showToast("成功保存至文件库列表");
                } else {
                    mView.showToast("成功保存至我的音频列表");
                }

                mView.showTransferFailed();
            } else {
                mView.showToast("保存失败");
            }
        } else {
            mView.showToast("保存失败");
        }
    }

    private void onSaveError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * desFilePath is bound into the result handler so that a successful conversion can show it
     * without the task emitting the path.
     */
    public void convertAudioFormat(String filePath, String desFilePath, final String extension) {
        mView.showWheelProgressDialog(0, "正在转格式");
        addSubscribe(Observable.create(e -> convertAudioFormatTask(filePath, desFilePath, extension, e))
                .compose(RxResponseUtils.applySchedulers())
                .subscribe(o -> onConvertResult(desFilePath, o),
                        this::onConvertError));
    }

    /**
     * Double values only update the wheel dialog. An Integer is final: 1 shows the output and
     * posts a list refresh with true, and anything else toasts and finishes the view's activity.
     */
    private void onConvertResult(String filePath, Object result) throws Exception {
        if (result instanceof Integer) {
            mView.closeWheelProgressDialog();
            if ((int) result == 1) {
                mView.showRemoteUrl(filePath);
                RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            } else {
                mView.showToast("转格式失败");
                mView.getViewContext().finish();
            }
        } else if (result instanceof Double) {
            // A progress fraction of 0.734 becomes 73 because the cast truncates.
            int progress = (int) ((double) result * 100.0d);
            mView.showWheelProgressDialog(progress, "正在转格式");
        }
    }

    /**
     * Errors finish the activity as well, just like a failed conversion status.
     */
    private void onConvertError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
        mView.getViewContext().finish();
    }

    /**
     * mCycleTimeMs reaches the task as timeInms and mSectionTimeMs as simpleRate, the divisor that
     * scales the left and right positions.
     */
    public void cutAudioSegment(String filePath, int left, int right, String name, float mCycleTimeMs,
                                float mSectionTimeMs, int mIFadeHead, int mIFadeTail) {
        mView.showWheelProgressDialog(0, "正在剪辑音频");
        addSubscribe(Observable.create(e -> cutAudioSegmentTask(filePath, left, mCycleTimeMs, right, mSectionTimeMs, mIFadeHead, mIFadeTail, name, e))
                .compose(RxResponseUtils.applySchedulers())
                .subscribe(o -> onCutResult(o),
                        this::onCutError));
    }

    /**
     * Cuts start..end, both scaled by simpleRate, and applies head and tail fades. It saves a cut
     * record and emits the output path, or -1 when probing or FFmpeg fails.
     */
    private void cutAudioSegmentTask(String audioFilePath, int start, float timeInms, int end, float simpleRate, int mIFadeHead, final int mIFadeTail,
                                     final String name,
                                     ObservableEmitter<Object> e) throws Exception {
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(audioFilePath);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        Config.resetStatistics();
        Config.enableStatisticsCallback(s -> {
            double progress = ((double) s.getTime()) / mediaInfo.getDuration();
            e.onNext(progress);
        });

        String desFilePath = StringUtils.getAudioExtension(audioFilePath);
        String desFilePath2 = AppStoragePaths.getAppDataDir() +
                AuthCode.encode(AppUtils2.generateUniqueId())
                + "." + desFilePath;

        // Positions are divided by simpleRate and truncated. For example, start 10000 at rate 2.0
        // becomes 5000.
        int startRate = (int) (start / simpleRate);
        // 200 is added to end before scaling, so end 20000 at rate 2.0 becomes 10100 rather than
        // 10000.
        int endRate = (int) ((end + 200) / simpleRate);
        // The last two arguments are whole units from integer division by 1000. With end 20000,
        // rate 2.0 and tail 3, the last value is 10000/1000 - 3 = 7, computed without the extra
        // 200.
        int res = FFmpeg.execute(FFmpegCommands.buildFadeTrim(audioFilePath, desFilePath2,
                TimeFormatUtils.formatTime(startRate), TimeFormatUtils.formatTime(endRate),
                timeInms, simpleRate, mIFadeHead, mIFadeTail, startRate / 1000, (int) (end / simpleRate) / 1000 - mIFadeTail));
        if (res != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        // The output path is emitted regardless of the record id, and onCutResult treats a String
        // as success.
        saveCutRecord(desFilePath2, name, 5);
        e.onNext(desFilePath2);
        e.onComplete();
    }

    private void onCutResult(Object result) throws Exception {
        // An Integer result is a failure code, which closes the wheel dialog.
        if (result instanceof Integer) {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle((Integer) result);
        } else if (result instanceof String) {
            mView.closeWheelProgressDialog();
            mView.showCutFile();
        } else if (result instanceof Double) {
            int progress = (int) ((double) result * 100.0d);
            mView.showWheelProgressDialog(progress, "正在剪辑音频");
        }
    }

    private void onCutError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Builds a record for a cut file with the clip title prefix, size and duration read from the
     * file, and fixed zero or empty upload and text fields. It inserts the record and returns the
     * database id.
     */
    public long saveCutRecord(String path, String name, int fileSource) {

        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle("剪辑-" + name);
        audioFileBean.setFileSize(FileUtils.getFileLength(path));
        audioFileBean.setDuration(AudioDurationUtils.getDuration(path));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(path));
        audioFileBean.setFileLocalPath(path);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);//切换状态
        audioFileBean.setFileSource(fileSource);
        // The id from insertFile is returned to the caller. Only convertAudioFormatTask checks it,
        // requiring a value above 0.
        long cutId = DBAudioFileUtils.insertFile(audioFileBean);
        // The list refresh event is posted with false after every insert, whatever id was
        // returned.
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        return cutId;
    }

    /**
     * Identical to saveCutRecord except for the title prefix.
     */
    public long saveConvertRecord(String path, String name, int fileSource) {

        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle("转格式-" + name);
        audioFileBean.setFileSize(FileUtils.getFileLength(path));
        audioFileBean.setDuration(AudioDurationUtils.getDuration(path));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(path));
        audioFileBean.setFileLocalPath(path);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);//切换状态
        audioFileBean.setFileSource(fileSource);
        long cutId = DBAudioFileUtils.insertFile(audioFileBean);
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        return cutId;
    }

    /**
     * 剪辑速率功能截取
     */
    private void cutAudioWithFadeTask(String audioFilePath, int start, float simpleRate, float timeInms, int mIFadeHead, final int mIFadeTail, final String name, ObservableEmitter<Object> e) throws Exception {
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(audioFilePath);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        Config.resetStatistics();
        Config.enableStatisticsCallback(s -> {
            double progress = ((double) s.getTime()) / mediaInfo.getDuration();
            e.onNext(progress);
        });

        String desFilePath = StringUtils.getAudioExtension(audioFilePath);
        String desFilePath2 = AppStoragePaths.getAppDataDir() +
                AuthCode.encode(AppUtils2.generateUniqueId())
                + "." + desFilePath;

        // The kept range always starts at 0, so only the part before the scaled start is saved.
        int left = 0;
        // For example, start 30000 at rate 1.5 gives right = 20000, and with tail 3 the last
        // argument below is 20 - 3 = 17.
        int right = (int) (start / simpleRate);
        int res = FFmpeg.execute(FFmpegCommands.buildFadeTrim(audioFilePath, desFilePath2,
                TimeFormatUtils.formatTime(left), TimeFormatUtils.formatTime(right),
                timeInms, simpleRate, mIFadeHead, mIFadeTail, left / 1000, right / 1000 - mIFadeTail));
        if (res != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        saveCutRecord(desFilePath2, name, 5);
        e.onNext(desFilePath2);
        e.onComplete();
    }

    /**
     * The path is read into a local variable but only showCutFile is called, so the view does not
     * receive the path from here.
     */
    private void onFadeResult(Object result) throws Exception {
        if (result instanceof Integer) {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle((Integer) result);
        } else if (result instanceof String) {
            mView.closeWheelProgressDialog();
            mView.showToast("音频剪辑成功");
            String filePath = (String) result;
            mView.showCutFile();
        } else if (result instanceof Double) {
            int progress = (int) ((double) result * 100.0d);
            mView.showWheelProgressDialog(progress, "正在剪辑音频");
        }
    }

    private void onFadeError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");

    }

    /**
     * The end argument is passed as the task's start, the cut point, and mSectionTimeMs as
     * simpleRate.
     */
    public void cutAudioWithFade(String audioFilePath, final int end, final String name, float mCycleTimeMs,
                                 float mSectionTimeMs, int mIFadeHead, final int mIFadeTail) {
        mView.showWheelProgressDialog(0, "正在剪辑音频");
        addSubscribe(Observable.create(e -> cutAudioWithFadeTask(audioFilePath, end, mSectionTimeMs, mCycleTimeMs, mIFadeHead, mIFadeTail, name, e))
                .compose(RxResponseUtils.applySchedulers())
                .subscribe(o -> onFadeResult(o),
                        this::onFadeError));
    }

    /**
     * 剪辑多版本功能截取
     */
    private void cutAudioWithMergeTask(String audioFilePath, int start, float simpleRate,
                                       float timeInms, int mIFadeHead, final int mIFadeTail,
                                       int start2, int end2, AtomicInteger step, final String name, ObservableEmitter<Object> e) throws Exception {

        // Joins two faded pieces of one source: the front from 0 to the scaled start, and the
        // behind from the scaled start2 to the scaled end2.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(audioFilePath);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        Config.resetStatistics();
        Config.enableStatisticsCallback(s -> {
            double progress = ((double) s.getTime()) / mediaInfo.getDuration();
            e.onNext(progress);
        });

        // The timestamp names only the temporary pieces in the download directory. The joined
        // output uses an encoded unique id.
        long curtTime = System.currentTimeMillis();// 用于生成临时文件
        String desFilePath = StringUtils.getAudioExtension(audioFilePath);
        String desFilePath2 = AppStoragePaths.getAppDataDir() +
                AuthCode.encode(AppUtils2.generateUniqueId())
                + "." + desFilePath;

        // 前部分
        String tmpFrontDesPath = AppStoragePaths.getDownloadDir() + (curtTime + 1) + "." + desFilePath;
        // 后部分
        String tmpBehindDesPath = AppStoragePaths.getDownloadDir() + (curtTime + 2) + "." + desFilePath;

        // The front piece passes 0 for both trailing fade positions.
        String[] cmdFront = FFmpegCommands.buildFadeTrim(audioFilePath, tmpFrontDesPath,
                TimeFormatUtils.formatTime(0), TimeFormatUtils.formatTime((int) (start / simpleRate)),
                timeInms, simpleRate, mIFadeHead, mIFadeTail, 0, 0);

        // The behind piece passes 0 and end2/simpleRate as the trailing positions. The second
        // value is not divided by 1000.
        String[] cmdBehind = FFmpegCommands.buildFadeTrim(audioFilePath, tmpBehindDesPath, TimeFormatUtils.formatTime((int) (start2 / simpleRate)),
                TimeFormatUtils.formatTime((int) (end2 / simpleRate)), timeInms, simpleRate, mIFadeHead, mIFadeTail,
                0, (int) (end2 / simpleRate));

        // As in concatAudioFiles, wav uses concatFirstStreams and every other extension uses
        // concatFilter.
        String[] cmdC;
        if (desFilePath.equals("wav")) {
            cmdC = FFmpegCommands.concatFirstStreams(tmpFrontDesPath, tmpBehindDesPath, desFilePath2);//拼接音频
        } else {
            cmdC = FFmpegCommands.concatFilter(tmpFrontDesPath, tmpBehindDesPath, desFilePath2);//拼接音频
        }

        // step is read by onMergeResult on another thread, which is why it is an AtomicInteger. It
        // is 1 while the front piece runs.
        step.set(1);
        int frointCutRes = FFmpeg.execute(cmdFront);
        FileUtils.getFileLength(tmpFrontDesPath);
        if (frointCutRes != 0) {
            FileUtils.delete(tmpFrontDesPath);
            e.onNext(frointCutRes);
            e.onComplete();
            return;
        }

        // step stays at 2 through the join as well, since it is not changed again.
        step.set(2);
        int behindCutRes = FFmpeg.execute(cmdBehind);
        FileUtils.getFileLength(tmpBehindDesPath);
        if (behindCutRes != 0) {
            FileUtils.delete(tmpBehindDesPath);
            e.onNext(behindCutRes);
            e.onComplete();
            return;
        }

        // A failed join deletes both temporary pieces and emits the raw FFmpeg code.
        int executeResult = FFmpeg.execute(cmdC);
        if (executeResult != 0) {
            FileUtils.delete(tmpFrontDesPath);
            FileUtils.delete(tmpBehindDesPath);
            e.onNext(executeResult);
            e.onComplete();
            return;
        }

        // The pieces are removed before the record is saved, so only the joined file remains.
        FileUtils.delete(tmpFrontDesPath);
        FileUtils.delete(tmpBehindDesPath);
        saveCutRecord(desFilePath2, name, 5);
        e.onNext(desFilePath2);
        e.onComplete();
    }

    /**
     * Any result that is neither a String nor a Double, such as -1 or a raw FFmpeg code, shows the
     * failure toast.
     */
    private void onMergeResult(AtomicInteger step, Object result) throws Exception {
        if (result instanceof String) {
            mView.closeWheelProgressDialog();
            mView.showToast("音频剪辑成功");
            String filePath = (String) result;
            mView.showCutFile();
        } else if (result instanceof Double) {
            int progress = (int) ((double) result * 100.0d);
            // The label includes the current step, for example step 2 at 40 percent, so the user
            // sees which cut is running.
            mView.showWheelProgressDialog(progress, "正在剪辑音频,正在处理" + step.get() + "步");
        } else {
            mView.closeWheelProgressDialog();
            mView.showToast("音频剪辑失败");
        }
    }

    private void onMergeError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    public void cutAudioWithMerge(String audioFilePath, int start, int end, int start2, final String name, float mCycleTimeMs,
                                  float mSectionTimeMs, int mIFadeHead, final int mIFadeTail) {
        mView.showWheelProgressDialog(0, "正在剪辑音频");
        // A fresh step counter for each call is shared by the task and the result handler.
        final AtomicInteger step = new AtomicInteger(1);
        // end is passed in the task's start2 slot and start2 in its end2 slot, so the behind piece
        // runs from the scaled end to the scaled start2.
        addSubscribe(Observable.create(e -> cutAudioWithMergeTask(audioFilePath, start, mSectionTimeMs, mCycleTimeMs, mIFadeHead, mIFadeTail, end, start2, step, name, e))
                .compose(RxResponseUtils.applySchedulers())
                .subscribe(o -> onMergeResult(step, o),
                        this::onMergeError));
    }

    /**
     * 调整音频码率功能截取
     */
    private void cutAudioWithBitrateTask(String audioFilePath,
                                         int start, float simpleRate, int end,
                                         float timeInms, int mIFadeHead, final int mIFadeTail, final String name, ObservableEmitter<Object> e) throws Exception {
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(audioFilePath);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        Config.resetStatistics();
        Config.enableStatisticsCallback(s -> {
            double progress = ((double) s.getTime()) / mediaInfo.getDuration();
            e.onNext(progress);
        });

        String desFilePath = StringUtils.getAudioExtension(audioFilePath);
        String desFilePath2 = AppStoragePaths.getAppDataDir() +
                AuthCode.encode(AppUtils2.generateUniqueId())
                + "." + desFilePath;

        // Both bounds are scaled without the +200 offset used by cutAudioSegmentTask. For example,
        // 9000 and 15000 at rate 1.5 become 6000 and 10000.
        int left = (int) (start / simpleRate);
        int right = (int) (end / simpleRate);

        // With right = 10000 and tail 2, the last argument is 10000/1000 - 2 = 8.
        int res2 = FFmpeg.execute(FFmpegCommands.buildFadeTrim(audioFilePath, desFilePath2,
                TimeFormatUtils.formatTime(left), TimeFormatUtils.formatTime(right),
                timeInms, simpleRate, mIFadeHead, mIFadeTail, left / 1000, right / 1000 - mIFadeTail));
        if (res2 != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        saveCutRecord(desFilePath2, name, 5);
        e.onNext(desFilePath2);
        e.onComplete();
    }

    /**
     * Handles results in the same way as onFadeResult: Integer codes go to ErrorCodeHandler, a
     * String closes the dialog and shows the cut file, and Doubles update the percentage.
     */
    private void onBitrateResult(Object result) throws Exception {
        if (result instanceof Integer) {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle((Integer) result);
        } else if (result instanceof String) {
            mView.closeWheelProgressDialog();
            mView.showToast("音频剪辑成功");
            String filePath = (String) result;
            mView.showCutFile();
        } else if (result instanceof Double) {
            int progress = (int) ((double) result * 100.0d);
            mView.showWheelProgressDialog(progress, "正在剪辑音频");
        }
    }

    private void onBitrateError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");

    }

    public void cutAudioWithBitrate(String audioFilePath, int start, int end, final String name, float mCycleTimeMs,
                                    float mSectionTimeMs, int mIFadeHead,
                                    final int mIFadeTail) {
        mView.showWheelProgressDialog(0, "正在剪辑音频");
        // mSectionTimeMs becomes simpleRate and mCycleTimeMs becomes timeInms, matching the order
        // used by the other fade tasks.
        addSubscribe(Observable.create(e -> cutAudioWithBitrateTask(audioFilePath, start, mSectionTimeMs, end, mCycleTimeMs, mIFadeHead, mIFadeTail, name, e))
                .compose(RxResponseUtils.applySchedulers())
                .subscribe(o -> onBitrateResult(o),
                        this::onBitrateError));
    }
}
