/*
 * Drives the text-to-speech order screen: it fetches order, transcription and voice-anchor details
 * from mDataManager, renames orders, exports text, downloads and saves audio, imports audio into
 * the local database, turns a cover image plus audio into a video with FFmpeg, copies files into
 * the gallery and runs the storage-permission flow. Almost every operation is an Observable,
 * either from mDataManager or built with Observable.create, composed with
 * RxResponseUtils.singleIoMainTransformer() and registered through addSubscribe, and its result
 * goes back to mView. State shared between methods is the inherited mView, mDataManager and
 * rxPermissions plus the permissionDialog field. attachView must run first, because it sets the
 * view and subscribes to order-edit events. The permission path goes checkAndShowSubmit, then
 * checkPermissionAndShow, then the dialog's confirm, then requestStoragePermission, and finally
 * mView.showSubmit.
 */
package app.tts;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;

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

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.TextToVoiceOrderEditEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;

import app.events.AppPaths;
import app.events.ErrorCodeHandler;

import contract.TextToVoiceContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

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

/**
 * Presenter behind TextToVoiceContract.View; mView, mDataManager, rxPermissions and addSubscribe
 * are inherited from BasePresenter, and every subscription is registered through addSubscribe.
 */
public class TextToVoicePresenter2 extends BasePresenter<TextToVoiceContract.View> implements TextToVoiceContract.Presenter {
    @Override
    public void attachView(TextToVoiceContract.View view) {
        // super.attachView runs first so mView is set before any edit event can call back into it;
        // each call to attachView adds one more edit-event subscription.
        super.attachView(view);
        subscribeEditEvents();
    }

    /**
     * 加载文本朗读订单详情
     */
    public void loadTextToVoiceOrder(int orderId) {
        // The dialog shown here is dismissed in both onNext and onError, so the view is never left
        // blocked; orderId is turned into a string by concatenation because texttovoiceOrderDetail
        // takes a String.
        mView.showLoadingDialog();
        // unwrapResponse strips the BaseResponse wrapper, so onNext receives the
        // TextToVoiceOrderBean itself.
        addSubscribe(mDataManager.texttovoiceOrderDetail(orderId + "")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TextToVoiceOrderBean>(mView) {
                    @Override
                    public void onNext(TextToVoiceOrderBean textToVoiceOrderBean) {
                        mView.dismissLoadingDialog();
                        mView.showTextToVoiceOrder(textToVoiceOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * 加载转写订单详情
     */
    public void loadVoiceTextOrderDetail(String orderId, String orderType, boolean isLoadingDialog) {
        // isLoadingDialog both decides whether the dialog is shown and dismissed and is passed on
        // to showVoiceTextOrderDetail, so the view can tell a foreground load from a silent
        // refresh.
        if (isLoadingDialog) {
            mView.showLoadingDialog();
        }
        // Argument order here is orderType first, then orderId, which is the reverse of this
        // method's own parameters.
        addSubscribe(mDataManager.voiceTextOrderDetail(orderType, orderId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {
                    @Override
                    public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
                        if (isLoadingDialog) {
                            mView.dismissLoadingDialog();
                        }
                        mView.showVoiceTextOrderDetail(voiceTextOrderDetailBean, isLoadingDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isLoadingDialog) {
                            mView.dismissLoadingDialog();
                        }
                    }
                }));
    }

    /**
     * 修改文本朗读订单名称
     */
    public void updateTextToVoiceOrder(int taskid, String corderName, String coutAudioPath) {
        // The sentinel -110 skips the server entirely: the view is told about the rename at once
        // and the new name is stored under "example_audio_name" in UserStore, then the method
        // returns.
        if (taskid == -110) {
            mView.onOrderRenamed(coutAudioPath, corderName);
            if (taskid == -110) {
                //在线示例音频
                UserStore.put("example_audio_name", corderName);
            }
            return;
        }

        mView.showLoadingDialog();
        // This call is not composed with unwrapResponse, so onNext receives the whole BaseResponse
        // and checks its status itself.
        addSubscribe(mDataManager.texttovoiceOrderUpdate(taskid + "", corderName)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                        // The view is only told about the rename when status is 1; any other
                        // status just closes the dialog with no message.
                        if (baseResponse.getStatus() == 1) {
                            mView.onOrderRenamed(coutAudioPath, corderName);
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
     * 导出文本文件
     */
    public void exportTextFile(String exportFolderPath, String fileName, String contentText) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(emitter -> {
                    com.blankj.utilcode.util.FileUtils.createOrExistsDir(exportFolderPath);
                    // exportFolderPath is joined by plain concatenation, so it must end with a
                    // separator; "/sdcard/Export/" with "note" gives "/sdcard/Export/note.txt",
                    // and if that exists the name becomes "note_" plus the current milliseconds
                    // plus ".txt".
                    String outFilePath = exportFolderPath + fileName + ".txt";
                    if (com.blankj.utilcode.util.FileUtils.isFileExists(outFilePath)) {
                        outFilePath = exportFolderPath + fileName + "_" + System.currentTimeMillis() + ".txt";
                    }
                    File file = new File(outFilePath);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // getBytes() encodes with the platform default charset; an exception from the
                    // stream reaches onError, which closes the dialog.
                    fileOutputStream.write(contentText.getBytes());
                    fileOutputStream.close();
                    emitter.onNext(outFilePath);
                    emitter.onComplete();
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String outFilePath) {
                        mView.dismissLoadingDialog();
                        mView.showCreateTxt(outFilePath);
                    }
                }));
    }

    /**
     * 文本朗读，合并视频
     */
    public void generateVideo(String outPath, String coverPath, String inAudioPath) {
        // The progress dialog starts at 0 and is redrawn by updateProgress as FFmpeg reports
        // statistics.
        mView.showProgressDialog("正在生成视频", "请勿离开当前页面", 0);
        addSubscribe(
                Observable.<Integer>create(e -> convertVideo(inAudioPath, coverPath, outPath, e))
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribe(res -> onGenerateVideoResult(outPath, res),
                                error -> onGenerateVideoError(error)));
    }

    /**
     * Only Integer results are handled: 0 means success and passes outPath to the view, any other
     * value shows the failure toast; the progress dialog is dismissed either way.
     */
    private void onGenerateVideoResult(String outPath, Object res) throws Exception {
        mView.dismissProgressDialog();
        if (res instanceof Integer) {
            int result = (int) res;
            if (result == 0) {
                mView.showToast("生成视频成功");
                mView.onVideoGenerated(outPath);
            } else {
                mView.showToast("生成视频失败");
            }
        }
    }

    /**
     * Reached only when convertVideo throws, for example from reading media information; an FFmpeg
     * failure instead arrives through onGenerateVideoResult as -1.
     */
    private void onGenerateVideoError(Throwable error) throws Exception {
        mView.dismissProgressDialog();
        mView.showToast("执行失败");
    }


    /**
     * 更新生成视频的进度
     */
    private void updateProgress(MediaInformation mi, Statistics ffmpegStatistics) {
        // Progress is the ratio of the statistics value to the value from mi.getDuration(), times 100,
        // truncated to int; for 30 out of 120 this gives 25. If mi.getDuration() is zero the double division
        // yields infinity or NaN and the int cast clamps it rather than throwing.
        int progress = (int) (ffmpegStatistics.getTime() / (double) mi.getDuration() * 100);
        // The statistics callback runs on the thread executing FFmpeg, so the dialog update is
        // posted to the UI thread through the view's activity.
        mView.getViewContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.showProgressDialog("正在生成视频", "请勿离开当前页面", progress);
            }
        });
    }

    /**
     * 生成视频
     *
     * @param inAudioPath 音频文件
     * @param coverPath   图片封面
     * @param outPath     输出路径
     */
    private void convertVideo(String inAudioPath, String coverPath, String outPath, ObservableEmitter<Integer> observableEmitter) throws Exception {
        // The media information of the audio is read once and its duration is used both to build
        // the command and as the denominator for progress.
        MediaInformation mi = FFmpeg.getMediaInformation(inAudioPath);

        // The statistics callback is registered before the command runs so that progress reports
        // arrive while FFmpeg.e blocks; it captures mi, so each call replaces the previous listener
        // for later runs.
        Config.enableStatisticsCallback(ffmpegStatistics -> updateProgress(mi, ffmpegStatistics));
        // The audio duration is handed to the command builder so the video is built to match the
        // length of the audio.
        String[] commands = FFmpegCommands.imageToVideoMpeg4(outPath, coverPath, inAudioPath, mi.getDuration());
        int rc = FFmpeg.execute(commands);
        // Success needs both a zero return code and an existing output file; anything else emits
        // -1 as a normal value rather than an error.
        if (rc == 0 && FileUtils.isFileExists(outPath)) {
            observableEmitter.onNext(0); //成功
            observableEmitter.onComplete();
        } else {
            observableEmitter.onNext(-1); //失败
            observableEmitter.onComplete();
        }
    }


    /**
     * 检查存储权限，必要时弹出权限申请窗口
     */
    public void checkPermissionAndShow(View view) {

        // The flag is written by requestStoragePermission after the user refuses; once it is set
        // and READ_EXTERNAL_STORAGE is still missing, the user is sent to the settings dialog
        // instead of being asked again.
        boolean isRefuseWritePermission = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isRefuseWritePermission) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources()
                    .getString(R.string.permission_refuse_write_and_read));
            return;
        }
        // The dialog is created once and then reused, but its click listener is replaced on every
        // call so confirming acts on the latest view.
        if (permissionDialog == null) {
            permissionDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }
        permissionDialog.setOnDialogClickListener(() -> {
            onDialogConfirm(view);
        });
        permissionDialog.show();
    }

    /**
     * 导入文本朗读音频到文件列表
     */
    public void importTextToVoice(Long folderId, String folderName, TextToVoiceOrderBean
            textToVoiceOrderBean) {
        // A non-cancelable dialog keeps the user from leaving while the file copy and database
        // insert run.
        mView.showLoadingDialogOfNoCancelable();
        addSubscribe(Observable.create(emitter -> importTextToVoiceAudio(textToVoiceOrderBean, folderId, folderName, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(onAudioResult -> {
                    onImportResult(folderId, onAudioResult);
                }, error -> {
                    onImportError(error);
                }));
    }

    /**
     * Static, so it uses no presenter state; it emits either the Integer -888005 when the copy
     * fails or the Long row id returned by insertFile, which onImportResult tells apart by type.
     */
    public static void importTextToVoiceAudio(TextToVoiceOrderBean textToVoiceOrderBean, Long folderId, String
            folderName, ObservableEmitter<Object> emitter) throws Exception {
        //复制音频
        String guid = AppUtils2.generateUniqueId();
        String extension = StringUtils.getExtension(textToVoiceOrderBean.getFileLocalPath());
        // The copy gets a new unique name, encoded with AuthCode, but keeps the source file's
        // extension, so importing the same order twice makes two separate files.
        String outAac = AppStoragePaths.getAudioDir()
                + AuthCode.encode(guid)
                + "." + extension;
        boolean coutAudioFileResult = com.blankj.utilcode.util.FileUtils.copy(textToVoiceOrderBean.getFileLocalPath(), outAac);
        if (!coutAudioFileResult) {
            emitter.onNext(-888005);  //音频复制失败
            emitter.onComplete();
            return;
        }
        //插入数据库
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId((AppPrefs.getUserId()));
        audioFileBean.setFolderId(folderId);
        audioFileBean.setFolderName(folderName);
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(StringUtils.getNameWithoutExtension(textToVoiceOrderBean.getTitle()));
        // The stored size comes from the order's voice_size rather than from the copied file,
        // while the duration at the next step is measured from the copy.
        audioFileBean.setFileSize((long) textToVoiceOrderBean.getVoice_size());
        // The duration is read from the new copy, so the copy must already exist at this point.
        audioFileBean.setDuration(AudioDurationUtils.getDuration(outAac));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(outAac));
        audioFileBean.setFileLocalPath(outAac);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(11);
        long insertFile = DBAudioFileUtils.insertFile(audioFileBean);
        emitter.onNext(insertFile);
        emitter.onComplete();
    }

    /**
     * The dialog is closed whatever the result type; the Integer 1 branch passes folderId to
     * onImportSuccess, while the Long branch passes the inserted row id.
     */
    private void onImportResult(Long folderId, Object result) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
        if (result instanceof Integer) {
            int flag = (int) result;
            if (flag == 1) {
                RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
                mView.showToast("导入成功");
                RxBus.getDefault().post(new TabEvent(1));
                mView.onImportSuccess(folderId);
            } else if (flag == -888005) {
                // The copy-failure code emitted by importTextToVoiceAudio is handed to
                // ErrorCodeHandler, and no success event is posted.
                ErrorCodeHandler.handle(-888005);
            }
        }
        // A Long is the database row id, so both RxBus events fire and the file list refreshes and
        // switches tab.
        if (result instanceof Long) {
            long id = (long) result;
            RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
            mView.showToast("导入成功");
            RxBus.getDefault().post(new TabEvent(1));
            mView.onImportSuccess(id);
        }
    }

    private void onImportError(Throwable error) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
        mView.showToast("执行失败");
    }

    //下载音频
    public void downloadAndSaveAudio(String textToVoiceOrderName, String audioUrl) {
        mView.showLoadingDialog();
        // FileDownloader must be set up with the application context before downloadAudioTask
        // creates tasks with getImpl().
        com.liulishuo.filedownloader.FileDownloader.setup(AppContext.getContext());
        addSubscribe(Observable.create(e -> {
                    downloadAudioTask(audioUrl, e);
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showToast("音频下载失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.dismissLoadingDialog();
                        // The emitted value is the local path of the finished download, so the
                        // cast to String matches what completed() sends.
                        mView.onAudioDownloaded((String) o);
                    }
                }));
    }

    private void downloadAudioTask(String audioUrl, ObservableEmitter<Object> emitter) throws Exception {
        List<com.liulishuo.filedownloader.BaseDownloadTask> list = new ArrayList<>();
        // The local name is derived from the encoded URL, so a given URL always maps to the same
        // file; an old copy is deleted first so the download starts fresh.
        String savaPath = AppStoragePaths.getAudioDir()
                + AuthCode.encode(audioUrl)
                + ".mp3";
        if (com.blankj.utilcode.util.FileUtils.isFileExists(savaPath)) {
            com.blankj.utilcode.util.FileUtils.delete(savaPath);
        }
        list.add(com.liulishuo.filedownloader.FileDownloader
                .getImpl()
                .create(audioUrl)
                .setPath(savaPath)
                .setTag(1));
        //声明下载监听器
        com.liulishuo.filedownloader.FileDownloadListener listener = new com.liulishuo.filedownloader.FileDownloadListener() {
            // The path emitted here is the one set with setPath, and it ends up in
            // onAudioDownloaded.
            @Override
            public void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                int tag = (int) task.getTag();
                String path = task.getPath();
                emitter.onNext(task.getPath());
                emitter.onComplete();
            }

            @Override
            public void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                e.printStackTrace();
                // A download failure becomes a LocalDisposeException, so the observer's onError
                // closes the dialog and shows the failure toast.
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();
            }

            @Override
            public void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }
        };
        // The queue only starts the transfer and this method returns at once; the emitter is fed
        // later from the listener callbacks, so the Observable stays open until completed() or
        // error() fires.
        com.liulishuo.filedownloader.FileDownloadQueueSet downloadQueue = new com.liulishuo.filedownloader.FileDownloadQueueSet(listener);
        // Progress callbacks are turned off and one automatic retry is allowed before error() is
        // called.
        downloadQueue.disableCallbackProgressTimes();
        downloadQueue.setAutoRetryTimes(1);
        downloadQueue.downloadTogether(list);
        downloadQueue.start();
    }

    /**
     * 保存音频文件
     */
    public void saveAudioFile(String outName, String inPath, String outFolderPath) {
        // No dialog is shown before this save starts; onNext reacts only to the String path, and
        // the Boolean true emitted at the end is ignored.
        addSubscribe(Observable.create(emitter -> saveAudioToMediaStore
                        (outFolderPath, inPath, outName, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showToast("下载失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof String) {
                            mView.onAudioSaved((String) o);
                        }
                    }
                }));
    }

    /**
     * 保存音频
     *
     * @param outFolderPath
     * @param inPath
     * @param outName
     * @param emitter
     */
    private void saveAudioToMediaStore(String outFolderPath, String inPath, String outName, ObservableEmitter<Object>
            emitter) throws Exception {
        // When inPath does not exist nothing is written and only true is emitted, so onAudioSaved
        // is never called.
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(outFolderPath);
        if (com.blankj.utilcode.util.FileUtils.isFileExists(inPath)) {
            // outFolderPath is concatenated as is, so it must end with a separator; any existing
            // file with the same name is deleted first.
            String outPath = outFolderPath + outName + ".mp3";
            if (com.blankj.utilcode.util.FileUtils.isFileExists(outPath)) {
                com.blankj.utilcode.util.FileUtils.delete(outPath);
            }
            // On API 30 and above the file is written through MediaStore under a relative path,
            // and on older versions it is copied directly to outPath.
            if (Build.VERSION.SDK_INT >= 30) {
                Uri uri;
                ContentResolver resolver = AppContext.getContext().getContentResolver();
                uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                ContentValues values = new ContentValues();
                // Removing the external storage root and its separator gives the path relative to
                // that root; "/storage/emulated/0/Music/TTS/" becomes "Music/TTS/", and the
                // substring step then drops the trailing slash to give "Music/TTS".
                String relative_path = outFolderPath.replace(Environment.getExternalStorageDirectory() + File
                        .separator, "");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relative_path.substring(0, relative_path.length() - 1));
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, outName + ".mp3");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                // insert creates the MediaStore row, and the whole input file is read into memory
                // and written through that row's output stream.
                Uri insert = resolver.insert(uri, values);
                OutputStream fos = resolver.openOutputStream(insert);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                bos.write(com.blankj.utilcode.util.FileIOUtils.readFile2BytesByStream(inPath));
                bos.close();
            } else {
                boolean isSaveSuccess = com.blankj.utilcode.util.FileUtils.copy(inPath, outPath);
            }
            // outPath is emitted on both branches, even on API 30+ where the file was written
            // through MediaStore instead of to that path.
            emitter.onNext(outPath);
        }
        emitter.onNext(true);
        emitter.onComplete();
    }


    /**
     * 下载音频，立即试听
     */
    public void downloadAndPlayAudio(String textToVoiceOrderName, String audioUrl, boolean isShowLoading) {
        // isShowLoading decides only whether the dialog is shown; dismissLoadingDialog is still
        // called in both callbacks.
        if (isShowLoading) {
            mView.showLoadingDialog();
        }
        // Setup must happen before downloadAudioForPlay asks FileDownloader for its
        // implementation.
        com.liulishuo.filedownloader.FileDownloader.setup(AppContext.getContext());
        addSubscribe(
                Observable.create(e -> downloadAudioForPlay(audioUrl, e))
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<Object>(mView) {

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                throwable.printStackTrace();
                                mView.dismissLoadingDialog();
                                mView.showToast("音频下载失败");
                            }

                            @Override
                            public void onNext(Object o) {
                                String path = (String) o;
                                mView.dismissLoadingDialog();
                                mView.playAudio(textToVoiceOrderName, path);
                            }
                        }));
    }

    private void downloadAudioForPlay(String audioUrl, ObservableEmitter<Object> emitter) throws Exception {
        List<com.liulishuo.filedownloader.BaseDownloadTask> list = new ArrayList<>();
        // This uses the same encoded-URL path as downloadAudioTask, so playing and saving the same
        // URL share one local file and each removes the other's earlier copy before downloading.
        String savaPath = AppStoragePaths.getAudioDir()
                + AuthCode.encode(audioUrl)
                + ".mp3";
        if (com.blankj.utilcode.util.FileUtils.isFileExists(savaPath)) {
            com.blankj.utilcode.util.FileUtils.delete(savaPath);
        }
        list.add(com.liulishuo.filedownloader.FileDownloader
                .getImpl()
                .create(audioUrl)
                .setPath(savaPath)
                .setTag(1));
        //声明下载监听器
        com.liulishuo.filedownloader.FileDownloadListener listener = new com.liulishuo.filedownloader.FileDownloadListener() {
            // The downloaded path goes to playAudio along with the order name captured by
            // downloadAndPlayAudio.
            @Override
            public void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                int tag = (int) task.getTag();
                String path = task.getPath();
                emitter.onNext(task.getPath());
                emitter.onComplete();
            }

            @Override
            public void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                e.printStackTrace();
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();
            }

            @Override
            public void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }
        };
        // As in downloadAudioTask, the method returns as soon as the queue starts and the result
        // comes later through the listener.
        com.liulishuo.filedownloader.FileDownloadQueueSet downloadQueue = new com.liulishuo.filedownloader.FileDownloadQueueSet(listener);
        downloadQueue.disableCallbackProgressTimes();
        downloadQueue.setAutoRetryTimes(1);
        downloadQueue.downloadTogether(list);
        downloadQueue.start();
    }

    /**
     * 订阅编辑事件
     */
    public final void subscribeEditEvents() {
        // Edit events are delivered on the scheduler from io.reactivex.android.schedulers.AndroidSchedulers.mainThread() and tell the view to refresh;
        // this subscription is made once in attachView.
        addSubscribe(RxBus.getDefault()
                .toObservable(TextToVoiceOrderEditEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onOrderEditEvent));
    }

    /**
     * 处理编辑事件并通知View刷新
     */
    private void onOrderEditEvent(TextToVoiceOrderEditEvent event) throws Exception {
        // The event's contents are not read; any TextToVoiceOrderEditEvent just makes the view
        // refresh.
        mView.onOrderEdited();
    }

    /**
     * 加载发音人详情
     */
    public void loadAnchorDetail(int anchorId) {
        // On failure the view receives null through showAnchor, so showAnchor must accept null.
        addSubscribe(mDataManager.getAnchorDetail(anchorId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AnchorBean>(mView) {
                    @Override
                    public void onNext(AnchorBean anchorBean) {
                        mView.showAnchor(anchorBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showAnchor(null);
                    }
                }));
    }

    /**
     * 初始化默认发音人详情（presenter层获取，view层赋值）
     */
    public void loadDefaultAnchor() {
        // Errors go only to BaseObserver's default handling; unlike loadAnchorDetail, the view
        // gets no null on failure.
        addSubscribe(mDataManager.getDefaultAnchorDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AnchorBean>(mView) {
                    @Override
                    public void onNext(AnchorBean anchorBean) {
                        mView.showAnchor(anchorBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 构建视频媒体信息
     */
    public ContentValues buildVideoContentValues(File file, long time) {
        // The single time value is used for DATE_TAKEN, DATE_MODIFIED and DATE_ADDED alike;
        // insertMediaFile passes System.currentTimeMillis() here, so these columns get
        // milliseconds.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.VideoColumns.TITLE, file.getName());
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, time);
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, time);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, time);
        values.put(MediaStore.Video.VideoColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.VideoColumns.SIZE, file.length());
        return values;
    }

    /**
     * 插入媒体文件
     */
    public boolean insertMediaFile(Context mContext, String mPath, boolean isImage, File file) {
        //校验路径
        if (TextUtils.isEmpty(mPath)) {
            // A null or empty path returns false before any file or resolver work.
            return false;
        }
        File mfile = new File(mPath);
        // On scoped storage (API 29+) the file must exist and any exception becomes false; the
        // legacy branch checks neither and lets exceptions reach the caller.
        if (isScopedStorage()) {
            if (!mfile.exists()) {
                return false;
            }
            try {
                if (isImage) {
                    // insertImage copies the bitmap into the gallery; the return value is not
                    // checked, so only an exception makes this branch return false.
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), mfile.getAbsolutePath(),
                            mfile.getName(), null);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DATA, mfile.getAbsolutePath());
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, mfile.getName());
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
                    // DATE_ADDED and DATE_MODIFIED are stored in seconds here (milliseconds
                    // divided by 1000).
                    values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);

                    mContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            if (isImage) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, mfile.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATE_TAKEN, "" + System.currentTimeMillis());
                // On legacy storage the image row is inserted with the raw file path, then a
                // scanner broadcast for the file URI asks the system to index it.
                mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // 扫描系统媒体数据库。
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse
                        ("file://" + mfile.getAbsolutePath())));
            } else {
                // 其次把文件插入到系统图库
                ContentResolver localContentResolver = mContext.getContentResolver();
                // The values are built from a new File on mPath rather than from the file
                // parameter, using the current time in milliseconds.
                ContentValues localContentValues = buildVideoContentValues(new File(mPath), System
                        .currentTimeMillis());
                Uri localUri = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        localContentValues);
                // 最后通知图库更新
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
            }
            return true;
        }
    }


    //===========================保存到相册===========================
    public void saveImageToAlbum(Context mContext, File file) {
        // The custom-message dialog is dismissed in both callbacks, and the Boolean copy result
        // goes to onSaveToAlbum.
        mView.showLoadingCustomMsgDialog("正在保存文件，请稍后...");
        addSubscribe(Observable.create(emitter -> copyImageToAlbum(file, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoadingCustomDialog();
                        mView.showToast("保存相册失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.dismissLoadingCustomDialog();
                        mView.onSaveToAlbum((Boolean) o);

                    }
                }));
    }

    private void copyImageToAlbum(File file, ObservableEmitter<Object> emitter) throws Exception {
        // PIC_DIR is created on first use, so later copies land in a directory that already
        // exists.
        File photoDir = new File(AppPaths.PIC_DIR);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
            com.blankj.utilcode.util.FileUtils.createOrExistsDir(photoDir);
        }
        File destFile = new File(photoDir, file.getName());
        if (destFile.exists()) {
            // On a name clash the current milliseconds are added before the extension, so
            // "cover.mp4" becomes "cover" plus the milliseconds plus ".mp4" and no existing file
            // is overwritten.
            destFile = new File(photoDir, StringUtils.getNameWithoutExtension(destFile.getName()) + System.currentTimeMillis() + "." + StringUtils
                    .getExtension(destFile.getName()));
        }
        boolean copy = com.blankj.utilcode.util.FileUtils.copy(file, destFile);
        // The copy is registered with isImage set to false, so it goes into the video collection;
        // the boolean from insertMediaFile is ignored and only the copy result is emitted.
        insertMediaFile(mView.getViewContext(), destFile.getPath(), false, destFile);
        emitter.onNext(copy);
        emitter.onComplete();
    }

    /**
     * True on API 29 and above, which selects the scoped-storage branch in insertMediaFile.
     */
    public boolean isScopedStorage() {
        boolean isAndroidQ = Build.VERSION.SDK_INT >= 29;
        return isAndroidQ ? true : false;
    }

    /**
     * Created lazily by checkPermissionAndShow and dismissed by requestStoragePermission once the
     * system answers.
     */
    public PermissionApplyDialog permissionDialog;

    public void checkAndShowSubmit(View view) {
        // If storage permission is already held the submit step is shown at once; otherwise the
        // explanation dialog comes first.
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            checkPermissionAndShow(view);
        }
    }

    /**
     * Runs when the explanation dialog is confirmed and passes the original view on so a grant can
     * lead to showSubmit.
     */
    private void onDialogConfirm(View v) {
        requestStoragePermission(v);

    }

    public final void requestStoragePermission(View view) {
        // requestEach emits one Permission per requested name, and only WRITE_EXTERNAL_STORAGE is
        // requested here, so onNext runs once.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<com.tbruyelle.rxpermissions2.Permission>(mView) {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(com.tbruyelle.rxpermissions2.Permission data) {
                        // The explanation dialog is closed as soon as the system dialog answers,
                        // whatever the result.
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        // Granted shows the submit step; a plain denial that can still be asked
                        // again only sets the refusal flag; a permanent denial also opens the
                        // settings dialog; both denial paths make later checkPermissionAndShow
                        // calls go straight to settings while read permission is missing.
                        if (data.granted) {
                            mView.showSubmit(view);
                        } else if (data.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources()
                                    .getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        }
                    }
                }));
    }
}
