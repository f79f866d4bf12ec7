/*
 * A presenter for the text-to-voice screen that sits between the view and storage. It loads,
 * renames and deletes server-side orders through mDataManager, downloads order audio for playback,
 * exports audio, text and generated video to device storage, and imports audio into the local
 * database. Blocking work runs inside an Observable built from an emitter, switches threads with
 * RxResponseUtils.singleIoMainTransformer, and is tracked by addSubscribe, so the result reaches a
 * View2 callback on the main thread. Most operations show a loading indicator first and dismiss it
 * in both onNext and onError. A successful rename or delete refreshes the list through
 * loadOrderList(2).
 */
package app.tts;

import com.arthenica.mobileffmpeg.MediaInformation;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.events.AppPaths;
import app.events.ErrorCodeHandler;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderPageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;
import app.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import contract.TextToVoiceContract;

import com.liulishuo.filedownloader.FileDownloadListener;

public class TextToVoicePresenter extends BasePresenter<TextToVoiceContract.View2> implements TextToVoiceContract.Presenter {
    public final String TAG = "TextToVoicePresenter";
    /**
     * Created lazily in checkPermissionAndSubmit and reused on later calls; requestWritePermission
     * dismisses it once the system permission result arrives.
     */
    public PermissionApplyDialog permissionDialog;

    public TextToVoicePresenter() {
    }

    @Override
    public void attachView(TextToVoiceContract.View2 mView) {
        // super.attachView runs first so that mView is set before the onViewAttached hook is
        // called.
        super.attachView(mView);
        onViewAttached();
    }

    /**
     * Writes the given text to a .txt file on the IO thread, then passes the path actually written
     * to showCreateTxt. That path may carry a timestamp suffix when the plain name is already
     * taken.
     */
    public void createTxt(final String path, final String filename, final String contetnt) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter -> writeTxtFile(path, filename, contetnt, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<String>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // super.onError runs first so BaseObserver's shared error handling still applies;
                // then the loading dialog is closed.
                mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(@NotNull String s) {
                mView.dismissLoadingDialog();
                mView.showCreateTxt(s);
            }
        }));
    }

    public void loadOrderDetail(int id) {
        mView.showLoadingDialog();
        // The int id is sent as a string. unwrapResponse strips the response wrapper, so onNext
        // receives the TextToVoiceOrderBean itself.
        addSubscribe(mDataManager
                .texttovoiceOrderDetail(id+"")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TextToVoiceOrderBean>(mView) {
                    @Override
                    public void onNext(TextToVoiceOrderBean bean) {
                        mView.dismissLoadingDialog();
                        mView.showOrderDetail(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Deletes an order on the server. Only when the response status is 1 does it remove the local
     * mp3 named AuthCode.encode(title) in the app data dir and reload the type-2 list.
     */
    public void deleteOrder(final int finalId, final String title) {
        mView.showLoadingDialog();
        new StringBuilder().append("delete id:").append(finalId);
        addSubscribe(mDataManager
                .texttovoiceOrderDelete(finalId+"")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        mView.dismissLoadingDialog();
                        // Any other status only closes the dialog: no toast, no file removal, no
                        // refresh.
                        if (bean.getStatus() == 1) {
                            mView.showToast("删除成功");
                            String file = AppStoragePaths.getAppDataDir() + AuthCode.encode(title)+".mp3";
                            if (FileUtils.isFileExists(file)) {
                                FileUtils.delete(file);
                            }
                            loadOrderList(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * The id -110 is handled locally without a server call: the view is told the new title, the
     * title is stored under "example_audio_name" in UserStore, and the list is reloaded. Any other
     * id is renamed on the server, and the view and list are updated only on status 1.
     */
    public void updateOrder(final int finalId, final String title, final String content) {
        if (finalId == -110) {
            mView.onTitleUpdated(content, title);
            if (finalId == -110) {
                UserStore.putString("example_audio_name", title);
            }
            loadOrderList(2);
            return;
        }
        mView.showLoadingDialog();
        addSubscribe(mDataManager
                .texttovoiceOrderUpdate(finalId+"", title)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                        if (baseResponse.getStatus() == 1) {
                            mView.onTitleUpdated(content, title);
                            loadOrderList(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Builds a MediaStore video row for file. Title and display name are the file name, the MIME
     * type is video/mp4, and all three date columns take nowTime as given. The scanMediaFile pre-Q
     * video branch passes System.currentTimeMillis(), so these dates are in milliseconds.
     */
    public ContentValues buildVideoContentValues(File file, long nowTime) {
        // 利用媒体库存储视频
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.Media.TITLE, file.getName());
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        contentValues.put(MediaStore.Video.Media.DATE_TAKEN, nowTime);
        contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, nowTime);
        contentValues.put(MediaStore.Video.Media.DATE_ADDED, nowTime);
        //绝对路径
        contentValues.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        contentValues.put(MediaStore.Video.Media.SIZE, file.length());
        return contentValues;
    }

    /**
     * True on API 29 (Android Q) and later; scanMediaFile uses it to choose how a media file is
     * registered.
     */
    public boolean isAndroidQOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // AndroidQ

            return true;
        } else {
            return false;
        }
    }

    /**
     * The directory is created if needed, and path is joined to fileName directly, so path must
     * end with a separator. A name clash is avoided by adding "_" and the current millis. For
     * example, path "/docs/" and name "a" give "/docs/a.txt", or "/docs/a_12345.txt" if that file
     * exists. Exceptions propagate out of the create lambda to the observer's onError.
     */
    public static void writeTxtFile(String path, String fileName, String content, ObservableEmitter emitter) throws Exception {
        FileUtils.createOrExistsDir(path);

        String outPath = path + fileName + ".txt";
        if (FileUtils.isFileExists(outPath)) {
            outPath = path + fileName + "_" + System.currentTimeMillis() + ".txt";
        }

        File txt = new File(outPath);
        FileOutputStream fileOutputStream = new FileOutputStream(txt);
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        fileOutputStream.write(content.getBytes());
        fileOutputStream.close();
        emitter.onNext(outPath);
        emitter.onComplete();
    }

    /**
     * If storage permission is already held, the submit proceeds at once; otherwise the
     * explanation-dialog flow decides what happens.
     */
    public void onClick(View view) {
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            checkPermissionAndSubmit(view);
        }
    }

    /**
     * Re-asking the system is pointless once the user has refused and read access is still
     * missing, so that case goes straight to a go-to-settings dialog. Otherwise an explanation
     * dialog is shown, and its confirm button starts requestWritePermission.
     */
    public void checkPermissionAndSubmit(final View view) {
        // The flag is set by requestWritePermission after a denial and defaults to false when it
        // has never been stored.
        boolean isRefuseWritePermission = (Boolean) ConfigManager.getPref("is_refuse_write_permission", Boolean.FALSE);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        if (!(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) && isRefuseWritePermission) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
        } else {
                if (permissionDialog == null) {
                    permissionDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
                }
                // The listener is replaced on every call so that it captures the current view,
                // even though the dialog itself is reused.
                permissionDialog.setOnDialogClickListener(() -> retryWritePermission(view));
                permissionDialog.show();
        }
    }

    private void retryWritePermission(final View view) {
        requestWritePermission(view);

    }

    /**
     * requestEach emits one Permission result for the single WRITE_EXTERNAL_STORAGE request. If
     * granted, the submit proceeds. If denied while a rationale can still be shown, only the
     * refusal flag is set. If denied permanently, the settings dialog opens and the flag is set.
     */
    public final void requestWritePermission(final View view) {
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<com.tbruyelle.rxpermissions2.Permission>(mView) {

                    @Override
                    public void onNext(com.tbruyelle.rxpermissions2.Permission permission) {
                        // The explanation dialog is closed before the outcome is handled, whatever
                        // that outcome is.
                        if (permissionDialog != null) permissionDialog.dismiss();
                        if (permission.granted) {
                            mView.showSubmit(view);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Copies the audio at path into folder as name.mp3 on the IO thread. saveMusic may emit a
     * String path and then Boolean true; only the String reaches onAudioSaved. If the source file
     * is missing, only true is emitted and the view gets no callback.
     */
    public void saveAudioFile(String name, String path, String folder) {
        addSubscribe(Observable.create(e -> {
            saveMusic(folder, path, name, e);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Object>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dismissLoadingDialog();
                mView.showToast("下载失败");
            }

            @Override
            public void onNext(Object o) {
                if (o instanceof String) {
                    mView.onAudioSaved(((String) o));
                }
            }
        }));
    }

    /**
     * folder must end with a separator because it is joined to fileName directly. On Android 11
     * and later it must also lie under external storage, since its relative part becomes
     * RELATIVE_PATH.
     */
    private void saveMusic(String folder, String path, String fileName, ObservableEmitter emitter) throws Exception {
        FileUtils.createOrExistsDir(folder);
        new StringBuilder().append("path:").append(path);
        if (FileUtils.isFileExists(path)) {
            String outPath = folder + fileName + ".mp3";
            // Any earlier export with the same name is removed first, so the new copy does not
            // clash with it.
            if (FileUtils.isFileExists(outPath)) {
                FileUtils.delete(outPath);
            }
            /**************   Android11  使用Mediastore适配保存     ***************/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //查询媒体数据库时，要使用MediaStore.Audio.Media.getContentUri
                Uri songCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                // On Android 11 and later the file is written through MediaStore instead of a
                // direct file path. A row is inserted into the external audio collection, and the
                // bytes are streamed through the ContentResolver into that row's Uri.
                ContentValues songDetails = new ContentValues();
                new StringBuilder().append("folderpath:").append(folder);
                // The external storage root and the trailing separator are stripped to get a
                // relative path. For example, root "/storage/emulated/0" and folder
                // "/storage/emulated/0/Music/App/" give "Music/App/", then "Music/App". The
                // substring removes exactly one final character.
                String folderpath = folder.replace(
                        Environment.getExternalStorageDirectory() + File.separator, "");
                folderpath = folderpath.substring(0, folderpath.length() - 1);
                songDetails.put(MediaStore.Audio.Media.RELATIVE_PATH, folderpath);
                songDetails.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName + ".mp3");
                //mime_type 可以任意指定 保险起见 使用 "audio/*"
                songDetails.put(MediaStore.Audio.Media.MIME_TYPE, "audio/*");
                ContentResolver resolver = AppContext.getContext().getContentResolver();
                // insert returns the Uri of the new row, and openOutputStream on that Uri is where
                // the audio bytes are written.
                Uri insert = resolver.insert(songCollection, songDetails);
                new StringBuilder().append("insert:").append(insert);
                OutputStream os = resolver.openOutputStream(insert);
                BufferedOutputStream outputStream = new BufferedOutputStream(os);
                // The whole source file is read into memory and written in one call.
                byte[] data = com.blankj.utilcode.util.FileIOUtils.readFile2BytesByStream(path);
                outputStream.write(data);
                outputStream.close();
                new StringBuilder().append("FileUtils.isFileExists(outPath):").append(FileUtils.isFileExists(outPath));
            } else {
                boolean isSave = FileUtils.copy(path, outPath);
                new StringBuilder().append("saveFile: ").append(isSave);
            }
            // In both branches the emitted path is built from folder and fileName, not read back
            // from MediaStore.
            emitter.onNext(outPath);
        }
        // true is emitted after every run, including when the source path did not exist.
        emitter.onNext(true);
        emitter.onComplete();
    }

    public void downloadAndPlay(final String title, final String remoteurl) {
        mView.showLoadingDialog();

        // FileDownloader is set up with the application context on every call, before
        // fetchAudioToFile uses FileDownloader.getImpl().
        com.liulishuo.filedownloader.FileDownloader.setup(AppContext.getContext());
        addSubscribe(Observable.create(e -> {
            fetchAudioToFile(remoteurl, e);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Object>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                mView.dismissLoadingDialog();
                mView.showToast("音频下载失败");
            }

            @Override
            public void onNext(Object path) {
                // The cast holds because fetchAudioToFile's onNext only ever carries the
                // downloaded file path.
                mView.playAudio(title, (String)path);
                mView.dismissLoadingDialog();
            }
        }));
    }

    /**
     * The target file is named AuthCode.encode(remoteurl) + ".mp3" in the app data dir, so the
     * same URL always maps to the same file. Any old copy is deleted to force a fresh download.
     * The method returns right after queue.start(); the Observable emits later from the listener's
     * completed or error callback.
     */
    private void fetchAudioToFile(String remoteurl, ObservableEmitter emitter) throws Exception {
        List<com.liulishuo.filedownloader.BaseDownloadTask> tasks = new ArrayList<>();
        String path = AppStoragePaths.getAppDataDir() + AuthCode.encode(remoteurl)+".mp3";
        new StringBuilder().append("savaPath:").append(path);
        if (app.util.FileUtils.isFileExists(path)) {
            app.util.FileUtils.delete(path);
        }
        tasks.add(com.liulishuo.filedownloader.FileDownloader.getImpl()
                .create(remoteurl)
                .setPath(path)
                .setTag(1));
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            public void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                String tag = TextToVoicePresenter.this.TAG;
            }

            @Override
            public void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {

                int id = (Integer) task.getTag();
                new StringBuilder().append("tag:").append(id);
                task.getPath();
                emitter.onNext(task.getPath());
                emitter.onComplete();
            }

            @Override
            public void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int completedBlocks, int totalBlocks) {
            }

            @Override
            public void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int completedBlocks, int totalBlocks) {
            }

            @Override
            public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

                String tag = TextToVoicePresenter.this.TAG;
                e.printStackTrace();
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();
            }

            @Override
            public void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int completedBlocks, int totalBlocks) {
            }
        };

        com.liulishuo.filedownloader.FileDownloadQueueSet queue = new com.liulishuo.filedownloader.FileDownloadQueueSet(downloadListener);
        // Progress callbacks are switched off, which is why pending, progress and paused are left
        // empty.
        queue.disableCallbackProgressTimes();
        // A failed download is retried once automatically before error is called.
        queue.setAutoRetryTimes(1);
        queue.downloadTogether(tasks);
        queue.start();
    }

    /**
     * Requests page 1 with a page size of 100 for the given type, so only the first 100 orders
     * reach showOrderList. Errors go only to BaseObserver's default handling, and no dialog is
     * involved.
     */
    public void loadOrderList(int type) {
        addSubscribe(mDataManager
                .texttovoiceOrderListPaginate(1, 100, type)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TextToVoiceOrderPageBean>(mView) {
                    @Override
                    public void onNext(TextToVoiceOrderPageBean bean) {
                        mView.showOrderList(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * A loading dialog that cannot be cancelled is shown while importAudioFile runs on the IO
     * thread. The plain subscribe with lambdas sends results to onImportResult and any thrown
     * error to onImportError, bypassing BaseObserver.
     */
    public void importFile(Long nowFolderId, String folderName, TextToVoiceOrderBean bean) {
        new StringBuilder().append("importFile").append(nowFolderId);
        mView.showLoadingDialogOfNoCancelable();
        addSubscribe(Observable.create(e -> {
            importAudioFile(bean, nowFolderId, folderName, e);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribe(o -> onImportResult(nowFolderId, o), this::onImportError));
    }

    /**
     * Copies the order's local audio into the app data dir under AuthCode.encode of a fresh unique
     * id, so importing the same order twice makes two separate files. If the copy fails, -888005
     * is emitted instead of a record. Otherwise an AudioFileBean is filled in and
     * DBAudioFileUtils.insertFile's return value is emitted.
     */
    public static void importAudioFile(TextToVoiceOrderBean bean, Long nowFolderId, String folderName, ObservableEmitter emitter) throws Exception {
        String uuid = AppUtils2.generateUniqueId();
        String fileExtension = StringUtils.getExtension(bean.getFileLocalPath());
        // For example, a local path ending in "voice.mp3" gives extension "mp3", so the copy
        // becomes app data dir + encoded id + ".mp3".
        String storeFilePath = AppStoragePaths.getAppDataDir() + AuthCode.encode(uuid) + "." + fileExtension;
        boolean result = FileUtils.copy(bean.getFileLocalPath(), storeFilePath);
        if (!result) {
            emitter.onNext(-888005);
            emitter.onComplete();
            return;
        }
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(nowFolderId);
        audioFileBean.setFolderName(folderName);
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        String title = StringUtils.getNameWithoutExtension(bean.getTitle());
        audioFileBean.setTitle(title);
        // The size comes from the order's voice_size field, while the duration on the next line is
        // measured from the copied file.
        audioFileBean.setFileSize((long)bean.getVoice_size());
        audioFileBean.setDuration(AudioDurationUtils.getDuration(storeFilePath));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(storeFilePath));
        audioFileBean.setFileLocalPath(storeFilePath);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(11);
        emitter.onNext(DBAudioFileUtils.insertFile(audioFileBean));
        emitter.onComplete();
    }

    /**
     * The throwable is not inspected; every failure closes the dialog and shows one generic toast.
     */
    private void onImportError(Throwable e) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
        mView.showToast("执行失败");
    }

    /**
     * An Integer 1 counts as success and reports nowFolderId. An Integer -888005 is handed to
     * ErrorCodeHandler, and any other Integer only closes the dialog. A Long is treated as the
     * inserted record's id, and that id, not the folder id, is passed to onImportSuccess.
     */
    private void onImportResult(Long nowFolderId, Object o) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
        if (o instanceof Integer) {
            Integer errorCode = (Integer) o;
            if (errorCode == 1) {
                // Posting UpdataAudioFileListEvent(false) and TabEvent(1) on RxBus tells other
                // subscribers about the new file and the tab change.
                RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
                mView.showToast("导入成功");
                RxBus.getDefault().post(new TabEvent(1));
                mView.onImportSuccess(nowFolderId);
            } else if (errorCode == -888005) {
                ErrorCodeHandler.handle(-888005);
            }
        }
        if (o instanceof Long) {
            long id = (Long) o;
            RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
            mView.showToast("导入成功");
            RxBus.getDefault().post(new TabEvent(1));
            mView.onImportSuccess(id);
        }
    }

    /**
     * The progress view starts at 0. convertTextToVideo then emits 0 or -1 to onVideoGenerated,
     * and only thrown exceptions reach onVideoGenerateError.
     */
    public void createVideo(final String outfile, final String coverImage, final String audioPath) {
        mView.showProgress("正在生成视频", "请勿离开当前页面", 0);
        addSubscribe(Observable.create(e -> {
            convertTextToVideo(audioPath, outfile, coverImage, e);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribe(o -> onVideoGenerated(outfile, o), throwable -> onVideoGenerateError(throwable)));
    }

    /**
     * The audio's media information is read first, because its duration feeds both the FFmpeg
     * command and the progress maths. FFmpeg.execute blocks until encoding ends. Success needs
     * return code 0 and an output that FileUtils.isValidFile accepts.
     */
    private void convertTextToVideo(String audioPath, String outFile, String coverImagePath, ObservableEmitter emitter) throws Exception {
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(audioPath);
        // The statistics callback is registered before execute so that progress is reported while
        // encoding runs.
        Config.enableStatisticsCallback(statistics -> onVideoProgress(mediaInfo, statistics));
        // Any old output is deleted first, so the validity check below can only pass on a file
        // produced by this run.
        FileUtils.delete(outFile);
        int result = FFmpeg.execute(FFmpegCommands.imageToVideoMpeg4(outFile, coverImagePath, audioPath, mediaInfo.getDuration()));
        if (result == 0 && FileUtils.isValidFile(outFile)) {
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * Progress percent is the encoded time divided by the audio duration. For example, 15000 out
     * of 60000 gives 25. The FFmpeg callback does not run on the UI thread, so the view update is
     * posted with runOnUiThread.
     */
    private void onVideoProgress(MediaInformation mediaInfo, Statistics statistics) {
        new StringBuilder().append(String.format("cur time: %d", statistics.getTime())).append("total time: ").append(mediaInfo.getDuration());
        // The cast to double avoids integer division, which would give 0 until the very end.
        int progress = (int) ((double) statistics.getTime() / mediaInfo.getDuration() * 100.0);
        mView.getViewContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.showProgress("正在生成视频", "请勿离开当前页面", progress);
            }
        });
    }

    private void onVideoGenerateError(Throwable throwable) throws Exception {
        new StringBuilder().append("执行失败").append(throwable.getMessage());
        mView.dismissProgress();
        mView.showToast("执行失败");
    }

    /**
     * Only 0 counts as success and passes outfile to onVideoCreated; any other code shows a
     * failure toast.
     */
    private void onVideoGenerated(String outfile, Object o) throws Exception {
        mView.dismissProgress();
        if (o instanceof Integer) {
            Integer error = (Integer) o;
            if (error == 0) {
                mView.showToast("生成视频成功");
                mView.onVideoCreated(outfile);
            } else {
                mView.showToast("生成视频失败");
            }
        }
    }

    /**
     * Copies file into AppPaths.PIC_DIR and registers it with the media store, then passes the
     * copy's boolean result to onSaveToAlbumResult.
     */
    public void saveToAlbum(Context context, File file) {
        mView.showLoadingCustomMsgDialog("正在保存文件，请稍后...");
        addSubscribe(Observable.create(e -> {
            copyFileToPicDir(file, e);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Object>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dismissLoadingCustomDialog();
                mView.showToast("保存相册失败");
            }

            @Override
            public void onNext(Object o) {
                mView.dismissLoadingCustomDialog();
                mView.onSaveToAlbumResult((Boolean) o);
            }
        }));

    }

    /**
     * A name clash is avoided by putting the current millis between the base name and the
     * extension with no separator; for example, "clip.mp4" becomes "clip12345.mp4". The copy is
     * registered as a video. The emitted value is the copy result, and scanMediaFile's return
     * value is ignored.
     */
    private void copyFileToPicDir(File file, ObservableEmitter emitter) throws Exception {
        File picDir = new File(AppPaths.PIC_DIR);
        if (!picDir.exists()) {
            picDir.mkdirs();
            FileUtils.createOrExistsDir(picDir.getPath());
        }
        new StringBuilder().append("picDir.exists():").append(picDir.exists());
        File destFile = new File(picDir, file.getName());
        if (destFile.exists()) {
            destFile = new File(picDir, StringUtils.getNameWithoutExtension(destFile.getName()) + System.currentTimeMillis() + "." + StringUtils.getExtension(destFile.getName()));
        }
        boolean result = FileUtils.copy(file.getPath(), destFile.getPath());
        new StringBuilder().append("file:").append(file);
        new StringBuilder().append("destFile:").append(destFile);
        new StringBuilder().append("copy:").append(result);
        scanMediaFile(mView.getViewContext(), destFile.getPath(), false, destFile);
        emitter.onNext(result);
        emitter.onComplete();
    }

    public boolean scanMediaFile(Context context, String filePath, boolean type, File file) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File mediaFile = new File(filePath);
        if (isAndroidQOrLater()) {
            if (!mediaFile.exists()) {
                return false;
            }
            try {
                if (type) {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), mediaFile.getAbsolutePath(), mediaFile.getName(), null);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DATA, mediaFile.getAbsolutePath());
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, mediaFile.getName());
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
                    // The millis are divided by 1000 so that these date columns hold seconds.
                    values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                    context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            if (type) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, mediaFile.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // DATE_TAKEN is stored as the string form of the current millis.
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() + "");
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mediaFile.getAbsolutePath()));
                context.sendBroadcast(scannerIntent);
            } else {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = buildVideoContentValues(new File(filePath), System.currentTimeMillis());
                Uri uri = resolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues
                );
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(scannerIntent);
            }
        }
        return true;
    }

    /**
     * An empty hook, called from attachView once mView is set.
     */
    public final void onViewAttached() {
    }

}
