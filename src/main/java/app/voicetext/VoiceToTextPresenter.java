/*
 * Presenter for the voice-to-text screen: it turns view requests into calls on mDataManager,
 * FFmpeg, the OSS client and the local audio database, and reports back through
 * VoiceToTextContract.View callbacks. Most remote calls go through RxResponseUtils.unwrapResponse
 * and singleIoMainTransformer, and some share a loading dialog that each path shows first and
 * dismisses on success or error. The usual upload path is getStsAccount, then uploadAudio with the
 * returned credentials, then voiceCloudAdd to register the file, then an order call that ends by
 * refreshing the stored user detail. tryTranscribe chains that whole path, on a short WAV sample,
 * into one stream. Every subscription is registered with addSubscribe so it is tied to the
 * presenter's lifetime.
 */
package app.voicetext;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.contract.VoiceToTextContract;
import app.events.ErrorCodeHandler;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.AppUtils2;
import app.util.StringUtils;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.ToastUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AudioInfo;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import app.util.FileUtils;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VoiceToTextPresenter extends BasePresenter<VoiceToTextContract.View> implements VoiceToTextContract.Presenter {



    @Override
    public void attachView(VoiceToTextContract.View view) {
        // The base attach runs first so mView is set before any bus event can reach the handlers
        // below.
        super.attachView(view);
        subscribeToEvents();
    }

    /**
     * Each call adds two more bus subscriptions, so calling this again besides the call in
     * attachView would make every event refresh the view twice.
     */
    public final void subscribeToEvents() {
        addSubscribe(
                RxBus.getDefault().toObservable(UpdataUserInfoEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onUserInfoUpdated)
        );

        addSubscribe(
                RxBus.getDefault().toObservable(PaySuccessEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPaySuccess)
        );
    }

    /**
     * A user-info change and a successful payment both end in the same refresh of the view's user
     * data.
     */
    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        mView.refreshUserInfo();
    }

    private void onPaySuccess(PaySuccessEvent event) throws Exception {
        mView.refreshUserInfo();
    }

    @Override
    public void getStsAccount(final String filePath) {
        mView.showLoadingDialog();
        // Unwrapping happens after the scheduler transformer, so a failed response reaches
        // BaseObserver.onError like a network error and closes the dialog.
        addSubscribe(mDataManager.getStsAccount()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {
                    @Override
                    public void onNext(GetStsAccountBean getStsAccountBean) {
                        mView.dismissLoadingDialog();
                        // filePath is passed back with the credentials so the view can hand both
                        // straight to uploadAudio.
                        mView.onStsAccountLoaded(getStsAccountBean, filePath);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                })
        );
    }
    @Override
    public void voiceCloudAdd(final String showStatus,
                              final String folderName,
                              final String title,
                              final String size,
                              final String duration,
                              final String format,
                              final String sampleRate,
                              final String fileUrl,
                              final int textMode
    ) {
        mView.showLoadingDialog();
        // The arguments are forwarded unchanged and in order; tryTranscribe passes "8000" in the
        // sampleRate position and objectKey as fileUrl.
        addSubscribe(mDataManager.voiceCloudAdd(showStatus,folderName,title,size,duration,format,sampleRate,fileUrl,textMode)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {
                    @Override
                    public void onNext(VoiceCloudAddBean voiceCloudAddBean) {
                        // Success does not dismiss the loading dialog here; only the error path
                        // closes it, so the dialog stays up while the view continues with the
                        // returned voice id.
                        mView.onVoiceCloudAdded(voiceCloudAddBean.getVoice_id());
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();

                    }
                }));
    }

    @Override
    public void voiceTextOrderAdd(final String voiceId) {
        mView.showLoadingDialog();
        // Two requests run in sequence: the order is placed, and only if it unwraps successfully
        // is the user detail fetched, so a failed order never reaches the user refresh.
        addSubscribe(mDataManager.voiceTextOrderAdd(voiceId)
                .compose(RxResponseUtils.unwrapResponse())
                .flatMap(voiceTextOrderAddBean -> mDataManager.userDetail()
                        .compose(RxResponseUtils.unwrapResponse()))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        mView.dismissLoadingDialog();
                        // The refreshed user detail is stored before the event is posted, so
                        // subscribers that reread the store see the new values.
                        UserStore.saveUserDetail(userDetailBean);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());
                        mView.onOrderSuccess(voiceId);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                })
        );
    }

    @Override
    public void voiceTextOrderDetail(final String str1, final String str2) {
        // The arguments go to the data manager in the reverse of this method's parameter order:
        // str2 first, then str1.
        addSubscribe(mDataManager.voiceTextOrderDetail(str2, str1)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {
                    @Override
                    public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
                        mView.showVoiceTextOrderDetail(voiceTextOrderDetailBean);
                    }
                }));
    }
    @Override
    public void loadGoodsNotice() {
        // The VIP flag picks both the endpoint and the response type; each branch passes a
        // different notice array getter to the same showGoodsNotice call.
        if (AppPrefs.isCurrentVip()){
            addSubscribe(mDataManager.goodsList("4")
                    .compose(RxResponseUtils.singleIoMainTransformer())
                    .compose(RxResponseUtils.unwrapResponse())
                    .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                        @Override
                        public void onNext(GoodListBean goodListBean) {
                            mView.showGoodsNotice(goodListBean.getGoods_notice_array());
                        }
                        // onError is overridden without calling super, so a failed notice request
                        // shows nothing and reaches no view callback.
                        @Override
                        public void onError(Throwable t) {
                        }
                    })
            );
        }else {
            addSubscribe(mDataManager.goodsList2("2")
                    .compose(RxResponseUtils.singleIoMainTransformer())
                    .compose(RxResponseUtils.unwrapResponse())
                    .subscribeWith(new BaseObserver<GoodList2Bean>(mView) {
                        @Override
                        public void onNext(GoodList2Bean goodListBean) {
                            mView.showGoodsNotice(goodListBean.getGoods_describe_array());
                        }

                        // Failures are swallowed the same way as in the VIP branch.
                        @Override
                        public void onError(Throwable t) {
                        }
                    })
            );
        }
    }





    @Override
    public void checkUserVoiceToTextQualifications(final String str,
                                                   final String str1,
                                                   final String str2,
                                                   final String str3,
                                                   final String str4,
                                                   final String str5) {
        mView.showLoadingDialog();
        // Unlike the other requests this one is not unwrapped, because the status and message of
        // the raw response are inspected below.
        addSubscribe(mDataManager.checkUserVoiceToTextQualifications(str,str1,str2,str3,str4,str5)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                        // Status 1 is the only value that lets the flow continue; any other status
                        // shows the server message as a toast.
                        if (baseResponse.getStatus() == 1){
                            mView.onQualificationsPassed();
                        }else {
                            mView.showToast(baseResponse.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                })
        );
    }


    /**
     * Builds a database row for a file that is already on the server (upload status 1) and
     * notifies list subscribers. Unlike createAudioRecord it sets no folder and returns nothing.
     */
    public void saveCloudAudio(String filePath, String serverFileId) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        // Title and file name both come from the same file name taken from the path.
        audioFileBean.setTitle(StringUtils.getFileName(filePath));

        audioFileBean.setFileSize(FileUtils.getFileLength(filePath));
        audioFileBean.setDuration(MediaUtils.getDuration(filePath));
        audioFileBean.setUploadCloudStatus(1);
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        audioFileBean.setServerFileId(serverFileId);
        audioFileBean.setShowStatus(1);
        DBAudioFileUtils.insertFile(audioFileBean);

        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
    }

    /**
     * Same row as saveCloudAudio plus the current folder from AppPrefs, returned so the caller can
     * keep using it. Both timestamps read the clock separately, so they may differ by a
     * millisecond.
     */
    public AudioFileBean createAudioRecord(String filePath, String serverFileId) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(StringUtils.getFileName(filePath));

        audioFileBean.setFileSize(FileUtils.getFileLength(filePath));
        audioFileBean.setDuration(MediaUtils.getDuration(filePath));
        audioFileBean.setUploadCloudStatus(1);
        audioFileBean.setFileName(StringUtils.getFileName(filePath));//文件名
        audioFileBean.setFileLocalPath(filePath);
        audioFileBean.setServerFileId(serverFileId);
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setShowStatus(1);//显示
        // The list event is posted after the insert so a list reload already sees the new row.
        DBAudioFileUtils.insertFile(audioFileBean);

        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return audioFileBean;
    }

    /**
     * Variant of voiceTextOrderAdd that passes an extra argument and reports the new order id
     * instead of the voice id.
     */
    public void createVoiceTextOrder(String voiceId, String extra) {
        mView.showLoadingDialog();
        // The order id is produced inside flatMap but needed in onNext; the AtomicReference
        // carries it across because the lambda can only capture effectively final locals. It
        // starts as "" so get() never returns null.
        AtomicReference<String> orderAtomicReference = new AtomicReference<>("");
        addSubscribe(mDataManager.voiceTextOrderAdd(voiceId, extra)
                .compose(RxResponseUtils.unwrapResponse())
                .flatMap(voiceTextOrderAddBean -> {
                    // Set before userDetail is requested, so by the time onNext runs the reference
                    // holds this order's id.
                    orderAtomicReference.set(voiceTextOrderAddBean.getVoice_text_order_id());
                    return mDataManager.userDetail()
                            .compose(RxResponseUtils.unwrapResponse());
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        mView.dismissLoadingDialog();
                        UserStore.saveUserDetail(userDetailBean);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());
                        mView.onOrderSuccess(orderAtomicReference.get());
                    }
                })
        );
    }


    @Override
    public void uploadAudio(final GetStsAccountBean getStsAccountBean,final String filePath) {
        // The progress dialog starts at 0 and is reused for updates: each progress tick calls the
        // same method again with a new percentage.
        mView.showWheelProgressDialog(0,"正在上传至转文字引擎...");
        // The emitter sends values of two types: Double fractions from the progress callback while
        // uploading, then the String object key once putObject returns. The subscriber below tells
        // them apart by type.
        addSubscribe(Observable.create(e -> {
            String filePostfix = StringUtils.getExtension(filePath);
            // A unique id keeps the file's own extension but replaces its name, so two uploads of
            // the same file get different object keys.
            String name = AppUtils2.generateUniqueId() + "." + filePostfix;
            // The key is the server-given directory joined directly to the name, so the directory
            // value must carry its own trailing separator.
            String objectKey = getStsAccountBean.getFile_dir() + name;

            // The client is built per upload from the temporary STS key, secret and token in the
            // bean, so credentials from an earlier getStsAccount call are not reused here.
            OSSClient oss = new OSSClient(AppContext.get(), getStsAccountBean.getEndpoint(), Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(), getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken()), Oss.getClientConfiguration());

            PutObjectRequest putObjectRequest = new PutObjectRequest(getStsAccountBean.getBucketname(), objectKey, filePath);
            // 设置上传进度回调
            putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> {
                //进度
                double currentProgress = currentSize < 0 ? 0 : currentSize;
                // Clamping keeps the division defined: a negative current size counts as 0 and a
                // total below 1 becomes 100. For 512 of 2048 bytes the fraction is 0.25, shown
                // below as 25.
                double totalProgress = totalSize < 1 ? 100 : totalSize;

                e.onNext(currentProgress / totalProgress);
            });

            // putObject blocks until the upload ends; an exception thrown here ends the stream in
            // the error handler below, and no object key is emitted.
            oss.putObject(putObjectRequest);

            e.onNext(objectKey);
            e.onComplete();
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                    if (o instanceof String) {
                        mView.closeWheelProgressDialog();

                        mView.onUploadSuccess(filePath, (String) o);
                    } else if (o instanceof Double) {
                        // The fraction is scaled to a whole percent by truncation, so 0.999 shows
                        // as 99 until the key arrives and the dialog closes.
                        int progress = (int) ((double) o * 100);
                        mView.showWheelProgressDialog(progress,"正在上传至转文字引擎...");
                    } else {
                        // Anything that is neither a key nor a progress value is passed to the
                        // shared error-code handler.
                        ErrorCodeHandler.handle(-999999);
                    }
                }, e -> {
                    e.printStackTrace();
                    mView.closeWheelProgressDialog();
                    ToastUtils2.show("执行失败:" + e.getMessage());
                })
        );
    }

    @Override
    public void loadAudioInfo(final String filePath) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(e -> {
            new StringBuilder().append("path:").append(filePath);
            // The display name is the file name with its extension removed, while the format is
            // the extension alone.
            String fileName = StringUtils.removeExtension(StringUtils.getFileName(filePath));
            long fileSize = FileUtils.getFileLength(filePath);
            int sampleRate = MediaUtils.getSampleRate(filePath);
            String suffix = StringUtils.getExtension(filePath);

            AudioInfo audioInfo = new AudioInfo();
            try {
                // Duration comes from FFmpeg's media information divided by 1000, so 125000
                // becomes 125. If FFmpeg returns null or throws, no duration is set and the rest
                // of the info is still emitted.
                MediaInformation mixMediaInfo = FFmpeg.getMediaInformation(filePath);
                if (mixMediaInfo != null) {
                    int duration = (int) (mixMediaInfo.getDuration() / 1000);
                    // Values above this bound are not trusted, and the duration is read again
                    // through MediaUtils.
                    if (duration > 429493) {
                        duration = MediaUtils.getDuration(filePath);
                    }
                    audioInfo.setDuration(duration);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            audioInfo.setFormat(suffix);
            audioInfo.setName(fileName);
            audioInfo.setSize(fileSize);
            audioInfo.setPath(filePath);
            audioInfo.setSampleRate(sampleRate);
            e.onNext(audioInfo);
            e.onComplete();
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                    // The loading dialog is dismissed before the type check, so it closes on both
                    // outcomes.
                    mView.dismissLoadingDialog();
                    if (o instanceof AudioInfo) {
                        mView.showAudioInfo((AudioInfo) o);
                    } else {
                        mView.showToast("音频文件信息获取失败");
                    }
                }, e -> {
                    e.printStackTrace();
                    mView.dismissLoadingDialog();
                    ToastUtils2.show("执行失败");
                }));
    }

    /**
     * Copies an external audio file into the app's audio directory, records it in the database as
     * not yet uploaded, and hands the stored row to the view.
     */
    public void importAudioFile(String filePath) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<AudioFileBean>create(e -> {
            String mNumber = AppUtils2.generateUniqueId();
            // The copy gets a fresh unique id encoded with AuthCode as its name and keeps the
            // source extension, so importing the same file twice creates two separate copies.
            String mNewCreateName = AppStoragePaths.getAudioDir() + AuthCode.encode(mNumber) + "." + StringUtils.getExtension(filePath);

            // Duration, size and stored file name are all taken from the copy, not the source, so
            // the row describes the file the app owns.
            if (FileUtils.copy(filePath, mNewCreateName)) {
                int duration = AudioDurationUtils.getDuration(mNewCreateName);

                AudioFileBean audioFileBean = new AudioFileBean();
                audioFileBean.setUserId(AppPrefs.getUserId());
                audioFileBean.setFolderId(AppPrefs.getCurFolderId());
                audioFileBean.setFolderName(AppPrefs.getCurFolderName());
                audioFileBean.setCreateTime(System.currentTimeMillis());
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                // The title keeps the source file's base name behind a fixed prefix, while the
                // file name on disk is the encoded one.
                audioFileBean.setTitle("音频转文字-" + StringUtils.removeExtension(StringUtils.getFileName(filePath)));
                audioFileBean.setFileSize(FileUtils.getFileLength(mNewCreateName));
                audioFileBean.setDuration(duration);
                // Upload status 0 marks the file as local only, unlike the value 1 used by the two
                // record builders above.
                audioFileBean.setUploadCloudStatus(0);
                audioFileBean.setFileName(StringUtils.getFileName(mNewCreateName));
                audioFileBean.setFileLocalPath(mNewCreateName);

                audioFileBean.setUpdataStatus(0);//是否更新过
                audioFileBean.setContentText("");//文件内容
                audioFileBean.setFileCloudUrl("");
                audioFileBean.setShowStatus(1);
                audioFileBean.setSwitchTextStatus(0);

                // The insert returns the row id, which is copied into the bean so later updates
                // from the view can find this row.
                long id = DBAudioFileUtils.insertFile(audioFileBean);
                audioFileBean.setAudioId(id);

                e.onNext(audioFileBean);
                e.onComplete();
            } else {
                // A failed copy ends the stream with a local exception, which BaseObserver handles
                // before the dialog is dismissed.
                e.onError(new LocalDisposeException("文件处理失败", -11));
                e.onComplete();
            }
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<AudioFileBean>(mView) {
                    @Override
                    public void onNext(AudioFileBean audioFileBean) {
                        mView.dismissLoadingDialog();
                        // The list is told to reload before the view receives the imported row.
                        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
                        mView.onAudioImported(audioFileBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                })
        );
    }

    @Override
    public void tryTranscribe(String str1, final String str2, final int time) {
        // The title marks the entry as a trial of the given length in seconds: time 30 and name
        // "memo" give "(试用30秒)memo".
        final String title = "(试用"+time+"秒)"+str2;
        mView.showLoadingDialog();
        AtomicReference<String> orderAtomicReference = new AtomicReference<>();
        // One chain runs the whole trial: fetch STS credentials, cut a WAV sample of `time`
        // seconds with FFmpeg, upload it, register it in the cloud, place an order, then refresh
        // the user. A failure at any step skips the rest and reaches onError.
        addSubscribe(mDataManager.getStsAccount()
                .compose(RxResponseUtils.unwrapResponse())
                .flatMap(getStsAccountBean -> {

                    String wavSavePath = AppStoragePaths.getConvertDir() + AppUtils2.generateUniqueId() + ".wav";
                    // A non-zero FFmpeg return code ends the chain with an error before any upload
                    // is tried.
                    int code = FFmpeg.execute(FFmpegCommands.toWavSample(str1, wavSavePath, time));
                    if (code != 0) {
                        return Observable.error(new LocalDisposeException("执行失败", -999));
                    }
                    // A zero return code alone is not enough; the output file must also exist
                    // before it is uploaded.
                    if (!FileUtils.isFileExists(wavSavePath)) {
                        return Observable.error(new LocalDisposeException("文件异常，执行失败", -999));
                    }
                    //阿里云
                    final String wavName = AppUtils2.generateUniqueId() + ".wav";
                    String objectKey = getStsAccountBean.getFile_dir() + wavName;
                    OSSClient oss = new OSSClient(AppContext.get(),
                            getStsAccountBean.getEndpoint(),
                            Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(),
                                    getStsAccountBean.getAccesskeysecret(),
                                    getStsAccountBean.getSecuritytoken()),
                            Oss.getClientConfiguration());
                    // This upload has no progress callback, so the loading dialog is the only
                    // feedback during the transfer.
                    PutObjectRequest putObjectRequest = new PutObjectRequest(getStsAccountBean.getBucketname(), objectKey, wavSavePath);
                    oss.putObject(putObjectRequest);

                    //云端记录
                    long wavSize = FileUtils.getFileLength(wavSavePath);
                    // Size and duration are read from the sample rather than the source, so the
                    // cloud record describes the uploaded trial clip.
                    int wavDuration = AudioDurationUtils.getDuration(wavSavePath);

                    // The fixed values fill voiceCloudAdd's show-status, folder, format and
                    // sample-rate parameters, with text mode 0, and the object key is sent as the
                    // file URL.
                    return mDataManager.voiceCloudAdd("2",
                            "默认文件夹",
                            title,
                            String.valueOf(wavSize),
                            String.valueOf(wavDuration),
                            "wav",
                            "8000",
                            objectKey,
                            0)
                            .compose(RxResponseUtils.unwrapResponse());
                })
                .flatMap(voiceCloudAddBean -> {
                    //下单
                    return mDataManager.voiceTextOrderAdd(voiceCloudAddBean.getVoice_id())
                            .compose(RxResponseUtils.unwrapResponse());
                })
                .flatMap(voiceTextOrderAddBean -> {
                    voiceTextOrderAddBean.getVoice_text_order_id();
                    //获取订单ID
                    orderAtomicReference.set(voiceTextOrderAddBean.getVoice_text_order_id());
                    final String orderId = orderAtomicReference.get();
                    // This lambda does not run on the main thread, so the order id is posted there
                    // for the view before the user refresh starts.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> mView.onOrderCreated(orderId));
                    return mDataManager.userDetail()
                            .compose(RxResponseUtils.unwrapResponse());
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        mView.dismissLoadingDialog();
                        UserStore.saveUserDetail(userDetailBean);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());

                        // The trial flag is cleared only after the whole chain succeeds; any
                        // earlier failure leaves it unchanged.
                        UserStore.putInt("is_try_switch_text", 0);
                        // An empty id is passed because the view already received the real order
                        // id through onOrderCreated.
                        mView.onOrderSuccess("");
                    }
                })
        );
    }

    @Override
    public void convertToWav(final String filePath) {
        // The emitter sends either the output path as a String or -1 as an Integer when FFmpeg
        // fails, and the subscriber tells these apart by type.
        addSubscribe(Observable.create(e -> {
            String fileName = StringUtils.removeExtension(StringUtils.getFileName(filePath));
            // The output name comes from the source base name, so converting two files with the
            // same base name writes to the same path.
            String savePath = AppStoragePaths.getConvertDir() + fileName + ".wav";
            // The source is converted to WAV, with 8000 passed to the command builder, the same
            // value tryTranscribe sends as the sample rate.
            int code = FFmpeg.execute(FFmpegCommands.convertFormat(filePath, savePath, "wav", 8000));
            if (code != 0) {
                e.onNext(-1);
                e.onComplete();
                return;
            }
            e.onNext(savePath);
            e.onComplete();
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                    // The progress dialog is closed on every result, including a path that fails
                    // the validity check and so produces no callback.
                    mView.closeWheelProgressDialog();
                    if (o instanceof String) {
                        String savePath = (String) o;
                        if (FileUtils.isValidFile(savePath)) {
                            mView.onAudioConverted(savePath);
                        }
                    } else if (o instanceof Integer) {
                        int code = (int) o;
                        // After a failed conversion only AMR files stop with a toast; any other
                        // format is passed on unconverted, using the original path.
                        if (code == -1) {
                            String suffix = StringUtils.getExtension(filePath);
                            if (suffix.equals("amr")) {
                                mView.showToast("转写失败");
                            } else {
                                mView.onAudioConverted(filePath);
                            }
                        }
                    } else {
                        ErrorCodeHandler.handle(-999999);
                    }
                }, e -> {
                    // Stream errors show a generic toast without going through BaseObserver.
                    mView.closeWheelProgressDialog();
                    mView.showToast("执行失败");
                }));
    }



}
