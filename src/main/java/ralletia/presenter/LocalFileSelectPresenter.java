/*
 * Runs one of three ffmpeg jobs on a local audio file: reverse, invert-and-downmix for the
 * accompaniment, or format conversion. On success it records the output as a new AudioFileBean in
 * the current folder. Each public method builds its command and texts, then hands off to run. run
 * shows a progress wheel, executes ffmpeg inside an Observable and maps what it emits back onto
 * the view. Progress, success and failure share one stream and are told apart by value type: a
 * Double is progress, Integer 0 is success and -1 is failure.
 */
package ralletia.presenter;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;

import app.session.AppPrefs;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import contract.ConvertContract;
import io.reactivex.Observable;

/**
 * Runs the tools of the local file list through ffmpeg: reverse, extract the accompaniment and
 * convert the format. Each saves its output as a new file in the current folder.
 */
public class LocalFileSelectPresenter extends BasePresenter<ConvertContract.ConvertContractView> {

    public void startReverseAudio(String title, String inPath, String outPath) {
        run("正在倒放音频，请稍后...", FFmpegCommands.reverseAudio(inPath, outPath), inPath, outPath, title, () -> {
            mView.showToast("倒放音频成功，已保存至文件列表");
            mView.returnToHomeTab();
        }, "倒放音频失败");
    }

    public void startExtractAccompaniment(String title, String inPath, String outPath) {
        run("正在提取伴奏，请稍后...", FFmpegCommands.invertAndDownmix(inPath, outPath), inPath, outPath, title, () -> {
            mView.showToast("提取伴奏成功，已保存至文件列表");
            mView.returnToHomePage();
        }, "提取伴奏失败");
    }

    /** outPath's extension names the new format, e.g. ".wav". */
    public void submitFormatRecord(String title, String inPath, String outPath) {
        // The part of outPath after its extension separator becomes the ffmpeg target format.
        String format = StringUtils.getExtension(outPath);
        // Only this tool prefixes the title with "转格式-"; the other two save under the title they
        // are given.
        run("正在转格式...", FFmpegCommands.convertToFormat(inPath, outPath, format), inPath, outPath, "转格式-" + title, () -> {
            mView.showToast("转换成功");
            mView.returnToHome();
        }, "转格式失败");
    }

    /**
     * Emits progress fractions (Double) while ffmpeg runs, then 0 once the output is saved or -1
     * on failure.
     */
    private void run(String msg, String[] cmd, String inPath, String outPath, String title, Runnable onDone, String failMsg) {
        mView.showWheelProgressDialog(0, msg);
        addSubscribe(Observable.create(emitter -> {
            // Read before execution so the input's duration can serve as the denominator of every
            // progress fraction.
            MediaInformation mi = FFmpeg.getMediaInformation(inPath);
            // mobile-ffmpeg keeps statistics and the callback process-wide, so counters left by an
            // earlier run are cleared first.
            Config.resetStatistics();
            Config.enableStatisticsCallback(statistics -> {
                // Without a positive duration no progress is emitted, and the wheel stays at 0
                // until the result arrives.
                if (mi != null && mi.getDuration() != null && mi.getDuration() > 0) {
                    // For example, statistics time 1500 over duration 3000 gives 0.5, which the
                    // subscriber shows as 50.
                    emitter.onNext((double) statistics.getTime() / mi.getDuration());
                }
            });
            int rc = FFmpeg.execute(cmd);
            // Success needs both a zero return code and an output file on disk.
            if (rc == 0 && FileUtils.isFileExists(outPath)) {
                // Saved before 0 is emitted, so the row and the list event already exist when
                // onDone runs.
                saveRecord(title, outPath);
                // This boxes to Integer, so the subscriber's instanceof Double check fails and it
                // is read as a result, not as 0.0 progress.
                emitter.onNext(0);
            } else {
                emitter.onNext(-1);
            }
            emitter.onComplete();
        }).compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                    // Progress only redraws the wheel and returns, leaving the dialog open.
                    if (o instanceof Double) {
                        mView.showWheelProgressDialog((int) ((double) o * 100), msg);
                        return;
                    }
                    // Any Integer ends the job, so the dialog closes before the result is branched
                    // on.
                    mView.closeWheelProgressDialog();
                    if ((int) o == 0) {
                        onDone.run();
                    } else {
                        mView.showToast(failMsg);
                    }
                }, throwable -> {
                    // An exception thrown inside create, by ffmpeg or by saveRecord, closes the
                    // dialog with a generic toast rather than failMsg.
                    mView.closeWheelProgressDialog();
                    mView.showToast("执行失败");
                }));
    }

    /**
     * Builds the row from the current user and folder in AppPrefs plus the file's size, duration
     * and name. It inserts the row, then posts UpdataAudioFileListEvent, so anything that queries
     * on that event finds the new row.
     */
    private void saveRecord(String title, String path) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setFolderId(AppPrefs.getCurFolderId());
        bean.setFolderName(AppPrefs.getCurFolderName());
        // There are two separate clock reads, so the create and modified times can differ by a
        // millisecond.
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(title);
        bean.setFileSize(FileUtils.getFileLength(path));
        bean.setDuration(AudioDurationUtils.getDuration(path));
        bean.setFileName(StringUtils.getFileName(path));
        bean.setFileLocalPath(path);
        bean.setContentText("");
        bean.setFileCloudUrl("");
        bean.setShowStatus(1);
        bean.setSwitchTextStatus(0);
        DBAudioFileUtils.insertFile(bean);
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
    }
}
