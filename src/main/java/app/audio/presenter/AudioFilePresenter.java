/*
 * Presenter for the audio file library screen: it loads stored audio records, imports and records
 * local files, uploads audio to object storage and then registers it with the server to get share
 * links, and runs FFmpeg jobs for voice extraction, accompaniment extraction and denoising. Long
 * jobs run inside RxJava Observables whose emitters send a mix of item types: Double for progress,
 * String for a result path, and Integer for a return or error code. Result handlers branch on the
 * item's type to update the view. Every subscription goes through addSubscribe. The RxBus events
 * the presenter posts also come back to it through subscribeEvents, so the list refreshes after
 * each database change.
 */
package app.audio.presenter;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent.ToolFragmentAdDislikeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UploadAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateAudioFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.events.AppPaths;
import app.events.ErrorCodeHandler;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import app.util.AppStoragePaths;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.FileProviderUtils;
import app.util.FFmpegCommands;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.UriUtils;
import app.util.FileUtils;
import app.util.PermissionCheck;
import app.util.MediaUtils;
import app.util.AudioDurationUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import app.contract.AudioFileContract;

import com.tbruyelle.rxpermissions2.Permission;

import app.session.AppPrefs;
import app.prefs.ConfigManager;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class AudioFilePresenter extends BasePresenter<AudioFileContract.View> implements AudioFileContract.Presenter {

    /**
     * Created lazily the first time checkStoragePermission runs, then reused on later calls;
     * requestStoragePermission dismisses it once a permission result arrives.
     */
    public PermissionApplyDialog permissionDialog;


    /**
     * Queries every stored audio record inside the Observable body, so the database read happens
     * on the thread chosen by the shared transformer rather than on the caller's thread. The
     * loading dialog is dismissed on both success and error, but only when showLoading was true.
     */
    @Override
    public void loadAudioFiles(boolean showLoading) {
        if (showLoading) {
            mView.showLoadingDialog();
        }
        addSubscribe(
                Observable.create((ObservableOnSubscribe<List<AudioFileBean>>) e -> {
                            List<AudioFileBean> dbAudioFileBeans = DBAudioFileUtils.queryAllAudioFile();
                            e.onNext(dbAudioFileBeans);
                            e.onComplete();
                        }
                )
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<List<AudioFileBean>>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (showLoading) {
                                    mView.dismissLoadingDialog();
                                }
                            }

                            @Override
                            public void onNext(List<AudioFileBean> audioFileBeans) {
                                if (showLoading) {
                                    mView.dismissLoadingDialog();
                                }
                                mView.showAudioList(audioFileBeans);
                            }
                        })
        );
    }


    /**
     * First of the upload chain. It fetches temporary storage credentials from the server, then
     * hands them to uploadWithSts. Only a failure at this step closes the progress dialog here;
     * later failures are handled by onUploadError and the share chain.
     */
    public void uploadAudio(AudioFileBean audioFileBean) {
        mView.showWheelProgressDialog(0, "正在上传...");
        addSubscribe(mDataManager.getStsAccount()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.closeWheelProgressDialog();
                    }

                    @Override
                    public void onNext(GetStsAccountBean getStsAccountBean) {
                        uploadWithSts(getStsAccountBean, audioFileBean);
                    }
                }));
    }

    /**
     * Uploads the bean's local file to the bucket named in the credentials and emits progress
     * Doubles while it runs, then the cloud object path as a String. Both kinds of item reach
     * onUploadResult, which tells them apart by type.
     */
    public void uploadWithSts(GetStsAccountBean getStsAccountBean, AudioFileBean audioFileBean) {
        addSubscribe(Observable.create((ObservableOnSubscribe<Object>) e -> {
            String fileName = StringUtils.getFileName(audioFileBean.getFileLocalPath());
            // The directory and file name are joined with no separator added, so file_dir must
            // already end with one. For example, a directory of "voice/" and a file name of
            // "rec.m4a" gives "voice/rec.m4a".
            String cloudFilePath = getStsAccountBean.getFile_dir() + fileName;
            // A new client is built for each upload from the endpoint and the three temporary
            // credential values, so the credentials are never cached between uploads.
            OSSClient oss = new OSSClient(AppContext.getInstance().getApplicationContext(), getStsAccountBean.getEndpoint(),
                    Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(), getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken()),
                    Oss.getClientConfiguration());
            // 构造上传请求

            PutObjectRequest put = new PutObjectRequest(getStsAccountBean.getBucketname(), cloudFilePath, audioFileBean.getFileLocalPath());
            // 设置进度回调
            put.setProgressCallback((request, currentSize, totalSize) -> {
                // Runs during putObject and pushes the completed fraction into the same emitter
                // that later carries the cloud path.
                onUploadProgress(e, request, currentSize, totalSize);
            });
            // 同步上传
            oss.putObject(put);
            oss.putObject(put);
            // Emitted only after putObject has returned. A thrown upload exception skips this line
            // and goes to the error lambda instead.
            e.onNext(cloudFilePath);
            e.onComplete();
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                    onUploadResult(audioFileBean, o);
                }, throwable -> {
                    onUploadError(throwable);
                }));
    }


    /**
     * Closes the progress dialog and shows a generic failure toast. The throwable's details are
     * not shown to the user.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        throwable.getMessage();
        mView.showToast("执行失败");

    }

    /**
     * Dispatches on the emitted item's type. A String is the finished cloud path and starts server
     * registration; a Double is progress; anything else closes the dialog and goes to
     * ErrorCodeHandler with a fixed code.
     */
    private void onUploadResult(AudioFileBean audioFileBean, Object o) throws Exception {
        if (o instanceof String) {
            mView.closeWheelProgressDialog();
            String cloudFilePath = (String) o;
            audioFileBean.setFileCloudUrl(cloudFilePath);
            // The cloud URL is stored on the bean before this call because uploadAndShare sends
            // getFileCloudUrl to the server.
            uploadAndShare(audioFileBean);

        } else if (o instanceof Double) {
            // The cast truncates the percentage. A fraction of 0.4567 becomes 45.67 and then 45,
            // so the wheel only reaches 100 when the whole file has been sent.
            int progress = (int) ((double) o * 100);
            mView.showWheelProgressDialog(progress, "正在上传...");
        } else {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handleError(-999999);
        }


    }

    /**
     * Turns the storage client's byte counts into a fraction. For example, 512 of 2048 bytes gives
     * 0.25, which onUploadResult shows as 25.
     */
    private void onUploadProgress(ObservableEmitter<Object> e, PutObjectRequest request, long currentSize, long totalSize) {
        StringBuilder message = new StringBuilder();
        message.append("上传进度: currentSize:").append(currentSize).append("------totalSize:").append(totalSize);

        e.onNext((double) currentSize / totalSize);
    }

    // 登记云端文件后获取分享链接
    public void uploadAndShare(AudioFileBean audioFileBean) {
        // Registers the uploaded file with the server, saves the returned voice id locally, and
        // then requests a share URL for that id. All three steps are chained in one stream, so a
        // failure at any step lands in the single onError below.
        String fileName = AudioDurationUtils.getMetadataString(audioFileBean.getFileLocalPath());
        // The argument order must match voiceCloudAdd. Size, duration and sample rate are sent as
        // strings, and the metadata string read from the local file goes in the file-name slot.
        addSubscribe(mDataManager.voiceCloudAdd("1",
                        audioFileBean.getFolderName(),
                        audioFileBean.getTitle(),
                        String.valueOf(audioFileBean.getFileSize()),
                        String.valueOf(audioFileBean.getDuration()),
                        fileName,
                        String.valueOf(AudioDurationUtils.getSampleRate(audioFileBean.getFileLocalPath())),
                        audioFileBean.getFileCloudUrl(),
                        audioFileBean.getFileSource()
                )
                .compose(RxResponseUtils.unwrapResponse())
                .map(voiceCloudAddBean -> saveUploadResult(audioFileBean, voiceCloudAddBean))
                .flatMap(voiceId -> requestVoiceShareUrl(voiceId))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onNext(GetVoiceShareUrlBean getVoiceShareUrlBean) {
                        mView.closeWheelProgressDialog();
                        mView.showVoiceShareUrl(audioFileBean.getTitle(), getVoiceShareUrlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.closeWheelProgressDialog();
                    }
                }));
    }

    /**
     * Copies the server voice id onto the bean and into the database row, marks the bean as
     * uploaded (status 1), and posts a list event without a folder refresh. It returns the id so
     * the next flatMap step can request the share URL.
     */
    private static String saveUploadResult(AudioFileBean audioFileBean, VoiceCloudAddBean voiceCloudAddBean) throws Exception {
        audioFileBean.setServerFileId(voiceCloudAddBean.getVoice_id());
        DBAudioFileUtils.updataUploadSussess(audioFileBean.getAudioId(), voiceCloudAddBean.getVoice_id(), audioFileBean.getFileCloudUrl());
        audioFileBean.setUploadCloudStatus(1);
        String voiceId = voiceCloudAddBean.getVoice_id();
        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
        return voiceId;
    }

    /**
     * Unwraps the server response so flatMap receives the bean itself, and any error response
     * fails the whole share chain.
     */
    private ObservableSource<GetVoiceShareUrlBean> requestVoiceShareUrl(String voiceId) throws Exception {
        return mDataManager.getVoiceShareUrl(voiceId).compose(RxResponseUtils.unwrapResponse());
    }

    /**
     * Registers an already uploaded file with the server, the same way uploadAndShare does. It
     * then updates the database and posts both list events, and for some file types it creates a
     * shared web page of the transcript.
     */
    public void addVoiceCloud(AudioFileBean audioFileBean) {
        String fileName = AudioDurationUtils.getMetadataString(audioFileBean.getFileLocalPath());
        addSubscribe(mDataManager.voiceCloudAdd("1",
                        audioFileBean.getFolderName(),
                        audioFileBean.getTitle(),
                        String.valueOf(audioFileBean.getFileSize()),
                        String.valueOf(audioFileBean.getDuration()),
                        fileName,
                        String.valueOf(AudioDurationUtils.getSampleRate(audioFileBean.getFileLocalPath())),
                        audioFileBean.getFileCloudUrl(),
                        audioFileBean.getFileSource()
                )
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {
                    @Override
                    public void onNext(VoiceCloudAddBean voiceCloudAddBean) {
                        audioFileBean.setServerFileId(voiceCloudAddBean.getVoice_id());
                        DBAudioFileUtils.updataUploadSussess(audioFileBean.getAudioId(), voiceCloudAddBean.getVoice_id(), audioFileBean.getFileCloudUrl());
                        audioFileBean.setUploadCloudStatus(1);
                        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
                        RxBus.getDefault().post(new UpdateAudioFileEvent());

                        // File type 1 leads to a share request of type 3 with no task code, and
                        // file type 3 leads to type 2 with the bean's task code. Any other file
                        // type stops once registration is done.
                        if (audioFileBean.getFileType() ==1){
                            shareVoiceText(3,"",audioFileBean.getServerFileId(),audioFileBean.getFileCloudUrl(),audioFileBean.getContentText(),"","");
                        }else if (audioFileBean.getFileType() ==3){
                            shareVoiceText(2,"",audioFileBean.getServerFileId(),audioFileBean.getFileCloudUrl(),audioFileBean.getContentText(),"",audioFileBean.getTask_code());

                        }
                    }
                }));
    }


    /**
     * Fetches a share URL for an existing server voice id. fileName is only used as the title that
     * is shown with the URL.
     */
    public void getVoiceShareUrl(String voiceId, String fileName) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getVoiceShareUrl(voiceId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onNext(GetVoiceShareUrlBean getVoiceShareUrlBean) {
                        mView.dismissLoadingDialog();
                        mView.showVoiceShareUrl(fileName, getVoiceShareUrlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Builds a shareable web page for transcript text. It normalizes the text first, then requests
     * the page URL, showing the loading dialog until the request succeeds or fails.
     */
    public void shareVoiceText(int type, String title, String voice_cloud_id,String fileUrl, String voice_text, String voice_text_html, String task_code){
        mView.showLoadingDialog();

        String voiceText = "";
        // If Gson can parse the text as JSON, it is written back out with pretty printing so the
        // page gets indented JSON.
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(voice_text);
            voiceText = gson.toJson(je);
        }catch (Exception e){
            // Used when parsing throws. The raw text is sent with every "<br><br>" pair and every
            // blank-line pair removed, so "a<br><br>b" becomes "ab".
            voiceText = voice_text.replaceAll("<br><br>","").replaceAll("\n\n","");
        }
        // The sixth argument is always an empty string, and the HTML version of the text is passed
        // separately as given.
        addSubscribe(mDataManager.getWebpageUrl(type,title, voice_cloud_id,fileUrl, voiceText, "",voice_text_html,task_code)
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
     * Opens the submit UI straight away when storage permission is already held; otherwise it goes
     * through the explanation dialog first.
     */
    public void onSubmitClick(View view) {
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            checkStoragePermission(view);
        }
    }

    /**
     * Asks the system for write-storage permission. requestEach emits one Permission result for
     * each requested permission, which here means one.
     */
    public void requestStoragePermission(View view) {
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permissionResult) {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        // Only a grant opens the submit UI. Both kinds of refusal set the stored
                        // refusal flag, which checkStoragePermission reads later to stop asking.
                        if (permissionResult.granted) {
                            mView.showSubmit(view);
                        } else if (permissionResult.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            AppUtils.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        }
                    }
                }));
    }


    /**
     * Creates and stores a record for a file that already sits at path, using the current folder
     * and a visible status of 1. It posts a list event with a folder refresh and returns the bean.
     * The extraction jobs call it on their background thread once FFmpeg succeeds.
     */
    public AudioFileBean addLocalFile(String path) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        // The two timestamps come from separate clock reads, so they can differ by a millisecond.
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(StringUtils.getFileName(path));
        audioFileBean.setFileSize(app.util.FileUtils.getFileLength(path));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(path));
        audioFileBean.setFileName(StringUtils.getFileName(path));
        audioFileBean.setFileLocalPath(path);
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setShowStatus(1);
        DBAudioFileUtils.insertFile(audioFileBean);
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return audioFileBean;
    }


    /**
     * Stops early with a toast if read permission is missing and an earlier refusal was recorded.
     * Otherwise it shows the explanation dialog, whose confirm button starts the actual system
     * request.
     */
    public void checkStoragePermission(View view){
        boolean is_refuse_write_permission = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && is_refuse_write_permission) {
            AppUtils.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        // Built only once. The click listener is set again on every call so that it always uses
        // the latest view.
        if (permissionDialog == null) {
            permissionDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }
        permissionDialog.setOnDialogClickListener(() -> {
            requestStoragePermission(view);
        });
        permissionDialog.show();
    }

    /**
     * Copies a file into the picture directory on a background stream. onNext receives the copy's
     * Boolean result, while a thrown exception gives the "save failed" toast.
     */
    public void saveFileToAlbum(Context context, File srcFile) {
        mView.showLoadingCustomMsgDialog("正在保存文件，请稍后...");
        addSubscribe(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            copyFileToAlbum(srcFile,context,emitter);
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingCustomDialog();
                        mView.showToast("保存相册失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.dismissLoadingCustomDialog();
                        mView.showSaveFile((Boolean) o);
                    }
                }));
    }

    /**
     * Makes sure the picture directory exists, then copies srcFile into it. It tells the media
     * scanner about the target file and emits whether the copy succeeded.
     */
    private void copyFileToAlbum(File srcFile, Context context, ObservableEmitter<Object> e) throws Exception {
        File picDir = new File(AppPaths.picDir);
        if (!picDir.exists()) {
            picDir.mkdirs();
            com.blankj.utilcode.util.FileUtils.createOrExistsDir(picDir);
        }
        File copy = new File(picDir, srcFile.getName());
        boolean success;
        // On Android 11, files under an "Android/data" path are read through a content stream from
        // the provider rather than copied directly by File.
        if (PermissionCheck.isAndroid11() && srcFile.getPath().contains("Android/data")) {
            success = com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(copy.getPath(), FileProviderUtils.openStream(context, UriUtils.getUriFromPath(context, srcFile.getPath())));
        } else {
            // Only this branch avoids a name clash. "clip.mp3" becomes "clip", then the current
            // milliseconds, then ".mp3", so an existing copy is not overwritten here.
            if (copy.exists()) {
                copy = new File(picDir, StringUtils.removeExtension(copy.getName()) + System.currentTimeMillis() + "." + StringUtils.getAudioExtension(copy.getName()));
            }
            success = com.blankj.utilcode.util.FileUtils.copy(srcFile, copy);
        }
        // The scan broadcast is sent whether or not the copy succeeded.
        mView.getViewContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, com.blankj.utilcode.util.UriUtils.file2Uri(copy)));
        e.onNext(success);
        e.onComplete();
    }

    /**
     * RxBus handlers. The subscriptions in subscribeEvents already deliver each event on the main
     * thread, so these can touch the view directly.
     */
    private void onFolderSwitch(FolderSwitchEvent folderSwitchEvent) throws Exception {
        mView.updateFolder(folderSwitchEvent.getFolderId(), folderSwitchEvent.getFolderName());

    }

    private void onFolderUpdate(FolderUpdateEvent folderUpdateEvent) throws Exception {
        mView.refreshFileList(folderUpdateEvent.getType());
    }

    private void onAdDislike(ToolFragmentAdDislikeEvent toolFragmentAdDislikeEvent) throws Exception {
        mView.removeAd();
    }

    /**
     * Passes the event's refresh-folder flag through to the view. onAudioListUpdate also receives
     * this same event type.
     */
    private void onAudioListRefresh(UpdataAudioFileListEvent event) throws Exception {
        mView.reloadList(event.isRefreshFolder());

    }

    /**
     * Lets another screen start an upload by posting an event. It runs the same
     * credential-then-upload chain as uploadAudio.
     */
    private void onUploadAudio(UploadAudioEvent uploadAudioEvent) throws Exception {
        uploadAudio(uploadAudioEvent.getAudioFileBean());

    }

    private void onRealTimeDetail(RealTimeDetailEvent realTimeDetailEvent) throws Exception {
        mView.showRealTimeDetail(realTimeDetailEvent.getId(), realTimeDetailEvent.isShowMaxHit(), realTimeDetailEvent.isShowSubmit());

    }


    /**
     * 导入音频文件
     *
     * @param path 音频文件本地路径
     */
    public void importFileToLibrary(String title, String path) {
        // Only dismisses the non-cancelable loading dialog; this method never shows it. On success
        // it posts a list event with a folder refresh and tells the view the import is done.
        addSubscribe(Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            importAudioFile(title, path, e);
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.dismissLoadingDialogOfNoCancelable();
                        if (aBoolean) {
                            mView.showToast("已成功导入至文件库");
                            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
                            mView.showImportDone();
                        } else {
                            mView.showToast("执行失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialogOfNoCancelable();
                    }
                }));
    }

    /**
     * Copies the source file into the app data directory and inserts a record only if the copy
     * succeeded. A failed copy emits false and leaves the database unchanged.
     */
    private static void importAudioFile(String title,String path, ObservableEmitter<Boolean> emitter) throws Exception {
        String audioExtension = StringUtils.getAudioExtension(path);
        // The stored name is an encoded unique id plus the source extension, so importing the same
        // title twice never targets the same local path.
        String localPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + audioExtension;
        boolean copy = app.util.FileUtils.copy(path, localPath);

        if (!copy) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }

        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(title);
        // Size is read from the copy and duration from the original path; both refer to the same
        // bytes once the copy has succeeded.
        audioFileBean.setFileSize(app.util.FileUtils.getFileLength(localPath));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(path));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(localPath));
        audioFileBean.setFileLocalPath(localPath);

        DBAudioFileUtils.insertFile(audioFileBean);

        emitter.onNext(true);
        emitter.onComplete();

    }

    /**
     * Event subscriptions start only after super.attachView, so mView is already set when the
     * first event arrives.
     */
    @Override
    public void attachView(AudioFileContract.View view) {
        super.attachView(view);
        subscribeEvents();
    }

    // 事件订阅：音频列表更新、广告不喜欢、文件夹切换等
    public final void subscribeEvents() {
        // Each subscription is added through addSubscribe and observed on the main thread.
        // UpdataAudioFileListEvent is subscribed twice, so every such event triggers both
        // refreshFileList(0) and reloadList.
        addSubscribe(RxBus.getDefault().toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioListUpdate));

        addSubscribe(RxBus.getDefault().toObservable(ToolFragmentAdDislikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAdDislike));

        addSubscribe(RxBus.getDefault().toObservable(FolderUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFolderUpdate));

        addSubscribe(RxBus.getDefault().toObservable(FolderSwitchEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFolderSwitch));

        addSubscribe(RxBus.getDefault().toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioListRefresh));

        addSubscribe(RxBus.getDefault().toObservable(UploadAudioEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadAudio));

        addSubscribe(RxBus.getDefault().toObservable(RealTimeDetailEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRealTimeDetail));
    }

    /**
     * Ignores the event's flag and always refreshes with type 0.
     */
    private void onAudioListUpdate(UpdataAudioFileListEvent event) throws Exception {
        mView.refreshFileList(0);
    }

    /**
     * Runs accompaniment extraction in the background while the activity shows a progress wheel.
     * Stream items are progress Doubles, a result path String, or an Integer failure code, and
     * onAccompanimentResult handles each.
     */
    public void startAccompanimentExtract(BaseActivity baseActivity, String srcFile) {
        baseActivity.showWheelProgressDialog(0, "正在提取伴奏,请稍后...");
        addSubscribe(Observable.create((ObservableOnSubscribe<Object>) e -> {
            extractAccompaniment(srcFile, e);
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                    onAccompanimentResult(baseActivity, o);
                }, throwable -> {
                    onAccompanimentError(baseActivity, throwable);
                }));

    }

    /**
     * Same flow as startAccompanimentExtract, but for voice extraction with its own dialog text.
     * Results go to onVoiceResult.
     */
    public void startVoiceExtract(BaseActivity baseActivity, String srcFile) {
        baseActivity.showWheelProgressDialog(0, "正在提取人声,请稍后...");

        addSubscribe(Observable.create((ObservableOnSubscribe<Object>) e -> {
            extractVoice(srcFile, e);
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                    onVoiceResult(baseActivity, o);
                }, throwable -> {
                    onVoiceError(baseActivity, throwable);
                }));
    }

    private void onVoiceError(BaseActivity baseActivity, Throwable throwable) throws Exception {
        baseActivity.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * A String closes the activity's wheel and shows the output file. An Integer is a failure
     * code, which is passed to ErrorCodeHandler and also shown as a toast. A Double updates the
     * wheel percentage.
     */
    private void onVoiceResult(BaseActivity baseActivity, Object o) throws Exception {
        if (o instanceof String) {
            baseActivity.closeWheelProgressDialog();
            String path = (String) o;
            mView.showExtractedFile(baseActivity, path);

        } else if (o instanceof Integer) {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handleError((int) o);
            mView.showToast(o + "");
        } else if (o instanceof Double) {
            int progress = (int) ((double) o * 100);
            baseActivity.showWheelProgressDialog(progress, "正在提取人声,请稍后...");
        }

    }

    /**
     * Writes to a fixed name in the export directory built from a prefix and the source name
     * without its extension, so "song.wav" gives the prefix followed by "song.mp3". Any earlier
     * output with that name is deleted first, so a rerun replaces it.
     */
    private void extractVoice(String srcFile, ObservableEmitter e) throws Exception {
        String oldTitle = StringUtils.getFileName(srcFile);
        String title = "提取人声-" + StringUtils.removeExtension(oldTitle);
        String targetFile = AppStoragePaths.getExportDir() + title + ".mp3";
        if (app.util.FileUtils.isFileExists(targetFile)) {
            app.util.FileUtils.delete(targetFile);
        }

        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcFile);
        // Without media information there is no duration for progress, so the job stops with -1
        // before FFmpeg runs.
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        // Statistics are reset before the callback is enabled, so progress counts only from this
        // run's start.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> {

            emitVoiceProgress(mediaInfo, e, statistics);
        });
        // The output of extractVocals is what gets saved as the extracted voice file.
        int execute = FFmpeg.execute(FFmpegCommands.extractVocals(srcFile, targetFile));
        if (execute == Config.RETURN_CODE_SUCCESS) {
        } else {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        // The library record is inserted before the path is emitted, so the file is already in the
        // database when the view opens it.
        addLocalFile(targetFile);
        e.onNext(targetFile);
        e.onComplete();
    }

    /**
     * Progress is the statistics time divided by the media duration. For example, 30000 over
     * 120000 gives 0.25, which shows as 25.
     */
    private static void emitVoiceProgress(MediaInformation mediaInfo, ObservableEmitter e, Statistics statistics) {
        e.onNext((double) statistics.getTime() / mediaInfo.getDuration());

    }

    private void onAccompanimentError(BaseActivity baseActivity, Throwable throwable) throws Exception {
        baseActivity.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Same type dispatch as onVoiceResult, with the accompaniment dialog text used for progress.
     */
    private void onAccompanimentResult(BaseActivity baseActivity, Object o) throws Exception {
        if (o instanceof String) {
            baseActivity.closeWheelProgressDialog();
            String path = (String) o;
            mView.showExtractedFile(baseActivity, path);
        } else if (o instanceof Integer) {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handleError((int) o);
            mView.showToast(o + "");
        } else if (o instanceof Double) {
            int progress = (int) ((double) o * 100);
            baseActivity.showWheelProgressDialog(progress, "正在提取伴奏,请稍后...");
        }
    }

    /**
     * Mirrors extractVoice: a fixed export name with an accompaniment prefix, deletion of any
     * earlier output, a -1 result when media information is missing, and a record insert on
     * success. Only the FFmpeg command differs.
     */
    private void extractAccompaniment(String srcFile, ObservableEmitter e) throws Exception {
        String oldTitle = StringUtils.getFileName(srcFile);
        String title = "提取伴奏-" + StringUtils.removeExtension(oldTitle);
        String targetFile = AppStoragePaths.getExportDir() + title + ".mp3";
        if (app.util.FileUtils.isFileExists(targetFile)) {
            app.util.FileUtils.delete(targetFile);
        }
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcFile);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> {
            emitAccompanimentProgress(mediaInfo, e, statistics);
        });
        // The output file is whatever the command built by FFmpegCommands.downmixToMono produces;
        // it is then recorded as the extracted accompaniment.
        int execute = FFmpeg.execute(FFmpegCommands.downmixToMono(srcFile, targetFile));
        if (execute == Config.RETURN_CODE_SUCCESS) {
        } else {
            e.onNext(-1);
            e.onComplete();
            return;
        }
        addLocalFile(targetFile);
        e.onNext(targetFile);
        e.onComplete();
    }

    private static void emitAccompanimentProgress(MediaInformation mediaInfo, ObservableEmitter e, Statistics statistics) {
        e.onNext((double) statistics.getTime() / mediaInfo.getDuration());

    }

    private void onDenoiseError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Denoising reports its final outcome as an Integer code, not as a path. Success shows a toast
     * and refreshes the list. A cancel return code closes the dialog without a message, and any
     * other code, including -1, shows the failure toast.
     */
    private void onDenoiseResult(Object o) throws Exception {
        if (o instanceof Integer) {
            mView.closeWheelProgressDialog();
            int code = (int) o;
            if (code == Config.RETURN_CODE_SUCCESS) {
                mView.showToast("降噪成功，已保存至文件列表");
                mView.refreshAudioList();
            } else if (code != Config.RETURN_CODE_CANCEL) {
                mView.showToast("音频降噪失败");
            }
        } else if (o instanceof Double) {
            int progress = (int) ((double) o * 100);
            mView.showWheelProgressDialog(progress, "正在降噪，请稍后...");
        }

    }

    /**
     * Writes to a new uniquely named file in the app data directory, keeping the source's
     * extension. The success code is emitted only when FFmpeg reports success and the output file
     * actually exists; otherwise the raw return code is emitted.
     */
    private void denoiseAudio(String srcFile, String fileName, ObservableEmitter e) throws Exception {
        String fileSuffix = StringUtils.getAudioExtension(srcFile);
        String targetFile = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + fileSuffix;
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcFile);
        if (mediaInfo == null) {
            e.onNext(-1);
            e.onComplete();
            return;
        }

        Config.enableStatisticsCallback(statistics -> {
            emitDenoiseProgress(mediaInfo, e, statistics);
        });
        int execute = FFmpeg.execute(FFmpegCommands.denoiseMp3(srcFile, targetFile));

        String codeStr = execute + "";
        if (execute == Config.RETURN_CODE_SUCCESS && FileUtils.isFileExists(targetFile)) {
            // Records the output with a prefixed title and source value 9 before emitting success,
            // so the list refresh that follows can see it.
            insertFileWithSource("降噪-" + fileName, targetFile, 9);
            e.onNext(Config.RETURN_CODE_SUCCESS);
            e.onComplete();
        } else {
            e.onNext(execute);
            e.onComplete();
        }


    }

    /**
     * Gives the same ratio as the other progress helpers. For example, 15000 over 60000 emits
     * 0.25.
     */
    private static void emitDenoiseProgress(MediaInformation mediaInfo, ObservableEmitter emitter, Statistics statistics) {
        String result = String.format("cur time: %d", statistics.getTime()) + "total time: " + mediaInfo.getDuration();
        emitter.onNext((double) statistics.getTime() / mediaInfo.getDuration());
    }

    /**
     * Starts denoising of filePath and uses fileName in the new record's title. Unlike the other
     * jobs, it sets the io and main-thread schedulers directly instead of using the shared
     * transformer.
     */
    public void DenoisingFile(String fileName, String filePath, String title) {
        mView.showWheelProgressDialog(0, "正在降噪，请稍后...");
        addSubscribe(Observable.create
                        ((ObservableOnSubscribe<Object>) e -> {
                            denoiseAudio(filePath, fileName, e);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(o -> {
                            onDenoiseResult(o);
                        }, throwable -> {
                            onDenoiseError(throwable);
                        })

        );
    }

    /**
     * Inserts a fully populated record with empty text and cloud URL and with status fields set to
     * 0, in the current folder. It then posts a folder switch to the saved folder and a list
     * refresh, and returns the value from DBAudioFileUtils.insertFile.
     */
    public final long insertFileWithSource(String title, String targetFile, int fileSource) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(title);
        audioFileBean.setFileSize(app.util.FileUtils.getFileLength(targetFile));
        audioFileBean.setDuration(AudioDurationUtils.getDuration(targetFile));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(targetFile));
        audioFileBean.setFileLocalPath(targetFile);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(fileSource);
        long l = DBAudioFileUtils.insertFile(audioFileBean);
        // This event comes back to onFolderSwitch, which moves the view to the saved folder after
        // the insert.
        RxBus.getDefault().post(new FolderSwitchEvent(AppPrefs.getSaveFolderId(), AppPrefs.getSaveFolderName()));
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return l;
    }

}
