/*
 * Drives the home audio screen: it loads and deletes local audio records, uploads a file to object
 * storage with temporary STS credentials and then registers it with the server to get a share
 * link, downloads files and installs APKs, and runs FFmpeg jobs that extract accompaniment or
 * vocals or turn a video into MP3. Long jobs run inside Observable.create on a worker and push one
 * mixed stream to a single handler: a Double ratio for progress, an Integer -1 for failure, and a
 * String path or object key for success. Events posted on RxBus are subscribed when the view
 * attaches, and they feed back into list reloads, deletion and ad visibility. The
 * storage-permission flow shares the popupDialog field between showPermissionDialog and
 * requestWritePermission.
 */
package app.audio2;

import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.RxDownloadKt;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GoodsDetailForeverBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent.HomeFragmentAdDislikeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.DeleteAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ExtractAccompanyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ExtractHumanVoiceEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateAudioFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.Audio2TextEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.Audio2TextV1Event;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import ui.contract.HomeContract;

import app.events.ErrorCodeHandler;

import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.prefs.ConfigManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

public class AudioFilePresenter2 extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Created lazily by showPermissionDialog on first use and reused afterwards.
     * requestWritePermission dismisses it as soon as any permission result arrives, and it can
     * still be null there when the request was started without the dialog.
     */
    public PermissionApplyDialog popupDialog;

    /**
     * Confirm handler of the permission dialog. It passes on the View that opened the dialog, so a
     * granted result can call showSubmit with that same view.
     */
    private void onDialogConfirm(android.view.View view) {
        requestWritePermission(view);
    }

    /**
     * Progress callback from the OSS client, run on the upload thread. The ratio it emits arrives
     * in onUploadResult as a Double; for example, 2,500,000 of 10,000,000 bytes gives 0.25, shown
     * as 25 percent.
     */
    private void onUploadProgress(ObservableEmitter e, com.alibaba.sdk.android.oss.model.PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        StringBuilder sb = new StringBuilder("上传进度: currentSize:");
        sb.append(currentSize);
        sb.append("------totalSize:");
        sb.append(totalSize);
        e.onNext(((double) currentSize) / totalSize);
    }

    /**
     * Runs inside Observable.create, so the blocking putObject calls run on the thread the
     * transformer subscribes on, and any exception they throw reaches onUploadError. The object
     * key is the STS account's file directory followed by the name StringUtils.getFileName returns
     * for the local path. That key, not a full URL, is emitted as the success value and later
     * stored as the file's cloud URL.
     */
    private void uploadToOss(AudioFileBean audioFileBean, GetStsAccountBean getStsAccountBean, ObservableEmitter e) throws Exception {
        String fileName = StringUtils.getFileName(audioFileBean.getFileLocalPath());
        String object = getStsAccountBean.getFile_dir() + fileName;

        // A new client is built for each upload from the endpoint and the temporary access key,
        // secret and security token in the STS response; no client or credential is kept between
        // uploads.
        OSSClient ossClient = new OSSClient(AppContext.getInstance().getApplicationContext(), getStsAccountBean.getEndpoint(), Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(), getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken()), Oss.getClientConfiguration());
        PutObjectRequest put = new PutObjectRequest(getStsAccountBean.getBucketname(), object, audioFileBean.getFileLocalPath());
        // Progress is bound to this call's emitter, so each upload reports only to its own
        // subscriber.
        put.setProgressCallback((request, currentSize, totalSize) -> this.onUploadProgress(e, request, currentSize, totalSize));

        // 同一请求上传两次
        ossClient.putObject(put);
        ossClient.putObject(put);
        // The key is emitted only after putObject returns. If putObject throws, onNext and
        // onComplete are not reached and the error path runs instead.
        e.onNext(object);
        e.onComplete();
    }

    /**
     * Dispatches on the runtime type of each emission. A String is the uploaded object key and
     * starts server registration through uploadAudioToCloud. A Double is the progress ratio.
     * Anything else goes to ErrorCodeHandler with the code -999999.
     */
    private void onUploadResult(AudioFileBean audioFileBean, Object res) throws Exception {
        if (res instanceof String) {
            mView.closeWheelProgressDialog();
            // The key must be stored on the bean before uploadAudioToCloud reads it back through
            // getFileCloudUrl, so this order has to stay.
            audioFileBean.setFileCloudUrl((String) res);
            uploadAudioToCloud(audioFileBean);
        } else if (res instanceof Double) {
            // Converts the ratio to a whole percent by truncation, e.g. 0.678 becomes 67.
            int progress = (int) (((double) res) * 100);
            mView.showWheelProgressDialog(progress, "正在上传...");
        } else {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle(-999999);
        }
    }

    /**
     * Exceptions thrown inside uploadToOss end here. The dialog is closed and the user sees only a
     * generic failure toast.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        throwable.getMessage();
        mView.showToast("执行失败");
    }

    /** 下载完成后，如为apk则安装 */
    private void onDownloadProgress(String fileName, String dirPath, Progress progress) throws Exception {
        // Called for every progress update; only the update whose downloaded size equals the total
        // counts as completion, e.g. 5,242,880 of 5,242,880 bytes. Installation follows only when
        // the extension StringUtils reports for the name equals apk exactly, a case-sensitive
        // comparison.
        if (progress.getDownloadSize() == progress.getTotalSize()) {
            mView.showToast("下载完成");
            if (StringUtils.getFileExtension(fileName).equals("apk")) {
                installApk(dirPath, fileName);
            }
        }
    }

    /**
     * A download failure only shows a toast; nothing is retried.
     */
    private void onDownloadError(Throwable throwable) throws Exception {
        mView.showToast("下载失败");
    }

    /**
     * Shows the loading dialog, then deletes the database row and the local file on a worker.
     * onDeleteSuccess or onDeleteError dismisses the dialog again. A DeleteAudioEvent on the bus
     * also routes here.
     */
    public final void deleteAudioFile(AudioFileBean audioFileBean) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(e -> deleteAudioTask(audioFileBean, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(res -> onDeleteSuccess(res), throwable -> onDeleteError(throwable))
        );
    }

    /**
     * Fetches ads for position "2". When the request fails, the list from buildDefaultAds is shown
     * instead, so a failed request still leaves the banner with content.
     */
    @Override
    public void onBannerLoad() {
        addSubscribe(mDataManager.getAd("2")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<java.util.List<GetAdBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showAds(buildDefaultAds());
                    }

                    @Override
                    public void onNext(java.util.List<GetAdBean> list) {
                        mView.showAds(list);
                    }
                }));
    }

    /**
     * Subscribes to ten event types, each observed on the main thread because every handler
     * touches the view. Every subscription goes through addSubscribe, so each call registers one
     * more full set of listeners; attachView is the caller in this class.
     */
    public final void subscribeEvents() {
        addSubscribe(RxBus.getInstance().toObservable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onLoginEvent(res)));
        addSubscribe(RxBus.getInstance().toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onUserInfoUpdated(res)));
        addSubscribe(RxBus.getInstance().toObservable(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onLogoutEvent(res)));
        // createAudioFile, uploadVoiceCloud and onVoiceCloudAdded post this event themselves, so
        // the list also reloads after their own database writes.
        addSubscribe(RxBus.getInstance().toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onAudioFileListUpdated(res)));
        addSubscribe(RxBus.getInstance().toObservable(DeleteAudioEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onDeleteAudioEvent(res)));
        addSubscribe(RxBus.getInstance().toObservable(HomeFragmentAdDislikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onAdDislikeEvent(res)));
        addSubscribe(RxBus.getInstance().toObservable(Audio2TextEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onAudio2Text(res)));
        addSubscribe(RxBus.getInstance().toObservable(Audio2TextV1Event.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onAudio2TextV1(res)));
        // Extraction requests carry the activity whose wheel dialog shows the progress, together
        // with the source path.
        addSubscribe(RxBus.getInstance().toObservable(ExtractAccompanyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> handleExtractAccompany(res)));
        addSubscribe(RxBus.getInstance().toObservable(ExtractHumanVoiceEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> handleExtractHumanVoice(res)));
    }

    private void handleExtractAccompany(ExtractAccompanyEvent event) throws Exception {
        extractAccompaniment(event.getActivity(), event.getPath());
    }

    private void handleExtractHumanVoice(ExtractHumanVoiceEvent event) throws Exception {
        extractHumanVoice(event.getActivity(), event.getPath());
    }


    /**
     * Requests write storage permission and acts on each result on the main thread. A grant goes
     * straight to showSubmit. A denial is remembered in the is_refuse_write_permission preference,
     * which makes showPermissionDialog send the user to settings next time, unless read permission
     * is granted.
     */
    public final void requestWritePermission(android.view.View view) {
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // The explanation dialog is dismissed for every outcome, before the result
                        // is handled.
                        if (popupDialog != null) {
                            popupDialog.dismiss();
                        }
                        if (permission.granted) {
                            mView.showSubmit(view);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                        }
                    }
                })
        );
    }

    /**
     * Loads the permanent goods detail for the ids "4,5" and hands it to the view; failures are
     * left to BaseObserver.
     */
    @Override
    public void onBannerClick() {
        addSubscribe(mDataManager.getGoodsDetailForever("4,5")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<GoodsDetailForeverBean>(null) {


                    @Override
                    public void onNext(GoodsDetailForeverBean goodsDetailForeverBean) {
                        mView.showGoodsDetail(goodsDetailForeverBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Builds a record for a newly produced file in the current user's current folder, with size,
     * duration and file name read from the file itself, and inserts it. The list-update event is
     * posted after the insert, so the reload triggered through onAudioFileListUpdated already sees
     * the new row. Both extraction tasks call this on their worker thread.
     */
    public AudioFileBean createAudioFile(String filePath) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        // Creation and modification time come from two separate clock reads, so they can differ by
        // a millisecond.
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(StringUtils.getFileName(filePath));
        audioFileBean.setFileSize(FileUtils.getFileLength(filePath));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(filePath));
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        // Show status 1 is set only here; the records made by insertAudioRecord and
        // insertAudioRecordWithId leave it unset.
        audioFileBean.setShowStatus(1);
        DBAudioFileUtils.insertFile(audioFileBean);
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        return audioFileBean;
    }

    /**
     * 插入语音内容
     *
     * @param title    标题
     * @param filePath 文件路径
     */
    public long insertAudioRecord(String title, String filePath) {
        // Unlike createAudioFile, this record uses the fixed audio id -1 and user id "-1". It has
        // no folder, is marked with upload status 1 and posts no list event. The caller gets
        // whatever DBAudioFileUtils.insertFile returns.
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setAudioId(-1L);
        audioFileBean.setUserId("-1");
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(title);
        audioFileBean.setFileSize(FileUtils.getFileLength(filePath));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(filePath));
        audioFileBean.setUploadCloudStatus(1);
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        return DBAudioFileUtils.insertFile(audioFileBean);
    }
    
    /**
     * 插入语音内容（指定audioId）
     *
     * @param title    标题
     * @param filePath 文件路径
     * @param audioId  指定的audioId
     */
    public long insertAudioRecordWithId(String title, String filePath, long audioId) {
        // Same fields as insertAudioRecord, but the caller supplies the audio id instead of the
        // fixed -1.
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setAudioId(audioId);
        audioFileBean.setUserId("-1");
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(title);
        audioFileBean.setFileSize(FileUtils.getFileLength(filePath));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(filePath));
        audioFileBean.setUploadCloudStatus(1);
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        return DBAudioFileUtils.insertFile(audioFileBean);
    }

    /**
     * Chooses between the in-app explanation dialog and the system settings prompt. Trace: with
     * read permission missing and the refusal flag false, as on a first request, the dialog
     * appears. Once requestWritePermission has stored true and read permission is still missing,
     * the settings prompt appears instead. If read permission is already granted, the dialog is
     * shown whatever the flag says.
     */
    public void showPermissionDialog(android.view.View view) {
        // The preference is read with a Boolean.FALSE default and then unboxed, so an absent key
        // counts as not refused.
        boolean refusedWritePermission = (Boolean) ConfigManager.getPref("is_refuse_write_permission", Boolean.FALSE);
        StringBuilder sb = new StringBuilder("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):");
        sb.append(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) || !refusedWritePermission) {
            if (popupDialog == null) {
                popupDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
            }
            // The listener is replaced on every call, so the confirm button requests permission
            // for the latest View even though the dialog instance is reused.
            popupDialog.setOnDialogClickListener(() -> this.onDialogConfirm(view));
            popupDialog.show();
        } else {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
        }
    }

    /**
     * 更新语音内容，沿用原记录的创建和修改时间
     */
    public void updateAudioRecord(String title, String filePath) {
        // Rebuilds the fixed id -1 record and writes it with updateFile. Creation and modification
        // time come from the stored row when it exists and has them, and each time is checked on
        // its own. A missing row or a null time falls back to now; for example, a row with a
        // creation time but a null modification time keeps the first and gets now for the second.
        // Size, duration and name are read again from filePath.
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setAudioId(-1L);
        audioFileBean.setUserId("-1");

        AudioFileBean originalAudioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(-1L);
        if ((originalAudioFileBean != null) && (originalAudioFileBean.getCreateTime() != null)) {
            audioFileBean.setCreateTime(originalAudioFileBean.getCreateTime());
        } else {
            audioFileBean.setCreateTime(System.currentTimeMillis());
        }

        if ((originalAudioFileBean != null) && (originalAudioFileBean.getModifiedTime() != null)) {
            audioFileBean.setModifiedTime(originalAudioFileBean.getModifiedTime());
        } else {
            audioFileBean.setModifiedTime(System.currentTimeMillis());
        }

        audioFileBean.setTitle(title);
        audioFileBean.setFileSize(FileUtils.getFileLength(filePath));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(filePath));
        audioFileBean.setUploadCloudStatus(1);
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        DBAudioFileUtils.updateFile(audioFileBean);
    }

    /**
     * 更新语音内容（指定audioId）
     */
    public void updateAudioRecordById(String title, String filePath, long audioId) {
        // Same as updateAudioRecord, except the stored times are looked up, and the record written
        // back, under the given audioId instead of -1.
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setAudioId(audioId);
        audioFileBean.setUserId("-1");

        AudioFileBean originalAudioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(audioId);
        if ((originalAudioFileBean != null) && (originalAudioFileBean.getCreateTime() != null)) {
            audioFileBean.setCreateTime(originalAudioFileBean.getCreateTime());
        } else {
            audioFileBean.setCreateTime(System.currentTimeMillis());
        }

        if ((originalAudioFileBean != null) && (originalAudioFileBean.getModifiedTime() != null)) {
            audioFileBean.setModifiedTime(originalAudioFileBean.getModifiedTime());
        } else {
            audioFileBean.setModifiedTime(System.currentTimeMillis());
        }

        audioFileBean.setTitle(title);
        audioFileBean.setFileSize(FileUtils.getFileLength(filePath));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(filePath));
        audioFileBean.setUploadCloudStatus(1);
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        DBAudioFileUtils.updateFile(audioFileBean);
    }

    /**
     * Event subscriptions are made only after super.attachView returns.
     */
    @Override
    public void attachView(HomeContract.View view2) {
        super.attachView(view2);
        subscribeEvents();
    }

    /**
     * Second stage of the upload started by uploadAudio: runs uploadToOss on a worker and routes
     * its mixed emissions to onUploadResult or onUploadError.
     */
    public void uploadAudioFile(GetStsAccountBean getStsAccountBean, AudioFileBean audioFileBean) {
        addSubscribe(Observable.create(e -> this.uploadToOss(audioFileBean, getStsAccountBean, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(res -> onUploadResult(audioFileBean, res), throwable -> onUploadError(throwable))
        );
    }

    /**
     * The target path is saveDir followed directly by the name taken from the URL, so saveDir must
     * end with a separator. An existing file with that name is deleted first. The same saveDir and
     * name are later passed to installApk, which joins them the same way.
     */
    public void downloadFile(String saveDir, String url) {
        String filename = StringUtils.getFileName(url);
        String filePath = saveDir + filename;
        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath);
        }
        mView.showToast("正在下载...");
        addSubscribe(RxDownloadKt.download(url)
                .compose(RxResponseUtils.flowableIoMainTransformer())
                .subscribe(progress -> onDownloadProgress(filename, saveDir, progress), throwable -> onDownloadError(throwable)));
    }

    /**
     * Registers an already uploaded file with the server under type "1". It sends the folder,
     * title, size and duration, the metadata string and sample rate read from the local file, the
     * cloud URL and the source. On success the server voice id is stored on the bean and in the
     * database, and list and file events are posted. For file type 1 or 3 a share webpage is
     * requested at once: type 3 with the content text, or type 2 with the content text and task
     * code. Other file types stop after the events.
     */
    public void uploadVoiceCloud(AudioFileBean audioFileBean) {
        String fileMillis = AudioDurationUtils.getMetadataString(audioFileBean.getFileLocalPath());
        addSubscribe(mDataManager.voiceCloudAdd("1", audioFileBean.getFolderName(), audioFileBean.getTitle(), audioFileBean.getFileSize() + "", audioFileBean.getDuration() + "", fileMillis, AudioDurationUtils.getSampleRate(audioFileBean.getFileLocalPath()) + "", audioFileBean.getFileCloudUrl(), audioFileBean.getFileSource())
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {
                    @Override
                    public void onNext(VoiceCloudAddBean voiceCloudAddBean) {
                        audioFileBean.setServerFileId(voiceCloudAddBean.getVoice_id());
                        DBAudioFileUtils.updataUploadSussess(audioFileBean.getAudioId(), voiceCloudAddBean.getVoice_id(), audioFileBean.getFileCloudUrl());
                        audioFileBean.setUploadCloudStatus(1);
                        // createAudioFile posts true where this posts false; this presenter's own
                        // listener reloads without a loading dialog either way.
                        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                        RxBus.getInstance().post(new UpdateAudioFileEvent());
                        if (audioFileBean.getFileType() == 1) {
                            requestWebpageUrl(3, "", audioFileBean.getServerFileId(), audioFileBean.getFileCloudUrl(), audioFileBean.getContentText(), "", "", "");
                        } else if (audioFileBean.getFileType() == 3) {
                            requestWebpageUrl(2, "", audioFileBean.getServerFileId(), audioFileBean.getFileCloudUrl(), audioFileBean.getContentText(), "", "", audioFileBean.getTask_code());
                        }
                    }
                })
        );
    }

    /**
     * Fallback banner list for onBannerLoad: two entries with ids "3" and "4", both of type 2,
     * each with a picture and a jump address.
     */
    public final java.util.List<GetAdBean> buildDefaultAds() {
        java.util.List<GetAdBean> list = new java.util.ArrayList<>();
        GetAdBean getAdBean = new GetAdBean();
        getAdBean.setId("3");
        getAdBean.setType(2);
        getAdBean.setPic_url("http://cdn.example/common/images/voicetotext/banner1.png");
        getAdBean.setJump_url("http://cdn.example/common/voice2text/quickimport/js/js_import.html");
        list.add(getAdBean);

        GetAdBean getAdBean2 = new GetAdBean();
        getAdBean2.setId("4");
        getAdBean2.setType(2);
        getAdBean2.setPic_url("http://cdn.example/common/images/voicetotext/banner2.png");
        getAdBean2.setJump_url("http://cdn.example/common/voice2text/allfile/js/js_import.html");
        list.add(getAdBean2);
        return list;
    }

    /** 提取伴奏 */
    public void extractAccompaniment(BaseActivity baseActivity, String path) {
        // The wheel dialog belongs to the passed activity, which also receives the progress
        // updates; on success the output path opens through showAdActivity.
        baseActivity.showWheelProgressDialog(0, "正在提取伴奏,请稍后...");
        addSubscribe(Observable.create(e -> extractAccompanimentTask(path, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(res -> onAccompanyResult(baseActivity, res),
                        throwable -> onAccompanyError(baseActivity, throwable)));
    }

    /** 提取人声 */
    public void extractHumanVoice(BaseActivity baseActivity, String path) {
        // Same flow as extractAccompaniment, running extractHumanVoiceTask and reporting to
        // onHumanVoiceResult.
        baseActivity.showWheelProgressDialog(0, "正在提取人声,请稍后...");
        new StringBuilder().append("srcFile:").append(path);
        addSubscribe(Observable.create(e -> extractHumanVoiceTask(path, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(res -> onHumanVoiceResult(baseActivity, res),
                        throwable -> onHumanVoiceError(baseActivity, throwable)));
    }

    /**
     * Registers the uploaded file, then, in one chain, stores the returned voice id through
     * onVoiceCloudAdded and requests the share URL with it. The database update and list event in
     * the map step happen before the share request, so they remain even if that request fails. On
     * success the wheel dialog from the upload is closed, and the title and share URL go to
     * showShareInfo. On failure the dialog is closed after BaseObserver's own handling.
     */
    public void uploadAudioToCloud(AudioFileBean audioFileBean) {
        String fileMillis = AudioDurationUtils.getMetadataString(audioFileBean.getFileLocalPath());
        addSubscribe(mDataManager.voiceCloudAdd("1", audioFileBean.getFolderName(), audioFileBean.getTitle(),
                        audioFileBean.getFileSize() + "", audioFileBean.getDuration() + "", fileMillis,
                        AudioDurationUtils.getSampleRate(audioFileBean.getFileLocalPath()) + "",
                        audioFileBean.getFileCloudUrl(), audioFileBean.getFileSource())
                .compose(RxResponseUtils.unwrapResponse())
                .map(res -> onVoiceCloudAdded(audioFileBean, res))
                .flatMap(voiceId -> getVoiceShareUrl(voiceId))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onNext(GetVoiceShareUrlBean getVoiceShareUrlBean) {
                        mView.closeWheelProgressDialog();
                        mView.showShareInfo(audioFileBean.getTitle(), getVoiceShareUrlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.closeWheelProgressDialog();
                    }
                })
        );
    }

    /**
     * Shows the loading dialog and requests a share webpage for the given type and ids. The text
     * is sent in one of two forms. If Gson parses it, the parsed element is sent again, serialized
     * with pretty printing. If parsing throws, the raw text is sent with every <br><br> and every
     * pair of consecutive newlines removed, e.g. line1<br><br>line2 becomes line1line2.
     */
    public void requestWebpageUrl(int type, String voice_text_order_id, String voice_cloud_id, String voice_file_url, String voice_text, String voice_source, String is_private, String task_code) {
        mView.showLoadingDialog();

        new StringBuilder().append("type:").append(type);
        new StringBuilder().append("voice_text_order_id:").append(voice_text_order_id);
        new StringBuilder().append("voice_cloud_id:").append(voice_cloud_id);
        new StringBuilder().append("voice_url:").append(voice_file_url);
        new StringBuilder().append("voice_text:").append(voice_text);
        new StringBuilder().append("is_private:").append(is_private);
        String voice_content = voice_text;
        try {
            com.google.gson.Gson g = new com.google.gson.GsonBuilder().setPrettyPrinting().create();
            com.google.gson.JsonParser jp = new com.google.gson.JsonParser();
            com.google.gson.JsonElement je = jp.parse(voice_text);
            voice_content = g.toJson(je);
        } catch (Exception e) {
            voice_content = voice_text.replaceAll("<br><br>", "");
            voice_content = voice_content.replaceAll("\n\n", "");
        }

        // The reformatted text replaces voice_text in the request; all other arguments pass
        // through unchanged.
        addSubscribe(mDataManager.getWebpageUrl(type, voice_text_order_id, voice_cloud_id, voice_file_url, voice_content, voice_source, is_private, task_code)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AudioShareUrlBean>(mView) {

                    @Override
                    public void onNext(AudioShareUrlBean audioShareUrlBean) {
                        mView.dismissLoadingDialog();
                        mView.showShareUrl(audioShareUrlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Opens the system installer for dirPath + fileName, so dirPath must end with a separator.
     * From Android N on, the file is exposed through this app's FileProvider authority, the
     * package name followed by .fileprovider, and read access to the URI is granted to the
     * installer. Older versions pass a plain file URI. setFlags clears earlier flags before
     * addFlags adds the read grant.
     */
    public void installApk(String dirPath, String fileName) {
        android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW");
        Uri fromFile;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            File file = new File(dirPath + fileName);
            fromFile = FileProvider.getUriForFile(mView.getViewContext(), AppContext.getInstance().getPackageName() + ".fileprovider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fromFile = Uri.parse("file://" + dirPath + fileName);
        }
        intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
        mView.getViewContext().startActivity(intent);
    }

    /**
     * Shows the submit view directly when storage permission is already held. Otherwise it runs
     * the permission flow, which reaches showSubmit only after a grant.
     */
    @Override
    public void onBannerShown(android.view.View view) {
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            showPermissionDialog(view);
        }
    }

    /**
     * Queries the database on a worker and shows the combined list. The showLoading flag controls
     * both showing and dismissing the loading dialog, so the reloads from events and deletion pass
     * false and leave the dialog alone.
     */
    public void loadAudioFiles(boolean showLoading) {
        if (showLoading) {
            mView.showLoadingDialog();
        }
        addSubscribe(Observable.<java.util.List<AudioFileBean>>create(e -> queryAudioFiles(e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<java.util.List<AudioFileBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (showLoading) {
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(java.util.List<AudioFileBean> list) {
                        if (showLoading) {
                            mView.dismissLoadingDialog();
                        }
                        mView.showAudioList(list);
                    }
                }));
    }

    /**
     * First stage of an upload: fetches temporary STS credentials, then passes them to
     * uploadAudioFile. The wheel dialog opened here is closed by onUploadResult, onUploadError or
     * uploadAudioToCloud, or by this observer's onError if the credentials request fails.
     */
    public void uploadAudio(AudioFileBean audioFileBean) {
        mView.showWheelProgressDialog(0, "正在上传...");
        addSubscribe(mDataManager.getStsAccount()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.closeWheelProgressDialog();
                    }

                    @Override
                    public void onNext(GetStsAccountBean getStsAccountBean) {
                        uploadAudioFile(getStsAccountBean, audioFileBean);
                    }
                }));
    }

    /**
     * Converts a video to MP3 on a worker with the same Double, Integer and String emission scheme
     * as the extraction jobs; results go to onVideoResult and onVideoError.
     */
    public void startVideoConversion(String videoPath) {
        mView.showWheelProgressDialog(0, "正在对视频初始化,请稍后...");
        addSubscribe(Observable.create(e -> convertVideoToAudio(videoPath, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(res -> onVideoResult(res), throwable -> onVideoError(throwable))
        );
    }

    /**
     * FFmpeg's statistics time divided by the media duration gives the progress ratio, e.g. 30,000
     * over 120,000 is 0.25, shown as 25 percent.
     */
    private static void onAccompanyProgress(MediaInformation mediaInfo, ObservableEmitter e, Statistics statistics) {
        e.onNext((double) statistics.getTime() / mediaInfo.getDuration());
    }

    /**
     * Emits -1 when media information cannot be read or FFmpeg returns a non-zero code, and emits
     * the output path after a successful run. The output's title is a fixed prefix plus the
     * current month and day. The file is added to the database through createAudioFile before its
     * path is emitted, so the list already holds it when the view opens it.
     */
    private void extractAccompanimentTask(String srcPath, ObservableEmitter e) throws Exception {
        String fileTitle = "提取伴奏 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
        String destPath = AppStoragePaths.newExportMp3(fileTitle);

        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }

        // Statistics are reset before each run so time left over from an earlier command does not
        // show up as progress. The callback is registered on the static Config, not on this one
        // command.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> onAccompanyProgress(mediaInfo, e, statistics));

        // FFmpeg.execute blocks this worker until the command finishes; a return code of 0 means
        // success.
        String[] cmd = FFmpegCommands.invertAndDownmix(srcPath, destPath);
        int res = FFmpeg.execute(cmd);
        if (res != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }

        createAudioFile(destPath);
        e.onNext(destPath);
        e.onComplete();
    }

    /**
     * Handles the three emission types from extractAccompanimentTask. A String path closes the
     * dialog and opens showAdActivity. An Integer, only ever -1 here, goes to ErrorCodeHandler and
     * is also shown as a toast. A Double updates the progress, e.g. 0.5 gives 50.
     */
    private void onAccompanyResult(BaseActivity baseActivity, Object res) throws Exception {
        if (res instanceof String) {
            baseActivity.closeWheelProgressDialog();
            mView.showAdActivity(baseActivity, (String) res);
        } else if (res instanceof Integer) {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle((Integer) res);
            mView.showToast("" + res);
        } else if (res instanceof Double) {
            int progress = (int) (((double) res) * 100);
            baseActivity.showWheelProgressDialog(progress, "正在提取伴奏,请稍后...");
        }
    }

    /**
     * Reached only when the task throws; the -1 result is handled by onAccompanyResult instead.
     */
    private void onAccompanyError(BaseActivity baseActivity, Throwable throwable) throws Exception {
        baseActivity.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    private static void onVideoProgress(MediaInformation mediaInfo, ObservableEmitter e, Statistics statistics) {
        e.onNext((double) statistics.getTime() / mediaInfo.getDuration());
    }

    /**
     * Touches neither the view nor the database. Unlike the extraction tasks it does not call
     * createAudioFile, so the converted file is only handed to onVideoConverted. The arguments
     * "mp3" and 8000 go to FFmpegCommands.convertFormat unchanged.
     */
    private static void convertVideoToAudio(String srcPath, ObservableEmitter e) throws Exception {
        String fileTitle = "视频转音频 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
        String destPath = AppStoragePaths.newExportMp3(fileTitle);

        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }

        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> onVideoProgress(mediaInfo, e, statistics));

        String[] cmd = FFmpegCommands.convertFormat(srcPath, destPath, "mp3", 8000);
        int res = FFmpeg.execute(cmd);
        if (res != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }

        e.onNext(destPath);
        e.onComplete();
    }

    /**
     * Same dispatch as onAccompanyResult, but every dialog call goes through mView, since no
     * activity is passed in.
     */
    private void onVideoResult(Object res) throws Exception {
        if (res instanceof String) {
            mView.closeWheelProgressDialog();
            mView.onVideoConverted((String) res);
        } else if (res instanceof Integer) {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle((Integer) res);
            mView.showToast("" + res);
        } else if (res instanceof Double) {
            int progress = (int) (((double) res) * 100);
            mView.showWheelProgressDialog(progress, "正在对视频初始化,请稍后...");
        }
    }

    private void onVideoError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Same ratio as onAccompanyProgress, kept separate so each lambda captures its own media
     * information and emitter.
     */
    private static void onHumanVoiceProgress(MediaInformation mediaInfo, ObservableEmitter e, Statistics statistics) {
        e.onNext((double) statistics.getTime() / mediaInfo.getDuration());
    }

    /**
     * Same flow as extractAccompanimentTask except for the title prefix and the
     * FFmpegCommands.extractVocals command; the output is registered through createAudioFile in
     * the same way.
     */
    private void extractHumanVoiceTask(String srcPath, ObservableEmitter e) throws Exception {
        String fileTitle = "提取人声 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
        String destPath = AppStoragePaths.newExportMp3(fileTitle);

        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }

        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> onHumanVoiceProgress(mediaInfo, e, statistics));

        String[] cmd = FFmpegCommands.extractVocals(srcPath, destPath);
        int res = FFmpeg.execute(cmd);
        if (res != 0) {
            e.onNext(-1);
            e.onComplete();
            return;
        }

        createAudioFile(destPath);
        e.onNext(destPath);
        e.onComplete();
    }

    /**
     * Mirrors onAccompanyResult, using the vocal-extraction progress text.
     */
    private void onHumanVoiceResult(BaseActivity baseActivity, Object res) throws Exception {
        if (res instanceof String) {
            baseActivity.closeWheelProgressDialog();
            mView.showAdActivity(baseActivity, (String) res);
        } else if (res instanceof Integer) {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle((Integer) res);
            mView.showToast("" + res);
        } else if (res instanceof Double) {
            int progress = (int) (((double) res) * 100);
            baseActivity.showWheelProgressDialog(progress, "正在提取人声,请稍后...");
        }
    }

    private void onHumanVoiceError(BaseActivity baseActivity, Throwable throwable) throws Exception {
        baseActivity.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Default files come first and all files after them, in one list emitted once. The list is
     * built on the worker thread and reaches the view on the main thread.
     */
    private static void queryAudioFiles(ObservableEmitter e) throws Exception {
        java.util.List<AudioFileBean> arrayList = new java.util.ArrayList<>();
        arrayList.addAll(DBAudioFileUtils.queryDefaultAudioFile());
        arrayList.addAll(DBAudioFileUtils.queryAllAudioFile());
        e.onNext(arrayList);
        e.onComplete();
    }

    /**
     * Map step of uploadAudioToCloud. It saves the server voice id on the bean and, with the cloud
     * URL, in the database, posts a list refresh, and returns the id so flatMap can request the
     * share URL with it.
     */
    private static String onVoiceCloudAdded(AudioFileBean audioFileBean, VoiceCloudAddBean voiceCloudAddBean) throws Exception {
        audioFileBean.setServerFileId(voiceCloudAddBean.getVoice_id());
        DBAudioFileUtils.updataUploadSussess(audioFileBean.getAudioId(), voiceCloudAddBean.getVoice_id(), audioFileBean.getFileCloudUrl());
        audioFileBean.setUploadCloudStatus(1);
        String voiceId = voiceCloudAddBean.getVoice_id();
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        return voiceId;
    }

    /**
     * Unwraps the share URL response so the chain in uploadAudioToCloud continues with the bean
     * itself rather than the response wrapper.
     */
    private ObservableSource<GetVoiceShareUrlBean> getVoiceShareUrl(String voiceId) throws Exception {
        return mDataManager.getVoiceShareUrl(voiceId)
                .compose(RxResponseUtils.unwrapResponse());
    }

    /**
     * Deletes the database row before the file. Both branches emit 1, so a missing file still
     * counts as a successful delete. If deleting the row throws, the file is left in place and
     * onDeleteError runs.
     */
    private static void deleteAudioTask(AudioFileBean audioFileBean, ObservableEmitter e) throws Exception {
        String filePath = audioFileBean.getFileLocalPath();
        DBAudioFileUtils.deleteByAudioId(audioFileBean.getAudioId());
        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath);
            e.onNext(1);
            e.onComplete();
        } else {
            e.onNext(1);
            e.onComplete();
        }
    }

    /**
     * Reloads with showLoading false because the loading dialog from deleteAudioFile has just been
     * dismissed here.
     */
    private void onDeleteSuccess(Object res) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("删除成功");
        loadAudioFiles(false);
    }

    private void onDeleteError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * Login, logout and user-info changes all lead to hideAds through their own handlers.
     */
    private void onLoginEvent(LoginEvent res) throws Exception {
        mView.hideAds();
    }

    private void onUserInfoUpdated(UpdataUserInfoEvent res) throws Exception {
        mView.hideAds();
    }

    private void onLogoutEvent(LogoutEvent res) throws Exception {
        mView.hideAds();
    }

    private void onAudioFileListUpdated(UpdataAudioFileListEvent res) throws Exception {
        loadAudioFiles(false);
    }

    /**
     * A deletion requested elsewhere runs through the same path as a direct deleteAudioFile call,
     * including its loading dialog and list reload.
     */
    private void onDeleteAudioEvent(DeleteAudioEvent res) throws Exception {
        deleteAudioFile(res.getAudioFileBean());
    }

    private void onAdDislikeEvent(HomeFragmentAdDislikeEvent res) throws Exception {
        mView.hideContent();
    }

    private void onAudio2Text(Audio2TextEvent res) throws Exception {
        mView.showAdEmpty();
    }

    private void onAudio2TextV1(Audio2TextV1Event res) throws Exception {
        mView.showAdIndex(res.getFrom());
    }
}
