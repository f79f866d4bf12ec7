/*
 * Backs the audio merge screen. It joins the local audio files of chosen text-to-speech orders
 * into one MP3 with FFmpeg, saves a record of the result in the local audio database and posts
 * refresh events over RxBus. It also downloads an order's audio from a URL, copies a downloaded
 * file into a public folder, and loads pages of the order list from the server. Each background
 * job is an Observable passed through RxResponseUtils.singleIoMainTransformer and registered with
 * addSubscribe. Storage actions go through a permission flow that shares the dialog field and a
 * stored refusal flag.
 */
package app.tts;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.events.AppPaths;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.prefs.ConfigManager;

import app.session.AppPrefs;

import app.util.AppUtils2;
import app.util.AppStoragePaths;
import app.util.AudioDurationUtils;
import app.util.DateFormatUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderPageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileIOUtils;
import app.util.FileUtils;

import com.tbruyelle.rxpermissions2.Permission;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import contract.AudioMergeContract;

/**
 * 音频合并
 */

public class AudioMergePresenter extends BasePresenter<AudioMergeContract.View> implements AudioMergeContract.Presenter {

    /**
     * Created only when showStoragePermissionDialog first needs it, then reused.
     * requestStoragePermission dismisses it once a permission result arrives.
     */
    public PermissionApplyDialog dialog;

    public AudioMergePresenter() {
    }

    @Override
    public void attachView(AudioMergeContract.View view) {
        super.attachView(view);
        // Runs after super.attachView, so mView is already set for anything initView does.
        initView();
    }

    /**
     * 音频合并
     *
     * @param list
     */
    public void mergeAudioList(List<TextToVoiceOrderBean> list) {
        // The dialog is closed by onMergeResult or onMergeError, whichever the stream reaches.
        mView.showLoadingCustomMsgDialog("正在拼接，请稍后...");
        // The output goes to the app audio folder, named from an encoded generated id plus ".mp3".
        String outPath = AppStoragePaths.getAudioDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".mp3";
        String title = "音频拼接-" + DateFormatUtils.format(System.currentTimeMillis());
        // mergeAudio answers through this emitter: 0 on success, -1 on an FFmpeg failure or a
        // missing output file, or onError if an exception is thrown.
        addSubscribe(Observable.create(emitter -> {
                    mergeAudio(list, outPath, title, emitter);
                }).compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        result -> {
                            onMergeResult(result);
                        },
                        throwable -> {
                            onMergeError(throwable);
                        }
                ));
    }

    //合并文件
    private void mergeAudio(List<TextToVoiceOrderBean> list, String outPath, String title, ObservableEmitter<Object> emitter) throws Exception {
        try {
            // The FFmpeg arguments are collected as one comma-joined string and split apart again
            // before execution.
            StringBuilder sb = new StringBuilder();
            StringBuilder streams = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append("-i,");
                sb.append(list.get(i).getFileLocalPath() + ",");
                // Each input gets a label "[i:0]", which selects its first stream. With two files
                // the string becomes
                // "-i,a.mp3,-i,b.mp3,-filter_complex,[0:0][1:0]concat=n=2:v=0:a=1[out],-map,[out],<outPath>".
                streams.append("[" + i + ":0]");
            }
            String command = sb.append("-filter_complex,")
                    .append(streams + "concat=n=" + list.size() + ":v=0:a=1[out],")
                    .append("-map,")
                    .append("[out],")
                    .append(outPath).toString();
            // Splitting on commas means no input or output path may contain a comma, or it would
            // be broken into separate arguments.
            String[] commandArgs = command.split(",");
            // mobile-ffmpeg returns 0 when the command succeeds.
            int result = FFmpeg.execute(commandArgs);
            // Success needs both a zero exit code and the output file actually on disk.
            if (result == 0 && FileUtils.isFileExists(outPath)) {//合并成功
                // The database record is written before the result is emitted, so the list that
                // refreshes afterwards already holds the new file.
                insertAudioFileRecord(title, outPath, 8);
                emitter.onNext(0);
                emitter.onComplete();
            } else {
                // A failed merge is reported as a value, not an error, so onMergeResult shows the
                // failure toast and onMergeError only handles thrown exceptions.
                emitter.onNext(-1);
                emitter.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    private void onMergeResult(Object result) throws Exception {
        mView.dismissLoadingCustomDialog();
        // Integer 0 means success; any other integer is treated as a failure.
        if (result instanceof Integer) {
            if (((Integer) result).intValue() == 0) {
                mView.showToast("拼接成功，已保存至文件列表");
                mView.refreshAudioList();
            } else {
                mView.showToast("拼接失败");
            }
        } else if (result instanceof Double) {
            double progress = (double) result;
            mView.dismissLoadingCustomDialog();
        }
    }

    /**
     * Reached when mergeAudio throws.
     */
    private void onMergeError(Throwable throwable) throws Exception {
        mView.dismissLoadingCustomDialog();
        mView.showToast("执行失败");
    }

    @Override
    public void onSubmitClick(View view) {
        // With storage permission the submit step runs at once. Otherwise the dialog flow ends in
        // showSubmit only if the permission is granted.
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            showStoragePermissionDialog(view);
        }
    }

    /**
     * 文件下载
     */
    public void downloadAudio(String fileName, String savaPath) {
        mView.showLoadingDialog();
        // Sets up FileDownloader with the application context before saveAudioFromUrl creates its
        // task.
        FileDownloader.setup(AppContext.getContext());
        addSubscribe(Observable.create(emitter -> saveAudioFromUrl(fileName, savaPath, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        new StringBuilder().append("error_Throwable1: ").append(e.getMessage());
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showToast("音频下载失败");
                    }

                    @Override
                    public void onNext(Object data) {
                        mView.dismissLoadingDialog();
                        // The value is the local path emitted by the download listener's completed
                        // callback.
                        mView.showSavedPath((String) data);
                    }
                }));
    }

    //根据链接保存地址
    private void saveAudioFromUrl(String fileName, String savaPathURL, ObservableEmitter<Object> emitter) throws Exception {
        List<BaseDownloadTask> tasks = new ArrayList<>();
        // The local name is fileName followed by the current millisecond time, so "song" becomes
        // DOWNLOAD_DIR + "song" + millis + ".mp3".
        String savaPath = AppPaths.DOWNLOAD_DIR + fileName + System.currentTimeMillis() + ".mp3";
        new StringBuilder().append("savaPathURL:").append(savaPathURL);
        new StringBuilder().append("savaPath:").append(savaPath);
        // Any file already at the target path is deleted before the download starts.
        if (FileUtils.isFileExists(savaPath)) {
            FileUtils.delete(savaPath);
        }
        // The tag is attached to the task and read back in completed.
        int tag_1 = 1;
        BaseDownloadTask downloadTask_1 = FileDownloader.getImpl().create(savaPathURL).setPath(savaPath).setTag(tag_1);
        tasks.add(downloadTask_1);
        // Only completed and error drive the emitter. The stream stays open after this method
        // returns until one of them fires.
        FileDownloadListener queueListener = new FileDownloadListener() {

            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalB  ) {

            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                int tag = (int) task.getTag();
                new StringBuilder().append("tag:").append(tag);
                String path = task.getPath();//本地地址
                // The emitted path is the one set through setPath above.
                emitter.onNext(task.getPath());
                emitter.onComplete();
            }

            @Override
            public void warn(BaseDownloadTask task) {
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                new StringBuilder().append("error_Throwable: ").append(e.getMessage());
                e.printStackTrace();
                // The failure is wrapped in a LocalDisposeException with a fixed message before it
                // reaches downloadAudio's onError.
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();
            }

        };
        FileDownloadQueueSet queueTask = new FileDownloadQueueSet(queueListener);
        // Progress callbacks are turned off, so only the final state callbacks matter here.
        queueTask.disableCallbackProgressTimes();
        // A failed task is retried once before error is called.
        queueTask.setAutoRetryTimes(1);
        // The task list is registered to run in parallel, but it holds just the one task. Nothing
        // downloads until start is called.
        queueTask.downloadTogether(tasks);
        queueTask.start();
    }

    /**
     * 文件输出
     */
    public void downloadTextFile(String fileName, String savaPath, String folderpath) {
        // onNext reacts only to a String path; the Boolean that saveAudioFile always emits last is
        // ignored.
        addSubscribe(Observable.create(emitter -> saveAudioFile(folderpath, savaPath, fileName, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showToast("下载失败");
                    }

                    @Override
                    public void onNext(Object data) {
                        if (data instanceof String) {//复制成功
                            mView.showSavedPath((String) data);
                        }
                    }
                }));
    }

    //输出到本地
    private void saveAudioFile(String folderpath, String savaPath, String fileName, ObservableEmitter<Object> emitter) throws Exception {
        // Makes sure the target folder exists before anything is written to it.
        FileUtils.createOrExistsDir(folderpath);
        // If the source file is missing, only true is emitted, so the view receives no path.
        if (FileUtils.isFileExists(savaPath)) {
            // folderpath must end with a separator, because fileName is appended directly. The
            // RELATIVE_PATH step below also drops its last character.
            String outPath = folderpath + fileName + ".mp3";
            if (FileUtils.isFileExists(outPath)) {
                FileUtils.delete(outPath);
            }
            // 适配Android 11及以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Uri contentUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                ContentValues values = new ContentValues();
                new StringBuilder().append("folderpath:").append(folderpath);
                // The external storage root is stripped to get a relative path. For example,
                // "/storage/emulated/0/Music/TTS/" becomes "Music/TTS/", and then "Music/TTS"
                // after the trailing separator is cut off.
                String replacePath = folderpath.replace(Environment.getExternalStorageDirectory() + File.separator, "");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, replacePath.substring(0, replacePath.length() - 1));
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".mp3");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");

                ContentResolver resolver = AppContext.getContext().getContentResolver();
                // Creates a new media row; the returned Uri is opened for writing below.
                Uri insert = resolver.insert(contentUri, values);
                new StringBuilder().append("insert:").append(insert);
                OutputStream os = resolver.openOutputStream(insert);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(os);

                // The whole source file is read into memory and written in one call.
                bufferedOutputStream.write(FileIOUtils.readFile2BytesByStream(savaPath));// 保存音频
                bufferedOutputStream.close();
                new StringBuilder().append("FileUtils.isFileExists(outPath):").append(FileUtils.isFileExists(outPath));
            } else {
                // 在11之前
                boolean isSaved = FileUtils.copy(savaPath, outPath);
                new StringBuilder().append("saveFile: ").append(isSaved);
            }
            // The path is emitted before the closing true value; downloadTextFile shows only this
            // path.
            emitter.onNext(outPath);
        }
        emitter.onNext(true);
        emitter.onComplete();
    }

    public final void initView(){

    }

    /**
     * 更新音频列表
     */
    public void loadOrderPage(int page) {
        // The page number comes from the caller; the other two arguments are passed through
        // unchanged.
        addSubscribe(mDataManager.texttovoiceOrderListPaginate(1, 100, page).compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TextToVoiceOrderPageBean>(mView) {
                    @Override
                    public void onNext(TextToVoiceOrderPageBean textToVoiceOrderPageBean) {
                        // Only the page's data list reaches the view.
                        mView.showOrderPage(textToVoiceOrderPageBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 保存文件记录到数据库
     */
    public final long insertAudioFileRecord(String title, String outPath, int fileSource) {
        // Builds one database row for a newly produced audio file, stores it, and tells other
        // screens to reload.
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        // The record goes into the folder that is current at the moment of the call.
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(title);
        // Size and duration are read from the file itself, so it must already exist at outPath.
        audioFileBean.setFileSize(FileUtils.getFileLength(outPath));
        audioFileBean.setDuration(AudioDurationUtils.getDuration(outPath));
        // Upload, update and text-conversion statuses all start at 0, with empty text and cloud
        // URL.
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(outPath));
        audioFileBean.setFileLocalPath(outPath);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);//未转文字
        audioFileBean.setFileSource(fileSource);
        // The long returned by DBAudioFileUtils.insertFile is passed back to the caller unchanged.
        long insertResult = DBAudioFileUtils.insertFile(audioFileBean);
        //通知刷新文件列表
        RxBus.getInstance().post(new FolderSwitchEvent(AppPrefs.getSaveFolderId(), AppPrefs.getSaveFolderName()));
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        return insertResult;
    }

    public void requestStoragePermission(View view) {
        // requestEach emits one Permission result for each permission requested, here just one.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission aBoolean) {
                        // The explaining dialog is closed whatever the answer is.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (aBoolean.granted == true) {
                            mView.showSubmit(view);
                        } else {
                            // A rationale flag of true means the user denied without choosing not
                            // to be asked again. False after a denial means the system will not
                            // ask again, so the user is sent to the settings screen. Both cases
                            // record the refusal.
                            if (aBoolean.shouldShowRequestPermissionRationale == true) {
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            } else {
                                AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            }
                        }
                    }
                }));
    }

    public void showStoragePermissionDialog(View view) {
        // The refusal flag set by requestStoragePermission decides whether to ask again or send
        // the user to settings.
        boolean isRefuseWritePermission = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Once the user has refused before and read access is still missing, the app skips the
        // in-app dialog and offers the settings screen instead.
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isRefuseWritePermission) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(),
                    mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        if (dialog == null) {
            dialog = new PermissionApplyDialog(this.mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }
        // The listener is reset on each call, so confirming acts on the view passed this time and
        // not on an earlier one.
        dialog.setOnDialogClickListener(() -> onDialogConfirm(view));
        dialog.show();
    }

    private void onDialogConfirm(View view) {
        requestStoragePermission(view);
    }
}
