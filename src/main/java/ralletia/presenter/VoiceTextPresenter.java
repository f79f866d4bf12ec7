/*
 * Presenter for the voice-to-text screen. It converts picked videos into local audio records,
 * reads media durations, uploads audio to object storage with temporary STS credentials, registers
 * uploads with the server, places text-conversion orders, and loads goods and language lists. The
 * view-facing methods build RxJava chains, hand them to addSubscribe, and report back through
 * mView callbacks. Work written with Observable.create emits mixed types on one stream: Double
 * progress fractions, a finished AudioFileBean, or an Integer code. A private handler then
 * branches on the runtime type. Exceptions thrown inside those create lambdas reach the stream's
 * error consumer.
 */
package ralletia.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.contract.VoiceTextContract;
import app.events.ErrorCodeHandler;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;
import app.prefs.ConfigManager;
import app.prefs.UserStore;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import app.util.FileUtils;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Works on mView and mDataManager inherited from BasePresenter. Every chain built here is passed
 * to addSubscribe.
 */
public class VoiceTextPresenter extends BasePresenter<VoiceTextContract.View> implements VoiceTextContract.Presenter {

    /**
     * Registers an already uploaded file with the server and links the local row to the returned
     * voice id. On success it marks the row audioId as uploaded with that id and localPath, posts
     * UpdataAudioFileListEvent(false) on RxBus, and asks the view to add a text order for the
     * voice id. On failure BaseObserver's handling runs first, then the loading dialog closes.
     */
    @Override
    public void uploadVoiceCloud(long audioId, String userId, String title, String fileName,
                                 String fileSize, String length, String rate,
                                 String cloudUrl, String localPath, int allow) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceCloudAdd(
                        userId, title, fileName, fileSize, length, rate, cloudUrl, localPath, allow)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        VoiceTextPresenter.this.mView.dismissLoadingDialog();
                    }
                    @Override
                    public void onNext(VoiceCloudAddBean data) {
                        DBAudioFileUtils.updataUploadSussess(audioId, data.getVoice_id(), localPath);
                        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
                        VoiceTextPresenter.this.mView.addVoiceTextOrder(data.getVoice_id());
                    }
                })
        );
    }

    /**
     * Uploads the audio of audioFileBean to the bucket described by stsBean. uploadAudioFile runs
     * inside Observable.create, so its progress fractions and final bean flow to onUploadResult.
     * Anything it throws, such as a failing putObject, goes to onUploadError.
     */
    @Override
    public void uploadToEngine(GetStsAccountBean stsBean, AudioFileBean audioFileBean) {
        mView.showLoadingCustomMsgDialog("正在上传至转写引擎...");

        final VoiceTextPresenter self = this;

        addSubscribe(io.reactivex.Observable.create(
                        (ObservableOnSubscribe<Object>) emitter -> {
                            self.uploadAudioFile(audioFileBean, stsBean, emitter);
                        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        (Consumer<Object>) o -> self.onUploadResult(o),
                        (Consumer<Throwable>) e -> self.onUploadError(e)
                ));
    }

    /**
     * Closes the custom progress dialog and shows a generic failure toast. The throwable itself is
     * not inspected.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        mView.dismissLoadingCustomDialog();
        mView.showToast("执行失败");
    }

    /**
     * Handles each emission of uploadAudioFile by its type. A Double is the fraction of bytes
     * sent, so 0.537 becomes (int) 53.7 = 53 and the dialog text shows 53%. The AudioFileBean
     * arrives after putObject returns, closes the dialog, and reaches the view carrying its cloud
     * path. Any other type goes to ErrorCodeHandler with a fixed code.
     */
    private void onUploadResult(Object data) throws Exception {
        if (data instanceof AudioFileBean) {
            mView.dismissLoadingCustomDialog();
            mView.uploadAudioFile((AudioFileBean) data);
        } else if (data instanceof Double) {
            int progress = (int) ((double) data * 100);
            mView.showLoadingCustomMsgDialog("正在上传至转写引擎" + progress + "%");
        } else {
            ErrorCodeHandler.handleError(-999999);
        }
    }

    /**
     * Object key is the STS file_dir followed by the name taken from the local path. putObject
     * blocks until the transfer ends, and progress arrives through the callback in the meantime.
     * Only then is the key stored as the bean's cloud URL, the bean emitted and the stream
     * completed. If putObject throws, these last steps are skipped and the bean keeps its previous
     * cloud URL.
     */
    public static void uploadAudioFile(AudioFileBean audioFileBean, GetStsAccountBean stsBean, ObservableEmitter<Object> emitter) throws Exception {
        String fileLocalPath = audioFileBean.getFileLocalPath();
        String fileName = StringUtils.getFileName(fileLocalPath);
        String fileCloudPath = stsBean.getFile_dir() + fileName;
        // 上传文件
        OSSClient ossClient = new OSSClient(AppContext.getContext(), stsBean.getEndpoint(), Oss.getOSSCredentialProvider(stsBean.getAccesskey(), stsBean.getAccesskeysecret(), stsBean.getSecuritytoken()), Oss.getClientConfiguration());

        PutObjectRequest put = new PutObjectRequest(stsBean.getBucketname(), fileCloudPath, fileLocalPath);
        // Progress is forwarded to the same emitter, so Double values interleave with the final
        // bean on one stream.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            onUploadProgress(emitter, request, currentSize, totalSize);
        });

        ossClient.putObject(put);

        audioFileBean.setFileCloudUrl(fileCloudPath);
        emitter.onNext(audioFileBean);
        emitter.onComplete();
    }

    /**
     * Turns byte counts into a fraction, e.g. 512000 of 1024000 gives 0.5. The double cast avoids
     * long division, which would yield 0 until the last byte.
     */
    public static void onUploadProgress(ObservableEmitter<Object> emitter, PutObjectRequest request, long currentSize, long totalSize) {
        emitter.onNext(currentSize / (double) totalSize);
    }

    /**
     * Reads a video's duration in the background and passes it to updateSelectedDuration. A failed
     * read and a non-Integer emission both end in the same toast.
     */
    @Override
    public void fetchVideoDuration(String sourcePath) {
        mView.showLoadingDialog();

        final VoiceTextPresenter self = this;
        addSubscribe(Observable.create(
                        (ObservableOnSubscribe<Object>) emitter -> {
                            self.computeVideoDuration(sourcePath, emitter);
                        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        (Consumer<Object>) data -> self.onDurationResult(data),
                        (Consumer<Throwable>) error -> self.onDurationError(error)
                ));
    }

    /**
     * FFmpeg's reported duration is divided by 1000 and truncated to int, so 125400 becomes 125.
     * Above the 429493 threshold the value is reread with AudioDurationUtils instead. If
     * getMediaInformation returns null, the dereference throws and onDurationError handles it.
     */
    private void computeVideoDuration(String sourcePath, ObservableEmitter<Object> emitter) throws Exception {
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(sourcePath);
        int duration = (int) (mediaInfo.getDuration() / 1000);
        if (duration > 429493) {
            // 时长过大时改用音频时长工具重新读取
            duration = AudioDurationUtils.getDuration(sourcePath);
        }
        new StringBuilder()
                .append("获取视频时长: ")
                .append(duration)
                .append(" 秒");
        // Emitted boxed as an Integer, which is the type onDurationResult checks for.
        emitter.onNext(duration);
        emitter.onComplete();
    }

    /**
     * Closes the dialog in both branches before updating the duration or showing the failure
     * toast.
     */
    private void onDurationResult(Object data) throws Exception {
        mView.dismissLoadingDialog();
        if (data instanceof Integer) {
            mView.updateSelectedDuration((int) data);
        } else {
            mView.showToast("视频文件信息获取失败");
        }
    }

    private void onDurationError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("视频文件信息获取失败");
    }

    /**
     * Closes the wheel dialog that convertVideoToAudio opened and shows a generic failure toast.
     */
    private void onConvertError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Transcodes a video to an mp3 in the app data directory and stores it as a new audio record.
     * FFmpeg.execute blocks, and while it runs the statistics callback emits Double progress. It
     * is followed by either the inserted AudioFileBean or the Integer -1 for a non-zero exit code,
     * and then completion.
     */
    public static void convertAudioFile(String sourcePath, ObservableEmitter<Object> emitter) throws Exception {
        String fileName = StringUtils.getFileName(sourcePath);
        // Title is a fixed prefix plus the source name without its extension, e.g. holiday.mp4
        // contributes holiday.
        String fileTitle = "视频转文字-" + StringUtils.removeExtension(fileName);
        // Output name comes from an encoded generated id rather than from the source name.
        String destPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".mp3";
        // Removes anything already at the target path so FFmpeg never writes over an existing
        // output.
        if (FileUtils.isFileExists(destPath)) {
            FileUtils.delete(destPath);
        }
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(sourcePath);
        // Callback is set on mobile-ffmpeg's library-wide Config before execute. Progress from
        // this run therefore goes to this emitter, scaled by the source duration read just above.
        Config.enableStatisticsCallback(statistics -> onConvertProgress(mediaInfo, emitter, statistics));
        String[] command = FFmpegCommands.convertFormat(sourcePath, destPath, "mp3", 8000);
        // mobile-ffmpeg returns 0 on success; any other value takes the -1 branch.
        int executeCode = FFmpeg.execute(command);
        if (executeCode == 0) {
            // New record is assigned to the current user and folder from AppPrefs. Size and
            // duration are measured on the produced mp3, status fields start at 0 (show status 1),
            // and text and cloud URL are empty.
            AudioFileBean audioFileBean = new AudioFileBean();
            audioFileBean.setUserId(AppPrefs.getUserId());
            audioFileBean.setFolderId(AppPrefs.getCurFolderId());
            audioFileBean.setFolderName(AppPrefs.getCurFolderName());
            audioFileBean.setCreateTime(System.currentTimeMillis());
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBean.setTitle(fileTitle);
            audioFileBean.setFileSize(FileUtils.getFileLength(destPath));
            audioFileBean.setDuration(AudioDurationUtils.getDuration(destPath));
            audioFileBean.setUploadCloudStatus(0);
            audioFileBean.setFileName(StringUtils.getFileName(destPath));
            audioFileBean.setFileLocalPath(destPath);
            audioFileBean.setUpdataStatus(0);
            audioFileBean.setContentText("");
            audioFileBean.setFileCloudUrl("");
            audioFileBean.setShowStatus(1);
            audioFileBean.setSwitchTextStatus(0);

            // 将对象插入数据库
            long audioIdLong = DBAudioFileUtils.insertFile(audioFileBean);
            // Generated row id is written back so the view receives a bean that matches its
            // database row.
            audioFileBean.setAudioId(audioIdLong);
            emitter.onNext(audioFileBean);
        } else {
            // The -1 reaches onConvertResult as an Integer and is passed to ErrorCodeHandler.
            emitter.onNext(-1);
        }

        emitter.onComplete();
    }

    /**
     * Fraction is elapsed output time over source duration, e.g. 30000 of 120000 gives 0.25. Both
     * values are used as given, so they must share a unit for the percentage to be right.
     */
    public static void onConvertProgress(MediaInformation mediaInfo, ObservableEmitter<Object> emitter, Statistics statistics) {
        long duration = statistics.getTime();
        double progressSize = (double) duration / mediaInfo.getDuration();
        emitter.onNext(progressSize);
    }

    /**
     * A Double such as 0.25 redraws the wheel at 25 with the same message. A bean closes the wheel
     * and goes to onAudioFileChosen, and an Integer closes it and goes to ErrorCodeHandler. Any
     * other type is ignored.
     */
    private void onConvertResult(Object data) throws Exception {
        if (data instanceof AudioFileBean) {
            mView.closeWheelProgressDialog();
            mView.onAudioFileChosen((AudioFileBean) data);
        } else if (data instanceof Integer) {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handleError((int) data);
        } else if (data instanceof Double) {
            int percent = (int) ((double) data * 100);
            mView.showWheelProgressDialog(percent, "正在对视频初始化,请稍后...");
        }
    }

    /**
     * Wheel is shown at 0 before conversion begins, so it is visible before FFmpeg reports any
     * statistics.
     */
    @Override
    public void convertVideoToAudio(String sourcePath) {
        mView.showWheelProgressDialog(0, "正在对视频初始化,请稍后...");
        final  VoiceTextPresenter self = this;
        addSubscribe(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    self.convertAudioFile(sourcePath, emitter);
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        (Consumer<Object>) data -> self.onConvertResult(data),
                        (Consumer<Throwable>) throwable -> self.onConvertError(throwable)
                ));
    }

    /**
     * Runs the trial as one chain: STS credentials, cut and upload a wav sample, register it,
     * create a text order, reload the user. The name records the length, e.g. /sd/meeting.mp3 with
     * 60 gives the trial prefix holding 60 followed by meeting. A failure at any step ends in
     * onError, which closes the loading dialog.
     */
    @Override
    public void uploadTrialVoice(String localPath, int durationSeconds) {
        String voiceName = "(试用" + durationSeconds + "秒)" + StringUtils.removeExtension(StringUtils.getFileName(localPath));
        mView.showLoadingDialog();
        final VoiceTextPresenter self = this;
        addSubscribe(
                mDataManager.getStsAccount()
                        .compose(RxResponseUtils.unwrapResponse())
                        .flatMap(stsBean -> self.uploadTrialFile(localPath, durationSeconds, voiceName, stsBean))
                        .flatMap(addBean -> self.requestTextOrder(addBean))
                        .flatMap(orderBean -> self.fetchUserDetail(orderBean))
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                self.mView.dismissLoadingDialog();
                            }
                            @Override
                            public void onNext(UserDetailBean data) {
                                self.mView.dismissLoadingDialog();
                                UserStore.saveUserDetail(data);
                                RxBus.getDefault().post(new UpdataUserInfoEvent());
                                UserStore.saveValue("is_try_switch_text", 0);
                                self.mView.gotoSwitchOrder();
                            }
                        })
        );
    }

    /** 截取试用片段转为 wav，上传到 OSS 后登记云端语音 */
    private ObservableSource<VoiceCloudAddBean> uploadTrialFile(String localPath, int durationSeconds, String fileTitle, GetStsAccountBean stsBean) throws Exception {
        // The sample command is built from the source, a wav path in the export directory and the
        // requested seconds. The local and cloud names use separate generated ids.
        String destPath = AppStoragePaths.getExportDir() + AppUtils2.generateUniqueId() + ".wav";
        String[] command = FFmpegCommands.toWavSample(localPath, destPath, durationSeconds);
        int executeCode = FFmpeg.execute(command);
        // Output is checked even on exit code 0 because the registration below reads its size and
        // duration. Both failure paths return Observable.error rather than throwing, so the error
        // travels down the chain to the observer.
        if (executeCode == 0) {
            if (!FileUtils.isFileExists(destPath)) {
                return Observable.error(new LocalDisposeException("文件异常，执行失败", -999));
            }
            String fileName = AppUtils2.generateUniqueId() + ".wav";
            String fileCloudPath = stsBean.getFile_dir() + fileName;
            // 上传文件
            OSSClient ossClient = new OSSClient(
                    AppContext.getContext(),
                    stsBean.getEndpoint(),
                    Oss.getOSSCredentialProvider(stsBean.getAccesskey(), stsBean.getAccesskeysecret(), stsBean.getSecuritytoken()),
                    Oss.getClientConfiguration()
            );
            PutObjectRequest put = new PutObjectRequest(stsBean.getBucketname(), fileCloudPath, destPath);
            // Blocks on the current thread with no progress callback, so the loading dialog shows
            // no percentage here.
            ossClient.putObject(put);
            // flatMap subscribes to this registration next, and its result carries the voice id
            // that requestTextOrder uses.
            return mDataManager.voiceCloudAdd(
                    "2",
                    AppPrefs.getCurFolderName(),
                    fileTitle,
                    String.valueOf(FileUtils.getFileLength(destPath)),
                    String.valueOf(AudioDurationUtils.getDuration(destPath)),
                    "wav",
                    "8000",
                    fileCloudPath,
                    0
            ).compose(RxResponseUtils.unwrapResponse());
        } else {
            return Observable.error(new LocalDisposeException("执行失败", -999));
        }
    }

    /**
     * Orders text conversion for the voice id just registered.
     */
    private ObservableSource<VoiceTextOrderAddBean> requestTextOrder(VoiceCloudAddBean songCloudBean) throws Exception {
        return mDataManager.voiceTextOrderAdd(songCloudBean.getVoice_id())
                .compose(RxResponseUtils.unwrapResponse());
    }

    /**
     * orderBean is not read; the parameter only makes the user detail fetch wait until the order
     * succeeds.
     */
    private ObservableSource<UserDetailBean> fetchUserDetail(VoiceTextOrderAddBean orderBean) throws Exception {
        return mDataManager.userDetail()
                .compose(RxResponseUtils.unwrapResponse());
    }


    /**
     * Loads goods and passes them straight to onGoodsLoaded. The observer is built with null
     * instead of the view, and no onError is overridden here.
     */
    @Override
    public void loadGoodsList() {
        addSubscribe(
                mDataManager.goodsList2("2")
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<GoodList2Bean>(null) {
                            @Override
                            public void onNext(GoodList2Bean data) {
                                VoiceTextPresenter.this.mView.onGoodsLoaded(data);
                            }
                        })
        );
    }

    /**
     * The raw BaseResponse is examined here without unwrapping: status 1 calls onEmpty, and
     * anything else shows the server message as a toast. The dialog closes in both outcomes.
     */
    public void checkUserVoiceToTextQualifications(String recordId, String userId, String filePath, String fileToken, String sign, String signToken) {
        mView.showLoadingDialog();
        addSubscribe(
                mDataManager.checkUserVoiceToTextQualifications(recordId, userId, filePath, fileToken, sign, signToken)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                VoiceTextPresenter.this.mView.dismissLoadingDialog();
                            }
                            @Override
                            public void onNext(BaseResponse data) {
                                VoiceTextPresenter.this.mView.dismissLoadingDialog();
                                if (data.getStatus() == 1) {
                                    VoiceTextPresenter.this.mView.onEmpty();
                                } else {
                                    VoiceTextPresenter.this.mView.showToast(data.getMsg());
                                }
                            }
                        })
        );
    }

    /**
     * Fetches fresh STS credentials and passes them with the given bean to checkBalanceAndSubmit.
     * The credential bean is the same type uploadToEngine takes.
     */
    @Override
    public void fetchStsAccount(AudioFileBean audioFileBean) {
        mView.showLoadingDialog();
        addSubscribe(
                mDataManager.getStsAccount()
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                VoiceTextPresenter.this.mView.dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(GetStsAccountBean data) {
                                VoiceTextPresenter.this.mView.dismissLoadingDialog();
                                VoiceTextPresenter.this.mView.checkBalanceAndSubmit(data, audioFileBean);
                            }
                        })
        );
    }

    /**
     * Creates a text order for voiceID, then updateSwitchStatus marks the local row and reloads
     * the user. onNext saves and broadcasts that user before navigating.
     */
    @Override
    public void voiceTextOrderAdd(String voiceID) {
        final VoiceTextPresenter self = this;
        addSubscribe(
                mDataManager.voiceTextOrderAdd(voiceID)
                        .compose(RxResponseUtils.unwrapResponse())
                        .flatMap(orderBean -> self.updateSwitchStatus(voiceID, orderBean))
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                VoiceTextPresenter.this.mView.dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(UserDetailBean data) {
                                VoiceTextPresenter.this.mView.dismissLoadingDialog();
                                UserStore.saveUserDetail(data);  // 保存用户信息
                                RxBus.getDefault().post(new UpdataUserInfoEvent());
                                VoiceTextPresenter.this.mView.gotoSwitchOrder();
                            }
                        })
        );
    }

    /**
     * Runs inside flatMap, so the database update happens only after the order call succeeds. The
     * row is found by voice id and given status 1 plus the new order id.
     */
    private ObservableSource<UserDetailBean> updateSwitchStatus(String voiceId, VoiceTextOrderAddBean orderData) throws Exception {
        DBAudioFileUtils.updataSwitchStatusByRecordId(voiceId, 1, orderData.getVoice_text_order_id(), true);
        return mDataManager.userDetail()
                .compose(RxResponseUtils.unwrapResponse());
    }

    /**
     * Caches the list as JSON in ConfigManager under LanguageListBean and shows it. On error the
     * view receives null, so showLanguageListBean must accept null.
     */
    public void loadLanguageList() {
        addSubscribe(
                mDataManager.getLanguageList()
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<LanguageListBean>(null) {
                            @Override
                            public void onNext(LanguageListBean data) {
                                Gson gson = new Gson();
                                String dataJson = gson.toJson(data);
                                ConfigManager.putPref("LanguageListBean", new Gson().toJson(data));
                                VoiceTextPresenter.this.mView.showLanguageListBean(data);

                            }
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                t.printStackTrace();
                                t.getMessage();
                                VoiceTextPresenter.this.mView.showLanguageListBean(null);

                            }
                        })
        );
    }
}
