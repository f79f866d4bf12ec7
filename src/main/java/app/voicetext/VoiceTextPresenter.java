/*
 * Turns a local video into a transcription order on the server. prepareVideo extracts an mp3 track
 * with FFmpeg and checkVideoDuration measures it, while checkUserVoiceToTextQualifications asks
 * the server whether the user may proceed. getStsAccount fetches temporary storage credentials,
 * uploadToEngine pushes the file to the OSS bucket, voiceCloudAdd registers it, and
 * voiceTextOrderAdd places the order and reloads user details. Each step ends in a View3 callback
 * whose arguments match the inputs of the next step, and every subscription is registered through
 * addSubscribe. trialConvert runs a clipped version of the whole sequence as a single Rx chain.
 */
package app.voicetext;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;

import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import io.reactivex.Observable;

import contract.VoiceToTextContract;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import app.events.ErrorCodeHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * 视频转文字
 */
public class VoiceTextPresenter extends BasePresenter<VoiceToTextContract.View3> implements VoiceToTextContract.Presenter3 {


    /**
     * Registers the user-info listener only after super.attachView has stored the view, because
     * the listener calls mView.
     */
    @Override
    public void attachView(VoiceToTextContract.View3 view) {
        super.attachView(view);
        subscribeUserInfoUpdates();
    }

    /**
     * Forwards every UpdataUserInfoEvent on the RxBus to the view on the main thread, including
     * the ones this class posts after voiceTextOrderAdd and trialConvert succeed.
     */
    public final void subscribeUserInfoUpdates() {
        addSubscribe(RxBus.getInstance().ofType(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updataUserInfoEvent -> mView.onUserInfoUpdated()));
    }

    @Override
    public void getStsAccount(String downloadUrl) {
        // downloadUrl is not sent with the request; it is passed unchanged to onStsAccountLoaded
        // so the caller can continue the flow with it.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getStsAccount()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        // Failure is reported with an empty message; BaseObserver's own onError is
                        // run first.
                        mView.onProcessFailed("");
                    }

                    @Override
                    public void onNext(GetStsAccountBean bean) {
                        mView.dismissLoadingDialog();
                        mView.onStsAccountLoaded(bean, downloadUrl);
                    }
                }));
    }


    @Override
    public void uploadToEngine(GetStsAccountBean bean, String mediaFilePath) {
        // The Observable emits a mixed stream: Double fractions while bytes are sent, then the
        // String object key once the upload finishes, and the subscriber tells them apart by type.
        mView.showWheelProgressDialog(0, "正在上传至转写引擎...");
        addSubscribe(Observable.create(emitter -> {
            //1.上传至阿里云
            String fileExt = StringUtils.getFileExtension(mediaFilePath);
            // The object name keeps the local extension but gets a generated id, so uploading the
            // same file twice gives different keys, e.g. "talk.mp3" becomes "<id>.mp3" under the
            // bucket's file_dir.
            String newName = AppUtils2.generateUniqueId() + "." + fileExt;
            String filePath = bean.getFile_dir() + newName;
            OSSClient oss = new OSSClient(AppContext.getContext(), bean.getEndpoint(),
                    Oss.getOSSCredentialProvider(bean.getAccesskey(), bean.getAccesskeysecret(), bean.getSecuritytoken()),
                    Oss.getClientConfiguration());
            PutObjectRequest put = new PutObjectRequest(bean.getBucketname(), filePath, mediaFilePath);
            //进度回调
            put.setProgressCallback((request, cur, max) -> {
                // Progress is a fraction of total bytes, e.g. 512 of 2048 gives 0.25.
                double progress = (double) cur / max;
                emitter.onNext(progress);
            });
            // putObject blocks until the upload ends, so the key below is emitted only after
            // success. An exception thrown here is routed by Observable.create to the error
            // handler.
            oss.putObject(put);
            //2.上传成功,发出对象路径
            emitter.onNext(filePath);
            //完成
            emitter.onComplete();
        }).compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                    if (o instanceof String) {
                        mView.closeWheelProgressDialog();
                        mView.onUploadCompleted(mediaFilePath, (String) o);
                    } else if (o instanceof Double) {
                        // Converts the fraction to a whole percentage by truncation, e.g. 0.374
                        // becomes 37.
                        int progress = (int) ((double) o * 100);
                        mView.showWheelProgressDialog(progress, "正在上传至转写引擎...");
                    } else {
                        ErrorCodeHandler.handle(-999999);
                        mView.onProcessFailed(o + "");
                    }
                }, throwable -> {
                    // The wheel dialog is closed on failure as well as on success, so the view is
                    // never left showing it.
                    mView.closeWheelProgressDialog();
                    mView.showToast("执行失败");
                    mView.onProcessFailed("");
                }));
    }


    /**
     * Registers the uploaded file with the server. On success the loading dialog is left open;
     * voiceTextOrderAdd, which is expected to follow with the returned voice id, dismisses it.
     */
    @Override
    public void voiceCloudAdd(String showStatus, String folderId, String fileLocalPath, String size, String duration,
                              String mediaType, String mediaBitRate, String downloadUrl, int textMode) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceCloudAdd(showStatus, folderId, fileLocalPath, size, duration, mediaType, mediaBitRate, downloadUrl, textMode)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        mView.onProcessFailed("");
                    }

                    @Override
                    public void onNext(VoiceCloudAddBean bean) {
                        mView.onVoiceCloudAdded(bean.getVoice_id());
                    }
                }));
    }

    @Override
    public void voiceTextOrderAdd(String voiceId) {
        // The order response is only a trigger; the user detail request replaces it.
        // unwrapResponse runs before the flatMap, so a failed order stops the chain before user
        // details are requested.
        addSubscribe(mDataManager.voiceTextOrderAdd(voiceId)
                .compose(RxResponseUtils.unwrapResponse())
                .flatMap(bean -> mDataManager.userDetail().compose(RxResponseUtils.unwrapResponse()))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        mView.onProcessFailed("");
                    }

                    @Override
                    public void onNext(UserDetailBean bean) {
                        mView.dismissLoadingDialog();
                        // Saves the fresh details before posting the event, so listeners that
                        // react to UpdataUserInfoEvent read the updated data.
                        UserStore.saveUserDetail(bean);
                        RxBus.getInstance().post(new UpdataUserInfoEvent());
                        mView.onOrderCreated();
                    }
                }));
    }


    /**
     * 根据属性,设置音频文件信息,保存音频文件数据
     */
    public AudioFileBean saveAudioFile(String mediaFilePath) {
        //媒体信息bean
        AudioFileBean audioFile = new AudioFileBean();
        // Ties the record to the current user and to the folder currently selected in AppPrefs.
        audioFile.setUserId(AppPrefs.getUserId());
        // Creation and modification times start out equal.
        audioFile.setCreateTime(System.currentTimeMillis());
        audioFile.setModifiedTime(System.currentTimeMillis());
        audioFile.setTitle(StringUtils.getFileName(mediaFilePath));
        audioFile.setFileSize(app.util.FileUtils.getFileLength(mediaFilePath));
        // File length and duration are read synchronously on the calling thread; there is no Rx
        // scheduling in this method.
        audioFile.setDuration(MediaUtils.getDuration(mediaFilePath));
        audioFile.setFileName(StringUtils.getFileName(mediaFilePath));
        audioFile.setFileLocalPath(mediaFilePath);
        audioFile.setFolderName(AppPrefs.getCurFolderName());
        audioFile.setFolderId(AppPrefs.getCurFolderId());
        audioFile.setShowStatus(1);
        //插入到数据库
        DBAudioFileUtils.insertFile(audioFile);
        //更新音视频列表
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        // Returned only after the database insert and the list-refresh event have been issued.
        return audioFile;
    }


    /**
     * 根据状态加载商品列表说明 ("4" 或 "2")
     */
    @Override
    public void loadGoodsList() {
        // Logged-in users get goodsList("4") and its notice array; guests get goodsList2("2") and
        // its describe array, and both are shown through the same view method.
        if (AppPrefs.isLoggedIn()) {
            addSubscribe(mDataManager.goodsList("4")
                    .compose(RxResponseUtils.singleIoMainTransformer())
                    .compose(RxResponseUtils.unwrapResponse())
                    .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(GoodListBean bean) {
                            mView.dismissLoadingDialog();
                            mView.showGoodsDescriptions(bean.getGoods_notice_array());
                        }
                    }));
        } else {
            // The guest branch passes null instead of mView to BaseObserver, prints errors instead
            // of touching the view, and never dismisses a loading dialog.
            addSubscribe(mDataManager.goodsList2("2")
                    .compose(RxResponseUtils.singleIoMainTransformer())
                    .compose(RxResponseUtils.unwrapResponse())
                    .subscribeWith(new BaseObserver<GoodList2Bean>(null) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(GoodList2Bean bean) {
                            mView.showGoodsDescriptions(bean.getGoods_describe_array());
                        }
                    }));
        }
    }


    @Override
    public void checkUserVoiceToTextQualifications(String showStatus, String folderId, String fileLocalPath, String size,
                                                   String duration, String mediaType) {
        mView.showLoadingDialog();
        // Unlike the other requests, this one skips unwrapResponse and reads the status field
        // itself.
        addSubscribe(mDataManager.checkUserVoiceToTextQualifications(showStatus, folderId, fileLocalPath, size, duration, mediaType)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse bean) {
                        mView.dismissLoadingDialog();
                        // Status 1 lets the flow continue; any other status shows the server's
                        // message and stops there.
                        if (bean.getStatus() == 1) {
                            mView.onQualificationsPassed();
                        } else {
                            mView.showToast(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void prepareVideo(String sourceVideoPath) {
        // Uses the same stream protocol as uploadToEngine with one extra case: Double is progress,
        // String is the extracted audio path, and Integer -1 is a failure code.
        mView.showWheelProgressDialog(0, "正在对视频初始化,请稍后...");
        addSubscribe(Observable.create(emitter -> {
            //1.抽取音频
            //构建新文件名
            String newFileName = "视频转文字-" + StringUtils.removeExtension(StringUtils.getFileName(sourceVideoPath));
            //构建文件地址
            String downtargetFilePath = AppStoragePaths.getOutputDir() + newFileName + ".mp3";
            // The output name is derived only from the source name, e.g. "/x/clip.mp4" becomes the
            // prefix plus "clip.mp3" in the output directory. A file left by an earlier run is
            // deleted first.
            if (app.util.FileUtils.isFileExists(downtargetFilePath)) {
                //先删除原生成的文件
                app.util.FileUtils.delete(downtargetFilePath);
            }
            //1.查询多媒体信息
            MediaInformation mediaInfo = FFmpeg.getMediaInformation(sourceVideoPath);
            // Failures are sent as the value -1 followed by completion rather than as onError, so
            // they reach the Integer branch and its error-code handling.
            if (mediaInfo == null) {
                emitter.onNext(-1);
                emitter.onComplete();
                return;
            }
            //2.初始化统计回调
            Config.resetStatistics();
            Config.enableStatisticsCallback(fsatistics -> {
                // Progress is processed time over total duration, e.g. 30000 of 120000 gives 0.25.
                double progress = (double) fsatistics.getTime() / mediaInfo.getDuration();
                emitter.onNext(progress);
            });
            //3.抽取音频
            int resultCode = FFmpeg.execute(FFmpegCommands.convertFormat(sourceVideoPath, downtargetFilePath, "mp3", 8000));
            // Any nonzero FFmpeg return code is collapsed into the single failure value -1.
            if (resultCode != 0) {
                emitter.onNext(-1);
                emitter.onComplete();
                return;
            }
            //4.发出 音频路径
            emitter.onNext(downtargetFilePath);
            //完成
            emitter.onComplete();
        }).compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe((Object o) -> {
                    if (o instanceof String) {
                        //提取音频成功
                        //关闭 正在处理对话框
                        mView.closeWheelProgressDialog();
                        //回调
                        mView.onAudioExtracted((String) o);
                    } else if (o instanceof Integer) {
                        //提取音频失败
                        //关闭 正在处理对话框
                        mView.closeWheelProgressDialog();
                        // The -1 code is passed to ErrorCodeHandler before the view is told that
                        // processing failed.
                        ErrorCodeHandler.handle((Integer) o);
                        mView.onProcessFailed(o + "");
                    } else if (o instanceof Double) {
                        //提取音频进度
                        int progress = (int) ((double) o * 100);
                        mView.showWheelProgressDialog(progress, "正在对视频初始化,请稍后...");
                    }
                }, throwable -> {
                    mView.closeWheelProgressDialog();
                    mView.showToast("执行失败");
                    mView.onProcessFailed("");
                }));
    }


    @Override
    public void checkVideoDuration(String downtargetFilePath) {
        // Emits a single Integer duration, or an error when FFmpeg cannot read the file; the
        // loading dialog is dismissed on both paths.
        mView.showLoadingDialog();
        addSubscribe(Observable.create(emitter -> {
            //1.查询多媒体信息
            MediaInformation mediaInfo = FFmpeg.getMediaInformation(downtargetFilePath);
            if (mediaInfo == null) {
                // Signalled as an error rather than a value, so the error handler shows the toast.
                emitter.onError(new ServerException("视频文件信息获取失败"));
                return;
            }
            //时长
            int duration = (int) (mediaInfo.getDuration() / 1000);
            //如果超出, 使用另一种方式查下
            if (duration > 429493) {
                // A duration value above the 429493 threshold, after dividing FFmpeg's figure by
                // 1000, is replaced by the result of MediaUtils.getDuration.
                duration = MediaUtils.getDuration(downtargetFilePath);
            }
            //3.发出  时长
            emitter.onNext(duration);
            //完成
            emitter.onComplete();
        }).compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                    mView.dismissLoadingDialog();
                    if (o instanceof Integer) {
                        mView.onVideoDurationLoaded((Integer) o);
                    } else {
                        mView.showToast("视频文件信息获取失败");
                    }
                }, throwable -> {
                    mView.dismissLoadingDialog();
                    mView.showToast("视频文件信息获取失败");
                }));
    }

    @Override
    public void trialConvert(String downtargetFilePath, int trialDuration) {
        // The display name marks the trial length, e.g. 30 seconds and "/a/talk.mp3" give
        // "(试用30秒)talk".
        String showName = "(试用" + trialDuration + "秒)" + StringUtils.removeExtension(StringUtils.getFileName(downtargetFilePath));
        mView.showLoadingDialog();
        // Runs credentials, clip extraction, upload, registration, order and user reload as
        // sequential flatMaps. A failure at any stage skips all later stages and ends in onError.
        addSubscribe(mDataManager.getStsAccount().compose(RxResponseUtils.unwrapResponse())
                .flatMap(bean -> {
                    //剪切出音频
                    //输出路径
                    String targetFilePath = AppStoragePaths.getOutputDir() + AppUtils2.generateUniqueId() + ".wav";
                    // Cuts the first trialDuration seconds into a new wav file with a unique name,
                    // so the trial never overwrites the extracted mp3.
                    int resultCode = FFmpeg.execute(FFmpegCommands.extractWavClip(downtargetFilePath, targetFilePath, trialDuration));
                    if (resultCode != 0) {
                        // LocalDisposeException with code -999 ends the chain before any upload or
                        // server call.
                        return Observable.error(new LocalDisposeException("执行失败", -999));
                    }
                    //上传至阿里云
                    if (!FileUtils.isValidFile(targetFilePath)) {
                        // Even with a zero return code, an invalid output file is rejected here so
                        // that nothing broken is uploaded.
                        return Observable.error(new LocalDisposeException("文件异常，执行失败", -999));
                    }
                    String newName = AppUtils2.generateUniqueId() + ".wav";
                    String targetUrl = bean.getFile_dir() + newName;
                    OSSClient oss = new OSSClient(AppContext.getContext(),
                            bean.getEndpoint(),
                            Oss.getOSSCredentialProvider(bean.getAccesskey(), bean.getAccesskeysecret(), bean.getSecuritytoken()),
                            Oss.getClientConfiguration());
                    PutObjectRequest put = new PutObjectRequest(bean.getBucketname(), targetUrl, targetFilePath);
                    // The upload blocks inside the flatMap; an exception from it fails the whole
                    // chain.
                    oss.putObject(put);
                    //完成
                    return this.mDataManager.voiceCloudAdd("2", "默认文件夹", showName,
                            String.valueOf(app.util.FileUtils.getFileLength(targetFilePath)),
                            String.valueOf(AudioDurationUtils.getDuration(targetFilePath)),
                            "wav", "8000", targetUrl, 0)
                            .compose(RxResponseUtils.unwrapResponse());
                }).flatMap(bean -> mDataManager.voiceTextOrderAdd(bean.getVoice_id())
                        .compose(RxResponseUtils.unwrapResponse()))
                .flatMap(bean -> mDataManager.userDetail().compose(RxResponseUtils.unwrapResponse()))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        // Trial failures only close the dialog; unlike the full flow,
                        // onProcessFailed is not called.
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(UserDetailBean bean) {
                        mView.dismissLoadingDialog();
                        UserStore.saveUserDetail(bean);
                        RxBus.getInstance().post(new UpdataUserInfoEvent());
                        // Clears the stored "is_try_switch_text" flag, but only after the trial
                        // order and user reload have both succeeded.
                        UserStore.putInt("is_try_switch_text", 0);
                        mView.onOrderCreated();
                    }
                }));
    }
}
