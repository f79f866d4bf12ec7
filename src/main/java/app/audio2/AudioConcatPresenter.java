/*
 * Joins the audio files a user picked into one new MP3 with FFmpeg's concat filter, shows its
 * progress and saves the result as a new file record. submit checks storage permission first.
 * Without it, showConcatDialog either sends the user to the settings prompt or shows a permission
 * dialog whose confirm button leads to requestWritePermission. startConcat runs concatAudioFiles
 * inside an Observable whose emitter carries Double progress values from the FFmpeg statistics
 * callback and an Integer result, and onConcatResult tells the two apart. On success
 * insertAudioFile writes the database row and posts bus events so the folder and file list
 * refresh.
 */
package app.audio2;

import android.Manifest;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;
import app.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tbruyelle.rxpermissions2.Permission;

import ui.contract.SubmitContract;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.prefs.ConfigManager;

import cn.daltaro.voice.recorder.luyinji.R;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import java.util.List;

/**
 * 音频拼接
 */

public class AudioConcatPresenter extends BasePresenter<SubmitContract.View2> implements SubmitContract.Presenter {
    /**
     * Created by showConcatDialog the first time it is needed and reused after that;
     * requestWritePermission dismisses it, if it exists, when a permission result arrives.
     */
    public PermissionApplyDialog concatDialog;

    /**
     * 音频拼接
     */
    private void concatAudioFiles(List<AudioFileBean> mConcatAudioList, String ouputName, String folderName, ObservableEmitter<Object> emitter) {
        // Each path, including a caught exception, ends with an Integer result followed by
        // onComplete, so the subscriber always reaches an end state: 0 for success, -1 otherwise.
        try {
            //1.获取所选文件的总时长
            long mCurrentTime = 1;
            for (AudioFileBean audioFileBean : mConcatAudioList) {
                MediaInformation mediaInfo = FFmpeg.getMediaInformation(audioFileBean.getFileLocalPath());
                if (mediaInfo != null) {
                    mCurrentTime = mCurrentTime + mediaInfo.getDuration();
                }
            }
            //拼接成功标识
            int rc;
            //注册回调事件
            Config.resetStatistics();
            // Copied into an effectively final local because the lambda below cannot capture
            // mCurrentTime, which the loop reassigns.
            long finalMCurrentTime = mCurrentTime;
            // Each statistics update is pushed as a Double fraction through the same emitter that
            // later carries the Integer result.
            Config.enableStatisticsCallback(statistics -> reportConcatProgress(finalMCurrentTime, emitter, statistics));

            // The arguments are collected as one comma-separated string and split on commas when
            // executed. For inputs a.mp3 and b.mp3 and output out.mp3 it becomes
            // -i,a.mp3,-i,b.mp3,-filter_complex,[0:0][1:0]concat=n=2:v=0:a=1[out],-map,[out],out.mp3.
            StringBuilder mCommand = new StringBuilder(); // 执行参数
            //按顺序添加音频地址
            for (int i = 0; i < mConcatAudioList.size(); i++) {
                new StringBuilder().append("FileLocalPath==").append(mConcatAudioList.get(i).getFileLocalPath());
                mCommand.append("-i,");
                // Inputs are added in list order, and that order sets the order of the audio in
                // the output.
                mCommand.append(mConcatAudioList.get(i).getFileLocalPath() + ",");
            }
            // 用concat滤镜把输入的音频流拼接后输出到目标文件
            mCommand.append("-filter_complex,");
            // n is the input count, and v=0 with a=1 ask concat for no video stream and one audio
            // stream, labelled [out] and mapped to the output file by the next two arguments.
            mCommand.append("[0:0][1:0]concat=n=" + mConcatAudioList.size() + ":v=0:a=1[out],");
            mCommand.append("-map,");
            mCommand.append("[out],");
            mCommand.append(ouputName);
            // FFmpeg.execute blocks until the run ends and returns 0 on success.
            rc = FFmpeg.execute(mCommand.toString().split(","));
            new StringBuilder().append(rc).append("");
            // A record is written only when the return code is 0 and the output file exists.
            // folderName holds the title built in startConcat and becomes the record's title, and
            // 8 is passed as the file source.
            if (rc == 0 && FileUtils.isFileExists(ouputName)) {
                insertAudioFile(folderName, ouputName, 8);
                emitter.onNext(0);
                emitter.onComplete();
            } else {
                emitter.onNext(-1);
                emitter.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }


    /**
     * Runs for every emitted value. For example, a Double of 0.4567 becomes (int) 45.67 = 45 on
     * the wheel, while an Integer closes both dialogs and shows the success or failure message.
     */
    private void onConcatResult(Object result) throws Exception {
        // 整型为拼接结果（0成功），double为拼接进度
        if (result instanceof Integer) {
            //关闭进度弹框
            mView.dismissLoadingCustomDialog();
            mView.closeWheelProgressDialog();
            if ((Integer) result == 0) {
                mView.showToast("拼接成功，已保存至文件列表");
                mView.showSubmitResult();
            } else {
                mView.showToast("拼接失败");
            }
        } else if (result instanceof Double) {
            int returns = (int) ((double) result * 100);
            mView.showWheelProgressDialog(returns, "正在拼接，请稍后...");
        }
    }

    /**
     * concatAudioFiles catches its own exceptions and reports them as -1 through onConcatResult,
     * so this handles errors raised elsewhere in the chain.
     */
    private void onConcatError(Throwable throwable) throws Exception {
        mView.dismissLoadingCustomDialog();
        mView.showToast("执行失败");
    }

    /**
     * Divides FFmpeg's processed time by the summed input duration, and the multiplication by 1.0
     * makes the division floating-point. For example, a total of 10000 and a statistics time of
     * 2500 give 0.25, which onConcatResult shows as 25.
     */
    public static void reportConcatProgress(long mAllTime, ObservableEmitter<Object> emitter, Statistics statistics) {
        double progress = statistics.getTime() * 1.0 / mAllTime;
        emitter.onNext(progress);
    }

    @Override
    public void attachView(SubmitContract.View2 view) {
        super.attachView(view);
        setupListeners();
    }

    public final void setupListeners() {
    }

    /**
     * 开始拼接
     */
    public void startConcat(List<AudioFileBean> mConcatAudioList) {
        //显示拼接的视图
        mView.showWheelProgressDialog(0, "正在拼接，请稍后...");
        //创建文件的存储路径
        String audioPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".mp3";
        //拼接之后的文件名称
        String mConcatName = "拼接 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
        // audioPath is the output file and mConcatName the record title. Observable.create defers
        // the work until subscription, and the Disposable is handed to addSubscribe.
        this.addSubscribe(Observable.create(emitter -> concatAudioFiles(mConcatAudioList, audioPath, mConcatName, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onConcatResult, this::onConcatError));
    }

    /**
     * 选择完成
     */
    public void submit(View view) {
        // When storage permission is already held, the selection goes straight to showSubmit.
        // Otherwise the permission flow starts, and a grant later calls showSubmit with this same
        // view.
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            showConcatDialog(view);
        }
    }

    /**
     * 获取写的权限（传递的参数是为了回调方法）
     */
    public void requestWritePermission(View view) {
        // requestEach emits one Permission result for each requested permission, and only one
        // permission is requested here.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Permission result) {
                        // The permission dialog is closed whatever the outcome.
                        if (concatDialog != null) {
                            concatDialog.dismiss();
                        }
                        if (result.granted) {
                            // 用户已经同意该权限
                            mView.showSubmit(view);
                        } else if (result.shouldShowRequestPermissionRationale) {
                            // 用户选择了“拒绝”，但没有选中“不再询问”
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            // 用户选择了“拒绝”并选中了“不再询问”
                            AppUtils2.showGoSettingDialog(mView.getViewContext(),
                                    mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            // Both denial paths store the flag that showConcatDialog reads. While
                            // it is set and read permission is still missing, the next attempt
                            // skips the apply dialog and goes to the settings prompt.
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        }
                    }
                })
        );
    }
    /**
     * 点击权限dialog确定
     */
    private void onConcatDialogClick(View view) {
        // Confirming the apply dialog starts the system request and keeps the view, so a later
        // grant can pass it to showSubmit.
        requestWritePermission(view);
    }
    /**
     * 插入新的音频文件
     *
     * @param folderName
     * @param audioPath
     */
    public final long insertAudioFile(String folderName, String audioPath, int type) {
        // Builds the record from the output file. Owner and folder come from AppPrefs, both
        // timestamps are the current time, size and duration are read from the file at audioPath,
        // the cloud and text statuses start at 0 and showStatus at 1.
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());//用户名称(id)
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());//文件夹所属id
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());//文件夹名称
        audioFileBean.setCreateTime(System.currentTimeMillis());//文件创建时间
        audioFileBean.setModifiedTime(System.currentTimeMillis());//修改时间
        audioFileBean.setTitle(folderName);//任务名称
        audioFileBean.setFileSize(FileUtils.getFileLength(audioPath));//文件大小
        audioFileBean.setDuration(AudioDurationUtils.getDuration(audioPath));//文件时长s
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(audioPath));//文件名称
        audioFileBean.setFileLocalPath(audioPath);//文件本地地址
        audioFileBean.setUpdataStatus(0);//上传状态
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(type);
        // Returns the id that DBAudioFileUtils.insertFile gives. The bus events are posted after
        // the insert, so listeners that refresh on them can find the new row.
        long fileId = DBAudioFileUtils.insertFile(audioFileBean);
        //通知切换文件夹并刷新文件列表
        RxBus.getDefault().post(new FolderSwitchEvent(AppPrefs.getCurFolderId(), AppPrefs.getCurFolderName()));
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return fileId;
    }
    /**
     * 显示存储权限申请弹框
     * 若读取权限未授予且之前已被拒绝，则直接提示用户
     */
    public void showConcatDialog(View view) {
        // The flag defaults to false, so the shortcut below applies only after
        // requestWritePermission has recorded a denial.
        boolean isRefuseWriteAndRead = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):")
                .append(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Only when read permission is missing and a denial has been recorded does it go straight
        // to the settings prompt, returning without showing the apply dialog.
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isRefuseWriteAndRead) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(),
                    mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        if (concatDialog == null) {
            concatDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }
        // The listener is set again on every call, even on a reused dialog, so confirming uses the
        // view from the latest call.
        concatDialog.setOnDialogClickListener(() -> onConcatDialogClick(view));
        concatDialog.show();
    }
}
