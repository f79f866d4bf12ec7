/*
 * Presenter behind an audio file list screen: it loads file records from the local database,
 * imports files into app storage, copies a file into a picture folder for the media scanner,
 * guards sharing behind a storage permission, and uploads recordings to cloud storage. The upload
 * path is a chain: uploadAudio fetches temporary STS credentials, uploadToOss pushes the file and
 * emits Double progress and then the object key, and addCloudFile registers that key with the
 * server, marks the database row as uploaded and fetches a share link. Bus events subscribed in
 * attachView feed folder, list, ad, upload and detail changes back to the view. State shared
 * across calls is the reused permissionDialog and the "is_refuse_write_permission" preference,
 * which requestWritePermission writes and showSharePermissionDialog reads. Every subscription is
 * registered through addSubscribe.
 */
package app.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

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

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FileProviderUtils;
import app.util.MediaUtils;
import app.util.PermissionCheck;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.UriUtils;

import app.events.AppPaths;
import app.events.ErrorCodeHandler;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.session.AppPrefs;

import com.tbruyelle.rxpermissions2.Permission;

import contract.filelist.FileListPresenterApi;
import contract.filelist.FileListViewApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

/**
 * Each network flow here opens a view dialog before subscribing and closes it in both onNext and
 * onError, so a failure never leaves the dialog on screen.
 */
public class AudioFilePresenter extends BasePresenter<FileListViewApi> implements FileListPresenterApi {

    /**
     * Built lazily in showSharePermissionDialog and then reused; requestWritePermission dismisses
     * it when each permission result arrives.
     */
    public PermissionApplyDialog permissionDialog;



    /**
     * 绑定
     *
     * @param baseView 绑定对象
     */
    @Override
    public void attachView(FileListViewApi baseView) {
        // The bus handlers registered next all call mView, so the base binding is done before
        // them.
        super.attachView(baseView);

        subscribeEvents();
    }



    /**
     * Registers an already uploaded file with the server, then fetches its share link. The folder
     * id is the fixed string "1", and the cloud URL and source come from the bean as uploadToOss
     * left it.
     */
    public void addCloudFile(final AudioFileBean bean) {
        String folderId = "1";
        String folderName = bean.getFolderName();
        String fileName = bean.getTitle();
        String fileSize = String.valueOf(bean.getFileSize());
        String duration = String.valueOf(bean.getDuration());
        // The metadata string and the sample rate of the local file are passed in the extension
        // and format slots of voiceCloudAdd, in that order.
        String fileExtension = AudioDurationUtils.getMetadataString(bean.getFileLocalPath());
        String fileFormat = String.valueOf(AudioDurationUtils.getSampleRate(bean.getFileLocalPath()));

        String fileCloudUrl = bean.getFileCloudUrl();
        int fileSource = bean.getFileSource();
        BaseObserver<GetVoiceShareUrlBean> subscribe = mDataManager.voiceCloudAdd(folderId, folderName, fileName, fileSize, duration,
                        fileExtension, fileFormat, fileCloudUrl, fileSource)
                .compose(RxResponseUtils.unwrapResponse())
                .map(voiceCloudAddBean -> {
                    // These side effects run inside map, so the row is marked uploaded (status 1)
                    // and the list refresh is posted even if the following share-URL request
                    // fails.
                    bean.setServerFileId(voiceCloudAddBean.getVoice_id());
                    DBAudioFileUtils.updataUploadSussess(bean.getAudioId(), voiceCloudAddBean.getVoice_id(), bean.getFileCloudUrl());
                    bean.setUploadCloudStatus(1);
                    String voice_id = voiceCloudAddBean.getVoice_id();
                    // With false, refreshFileList receives false, and onListRefresh also runs
                    // updateFolder(0), because this event type is subscribed twice.
                    RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                    return voice_id;
                })
                .flatMap(voiceID -> (ObservableSource<GetVoiceShareUrlBean>) mDataManager
                        .getVoiceShareUrl(voiceID)
                        .compose(RxResponseUtils.unwrapResponse()))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onNext(GetVoiceShareUrlBean bean1) {
                        // Closes the wheel dialog opened by uploadAudio. The title comes from the
                        // outer bean, because bean1 is the share response.
                        mView.closeWheelProgressDialog();

                        mView.showShareUrl(bean.getTitle(), bean1);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the wheel dialog is
                        // closed so the failed chain does not leave it open.
                        super.onError(e);
                        mView.closeWheelProgressDialog();
                    }
                });

        addSubscribe(subscribe);
    }



    /**
     * Sends the text with the other fields to getWebpageUrl. If voice_text parses as JSON it is
     * sent pretty-printed. Otherwise every "<br><br>" and "\n\n" pair is stripped, so "line
     * one\n\nline two" is sent as "line oneline two".
     */
    public void requestWebpageUrl(int type, String voice_title, String voice_cloud_id, String voiceAudioUrl,
                                  String voice_text, String duration, String taskCode) {
        mView.showLoadingDialog();

        new StringBuilder().append("type:").append(type);
        new StringBuilder().append("voice_cloud_id:").append(voice_cloud_id);
        new StringBuilder().append("voice_text:").append(voice_text);

        String newJson;
        try {
            JsonParser parser = new JsonParser();
            JsonElement je = parser.parse(voice_text);
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            newJson = gson.toJson(je);
        } catch (Exception e) {
            newJson = voice_text.replaceAll("<br><br>", "").replaceAll("\n\n", "");
        }

        BaseObserver<AudioShareUrlBean> subscribe = mDataManager.getWebpageUrl(type, voice_title, voice_cloud_id, voiceAudioUrl, newJson, "", duration, taskCode)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AudioShareUrlBean>(mView) {
                    @Override
                    public void onNext(AudioShareUrlBean bean) {
                        // The loading dialog is dismissed before the result reaches the view.
                        mView.dismissLoadingDialog();

                        mView.showWebpageUrl(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                });

        addSubscribe(subscribe);

    }

    /**
     * Copies a file into AppPaths.PIC_DIR, asks the media scanner to index the copy, and emits the
     * copy result once before completing. On Android 11 and later, a source under "Android/data"
     * is read through a content Uri stream and written under the same name. Any other source is
     * copied with file APIs.
     */
    private void copyToPicDir(File file, Context context, ObservableEmitter<Boolean> e) throws Exception {
        File picDir = new File(AppPaths.PIC_DIR);

        if (!picDir.exists()) {
            picDir.mkdirs();
            FileUtils.createOrExistsDir(picDir);
        }

        new StringBuilder().append("picDir.exists():").append(picDir.exists());

        // The target keeps the source's name, so the stream branch writes to this exact path even
        // when a file with that name is already there.
        File file2 = new File(picDir, file.getName());

        boolean copy;
        if (PermissionCheck.isAndroid11() && file.getPath().contains("Android/data")) {
            copy = FileIOUtils.writeFileFromIS(file2.getPath(), FileProviderUtils.openStream(context, UriUtils.getUriFromPath(context, file.getPath())));
        } else {
            if (file2.exists()) {
                // Avoids overwriting a same-named file by appending the current millis to the base
                // name, so "clip.mp3" becomes "clip<millis>.mp3" with the extension kept.
                file2 = new File(picDir, StringUtils.getFileNameNoExtension(file2.getName()) + System.currentTimeMillis() + "." + StringUtils.getFileExtension(file2.getName()));
            }
            copy = FileUtils.copy(file, file2);
        }

        new StringBuilder().append("copy:").append(copy);

        // The scan broadcast is sent whatever copy returned, and it uses file2, which is the
        // renamed target when a rename happened.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = com.blankj.utilcode.util.UriUtils.file2Uri(file2);
        intent.setData(uri);
        mView.getViewContext().sendBroadcast(intent);

        // saveToAlbum receives this single Boolean. An exception thrown above goes to its onError
        // instead.
        e.onNext(copy);
        e.onComplete();
    }

    /**
     * Runs importFile off the main thread and turns its Boolean into a toast. On success it also
     * posts a list refresh and calls onImportSuccess. Exceptions thrown during the import reach
     * onError, which only closes the dialog.
     */
    public void importTextFile(String fileName, String localPath) {

        Observable<Boolean> observable = Observable.create(e -> importFile(fileName, localPath, e));

        BaseObserver<Boolean> subscribe = observable
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.dismissLoadingDialogOfNoCancelable();
                        if (aBoolean) {
                            mView.showToast("已成功导入至文件库");
                            // true makes refreshFileList refresh folders as well, and the second
                            // handler of this event runs updateFolder(0).
                            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
                            mView.onImportSuccess();
                        } else {
                            mView.showToast("执行失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialogOfNoCancelable();
                    }
                });

        addSubscribe(subscribe);
    }

    /**
     * Static so it can back Observable.create. It copies the source into the audio directory,
     * inserts a database row that points at the copy, and emits TRUE. If the copy fails it emits
     * FALSE and writes no row.
     */
    public static void importFile(String title, String sourcePath, ObservableEmitter<Boolean> e) throws Exception {
        String extension = StringUtils.getFileExtension(sourcePath);
        // The stored name is an encoded unique id plus the source file's extension, so two imports
        // with the same title never target the same path.
        String targetPath = AppStoragePaths.getAudioDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + extension;
        if (!FileUtils.copy(sourcePath, targetPath)) {
            e.onNext(Boolean.FALSE);
            e.onComplete();
            return;
        }
        AudioFileBean bean = new AudioFileBean();
        // The size is measured on the copy but the duration is read from the source path. Status 0
        // is the value that addCloudFile and registerCloudFile replace with 1 after the server
        // registration succeeds.
        bean.setUserId(AppPrefs.getUserId());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(title);
        bean.setFileSize(FileUtils.getFileLength(targetPath));
        bean.setDuration(MediaUtils.getDuration(sourcePath));
        bean.setUploadCloudStatus(0);
        // The stored file name is the generated one, while the user-visible name lives in title.
        bean.setFileName(StringUtils.getFileName(targetPath));
        bean.setFileLocalPath(targetPath);
        DBAudioFileUtils.insertFile(bean);
        e.onNext(Boolean.TRUE);
        e.onComplete();
    }

    /**
     * With storage permission already held, the submit UI opens directly. Otherwise the
     * explanation dialog runs first, and its confirm leads to requestWritePermission.
     */
    public void share(View view) {
        if (PermissionDefinitions.hasStoragePermission())
            mView.showSubmit(view);
        else
            showSharePermissionDialog(view);
    }

    /**
     * Every handler is observed on the main thread because each one touches the view.
     * UpdataAudioFileListEvent is subscribed twice, so one post runs both onListRefresh and
     * onListRefreshFolder.
     */
    public final void subscribeEvents() {
        addSubscribe(RxBus.getInstance().toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onListRefresh));
        addSubscribe(RxBus.getInstance().toObservable(ToolFragmentAdDislikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAdDislike));
        addSubscribe(RxBus.getInstance().toObservable(FolderUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFolderUpdate));
        addSubscribe(RxBus.getInstance().toObservable(FolderSwitchEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFolderSwitch));
        addSubscribe(RxBus.getInstance().toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onListRefreshFolder));
        addSubscribe(RxBus.getInstance().toObservable(UploadAudioEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadAudio));
        addSubscribe(RxBus.getInstance().toObservable(RealTimeDetailEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRealTimeDetail));

    }

    /**
     * Ignores the event's payload and always asks for folder type 0.
     */
    private void onListRefresh(UpdataAudioFileListEvent updataAudioFileListEvent) throws Exception {
        mView.updateFolder(0);
    }

    private void onAdDislike(ToolFragmentAdDislikeEvent toolFragmentAdDislikeEvent) throws Exception {
        mView.removeAd();
    }

    /**
     * Forwards the event's own type, unlike onListRefresh.
     */
    private void onFolderUpdate(FolderUpdateEvent folderUpdateEvent) throws Exception {
        mView.updateFolder(folderUpdateEvent.getType());
    }

    private void onFolderSwitch(FolderSwitchEvent folderSwitchEvent) throws Exception {
        mView.switchFolder(folderSwitchEvent.getFolderId(), folderSwitchEvent.getFolderName());
    }

    private void onListRefreshFolder(UpdataAudioFileListEvent updataAudioFileListEvent) throws Exception {
        mView.refreshFileList(updataAudioFileListEvent.isRefreshFolder());
    }

    /**
     * Lets any screen start the full upload chain by posting an UploadAudioEvent.
     */
    private void onUploadAudio(UploadAudioEvent uploadAudioEvent) throws Exception {
        uploadAudio(uploadAudioEvent.getAudioFileBean());
    }

    private void onRealTimeDetail(RealTimeDetailEvent realTimeDetailEvent) throws Exception {
        mView.showRealTimeDetail(realTimeDetailEvent
                        .getId(), realTimeDetailEvent.isShowMaxHit()
                , realTimeDetailEvent.isShowSubmit());
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE and acts on the result. A grant opens the submit UI. A
     * denial stores the refusal flag that showSharePermissionDialog checks later, and a denial
     * without a rationale, the never-ask-again case, also opens the settings prompt.
     */
    public void requestWritePermission(View view) {
        BaseObserver<Permission> subscribe = rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                                   @Override
                                   public void onError(Throwable e) {
                                       super.onError(e);
                                   }

                                   @Override
                                   public void onNext(Permission permissionResult) {

                                       // The explanation dialog is dismissed on every result,
                                       // whether granted or not.
                                       if (permissionDialog != null) {
                                           permissionDialog.dismiss();
                                       }

                                       Permission p = permissionResult;
                                       if (p.granted) {
                                           //权限申请通过
                                           mView.showSubmit(view);
                                       } else {
                                           //权限申请失败
                                           if (p.shouldShowRequestPermissionRationale) {
                                               // A plain denial sets the same flag as a permanent
                                               // one, so the next share attempt without read
                                               // permission goes straight to the settings prompt.
                                               ConfigManager.putPref("is_refuse_write_permission", true);
                                           } else {
                                               //用户拒绝权限并且勾选了never ask again
                                               AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                                               ConfigManager.putPref("is_refuse_write_permission", true);
                                           }
                                       }
                                   }
                               }
                );

        addSubscribe(subscribe);
    }

    /**
     * Emits the whole table as one list and completes. It is static so loadAudioFiles can use it
     * as a method reference.
     */
    public static void queryAllFiles(ObservableEmitter<List<AudioFileBean>> e) throws Exception {
        e.onNext(DBAudioFileUtils.queryAllAudioFile());
        e.onComplete();
    }

    /**
     * The loading dialog is shown and dismissed only when showLoadingDialog is true, and it is
     * dismissed on both the success and the error path.
     */
    @Override
    public void loadAudioFiles(boolean showLoadingDialog) {
        if (showLoadingDialog) mView.showLoadingDialog();

        Observable<List<AudioFileBean>> observable = Observable.create(AudioFilePresenter::queryAllFiles);

        BaseObserver<List<AudioFileBean>> subscribe = observable
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<AudioFileBean>>(null) {
                    @Override
                    public void onNext(List<AudioFileBean> itemList) {
                        if (showLoadingDialog) mView.dismissLoadingDialog();

                        mView.showAudioFiles(itemList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (showLoadingDialog) mView.dismissLoadingDialog();
                    }
                });

        addSubscribe(subscribe);
    }

    /**
     * Runs copyToPicDir on the observable with a custom progress message. The result, or a failure
     * toast on error, goes back to the view.
     */
    public void saveToAlbum(Context context, File speSavepath) {
        mView.showLoadingCustomMsgDialog("正在保存文件，请稍后...");

        Observable<Boolean> observable = Observable
                .create(e -> copyToPicDir(speSavepath, context, e));

        BaseObserver<Object> subscribe = observable
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {

                    @Override
                    public void onNext(Object o) {
                        mView.dismissLoadingCustomDialog();

                        // Only copyToPicDir emits on this observable, and it emits Boolean, so the
                        // cast matches the emitted type.
                        Boolean copy = (Boolean) o;
                        mView.showSaveFile(copy);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingCustomDialog();
                        mView.showToast("保存相册失败");
                    }
                });

        addSubscribe(subscribe);
    }

    /**
     * If read permission is missing and a write refusal was recorded before, the user is sent
     * straight to the settings prompt. Otherwise the explanation dialog is shown, and its confirm
     * starts the system request.
     */
    public void showSharePermissionDialog(final View v) {
        boolean isRefuseWritePermission = (Boolean) ConfigManager.getPref("is_refuse_write_permission", Boolean.FALSE);

        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):")
                .append(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));

        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isRefuseWritePermission) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }

        if (permissionDialog == null) {
            // Created once per presenter and reused on later calls.
            permissionDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }

        // The listener is set again on every call because the dialog is reused, and the lambda has
        // to capture the current view v.
        permissionDialog.setOnDialogClickListener(() -> onPermissionConfirmed(v));

        permissionDialog.show();
    }

    private void onPermissionConfirmed(View v) {
        requestWritePermission(v);
    }

    /**
     * 开始上传阿里云oss
     */
    public void uploadToOss(final GetStsAccountBean body, AudioFileBean bean) {
        // This observable emits mixed types: Double fractions from the progress callback, then the
        // object key as a String once the upload returns. The subscriber below branches on the
        // type. An exception from the SDK thrown inside create is routed to the error consumer.
        Observable<Object> observable = Observable
                .create(e -> {
                    String filePath = bean.getFileLocalPath();
                    String fileName = StringUtils.getFileName(filePath);

                    // The object key is the credential response's file_dir followed by the local
                    // file name, and this string is what becomes fileCloudUrl.
                    String folder = body.getFile_dir() + fileName;
                    String accessKeyId = body.getAccesskey();
                    String accessKeySecret = body.getAccesskeysecret();
                    String endpoint = body.getEndpoint();
                    String stsToken = body.getSecuritytoken();
                    String bucketName = body.getBucketname();

                    // The credentials are the temporary ones that uploadAudio fetched, and a new
                    // client is built for each upload.
                    OSSCredentialProvider credentialProvider = Oss.getOSSCredentialProvider(accessKeyId, accessKeySecret, stsToken);

                    ClientConfiguration conf = Oss.getClientConfiguration();

                    OSSClient oss = new OSSClient(AppContext.getInstance().getApplicationContext(), endpoint, credentialProvider, conf);
                    PutObjectRequest put = new PutObjectRequest(bucketName, folder, filePath);
                    put.setProgressCallback((request, currentSize, totalSize) -> {

                        new StringBuilder().append("上传进度: currentSize:").append(currentSize).append("------totalSize:")
                                .append(totalSize);
                        // Dividing as a double keeps the fraction. Long division would give 0
                        // until the end, while 512 of 2048 bytes gives 0.25 here.
                        e.onNext(currentSize / (double) totalSize);
                    });
                    //同步上传
                    oss.putObject(put);

                    oss.putObject(put);
                    // The key is emitted only after the put returns, so addCloudFile never runs
                    // for an upload that threw.
                    e.onNext(folder);
                    e.onComplete();
                });

        addSubscribe(observable
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(object -> {
                    // A String means the upload finished, and its key is stored on the bean before
                    // server registration.
                    if (object instanceof String) {
                        mView.closeWheelProgressDialog();
                        bean.setFileCloudUrl((String) object);
                        addCloudFile(bean);
                    } else if (object instanceof Double) {
                        // The fraction becomes a whole percent for the wheel, so 0.25 shows as 25.
                        int p = (int) ((double) object * 100);
                        mView.showWheelProgressDialog(p, "正在上传...");
                    } else {
                        mView.closeWheelProgressDialog();
                        // This branch handles any emission that is neither a String nor a Double.
                        ErrorCodeHandler.handle(-999999);
                    }

                }, throwable -> {
                    // Any failure in the upload closes the wheel dialog and shows the generic
                    // failure toast.
                    mView.closeWheelProgressDialog();
                    throwable.getMessage();
                    mView.showToast("执行失败");
                }));
    }



    /**
     * Registers a file with the server without fetching a share link. After it succeeds, the bean
     * and row are marked uploaded and list and file refresh events are posted. File type 1 then
     * requests a webpage URL with type 3, and file type 3 requests one with type 2 and the task
     * code. Other file types stop after registration.
     */
    public void registerCloudFile(AudioFileBean audioFileBean) {
        String folder_id = "1";
        String folder_name = audioFileBean.getFolderName();
        String file_name = audioFileBean.getTitle();
        String file_size = String.valueOf(audioFileBean.getFileSize());
        String duration = String.valueOf(audioFileBean.getDuration());
        String file_format = AudioDurationUtils.getMetadataString(audioFileBean.getFileLocalPath());

        String file_type = String.valueOf(AudioDurationUtils.getSampleRate(audioFileBean.getFileLocalPath()));

        String audio_download_url = audioFileBean.getFileCloudUrl();
        int audio_type = audioFileBean.getFileSource();

        BaseObserver<VoiceCloudAddBean> subscribe = mDataManager.voiceCloudAdd(folder_id, folder_name, file_name, file_size, duration,
                        file_format, file_type, audio_download_url, audio_type)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {
                    @Override
                    public void onNext(VoiceCloudAddBean bean) {
                        audioFileBean.setServerFileId(bean.getVoice_id());

                        DBAudioFileUtils.updataUploadSussess(audioFileBean.getAudioId(), bean.getVoice_id(),
                                audioFileBean.getFileCloudUrl());
                        audioFileBean.setUploadCloudStatus(1);

                        //刷新列表
                        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                        // UpdateAudioFileEvent is not subscribed in this presenter, so it reaches
                        // only other listeners.
                        RxBus.getInstance().post(new UpdateAudioFileEvent());

                        if (audioFileBean.getFileType()==1){
                            // The content text goes through requestWebpageUrl's JSON-or-strip
                            // handling, and that call opens its own loading dialog.
                            requestWebpageUrl(3, "", audioFileBean.getServerFileId(), audioFileBean.getFileCloudUrl(), audioFileBean.getContentText(), "", "");

                        }else if (audioFileBean.getFileType()==3){
                            requestWebpageUrl(2, "", audioFileBean.getServerFileId(), audioFileBean.getFileCloudUrl(), audioFileBean.getContentText(), "", audioFileBean.getTask_code());
                        }
                    }
                });

        addSubscribe(subscribe);
    }

    /**
     * Entry point of the upload chain, also reached through UploadAudioEvent. The wheel dialog
     * opens at 0, the credentials are fetched first because the upload needs them, and uploadToOss
     * carries on from there.
     */
    public void uploadAudio(AudioFileBean bean) {
        mView.showWheelProgressDialog(0, "正在上传...");
        BaseObserver<GetStsAccountBean> subscribe = mDataManager.getStsAccount()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {
                    @Override
                    public void onNext(GetStsAccountBean body) {
                        //获取成功，开始上传
                        uploadToOss(body, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Without credentials no upload starts, so the wheel dialog is closed
                        // here.
                        mView.closeWheelProgressDialog();
                    }
                });

        addSubscribe(subscribe);
    }

    /**
     * Fetches the share link for a voice id the server already knows, skipping upload and
     * registration, and passes it to the view with the given title.
     */
    public void getVoiceShareUrl(String voiceID, String title) {
        mView.showLoadingDialog();

        BaseObserver<GetVoiceShareUrlBean> subscribe = mDataManager.getVoiceShareUrl(voiceID)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onNext(GetVoiceShareUrlBean o) {
                        mView.dismissLoadingDialog();
                        mView.showShareUrl(title, o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                });

        addSubscribe(subscribe);
    }
}
