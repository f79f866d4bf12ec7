/*
 * Sends an audio file to be ordered for speech-to-text. setPath (a local file), setdata (a stored
 * record) or setCloudData (a cloud entry) fills the shared fields and starts the chain at once,
 * without needing show(). Each step starts from the success callback of the one before: VIP check,
 * server qualification, size and duration limits, STS credentials, OSS upload, cloud registration,
 * then the order. A file with a server id goes straight to ordering. On success the local record
 * is updated or created, and refresh events are posted on RxBus.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.events.ErrorCodeHandler;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import app.util.ToastUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataCloudFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdataOrderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateAudioFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.JumpActyUtil;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public class Audio2TxtSubmitDialog {

    public TextView tvSubmit;

    public TextView tvContent;
    private BaseActivity mContext;
    private AlertDialog dialog;
    private SubmitListener listener;
    /**
     * Set only by setdata. When it is non-null, later steps update this stored record instead of
     * creating a new one.
     */
    public AudioFileBean data;
    /**
     * Set only by setCloudData. Its presence makes showVoiceTextOrderAdd open the main screen on
     * the cloud tab.
     */
    public VoiceCloudBean cloudData;
    /**
     * Set only by setPath. A non-empty path with neither data nor cloudData makes
     * showVoiceCloudAdd save a new local record.
     */
    private String path;
    private long size;
    private int dur;
    private String format;
    private String playUrl;
    private String title;
    private int status;
    private String simpleRate;
    /**
     * When this is non-empty, checkOutOfMaxFileSizeAndDuration orders directly and skips the limit
     * checks and the upload.
     */
    private String serverFileId;
    /**
     * The language code sent with every order request.
     */
    private String lang = "cn";

    public Audio2TxtSubmitDialog(BaseActivity context) {
        mContext = context;
        init();
    }

    /**
     * Runs only after the server has approved the qualification request.
     */
    private void checkOutOfMaxFileSizeAndDuration() {
        if (!TextUtils.isEmpty(serverFileId)) {
            voiceTextOrderAdd(serverFileId, lang);
            return;
        }

        // 419430400 bytes is 400 × 1024 × 1024, so a file of exactly that size passes and one byte
        // more is rejected.
        if (size > 419430400) {
            mContext.showToast("转文字服务文件不能大于400M,请先裁剪后操作");
            return;
        }

        int max = AppPrefs.getVoiceTextMaxTime();
        // dur and the preference are both in seconds, as formatSeconds shows. A duration equal to
        // max passes.
        if (dur > max) {
            mContext.showToast("转写音频不能超过" + TimeFormatUtils.formatSeconds(max));
            return;
        }
        int index = AppPrefs.validateAudioFile(playUrl);
        // The upload starts only when the server processing switch is on and validateAudioFile
        // does not return -1 for the playback path.
        if (!AppPrefs.isServerDisposeFileSwitchOn()) {

        } else if (index == -1) {

        } else {
            // The upload reads the local path, which playUrl holds for both the setdata and the
            // setPath flows.
            getStsAccount(playUrl);
        }
    }

    private void checkOutOfUserInfo() {
        // Only a VIP user moves on to the server check. The metadata string is sent as voiceBegin,
        // and size and duration are sent as decimal strings.
        if (AppPrefs.isCurrentVip()) {
            String info = AudioDurationUtils.getMetadataString(playUrl);
            String id = "默认文件夹";
            checkUserVoiceToTextQualifications(id, title, String.valueOf(size),
                    String.valueOf(dur), info, simpleRate);
        }
    }

    /**
     * Runs once in the constructor. Only the close icon is wired here, and it dismisses the dialog
     * directly.
     */
    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_audio2textsubmit, null);
        builder.setView(v);
        tvContent = v.findViewById(R.id.tv_content);
        tvSubmit = v.findViewById(R.id.tv_submit);
        View ivClose = v.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = builder.create();
    }


    /**
     * 检查用户是否有转写资格
     */
    public void checkUserVoiceToTextQualifications(String voiceCategory, String voiceName,
                                                   String voiceSize,
                                                   String voiceTime, String voiceBegin,
                                                   String voiceRate) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable
                .add(DataManager.getInstance().checkUserVoiceToTextQualifications(voiceCategory, voiceName,
                        voiceSize, voiceTime, voiceBegin, voiceRate)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<BaseResponse>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse data) {
                                // Status 1 approves the request and moves on to the limit checks.
                                // Any other status shows the server's message, and the chain stops
                                // there.
                                if (data.getStatus() == 1) {
                                    checkOutOfMaxFileSizeAndDuration();
                                } else {
                                    mContext.showToast(data.getMsg());
                                }
                            }
                        }));
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public SubmitListener getListener() {
        return listener;
    }

    /**
     * 获取OSS秘钥
     */
    public void getStsAccount(String path) {
        // Fetches temporary OSS credentials. The path is passed through unchanged to
        // showGetStsAccount and then to the upload.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable
                .add(DataManager.getInstance().getStsAccount()
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<GetStsAccountBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(GetStsAccountBean data) {
                                showGetStsAccount(data, path);
                            }
                        }));
    }

    /**
     * Builds a record for a file that has just been uploaded. The record is marked uploaded (1)
     * with the server id, placed in the current folder, inserted, and announced with a list
     * refresh event. Both the title and the file name come from the path's file name.
     */
    public AudioFileBean saveAudio(String path, String serverId) {
        AudioFileBean fileBean = new AudioFileBean();
        fileBean.setUserId(AppPrefs.getUserId());
        fileBean.setCreateTime(System.currentTimeMillis());
        fileBean.setModifiedTime(System.currentTimeMillis());
        fileBean.setTitle(StringUtils.getFileName(path));
        fileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(path));
        fileBean.setDuration(MediaUtils.getAudioDurationSeconds(path));
        fileBean.setUploadCloudStatus(1);
        fileBean.setFileName(StringUtils.getFileName(path));
        fileBean.setFileLocalPath(path);
        fileBean.setServerFileId(serverId);
        fileBean.setFolderName(AppPrefs.getCurFolderName());
        fileBean.setFolderId(AppPrefs.getCurFolderId());
        fileBean.setShowStatus(1);
        DBAudioFileUtils.insertFile(fileBean);
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return fileBean;
    }

    public void setCloudData(VoiceCloudBean cloudData) {
        this.cloudData = cloudData;
        this.size = cloudData.getVoice_size();
        this.dur = cloudData.getVoice_time();
        this.format = StringUtils.getAudioExtension(cloudData.getVoice_url_true());
        this.playUrl = cloudData.getVoice_url_true();
        this.title = cloudData.getVoice_file_name();
        this.status = 0;
        this.simpleRate = cloudData.getVoice_rate();
        // The server id comes from the entry's id, so a non-empty id skips the upload and goes
        // straight to ordering.
        this.serverFileId = cloudData.getId();
        checkOutOfUserInfo();
    }

    public void setContent(String content) {
        this.tvContent.setText(content);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public void setPath(String path) {
        this.path = path;
        // The size is read from disk. File.length returns 0 for a missing file. This method does
        // not read the duration.
        this.size = new File(path).length();
        this.format = StringUtils.getAudioExtension(path);
        this.playUrl = path;
        this.title = StringUtils.removeExtension(new File(path).getName());
        this.status = 0;
        this.simpleRate = String.valueOf(AudioDurationUtils.getSampleRate(path));
        checkOutOfUserInfo();
    }

    public void setSubmitGone() {
        this.tvSubmit.setVisibility(View.GONE);
    }

    public void setdata(AudioFileBean data) {
        this.data = data;
        this.size = data.getFileSize();
        this.dur = data.getDuration();
        this.format = StringUtils.getAudioExtension(data.getFileLocalPath());
        this.playUrl = data.getFileLocalPath();
        this.title = data.getTitle();
        this.status = data.getSwitchTextStatus();
        this.simpleRate = String.valueOf(AudioDurationUtils.getSampleRate(data.getFileLocalPath()));
        // A partly converted record is treated as unconverted, so its status is reset to 0.
        if (data.isSwitchPart()) {
            this.status = 0;
        }

        // The server id is used only when the record is marked uploaded (1). Any other record goes
        // through the upload.
        if (data.getUploadCloudStatus() == 1) {
            this.serverFileId = data.getServerFileId();
        }

        checkOutOfUserInfo();
    }

    public void show() {
        dialog.show();
        int sWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        lp.width = (int) (sWidth * 0.85);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.getWindow().setAttributes(lp);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * 获取秘钥成功
     */
    public void showGetStsAccount(GetStsAccountBean bean, String path) {
        // A non-VIP user whose duration is over the remaining allowance is sent to the purchase
        // screen instead of uploading. For example, 600 s with 300 s left stops here, while 300 s
        // with 300 s left continues.
        if (!AppPrefs.isCurrentVip() && dur > bean.getVoicetext_time_surplus()) {
            ErrorCodeHandler.handleError(-888001);
            JumpActyUtil.startComboActivity(mContext, "4", "2");
            return;
        }
        unloadFile(bean, path);
    }

    public void showUploadFileSuccess(String path, String url) {
        String info = AudioDurationUtils.getMetadataString(path);
        String id = "默认文件夹";
        // The setdata flow sends the record's source. The setPath flow has no record yet, so it
        // sends the default source of a new record, as saveAudio creates later.
        voiceCloudAdd("2", id, title, "" + size, "" + dur, format, simpleRate, url,
                data != null ? data.getFileSource() : new AudioFileBean().getFileSource());
    }

    /**
     * 保存音频信息
     */
    public void showVoiceCloudAdd(String serverId) {
        // The order request starts first. The record update or creation below happens in this
        // call, whatever the order's result.
        voiceTextOrderAdd(serverId, lang);
        if (data != null) {
            data.setUploadCloudStatus(1);
            data.setServerFileId(serverId);
            DBAudioFileUtils.updateAudioFileBean(data);
            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        }

        // Only the setPath flow reaches this branch. The new record is kept in data so that
        // showVoiceTextOrderAdd can mark it once the order exists.
        if (data == null && cloudData == null && !TextUtils.isEmpty(path)) {
            data = saveAudio(path, serverId);
            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        }
    }

    public void showVoiceTextOrderAdd(String id) {
        // An empty order id leaves the record unchanged. Otherwise the record gets switch status 2
        // and the order id, is no longer partial, and is kept marked uploaded.
        if (!TextUtils.isEmpty(id) && data != null) {
            data.setSwitchTextStatus(2);
            data.setSwitchTextOrderId(id);
            data.setSwitchPart(false);
            data.setUploadCloudStatus(1);
            DBAudioFileUtils.updateAudioFileBean(data);
        }

        RxBus.getDefault().post(new UpdateAudioFileEvent());
        RxBus.getDefault().post(new UpdataOrderEvent());
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));

        // The cloud and local-path flows refresh the cloud list, select tab 2 and open the main
        // screen. The stored-record flow stays on the current screen.
        if (cloudData != null || !TextUtils.isEmpty(path)) {
            RxBus.getDefault().post(new UpdataCloudFileListEvent());
            RxBus.getDefault().post(new TabEvent(2));
            ActivityRouter.openMain(mContext);
        }


    }

    /**
     * 上传文件
     */
    public void unloadFile(GetStsAccountBean bean, String path) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable
                .add(Observable.<Object>create(e -> {
                    String name = StringUtils.getAudioExtension(path);
                    String fileName = AppUtils2.generateUniqueId() + "." + name;
                    // The key is file_dir followed directly by a unique id, a dot and the source
                    // file's extension.
                    String filePath = bean.getFile_dir() + fileName;
                    OSSClient ossClient = new OSSClient(AppContext.getContext(), bean.getEndpoint(),
                            Oss.getOSSCredentialProvider(bean.getAccesskey(),
                                    bean.getAccesskeysecret(), bean.getSecuritytoken()),
                            Oss.getClientConfiguration());
                    // 构造上传请求。
                    // 上传文件。
                    PutObjectRequest put = new PutObjectRequest(bean.getBucketname(), filePath, path);
                    put.setProgressCallback((request, currentSize, totalSize) -> {
                        // Negative sizes are clamped, and a total below 1 counts as 100. For
                        // example, 50 of 200 gives 0.25, and 30 with a total of 0 gives 0.3.
                        currentSize = currentSize < 0 ? 0 : currentSize;
                        totalSize = totalSize < 1 ? 100 : totalSize;
                        double progress = (currentSize) / (double) (totalSize);
                        e.onNext(progress);
                    });
                    // putObject blocks until the upload ends and throws on failure. The exception
                    // reaches the error handler below, so onNext(filePath) runs only after a
                    // successful upload.
                    ossClient.putObject(put);
                    e.onNext(filePath);
                    e.onComplete();
                }).compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribe(o -> {
                            if (o instanceof String) {
                                String url = (String) o;
                                showUploadFileSuccess(path, url);
                            } else if (o instanceof Double) {

                            } else {
                                ErrorCodeHandler.handleError(-999999);
                            }

                        }, throwable -> {
                            throwable.printStackTrace();
                            // Any upload failure shows the exception message in a toast and ends
                            // the chain.
                            ToastUtils2.show("执行失败:" + throwable.getMessage());
                        }));
    }

    /**
     * 保存音频信息
     */
    public void voiceCloudAdd(String voiceSourceSec, String voiceFloder, String voiceFileName,
                              String voiceSize,
                              String voiceTime, String voiceType, String voiceRate,
                              String voiceUrlFalse, int fileSource) {
        // Registers the uploaded file with the server. The returned voice id is passed to
        // showVoiceCloudAdd.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable
                .add(DataManager.getInstance().voiceCloudAdd(voiceSourceSec, voiceFloder, voiceFileName,
                        voiceSize, voiceTime, voiceType, voiceRate, voiceUrlFalse, fileSource)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<VoiceCloudAddBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(VoiceCloudAddBean data) {
                                showVoiceCloudAdd(data.getVoice_id());
                            }
                        }));
    }


    /**
     * 加入转写订单
     *
     * @param voiceCloudId 音频id
     * @param lang         转写语言
     */
    public void voiceTextOrderAdd(String voiceCloudId, String lang) {
        // Carries the order id out of the flatMap, because onNext receives the user detail
        // instead. It stays empty if the order response never arrives.
        AtomicReference<String> orderIdAtomic = new AtomicReference<>("");
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable
                .add(DataManager.getInstance().voiceTextOrderAdd(voiceCloudId, lang)
                        .compose(RxResponseUtils.unwrapResponse())
                        .flatMap(voiceTextOrderAddBean -> {
                                    String orderId = voiceTextOrderAddBean.getVoice_text_order_id();
                                    orderIdAtomic.set(orderId);
                                    // The order response is replaced by a user-detail request. The
                                    // details are saved and showVoiceTextOrderAdd runs only when
                                    // both requests succeed.
                                    return DataManager.getInstance().userDetail()
                                            .compose(RxResponseUtils.unwrapResponse());
                                })
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(UserDetailBean data) {
                                UserStore.saveUserDetail(data);
                                RxBus.getDefault().post(new UpdataUserInfoEvent());
                                showVoiceTextOrderAdd(orderIdAtomic.get());
                            }
                        }));
    }

    public interface SubmitListener {
        void onSubmit();

        void onclose();

        void onGoVip();
    }
}
