/*
 * Uploads one local recording to OSS in the background, registers it with the server and keeps an
 * upload-queue row in step. onRun marks the row uploading, fetches STS credentials, puts the file,
 * calls the add endpoint with the object key, then stores the server id and cloud path locally and
 * posts refresh events. Any error in that chain marks the row failed (status 3); cancellation
 * disposes the chain and deletes the row.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.job;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import events.DataChangeEvent;
import events.ProgressEvent;
import events.RefreshEvent;
import app.prefs.UserStore;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UploadFileSucEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpHelperImpl;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.api.ZldApis;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.birbit.android.jobqueue.Job;

import io.reactivex.disposables.Disposable;

import io.reactivex.ObservableSource;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

/**
 * 任务在后台进行上传任务
 * 上传前先获取STS账号, 将文件上传到OSS后通知服务器添加云端文件
 * <p>
 * 加入队列、运行、完成或失败时都会更新上传队列的状态, 取消时删除队列记录
 */
public class UploadFileJob extends Job {


    /**
     * onRun passes this same object through the chain: uploadToOss sets its cloud URL and
     * onAddSuccess later reads it.
     */
    private AudioFileBean mAudioFileBean;

    private long queueId;

    public String TAG = "打印--job";
    /**
     * Kept so that onCancel and shouldReRunOnThrowable can dispose the subscription.
     */
    private Disposable mDisposable;
    /**
     * Time of the previous progress callback, used to space out progress writes.
     */
    private long mLastClickTime = 0;


    public UploadFileJob(int priority, long queueId, AudioFileBean audioFileBean) {
        super(new Params(priority).requireNetwork());
        this.queueId = queueId;
        mAudioFileBean = audioFileBean;
    }


    /**
     * Writes and posts progress only when at least 150 ms have passed since the previous callback,
     * and refreshes the timestamp on every call whether or not it recorded. Because the timestamp
     * starts at 0, the first callback always records.
     */
    private void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
        long currentTime = System.currentTimeMillis();
        // 至少间隔150ms才记录一次进度
        if (currentTime - mLastClickTime >= 150) {
            DBUploadQueneUtil.updataProgress(queueId, currentSize, totalSize);
            RxBus.getInstance().post(new DataChangeEvent(currentSize, totalSize, queueId));
        }

        mLastClickTime = System.currentTimeMillis();
    }

    /**
     * putObject blocks until the file is stored and throws on failure, which sends the Rx chain to
     * onUploadError. A new client is built on each call from the endpoint and temporary
     * credentials in the STS response. The object key is the STS file_dir followed by the name
     * taken from the local path; it is set on the bean and returned for the add request.
     */
    private String uploadToOss(AudioFileBean audioFileBean, GetStsAccountBean getStsAccountBean) throws Exception {
        String filename = StringUtils.getFileName(audioFileBean.getFileLocalPath());
        String file_name = getStsAccountBean.getFile_dir() + filename;
        OSSClient oss = new OSSClient(AppContext.getContext(), getStsAccountBean.getEndpoint(), Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(), getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken()), Oss.getClientConfiguration());
        PutObjectRequest put = new PutObjectRequest(getStsAccountBean.getBucketname(), file_name, audioFileBean.getFileLocalPath());
        // 上传进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            onUploadProgress(request, currentSize, totalSize);
        });
        oss.putObject(put);
        audioFileBean.setFileCloudUrl(file_name);
        return file_name;
    }


    /**
     * Sends the folder, title, extension and uploaded object key, with size and duration converted
     * to decimal strings; for example, a duration of 90 is sent as "90".
     */
    public static ObservableSource<VoiceCloudAddBean> addVoiceCloud(AudioFileBean audioFileBean, ZldApis zldApis, String voiceCloud, String file_name) throws Exception {
        int audioDuration = audioFileBean.getDuration();
        return zldApis.voiceCloudAdd(
                voiceCloud,
                "1",
                audioFileBean.getFolderName(),
                audioFileBean.getTitle(),
                String.valueOf(audioFileBean.getFileSize()),
                String.valueOf(audioDuration),
                StringUtils.getAudioExtension(audioFileBean.getFileLocalPath()),
                "16000",
                file_name,
                audioFileBean.getFileSource())
                .compose(RxResponseUtils.unwrapResponse());

    }

    /**
     * Must run after uploadToOss, because the cloud URL it writes to the audio table was set on
     * the bean there. It saves the response to UserStore and posts UpdataUserInfoEvent before
     * marking the row done (status 2).
     */
    private AudioFileBean onAddSuccess(AudioFileBean audioFileBean, VoiceCloudAddBean voiceCloudAddBean) throws Exception {


        UserStore.save(voiceCloudAddBean);
        RxBus.getInstance().post(new UpdataUserInfoEvent());

        audioFileBean.setServerFileId(voiceCloudAddBean.getVoice_id());
        // 2: 上传完成
        DBUploadQueneUtil.updataStatus(queueId, 2);
        DBAudioFileUtils.updataUploadSussess(audioFileBean.getAudioId(), voiceCloudAddBean.getVoice_id(), audioFileBean.getFileCloudUrl());

        return audioFileBean;
    }

    /**
     * Runs in the subscriber once the chain emits the updated bean; UploadFileSucEvent carries
     * both the local id and the server id.
     */
    public static void postUploadSuccessEvents(AudioFileBean audioFileBean) throws Exception {
        RxBus.getInstance().post(new UploadFileSucEvent(audioFileBean.getAudioId(), audioFileBean.getServerFileId()));
        RxBus.getInstance().post(new RefreshEvent());
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
    }

    /**
     * The throwable is ignored: every error in the chain, from the credential fetch to the add
     * call, ends here as status 3.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        markUploadFailed();
    }

    public final void markUploadFailed() {
        // 3: 上传失败
        DBUploadQueneUtil.updataStatus(queueId, 3);
        RxBus.getInstance().post(new RefreshEvent());
    }

    @Override
    public void onAdded() {
        // 0: 等待中
        DBUploadQueneUtil.updataStatus(queueId, 0);
    }

    @Override
    public void onCancel(int i, @Nullable Throwable throwable) {
        // Disposes first so that a pending chain does not deliver results for a row that is about
        // to be deleted.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();

        DBUploadQueneUtil.delById(queueId);
        RxBus.getInstance().post(new RefreshEvent());
    }

    @Override
    public void onRun() {


        ZldApis zldApiNormal = HttpManager.getInstance().provideApi();
        AudioFileBean audioFileBean = mAudioFileBean;

        // 修改上传队列的状态, 1: 上传中
        DBUploadQueneUtil.updataStatus(queueId, 1);
        RxBus.getInstance().post(new ProgressEvent(queueId, 1));

        // The same encrypted parameter string is sent with both the STS request and the add
        // request.
        String voiceCloud = HttpHelperImpl.getEncryptAESStr(HttpHelperImpl.getCommonParams());
        // Each step runs only if the one before it succeeded; a throw in any map or flatMap skips
        // the remaining steps and goes to onUploadError.
        mDisposable = zldApiNormal.getStsAccount(voiceCloud, "1")
                .compose(RxResponseUtils.unwrapResponse())
                .map(getStsAccountResponse -> uploadToOss(audioFileBean, getStsAccountResponse)) // 上传文件到云端,并返回文件名
                .flatMap(file_name -> addVoiceCloud(audioFileBean, zldApiNormal, voiceCloud, file_name)) // 通知服务器添加云端文件记录
                .map(voiceCloudAddBean -> onAddSuccess(audioFileBean, voiceCloudAddBean)) // 成功后进行 --更新数据库
                .subscribe(bean -> postUploadSuccessEvents(bean), throwable -> onUploadError(throwable));

        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();

    }

    /**
     * Disposes any running chain, marks the upload failed, and returns RetryConstraint.CANCEL.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        markUploadFailed();
        // With CANCEL the queue calls onCancel, which deletes the row that was just marked failed.
        return RetryConstraint.CANCEL;
    }

}
