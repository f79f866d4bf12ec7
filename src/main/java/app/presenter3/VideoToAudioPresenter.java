/*
 * Drives a video-to-audio screen. It puts the submit and camera actions behind storage and camera
 * permissions, runs an FFmpeg conversion of a chosen video into an mp3 file while feeding progress
 * to the view, and can record a produced file in the audio database. Permission requests pass
 * through an explanation dialog and then RxPermissions, and refusals are remembered in
 * ConfigManager prefs so later attempts open a go-to-settings dialog. Conversion output travels as
 * one Object stream, and each item's runtime type (Double, String or Integer) tells progress,
 * success and failure apart.
 */
package app.presenter3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;

import android.Manifest;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.contract.VideoToAudioContract;
import app.events.ErrorCodeHandler;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import cn.daltaro.voice.recorder.luyinji.R;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.FFmpegCommands;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

public class VideoToAudioPresenter extends BasePresenter<VideoToAudioContract.VideoToAudioView> implements VideoToAudioContract.IVideoToAudioPresenter {

    /**
     * Explanation dialogs, each created on first need and then reused. A permission result
     * dismisses the matching one.
     */
    public PermissionApplyDialog cameraDialog, storageDialog;

    @Override
    public void onSubmitClick(View v) {
        // When storage permission is already held the view proceeds at once. Otherwise the same v
        // is carried through the dialog and the request, so showSubmit still receives it later.
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(v);
        } else {
            showStoragePermissionDialog(v);
        }
    }

    @Override
    public void attachView(VideoToAudioContract.VideoToAudioView view) {
        // Subscribing after super.attachView lets the base class finish its own attach work before
        // any user event can reach mView.
        super.attachView(view);
        subscribeUserEvents();
    }

    public void onCameraClick(View v) {
        if (PermissionDefinitions.hasCameraPermission()) {
            mView.startCamera(v);
        } else {
            showCameraPermissionDialog(v);
        }
    }

    public final void requestCameraPermission(View view) {
        // requestEach emits one Permission per requested name. Only CAMERA is requested here, so
        // onNext runs once per request.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.CAMERA)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onNext(Permission result) {
                        if (cameraDialog != null) {
                            cameraDialog.dismiss();
                        }
                        // result.granted means granted; in both refusal branches the flag is stored, so
                        // the next click goes straight to the message.
                        if (result.granted) {
                            VideoToAudioPresenter.this.mView.startCamera(view);
                        } else {
                            // shouldShowRequestPermissionRationale is true after a plain denial.
                            // It is false when the user chose not to be asked again, so only that
                            // case opens the settings dialog right away.
                            if (result.shouldShowRequestPermissionRationale) {
                                ConfigManager.putPref("is_refuse_camera_permission", true);
                            } else {
                                AppUtils2.showGoSettingDialog(VideoToAudioPresenter.this.mView.getViewContext(), VideoToAudioPresenter.this.mView.getViewContext().getResources().getString(R.string.permission_refuse_camera));
                                ConfigManager.putPref("is_refuse_camera_permission", true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    public void showCameraPermissionDialog(View view) {
        // The flag defaults to false until one of the refusal branches in requestCameraPermission
        // has stored it.
        boolean isRefuse = (boolean) ConfigManager.getPref("is_refuse_camera_permission", false);
        // A remembered refusal counts only while the permission is still missing. If the
        // permission has since been granted, the explanation dialog path is taken instead.
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA) && isRefuse) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_camera));
        } else {
            if (cameraDialog == null) {
                cameraDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.cameraPermissionList());
            }
            // The listener is reset on every call, not only when the dialog is created, so the
            // reused dialog requests with the latest view argument.
            cameraDialog.setOnDialogClickListener(() -> requestCameraPermission(view));
            cameraDialog.show();
        }
    }

    public void showStoragePermissionDialog(View view) {
        boolean isRefuse = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        // This is the same flow as the camera dialog, keyed on the is_refuse_write_permission pref
        // and the storage permission list.
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isRefuse) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
        } else {
            if (storageDialog == null) {
                storageDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
            }
            storageDialog.setOnDialogClickListener(() -> requestStoragePermission(view));
            storageDialog.show();
        }
    }

    public final void requestStoragePermission(View view) {
        // Works like requestCameraPermission, but a grant continues to showSubmit and refusals set
        // the write-permission flag. Errors go to BaseObserver's own onError.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission result) {
                        if (storageDialog != null) {
                            storageDialog.dismiss();
                        }
                        if (result.granted) {
                            VideoToAudioPresenter.this.mView.showSubmit(view);
                        } else {
                            if (result.shouldShowRequestPermissionRationale) {
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            } else {
                                AppUtils2.showGoSettingDialog(VideoToAudioPresenter.this.mView.getViewContext(), VideoToAudioPresenter.this.mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            }
                        }
                    }
                }));
    }

    public void startConversion(String path) {
        // The dialog opens at 0 before any work starts. Progress Doubles later update it, and a
        // String or Integer result closes it.
        mView.showWheelProgressDialog(0, "正在对视频初始化,请稍后...");
        // convertVideoToAudio blocks until FFmpeg finishes and emits into this emitter. Each item
        // reaches onConversionResult, and any exception it throws reaches onConversionError.
        addSubscribe(Observable.create(emitter -> convertVideoToAudio(path, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onConversionResult, this::onConversionError));
    }

    public AudioFileBean saveAudioFileRecord(String path, int fileSource) {
        // Builds a database row for an existing file at path, taking size and duration from the
        // file and the folder from the current AppPrefs selection, then inserts it.
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        // Create and modified times come from separate clock reads, so they can differ by a
        // millisecond.
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(StringUtils.getFileName(path));
        bean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(path));
        bean.setDuration(MediaUtils.getAudioDurationSeconds(path));
        bean.setFileName(StringUtils.getFileName(path));
        bean.setFileLocalPath(path);
        bean.setFolderName(AppPrefs.getCurFolderName());
        bean.setFolderId(AppPrefs.getCurFolderId());
        bean.setShowStatus(1);
        bean.setFileSource(fileSource);
        DBAudioFileUtils.insertFile(bean);
        // The event is posted after the insert, so listeners that reload the audio file list see
        // the new row.
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return bean;
    }

    // Emits a Double progress fraction while converting, then the output path on success or -1 on failure
    public static void convertVideoToAudio(String sourcePath, ObservableEmitter<Object> emitter) throws Exception {
        // The name carries only month and day, so a second conversion on the same day gets a
        // numbered suffix instead of replacing the earlier file.
        String fileName = "视频转音频" + " " + com.blankj.utilcode.util.TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
        String newVideoPath = AppStoragePaths.newExportMp3(fileName);
        // Without media information the source cannot be probed. In that case -1 is emitted as an
        // Integer and the stream completes without running FFmpeg.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(sourcePath);
        if (mediaInfo == null) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        // Statistics are reset before the callback is set, so values left from an earlier
        // execution are not counted toward this one. The callback is a static Config setting and
        // replaces any earlier one.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> reportConversionProgress(mediaInfo, emitter, statistics));
        // FFmpeg.execute returns only when the command has ended. 0 means success, and any other
        // return code is reported as -1 rather than as the code itself.
        int returnCode = FFmpeg.execute(FFmpegCommands.convertFormat(sourcePath, newVideoPath, "mp3", 8000));
        if (returnCode != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
        } else {
            // The output path travels as a String, which onConversionResult treats as success.
            emitter.onNext(newVideoPath);
            emitter.onComplete();
        }
    }

    public static void reportConversionProgress(MediaInformation mediaInfo, ObservableEmitter<Object> emitter, Statistics statistics) {
        // Gives the fraction processed so far, so both values must share units. For example, time
        // 15000 over duration 60000 gives 0.25, which onConversionResult shows as 25.
        double speed = statistics.getTime() / (double) mediaInfo.getDuration();
        emitter.onNext(speed);
    }

    private void onConversionResult(Object value) throws Exception {
        // Dispatch relies on boxing: the int -1 becomes an Integer and the computed ratio a
        // Double, so the three kinds of emission never collide.
        if (value instanceof String) {
            mView.closeWheelProgressDialog();
            mView.onVideoConverted(value.toString());
        } else if (value instanceof Integer) {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle((Integer) value);
        } else if (value instanceof Double) {
            // The cast truncates, so 0.999 becomes 99, and the dialog shows 100 only once a ratio
            // reaches 1.0.
            int progress = (int) ((Double) value * 100);
            mView.showWheelProgressDialog(progress, "视频处理中,请稍后...");
        }
    }

    private void onConversionError(Throwable throwable) throws Exception {
        // Any exception from the conversion stream ends up here. The dialog is closed and a fixed
        // failure toast is shown instead of the error details.
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    public final void subscribeUserEvents() {
        // Both a user-info update and a successful payment make the view call showLoginView on the
        // main thread. The event payloads are not read.
        addSubscribe(RxBus.getDefault().toObservable(UpdataUserInfoEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> mView.showLoginView()));
        addSubscribe(RxBus.getDefault().toObservable(PaySuccessEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> mView.showLoginView()));
    }
}
