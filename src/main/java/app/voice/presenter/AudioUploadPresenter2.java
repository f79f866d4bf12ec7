/*
 * Drives the view for uploading an audio record to cloud storage, exporting a copy to a folder,
 * queuing a background upload and fetching share links, and passes event-bus events on to the
 * view. A direct upload runs in stages: uploadFile fetches an STS account, uploadWithSts streams
 * progress fractions and then the object key out of uploadToOss, handleUploadResult turns those
 * into dialog updates, and uploadToCloud registers the file with the server, marks it uploaded in
 * the database and loads its share URL. Exports go through copyToFolder, which emits either an
 * integer code or the copied path for onCopyResult. Each Rx subscription is registered with
 * addSubscribe, and the bus subscriptions are made in attachView after the base attach.
 */
package app.voice.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.SpeedEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UploadFileSucEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.PlayerServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.job.UploadFileJob;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import contract.AudioUploadContract;

import app.events.AppPaths;
import app.events.ErrorCodeHandler;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import app.playqueue.LongValueHolder;
import app.playqueue.PlayQueueAudioHolder;
import playqueue.RefreshAudioEvent;
import app.playqueue.StateFlags;

import app.session.AppPrefs;

import app.util.AudioDurationUtils;
import app.util.FileUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Presenter for audio upload and share actions.
 */
public class AudioUploadPresenter2 extends BasePresenter<AudioUploadContract.View> implements AudioUploadContract.Presenter {

    /**
     * Bus handler for RefreshAudioEvent; the event's contents are never read, and the view is only
     * told to show its empty state.
     */
    private void onRefreshAudioList(RefreshAudioEvent event) throws Exception {
        mView.onEmptyData();
    }

    /**
     * Only the event's activity string is forwarded to onCloseEvent.
     */
    private void onFinishActy(FinishActyEvent event) throws Exception {
        mView.onCloseEvent(event.getActyStr());
    }

    /**
     * Receives every item that uploadToOss emits and dispatches on its runtime type. A String is
     * the OSS object key, stored as the file's cloud URL before uploadToCloud registers it. A
     * Double is a progress fraction, e.g. 0.25 becomes 0.25 * 100 = 25 for the wheel dialog.
     * Anything else closes the dialog and hands code -999999 to ErrorCodeHandler.
     */
    private void handleUploadResult(AudioFileBean audioFileBean, Object result) throws Exception {
        if (result instanceof String) {
            audioFileBean.setFileCloudUrl((String) result);
            uploadToCloud(audioFileBean);
        } else if (result instanceof Double) {
            // The int cast truncates toward zero, so 0.999 shows as 99 and only a fraction of
            // exactly 1.0 shows 100; a NaN fraction casts to 0.
            int progress = (int) ((double) ((Double) result) * 100.0);
            mView.showWheelProgressDialog(progress, "正在上传...");
        } else {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle(-999999);
        }
    }

    /**
     * Reached when uploadToOss throws, because Observable.create routes a thrown exception to
     * onError; the cause is dropped and only a generic toast is shown.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    @Override
    public void uploadFile(AudioFileBean audioFileBean) {
        // The dialog opens at 0 before the STS request and stays open until an error handler or
        // uploadToCloud's result closes it.
        mView.showWheelProgressDialog(0, "正在上传...");

        // Temporary STS credentials are fetched first; the upload itself starts only in onNext, so
        // an STS failure never reaches OSS.
        addSubscribe(mDataManager.getStsAccount()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first, then the dialog opened
                        // above is closed.
                        super.onError(e);
                        ((AudioUploadContract.View) getViewForStsError(AudioUploadPresenter2.this)).closeWheelProgressDialog();
                    }

                    @Override
                    public void onNext(GetStsAccountBean getStsAccountBean) {
                        uploadWithSts(getStsAccountBean, audioFileBean);
                    }

                }));

    }

    /**
     * Runs uploadToOss inside Observable.create so the blocking put happens under
     * singleIoMainTransformer's scheduling, and each emitted progress value or key flows on to
     * handleUploadResult.
     */
    public void uploadWithSts(GetStsAccountBean getStsAccountBean, AudioFileBean audioFileBean) {
        addSubscribe(
                Observable.create(emitter -> uploadToOss(audioFileBean, getStsAccountBean, emitter))
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribe(
                                progress -> handleUploadResult(audioFileBean, progress),
                                throwable -> onUploadError(throwable)
                        )
        );
    }

    /**
     * Builds an OSS client from the STS bean's endpoint and credentials and uploads the local file
     * to its bucket under getFile_dir() concatenated directly with the name from
     * StringUtils.getFileName; no separator is added, so file_dir must carry its own. Progress
     * items are emitted while putObject runs, and the key and completion are emitted only after it
     * returns, so the key is the last item.
     */
    public static void uploadToOss(AudioFileBean audioFileBean, GetStsAccountBean getStsAccountBean, ObservableEmitter<Object> emitter) throws Exception {
        String title = StringUtils.getFileName(audioFileBean.getFileLocalPath());
        String objectKey = getStsAccountBean.getFile_dir() + title;
        OSSCredentialProvider credentialProvider = Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(), getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken());
        OSSClient oss = new OSSClient(AppContext.getContext().getApplicationContext(), getStsAccountBean.getEndpoint(), credentialProvider, Oss.getClientConfiguration());
        PutObjectRequest put = new PutObjectRequest(getStsAccountBean.getBucketname(), objectKey, audioFileBean.getFileLocalPath());
        // The callback fires during putObject and pushes currentSize / totalSize into the same
        // emitter the key is later sent through.
        put.setProgressCallback((request, currentSize, totalSize) -> onUploadProgress(emitter, request, currentSize, totalSize));
        oss.putObject(put);
        oss.putObject(put);
        // Emitted after the put returns, so handleUploadResult receives the String after all
        // progress Doubles and only then starts the server registration.
        emitter.onNext(objectKey);
        emitter.onComplete();
    }

    /**
     * Emits the fraction done as a Double; e.g. 512 of 2048 bytes gives 0.25. With totalSize 0 the
     * double division yields NaN or Infinity instead of throwing.
     */
    public static void onUploadProgress(ObservableEmitter<Object> emitter, PutObjectRequest request, long currentSize, long totalSize) {
        emitter.onNext((double) currentSize / (double) totalSize);
    }

    /**
     * Shows the loading dialog, requests the share URL for the server-side id and passes it to the
     * view together with the caller's title; success and failure both dismiss the dialog.
     */
    @Override
    public void getVoiceShareUrl(String id, String title) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getVoiceShareUrl(id)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onNext(GetVoiceShareUrlBean voiceShareUrlBean) {
                        ((AudioUploadContract.View) getViewForShareDismiss(AudioUploadPresenter2.this)).dismissLoadingDialog();
                        ((AudioUploadContract.View) getViewForShareResult(AudioUploadPresenter2.this)).onShareUrlLoaded(title, voiceShareUrlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((AudioUploadContract.View) getViewForShareError(AudioUploadPresenter2.this)).dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Copies the record in the background through copyToFolder; type is forwarded unchanged and
     * decides whether success is reported as the code 1 or as the destination path.
     */
    @Override
    public void copyAudioFile(int type, AudioFileBean mAudioFileBean) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(emitter -> copyToFolder(mAudioFileBean, type, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        copyResult -> onCopyResult(copyResult),
                        e -> onCopyError(e)
                )
        );
    }

    /**
     * Copies the local audio file to AUDIO_EXPORT_DIR + folderName + "/" + title + "." +
     * extension, e.g. folder "Work", title "rec1" and a local path ending ".mp3" give
     * AUDIO_EXPORT_DIR + "Work/rec1.mp3". Each return path emits exactly one item and completes:
     * -888008 if the source is missing, -888005 if the copy fails, otherwise 1 for type 0 or the
     * destination path for any other type.
     */
    public static void copyToFolder(AudioFileBean mAudioFileBean, int type, ObservableEmitter<Object> emitter) throws Exception {
        String destPath = AppPaths.AUDIO_EXPORT_DIR + mAudioFileBean.getFolderName() + "/";
        // The directory is created before the source check, so it can exist even when nothing is
        // copied into it.
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(destPath);

        if (!FileUtils.isFileExists(mAudioFileBean.getFileLocalPath())) {
            emitter.onNext(-888008);
            emitter.onComplete();
            return;
        }

        String fileType = com.blankj.utilcode.util.FileUtils.getFileExtension(mAudioFileBean.getFileLocalPath());
        destPath = destPath + mAudioFileBean.getTitle() + "." + fileType;

        // A file already at the destination is deleted first so the new copy takes its place.
        if (com.blankj.utilcode.util.FileUtils.isFileExists(destPath)) {
            com.blankj.utilcode.util.FileUtils.delete(destPath);
        }

        boolean isCopySuc = com.blankj.utilcode.util.FileUtils.copy(mAudioFileBean.getFileLocalPath(), destPath);
        new StringBuilder().append("isCopySuc:").append(isCopySuc);

        if (!isCopySuc) {
            emitter.onNext(-888005);
            emitter.onComplete();
            return;
        }

        if (type == 0) {
            emitter.onNext(1);
        } else {
            emitter.onNext(destPath);
        }
        emitter.onComplete();
    }

    /**
     * Dismisses the loading dialog before branching. Code 1 and a String path both consume one
     * export quota and notify onShareFileUrl, with null for 1 and the path otherwise. Any other
     * Integer, such as -888008 or -888005 from copyToFolder, goes to ErrorCodeHandler without
     * touching the quota; items of other types are ignored.
     */
    private void onCopyResult(Object object) throws Exception {
        mView.dismissLoadingDialog();
        if (object instanceof Integer) {
            Integer code = (Integer) object;
            if (code == 1) {
                AppPrefs.consumeExportQuota();
                mView.onShareFileUrl(null);
            } else {
                ErrorCodeHandler.handle(code);
            }
        } else if (object instanceof String) {
            AppPrefs.consumeExportQuota();
            mView.onShareFileUrl((String) object);
        }
    }

    /**
     * Only exceptions thrown inside copyToFolder land here; its expected failures arrive as
     * Integer codes in onCopyResult instead.
     */
    private void onCopyError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    @Override
    public void attachView(AudioUploadContract.View view) {
        // The bus subscriptions are created after the base attach on every call and are registered
        // with addSubscribe like the request subscriptions.
        super.attachView(view);
        subscribeEvents();
    }

    /**
     * Each bus event type maps to one view callback, and each is observed on the scheduler from
     * AndroidSchedulers.mainThread().
     */
    public void subscribeEvents() {
        addSubscribe(RxBus.getDefault().toObservable(SpeedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        speedEvent -> onSpeedChanged(speedEvent)
                ));

        // The names cross over here: PlayQueueAudioHolder events reach the view's
        // onPlayQueueChanged, while StateFlags events below reach the view's onPlayStateChanged.
        addSubscribe(RxBus.getDefault().toObservable(PlayQueueAudioHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        holder -> onPlayStateChanged(holder)
                ));

        addSubscribe(RxBus.getDefault().toObservable(StateFlags.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        flags -> onDataChanged(flags)
                ));

        // The holder's value is never read; any LongValueHolder event only triggers
        // onPlayModeChanged.
        addSubscribe(RxBus.getDefault().toObservable(LongValueHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        holder -> onRefreshRequested(holder)
                ));

        addSubscribe(RxBus.getDefault().toObservable(PlayerServiceAccidentKillEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> onPlayerServiceKilled(event)
                ));

        addSubscribe(RxBus.getDefault().toObservable(UploadFileSucEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> onUploadFileSuccess(event)
                ));

        addSubscribe(RxBus.getDefault().toObservable(RefreshAudioEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> onRefreshAudioList(event)
                ));

        addSubscribe(RxBus.getDefault().toObservable(FinishActyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> onFinishActy(event)
                ));
    }

    /**
     * The event's record id and server file id are forwarded to the view unchanged.
     */
    private void onUploadFileSuccess(UploadFileSucEvent event) throws Exception {
        mView.onUploadStatusChanged(event.getReocrdId(), event.getServerFileId());
    }

    private void onRefreshRequested(LongValueHolder holder) throws Exception {
        mView.onPlayModeChanged();
    }

    private void onSpeedChanged(SpeedEvent event) throws Exception {
        mView.setPlaySpeed(event.getSpeed());
    }

    private void onPlayStateChanged(PlayQueueAudioHolder holder) throws Exception {
        mView.onPlayQueueChanged(holder.getAudio());
    }

    private void onDataChanged(StateFlags flags) throws Exception {
        mView.onPlayStateChanged(flags.getFlagA(), flags.getFlagB());
    }

    private void onPlayerServiceKilled(PlayerServiceAccidentKillEvent event) throws Exception {
        mView.onPlayerClosed();
    }

    /**
     * Queues a background upload instead of uploading directly. A queue row starting at progress 0
     * of 1, status -1 and the current user id is inserted, and the id returned by insert is passed
     * to UploadFileJob with the record, so the insert must come first. The toast appears as soon
     * as the job is added, not when the upload finishes.
     */
    @Override
    public void addToUploadQueue(AudioFileBean audioFileBean) {
        UploadQueneBean uploadQueneBean = new UploadQueneBean();
        uploadQueneBean.setRecordId(audioFileBean.getAudioId());
        uploadQueneBean.setCreateTime(System.currentTimeMillis());
        uploadQueneBean.setTitle(audioFileBean.getTitle());
        uploadQueneBean.setFileSize(audioFileBean.getFileSize());
        uploadQueneBean.setCurProgress(0L);
        uploadQueneBean.setTotalProgress(1L);
        uploadQueneBean.setStatus(-1);
        uploadQueneBean.setUserId(AppPrefs.getUserId());
        long queueId = DBUploadQueneUtil.insert(uploadQueneBean);

        AppContext.getJobManager().addJobInBackground(new UploadFileJob(
                1,
                queueId,
                audioFileBean
        ));

        mView.showToast(AppContext.getContext().getResources().getString(R.string.toast_add_translist_up));
    }

    /**
     * Registers the uploaded object with the server, then fetches its share URL in one chain:
     * markUploadSuccess turns voiceCloudAdd's unwrapped result into the voice id, flatMap uses
     * that id for fetchShareUrl, and the view receives the share bean with the record's title. The
     * database is marked uploaded before the share request, so a failure of that request still
     * leaves the record marked as uploaded.
     */
    public void uploadToCloud(AudioFileBean audioFileBean) {
        // title holds what StringUtils.getAudioExtension returns for the local path; it is sent as
        // the sixth voiceCloudAdd argument.
        String title = StringUtils.getAudioExtension(audioFileBean.getFileLocalPath());
        addSubscribe(
                mDataManager.voiceCloudAdd(
                        "1",
                        audioFileBean.getFolderName(),
                        audioFileBean.getTitle(),
                        String.valueOf(audioFileBean.getFileSize()),
                        String.valueOf(audioFileBean.getDuration()),
                        title,
                        String.valueOf(AudioDurationUtils.getSampleRate(audioFileBean.getFileLocalPath())),
                        audioFileBean.getFileCloudUrl(),
                        audioFileBean.getFileSource()
                )
                        .compose(RxResponseUtils.unwrapResponse())
                        .map(voiceCloudAddBean -> markUploadSuccess(audioFileBean, voiceCloudAddBean))
                        .flatMap(id -> fetchShareUrl(id))
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                            @Override
                            public void onNext(GetVoiceShareUrlBean getVoiceShareUrlBean) {
                                ((AudioUploadContract.View) getViewForUploadDone(AudioUploadPresenter2.this)).closeWheelProgressDialog();
                                ((AudioUploadContract.View) getViewForUploadResult(AudioUploadPresenter2.this)).onShareUrlLoaded(audioFileBean.getTitle(), getVoiceShareUrlBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ((AudioUploadContract.View) getViewForUploadError(AudioUploadPresenter2.this)).closeWheelProgressDialog();
                            }
                        })
        );
    }

    /**
     * Writes the server's voice id to the bean and to the database row along with the cloud URL,
     * sets the bean's cloud status to 1 and posts UpdataAudioFileListEvent(false); returns the
     * same voice id for the share-URL step.
     */
    public static String markUploadSuccess(AudioFileBean audioFileBean, VoiceCloudAddBean voiceCloudAddBean) throws Exception {
        audioFileBean.setServerFileId(voiceCloudAddBean.getVoice_id());
        DBAudioFileUtils.updataUploadSussess(audioFileBean.getAudioId(), voiceCloudAddBean.getVoice_id(), audioFileBean.getFileCloudUrl());
        audioFileBean.setUploadCloudStatus(1);
        String id = voiceCloudAddBean.getVoice_id();
        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
        return id;
    }

    /**
     * unwrapResponse is applied to this inner request separately, because the outer one covers
     * only voiceCloudAdd, so flatMap emits the share bean itself.
     */
    private ObservableSource<GetVoiceShareUrlBean> fetchShareUrl(String id) throws Exception {
        return mDataManager.getVoiceShareUrl(id)
                .compose(RxResponseUtils.unwrapResponse());
    }

    /**
     * These static accessors read mView at call time and return it as a BaseView; the anonymous
     * observers call them and cast the result back to AudioUploadContract.View.
     */
    public static BaseView getViewForStsError(AudioUploadPresenter2 presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForUploadDone(AudioUploadPresenter2 presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForUploadResult(AudioUploadPresenter2 presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForUploadError(AudioUploadPresenter2 presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForShareDismiss(AudioUploadPresenter2 presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForShareResult(AudioUploadPresenter2 presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForShareError(AudioUploadPresenter2 presenter) {
        return presenter.mView;
    }
}
