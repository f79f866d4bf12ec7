/*
 * Downloads one cloud audio file through the job queue and keeps a download-queue row in the
 * database in step with it. onRun starts an asynchronous download, and its listener writes
 * progress and the final status to the row and posts bus events; onCancel deletes the row.
 * Statuses 0 (waiting), 2 (done) and 3 (failed) are written to the row; 1 (downloading) is only
 * posted as an event. On completion the cloud bean and local path go to the audio-file table.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.job;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.events.AppPaths;
import events.DownloadProgressEvent;
import events.DownloadRefreshEvent;
import events.DownloadStatusEvent;
import app.session.AppPrefs;
import app.util.StringUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;

import com.birbit.android.jobqueue.Job;
import com.blankj.utilcode.util.FileUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import com.liulishuo.okdownload.core.listener.DownloadListener3;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

/**
 * 这个任务在后台进行文件下载的任务
 * 加入队列、下载完成或失败时更新下载队列的状态status, 取消时删除队列记录
 */
public class DownLoadFileJob extends Job {
    /**
     * Its true URL supplies both the download address and the local file name.
     */
    private VoiceCloudBean cloudFileBean;

    public String TAG = "打印--job";

    private long queueId;



    /**
     * requireNetwork makes the queue hold the job until a network connection is available.
     */
    public DownLoadFileJob(int priority, long queueId, VoiceCloudBean voiceCloudBean) {
        super(new Params(priority).requireNetwork());
        this.queueId = queueId;
        this.cloudFileBean = voiceCloudBean;
    }


    /**
     * Returns the id of the folder with this name. Only when the lookup returns null does it
     * insert the folder and post FolderUpdateEvent(0); a later call with the same name then finds
     * the inserted row.
     */
    public final long getOrCreateFolderId(String folderName){
        Long folderId = DBFolderUtils.queryFolderIdByFolderName(folderName);
        if (folderId == null) {
            folderId = DBFolderUtils.insertNewFolder(folderName);
            RxBus.getInstance().post(new FolderUpdateEvent(0));
        }
        return folderId;
    }

    /**
     * Builds a local audio record from the cloud bean, with upload status 1 and an empty
     * transcript, and inserts it. The folder id comes from getOrCreateFolderId, so this call may
     * also create a folder.
     */
    public final void insertAudioFile(VoiceCloudBean voice_bean, String destinationPath) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(getOrCreateFolderId(voice_bean.getVoice_folder_name()));
        audioFileBean.setFolderName(voice_bean.getVoice_folder_name());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(voice_bean.getVoice_file_name());
        audioFileBean.setFileSize(voice_bean.getVoice_size());
        audioFileBean.setDuration(voice_bean.getVoice_time());
        audioFileBean.setUploadCloudStatus(1);
        audioFileBean.setFileName(StringUtils.getFileName(voice_bean.getVoice_url_true()));
        audioFileBean.setFileLocalPath(destinationPath);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl(voice_bean.getVoice_url_true());
        audioFileBean.setShowStatus(1);

        // An is_voicetext of 2 sets switch-text status 4; any other value sets 0.
        if (voice_bean.getIs_voicetext() == 2) {
            audioFileBean.setSwitchTextStatus(4);
        } else {
            audioFileBean.setSwitchTextStatus(0);
        }

        DBAudioFileUtils.insertFile(audioFileBean);
    }


    @Override
    public void onAdded() {
        // 0: 等待中
        DBDownLoadQueneUtil.updataStatus(queueId, 0);
    }

    //取消  removeByTag时走这个
    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // The row is deleted rather than marked, and the refresh event is posted only after the
        // delete, so listeners read the table without the row.
        DBDownLoadQueneUtil.delById(queueId);
        RxBus.getInstance().post(new DownloadRefreshEvent());
    }

    /**
     * Returns as soon as the task is enqueued, so the queue treats the job as finished while the
     * download is still running. Later failures reach the listener callbacks, not
     * shouldReRunOnThrowable.
     */
    @Override
    public void onRun() throws Throwable {
        // 1: 下载中
        RxBus.getInstance().post(new DownloadStatusEvent(queueId, 1));

        final String fileDir = AppPaths.DOWNLOAD_DIR;
        FileUtils.createOrExistsDir(fileDir);
        // Uses the same directory and name as the task below, so the path stored on completion
        // points at the file that was written.
        final String filePath = fileDir + StringUtils.getFileName(cloudFileBean.getVoice_url_true());

        String ipMan = cloudFileBean.getVoice_url_true();


        // Progress callbacks come at least 150 ms apart. A file that was already downloaded is
        // fetched again rather than skipped. Callbacks run off the UI thread, so the database
        // writes inside them do not block it.
        new DownloadTask.Builder(ipMan, fileDir, StringUtils.getFileName(cloudFileBean.getVoice_url_true())).setMinIntervalMillisCallbackProcess(150).setPassIfAlreadyCompleted(false).setAutoCallbackToUIThread(false).build()
                .enqueue(new DownloadListener3() {
                    @Override
                    protected void canceled(@NonNull DownloadTask task) {
                        onDownloadFailed();
                    }

                    @Override
                    protected void started(@NonNull DownloadTask task) {

                    }

                    @Override
                    public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long totalLength) {
                        RxBus.getInstance().post(new DownloadProgressEvent(blockIndex, currentOffset, queueId));
                    }

                    @Override
                    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                        // Each callback both posts the progress and writes it to the row, so the
                        // row holds the latest byte counts reported.
                        RxBus.getInstance().post(new DownloadProgressEvent(currentOffset, totalLength, queueId));
                        DBDownLoadQueneUtil.updataProgress(queueId, currentOffset, totalLength);


                        // When the offset reaches the total (for example 5,000,000 of 5,000,000
                        // bytes), the same completion steps as completed() run here. Keep the two
                        // blocks in step when changing either.
                        if (currentOffset == totalLength) {

                            // 2: 下载完成
                            DBDownLoadQueneUtil.updataStatus(queueId, 2);
                            //存到文件到数据库
                            DBAudioFileUtils.downFile(cloudFileBean, filePath);

                            RxBus.getInstance().post(new DownloadRefreshEvent());
                        }
                    }

                    @Override
                    protected void warn(@NonNull DownloadTask task) {
                    }

                    @Override
                    protected void error(@NonNull DownloadTask task, @NonNull Exception realCause) {
                        realCause.printStackTrace();
                        onDownloadFailed();
                    }

                    @Override
                    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                    }

                    @Override
                    protected void completed(@NonNull DownloadTask task) {
                        // 2: 下载完成
                        DBDownLoadQueneUtil.updataStatus(queueId, 2);
                        //存到文件到数据库
                        DBAudioFileUtils.downFile(cloudFileBean, filePath);

                        RxBus.getInstance().post(new DownloadRefreshEvent());
                    }
                });


    }

    /**
     * Any throw from onRun marks the download failed, and this override returns RetryConstraint.CANCEL.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        onDownloadFailed();
        // With CANCEL the queue calls onCancel, which deletes the row that was just marked failed.
        return RetryConstraint.CANCEL;
    }

    /**
     * Shared by the canceled and error callbacks and by shouldReRunOnThrowable: it writes status 3
     * and posts a refresh so listeners re-read the queue.
     */
    public final void onDownloadFailed() {
        // 3: 下载失败
        DBDownLoadQueneUtil.updataStatus(queueId, 3);
        RxBus.getInstance().post(new DownloadRefreshEvent());
    }

}
