/*
 * Presents recording-scene work for a RecordScenesContract view: denoising an audio file, picking
 * the stored recording scene, and saving a finished recording as a database record. Denoising runs
 * an FFmpeg command on an IO thread and streams Double progress fractions and a final Integer
 * status to the main thread, where the view is told of progress, the output path or the failure.
 * Scene selection reads the same preference keys as the recording service and falls back to
 * StandardScenes. Saving builds an AudioFileBean from the file and duration, inserts it, posts
 * list events and shows a toast.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.presenter;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;

import android.text.TextUtils;

import app.prefs.ConfigManager;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.StartMyAuidoActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.misatix.imagetotext.module_real_time_asr.scenes.AbstractRecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.EvidenceCollectionScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.MeetingScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.NrStandardScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.StandardScenes;

import com.arthenica.mobileffmpeg.Config;
import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

import io.reactivex.Observable;

import ui.contract.RecordScenesContract;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class RecordScenesPresenter extends BasePresenter<RecordScenesContract.View> implements RecordScenesContract.Presenter {

    private final AbstractRecordScenesFactory mRecordScenesFactory = new RecordScenesFactory();
    public Disposable disposable;
    //降噪文件
    public void DenoisingFile(String name, String file_path, String file_url) {
        // Resets the view's progress to 0 before the background job starts.
        mView.showProgress(0);
        // The output name joins an encoded id from AppUtils2 with the input file's audio
        // extension.
        String fileTitle = AuthCode.encode(AppUtils2.generateUniqueId()) + "." + StringUtils.getAudioExtension(file_path);
        // Plain string concatenation of the data directory and the name.
        String OutfilePath = AppStoragePaths.getAppDataDir() + fileTitle;


        // Subscribed on an IO thread below because FFmpeg.execute blocks until the command ends;
        // results are observed on the main thread so the view is touched only there.
        addSubscribe(Observable.create(emitter -> {
            MediaInformation info;
            info = FFmpeg.getMediaInformation(file_path);
            // Registered before execute so that statistics arrive while the command runs; each one
            // emits elapsed time over total duration as a Double, so 1500 over 3000 gives 0.5.
            Config.enableStatisticsCallback(statistics -> {
                emitter.onNext((double) statistics.getTime() / info.getDuration());
            });
            int rc = FFmpeg.execute(FFmpegCommands.denoiseMp3(file_path, OutfilePath));
            // Success needs both the success return code and an output file on disk; status values
            // are emitted as Integer so they stay distinct from Double progress.
            if (rc == Config.RETURN_CODE_SUCCESS && FileUtils.isFileExists(OutfilePath)
            ) {
                emitter.onNext(0);
                emitter.onComplete();
            } else {
                emitter.onNext(-1);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // The boxed type separates status from progress: Integer 0 means success, and any
            // other Integer means failure.
            if (o instanceof Integer) {
                if (((Integer) o) == 0) {
                    mView.showDenoisingFileFile(OutfilePath);
                } else {
                    mView.showDenoisingFileFileRrr(file_path);
                }
            } else if (o instanceof Double) {
                // Converts the fraction to a whole percent by truncation, so 0.507 becomes 50.
                int value = (int) ((double) ((Double) o) * 100);
                mView.showProgress(value);
            }
        }, throwable -> {
            // Any error thrown in the job reports failure with the original path, the same as a
            // failure status.
            mView.showDenoisingFileFileRrr(file_path);
        }));

    }

    /**
     * Follows the service's scene lookup but handles only ids 1 to 4; any other id, including 5,
     * falls back to StandardScenes.
     */
    public RecordScenes initRecordScenes() {
        int record_scenes_id = (int) ConfigManager.getPref("last_record_scenes_id", 1);
        RecordScenes recordScenes = null;
        switch (record_scenes_id) {
            case 1:
                // A null default works here because TextUtils.isEmpty treats null as empty.
                String last_record_scenes = (String) ConfigManager.getPref("record_scenes", null);
                if (TextUtils.isEmpty(last_record_scenes)) {
                    recordScenes = mRecordScenesFactory.createRecordParams(StandardScenes.class);
                } else {
                    recordScenes = GsonUtils.fromJson(last_record_scenes, StandardScenes.class);
                }
                break;
            case 2:
                recordScenes = mRecordScenesFactory.createRecordParams(NrStandardScenes.class);
                break;
            case 3:
                recordScenes = mRecordScenesFactory.createRecordParams(EvidenceCollectionScenes.class);
                break;
            case 4:
                recordScenes = mRecordScenesFactory.createRecordParams(MeetingScenes.class);
                break;
            default:
                break;
        }

        if (recordScenes == null) {
            recordScenes = mRecordScenesFactory.createRecordParams(StandardScenes.class);
        }
        return recordScenes;
    }

    public AudioFileBean saveRecordToDB(String mFileName, File file, int mRecordTimes) {
        // Created and modified times share this one timestamp.
        long currentTimeMillis = System.currentTimeMillis();
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setTitle(mFileName);
        audioFileBean.setModifiedTime(currentTimeMillis);
        audioFileBean.setCreateTime(currentTimeMillis);
        audioFileBean.setFolderId(AppPrefs.getSaveFolderId());
        audioFileBean.setFolderName(AppPrefs.getSaveFolderName());
        audioFileBean.setShowStatus(1);
        audioFileBean.setFileSize(file.length());
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setUserId(AppPrefs.getUserId());
        // Integer division drops the remainder, so 61500 becomes 61.
        audioFileBean.setDuration(mRecordTimes / 1000);
        audioFileBean.setFileName(com.blankj.utilcode.util.FileUtils.getFileName(file));
        audioFileBean.setFileLocalPath(file.getAbsolutePath());
        audioFileBean.setShowStatus(1);
        audioFileBean.setFileSource(1);
        DBAudioFileUtils.insertFile(audioFileBean);
        // Both events are posted after the insert call returns, and then the view shows the
        // save-complete toast.
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        RxBus.getInstance().post(new StartMyAuidoActyEvent());
        mView.showToast("录音保存完成");
        return audioFileBean;
    }
}
