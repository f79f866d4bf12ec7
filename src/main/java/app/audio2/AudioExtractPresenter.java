/*
 * Extracts the audio track of a video with mobile-ffmpeg on a background subscription, shows its
 * progress in a wheel dialog and stores the finished file as a row in the audio database.
 * extractAudioFromVideo opens the dialog and subscribes to an observable whose body, extractAudio,
 * registers a statistics callback through the static Config, runs FFmpeg and then saves the
 * record. One stream carries two kinds of items: Double fractions sent by onExtractProgress while
 * FFmpeg runs, then a final Integer of 1 or -1. handleExtractResult tells these apart by their
 * type.
 */
package app.audio2;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.arthenica.mobileffmpeg.Config;

import ui.contract.AudioExtractContract;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.FFmpegCommands;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

public class AudioExtractPresenter extends BasePresenter<AudioExtractContract.View> implements AudioExtractContract.Presenter {

    @Override
    public void extractAudioFromVideo(String videoFilePath, String audioFormat, String originalFileName) {
        // The dialog starts at 0 percent, and later progress items call this same method with new
        // values.
        mView.showWheelProgressDialog(0, "正在提取音频,请稍后...");
        // Observable.create runs extractAudio only on subscription; any exception it throws
        // reaches handleExtractError rather than handleExtractResult.
        addSubscribe(Observable.create(emitter -> extractAudio(videoFilePath, audioFormat, originalFileName, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        result -> handleExtractResult(result),
                        error -> handleExtractError(error)
                ));
    }

    /**
     * 提取音频文件
     *
     * @param videoFilePath     视频文件路径
     * @param audioFormat       音频格式
     * @param originalFileName  原始文件名
     * @param emitter           观察发射器
     */
    private void extractAudio(String videoFilePath, String audioFormat, String originalFileName, ObservableEmitter<Object> emitter) throws Exception {
        // Media information is read before the run because its duration is the denominator of
        // every progress fraction.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(videoFilePath);
        // Config.m() is called before the statistics callback is set with Config.enableStatisticsCallback(), and the
        // callback then sends progress into this run's emitter.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> onExtractProgress(mediaInfo, emitter, statistics));

        String audioOutputPath;
        // Only the exact string "mp3" gives a .mp3 name; any other format value gets a .wav name.
        // Each run encodes a newly generated id into the file name.
        if (audioFormat.equals("mp3")) {
            audioOutputPath = AppStoragePaths.getAudioDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".mp3";
        } else {
            audioOutputPath = AppStoragePaths.getAudioDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".wav";
        }

        String[] ffmpegCommand = FFmpegCommands.convertToFormat(videoFilePath, audioOutputPath, audioFormat);
        // FFmpeg.execute blocks until the conversion ends, so all progress items are emitted
        // during this call and before the final Integer.
        int resultCode = FFmpeg.execute(ffmpegCommand);

        // A record is saved only when the return code is 0; on any other code only -1 is emitted.
        if (resultCode == 0) {
            saveAudioRecord(audioOutputPath, originalFileName);
            emitter.onNext(1);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * 处理音频提取进度
     *
     * @param mediaInfo   媒体信息
     * @param emitter     观察发射器
     * @param statistics  FFmpeg统计信息
     */
    public static void onExtractProgress(MediaInformation mediaInfo, ObservableEmitter<Object> emitter, Statistics statistics) {
        double progress = (statistics.getTime() / (double) mediaInfo.getDuration());
        emitter.onNext(progress);
    }

    /**
     * 处理提取音频结果
     *
     * @param id  提取结果标识
     * @throws Exception 异常
     */
    private void handleExtractResult(Object id) throws Exception {
        // 处理提取结果
        if (id instanceof Integer) {
            // An Integer means the run has finished, so the dialog closes before the success or
            // failure outcome is shown.
            mView.closeWheelProgressDialog();
            int result = (int) id;
            if (result == 1) {
                mView.onExtractAudioSuccess();
            } else {
                mView.showToast("提取音频失败");
            }
        } else if (id instanceof Double) {
            // The fraction is scaled and truncated, for example 0.257 becomes 25.7 and then 25.
            int progress = (int) ((double) id * 100);
            mView.showWheelProgressDialog(progress, "正在提取音频,请稍后...");
        } else {
            // Any item that is neither an Integer nor a Double is handled as a failure.
            mView.closeWheelProgressDialog();
            mView.showToast("提取音频失败");
        }
    }

    /**
     * 处理提取音频错误
     *
     * @param throwable 异常对象
     * @throws Exception 异常
     */
    private void handleExtractError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * 保存音频记录
     *
     * @param audioFilePath     音频文件路径
     * @param originalFileName  原始文件名
     */
    public void saveAudioRecord(String audioFilePath, String originalFileName) {
        // File size and duration are read from the written output file, so this must run only
        // after FFmpeg has finished writing it. User and folder come from the current preferences.
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setShowStatus(1);
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        // The title is the fixed prefix followed by the original file name.
        audioFileBean.setTitle("视频转音频-" + originalFileName);
        audioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(audioFilePath));
        audioFileBean.setDuration(MediaUtils.getDuration(audioFilePath));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(audioFilePath));
        audioFileBean.setFileLocalPath(audioFilePath);
        DBAudioFileUtils.insertFile(audioFileBean);
    }
}
