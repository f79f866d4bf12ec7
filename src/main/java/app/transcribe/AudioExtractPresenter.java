/*
 * Turns a remote audio URL or a local video into an MP3 in the export directory and reports
 * progress and results to the view. It also loads layout data, sends picked videos to the data
 * manager and saves finished files as database records. Downloads and FFmpeg conversions run
 * inside Observable.create, with each library callback passed on to the emitter. The conversion
 * stream mixes Double progress, a String path and an Integer failure code, and handleConvertResult
 * sorts them by type. Storage access goes onSubmitClick → checkPermissionAndShowDialog → dialog
 * confirm → requestWritePermission → showSubmit, sharing the permissionDialog field and the
 * "is_refuse_write_permission" preference.
 */
package app.transcribe;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;

import android.Manifest;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.contract.TextToVoiceContract;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;
import app.events.ErrorCodeHandler;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.FFmpegCommands;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LayoutInFoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PickVideoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;
import com.blankj.utilcode.util.FileUtils;

import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * mView, mDataManager and rxPermissions are not declared here, so they come from BasePresenter.
 * Each subscription is handed to addSubscribe.
 */
public class AudioExtractPresenter extends BasePresenter<TextToVoiceContract.View> implements TextToVoiceContract.Presenter {

    private static final String TAG = "AudioExtractPresenter";

    /**
     * Created on first need in checkPermissionAndShowDialog and reused after that. Each permission
     * result in requestWritePermission dismisses it if it exists.
     */
    public PermissionApplyDialog permissionDialog;

    @Override
    public void onSubmitClick(final View view) {
        // With storage permission already held the submit action goes straight to the view.
        // Otherwise the dialog and refusal-flag path decides what happens.
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            checkPermissionAndShowDialog(view);
        }
    }

    @Override
    public void downloadAudioTemp(final String key, final String audioName) {
        // FileDownloader.setup runs on every call, before downloadAudio calls
        // FileDownloader.getImpl to build the task.
        FileDownloader.setup(AppContext.getContext());
        AudioExtractPresenter self = this;
        // The listener in downloadAudio drives this stream. The completed callback emits the saved
        // path and completes, and onNext casts it back to String. The error callback emits a
        // LocalDisposeException, which reaches onError, closes the wheel dialog and shows a toast.
        addSubscribe(Observable.create(emitter -> self.downloadAudio(audioName, key, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        mView.closeVtWheelProgressDialog();
                        mView.showToast("提取失败");
                    }

                    @Override
                    public void onNext(Object filePath) {
                        mView.closeVtWheelProgressDialog();
                        mView.showDownloadAudioTmp((String) filePath);
                    }
                }));
    }

    private void downloadAudio(final String audioName, final String dowloadUrl, final ObservableEmitter<Object> emitter) throws Exception {
        List<BaseDownloadTask> taskList = new ArrayList<>();
        // The target is the export directory plus the given name plus ".mp3", so "note" becomes
        // "<exportDir>note.mp3". An existing file at that path is deleted first, so the download
        // writes a new file.
        final String fileName = AppStoragePaths.getExportDir() + audioName + ".mp3";
        if (FileUtils.isFileExists(fileName)) FileUtils.delete(fileName);
        BaseDownloadTask task = FileDownloader.getImpl().create(dowloadUrl)
                .setPath(fileName).setTag(1);
        taskList.add(task);

        FileDownloadListener listener = new FileDownloadListener() {
            @Override public void warn(BaseDownloadTask task) { String TAG = AudioExtractPresenter.this.TAG; }
            @Override public void completed(BaseDownloadTask task) {
                int tag = (int) task.getTag();
                emitter.onNext(task.getPath());
                emitter.onComplete();
            }
            @Override public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                new StringBuilder().append("soFarBytes1=").append(soFarBytes);
            }
            @Override public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                new StringBuilder().append("soFarBytes3=").append(soFarBytes);
            }
            @Override public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                new StringBuilder().append("soFarBytes2=").append(soFarBytes);
                // The guard skips the update while the total size is unknown or zero, so there is
                // no division by zero. The multiply uses a long, because 30,000,000 bytes × 100
                // would overflow an int. A worked case: 512 of 2048 bytes gives 51200 / 2048 = 25
                // percent.
                if (totalBytes != 0) {
                    mView.showVtWheelProgressDialog((int) (soFarBytes * 100L / totalBytes), "视频处理中...", "视频越大，等待时间可能越长");
                }
            }
            @Override public void error(BaseDownloadTask task, Throwable e) {
                String TAG = AudioExtractPresenter.this.TAG;
                e.printStackTrace();
                // The error goes to the subscriber's onError in downloadAudioTemp and is not
                // retried further there.
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();
            }
        };

        FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
        // The queue allows one automatic retry before the error callback fires.
        queue.setAutoRetryTimes(1);
        // downloadTogether runs the listed tasks in parallel. Here the list holds only the one
        // task built above. Nothing starts until start() is called.
        queue.downloadTogether(taskList);
        queue.start();
    }

    @Override
    public void loadLayout(String functionId) {
        // On success the loading dialog is dismissed and the layout goes to the view. Errors are
        // handled by the cast in onError.
        addSubscribe(mDataManager.getLayout(functionId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<LayoutInFoBean>(null) {
                    @Override
                    public void onNext(LayoutInFoBean bean) {
                        mView.dismissLoadingDialog();
                        mView.showLayout(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        try {
                            // Only ServerException carries a code. Any other throwable fails the
                            // cast, which is caught, so the loading dialog is dismissed and a toast is shown.
                            ServerException se = (ServerException) t;
                            mView.showError(se.getCode(), t.getMessage());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            mView.dismissLoadingDialog();
                            mView.showToast("加载失败");
                        }
                    }
                }));
    }

    @Override
    public void pickVideo(String videoPath) {
        // The wheel dialog opens at 0 before the request. This presenter closes it only on error,
        // so on success closing it is left to showVideoPick.
        mView.showVtWheelProgressDialog(0, "视频处理中...", "视频越大，等待时间可能越长");
        addSubscribe(mDataManager.pickVideo(videoPath)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<PickVideoBean>(null) {
                    @Override
                    public void onNext(PickVideoBean bean) { mView.showVideoPick(bean); }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        mView.closeVtWheelProgressDialog();
                        try {
                            // Only a ServerException reaches showPickError. Other throwables fail
                            // the cast and are only logged, with the dialog already closed above.
                            ServerException se = (ServerException) t;
                            mView.showPickError(se.getCode(), t.getMessage());
                        } catch (Exception ex) { ex.printStackTrace(); }
                    }
                }));
    }

    @Override
    public void pickVideoNoLogin(String videoPath) {
        mView.showVtWheelProgressDialog(0, "视频处理中...", "视频越大，等待时间可能越长");
        // Same flow as pickVideo, but it uses the data manager's no-login request.
        addSubscribe(mDataManager.pickVideoNoLogin(videoPath)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<PickVideoBean>(null) {
                    @Override
                    public void onNext(PickVideoBean bean) { mView.showVideoPick(bean); }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        mView.closeVtWheelProgressDialog();
                        try {
                            ServerException se = (ServerException) t;
                            mView.showPickError(se.getCode(), t.getMessage());
                        } catch (Exception ex) { ex.printStackTrace(); }
                    }
                }));
    }

    @Override
    public void extractAudioFromVideo(final String videoPath) {
        mView.showVtWheelProgressDialog(0, "音频处理中...", "");
        AudioExtractPresenter self = this;
        // Every emitted item goes to handleConvertResult, which sorts it by runtime type. Any
        // thrown error goes to handleConvertError.
        addSubscribe(Observable.create(emitter -> self.convertVideoToAudio(videoPath, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        result -> self.handleConvertResult(result),
                        throwable -> self.handleConvertError(throwable)
                ));
    }

    // Emits progress ratios (Double), then the output path (String), or -1 (Integer) on failure.
    public static void convertVideoToAudio(final String inputPath, final ObservableEmitter<Object> emitter) throws Exception {
        // The output is named with a fixed prefix plus the input's file name without its
        // extension. Any existing file of that name is deleted, so FFmpeg writes a fresh one.
        String outputName = "视频转文字-" + StringUtils.removeExtension(StringUtils.getFileName(inputPath));
        final String outputPath = AppStoragePaths.getExportDir() + outputName + ".mp3";
        if (FileUtils.isFileExists(outputPath)) FileUtils.delete(outputPath);

        // The media information supplies the duration used as the progress denominator. Without it
        // the method emits -1 and returns before FFmpeg runs.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        if (mediaInfo == null) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }

        // Statistics from an earlier execution are cleared before the new callback is set. The
        // callback is global Config state, so each conversion replaces the previous one.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> emitProgressRatio(mediaInfo, emitter, statistics));

        String[] command = FFmpegCommands.convertFormat(inputPath, outputPath, "mp3", 8000);
        // FFmpeg.execute blocks until the command ends. Any non-zero return code is reported as
        // -1.
        int result = FFmpeg.execute(command);
        if (result != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        emitter.onNext(outputPath);
        emitter.onComplete();
    }

    public static void emitProgressRatio(MediaInformation mediaInfo, ObservableEmitter<Object> emitter, Statistics statistics) {
        // The ratio is elapsed time over total duration, so both must be in the same unit. A
        // worked case: time 15000 of duration 60000 gives 0.25, which handleConvertResult shows as
        // 25.
        emitter.onNext((double) statistics.getTime() / mediaInfo.getDuration());
    }

    /**
     * A String means success and an Integer means a failure code. Both close the dialog. A Double
     * only updates progress and leaves it open.
     */
    private void handleConvertResult(Object result) throws Exception {
        if (result instanceof String) {
            mView.closeVtWheelProgressDialog();
            mView.showAudioExtracted((String) result);
        } else if (result instanceof Integer) {
            mView.closeVtWheelProgressDialog();
            ErrorCodeHandler.handle((Integer) result);
        } else if (result instanceof Double) {
            // The ratio is scaled and truncated, so 0.257 becomes 25.
            int pct = (int) (((double) result) * 100);
            mView.showVtWheelProgressDialog(pct, "音频处理中...", "");
        }
    }

    /**
     * Any error thrown during conversion closes the dialog and shows a fixed toast, whatever its
     * cause.
     */
    private void handleConvertError(Throwable t) throws Exception {
        mView.closeVtWheelProgressDialog();
        mView.showToast("执行失败");
    }

    public final void requestWritePermission(final View view) {
        // requestEach emits one Permission per requested permission. Only WRITE_EXTERNAL_STORAGE
        // is asked for, so onNext runs once per request.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) { super.onError(e); }

                    @Override
                    public void onNext(Permission granted) {
                        if (permissionDialog != null) permissionDialog.dismiss();
                        // If granted, the submit action proceeds. If denied, whether or not the
                        // system would show a rationale, the refusal flag is stored, and a
                        // permanent denial also shows a toast. checkPermissionAndShowDialog reads
                        // the flag later.
                        if (granted.granted) {
                            mView.showSubmit(view);
                        } else if (granted.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            AppUtils2.showToast(mView.getViewContext(),
                                    mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        }
                    }
                }));
    }

    @Override
    public AudioFileBean saveAudioFileRecord(String filePath, int source) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(StringUtils.getFileName(filePath));
        bean.setFileSize(FileUtils.getFileLength(filePath));
        bean.setDuration(MediaUtils.getAudioDurationSeconds(filePath));
        bean.setFileName(StringUtils.getFileName(filePath));
        bean.setFileLocalPath(filePath);
        bean.setFolderName(AppPrefs.getCurFolderName());
        bean.setFolderId(AppPrefs.getCurFolderId());
        bean.setShowStatus(1);
        bean.setFileSource(source);
        DBAudioFileUtils.insertFile(bean);
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return bean;
    }

    public void checkPermissionAndShowDialog(final View view) {
        // A missing preference counts as false, so a user who has never refused still gets the
        // dialog.
        boolean isRefused = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        // The dialog shows if read permission is already granted or the user has not refused
        // before. Otherwise only a toast appears.
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) || !isRefused) {
            if (permissionDialog == null) {
                permissionDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
            }
            AudioExtractPresenter self = this;
            // The click listener is set again on every call, so a reused dialog acts on the
            // current view.
            permissionDialog.setOnDialogClickListener(() -> self.onPermissionDialogConfirmed(view));
            permissionDialog.show();
        } else {
            AppUtils2.showToast(mView.getViewContext(),
                    mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
        }
    }

    /**
     * Confirming the dialog leads to the system permission request in requestWritePermission.
     */
    private void onPermissionDialogConfirmed(final View view) {
        requestWritePermission(view);
    }
}
