/*
 * Extracts audio from an input file with FFmpeg and, on success, saves the result as a new audio
 * record. One emitter carries every outcome: a Double progress fraction from the statistics
 * callback, an Integer -1 on failure, or the output path String on success. onExtractResult tells
 * them apart by type, updating the dialog, reporting failure, or saving the record and notifying
 * the view.
 */
package ralletia.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;

import com.arthenica.mobileffmpeg.Config;

import app.contract.ExtractAudioContract;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.session.AppPrefs;

import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.RxResponseUtils;
import app.util.StringUtils;

public class ExtractAudioPresenter extends BasePresenter<ExtractAudioContract.View> implements ExtractAudioContract.Presenter {
    @Override
    public void extractAudio(String inputPath, String outputPath, String format, String title) {
        mView.showWheelProgressDialog(0, "正在提取音频,请稍后...");
        // The subscriber lambda captures title and outputPath so the result handler can save the
        // record without the task emitting them.
        addSubscribe(Observable.create(e -> extractAudioTask(inputPath, outputPath, format, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o-> onExtractResult(title,outputPath,o),this::onExtractError));
    }

    /**
     * A null media-information result stops the task with -1 before any FFmpeg command runs.
     */
    public static void extractAudioTask(String inputPath, String outputPath, String format, ObservableEmitter e) throws Exception {
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        // Statistics are reset and the callback set before execute, so the fractions emitted
        // through e come from this run.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> onExtractProgress(mediaInfo, e, statistics));
        String[] command = FFmpegCommands.convertFormat(inputPath, outputPath, format, 8000);
        int result = FFmpeg.execute(command);
        if (result != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        // Success emits the output path as a String, which the result handler treats as the
        // finished case.
        e.onNext(outputPath);
        e.onComplete();
    }

    public static void onExtractProgress(MediaInformation mediaInfo, ObservableEmitter e, Statistics statistics) {
        // Emits elapsed over total as a Double, e.g. 45000 of 90000 gives 0.5, shown by
        // onExtractResult as 50.
        e.onNext((statistics.getTime() * 1.0 / mediaInfo.getDuration()));
    }

    // 结果为输出路径(String)、失败(Integer)或进度比例(Double)
    private void onExtractResult(String title, String outputPath, Object o) throws Exception {
        if (o instanceof String) {
            mView.closeWheelProgressDialog();
            saveExtractedFile(title, outputPath);
            mView.onAudioExtracted();
        } else if (o instanceof Integer) {
            mView.closeWheelProgressDialog();
            mView.showToast("提取音频失败，请检查音频是否损坏");
        } else if (o instanceof Double) {
            // The fraction is scaled and truncated to a whole percent, e.g. 0.337 gives 33.
            int progress = (int) ((double) o * 100d);
            mView.showWheelProgressDialog(progress, "正在提取音频,请稍后...");
        }
    }

    /**
     * Same record fields as the other presenters' save methods; afterwards an
     * UpdataAudioFileListEvent(false) is posted.
     */
    public final void saveExtractedFile(String title, String outputPath) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setFolderId(AppPrefs.getCurFolderId());
        bean.setFolderName(AppPrefs.getCurFolderName());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(title);
        bean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(outputPath));
        bean.setDuration(AudioDurationUtils.getDuration(outputPath));
        bean.setUploadCloudStatus(0);
        bean.setFileName(StringUtils.getFileName(outputPath));
        bean.setFileLocalPath(outputPath);
        bean.setUpdataStatus(0);
        bean.setContentText("");
        bean.setFileCloudUrl("");
        bean.setShowStatus(1);
        bean.setSwitchTextStatus(0);
        DBAudioFileUtils.insertFile(bean);
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
    }

    /**
     * Reached when the task throws; shows the same message as the -1 result.
     */
    private void onExtractError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("提取音频失败，请检查音频是否损坏");
    }
}
