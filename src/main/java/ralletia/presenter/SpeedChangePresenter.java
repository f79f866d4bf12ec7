/*
 * Changes an audio file's tempo with FFmpeg and saves the output as a new record, then sends the
 * view home. It also gates recording behind the microphone permission. If the permission is
 * missing, a dialog is shown whose click starts an RxPermissions request, or the user is sent to
 * settings once a stored refusal flag is set. attachView must run first, because it creates the
 * RxPermissions instance both permission paths use.
 */
package ralletia.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;

import app.contract.SpeedChangeContract;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.prefs.ConfigManager;

import cn.daltaro.voice.recorder.luyinji.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.session.AppPrefs;

import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

public class SpeedChangePresenter extends BasePresenter<SpeedChangeContract.View> implements SpeedChangeContract.Presenter {

    /**
     * Created in attachView from the view's context; it stays null until then, so permission
     * methods must not run earlier.
     */
    public RxPermissions rxPermissions;

    @Override
    public void attachView(SpeedChangeContract.View view) {
        super.attachView(view);
        rxPermissions = new RxPermissions(view.getViewContext());
    }

    @Override
    public void changeSpeed(String percent, String title, String inputPath, String outputPath) {
        // Same sequence as the other FFmpeg jobs: dialog at 0, media info read, statistics
        // callback registered, then the task subscribed.
        mView.showWheelProgressDialog(0, "正在保存音频，请稍后...");
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
        Config.enableStatisticsCallback(statistics -> onSpeedProgress(mediaInfo, statistics));
        addSubscribe(Observable.create(e-> changeSpeedTask(percent, inputPath, outputPath, title,e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onSpeedResult,this::onSpeedError));
    }

    @Override
    public void onRecordClick() {
        // With permission already held the visualizer is set up at once; otherwise the permission
        // flow starts.
        if (PermissionDefinitions.hasMicrophonePermission()) {
            mView.setupVisualizer();
        } else {
            showRecordPermissionDialog();
        }
    }

    private void onSpeedProgress(MediaInformation mediaInfo, Statistics statistics) {
        String info = String.format("cur time: %d", statistics.getTime()) +
                "total time: " + mediaInfo.getDuration();
        // Percent of elapsed over total duration, e.g. 60000 of 240000 gives 25, posted to the
        // main thread.
        int progress = (int) ((statistics.getTime() * 1.0 / mediaInfo.getDuration()) * 100d);
        AndroidSchedulers.mainThread().scheduleDirect(() -> mView.showWheelProgressDialog(progress, "正在保存音频，请稍后..."));
    }

    private void changeSpeedTask(String percent, String inputPath, String outputPath, String title, ObservableEmitter e) throws Exception {
        // percent is passed unchanged to the tempo command builder.
        String[] command = FFmpegCommands.changeTempo(percent, inputPath, outputPath);
        int result = FFmpeg.execute(command);
        // Requires exit code 0 and a valid output file; the record is saved before 0 is emitted.
        if (result == 0 && FileUtils.isValidFile(outputPath)) {
            saveSpeedChangedFile(title, outputPath);
            e.onNext(0);
            e.onComplete();
        } else {
            e.onNext(-1);
            e.onComplete();
        }
    }

    private void onSpeedResult(Object o) throws Exception {
        mView.closeWheelProgressDialog();
        if (o instanceof Integer) {
            if ((int) o == 0) {
                mView.showToast("变速成功，已保存至文件列表");
                // On success the view is finished and sent home instead of staying on this screen.
                mView.finishAndGoHome();
            } else {
                mView.showToast("保证失败");
            }
        }
    }

    private void onSpeedError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Reads size and duration from the written output, files the record under the current folder
     * and posts a FolderSwitchEvent for the save folder.
     */
    public final void saveSpeedChangedFile(String title, String outputPath) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setFolderId(AppPrefs.getCurFolderId());
        bean.setFolderName(AppPrefs.getCurFolderName());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(title);
        bean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(outputPath));
        bean.setDuration(AudioDurationUtils.getDuration(outputPath));
        bean.setUploadCloudStatus(0);
        bean.setFileName(StringUtils.getFileName(outputPath));
        bean.setFileLocalPath(outputPath);
        bean.setUpdataStatus(0);
        bean.setContentText("");
        bean.setFileCloudUrl("");
        bean.setShowStatus(1);
        bean.setSwitchTextStatus(0);
        DBAudioFileUtils.insertFile(bean);
        RxBus.getInstance().post(new FolderSwitchEvent(AppPrefs.getSaveFolderId(), AppPrefs.getSaveFolderName()));
    }

    /**
     * Created on first need and reused for later prompts.
     */
    public PermissionApplyDialog permissionDialog;

    public void showRecordPermissionDialog() {
        // Read with a default of false, so before any refusal has been recorded the prompt dialog
        // is always shown.
        boolean isRefuseAuthorization = (boolean) ConfigManager.getPref("is_refuse_camera_permission", false);
        String info = "rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):" + rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE");
        // Only when the permission is missing and a refusal was recorded does it go straight to
        // the settings dialog.
        if (!rxPermissions.isGranted("android.permission.RECORD_AUDIO") && isRefuseAuthorization) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
        } else {
            if (permissionDialog == null) {
                permissionDialog = new PermissionApplyDialog(mView.getViewContext(),
                        PermissionDefinitions.microphonePermissionList());
            }
            // The listener is set on every show, so a click always leads to
            // requestRecordPermission.
            permissionDialog.setOnDialogClickListener(this::retryRecordPermission);
            permissionDialog.show();
        }
    }

    private void retryRecordPermission() {
        requestRecordPermission();
    }

    public final void requestRecordPermission() {
        // requestEach emits one Permission result for the single requested permission.
        addSubscribe(rxPermissions.requestEach("android.permission.RECORD_AUDIO")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SpeedChangePresenter.this.mView.onEmptyCallback();
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // The prompt is dismissed whatever the outcome.
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        if (permission.granted) {
                            SpeedChangePresenter.this.mView.setupVisualizer();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            SpeedChangePresenter.this.mView.onEmptyCallback();
                            ConfigManager.putPref("is_refuse_camera_permission", true);
                        } else {
                            // Denied without a rationale: the user is sent to settings and the
                            // flag is stored as well.
                            AppUtils2.showGoSettingDialog(SpeedChangePresenter.this.mView.getViewContext(), SpeedChangePresenter.this.mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
                            ConfigManager.putPref("is_refuse_camera_permission", true);
                        }
                    }
                }));
    }
}
