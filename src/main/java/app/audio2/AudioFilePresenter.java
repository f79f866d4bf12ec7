/*
 * Backs the main screen's audio-file list: it finishes recordings left pending in preferences,
 * converts, imports, exports and deletes audio files against the local database and storage, and
 * relays many network lookups and bus events to the view. The file operations each pair a worker,
 * run inside an Observable, with a result handler that branches on what the worker emits: a
 * progress Double, an Integer result code or a String path. attachView subscribes all bus
 * handlers, so conversions, imports, deletes and exports started by events pass through those same
 * worker and handler pairs. Error logs move through reportErrorLogs, getStsAccount, uploadToOss,
 * uploadFileToOss, onUploadResult and finally reportLog, each step started by the previous one's
 * result.
 */
package app.audio2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.events.AppPaths;
import app.events.ErrorCodeHandler;
import app.events.EventKeys;

import ui.contract.MainContract;

import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.RxDownloadKt;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.prefs.ConfigManager;
import app.prefs.SharedPrefsWriter;
import app.prefs.UserStore;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.ListUtils;
import app.util.LocalTextFileFinder;
import app.util.LogUtils;
import app.util.MediaUtils;
import app.util.PermissionCheck;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AppConfBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.ConfigDemandBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetMarketingResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GoodsDetailForeverBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalTextFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.BatchUpdataParameter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.ReportErrorLogBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.VoiceTextOrderListOnlyDeduceTexttimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent.ShowAdEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.FIleEditEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AddNewFolderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ConfigDemandEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.DeleteAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.DeleteAudioListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ExportAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ImportAudioListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.LogNumEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.PlayStopEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ReBindPlayerServiceEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.StatusBarIconEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabNewEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabShowOrHiddenEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateAudioFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import com.tbruyelle.rxpermissions2.Permission;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * Presenter bound to MainContract.View2; mView, mDataManager, rxPermissions and addSubscribe are
 * inherited from BasePresenter. Most requests are registered through addSubscribe, while
 * getStsAccount, uploadToOss, reportLog and reportLiveUseTime2 keep their subscriptions in local
 * CompositeDisposable instances instead.
 */
public class AudioFilePresenter extends BasePresenter<MainContract.View2> implements MainContract.Presenter {
    /**
     * Built lazily by showPermissionDialog and then reused for later requests;
     * requestStoragePermission dismisses it on every permission result, and it stays null until
     * the dialog is first needed.
     */
    public PermissionApplyDialog popupDialog;//权限申请弹框

    /**
     * Runs handlePendingRecord through singleIoTransformer once the main screen has loaded; the
     * emitted Boolean is not used here, so the outcome of the recovery is not shown to the user.
     */
    @Override
    public void onMainLoaded() {
        addSubscribe(Observable.<Boolean>create(emitter -> handlePendingRecord(emitter))
                .compose(RxResponseUtils.singleIoTransformer())
                .subscribeWith(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                }));
    }

    /**
     * Settles usage left over from a live transcription session, then finishes any recording whose
     * database row was left incomplete, both driven purely by preference values. Emits false only
     * when a pending WAV recording cannot be rebuilt (no PCM chunks, a failed merge or a non-zero
     * FFmpeg return code) and true otherwise, including when nothing was pending at all.
     */
    private void handlePendingRecord(ObservableEmitter<Boolean> emitter) throws Exception {
        // The pending session is acted on only when the consumed seconds are positive and token,
        // language and platform are all non-empty. reportLiveUseTime2 resets these four values
        // only after the server accepts the report, so a failed report is attempted again on the
        // next load.
        final Integer consumeTime = (Integer) ConfigManager.getPref("zx_consume_time", 0);
        final String zx_third_token = (String) ConfigManager.getPref("zx_third_token", "");
        final String zx_language = (String) ConfigManager.getPref("zx_language", "");
        final String zx_platform = (String) ConfigManager.getPref("zx_platform", "");
        final int fn_type = (int) ConfigManager.getPref("zx_fn_type", 0);  //功能类型

        if (consumeTime > 0
                && !zx_third_token.equals("")
                && !zx_language.equals("")
                && !zx_platform.equals("")) {
            // Local per-platform counters are advanced before the server report is sent,
            // regardless of whether that report later succeeds.
            recordUsedTime(zx_platform, consumeTime, fn_type);
            // Maps the stored platform code to the numeric engine id the report expects: yt is 1,
            // hs is 2, tx is 3 and lz is 5; any other code keeps the initial 1.
            int platform = 1;   //引擎平台
            if (zx_platform.equals("yt")) {
                platform = 1;
            } else if (zx_platform.equals("hs")) {
                platform = 2;
            } else if (zx_platform.equals("tx")) {
                platform = 3;
            } else if (zx_platform.equals("lz")) {
                platform = 5;
            }
            reportLiveUseTime2(platform, zx_third_token, consumeTime, zx_language, fn_type);

            // Deducts the consumed seconds from the cached remaining allowance and clamps at zero:
            // with 20 remaining and 30 consumed the stored value becomes 0 rather than -10.
            int max_time_remained = (int) ConfigManager.getPref("user_max_time", 0);
            max_time_remained = max_time_remained - consumeTime;
            max_time_remained = max_time_remained >= 0 ? max_time_remained : 0;
            ConfigManager.putPref("user_max_time", max_time_remained);
        }

        //判断是否有正在录音中的文件，有的话进行后续处理
        String tempRecordAudioFormat = SharedPrefsWriter.get("tmp_record_format", "");   //录音文件格式
        // A positive id marks a recording whose row still lacks duration, size and path; the -1000
        // default means nothing is pending and both branches below are skipped.
        long tempRecordId = (long) SharedPrefsWriter.get("tmp_record_id", -1000L);   //未完成的录音文件id
        if (tempRecordId > 0 && !TextUtils.isEmpty(tempRecordAudioFormat)) {
            // MP3 recordings are already a single playable file, so only the row needs completing.
            // completeRecordInfo reads tmp_record_id from preferences itself, which is why the
            // preferences are cleared only after it returns.
            if (tempRecordAudioFormat.equals(".mp3")) {
                String path = SharedPrefsWriter.get("tmp_record_path", "");
                completeRecordInfo(path);
                SharedPrefsWriter.clear();
            } else if (tempRecordAudioFormat.equals(".wav")) {
                String rawPath = AppStoragePaths.getCropDir();
                // listPcmFiles returns null for a missing or empty directory and an empty list
                // when no file ends in .pcm; either way recovery stops here with false.
                List<String> cropPathList = listPcmFiles(rawPath);
                if (ListUtils.isListEmpty(cropPathList)) {
                    emitter.onNext(false);
                    emitter.onComplete();
                    return;
                }
                // Chunks are joined in lexicographic path order, so the chunk file names must sort
                // in recording order for the merged audio to play in sequence.
                Collections.sort(cropPathList);
                // The merged PCM is written to the export directory under a millisecond timestamp,
                // while the final WAV gets an encoded unique id as its name in the app data
                // directory.
                String mixedPcmPath = AppStoragePaths.getExportDir() + System.currentTimeMillis() + ".pcm";
                String mixedWavPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".wav";
                boolean success = FileUtils.mergeFiles(new File(mixedPcmPath), cropPathList);
                if (!success) {
                    emitter.onNext(false);
                    emitter.onComplete();
                    return;
                }
                // Wraps the merged PCM using the sample rate and channel count saved when
                // recording began, defaulting to 16000 Hz mono. mobile-ffmpeg returns 0 on
                // success; any other code stops before the row is touched.
                int result = FFmpeg.execute(FFmpegCommands.fromRawPcm(
                        mixedPcmPath,
                        mixedWavPath,
                        (int) SharedPrefsWriter.get("tmp_record_samplerate", 16000),
                        (int) SharedPrefsWriter.get("tmp_record_channels", 1)
                ));
                if (result != 0) {
                    emitter.onNext(false);
                    emitter.onComplete();
                    return;
                }
                // The row is completed first, then the crop directory is emptied and the pending
                // preferences cleared. Any earlier failure returns before this point, leaving
                // chunks and preferences in place so the next load can try again.
                completeRecordInfo(mixedWavPath);

                com.blankj.utilcode.util.FileUtils.deleteAllInDir(AppStoragePaths.getCropDir());
                SharedPrefsWriter.clear();
            }
        }
        emitter.onNext(true);//处理完成
        emitter.onComplete();
    }


    /**
     * Sends the consumed seconds of a live session to the server with the numeric platform id,
     * language and function type. Only a successful response resets the four pending-session
     * preferences, which keeps handlePendingRecord from counting and deducting the same session a
     * second time.
     */
    public final void reportLiveUseTime2(int platform, String zx_third_token, int consumeTime, String zx_language, int fn_type) {
        CompositeDisposable subscribe = new CompositeDisposable();
        subscribe.add(DataManager.getInstance().reportLiveUseTime(platform, zx_third_token, consumeTime, zx_language, fn_type)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        ConfigManager.putPref("zx_consume_time", 0);
                        ConfigManager.putPref("zx_third_token", "");
                        ConfigManager.putPref("zx_language", "");
                        ConfigManager.putPref("zx_platform", "");
                    }
                })
        );
    }

    //转换格式
    public void convertFormat(String audio_path, final String aim_path, String title) {
        // The progress dialog opens at 0 before any work starts; convertAudio then emits Double
        // fractions that refresh it and one final Integer code that closes it in onConvertResult.
        mView.showWheelProgressDialog(0, "正在转格式...");
        addSubscribe(Observable.create(emitter -> convertAudio(audio_path, aim_path, title, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        result -> onConvertResult(result),
                        throwable -> onConvertError(throwable)
                )

        );
    }

    /**
     * Converts audio_path to aim_path with FFmpeg, reporting progress through the global
     * statistics callback, and then records the new file in the database. Ends with one Integer
     * code: RTN_CONVERT_SUCCESS, RTN_CONVERT_EXECUTE_FAILED when FFmpeg returns non-zero,
     * FAILED_COPY_DEST_NOT_EXISTED when no output file appeared, or RTN_CONVERT_WRITE_SQL_FAILED
     * when the insert returned no positive id.
     */
    private void convertAudio(final String audio_path,
                              final String aim_path,
                              final String title,
                              ObservableEmitter<Object> observableEmitter) throws Exception {
        // Media information is read before converting so the callback has the input duration to
        // divide by; when it or its duration is null, progress values are simply not emitted.
        final MediaInformation info = FFmpeg.getMediaInformation(audio_path);
        // Clears statistics from any earlier FFmpeg run so the first progress value reflects this
        // conversion only.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> {
            if (info == null || info.getDuration() == null) {
                return;
            }
            // Fraction of the input processed so far: with a duration of 120000 and a statistics
            // time of 30000 this emits 0.25, which onConvertResult shows as 25.
            double rate = (double) statistics.getTime() / info.getDuration().longValue();
            observableEmitter.onNext(rate);
        });

        // execute blocks this worker thread until FFmpeg finishes, which is why progress has to
        // come from the callback above rather than from this method.
        int result = FFmpeg.execute(FFmpegCommands.rawInputArgs(audio_path, aim_path));
        if (result != 0) {
            observableEmitter.onNext(RTN_CONVERT_EXECUTE_FAILED);
            observableEmitter.onComplete();
            return;
        }

        //检查是否存在
        if (!com.blankj.utilcode.util.FileUtils.isFileExists(aim_path)) {
            observableEmitter.onNext(FAILED_COPY_DEST_NOT_EXISTED);
            observableEmitter.onComplete();
            return;
        }

        //插入数据库
        long insertResult = insertConvertedRecord(title, aim_path);

        //返回成功
        if (insertResult > 0) {
            observableEmitter.onNext(RTN_CONVERT_SUCCESS);
            observableEmitter.onComplete();
        } else {
            observableEmitter.onNext(RTN_CONVERT_WRITE_SQL_FAILED);
            observableEmitter.onComplete();
        }
    }

    /**
     * Tells the two kinds of emission apart by type: an Integer is the final code and closes the
     * dialog, a Double is progress. Only RTN_CONVERT_SUCCESS counts as success; every other code,
     * including -1, -888008 and -999999, shows the generic failure toast.
     */
    private void onConvertResult(Object result) throws Exception {
        if (result instanceof Integer) {
            mView.closeWheelProgressDialog();
            if (((Integer) result) == RTN_CONVERT_SUCCESS) {
                mView.showToast("转换成功");
                // On success the view is refreshed and an UpdataAudioFileListEvent is posted so
                // list screens reload with the newly converted entry.
                mView.showEmptyView();
                mView.showCount(4);
                RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            } else {
                mView.showToast("转格式失败");
            }
        } else if (result instanceof Double) {
            // Progress fractions are truncated to whole percent, so 0.257 becomes 25.
            int progress = (int) (((Double) result) * 100);
            mView.showWheelProgressDialog(progress, "正在转格式...");
        }
    }

    /**
     * Reached only when convertAudio throws, for example from reading media information or
     * inserting the row; coded failures arrive through onConvertResult instead.
     */
    private void onConvertError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Builds the row for a converted file: titled with the conversion prefix plus the source
     * title, sized and timed from the new file on disk, placed in the currently selected folder
     * and marked with upload status 0. The insert result is returned, and convertAudio treats only
     * a positive value as success.
     */
    public final long insertConvertedRecord(String title, final String aim_path) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle("转格式-" + title);
        audioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(aim_path));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(aim_path));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(aim_path));
        audioFileBean.setFileLocalPath(aim_path);
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setShowStatus(1);
        return DBAudioFileUtils.insertFile(audioFileBean);
    }

    //更新录音文件数据
    public final void completeRecordInfo(String path) {
        // A MediaPlayer is prepared only to read the file's duration; the row identified by
        // tmp_record_id is then filled with that duration, the file name, its size and its path.
        String name = StringUtils.getFileName(path);
        MediaPlayer player = new MediaPlayer();
        try {
            player.reset();
            player.setDataSource(path);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            // Milliseconds are truncated to whole seconds, so 125900 ms is stored as 125.
            int duration = player.getDuration() / 1000;
            long tempRecordId = (long) SharedPrefsWriter.get("tmp_record_id", -1000L);
            DBAudioFileUtils.complementFileInfoByRecordId(tempRecordId, duration, name, com.blankj.utilcode.util.FileUtils.getFileLength(path), path);
        } catch (IOException e) {
            // A file that cannot be prepared leaves the row incomplete, yet the caller still
            // clears the pending preferences afterwards, so the recording is not retried.
            e.printStackTrace();
        }
    }

    /**
     * Adds consumed seconds to a preference counter chosen by platform and function type, but only
     * for users who are not VIP. Keys exist for platforms yt, hs and tx with function types 2, 3,
     * 4 and 5; for any other platform, lz included, or any other function type nothing is read or
     * written. Example: platform yt, fn_type 3, stored 100, consumed 40 stores 140 under
     * asr_trans_used_time_yt.
     */
    public final void recordUsedTime(String platform, int consumeTime, int fn_type) {
        // Stays 0 when no key matches; in that case the write step below also finds no matching
        // key.
        int used_time = 0;
        if (platform.equals("yt")) {
            if (fn_type == 2) {
                used_time = (int) ConfigManager.getPref("try_used_live_time_yt", 0);
            } else if (fn_type == 4) {
                used_time = (int) ConfigManager.getPref("try_used_live_time_yt_t", 0);
            } else if (fn_type == 3) {
                used_time = (int) ConfigManager.getPref("asr_trans_used_time_yt", 0);
            } else if (fn_type == 5) {
                used_time = (int) ConfigManager.getPref("asr_used_time_yt_b", 0);
            }

        } else if (platform.equals("hs")) {
            if (fn_type == 2) {
                used_time = (int) ConfigManager.getPref("try_used_live_time_hs", 0);
            } else if (fn_type == 4) {
                used_time = (int) ConfigManager.getPref("try_used_live_time_hs_t", 0);
            } else if (fn_type == 3) {
                used_time = (int) ConfigManager.getPref("asr_trans_used_time_hs", 0);
            } else if (fn_type == 5) {
                used_time = (int) ConfigManager.getPref("asr_used_time_hs_b", 0);
            }
        } else if (platform.equals("tx")) {
            if (fn_type == 2) {
                used_time = (int) ConfigManager.getPref("try_used_live_time_tx", 0);
            } else if (fn_type == 4) {
                used_time = (int) ConfigManager.getPref("try_used_live_time_tx_t", 0);
            } else if (fn_type == 3) {
                used_time = (int) ConfigManager.getPref("asr_trans_used_time_tx", 0);
            } else if (fn_type == 5) {
                used_time = (int) ConfigManager.getPref("asr_used_time_tx_b", 0);
            }
        }
        // VIP users still go through the read step above, but their counters are never advanced.
        if (!AppPrefs.isCurrentVip()) {
            used_time += consumeTime;
            if (platform.equals("yt")) {
                if (fn_type == 2) {
                    ConfigManager.putPref("try_used_live_time_yt", used_time);
                } else if (fn_type == 4) {
                    ConfigManager.putPref("try_used_live_time_yt_t", used_time);
                } else if (fn_type == 3) {
                    ConfigManager.putPref("asr_trans_used_time_yt", used_time);
                } else if (fn_type == 5) {
                    ConfigManager.putPref("asr_used_time_yt_b", used_time);
                }

            } else if (platform.equals("hs")) {
                if (fn_type == 2) {
                    ConfigManager.putPref("try_used_live_time_hs", used_time);
                } else if (fn_type == 4) {
                    ConfigManager.putPref("try_used_live_time_hs_t", used_time);
                } else if (fn_type == 3) {
                    ConfigManager.putPref("asr_trans_used_time_hs", used_time);
                } else if (fn_type == 5) {
                    ConfigManager.putPref("asr_used_time_hs_b", used_time);
                }
            } else if (platform.equals("tx")) {
                if (fn_type == 2) {
                    ConfigManager.putPref("try_used_live_time_tx", used_time);
                } else if (fn_type == 4) {
                    ConfigManager.putPref("try_used_live_time_tx_t", used_time);
                } else if (fn_type == 3) {
                    ConfigManager.putPref("asr_trans_used_time_tx", used_time);
                } else if (fn_type == 5) {
                    ConfigManager.putPref("asr_used_time_tx_b", used_time);
                }
            }
        }
    }

    //筛选pcm文件并添加路径到list中
    public List<String> listPcmFiles(String path) {
        // Returns null rather than an empty list when the directory is missing, unreadable or
        // empty; a non-empty directory with no matching files yields an empty list.
        List<String> list = null;
        File fileDir = new File(path);
        File files[] = fileDir.listFiles();
        if (!(files == null || files.length <= 0)) {
            list = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // Subdirectories are skipped, so chunks must sit directly inside the given
                // directory.
                if (file.isFile()) {
                    // Matches on the last four characters of the full path, case-sensitively, so a
                    // file ending in .PCM is not picked up.
                    String accessoryName = file.getPath().substring(file.getPath().length() - 4);
                    if (accessoryName.equals(".pcm")) {
                        list.add(file.getPath());
                    }
                }
            }
        }

        return list;
    }

    public void getAifnUseInfo() {
        // Passes the unwrapped usage bean straight to the view; errors are printed after
        // BaseObserver's own handling.
        addSubscribe(mDataManager.getAifnUseInfo()
                .compose(RxResponseUtils.singleIoTransformer())
                .compose(RxResponseUtils.<AifnUseInfoBean>unwrapResponse())
                .subscribeWith(new BaseObserver<AifnUseInfoBean>(mView) {
                    @Override
                    public void onNext(AifnUseInfoBean aifnUseInfoBean) {
                        mView.showAifnUseInfoBean(aifnUseInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                })
        );
    }

    @Override
    public void getCommonList() {
        // Applies the server's list of common parameters to ConfigManager; delayedGetCommonList
        // also ends here after its five-second wait.
        addSubscribe(mDataManager.getCommonList()
                .compose(RxResponseUtils.singleIoTransformer())
                .compose(RxResponseUtils.<List<CommonListBean>>unwrapResponse())
                .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {
                    @Override
                    public void onNext(List<CommonListBean> commonListBeans) {
                        ConfigManager.applyConfigList(commonListBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String errorMsg = "公共参数接口调用失败:\n" +
                                "方法：MainActivity_getCommonList()\n" +
                                "错误信息：" + e.getMessage();
                        // A failure is written to the local log through LogUtils with the behavior
                        // log type joined to the method tag, alongside the message text.
                        LogUtils.writeLog(mView.getViewContext(), errorMsg, LogUtils.behaviorLogType + "getCommonList");
                    }
                })
        );
    }

    @Override
    public void getConfigDemandList(String onoff) {
        // Customer-service settings are applied only for a non-null payload; onoff is passed to
        // the request as given.
        addSubscribe(mDataManager.getConfigDemandList(onoff)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<ConfigDemandBean>unwrapResponse())
                .subscribeWith(new BaseObserver<ConfigDemandBean>(null) {
                    @Override
                    public void onNext(ConfigDemandBean configDemandBean) {
                        if (configDemandBean != null) {
                            ConfigManager.applyCustomerService(configDemandBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                })
        );
    }


    @Override
    public void getMarketingResult() {
        // Stores the server's is_praise flag under try_five_start; the same request is issued
        // again whenever a LoginEvent arrives, through onLoginRefreshMarketing.
        addSubscribe(mDataManager.getMarketingResult()
                .compose(RxResponseUtils.singleIoTransformer())
                .compose(RxResponseUtils.<GetMarketingResultBean>unwrapResponse())
                .subscribeWith(new BaseObserver<GetMarketingResultBean>(null) {
                    @Override
                    public void onNext(GetMarketingResultBean getMarketingResultBean) {
                        UserStore.saveValue("try_five_start", getMarketingResultBean.getIs_praise());
                    }
                })
        );
    }

    //查询上传云端状态为1的文件
    public void uploadUnsyncedAudioFiles() {
        // Pushes title and folder values of rows flagged as unsynced to the server in one batch
        // request. The database query runs on the calling thread; the rest of the chain runs under
        // singleIoTransformer. buildUploadParams turns rows into parameters, postUploadParams
        // sends them as JSON, and markUploadSuccess resets the flags when the server reports
        // success.
        List<AudioFileBean> list = DBAudioFileUtils.queryUpdataStatus1ByUserId();
        // With no flagged rows no request is made at all.
        if (ListUtils.isListEmpty(list)) return;

        addSubscribe(Observable.just(list)
                .map(AudioFilePresenter::buildUploadParams)
                .flatMap(this::postUploadParams)
                .map(baseResponse -> markUploadSuccess(list, baseResponse))
                .compose(RxResponseUtils.singleIoTransformer())
                .subscribeWith(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                })
        );
    }

    /**
     * Keeps only rows that already have a server file id and packs id, folder name and title for
     * each. When none qualify it returns an Observable carrying a LocalDisposeException instead of
     * a list, and postUploadParams serializes whichever object it receives.
     */
    public static Object buildUploadParams(List<AudioFileBean> list) throws Exception {
        List<BatchUpdataParameter> listYun = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AudioFileBean vo = list.get(i);
            if (!TextUtils.isEmpty(vo.getServerFileId())) {
                BatchUpdataParameter parameter = new BatchUpdataParameter(vo.getServerFileId(), vo.getFolderName(), vo.getTitle());
                listYun.add(parameter);
            }
        }

        if (ListUtils.isListEmpty(listYun)) {
            return Observable.just(new LocalDisposeException("无同步数据", -999));
        } else {
            return listYun;
        }
    }

    /**
     * Serializes the parameter object with GsonUtils and posts it as one string to the batch edit
     * endpoint.
     */
    private ObservableSource<BaseResponse> postUploadParams(Object obj) throws Exception {
        String params = com.blankj.utilcode.util.GsonUtils.toJson(obj);
        return mDataManager.voiceCloudEditBatch(params);
    }

    /**
     * Only STATUS_SUCCESS (1) counts; any other status returns false and leaves the rows flagged,
     * so the next call sends them again.
     */
    public static Boolean markUploadSuccess(List<AudioFileBean> list, BaseResponse baseResponse) throws Exception {
        if (baseResponse.getStatus() != STATUS_SUCCESS) return Boolean.FALSE;
        DBAudioFileUtils.batchUpdataOfUpdataStatus0(list);
        return Boolean.TRUE;
    }

    /**
     * 获取优惠券
     */
    @Override
    public void couponList() {
        // Fetches all coupons for the view; loadCouponsByType issues the same request narrowed by
        // a type string.
        addSubscribe(mDataManager.couponList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<List<CouponListBean>>unwrapResponse())
                .subscribeWith(new BaseObserver<List<CouponListBean>>(mView) {
                    @Override
                    public void onNext(List<CouponListBean> couponListBeans) {
                        mView.showCoupons(couponListBeans);
                    }
                })
        );
    }

    /**
     * 按类型获取优惠券
     */
    public void loadCouponsByType(String type) {
        // Delivers to the same showCoupons callback as couponList, so the view receives both kinds
        // of result in one place.
        addSubscribe(mDataManager.couponList(type).
                compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<List<CouponListBean>>unwrapResponse())
                .subscribeWith(new BaseObserver<List<CouponListBean>>(mView) {
                    @Override
                    public void onNext(List<CouponListBean> couponListBeans) {
                        mView.showCoupons(couponListBeans);
                    }
                }));
    }

    //获取语种列表
    public void loadLanguageList() {
        // Caches the language list as JSON under LanguageListBean; on failure the entry is
        // overwritten with an empty string so readers find no list instead of an earlier one.
        addSubscribe(mDataManager.getLanguageList()
                .compose(RxResponseUtils.singleIoTransformer())
                .compose(RxResponseUtils.<LanguageListBean>unwrapResponse())
                .subscribeWith(new BaseObserver<LanguageListBean>(null) {
                    @Override
                    public void onNext(LanguageListBean data) {
                        if (data != null) {
                            ConfigManager.putPref("LanguageListBean", new Gson().toJson(data));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ConfigManager.putPref("LanguageListBean", "");
                    }
                }));
    }

    /**
     * 获取实时转写凭证
     */
    public void loadYtProof(String audioId, final int yt_live_asr_type) {
        // yt_live_asr_type is handed back to showYtInfo together with the credentials so the view
        // knows which engine type the proof was requested for.
        addSubscribe(mDataManager.getYtLiveTranscribeProof(audioId, yt_live_asr_type)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<YtInfoBean>unwrapResponse())
                .subscribeWith(new BaseObserver<YtInfoBean>(null) {
                    @Override
                    public void onNext(YtInfoBean ytInfoBean) {
                        mView.showYtInfo(ytInfoBean, yt_live_asr_type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * 获取版本号更新信息
     */
    @Override
    public void softUpdate() {
        // Passes version-update information to the view; errors fall to BaseObserver's default
        // handling.
        addSubscribe(mDataManager.softUpdate().
                compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<SoftUpdateBean>unwrapResponse())
                .subscribeWith(new BaseObserver<SoftUpdateBean>(null) {
                    @Override
                    public void onNext(SoftUpdateBean softUpdateBean) {
                        mView.showSoftUpdate(softUpdateBean);
                    }
                }));
    }

    /**
     * 首次激活归因上报
     */
    @Override
    public void onResumed() {
        // Reports first-activation attribution and forwards only the response status code to
        // showTabIndex; the rest of the response is not read.
        addSubscribe(mDataManager.firstActivationAttribution()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse model) {
                        mView.showTabIndex(model.getStatus());
                    }
                }));
    }

    /**
     * 获取主播列表
     */
    public void getAnchorList(final int type, final String anchor) {
        // type and anchor are forwarded to the request as given; onError only delegates to
        // BaseObserver.
        addSubscribe(mDataManager.getAnchorList(type, anchor)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<List<AnchorBean>>unwrapResponse())
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {
                    @Override
                    public void onNext(List<AnchorBean> beans) {
                        mView.showAnchors(beans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public void loadAppConf() {
        // On failure vip_page_type is set to -1 and the error printed; BaseObserver's onError is
        // not called in this override.
        addSubscribe(mDataManager.getAppConf()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<AppConfBean>unwrapResponse())
                .subscribeWith(new BaseObserver<AppConfBean>(null) {
                    @Override
                    public void onNext(AppConfBean appConfBean) {
                        mView.showAppConfig(appConfBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        ConfigManager.putPref("vip_page_type", -1);
                        e.printStackTrace();
                    }
                }));
    }

    public void loadGoodsDetailMarketing(String goodsId) {
        // Shows marketing detail for one goods id through the same showGoodsDetail callback that
        // getGoodsDetailForever uses.
        addSubscribe(mDataManager.goodsDetailMarketing(goodsId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<GoodsDetailForeverBean>unwrapResponse())
                .subscribeWith(new BaseObserver<GoodsDetailForeverBean>(null, "", false) {
                    @Override
                    public void onNext(GoodsDetailForeverBean goodsDetailForeverBean) {
                        mView.showGoodsDetail(goodsDetailForeverBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 永久会员商品详情（首页弹窗），商品类型与 AudioFilePresenter2 的横幅相同
     */
    public void getGoodsDetailForever() {
        addSubscribe(mDataManager.getGoodsDetailForever("4,5")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<GoodsDetailForeverBean>unwrapResponse())
                .subscribeWith(new BaseObserver<GoodsDetailForeverBean>(null) {
                    @Override
                    public void onNext(GoodsDetailForeverBean goodsDetailForeverBean) {
                        mView.showGoodsDetail(goodsDetailForeverBean);
                    }
                }));
    }

    /**
     * 启动时取一次实时转写凭证（引擎类型 1，默认语种）
     */
    public void getYtInfo() {
        loadYtProof("", 1);
    }

    public void loadDeduceTexttimeOrders() {
        // Only a non-empty list reaches showTimedList; a null or empty list leaves the view
        // unchanged.
        addSubscribe(mDataManager.voiceTextOrderListOnlyDeduceTexttime()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<List<VoiceTextOrderListOnlyDeduceTexttimeBean>>unwrapResponse())
                .subscribeWith(new BaseObserver<List<VoiceTextOrderListOnlyDeduceTexttimeBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<VoiceTextOrderListOnlyDeduceTexttimeBean> beans) {
                        if (beans != null && beans.size() > 0) {
                            mView.showTimedList(beans);
                        }
                    }
                }));
    }

    /**
     * Requests temporary storage credentials and, on success, starts uploadToOss for filePath;
     * reportErrorLogs calls this with the path of a freshly zipped log directory.
     */
    public void getStsAccount(final String filePath) {
        CompositeDisposable subscribe = new CompositeDisposable();
        subscribe.add(
                DataManager.getInstance().getStsAccount("3").compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.<GetStsAccountBean>unwrapResponse())
                        .subscribeWith(new BaseObserver<GetStsAccountBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(GetStsAccountBean model) {
                                uploadToOss(model, filePath);
                            }
                        }));
    }

    //上传oss

    public void uploadToOss(GetStsAccountBean accountBean, final String fileLocalPath) {
        // Runs uploadFileToOss through singleIoMainTransformer; its progress Doubles and the final
        // object-key String both arrive in onUploadResult, while a thrown exception is only
        // printed by logError.
        CompositeDisposable subscribe = new CompositeDisposable();
        subscribe.add(Observable.create(emitter -> uploadFileToOss(fileLocalPath, accountBean, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        result -> onUploadResult(fileLocalPath, result),
                        throwable -> logError(throwable)
                ));
    }

    /**
     * Uploads the file under a fresh unique name inside the directory granted by the credentials:
     * with file_dir dir/ and a zip file the key is dir/ followed by a unique id and .zip.
     * putObject is synchronous, so progress Doubles are emitted from its callback first and the
     * object key is emitted last as a String.
     */
    public static void uploadFileToOss(final String fileLocalPath,
                                       final GetStsAccountBean accountBean,
                                       ObservableEmitter<Object> observableEmitter) throws Exception {
        String extension = StringUtils.getAudioExtension(fileLocalPath);
        final String filename = AppUtils2.generateUniqueId() + "." + extension;
        final String objectName = accountBean.getFile_dir() + filename;
        String bucketname = accountBean.getBucketname();
        String accesskeyid = accountBean.getAccesskey();
        String accesskeysecret = accountBean.getAccesskeysecret();
        String securitytoken = accountBean.getSecuritytoken();

        // A client is built per upload from the short-lived key id, secret and security token, so
        // each upload uses the credentials that were just fetched.
        OSSClient ossClient = new OSSClient(AppContext.getContext(),
                accountBean.getEndpoint(),
                Oss.getOSSCredentialProvider(accesskeyid,
                        accesskeysecret,
                        securitytoken),
                Oss.getClientConfiguration());
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketname, objectName, fileLocalPath);
        putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> onUploadProgress(observableEmitter, request, currentSize, totalSize));
        ossClient.putObject(putObjectRequest);

        observableEmitter.onNext(objectName);
        observableEmitter.onComplete();
    }

    /**
     * Normalizes sizes before dividing: a negative current size counts as 0 and a total below 1 is
     * replaced by 100, so 50 of 0 reports 0.5 instead of dividing by zero.
     */
    public static void onUploadProgress(ObservableEmitter<Object> observableEmitter, PutObjectRequest request, long currentSize, long totalSize) {
        currentSize = currentSize < 0 ? 0 : currentSize;
        totalSize = totalSize < 1 ? 100 : totalSize;
        double progress = (double) currentSize / (double) totalSize;
        observableEmitter.onNext(progress);
    }

    /**
     * Returns null when the URL has no extension the platform maps to a MIME type; copyToPublicDir
     * stores whatever this returns as the MediaStore MIME type.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    //上传的回调
    private void onUploadResult(final String filePath, Object result) throws Exception {
        // A String result means the upload finished: the log directory is cleared and the local
        // zip deleted before the object key is reported, so the same logs are not zipped and sent
        // again.
        if (result instanceof String) {
            LogUtils.clearDirectory(AppPaths.logDir);
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }

            String oss_url = (String) result;
            reportLog(oss_url);
        } else if (result instanceof Double) {
            double v = ((Double) result).doubleValue();
            int progress = (int) (v * 100);
        }
    }

    //上传的异常
    public static void logError(Throwable t) throws Exception {
        t.printStackTrace();
    }

    //上传到服务器接口
    public void reportLog(String path) {
        // Sends the uploaded object key to the server's log record endpoint; the response body is
        // not used.
        CompositeDisposable subscribe1 = new CompositeDisposable();
        subscribe1.add(DataManager.getInstance().logreportRecord(path)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }
                }));

    }

    /**
     * 订单详情
     */
    public void loadOrderDetail(final String order_id, final String audio_id, final boolean showdialog, Long durationMills) {
        // showdialog controls both opening and closing the loading dialog, so callers passing
        // false get no dialog on success or error; durationMills is forwarded to showDetailResult
        // as given.
        if (showdialog) {
            mView.showLoadingDialog();
        }
        addSubscribe(mDataManager.voiceTextOrderDetail(audio_id, order_id)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.<VoiceTextOrderDetailBean>unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (showdialog) {
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(VoiceTextOrderDetailBean dataBean) {
                        if (showdialog) {
                            mView.dismissLoadingDialog();
                        }
                        mView.showDetailResult(dataBean, showdialog, durationMills);


                    }
                }));
    }


    //同步个人信息
    @Override
    public void onRefresh() {
        // Logged-out users skip the request entirely.
        if (!AppPrefs.isLoggedIn()) {
            return;
        }

        addSubscribe(mDataManager.userDetail()
                .compose(RxResponseUtils.singleIoTransformer())
                .compose(RxResponseUtils.<UserDetailBean>unwrapResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        // Saved details are followed by an UpdataUserInfoEvent, which this
                        // presenter itself receives in onUserInfoUpdated and turns into
                        // refreshUserInfo.
                        UserStore.saveUserDetail(userDetailBean);
                        RxBus.getInstance().post(new UpdataUserInfoEvent());
                    }
                })
        );
    }

    //录音存储权限申请
    public final void requestStoragePermission(View view) {
        // Requests write access; requestEach emits one Permission per requested name, here exactly
        // one. The explanation dialog is dismissed on each result before branching.
        addSubscribe(rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (popupDialog != null) {
                            popupDialog.dismiss();
                        }

                        // Granted runs showSubmit for the same view; a refusal that may still be
                        // explained records is_refuse_write_permission; a refusal without
                        // rationale also shows the settings tip.
                        if (permission.granted) {
                            mView.showSubmit(view);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                        } else {
                            AppUtils.showPermissionTip(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                        }

                    }
                }));
    }

    //已拒绝过写权限时直接提示，否则弹出权限说明框
    public void showPermissionDialog(View view) {
        // When write access was refused before and is still not granted, the tip is shown directly
        // and the explanation dialog is skipped.
        boolean isRefused = (Boolean) ConfigManager.getPref("is_refuse_write_permission", Boolean.FALSE);
        if (!rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") && isRefused) {
            AppUtils.showPermissionTip(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        // The dialog is created once and kept, but its listener is replaced on every call so
        // confirming acts on the latest view.
        if (popupDialog == null) {
            popupDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }
        popupDialog.setOnDialogClickListener(() -> onPermissionDialogConfirm(view));
        popupDialog.show();
    }

    private void onPermissionDialogConfirm(View view) {
        requestStoragePermission(view);
    }

    public void checkStoragePermission(View view) {
        // With storage permission already held the action proceeds at once; otherwise the
        // explanation and request path starts.
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            showPermissionDialog(view);
        }
    }

    public void isFirstLoginInMonday(String value) {

    }


    /**
     * 导入录音文件
     */
    public final void importLocalAudios(final List<LocalAudioFileBean> data, final int type) {
        // Imports run through singleIoMainTransformer behind a loading dialog; checkLocalFiles
        // emits 1 after its loop, since failures inside importAudioFile are caught per file.
        mView.showLoadingDialog();
        addSubscribe(Observable.create(emitter -> checkLocalFiles(data, type, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        result -> onImportSuccess(result),
                        throwable -> onImportError(throwable)
                )

        );
    }

    /**
     * Uses each entry's stored path when present and otherwise resolves its content Uri to a file.
     * An exception thrown here, unlike one inside importAudioFile, ends the whole batch in
     * onImportError.
     */
    private void checkLocalFiles(List<LocalAudioFileBean> data, int type, ObservableEmitter<Object> emitter) throws Exception {
        String path = "";
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getPath())) {
                path = data.get(i).getPath();
            } else {
                path = com.blankj.utilcode.util.UriUtils.uri2File(data.get(i).getUri()).getPath();
            }
            importAudioFile(path, type);
        }
        emitter.onNext(1);
        emitter.onComplete();
    }

    /**
     * 导入音频文件
     */
    public void importAudioFile(final String filePath, int show_stat) {
        // Inserts one row per file in the current folder, with size and duration read from disk,
        // posts a list refresh and records an analytics event with duration, size and format.
        // show_stat is stored as the file source, and the value 3 also prefixes the title with the
        // import marker. Any exception is caught, recorded as a failed import event and printed,
        // so the caller's loop continues with the next file.
        try {
            AudioFileBean audioFileBean = new AudioFileBean();
            audioFileBean.setUserId(AppPrefs.getUserId());
            audioFileBean.setCreateTime(System.currentTimeMillis());
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            if (show_stat == 3) {
                audioFileBean.setTitle("导入-" + StringUtils.getFileName(filePath));
            } else {
                audioFileBean.setTitle(StringUtils.getFileName(filePath));
            }
            audioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(filePath));
            audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(filePath));
            audioFileBean.setFileName(StringUtils.getFileName(filePath));
            audioFileBean.setFileLocalPath(filePath);
            audioFileBean.setFolderName(AppPrefs.getCurFolderName());
            audioFileBean.setFolderId(AppPrefs.getCurFolderId());
            audioFileBean.setShowStatus(1);
            audioFileBean.setFileSource(show_stat);
            DBAudioFileUtils.insertFile(audioFileBean);
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));

            // Duration is formatted for display and size expressed in the fitting unit with two
            // decimals.
            MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                    "Um_Key_Typelength", TimeFormatUtils.formatDuration(audioFileBean.getDuration()) + "",
                    "Um_Key_TypeSize", com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(audioFileBean.getFileSize(), 2),
                    "Um_Key_TypeFormat", StringUtils.getAudioExtension(filePath),
                    "Um_Key_TypeImportStatus", "成功",
                    "Um_Key_TypeErrorMessage", "无"
            ));
        } catch (Exception e) {
            // The failure event recomputes duration with AudioDurationUtils and size from disk,
            // since the bean may not have been filled when the exception was thrown.
            MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                    "Um_Key_Typelength", TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)) + "",
                    "Um_Key_TypeSize", com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(com.blankj.utilcode.util.FileUtils.getFileLength(filePath), 2),
                    "Um_Key_TypeFormat", StringUtils.getAudioExtension(filePath),
                    "Um_Key_TypeImportStatus", "失败",
                    "Um_Key_TypeErrorMessage", "执行失败：" + e.getMessage()
            ));
            e.printStackTrace();
        }
    }

    private void onImportSuccess(Object result) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("导入成功");
        // Posts one more refresh after the batch, in addition to the one posted per inserted file.
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
    }

    private void onImportError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * Subscribing here means every bus handler is active from the moment a view is attached.
     */
    @Override
    public void attachView(MainContract.View2 view) {
        super.attachView(view);
        subscribeEvents();
    }

    /**
     * Routes each bus event type to a handler on the main thread. TabEvent, LoginEvent and
     * ShowAdEvent are each subscribed twice, so one TabEvent triggers both showBadge and
     * showPageCount, one LoginEvent both refetches marketing data and hides the dialog, and one
     * ShowAdEvent calls showCount twice. Calling this method again adds another full set of
     * subscriptions.
     */
    public final void subscribeEvents() {
        addSubscribe(RxBus.getInstance().toObservable(UpdateAudioFileEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onAudioFileUpdated(it)));
        addSubscribe(RxBus.getInstance().toObservable(StatusBarIconEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onStatusBarChanged(it)));
        addSubscribe(RxBus.getInstance().toObservable(TabEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onTabSwitched(it)));
        addSubscribe(RxBus.getInstance().toObservable(LogNumEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onLogNumEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onLoginRefreshMarketing(it)));
        addSubscribe(RxBus.getInstance().toObservable(UpdataUserInfoEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onUserInfoUpdated(it)));
        addSubscribe(RxBus.getInstance().toObservable(ExportAudioEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onExportEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(DeleteAudioEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onDeleteAudioEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(DeleteAudioListEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onDeleteAudioListEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(ImportAudioListEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onImportAudioListEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(AudioSwitchFormatEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onSwitchFormatEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(ReBindPlayerServiceEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onRebindPlayerEvent(it)));

        addSubscribe(RxBus.getInstance().toObservable(TabEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onTabEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(TabNewEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onTabNewEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(TabShowOrHiddenEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onTabVisibilityChanged(it)));

        addSubscribe(RxBus.getInstance().toObservable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onLoginEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(FIleEditEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onFileEditEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(PlayStopEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onPlayStopEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(ShowAdEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onShowAdEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(ShowAdEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onShowAdLocation(it)));
        addSubscribe(RxBus.getInstance().toObservable(ConfigDemandEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onConfigDemandEvent(it)));
        addSubscribe(RxBus.getInstance().toObservable(AddNewFolderEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onAddFolderEvent(it)));


    }

    private void onAudioFileUpdated(UpdateAudioFileEvent event) throws Exception {
        mView.updateAudioFile(event.getAudioId(), event.getOrder_id(), event.getVoice_id());
    }

    private void onStatusBarChanged(StatusBarIconEvent event) throws Exception {
        mView.setStatusBarIconWhite(event.isWhite());
    }

    private void onLoginRefreshMarketing(LoginEvent event) throws Exception {
        getMarketingResult();
    }

    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        mView.refreshUserInfo();
    }

    private void onAddFolderEvent(AddNewFolderEvent event) throws Exception {
        mView.hideBanner();
    }

    private void onConfigDemandEvent(ConfigDemandEvent event) throws Exception {
        mView.showNoNetwork();
    }

    private void onShowAdEvent(ShowAdEvent event) throws Exception {
        mView.showCount(event.getAdLocation());
    }

    private void onShowAdLocation(ShowAdEvent event) throws Exception {
        mView.showCount(event.getAdLocation());
    }

    private void onTabSwitched(TabEvent event) throws Exception {
        mView.showBadge(event.getTab());

    }

    private void onPlayStopEvent(PlayStopEvent event) throws Exception {
        mView.showLoginPrompt();
    }

    private void onFileEditEvent(FIleEditEvent event) throws Exception {
        mView.showEnabled(event.isEdit());
    }

    private void onLoginEvent(LoginEvent event) throws Exception {
        mView.hideDialog();
    }

    private void onTabVisibilityChanged(TabShowOrHiddenEvent event) throws Exception {
        mView.showSwitchState(event.isHidden());
    }

    private void onTabNewEvent(TabNewEvent event) throws Exception {
        mView.showStep(event.getTab());
    }

    private void onTabEvent(TabEvent event) throws Exception {
        mView.showPageCount(event.getTab());
    }

    private void onRebindPlayerEvent(ReBindPlayerServiceEvent event) throws Exception {
        mView.showReset();
    }

    /**
     * Only events with fromType 0 start a conversion in this presenter; other values are ignored.
     */
    private void onSwitchFormatEvent(final AudioSwitchFormatEvent event) throws Exception {
        if (event.getFromType() == 0) {
            convertFormat(event.getSrcPath(), event.getOutPath(), event.getTitle());
        }
    }

    private void onImportAudioListEvent(ImportAudioListEvent event) throws Exception {
        importLocalAudios(event.getAudioFileBean(), event.getSource());
    }

    private void onDeleteAudioListEvent(DeleteAudioListEvent event) throws Exception {
        deleteAudios(event.getAudioFileBean());
    }

    private void onDeleteAudioEvent(DeleteAudioEvent event) throws Exception {
        deleteAudio(event.getAudioFileBean());
    }

    public final void deleteAudio(AudioFileBean audioFileBean) {
        // Deletion runs through singleIoMainTransformer; the captured audioFileBean lets
        // onDeleteSuccess remove exactly that item from the view before posting a list refresh.
        mView.showLoadingDialog();
        addSubscribe(Observable.create(emitter -> deleteAudioFile(audioFileBean, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        result -> onDeleteSuccess(audioFileBean, result),
                        throwable -> onDeleteError(throwable)
                )
        );
    }

    private void onExportEvent(ExportAudioEvent event) throws Exception {
        exportAudio(event.getContext(), event.getType(), event.getPath(), event.getTitle(), event.getExportFolderPath());
    }

    public final void exportAudio(final Context context, final int type, final String path, final String title, final String exportPath) {
        // Copies a file into a public folder; the result is either an Integer code passed to
        // ErrorCodeHandler or the destination path shown by showDialog with the caller's context
        // and type.
        mView.showLoadingDialog();
        addSubscribe(Observable.create(emitter -> copyToPublicDir(exportPath, path, title, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        result -> onExportResult(context, type, result),
                        throwable -> onExportError(throwable)
                )
        );
    }

    private void onExportResult(Context context, int type, Object result) throws Exception {
        mView.dismissLoadingDialog();
        if (result instanceof Integer) {
            ErrorCodeHandler.handle((Integer) result);
        } else if (result instanceof String) {
            mView.showDialog(context, type, (String) result);
        }
    }

    private void onExportError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
        throwable.printStackTrace();
    }

    public final void deleteAudios(final List<AudioFileBean> data) {
        // Batch deletion; unlike deleteAudio it removes no items from the view directly and relies
        // on the posted list refresh.
        mView.showLoadingDialog();
        addSubscribe(Observable.create(emitter -> deleteAudioFiles(data, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        result -> onDeleteBatchSuccess(result),
                        throwable -> onDeleteBatchError(throwable)
                )
        );
    }

    private void onDeleteBatchSuccess(Object result) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("删除成功");
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
    }

    private void onDeleteBatchError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    //删除录音记录
    public static void deleteAudioFile(AudioFileBean audioFileBean, ObservableEmitter<Object> observableEmitter) throws Exception {
        // The database row is removed first, so the entry disappears from lists even when its file
        // is already gone; 1 is emitted in both cases.
        String path = audioFileBean.getFileLocalPath();
        //删除数据库
        DBAudioFileUtils.deleteByAudioId(audioFileBean.getAudioId());
        if (!com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
            observableEmitter.onNext(1);
            observableEmitter.onComplete();
            return;
        }
        FileUtils.delete(path);
        observableEmitter.onNext(1);
        observableEmitter.onComplete();
    }

    private void onDeleteSuccess(AudioFileBean audioFileBean, Object result) throws Exception {
        mView.dismissLoadingDialog();
        mView.removeAudioItem(audioFileBean);
        mView.showToast("删除成功");
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
    }

    private void onDeleteError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    //删除录音记录
    public static void deleteAudioFiles(List<AudioFileBean> data, ObservableEmitter<Object> observableEmitter) throws Exception {
        // Rows and files are deleted in list order; an exception stops the loop with earlier
        // deletions already done and later ones untouched, and the batch ends in
        // onDeleteBatchError.
        for (int i = 0; i < data.size(); i++) {
            String path = data.get(i).getFileLocalPath();
            //删除数据库
            DBAudioFileUtils.deleteByAudioId(data.get(i).getAudioId());
            FileUtils.delete(path);
        }

        observableEmitter.onNext(1);
        observableEmitter.onComplete();
    }

    /**
     * Copies source_path into aim_dir as title_timestamp.ext and emits the destination path, or an
     * Integer code when the source is missing or no file resulted. From Android 11 the copy goes
     * through MediaStore; earlier versions copy file to file.
     */
    private void copyToPublicDir(String aim_dir, String source_path, String destination_filename, ObservableEmitter<Object> observableEmitter) throws Exception {
        try {
            com.blankj.utilcode.util.FileUtils.createOrExistsDir(aim_dir);
            //检查原文件夹中是否存在
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(source_path)) {
                observableEmitter.onNext(RTN_SRC_FILE_NOT_EXISTED);
                observableEmitter.onComplete();
                return;
            }

            // Takes the last four characters as the extension, assuming a dot plus three letters:
            // /a/b/rec.wav gives .wav.
            int extension_length = source_path.length();
            String extension = source_path.substring(extension_length - 4);    //为获取 ".mp3"、".pcm"、".wav"
            // The millisecond suffix keeps repeated exports of one title apart: title Meeting
            // becomes Meeting, an underscore, the current milliseconds and .wav.
            destination_filename = destination_filename + "_" + System.currentTimeMillis() + extension;
            String destination_path = aim_dir + destination_filename;

            //如果目标文件已经存在先删除
            if (com.blankj.utilcode.util.FileUtils.isFileExists(destination_path)) {
                com.blankj.utilcode.util.FileUtils.delete(destination_path);
            }

            boolean isCopySuc;
            if (PermissionCheck.isAndroid11()) {
                Uri uri = MediaStore.Audio.Media.getContentUri("external");
                ContentValues contentValues = new ContentValues();
                // MediaStore expects a path relative to external storage without a trailing
                // separator: an aim_dir of the storage root plus Music/Rec/ becomes Music/Rec.
                // This assumes aim_dir lies under external storage and ends with a separator.
                String relative_path = aim_dir.replace(Environment.getExternalStorageDirectory() + File.separator, "");
                relative_path = relative_path.substring(0, relative_path.length() - 1);
                contentValues.put("relative_path", relative_path);

                contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, destination_filename);
                contentValues.put(MediaStore.Audio.Media.MIME_TYPE, getMimeType(destination_path));

                ContentResolver contentResolver = mView.getViewContext().getContentResolver();
                // The inserted entry supplies the output stream; bytes are copied in 1024-byte
                // blocks and flushed before the streams close.
                Uri fileUri = contentResolver.insert(uri, contentValues);
                try (OutputStream out = contentResolver.openOutputStream(fileUri);
                     BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(out);
                     FileInputStream fileInputStream = new FileInputStream(new File(source_path));
                     BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream)) {
                    byte[] bytes = new byte[1024];
                    int len;
                    while ((len = bufferedInputStream.read(bytes)) != -1) {
                        bufferedOutputStream.write(bytes, 0, len);
                    }
                    bufferedOutputStream.flush();
                } catch (IOException e) {
                    // An IO failure is delivered as an error and reaches onExportError, not
                    // ErrorCodeHandler.
                    observableEmitter.onError(e);
                    return;
                }
                // Success on this path is judged by looking for the expected file path on disk,
                // since the copy itself went through the content resolver.
                isCopySuc = com.blankj.utilcode.util.FileUtils.isFileExists(destination_path);
            } else {
                isCopySuc = com.blankj.utilcode.util.FileUtils.copy(source_path, destination_path);
            }
            if (!isCopySuc) {
                observableEmitter.onNext(RTN_COPY_TO_DEST_FAILED);
                observableEmitter.onComplete();
                return;
            }
            //进行返回
            observableEmitter.onNext(destination_path);
            observableEmitter.onComplete();
        } catch (Throwable e) {
            throw e;
        }
    }

    private void onLogNumEvent(LogNumEvent event) throws Exception {
        mView.showFinish();
    }

    /**
     * Scans local log files off the main thread, prunes old ones and decides whether to zip and
     * upload the log directory according to the report configuration cached as JSON under the
     * report preference. When that preference is empty nothing is pruned or uploaded.
     */
    public void reportErrorLogs(final Context context, final boolean isErrorType, final List<String> suffixes) {
        addSubscribe(Observable.create(new ObservableOnSubscribe<List<LocalTextFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalTextFileBean>> emitter) throws Exception {
                emitter.onNext(LocalTextFileFinder.scanTextFilesByType(context, isErrorType, suffixes));//获取本地的日志文件
                emitter.onComplete();
            }
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<LocalTextFileBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LocalTextFileBean> localTextFileBeans) {
                        if (localTextFileBeans != null && localTextFileBeans.size() > 0) {
                            String banner_list = (String) ConfigManager.getPref("report", "");
                            //如果缓存或者用户偏好设置为空，则返回
                            if (TextUtils.isEmpty(banner_list)) return;
                            //将字符串转成对象
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ReportErrorLogBean>() {
                                }.getType();
                                ReportErrorLogBean reportErrorLogBean = gson.fromJson(banner_list, type);
                                //上次修改时间早于3天前的日志文件删除
                                long maxTimeInMillis = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3);//3天前的毫秒数
                                int count = 0;
                                for (int i = 0; i < localTextFileBeans.size(); i++) {
                                    if (localTextFileBeans.get(i).getEdit_time() < maxTimeInMillis) {
                                        File file = new File(localTextFileBeans.get(i).getPath());
                                        if (file.exists()) {
                                            file.delete();//删除三天前的本地日志
                                        }
                                        //将集合的元素移除
                                        localTextFileBeans.remove(i);
                                        // Stepping back after a removal keeps the element that
                                        // shifted into slot i from being skipped.
                                        i--;//元素已移除，下标回退
                                    }
                                }
                                // Counts surviving files whose names do not start with the
                                // behavior log prefix. Example: of three surviving files with one
                                // behavior log the count is 2, and with a maxErrorCount of 2 an
                                // upload follows.
                                int behavior = 0;
                                for (int i = 0; i < localTextFileBeans.size(); i++) {
                                    if (!localTextFileBeans.get(i).getName().startsWith(LogUtils.behaviorLogType)) {
                                        behavior++;
                                    }
                                }
                                // Automatic reporting must be switched on. Then a single CRS_ file
                                // is enough to upload; otherwise the count above must reach
                                // maxErrorCount. Either way the whole log directory is zipped, and
                                // an empty zip path means no credentials are requested.
                                if (reportErrorLogBean.getLog_report().getReport_auto().getOnoff().equals("on")) {
                                    if (localTextFileBeans.size() > 0) {
                                        //只要有一个CRS_开头的日志文件，就压缩全部日志上传
                                        boolean is_error_log = false;
                                        for (LocalTextFileBean bean : localTextFileBeans) {
                                            if (bean.getName().startsWith("CRS_")) {
                                                String zipfilepath = LogUtils.zipLogFiles(new File(AppPaths.logDir));
                                                if (!TextUtils.isEmpty(zipfilepath)) {
                                                    //压缩成功则准备上传至阿里云
                                                    getStsAccount(zipfilepath);
                                                }
                                                is_error_log = true;
                                                // Leaving the loop here means at most one zip and
                                                // upload per scan, however many CRS_ files exist.
                                                break;
                                            }
                                        }
                                        //没有CRS_日志时按条数判断
                                        if (!is_error_log) {
                                            if (behavior >= reportErrorLogBean.getLog_report().getReport_auto().getMaxErrorCount()) {
                                                String zipfilepath = LogUtils.zipLogFiles(new File(AppPaths.logDir));
                                                if (!TextUtils.isEmpty(zipfilepath)) {
                                                    //压缩成功则准备上传至阿里云
                                                    getStsAccount(zipfilepath);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A malformed configuration or a missing nested field lands here
                                // and skips this round without uploading.
                                e.printStackTrace();
                            }
                        }
                    }
                })
        );
    }

    public void delayedGetCommonList() {
        // Waits five seconds before requesting the common parameters; the timer is registered with
        // the presenter's subscriptions.
        addSubscribe(Observable.timer(5000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> onDelayElapsed(tick)));
    }

    private void onDelayElapsed(Long tick) throws Exception {
        getCommonList();
    }

    @Override
    public void onContextReady(Context context) {

    }

    //下载apk
    public void downloadApk(final Context context, String url) {
        // The name comes from the URL's last segment and any existing file at the target is
        // removed first; the same name later locates the file for installation.
        final String filename = StringUtils.getFileName(url);
        String aim_path = AppPaths.downloadDir + filename;
        //下载前检查目标文件夹中是否有该文件的存在，存在就先删除
        if (com.blankj.utilcode.util.FileUtils.isFileExists(aim_path)) {
            com.blankj.utilcode.util.FileUtils.delete(aim_path);
        }

        mView.showToast("正在下载...");
        addSubscribe(RxDownloadKt.download(url)
                .compose(RxResponseUtils.flowableIoMainTransformer())
                .subscribe(
                        result -> onDownloadProgress(filename, context, result),
                        throwable -> onDownloadError(throwable)
                )
        );
    }

    private void onDownloadProgress(String filename, Context context, Progress result) throws Exception {
        // Every progress tick arrives here; completion is detected when downloaded size equals
        // total size, and only files whose extension is apk are then installed.
        if (result.getDownloadSize() == result.getTotalSize()) {
            mView.showToast("下载完成");
            //判断是否是apk文件
            String extension = StringUtils.getAudioExtension(filename);
            if (extension.equals("apk")) {
                installApk(context, filename);
            }
        }
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        mView.showToast("下载失败");
    }

    /*
     * 安装下载好的apk
     * */
    public void installApk(Context context, String fileName) {
        //跳转到新版本安装界面
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        String folder_path = AppPaths.downloadDir;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 生成文件
            File file = new File(folder_path + fileName);
            data = FileProvider.getUriForFile(context, AppContext.getContext().getPackageName() + ".fileprovider", file);
            // 由于没有在Activity环境下启动Activity,设置下面的标签
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before Android 7 a plain file Uri is accepted; folder_path must end with a separator
            // because the name is appended directly.
            data = Uri.parse("file://" + folder_path + fileName);
        }
        // 执行动作
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // Both branches set FLAG_ACTIVITY_NEW_TASK, so the installer can be started even when
        // context is not an activity.
        context.startActivity(intent);
    }

    /**
     * Response status that markUploadSuccess treats as success.
     */
    private static final int STATUS_SUCCESS = 1;
    /**
     * Emitted as an Integer by copyToPublicDir and handed to ErrorCodeHandler; the value equals
     * FAILED_COPY_DEST_NOT_EXISTED, which belongs to the conversion path.
     */
    private static final int RTN_SRC_FILE_NOT_EXISTED = -888008;       //拷贝文件时原文件不存在
    private static final int RTN_COPY_TO_DEST_FAILED = -888005;       //拷贝到目标文件夹失败
    /**
     * The only conversion code onConvertResult treats as success; every other value shows the
     * failure toast.
     */
    private static final int RTN_CONVERT_SUCCESS = 1;       //转换成功
    private static final int RTN_CONVERT_EXECUTE_FAILED = -1;       //转格式执行失败
    private static final int FAILED_COPY_DEST_NOT_EXISTED = -888008;   //转格式后目标文件不存在
    private static final int RTN_CONVERT_WRITE_SQL_FAILED = -999999;       //写数据库失败
}
