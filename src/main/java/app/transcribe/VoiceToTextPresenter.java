/*
 * Presents the voice-to-text screen. It gates the submit action behind storage permission, loads
 * layout info, records local audio files in the database, and converts a video to MP3 with FFmpeg
 * while reporting progress. The permission flow runs from onSubmitClick to
 * showSubmitPermissionDialog to requestStoragePermission, and these share the lazily built
 * submitDialog and the is_refuse_write_permission preference. Conversion runs convertToMp3 off the
 * main thread and sends Double progress, Integer error codes and a String path through one
 * emitter, which handleConvertResult sorts by type on the main thread.
 */
package app.transcribe;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;

import android.Manifest;
import android.view.View;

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

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LayoutInFoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import contract.VoiceToTextContract;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * <p>
 * 提取音频文本 逻辑层
 */

public class VoiceToTextPresenter extends BasePresenter<VoiceToTextContract.View2>  implements VoiceToTextContract.Presenter2 {

    /**
     * 存储权限说明弹窗
     */
    public PermissionApplyDialog submitDialog;

    public VoiceToTextPresenter() {
    }



    /**
     * Shows the submit view at once when storage permission is held; otherwise it goes through the
     * explanatory dialog, which becomes a toast if the user already refused.
     */
    @Override
    public void onSubmitClick(View view) {
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            showSubmitPermissionDialog(view);
        }
    }


    /**
     * Fetches layout data for fileName with subscription on IO and delivery on the main thread,
     * and unwraps the response before onNext.
     */
    public void loadLayoutInfo(String fileName) {
        addSubscribe(mDataManager.getLayout(fileName).compose(
                RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<LayoutInFoBean>(null) {
                    @Override
                    public void onNext(LayoutInFoBean layoutInFoBean) {
                        // The loading dialog is dismissed here on success and in onError on
                        // failure.
                        mView.dismissLoadingDialog();
                        mView.showLayoutInfo(layoutInFoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                        // Only a ServerException carries a code for showLayoutError; any other
                        // error fails the cast, the ClassCastException is caught and logged, and
                        // the view gets no error call.
                        try {
                            ServerException exception=(ServerException)e;
                            mView.showLayoutError(exception.getCode(),e.getMessage());
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * requestEach emits one Permission per requested permission, so onNext runs once here. A grant
     * opens the submit view, and any denial sets is_refuse_write_permission, which
     * showSubmitPermissionDialog reads.
     */
    public final void requestStoragePermission(View view) {
        addSubscribe(rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permissionResult) {
                        // submitDialog is still null if this request started without
                        // showSubmitPermissionDialog having built it.
                        if (submitDialog != null) {
                            submitDialog.dismiss();
                        }
                        if (permissionResult.granted) {
                            mView.showSubmit(view);
                        } else {
                            // A rationale flag means the user declined without blocking further
                            // prompts, so no toast is shown; a permanent refusal adds a toast, and
                            // both paths set the same flag.
                            if(permissionResult.shouldShowRequestPermissionRationale){
                                ConfigManager.putPref("is_refuse_write_permission",true);
                            }else {
                                AppUtils2.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                                ConfigManager.putPref("is_refuse_write_permission",true);
                            }

                        }
                    }
                }));
    }

    /**
     * Builds a row from the path, the current user and the current folder, inserts it, and then
     * posts UpdataAudioFileListEvent so file lists reload. The file name serves as both title and
     * file name.
     */
    public AudioFileBean createAudioFileRecord(String filePath, int source) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(StringUtils.getFileName(filePath));
        audioFileBean.setFileSize(FileUtils.getFileLength(filePath));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(filePath));
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setShowStatus(1);
        audioFileBean.setFileSource(source);
        DBAudioFileUtils.insertFile(audioFileBean);
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        return audioFileBean;
    }

    public void showSubmitPermissionDialog(View view) {
        // The toast replaces the dialog only when the flag is set and read permission is still
        // missing; in every other case the dialog is shown.
        boolean refuseWritePermission = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        if (!rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)) && refuseWritePermission) {
            AppUtils2.showToast(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
        }else {
            // The dialog is built once and reused, but its listener is set again on each call so
            // that confirming acts on the latest view.
            if (submitDialog == null) {
                submitDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
            }
            submitDialog.setOnDialogClickListener(() -> {
                onPermissionDialogConfirmed(view);
            });
            submitDialog.show();
        }
    }

    /**
     * Static accessors like this one expose mView or submitDialog to callers outside the class.
     */
    public static BaseView viewForDismiss(VoiceToTextPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView viewForLayout(VoiceToTextPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView viewForError(VoiceToTextPresenter presenter) {
        return presenter.mView;
    }

    private void onPermissionDialogConfirmed(View view) {
        requestStoragePermission(view);
    }

    public static PermissionApplyDialog getSubmitDialog(VoiceToTextPresenter presenter) {
        return presenter.submitDialog;
    }

    public static BaseView viewForSubmit(VoiceToTextPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView viewForWriteResult(VoiceToTextPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView viewForResources(VoiceToTextPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Divides the elapsed encode time by the source duration; the double cast avoids integer
     * division. A time of 15000 against a duration of 60000 gives 0.25, which handleConvertResult
     * shows as 25.
     */
    public static void reportConvertProgress(MediaInformation mediaInfo, ObservableEmitter<Object> emitter, Statistics statistics) {
        double progressValue = (double) statistics.getTime() / mediaInfo.getDuration().longValue();
        emitter.onNext(progressValue);
    }

    /**
     * Feeds three kinds of values to the emitter: Double fractions from the statistics callback,
     * the Integer -1 on failure, and the String output path on success.
     */
    public static void convertToMp3(String sourcePath, ObservableEmitter<Object> emitter) throws Exception {
        // The name depends only on month and day, so two conversions on the same day would target
        // the same file.
        String fileTitle = "视频转文字" + " " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
        // A numbered suffix keeps a same-day conversion from replacing the earlier output.
        String targetPath = AppStoragePaths.newExportMp3(fileTitle);
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(sourcePath);
        // Without media information there is no duration to measure progress against, so
        // conversion stops here.
        if (mediaInfo == null) {
            // The literal -1 is boxed as an Integer, and that type routes it to the error branch
            // of handleConvertResult; a double literal would be read as progress.
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics ->
                reportConvertProgress(mediaInfo, emitter, statistics)
        );

        String[] mp3Command = FFmpegCommands.convertFormat(sourcePath, targetPath, "mp3", 8000);
        // FFmpeg.execute blocks until the command finishes and returns 0 on success, while the
        // callback reports progress as it runs.
        int result = FFmpeg.execute(mp3Command);
        if (result != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }

        emitter.onNext(targetPath);
        emitter.onComplete();
    }

    /**
     * Opens the dialog at 0 before work starts. An exception thrown inside Observable.create
     * reaches handleConvertError instead of escaping.
     */
    @Override
    public void transcribe(String videoPath) {
        mView.showVtWheelProgressDialog(0, "音频处理中...", "");
        addSubscribe(Observable.create(emitter ->
                convertToMp3(videoPath, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(result -> handleConvertResult(result), error -> handleConvertError(error)));
    }

    /**
     * A String path or an Integer code closes the dialog and goes to the view or to
     * ErrorCodeHandler. A Double fraction is scaled to a whole percent to update the dialog, and
     * any other type is ignored.
     */
    private void handleConvertResult(Object result) throws Exception {
        if (result instanceof String) {
            mView.closeVtWheelProgressDialog();
            mView.onAudioConverted((String) result);
        } else if (result instanceof Integer) {
            mView.closeVtWheelProgressDialog();
            ErrorCodeHandler.handle((Integer) result);
        } else if (result instanceof Double) {
            int progress = (int) ((Double) result * 100);
            mView.showVtWheelProgressDialog(progress, "音频处理中...", "");
        }
    }

    /**
     * Reached only when convertToMp3 throws, whereas the -1 codes arrive as normal values.
     */
    private void handleConvertError(Throwable error) throws Exception {
        mView.closeVtWheelProgressDialog();
        mView.showToast("执行失败");
    }
}
