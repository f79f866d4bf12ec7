/*
 * Presenter for the play-queue and audio-file screen: it turns view actions into data-manager
 * requests, database updates and RxBus posts, and sends results back to the view. Cloud upload
 * fetches temporary STS credentials, puts the local file into OSS while streaming progress, then
 * registers the file with the server and, depending on the path, fetches a share link. Exporting
 * copies files into a per-folder export directory, and queue actions add upload rows plus
 * background UploadFileJobs after precondition checks. attachView must run first: it sets mView
 * and subscribes the RxBus handlers, which forward each event to the view. The dialogs are created
 * lazily and reused, and the refused-permission flag and tmp_record_* preferences persist between
 * calls.
 */
package app.audio2;

import com.tbruyelle.rxpermissions2.Permission;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.prefs.ConfigManager;
import app.prefs.SharedPrefsWriter;
import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.CommomEmitterBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.CurPlayPosEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.FIleEditEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.BottomPlaybarEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.PlayerServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateAudioFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.job.UploadFileJob;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.xw.repo.XEditText;

import app.events.AppPaths;
import app.events.ErrorCodeHandler;

import ui.contract.PlayQueueContract;

import app.dialog.ConfirmDialog2;
import app.dialog.InputDialog;

import app.playqueue.LongValueHolder;
import app.playqueue.PlayQueueAudioHolder;
import app.playqueue.StateFlags;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.session.AppPrefs;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

public class AudioFileManagePresenter extends BasePresenter<PlayQueueContract.View2> implements PlayQueueContract.Presenter {
    /**
     * Preference key set to TRUE once a storage-permission request ends in denial.
     * showStoragePermissionDialog reads it to skip the explanation dialog and go straight to the
     * settings hint.
     */
    private static final String IS_REFUSE_WRITE_PERMISSION = "is_refuse_write_permission";
    /**
     * Created on the first showPermissionHintDialog call and reused afterwards. Its listener is
     * replaced on every show so the latest anchor is used.
     */
    public ConfirmDialog2 permissionHintDialog;
    /**
     * 录音存储本地Dialog
     */
    public PermissionApplyDialog storagePermissionDialog;
    /**
     * Created on the first showRenameFolderDialog call, so later calls reuse the first activity
     * and the same input field.
     */
    public InputDialog renameFolderDialog;
    /**
     * Created on the first showDeleteFolderDialog call. The context passed on later calls is not
     * used.
     */
    public ConfirmDialog2 deleteFolderDialog;

    /**
     * 处理上传结果
     */
    private void handleUploadResultSimple(AudioFileBean audioFileBean, Object result) throws Exception {
        // Subscriber for the uploadWithStsFromCloud stream, which carries Double progress
        // fractions first and the String object key last. For example, 0.437 is shown as progress
        // 43 because the cast to int truncates 43.7.
        if (result instanceof String) {
            audioFileBean.setFileCloudUrl((String) result);
            mView.getViewContext().getPackageName();
            // The object key is stored as the bean's cloud URL. The wheel dialog stays open here;
            // addCloudVoiceAndShare closes it when it succeeds or fails.
            addCloudVoiceAndShare(audioFileBean);
        } else if (result instanceof Double) {
            double v = (double) result;
            int progress = (int) (v*100);
            mView.showWheelProgressDialog(progress,"正在上传...");
        } else {
            // Any other item type closes the dialog and hands a fixed code to ErrorCodeHandler.
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle(-999999);
        }
    }

    /**
     * Receives errors thrown while uploading, including a failing putObject. It closes the
     * progress dialog and shows a generic failure toast.
     */
    private void onUploadErrorAlt(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast( "执行失败");
    }

    /**
     * 上传文件
     * @param audioFileBean
     * @param getStsAccountBean
     * @param emitter
     * @throws Exception
     */
    private void uploadAudioToOssFromCloud(AudioFileBean audioFileBean, GetStsAccountBean getStsAccountBean, ObservableEmitter emitter) throws Exception {
        // The object key is the STS file_dir joined directly to the name StringUtils.getFileName
        // returns, with no separator added. For example, "d/" and "a.mp3" give "d/a.mp3", so the
        // directory must already end with one.
        String title = StringUtils.getFileName(audioFileBean.getFileLocalPath());
        String endpoint = getStsAccountBean.getEndpoint();
        //资源bucket
        String bucket = getStsAccountBean.getBucketname();
        //资源path：oss路径
        String dir = getStsAccountBean.getFile_dir();
        String objectKey = dir + title;
        //用上面的信息构造 OSSCredentialProvider 对象
        OSSCredentialProvider credentialProvider = Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(), getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken());
        OSSClient oss = new OSSClient(AppContext.getInstance().getApplicationContext(), endpoint, credentialProvider, Oss.getClientConfiguration());
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, audioFileBean.getFileLocalPath());
        // Each SDK progress report goes through the same emitter, so progress Doubles reach the
        // subscriber before the final key.
        put.setProgressCallback((request, currentSize, totalSize) -> publishUploadProgress(emitter, request, currentSize, totalSize));

        //执行上传操作
        oss.putObject(put);
        emitter.onNext(objectKey);
        emitter.onComplete();
    }

    /**
     * 上传进度
     * @param e
     * @param request
     * @param currentSize
     * @param totalSize
     */
    private void publishUploadProgress(ObservableEmitter e, PutObjectRequest request, long currentSize, long totalSize) {
        // Fraction of bytes sent, computed in double. For example, 512 of 2048 bytes emits 0.25,
        // which the result handler shows as 25.
        e.onNext(currentSize * 1.0 / totalSize);
    }
    /**
     * Expects credentials that are already fetched, as the one-argument overload does. The
     * subscription is registered with addSubscribe so it is disposed with the presenter.
     */
    public void uploadWithStsFromCloud(GetStsAccountBean getStsAccountBean, AudioFileBean audioFileBean) {
        addSubscribe(Observable.create(emitter -> uploadAudioToOssFromCloud(audioFileBean, getStsAccountBean, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> handleUploadResultSimple(audioFileBean, o), throwable -> onUploadErrorAlt(throwable)));

    }
    //==============================================================================================
    //                                            STS上传
    //==============================================================================================

    /**
     * 处理上传结果
     */
    private void handleUploadResult(AudioFileBean audioFileBean, Object result) throws Exception {
        // Same dispatch as handleUploadResultSimple, except that the step after a finished upload
        // depends on the running app's package name.
        if (result instanceof String) {
            audioFileBean.setFileCloudUrl((String) result);
            String packageName = mView.getViewContext().getPackageName();
            // When the package name equals the literal below, the file is only registered with the
            // server (uploadToVoiceCloud). Any other package registers it and then opens the share
            // flow.
            switch (packageName) {
                case "cn.daltaro.voice.recorder.luyinji":
                    uploadToVoiceCloud(audioFileBean);
                    break;
                default:
                    addCloudVoiceAndShare(audioFileBean);
                    break;
            }
        } else if (result instanceof Double) {
            double v = (double) result;
            int progress = (int) (v*100);
            mView.showWheelProgressDialog(progress,"正在上传...");
        } else {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle(-999999);
        }
    }

    /**
     * Error handler for the uploadWithSts stream. It mirrors onUploadErrorAlt by closing the
     * dialog and showing the failure toast.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast( "执行失败");
    }

    /**
     * 上传文件
     * @param audioFileBean
     * @param getStsAccountBean
     * @param emitter
     * @throws Exception
     */
    private void uploadAudioToOss(AudioFileBean audioFileBean, GetStsAccountBean getStsAccountBean, ObservableEmitter emitter) throws Exception {
        // Same key building and blocking upload as uploadAudioToOssFromCloud, with progress sent
        // through publishOssProgress. A change to either copy should be made in both.
        String title = StringUtils.getFileName(audioFileBean.getFileLocalPath());
        String endpoint = getStsAccountBean.getEndpoint();
        //资源bucket
        String bucket = getStsAccountBean.getBucketname();
        //资源path：oss路径
        String dir = getStsAccountBean.getFile_dir();
        String objectKey = dir + title;
        //用上面的信息构造 OSSCredentialProvider 对象
        OSSCredentialProvider credentialProvider = Oss.getOSSCredentialProvider(getStsAccountBean.getAccesskey(), getStsAccountBean.getAccesskeysecret(), getStsAccountBean.getSecuritytoken());
        OSSClient oss = new OSSClient(AppContext.getInstance().getApplicationContext(), endpoint, credentialProvider, Oss.getClientConfiguration());
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, audioFileBean.getFileLocalPath());
        put.setProgressCallback((request, currentSize, totalSize) -> publishOssProgress(emitter, request, currentSize, totalSize));

        //执行上传操作
        oss.putObject(put);
        emitter.onNext(objectKey);
        emitter.onComplete();
    }

    /**
     * 上传进度
     * @param e
     * @param request
     * @param currentSize
     * @param totalSize
     */
    private void publishOssProgress(ObservableEmitter e, PutObjectRequest request, long currentSize, long totalSize) {
        e.onNext(currentSize * 1.0 / totalSize);
    }
    /**
     * Called from onQueueAdded once STS credentials arrive. Results go to handleUploadResult and
     * errors to onUploadError.
     */
    public void uploadWithSts(GetStsAccountBean getStsAccountBean, AudioFileBean audioFileBean) {
        addSubscribe(Observable.create(emitter -> uploadAudioToOss(audioFileBean, getStsAccountBean, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> handleUploadResult(audioFileBean, o), throwable -> onUploadError(throwable)));

    }

    /**
     * 用户云录音机分享关联查询及添加
     *
     * @param audioFileBean
     */
    public void addCloudVoiceAndShare(AudioFileBean audioFileBean) {
        // The format string and sample rate are read from the local file's metadata before the
        // request. Size, duration and sample rate are sent as strings, and the first argument is
        // the literal "1".
        String audioFormat = AudioDurationUtils.getMetadataString(audioFileBean.getFileLocalPath());
        // The pipeline runs in this order: register the file, unwrap the response, mark the upload
        // in memory and in the database (which yields the voice id), request that id's share URL,
        // and show the share sheet.
        addSubscribe(mDataManager.voiceCloudAdd(
                "1",
                audioFileBean.getFolderName(),
                audioFileBean.getTitle(),
                String.valueOf(audioFileBean.getFileSize()),
                String.valueOf(audioFileBean.getDuration()),
                audioFormat,
                String.valueOf(AudioDurationUtils.getSampleRate(audioFileBean.getFileLocalPath())),
                audioFileBean.getFileCloudUrl(),
                audioFileBean.getFileSource()
        )
                .compose(RxResponseUtils.unwrapResponse())
                .map(voiceCloudAddBean -> markCloudUploadSuccess(audioFileBean, voiceCloudAddBean))
                .flatMap(this::fetchVoiceShareUrl)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onNext(GetVoiceShareUrlBean getVoiceShareUrlBean) {
                        // The success path closes the wheel dialog that the upload flow opened at
                        // 0.
                        mView.closeWheelProgressDialog();
                        mView.showQueueShare(audioFileBean.getTitle(), getVoiceShareUrlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs first, then the progress dialog is
                        // closed so it does not stay on screen after a failure.
                        super.onError(e);
                        mView.closeWheelProgressDialog();
                    }
                }));
    }

    /**
     * 记录上传成功并返回云端音频id
     */
    public static String markCloudUploadSuccess(AudioFileBean audioFileBean, VoiceCloudAddBean voiceCloudAddBean) throws Exception {
        // Stores the server voice id and cloud URL on the bean and in its database row (found by
        // audio id), sets upload status 1 and asks lists to refresh without reloading folders. It
        // returns the voice id for the share-URL step. Because it runs inside map, any exception
        // becomes onError.
        audioFileBean.setServerFileId(voiceCloudAddBean.getVoice_id());
        DBAudioFileUtils.updataUploadSussess(audioFileBean.getAudioId(), voiceCloudAddBean.getVoice_id(), audioFileBean.getFileCloudUrl());
        audioFileBean.setUploadCloudStatus(1);
        String voiceId = voiceCloudAddBean.getVoice_id();
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        return voiceId;
    }

    private ObservableSource<GetVoiceShareUrlBean> fetchVoiceShareUrl(String voiceId) throws Exception {
        // Unwraps the share-URL response so the next stage receives the bean itself.
        return mDataManager.getVoiceShareUrl(voiceId).compose(RxResponseUtils.unwrapResponse());
    }

    /**
     * 用户云录音机音频上传
     *
     * @param audioFileBean
     */
    public void uploadToVoiceCloud(AudioFileBean audioFileBean) {
        // Sends the same registration request as addCloudVoiceAndShare but skips the share link.
        // On success it closes both dialogs, writes the voice id and URL to the bean and database,
        // posts both refresh events and shows a success toast.
        String audioFormat = AudioDurationUtils.getMetadataString(audioFileBean.getFileLocalPath());
        addSubscribe(mDataManager.voiceCloudAdd(
                "1",
                audioFileBean.getFolderName(),
                audioFileBean.getTitle(),
                String.valueOf(audioFileBean.getFileSize()),
                String.valueOf(audioFileBean.getDuration()),
                audioFormat,
                String.valueOf(AudioDurationUtils.getSampleRate(audioFileBean.getFileLocalPath())),
                audioFileBean.getFileCloudUrl(),
                audioFileBean.getFileSource()
        )
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.closeWheelProgressDialog();
                    }

                    @Override
                    public void onNext(VoiceCloudAddBean voiceCloudAddBean) {
                        mView.closeWheelProgressDialog();
                        mView.dismissLoadingDialog();
                        audioFileBean.setServerFileId(voiceCloudAddBean.getVoice_id());
                        DBAudioFileUtils.updataUploadSussess(audioFileBean.getAudioId(), voiceCloudAddBean.getVoice_id(),audioFileBean.getFileCloudUrl());
                        audioFileBean.setUploadCloudStatus(1);
                        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                        RxBus.getInstance().post(new UpdateAudioFileEvent());
                        mView.showToast( "上传成功");
                    }
                }));
    }





    /**
     * With storage permission already granted, the export anchor is shown at once. Otherwise the
     * permission flow runs and shows the anchor only if permission is granted.
     */
    public void onExportClick(View anchor) {
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showQueueAnchor(anchor, true);
            return;
        }

        showStoragePermissionDialog(anchor);
    }

    /**
     * Each RxBus handler from here on forwards one field of its event to the view. They are wired
     * in subscribeEvents and run on the main thread.
     */
    private void onPlayerKilledEvent(PlayerServiceAccidentKillEvent event) throws Exception {
        mView.showQueueSaved();
    }
    private void onBottomPlaybarEvent(BottomPlaybarEvent event) throws Exception {
        mView.showQueueProgress(event.getType());
    }
    private void onAudioListUpdateEvent(UpdataAudioFileListEvent event) throws Exception {
        mView.showQueuePlaying(event.isRefreshFolder());
    }
    private void onFolderSwitchEvent(FolderSwitchEvent event) throws Exception {
        mView.showQueueTitle(event.getFolderId(), event.getFolderName());
    }



    /**
     * 删除文件弹框
     *
     * @param context
     * @param folderBean
     */
    public void showDeleteFolderDialog(Context context, AudioFileBean folderBean) {

        if (deleteFolderDialog == null) {
            deleteFolderDialog = new ConfirmDialog2(context, "确认删除文件夹？", null, "删除");
            deleteFolderDialog.setRightButtonColorScheme(1);
        }
        // The listener is replaced on every call, so the delete button acts on the folderBean of
        // the most recent call.
        deleteFolderDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                deleteFolderDialog.dismiss();
            }

            @Override
            public void ondis() {

            }

            @Override
            public void rightBtn() {
                deleteFolderDialog.dismiss();
                // After the database delete, the posted event type depends on the deleted folder:
                // 3 when it is both the current and the save folder, 1 when it is only the current
                // folder, 2 when it is only the save folder, and 0 otherwise.
                DBFolderUtils.deleteFolderByFolderId(folderBean.getFolderId());
                if (AppPrefs.getCurFolderId() == folderBean.getFolderId() && AppPrefs.getSaveFolderId() == folderBean.getFolderId()) {
                    RxBus.getInstance().post(new FolderUpdateEvent(3));
                } else if (AppPrefs.getCurFolderId() == folderBean.getFolderId()) {
                    RxBus.getInstance().post(new FolderUpdateEvent(1));
                } else if (AppPrefs.getSaveFolderId() == folderBean.getFolderId()) {
                    RxBus.getInstance().post(new FolderUpdateEvent(2));
                } else {
                    RxBus.getInstance().post(new FolderUpdateEvent(0));
                }
            }
        });
        deleteFolderDialog.show();
    }

    /**
     * 重命名
     *
     * @param activity
     * @param audioFileBeans
     * @param folderBean
     */
    public void showRenameFolderDialog(BaseActivity activity, List<AudioFileBean> audioFileBeans, AudioFileBean folderBean) {
        // Built once with its title from resources. The hint and text below are reset on every
        // call.
        if (renameFolderDialog == null) {
            renameFolderDialog = new InputDialog(activity, activity.getResources().getString(R.string.dialog_title_rename), null, null);
        }
        XEditText editText = renameFolderDialog.getInputEdit();
        editText.setHint(activity.getString(R.string.edit_hit_def));

        // The field starts with the folder's present name, so an unchanged confirm passes the
        // duplicate scan, which skips the folder itself by id.
        editText.setText(folderBean.getFolderName());
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {    //利用s.toString().contains(",")是否包含","
                // Whenever the text contains a comma, its last character is dropped and setText
                // fires this watcher again. For example, "a,b" becomes "a," and then "a", so
                // trimming stops only when no comma remains. The cursor then moves to the end.
                if (s.toString().contains(",")) {
                    editText.setText(s.toString().substring(0, s.length() - 1));    //设置EditView内容
                    editText.setSelection(editText.getText().length());    //设置EditView光标
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        renameFolderDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                renameFolderDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // The name is trimmed, then checked in order for empty, longer than 30 characters,
                // and duplicate. Each failure shows a toast and leaves the dialog open.
                String folderName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(folderName)) {
                    activity.showToast(activity.getString(R.string.toast_edit_empty));
                    return;
                }
                if (folderName.length() > 30) {
                    activity.showToast("最大长度不超过30个字符");
                    return;
                }
                // Entries with a null folder id, or the folder being renamed, are skipped. Names
                // are compared with exact, case-sensitive equals, so renaming to "Work" while
                // another folder is "Work" is rejected.
                for (int i = 0; i < audioFileBeans.size(); i++) {
                    if (audioFileBeans.get(i).getFolderId()!=null&&folderBean.getFolderId()!=null
                            &&audioFileBeans.get(i).getFolderId() != folderBean.getFolderId() && audioFileBeans.get(i).getFolderName().equals(folderName)) {
                        activity.showToast(activity.getString(R.string.toast_filename_repetition));
                        return;
                    }
                }
                // The dialog closes only after every check passes. Then the database name is
                // changed.
                renameFolderDialog.dismiss();
                DBFolderUtils.updataFolderNameByFolderId(folderName, folderBean.getFolderId());
                // The cached folder names in UserStore are updated for whichever roles the folder
                // holds. The posted event type is 6 for both roles, 4 for current only, 5 for save
                // only, and 0 for neither.
                if (AppPrefs.getCurFolderId() == folderBean.getFolderId() && AppPrefs.getSaveFolderId() == folderBean.getFolderId()) {
                    UserStore.putString("save_folder_name", folderName);
                    UserStore.putString("cur_folder_name", folderName);
                    RxBus.getInstance().post(new FolderUpdateEvent(6));
                } else if (AppPrefs.getCurFolderId() == folderBean.getFolderId()) {
                    UserStore.putString("cur_folder_name", folderName);
                    RxBus.getInstance().post(new FolderUpdateEvent(4));
                } else if (AppPrefs.getSaveFolderId() == folderBean.getFolderId()) {
                    UserStore.putString("save_folder_name", folderName);
                    RxBus.getInstance().post(new FolderUpdateEvent(5));
                } else {
                    RxBus.getInstance().post(new FolderUpdateEvent(0));
                }
                activity.showToast(activity.getString(R.string.toast_updata));
            }

        });
        renameFolderDialog.show();
    }


    public final void showStoragePermissionDialog(View anchor) {
        // The flag defaults to FALSE, so the first attempt always shows the explanation dialog.
        boolean isRefuse = (boolean) ConfigManager.getPref(IS_REFUSE_WRITE_PERMISSION, Boolean.FALSE);
        // Only when permission is missing and an earlier request was refused does the user go to
        // the settings hint instead of a new system prompt.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isRefuse) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }

        // The explanation dialog is built once from PermissionDefinitions' storage list. Its
        // confirm listener is reset on each call to capture the current anchor.
        if (storagePermissionDialog == null) {
            storagePermissionDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }

        storagePermissionDialog.setOnDialogClickListener(() -> requestPermissionCallback(anchor));
        storagePermissionDialog.show();
    }

    private void requestPermissionCallback(View anchor) {
        requestStoragePermission(anchor);
    }

    /**
     * requestEach emits a Permission result for the write permission. The observer gets null
     * instead of the view.
     */
    public final void requestStoragePermission(View anchor) {
        addSubscribe(rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // The explanation dialog is dismissed whatever the user chose in the
                        // system prompt.
                        if (storagePermissionDialog != null) {
                            storagePermissionDialog.dismiss();
                        }
                        // There are three outcomes: granted shows the export anchor; denied while
                        // a rationale may still be shown only records the refusal; any other
                        // denial also opens the settings hint. Both denials set the flag that
                        // showStoragePermissionDialog checks.
                        if (permission.granted) {
                            mView.showQueueAnchor(anchor, true);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref(IS_REFUSE_WRITE_PERMISSION, Boolean.TRUE);
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref(IS_REFUSE_WRITE_PERMISSION, Boolean.TRUE);
                        }
                    }
                }));
    }


    /**
     * Called from attachView. Every handler is observed on the main-thread scheduler and
     * registered through addSubscribe so it is disposed along with the presenter.
     */
    public void subscribeEvents() {
        addSubscribe(RxBus.getInstance().toObservable(PlayerServiceAccidentKillEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerKilledEvent));
        addSubscribe(RxBus.getInstance().toObservable(BottomPlaybarEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBottomPlaybarEvent));
        addSubscribe(RxBus.getInstance().toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioListUpdateEvent));
        addSubscribe(RxBus.getInstance().toObservable(FolderSwitchEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFolderSwitchEvent));
        addSubscribe(RxBus.getInstance().toObservable(FolderUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFolderUpdateEvent));

        addSubscribe(RxBus.getInstance().toObservable(CurPlayPosEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayPosEvent));
        addSubscribe(RxBus.getInstance().toObservable(StateFlags.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayProgressEvent));
        addSubscribe(RxBus.getInstance().toObservable(PlayQueueAudioHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioPlayEvent));
        addSubscribe(RxBus.getInstance().toObservable(LongValueHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayListEvent));
        addSubscribe(RxBus.getInstance().toObservable(FIleEditEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFileEditEvent));
    }

    private void onFileEditEvent(FIleEditEvent event) throws Exception {
        mView.showQueueLoading(event.isEdit());
    }

    private void onFolderUpdateEvent(FolderUpdateEvent event) throws Exception {
        mView.showQueueIndex(event.getType());
    }

    private void onPlayProgressEvent(StateFlags event) throws Exception {
        // The flags are passed to the view in the order B, then A.
        mView.showQueueFlags(event.getFlagB(), event.getFlagA());
    }

    /**
     * 当前播放的进度
     *
     * @param event
     * @throws Exception
     */
    private void onPlayPosEvent(CurPlayPosEvent event) throws Exception {
        mView.showQueueCount(event.getPos());
    }

    private void onAudioPlayEvent(PlayQueueAudioHolder event) throws Exception {
        mView.showPlayingItem(event.getAudio());
    }

    private void onPlayListEvent(LongValueHolder event) throws Exception {
        mView.showQueueId(event.getValue());
    }

    /**
     * The left button only dismisses. The right button dismisses and starts the system permission
     * request for the given anchor.
     */
    public void showPermissionHintDialog(View anchor) {
        if (permissionHintDialog == null) {
            permissionHintDialog = new ConfirmDialog2(mView.getViewContext(), mView.getViewContext().getString(R.string.permission_write_and_read), "取消", "好的");
        }
        permissionHintDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                permissionHintDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                permissionHintDialog.dismiss();
                requestStoragePermission(anchor); //continue request
            }

            @Override
            public void ondis() {

            }
        });
        permissionHintDialog.show();
    }

    /**
     * Shows the wheel dialog at 0, fetches STS credentials, then starts the upload through the
     * two-argument overload. A failed fetch closes the dialog.
     */
    public void uploadWithStsFromCloud(AudioFileBean audioFileBean) {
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
                        uploadWithStsFromCloud(getStsAccountBean,audioFileBean);
                    }
                }));
    }

    /**
     * Fetches the share URL for a voice already in the cloud and shows the share sheet under the
     * given title. The loading dialog closes on both success and error.
     */
    @Override
    public void getVoiceShareUrl(String voiceCloudId, String title) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getVoiceShareUrl(voiceCloudId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onNext(GetVoiceShareUrlBean getVoiceShareUrlBean) {
                        mView.dismissLoadingDialog();
                        mView.showQueueShare(title, getVoiceShareUrlBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }


    /**
     * Before the request, voice_text is normalised. If Gson can parse it as JSON, it is
     * re-serialised pretty-printed.
     */
    public void requestWebpageUrl(int type, String voice_text_order_id, String voice_cloud_id, String voice_url, String voice_text, String is_private, String subject) {
        mView.showLoadingDialog();

        String value = null;
        try {
            JsonParser parser = new JsonParser();
            JsonElement elem = parser.parse(voice_text);
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            value = gson.toJson(elem);
        } catch (Exception e) {
            // When parsing throws, the text is sent as plain text with every "<br><br>" and "\n\n"
            // removed.
            value = voice_text.replaceAll("<br><br>", "");
            value = value.replaceAll("\n\n", "");
        }
        voice_text = value;


        // The sixth argument is always an empty string. The returned share bean goes to
        // showShareUrl.
        addSubscribe(mDataManager.getWebpageUrl(type, voice_text_order_id, voice_cloud_id, voice_url, voice_text, "", is_private, subject)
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
     * This request has no unwrapResponse step, so success only closes the loading dialog. An error
     * also calls showVoiceTextOrderDetail with null.
     */
    public void editVoiceTextOrderName(String voiceTextOrderId, String joinedLabelName) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceTextOrderEditName(voiceTextOrderId, joinedLabelName)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        mView.showVoiceTextOrderDetail(null);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * The data manager receives the cloud id first and the order id second, the reverse of this
     * method's parameter order. A failure shows the detail view with null.
     */
    public void voiceTextOrderDetail(String voiceTextOrderId, String voiceCloudId) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceTextOrderDetail(voiceCloudId, voiceTextOrderId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        mView.showVoiceTextOrderDetail(null);
                    }


                    @Override
                    public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
                        mView.dismissLoadingDialog();
                        mView.showVoiceTextOrderDetail(voiceTextOrderDetailBean);
                    }
                }));
    }

    /**
     * Reads the duration of a finished recording and completes its database row. It runs from
     * restoreTmpRecordFile on the emitter's thread.
     */
    public final void saveRecordedFile(String recordFile) {
        String recordName = StringUtils.getFileName(recordFile);


        MediaPlayer audio2Player = new MediaPlayer();
        // If setDataSource or prepare throws IOException, it is swallowed: no row is updated and
        // no refresh event is posted.
        try {
            audio2Player.reset();
            audio2Player.setDataSource(recordFile);
            audio2Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            audio2Player.prepare();
            // getDuration is in milliseconds, and integer division truncates to whole seconds. For
            // example, 61500 ms is stored as 61.
            int audioTimes = audio2Player.getDuration() / 1000;
            // Uses the same tmp_record_id preference that restoreTmpRecordFile checks. Its default
            // is -1000.
            long recordId = (long) SharedPrefsWriter.get("tmp_record_id", -1000L);
            long fileSize = com.blankj.utilcode.util.FileUtils.getFileLength(recordFile);
            // The row found by the temporary record id gets its duration, name, size and path.
            // Then lists refresh without reloading folders.
            DBAudioFileUtils.complementFileInfoByRecordId(recordId, audioTimes, recordName, fileSize, recordFile);
            RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        } catch (IOException e) {
        }
    }

    /**
     * 恢复上次未完成的临时录音
     */
    @Override
    public void onPlayQueueLoad() {
        // Runs the restore off the caller and passes its single result and any error to no-op
        // consumers.
        addSubscribe(Observable.create(emitter -> restoreTmpRecordFile(emitter))
                .compose(RxResponseUtils.ioMainTransformer())
                .subscribe(o -> ignoreResult(o), throwable -> ignoreError(throwable)));
    }

    /**
     * Restores a recording whose temporary state is still in preferences. The format chooses
     * between saving an MP3 directly and rebuilding a WAV from PCM segments.
     */
    private void restoreTmpRecordFile(ObservableEmitter emitter) throws Exception {
        String recordFormat = SharedPrefsWriter.get("tmp_record_format", "");
        long recordId = SharedPrefsWriter.get("tmp_record_id", -1000L);
        Integer defaultChannels = 1;
        // Restore runs only for a positive record id and a non-empty format, so the -1000 default
        // or a cleared store skips it.
        if (recordId > 0L && !TextUtils.isEmpty(recordFormat)) {
            if (recordFormat.equals(".mp3")) {
                // An MP3 is saved from its stored path as it is. Then the preference store is
                // cleared so the next load does not restore it again.
                saveRecordedFile(SharedPrefsWriter.get("tmp_record_path", ""));
                SharedPrefsWriter.clear();
            } else if (recordFormat.equals(".wav")) {
                List<String> pcmList = listPcmFiles(AppStoragePaths.getPcmTmpDir());
                if (pcmList != null && pcmList.size() > 0) {
                    // Segments are merged in the string order of their paths, so their file names
                    // must sort in recording order.
                    Collections.sort(pcmList);
                    // 合并分段的pcm后转为wav
                    String pcmPath = AppStoragePaths.getPcmTmpDir() + "." + System.currentTimeMillis() + ".pcm";
                    String wavPath = AppStoragePaths.getRecordDir() + AppUtils2.generateUniqueId() + ".wav";
                    if (FileUtils.mergeFiles(new File(pcmPath), pcmList)) {
                        // Without stored values, FFmpeg converts the raw PCM at 16000 Hz with 1
                        // channel. Only a success return code saves the WAV.
                        if (FFmpeg.execute(FFmpegCommands.fromRawPcm(pcmPath, wavPath,
                                SharedPrefsWriter.get("tmp_record_samplerate", 16000),
                                SharedPrefsWriter.get("tmp_record_channels", defaultChannels))) == Config.RETURN_CODE_SUCCESS) {
                            saveRecordedFile(wavPath);
                            // Clearing the whole PCM directory also removes the merged file.
                            // Clearing preferences then ends future restores.
                            com.blankj.utilcode.util.FileUtils.deleteAllInDir(AppStoragePaths.getPcmTmpDir());
                            SharedPrefsWriter.clear();
                        } else {
                            // On failure only the merged file is deleted. The segments and
                            // preferences stay, so the next load tries again. If the merge itself
                            // fails, nothing is deleted.
                            FileUtils.delete(pcmPath);
                        }
                    }
                }
            }
        }
        // The emitted value carries no meaning; onPlayQueueLoad ignores both the result and any
        // error.
        emitter.onNext(defaultChannels);
        emitter.onComplete();
    }


    /**
     * Returns null when listFiles gives null or an empty array, and an empty list when the
     * directory holds files but none end in ".pcm". Subdirectories are skipped.
     */
    public List<String> listPcmFiles(String rootDir) {
        File rootFile = new File(rootDir);
        File[] fileList = rootFile.listFiles();
        if (fileList != null && fileList.length > 0) {
            List<String> pcmList = new ArrayList<>();
            for (int i = 0; i < fileList.length; i++) {
                File file = fileList[i];
                if (!file.isFile()) {
                    continue;
                }
                String filePath = file.getPath();
                // The match is case-sensitive on the last four characters of the path, so "a.PCM"
                // is not listed.
                if (file.getPath().substring(filePath.length() - 4).equals(".pcm")) {
                    pcmList.add(file.getPath());
                }
            }
            return pcmList;
        }
        return null;
    }

    @Override
    public void attachView(PlayQueueContract.View2 view) {
        // super.attachView runs first so mView is set before any bus event reaches a handler.
        super.attachView(view);
        subscribeEvents();
    }

    @Override
    public void onQueueAdded(AudioFileBean audioBean) {
        // Same flow as the one-argument uploadWithStsFromCloud, except the upload finishes through
        // uploadWithSts and its package-name branch.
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
                        uploadWithSts(getStsAccountBean,audioBean);
                    }
                }));


    }

    @Override
    public void onQueueItemChanged(int type, AudioFileBean audioBean) {
        mView.showLoadingDialog();
        // The exported file is prepared in the background. The emitted Integer or String is
        // handled by onRecordSaveResult and errors by onRecordSaveError.
        addSubscribe(Observable.create(e -> prepareExportFile(audioBean, type, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onRecordSaveResult, this::onRecordSaveError));
    }

    /**
     * 复制音频到导出目录，type为0时只返回结果码，否则返回导出路径
     */
    public static void prepareExportFile(AudioFileBean audioBean, int type, ObservableEmitter emitter) throws Exception {
        // The folder directory is created before the source check, so a missing source still
        // leaves an empty export folder.
        String folderPath = AppPaths.AUDIO_EXPORT_DIR + audioBean.getFolderName() + "/";
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(folderPath);
        if (!FileUtils.isFileExist(audioBean.getFileLocalPath())) {
            emitter.onNext(-888008);
            emitter.onComplete();
            return;
        }
        // The suffix is the last four characters of the local path. For example, ".../rec.mp3"
        // gives ".mp3", and the copy becomes "<export>/<folder>/<title>.mp3".
        String suffix = audioBean.getFileLocalPath().substring(audioBean.getFileLocalPath().length() - 4);
        String exportPath = folderPath + audioBean.getTitle() + suffix;
        // A missing source and a failed copy each emit their own negative code, which
        // onRecordSaveResult hands to ErrorCodeHandler.
        if (!com.blankj.utilcode.util.FileUtils.copy(audioBean.getFileLocalPath(), exportPath)) {
            emitter.onNext(-888005);
            emitter.onComplete();
            return;
        }
        if (type == 0) {
            emitter.onNext(1);
        } else {
            emitter.onNext(exportPath);
        }
        emitter.onComplete();
    }

    /**
     * Both success forms use up one export quota: code 1 shows the message with null, and a path
     * shows it with that path. Any other Integer goes to ErrorCodeHandler without using quota.
     */
    private void onRecordSaveResult(Object result) throws Exception {
        mView.dismissLoadingDialog();
        if (result instanceof Integer) {
            Integer code = (Integer) result;
            if (code.intValue() == 1) {
                AppPrefs.consumeExportQuota();
                mView.showQueueMessage(null);
            } else {
                ErrorCodeHandler.handle(code);
            }
        } else if (result instanceof String) {
            AppPrefs.consumeExportQuota();
            mView.showQueueMessage((String) result);
        }
    }

    private void onRecordSaveError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    @Override
    public void onQueueReplaced(List<AudioFileBean> audioFileBeanList) {
        mView.showLoadingDialog();
        // Copies all given files in the background. On success the loading dialog closes and the
        // queue is hidden, and "执行失败" is the base observer's failure text.
        addSubscribe(Observable.<Boolean>create(e -> copyAudioFilesToExportDir(audioFileBeanList, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(mView, "执行失败") {
                    @Override
                    public void onNext(Boolean result) {
                        mView.dismissLoadingDialog();
                        mView.hideQueue();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Each item is copied the same way as in prepareExportFile. Missing sources are skipped and
     * copy results are ignored, so TRUE is emitted unless something throws.
     */
    public static void copyAudioFilesToExportDir(List audioFileBeanList, ObservableEmitter emitter) throws Exception {
        for (int i = 0; i < audioFileBeanList.size(); i++) {
            AudioFileBean audioFileBean = (AudioFileBean) audioFileBeanList.get(i);
            String folderPath = AppPaths.AUDIO_EXPORT_DIR + audioFileBean.getFolderName() + "/";
            com.blankj.utilcode.util.FileUtils.createOrExistsDir(folderPath);
            if (FileUtils.isFileExist(audioFileBean.getFileLocalPath())) {
                String suffix = audioFileBean.getFileLocalPath().substring(audioFileBean.getFileLocalPath().length() - 4);
                com.blankj.utilcode.util.FileUtils.copy(audioFileBean.getFileLocalPath(), folderPath + audioFileBean.getTitle() + suffix);
            }
        }
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }

    @Override
    public void onItemRemoved(AudioFileBean audioBean) {
        // Adds an upload-queue row with status -1 and progress 0 of 1 for this file, then
        // schedules an UploadFileJob with that row's id and 1 as its first argument.
        UploadQueneBean uploadQueneBean = new UploadQueneBean();
        uploadQueneBean.setRecordId(audioBean.getAudioId());
        uploadQueneBean.setCreateTime(System.currentTimeMillis());
        uploadQueneBean.setTitle(audioBean.getTitle());
        uploadQueneBean.setFileSize(audioBean.getFileSize());
        uploadQueneBean.setCurProgress(0L);
        uploadQueneBean.setTotalProgress(1L);
        uploadQueneBean.setStatus(-1);
        uploadQueneBean.setUserId(AppPrefs.getUserId());
        long queneId = DBUploadQueneUtil.insert(uploadQueneBean);
        AppContext.getJobManager().addJobInBackground(new UploadFileJob(1, queneId, audioBean));

        mView.showToast(AppContext.getInstance().getResources().getString(R.string.toast_add_translist_up));

    }

    @Override
    public void onQueueAppended(List<AudioFileBean> queueAudioFileBeanList) {
        // Each file gets its own queue row and job in list order. The first job argument is the
        // position plus one: 1, 2, 3 and so on.
        for (int i = 0; i < queueAudioFileBeanList.size(); i++) {
            AudioFileBean audioFileBean = queueAudioFileBeanList.get(i);

            UploadQueneBean uploadQueneBean = new UploadQueneBean();
            uploadQueneBean.setRecordId(audioFileBean.getAudioId());
            uploadQueneBean.setCreateTime(System.currentTimeMillis());
            uploadQueneBean.setTitle(audioFileBean.getTitle());
            uploadQueneBean.setFileSize(audioFileBean.getFileSize());
            uploadQueneBean.setCurProgress(0L);
            uploadQueneBean.setTotalProgress(1L);
            uploadQueneBean.setStatus(-1);
            uploadQueneBean.setUserId(AppPrefs.getUserId());
            long queneId = DBUploadQueneUtil.insert(uploadQueneBean);
            AppContext.getJobManager().addJobInBackground(new UploadFileJob(i+1, queneId, audioFileBean));
        }
        mView.showToast("已加入传输列表");
    }

    @Override
    public void onQueueInserted(List<AudioFileBean> audioFileBeanList) {
        // The precondition checks run with a loading dialog the user cannot cancel. It is closed
        // on both outcomes.
        mView.showLoadingDialogOfNoCancelable();
        addSubscribe(Observable.<CommomEmitterBean>create(e -> checkUploadPrecondition(audioFileBeanList, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<CommomEmitterBean>(mView, "执行失败") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialogOfNoCancelable();
                    }

                    @Override
                    public void onNext(CommomEmitterBean commomEmitterBean) {
                        mView.dismissLoadingDialogOfNoCancelable();

                        // Status 1 passes the list to showQueueItems. Status -1 shows its message
                        // as a toast, and status -2 goes to showQueueError. Other statuses only
                        // close the dialog.
                        if (commomEmitterBean.getStatus() == 1) {
                            mView.showQueueItems(audioFileBeanList);
                        } else if (commomEmitterBean.getStatus() == -1) {
                            mView.showToast(commomEmitterBean.getMsg());
                        } else if (commomEmitterBean.getStatus() == -2) {
                            mView.showQueueError(commomEmitterBean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 上传前检查：重复提交、文件丢失、云端空间
     */
    public static void checkUploadPrecondition(List audioFileBeanList, ObservableEmitter emitter) throws Exception {
        // Checks run in a fixed order, and each failure emits one result and stops. The order is:
        // already in the upload queue, local file missing, nothing left to upload, not enough
        // cloud space. Only when all pass is status 1 emitted.
        int i = 0;
        for (int j = 0; j < audioFileBeanList.size(); j++) {
            // The first file already in the upload queue stops the whole batch, and the message
            // names that file.
            if (DBUploadQueneUtil.checkRepetitionSubmit(((AudioFileBean) audioFileBeanList.get(j)).getAudioId())) {
                emitter.onNext(new CommomEmitterBean(((AudioFileBean) audioFileBeanList.get(j)).getTitle()
                        + " 音频已在传输列表中，无需重复提交", -1, null));
                emitter.onComplete();
                return;
            }
        }
        // i is still 0 here, so the missing-file scan starts at the first item.
        for (; i < audioFileBeanList.size(); i++) {
            if (!FileUtils.isFileExist(((AudioFileBean) audioFileBeanList.get(i)).getFileLocalPath())) {
                emitter.onNext(new CommomEmitterBean(((AudioFileBean) audioFileBeanList.get(i)).getTitle()
                        + " 的音频丢失", -1, null));
                emitter.onComplete();
                return;
            }
        }
        // Uses the size AppPrefs reports as not yet uploaded for the list. Zero or less means
        // every chosen file is already in the cloud.
        long uploadSize = AppPrefs.getUnuploadedFileSize(audioFileBeanList);
        if (uploadSize <= 0L) {
            emitter.onNext(new CommomEmitterBean("选中音频都已上传，无需重复提交", -1, null));
            emitter.onComplete();
            return;
        }
        // Paid users who lack space get a plain toast, status -1. For example, 50 MB to upload
        // with 40 MB left is rejected.
        if (AppPrefs.isVip() && uploadSize > AppPrefs.getSurplusMemory()) {
            emitter.onNext(new CommomEmitterBean("云端存储空间不足", -1, null));
            emitter.onComplete();
            return;
        }
        // The same shortfall for a non-paid user returns status -2 with the resource text, which
        // the view shows through showQueueError.
        if (!AppPrefs.isVip() && uploadSize > AppPrefs.getSurplusMemory()) {
            emitter.onNext(new CommomEmitterBean(AppContext.getInstance().getResources().getString(R.string.dialog_content_vip_hit2), -2, null));
            emitter.onComplete();
            return;
        }
        emitter.onNext(new CommomEmitterBean("成功", 1, null));
        emitter.onComplete();
    }

    /**
     * No-op consumers that let onPlayQueueLoad subscribe while discarding its result and any
     * error.
     */
    public static void ignoreResult(Object object) throws Exception {

    }

    public static void ignoreError(Throwable throwable) throws Exception {

    }
}
