/*
 * Imports a local audio file into app storage, converts formats with FFmpeg, uploads audio to OSS
 * and places voice-to-text orders, reporting each step to the bound view. Each operation builds an
 * RxJava chain, moves the work off the main thread with RxResponseUtils transformers, registers
 * the subscription through addSubscribe, and answers through mView callbacks and RxBus events. The
 * fields languageCode, enginePlatform, sourceType and textType are shared state: startVoiceToText
 * and startTrial set them before subscribing, and addVoiceTextOrder later reads them inside the
 * trial chain. FFmpeg progress flows through the library's single statistics callback, which is
 * set before a conversion and cleared right after it.
 */
package app.voice.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.events.ErrorCodeHandler;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import contract.VoiceToTextContract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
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
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the voice-to-text screen; attachView must run before other calls, because every
 * callback goes through mView.
 */
public class VoiceToTextPresenter extends BasePresenter<VoiceToTextContract.View> implements VoiceToTextContract.Presenter {
    /**
     * Default language code, replaced by the selected language's self code in startVoiceToText and
     * startTrial before each order is placed.
     */
    public String languageCode = "zh";//编码（如：zh）
    /**
     * Order type sent with every voice-text order and never changed in this class.
     */
    public int orderType = 1;
    /**
     * Engine platform taken from the selected language bean, read again by addVoiceTextOrder
     * during a trial.
     */
    public int enginePlatform;
    /**
     * Always set to 2 by both order entry points before an order is sent.
     */
    public int sourceType;
    /**
     * Always set to 0 by both order entry points before an order is sent.
     */
    public int textType;
    @Override
    public void addVoiceCloud(long recordId, String sourceClient, String folderName,String title,String fileSize,String duration,String format,String frequency,String fileCloudUrl,int needsSwitchText) {
        // The loading dialog is shown here, and the error handler below dismisses it.
        mView.showLoadingDialog();
        // Registers an uploaded file with the cloud disk, then unwraps the response so onNext gets
        // the VoiceCloudAddBean itself.
        addSubscribe(mDataManager.voiceCloudAdd(sourceClient,folderName, title,fileSize,duration,format,frequency, fileCloudUrl,needsSwitchText)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(VoiceCloudAddBean bean) {
                        // Marks the local record with id recordId as uploaded and stores the
                        // server voice id and the cloud URL on it.
                        DBAudioFileUtils.updataUploadSussess(recordId,bean.getVoice_id(),fileCloudUrl);
                        // Other subscribers of UpdataAudioFileListEvent reload the file list to
                        // show the new upload state.
                        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));//通知上传完成，刷新列表
                        // Gives the view the server voice id, which it needs to start a
                        // transcription order.
                        mView.onServerFileIdReceived(bean.getVoice_id());
                    }
                }));
    }
    @Override
    public void startVoiceToText(int switchTextStatus,String voiceId,LanguageListBean.OnlyOffline.LanguageSelfCodeList languageBean) {
        // The order parameters are stored on the presenter first, because the request below reads
        // them from these fields.
        this.languageCode= languageBean.getLanguage_self_code();
        this.enginePlatform = languageBean.getEngine_platform();
        this.sourceType = 2;
        this.textType = 0;
        mView.showLoadingDialog();
        // Chain: add the order, then record the switch status locally and fetch the order detail,
        // then copy the deduct flag into the local record and fetch the user detail. The role
        // argument is 2 when AppPrefs enables voice-order roles and 1 otherwise.
        addSubscribe(mDataManager.voiceTextOrderAdd(voiceId,languageCode, AppPrefs.isVoiceOrderRoleEnabled()?2:1, orderType,enginePlatform,sourceType,textType,"1")
                .compose(RxResponseUtils.unwrapResponse())
                .flatMap(bean -> queryVoiceTextOrderDetail(switchTextStatus,voiceId,bean))//获取云盘是否赠送了时长
                .flatMap(bean -> updateDeductStatus(voiceId,bean))//更新赠送时长字段
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(UserDetailBean bean) {
                        mView.dismissLoadingDialog();
                        // Saves the refreshed user detail; this presenter also listens for
                        // UpdataUserInfoEvent, so onUserTimeLoaded fires on the view as well.
                        UserStore.saveUserDetail(bean);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());//通知用户信息变化
                        // The view moves to the order list only after the whole chain has
                        // succeeded.
                        mView.onOrderListNavigate();
                    }
                }));
    }

    @Override
    public void attachView(VoiceToTextContract.View view) {
        // The view must be bound first, because the event subscription below calls into mView.
        super.attachView(view);//绑定
        subscribeUserInfoEvent();
    }

    /**
     * 加载语言列表
     */
    public void loadLanguageList() {
        // Fetches the language list; a failure still reaches the view, as null, so it can fall
        // back.
        addSubscribe(mDataManager.getLanguageList()
                .compose(RxResponseUtils.singleIoTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<LanguageListBean>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        e.getMessage();
                        // Passing null tells the view that no list was loaded.
                        mView.showLanguageListBean(null);
                    }
                    @Override
                    public void onNext(LanguageListBean bean) {
                        String json = new Gson().toJson(bean);
                        // Caches the list as JSON under the preference key "LanguageListBean" so
                        // it can be read later without a request.
                        ConfigManager.putPref("LanguageListBean", new Gson().toJson(bean));//缓存语言列表
                        mView.showLanguageListBean(bean);
                    }
                }));
    }
    @Override
    public void createAudioFile(String sourceFilePath) {
        mView.showLoadingDialog();
        // Copies the file, reads its duration and inserts the database row inside
        // Observable.create, so the transformer keeps all of this I/O off the main thread.
        addSubscribe(Observable.<AudioFileBean>create(
                emitter -> {
                    // A new unique id, encoded with AuthCode, becomes the stored file's name; the
                    // source extension is kept.
                    final String fid = AppUtils2.generateUniqueId();
                    final String ext = StringUtils.getAudioExtension(sourceFilePath);
                    final String audioFilePath = AppStoragePaths.getAppDataDir() + AuthCode.encode(fid) + "."+ext;
                    // The source file is copied rather than referenced, so the record stays valid
                    // if the original is moved; a failed copy emits a LocalDisposeException with
                    // code -11.
                    boolean copySuccess = com.blankj.utilcode.util.FileUtils.copy(sourceFilePath, audioFilePath);
                    if (!copySuccess) {
                        emitter.onError(new LocalDisposeException("文件处理失败", -11));
                        emitter.onComplete();
                        return;
                    }
                    // The duration is measured on the copy, the file the record will point to.
                    int recordTime = AudioDurationUtils.getDuration(audioFilePath);//获取录音时长


                    // A new record starts as not uploaded and not transcribed, with visible status
                    // 1 and empty text and cloud URL.
                    AudioFileBean audioFileBean = new AudioFileBean();
                    audioFileBean.setUserId(AppPrefs.getUserId());
                    audioFileBean.setFolderId(AppPrefs.getCurFolderId());
                    audioFileBean.setFolderName(AppPrefs.getCurFolderName());
                    audioFileBean.setCreateTime(System.currentTimeMillis());
                    audioFileBean.setModifiedTime(System.currentTimeMillis());
                    // The title is a prefix plus the source name without its extension:
                    // "/sdcard/rec/meeting.mp3" becomes "音频转文字-meeting".
                    audioFileBean.setTitle("音频转文字-"+ StringUtils.removeExtension(StringUtils.getFileName(sourceFilePath)));
                    audioFileBean.setFileSize(FileUtils.getFileSize(audioFilePath));
                    audioFileBean.setDuration(recordTime);
                    audioFileBean.setUploadCloudStatus(0);
                    audioFileBean.setFileName(StringUtils.getFileName(audioFilePath));
                    audioFileBean.setFileLocalPath(audioFilePath);
                    audioFileBean.setUpdataStatus(0);
                    audioFileBean.setContentText("");
                    audioFileBean.setFileCloudUrl("");
                    audioFileBean.setShowStatus(1);
                    audioFileBean.setSwitchTextStatus(0);

                    // insertFile returns the new row id, which is set on the bean so later calls
                    // such as addVoiceCloud can refer to this record.
                    long recordId = DBAudioFileUtils.insertFile(audioFileBean);
                    audioFileBean.setAudioId(recordId);
                    emitter.onNext(audioFileBean);
                    emitter.onComplete();
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<AudioFileBean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(AudioFileBean bean) {
                        mView.dismissLoadingDialog();
                        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));//通知生成本地文件
                        mView.onAudioFileLoaded(bean);
                    }
                }));
    }
    /**
     * 转换音频文件格式
     * @param wavFilePath
     */
    @Override
    public void convertAudioFile(String wavFilePath) {
        // The progress dialog opens at 0 and is then advanced by the statistics callback set
        // below.
        mView.showWheelProgressDialog(0,"原音频格式不支持转文字，正在自动转换为支持的格式...");
        // Media information is read on the calling thread before the conversion so that progress
        // can be computed against the total duration.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(wavFilePath);
        // The FFmpeg statistics callback is global, so setting it here replaces any earlier one;
        // it is cleared as soon as execute returns.
        Config.enableStatisticsCallback(statistics -> onWheelConvertProgress(mediaInfo,statistics));

        addSubscribe(Observable.<AudioFileBean>create(
                        emitter -> {
                            final String fid = AppUtils2.generateUniqueId();
                            final String ext = StringUtils.getAudioExtension(wavFilePath);
                            // The converted file is written first to the export directory, named
                            // with the encoded id and a .wav extension.
                            final String toWavPath = AppStoragePaths.getExportDir() + AuthCode.encode(fid) + ".wav";
                            // FFmpeg.execute blocks until the conversion ends and returns its exit
                            // code; any non-zero code is turned into a -11 error.
                            int exitStatus = FFmpeg.execute(FFmpegCommands.resampleMono(wavFilePath,toWavPath,8000));
                            Config.enableStatisticsCallback(null);
                            if(exitStatus!=0){
                                emitter.onError(new LocalDisposeException("文件处理失败", -11));
                                emitter.onComplete();
                                return;
                            }
                            //+++++++拷贝大数据目录+++++++++++++++++++
                            final String audioFilePath = AppStoragePaths.getAppDataDir() + AuthCode.encode(fid) + ".wav";
                            boolean copySuccess = com.blankj.utilcode.util.FileUtils.copy(toWavPath, audioFilePath);
                            if (!copySuccess) {
                                emitter.onError(new LocalDisposeException("文件处理失败", -11));
                                emitter.onComplete();
                                return;
                            }
                            int recordTime = AudioDurationUtils.getDuration(audioFilePath);//获取录音时长

                            AudioFileBean audioFileBean = new AudioFileBean();
                            audioFileBean.setUserId(AppPrefs.getUserId());
                            audioFileBean.setFolderId(AppPrefs.getCurFolderId());
                            audioFileBean.setFolderName(AppPrefs.getCurFolderName());
                            audioFileBean.setCreateTime(System.currentTimeMillis());
                            audioFileBean.setModifiedTime(System.currentTimeMillis());
                            // The title comes from the original input's name, not from the
                            // generated wav name.
                            audioFileBean.setTitle("音频转文字-"+ StringUtils.removeExtension(StringUtils.getFileName(wavFilePath)));
                            audioFileBean.setFileSize(FileUtils.getFileSize(audioFilePath));
                            audioFileBean.setDuration(recordTime);
                            audioFileBean.setUploadCloudStatus(0);
                            audioFileBean.setFileName(StringUtils.getFileName(audioFilePath));
                            audioFileBean.setFileLocalPath(audioFilePath);
                            audioFileBean.setUpdataStatus(0);
                            audioFileBean.setContentText("");
                            audioFileBean.setFileCloudUrl("");
                            audioFileBean.setShowStatus(1);
                            audioFileBean.setSwitchTextStatus(0);

                            long recordId = DBAudioFileUtils.insertFile(audioFileBean);
                            audioFileBean.setAudioId(recordId);
                            emitter.onNext(audioFileBean);
                            emitter.onComplete();
                        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<AudioFileBean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The wheel dialog, not the loading dialog, is closed on failure, because
                        // this flow opened the wheel dialog.
                        mView.closeWheelProgressDialog();
                    }

                    @Override
                    public void onNext(AudioFileBean bean) {
                        mView.closeWheelProgressDialog();
                        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));//通知生成本地文件
                        // Reports through onAudioFileLoadedFromDb, a different callback from the
                        // one createAudioFile uses.
                        mView.onAudioFileLoadedFromDb(bean);
                    }
                }));
    }


    /**
     * Called on FFmpeg's thread; progress is elapsed time over total duration, so 15000 of 60000
     * gives 0.25, shown as 25.
     */
    private void onWheelConvertProgress(MediaInformation mediaInfo,Statistics statistics){
        final double progress = statistics.getTime() / (double) mediaInfo.getDuration();
        final int pro = (int)(100 * progress);

        // The dialog update is posted to the main thread, because this callback does not run on
        // it.
        AndroidSchedulers.mainThread().scheduleDirect(() -> mView.showWheelProgressDialog(pro,"原音频格式不支持转文字，正在自动转换为支持的格式..."));
    }


    /**
     * 获取商品列表
     */
    @Override
    public void loadGoodsList() {
        // Loads the goods list with type argument "2"; the observer overrides no error handler.
        addSubscribe(mDataManager.goodsList2("2")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GoodList2Bean>(null) {
                    @Override
                    public void onNext(GoodList2Bean bean) {
                        mView.onGoodsLoaded(bean);
                    }
                }));
    }


    /**
     * 订阅用户信息更新事件
     */
    public void subscribeUserInfoEvent() {
        // Listens for user-info events on the main thread for as long as this subscription is
        // held.
        addSubscribe(RxBus.getDefault().toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())//在主线程回调
                .subscribe(this::onUserInfoUpdated));//ui操作
    }
    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        // Asks the view to reload the user's remaining time after any user-info change.
        mView.onUserTimeLoaded();
    }
    /**********************试用转文字***************************/
    /**
     * @param voiceFile 本地音频文件，为空时使用audioFileName
     * @param trialDuration
     */
    @Override
    public void startTrial(AudioFileBean voiceFile, String audioFileName, int trialDuration, LanguageListBean.OnlyOffline.LanguageSelfCodeList languageBean) {
        // Shared order fields are set before the chain starts, because addVoiceTextOrder reads
        // them later on a background thread.
        this.languageCode= languageBean.getLanguage_self_code();
        this.enginePlatform = languageBean.getEngine_platform();
        this.sourceType = 2;
        this.textType = 0;
        String inputFile;
        String folderName;
        String title;
        // Path, folder and title come from the stored record when there is one, and otherwise from
        // the raw file name and the current folder. With trialDuration 30 and title "meeting", the
        // title becomes "(试用30秒)meeting".
        if(voiceFile!=null){
            inputFile = voiceFile.getFileLocalPath();
            folderName = voiceFile.getFolderName();
            title = "(试用"+trialDuration+"秒)"+voiceFile.getTitle();
        }else {
            inputFile = audioFileName;
            folderName = AppPrefs.getCurFolderName();
            title = "(试用"+trialDuration+"秒)"+StringUtils.removeExtension(StringUtils.getFileName(audioFileName));
        }
        mView.showLoadingDialog();

        // Copied into an effectively final local so the lambda below can capture it.
        String finalInputFile = inputFile;
        // Chain: get STS credentials, cut and upload the trial clip and register it, place an
        // order for the new voice id, then fetch the user detail. The transformer comes last, so
        // FFmpeg and the blocking OSS upload run off the main thread.
        addSubscribe(mDataManager.getStsAccount()
                .compose(RxResponseUtils.unwrapResponse())
                .flatMap(getStsAccountBean -> uploadVoiceCloud(finalInputFile, trialDuration, voiceFile, folderName, title, getStsAccountBean))
                .flatMap(this::addVoiceTextOrder)
                .flatMap(this::fetchUserDetail)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(UserDetailBean bean) {
                        mView.dismissLoadingDialog();
                        UserStore.saveUserDetail(bean);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());//通知用户信息变化
                        // After a successful trial, the preference "is_try_switch_text" is reset
                        // to 0.
                        UserStore.putPref("is_try_switch_text", 0);
                        mView.onOrderListNavigate();
                    }
                }));
    }

    /*===============转文字资质检查=============================*/
    public void checkUserVoiceToTextQualifications(
            String voiceCountOnce,
            String voiceTotalDuration,
            String speakerCountOnce,
            String voiceOrderEmotion,
            String voiceOrderRole,
            String firstSource
    ){
        mView.showLoadingDialog();
        // The raw BaseResponse is kept without unwrapping, so its status decides the outcome here.
        addSubscribe(mDataManager.checkUserVoiceToTextQualifications(
                        voiceCountOnce,voiceTotalDuration,speakerCountOnce,voiceOrderEmotion,voiceOrderRole,firstSource)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse base) {
                        mView.dismissLoadingDialog();
                        // Only status 1 counts as passing; any other status shows the server
                        // message as a toast.
                        if(base.getStatus()==1){
                            mView.onPrecheckSuccess();
                        }else {
                            mView.showToast(base.getMsg());
                        }
                    }
                }));
    }

    /**
     * 获取OSS令牌
     * @param audioFilePath
     */
    @Override
    public void getStsAccount(String audioFilePath) {
        mView.showLoadingDialog();
        // Fetches temporary OSS credentials and returns them to the view along with the path they
        // are for.
        addSubscribe(mDataManager.getStsAccount()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(GetStsAccountBean bean) {
                        mView.dismissLoadingDialog();
                        mView.onStsAccountReceived(bean,audioFilePath);
                    }
                }));
    }
    /**
     * 上传到OSS
     * @param getStsAccountBean
     * @param audioFilePath
     */
    @Override
    public void uploadToOss(GetStsAccountBean getStsAccountBean,String audioFilePath) {
        mView.showWheelProgressDialog(0,"正在上传至转文字引擎...");
        // One stream carries two kinds of item: Double fractions while uploading, then the String
        // object key when done. The subscriber tells them apart by type.
        addSubscribe(Observable.<Object>create(
                        emitter -> {

                            final String curExt = StringUtils.getAudioExtension(audioFilePath);
                            // The object name is the server-given directory plus a new id and the
                            // file's own extension: with file_dir "voice/" and "mp3", it is
                            // "voice/<id>.mp3".
                            final String uuidFileName = AppUtils2.generateUniqueId() + "." + curExt;
                            String objectName = getStsAccountBean.getFile_dir() + uuidFileName;
                            // A new OSS client is built for each upload from the STS key, secret
                            // and security token in the bean.
                            OSSClient oss = new OSSClient(AppContext.getContext(),getStsAccountBean.getEndpoint(), Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(),getStsAccountBean.getAccesskeysecret(),getStsAccountBean.getSecuritytoken()), Oss.getClientConfiguration());
                            final PutObjectRequest put = new PutObjectRequest(getStsAccountBean.getBucketname(), objectName, audioFilePath);
                            //设置进度回调
                            put.setProgressCallback((request, currentSize, totalSize) -> {
                                // Reports the fraction uploaded, so 512 of 2048 bytes gives 0.25,
                                // which the subscriber shows as 25.
                                emitter.onNext((double) currentSize / totalSize);
                            });
                            //同步上传
                            oss.putObject(put);
                            emitter.onNext(objectName);
                            emitter.onComplete();
                        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                            // A String item means the upload finished and holds the object key to
                            // hand to the view.
                            if(o instanceof String){
                                mView.closeWheelProgressDialog();
                                mView.onFileUploaded(audioFilePath, (String) o);
                            }else if(o instanceof Double){
                                int progress = (int) (100 * (double)o);
                                mView.showWheelProgressDialog(progress,"正在上传至转文字引擎...");
                            }else {
                                // An item of any other type is reported as error code -999999.
                                ErrorCodeHandler.handle(-999999);
                            }
                        },
                        throwable -> {
                            mView.closeWheelProgressDialog();
                            mView.showToast("执行失败");
                        }));
    }

    /***********************文件转换模块****************************/
    /**
     * 将音频转换为支持转文字的格式
     * @param fromFilePath
     * @param toFilePath
     * @param channel
     */
    @Override
    public void convertAndTranscribe(String fromFilePath,String toFilePath,int channel) {
        // Uses the same global-callback progress pattern as convertAudioFile, with the
        // onTrialConvertProgress handler.
        mView.showWheelProgressDialog(0,"原音频格式不支持转文字，正在自动转换为支持的格式...");

        MediaInformation mediaInfo = FFmpeg.getMediaInformation(fromFilePath);
        Config.enableStatisticsCallback(statistics -> onTrialConvertProgress(mediaInfo,statistics));

        // FFmpeg failure is emitted as the value -1 rather than as an error, so onNext decides
        // what to show.
        addSubscribe(Observable.<Integer>create(
                emitter -> {
                    // The third argument, channel, is passed straight through to resampleMono.
                    int exitStatus = FFmpeg.execute(FFmpegCommands.resampleMono(fromFilePath,toFilePath,channel));
                    Config.enableStatisticsCallback(null);
                    if(exitStatus!=0){
                        emitter.onNext(-1);
                        emitter.onComplete();
                        return;
                    }
                    emitter.onNext(0);
                    emitter.onComplete();
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Integer>(mView,"执行失败") {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.closeWheelProgressDialog();
                    }

                    @Override
                    public void onNext(Integer state) {
                        mView.closeWheelProgressDialog();
                        // Even with exit code 0, the output file must exist before success is
                        // reported.
                        if(state==0){
                            if(FileUtils.isFileExists(toFilePath)){
                                mView.onFormatConvertSuccess(toFilePath);
                            }else{
                                // For an amr source a failed conversion only shows a toast; for
                                // other formats, onFormatConvertFailed gives the view the original
                                // path.
                                if(StringUtils.getAudioExtension(fromFilePath).equals("amr")){
                                    //只有amr转换失败，直接提示转换失败
                                    mView.showToast("转换失败");
                                }else{
                                    mView.onFormatConvertFailed(fromFilePath);
                                }

                            }

                        }else if(state==-1){
                            // Exit code failures follow the same amr and other-format split as a
                            // missing output file.
                            if(StringUtils.getAudioExtension(fromFilePath).equals("amr")){
                                //只有amr转换失败，直接提示转换失败
                                mView.showToast("转换失败");
                            }else{
                                mView.onFormatConvertFailed(fromFilePath);
                            }
                        }
                    }
                }));
    }

    /**
     * 查询转文字订单详情
     * @param voice_text_order_id
     * @param audioFileServerId
     */
    @Override
    public void voiceTextOrderDetail(String voice_text_order_id, String audioFileServerId) {
        // The data manager takes the server file id first and the order id second, the reverse of
        // this method's parameter order.
        addSubscribe(mDataManager.voiceTextOrderDetail(audioFileServerId,voice_text_order_id)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {
                    @Override
                    public void onNext(VoiceTextOrderDetailBean bean) {
                        mView.onOrderDetailLoaded(bean,voice_text_order_id, audioFileServerId);
                    }
                }));
    }

    /**
     * 查询赠送转文字时长，查询用户信息，更新当前录音文件中的赠送转文字字段
     * @param audioFilePath
     * @param bean
     * @return
     * @throws Exception
     */
    private ObservableSource<UserDetailBean> updateDeductStatus(String audioFilePath,VoiceTextOrderDetailBean bean) throws Exception {
        // The flag is copied from the order detail into the local record found by server file id;
        // startVoiceToText passes its voiceId in the audioFilePath parameter.
        final int isDeductTextTime = bean.getIs_deduct_texttime();

        AudioFileBean audioFileBean = DBAudioFileUtils.queryAudioFileByServerFileId(audioFilePath);
        // With no matching local record, the update is skipped, but the user detail is still
        // fetched.
        if(audioFileBean!=null){
            audioFileBean.setIs_deduct_texttime(isDeductTextTime);
            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            // A list refresh event is posted only when a record was actually changed.
            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));//通知刷新列表
        }

        // The user detail becomes the final value of the startVoiceToText chain.
        return mDataManager.userDetail()
                .compose(RxResponseUtils.unwrapResponse());
    }
    /**
     * 查询转文字订单是否转文字
     * @param switchTextStatus
     * @param audioFileServerId
     * @param bean
     */
    private ObservableSource<VoiceTextOrderDetailBean> queryVoiceTextOrderDetail(int switchTextStatus, String audioFileServerId, VoiceTextOrderAddBean bean) throws Exception {
        //申请转文字后，存储转文字信息
        if(switchTextStatus==0||switchTextStatus==3||switchTextStatus==1){
            DBAudioFileUtils.updataSwitchStatusByRecordId(audioFileServerId,1,bean.getVoice_text_order_id(),true);//保存远端服务器文件id
        }
        // The order detail is then fetched with the server file id and the order id just created.
        return mDataManager.voiceTextOrderDetail(audioFileServerId,bean.getVoice_text_order_id())
                .compose(RxResponseUtils.unwrapResponse());
    }

    /**
     * 添加转文字订单
     * @param bean
     * @return
     * @throws Exception
     */
    private ObservableSource<VoiceTextOrderAddBean> addVoiceTextOrder(VoiceCloudAddBean bean) throws Exception {
        // Reads the shared fields set by startTrial and uses the voice id returned by the cloud
        // registration.
        return mDataManager.voiceTextOrderAdd(bean.getVoice_id(), languageCode, AppPrefs.isVoiceOrderRoleEnabled()?2:1, orderType,enginePlatform,sourceType,textType,"1")
                .compose(RxResponseUtils.unwrapResponse());
    }

    /**
     * 获取用户详情
     * @param bean
     * @return
     * @throws Exception
     */
    private ObservableSource<UserDetailBean> fetchUserDetail(VoiceTextOrderAddBean bean) throws Exception {
        // The order bean is not used; this step only orders the user-detail request after the
        // order is placed.
        return mDataManager.userDetail()
                .compose(RxResponseUtils.unwrapResponse());
    }
    /**
     * 截取试用片段并上传到云盘
     * @param localFile
     * @param trialDuration
     * @param voiceFile
     * @param folderName
     * @param title
     * @param getStsAccountBean
     * @return
     * @throws Exception
     */
    private ObservableSource<VoiceCloudAddBean> uploadVoiceCloud(String localFile, int trialDuration, AudioFileBean voiceFile, String folderName, String title, GetStsAccountBean getStsAccountBean) throws Exception {
        // The trial clip of trialDuration is extracted into a new wav file in the export
        // directory; this runs synchronously inside the flatMap.
        final String outputPath = AppStoragePaths.getExportDir() + AppUtils2.generateUniqueId() + ".wav";
        int exitStatus = FFmpeg.execute(FFmpegCommands.extractWavClip(localFile,outputPath,trialDuration));
        // A non-zero exit code or a missing output file ends the chain with a
        // LocalDisposeException with code -999.
        if(exitStatus!=0){
            return Observable.error(new LocalDisposeException("执行失败", -999));
        }
        if(!FileUtils.isFileExists(outputPath)){
            return Observable.error(new LocalDisposeException("文件异常，执行失败", -999));
        }

        // The clip is uploaded under the server directory with a new wav name; putObject blocks
        // until done.
        final String uuidFileName = AppUtils2.generateUniqueId() + ".wav";
        String objectName = getStsAccountBean.getFile_dir() + uuidFileName;
        OSSClient oss = new OSSClient(AppContext.getContext(),getStsAccountBean.getEndpoint(), Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(),getStsAccountBean.getAccesskeysecret(),getStsAccountBean.getSecuritytoken()), Oss.getClientConfiguration());
        PutObjectRequest put = new PutObjectRequest(getStsAccountBean.getBucketname(), objectName, outputPath);
        oss.putObject(put);

        //        Save the objectKey to your application server.
        if(voiceFile!=null){
            return mDataManager.voiceCloudAdd(
                            "2", folderName,
                            title,
                            String.valueOf( com.blankj.utilcode.util.FileUtils.getFileLength(outputPath)),
                            String.valueOf(AudioDurationUtils.getDuration(outputPath)),
                            "wav",
                            "8000",
                            objectName,voiceFile.getFileSource())
                    .compose(RxResponseUtils.unwrapResponse());
        }else {
            return mDataManager.voiceCloudAdd(
                            "2", folderName,
                            title,
                            String.valueOf(com.blankj.utilcode.util.FileUtils.getFileLength(outputPath)),
                            String.valueOf(AudioDurationUtils.getDuration(outputPath)),
                            "wav",
                            "8000",
                            objectName, 0)
                    .compose(RxResponseUtils.unwrapResponse());
        }
    }

    /**
     * 跟踪具体的转换进度
     * @param mediaInfo
     * @param statistics
     */
    private void onTrialConvertProgress(MediaInformation mediaInfo, Statistics statistics) {
        String s = new StringBuilder().append(String.format("cur time: %d", statistics.getTime())).append("total time: ").append(mediaInfo.getDuration()).toString();
        // Same calculation as onWheelConvertProgress: 30000 of 120000 gives 0.25, shown as 25,
        // posted to the main thread.
        final double progress = statistics.getTime() / (double) mediaInfo.getDuration();
        final int pro = (int)(100 * progress);
        AndroidSchedulers.mainThread().scheduleDirect(() -> mView.showWheelProgressDialog(pro,"原音频格式不支持转文字，正在自动转换为支持的格式..."));
    }

}
