/*
 * Trims an audio file to a time range with FFmpeg on a background thread and reports progress and
 * the result to the split-audio view. startCut shows a progress dialog and subscribes to an
 * Observable whose body, cutAudio, registers a statistics callback and runs the blocking FFmpeg
 * command. The stream carries Double progress fractions first, then one Integer result code: 0 for
 * success, -1 for a failed command. onCutProgress tells the two apart by type on the main thread.
 * On success, saveCutFile stores the new file in the database and posts a list-refresh event
 * before the 0 is emitted.
 */
package app.audio2;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.FFmpegCommands;
import app.util.MediaUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ui.contract.SplitAudioContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class AudioCutPresenter extends BasePresenter<SplitAudioContract.View2> implements SplitAudioContract.Presenter {

    /**
     * Progress is the encoded time reported by FFmpeg divided by the cut length. For example, a
     * 10,000 ms cut with statistics time 2,500 gives 0.25. It is emitted as a Double so that
     * onCutProgress treats it as progress, not as a result.
     */
    public static void calculateProgress(long finalTotalDur, ObservableEmitter<Object> e, Statistics statistics) {
        double pro = statistics.getTime() * 1.0 / (finalTotalDur);
        new StringBuilder().append("statistics.getTime():").append(statistics.getTime());
        new StringBuilder().append("pro:").append(pro);
        e.onNext(pro);
    }

    private void cutAudio(String _opFilePath1, int startTimeMs, int endTimeMs, String title, ObservableEmitter<Object> e) throws Exception {
        new StringBuilder().append("_opFilePath1=").append(_opFilePath1);
        new StringBuilder().append("startTimeMs=").append(startTimeMs);
        new StringBuilder().append("endTimeMs=").append(endTimeMs);
        new StringBuilder().append("title=").append(title);
        // The cut length in milliseconds is the denominator for progress. For example, start 5,000
        // and end 20,000 give 15,000.
        long finalTotalDur = endTimeMs - startTimeMs;
        // The statistics callback is process-wide in mobile-ffmpeg. Statistics are reset and the
        // callback is re-registered on every cut, so progress counts only this command and goes to
        // this call's emitter.
        Config.resetStatistics();
        new StringBuilder().append("finalTotalDur:").append(finalTotalDur);
        Config.enableStatisticsCallback(statistics ->
                calculateProgress(finalTotalDur, e, statistics)
        );

        // The output keeps the source file's extension and is named from a unique id passed
        // through AuthCode.encode, so repeated cuts of the same file do not overwrite each other.
        String suffix = StringUtils.getAudioExtension(_opFilePath1);
        String currentTime = AppUtils2.generateUniqueId();
        String currentTiem2 = AuthCode.encode(currentTime);
        String desPath = AppStoragePaths.getAppDataDir() + currentTiem2 + "." + suffix;
        new StringBuilder().append("desPath=").append(desPath);
        String[] cmd = FFmpegCommands.trimSegment(
                _opFilePath1, desPath, TimeFormatUtils.formatTime(startTimeMs), TimeFormatUtils.formatTime(endTimeMs)
        );
        Gson gson = new Gson();
        String json = gson.toJson(cmd);
        new StringBuilder().append("cmd=").append(json);
        // FFmpeg.execute blocks until the command ends and returns its exit code, which is why
        // startCut runs this on Schedulers.io. Progress values are emitted from the callback while
        // it runs.
        int res = FFmpeg.execute(cmd);
        new StringBuilder().append("res:").append(res);
        // A nonzero exit code emits -1 and completes without saving anything.
        if (res != 0) {
            //分割失败
            e.onNext(-1);
            e.onComplete();
        } else {
            // The database record is written before 0 is emitted, so the view's showCutFile runs
            // after the new row exists.
            saveCutFile(desPath, title, 11);
            e.onNext(0);
            e.onComplete();
        }
    }


    /**
     * Integer values are final results: 0 shows the cut file, anything else closes the wheel
     * dialog and shows a failure toast. Any other value is treated as a Double progress fraction
     * and scaled to a percent. For example, 0.37 becomes 37.
     */
    private void onCutProgress(String title, Object o) throws Exception {
        if (o instanceof Integer) {
            mView.dismissLoadingDialog();
            if ((Integer) o != 0) {
                mView.closeWheelProgressDialog();
                mView.showToast("执行失败");
                return;
            }
            mView.showCutFile();

        } else {
            double temPro = (double) o;
            int progess = (int) (temPro * 100);
            mView.showWheelProgressDialog(progess, "正在分割" + title + "，请稍后...");
        }
    }

    /**
     * Runs when cutAudio throws, for example while building the command or saving. It clears the
     * loading dialog and shows the same failure toast as a nonzero exit code.
     */
    private void onCutError(Throwable throwable) throws Exception {
        new StringBuilder().append("throwable=").append(throwable.getMessage());
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * Only the label for the first progress message comes from the title. A title containing "第一段"
     * uses that label, and any other title uses "第二段". The label, not the title, is also passed to
     * onCutProgress for later progress text.
     */
    public void startCut(String _opFilePath1, int startTimeMs, int endTimeMs, String title) {
        String segment;
        if (title.contains("第一段")) {
            segment = "第一段";
        } else {
            segment = "第二段";
        }
        mView.showWheelProgressDialog(0, "正在生成" + segment + "音频，请稍后...");
        // The subscription is registered with the base presenter through addSubscribe. Work runs
        // on the IO scheduler, and emissions are handled on the Android main thread because they
        // update dialogs.
        addSubscribe(
                Observable
                        .create(e -> cutAudio(_opFilePath1, startTimeMs, endTimeMs, title, e))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            onCutProgress(segment, o);
                        }, throwable -> onCutError(throwable))
        );
    }

    /***
     * 保存切割文件
     */
    public final void saveCutFile(String desPath, String title, int fileSource) {
        // The record's size and duration are read from the file at desPath, so this must run only
        // after FFmpeg has finished writing it. The folder comes from the current-folder
        // preferences, and the title gets the "分割-" prefix. Cloud and text fields start empty or
        // at 0, and fileSource is stored as given.
        try {
            AudioFileBean mAudioFileBean = new AudioFileBean();
            mAudioFileBean.setUserId(AppPrefs.getUserId());
            new StringBuilder().append("SimplifyUtil.getFolderId():").append(AppPrefs.getCurFolderId());
            new StringBuilder().append("SimplifyUtil.getSaveFolderId():").append(AppPrefs.getSaveFolderId());
            mAudioFileBean.setFolderId(AppPrefs.getCurFolderId());
            mAudioFileBean.setFolderName(AppPrefs.getCurFolderName());
            mAudioFileBean.setCreateTime(System.currentTimeMillis());
            mAudioFileBean.setModifiedTime(System.currentTimeMillis());
            mAudioFileBean.setTitle("分割-" + title);
            mAudioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(desPath));
            mAudioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(desPath));
            mAudioFileBean.setUploadCloudStatus(0);
            mAudioFileBean.setFileName(StringUtils.getFileName(desPath));
            mAudioFileBean.setFileLocalPath(desPath);
            mAudioFileBean.setUpdataStatus(0);
            mAudioFileBean.setContentText("");
            mAudioFileBean.setFileCloudUrl("");
            mAudioFileBean.setShowStatus(1);
            mAudioFileBean.setSwitchTextStatus(0);
            mAudioFileBean.setFileSource(fileSource);
            DBAudioFileUtils.insertFile(mAudioFileBean);
            // Tells subscribers of UpdataAudioFileListEvent that a file was added, so lists can
            // reload.
            RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
        } catch (Exception e) {

        }
    }
}
