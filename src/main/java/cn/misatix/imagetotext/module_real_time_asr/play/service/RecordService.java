/*
 * Runs audio recording as a started Android service, driven by command strings passed in the
 * starting intent's RECORD_CMDNAME extra. onStartCommand maps each command to start, pause,
 * resume, stop-and-save, stop-and-delete or a new length limit. These methods share the
 * isStartPlay and isRecording flags, the timer fields, currRecoderPath and recordId. Listeners
 * registered at each start forward state changes, volume, FFT and raw data onto RxBus, and a
 * FINISH state after a save stop completes the database row for recordId. A one-second timer posts
 * elapsed seconds and saves once the limit is reached, and clear() resets the shared state after a
 * save or delete so the next start begins fresh.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import app.events.AppPaths;

import app.prefs.SharedPrefsWriter;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.PermissionCheck;

import app.thread.ThreadPoolUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.RecordServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ToastEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.ClearEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordOpEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordRealDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.StartMyAuidoActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.VolumeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.activity.RealTimeAsrActivity;
import cn.misatix.imagetotext.module_real_time_asr.play.activity.RecordActivity;

import com.blankj.utilcode.util.FileUtils;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.utils.RecordHelper;

import androidx.annotation.Nullable;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Timer;
import java.util.TimerTask;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

public class RecordService extends Service {

    private static final String TAG = "打印--Service";


    /**
     * Read only by buildNotification, whose SyncTrans and VoiceQuick branches open this context's
     * runtime class, so setContext must run before a recording notification is built for those
     * targets.
     */
    public static Context activity;
    public static void setContext(Context context) {
        activity = context;
    }


    private NotificationManagerCompat mNotificationManager;
    /**
     * Id and channel of the recording notification, which is separate from the generic foreground
     * notification that uses id 1232 on channel channel_id_1232.
     */
    private final int NOTIFICATION_ID = 1;
    private final String channelId = "111";

    private String voiceFolderPath;
    private String voiceFileName;


    //录音的状态
    private boolean isStartPlay = false;
    /**
     * isStartPlay stays true from a start until a stop and decides whether a play command opens a
     * new file or resumes the current one. isRecording is true only while audio is being captured,
     * not while paused, and it gates data events and timer accounting.
     */
    private boolean isRecording = false;
    /**
     * False from recordStart until clear(); onDestroy reads it together with isRecording.
     */
    private boolean isSaveRecord = true;


    //录音结束状态
    //保存
    public static final int FINISH_FROM_SAVE = 2;
    //删除
    public static final int FINISH_FROM_DELETE = 1;
    //空闲
    public static final int FINISH_FROM_IDLE = 0;
    //录音结束状态,默认空闲
    private int recordStateFinishFromType = FINISH_FROM_IDLE;


    //数据回调频率
    private long mRecordPrePushDataTime = 0;
    /**
     * Minimum gap in milliseconds between posted FFT events, measured from mRecordPrePushDataTime,
     * so at most about twelve are posted per second.
     */
    private int mSpaceTime = 80;


    //当前录音文件位置
    private String currRecoderPath;
    //最长录音时间
    private long maxRecordTime = 264000;


    /*****************timer标记************************/
    private Timer timer;
    /**
     * tempTimeMillis adds up the recorded milliseconds across pauses, and startTime marks the
     * beginning of the current run; both are read with SystemClock.elapsedRealtime, which
     * wall-clock changes do not affect.
     */
    private TimerTask timerTask;
    //计时时间戳 ms
    private long tempTimeMillis = 0;
    //开始时间
    private long startTime = 0;
    //暂停时间
    private long pauseTime = 0;
    //计时时间 s
    private int seconds = 0;


    //当前录音文件位置ID
    private Long recordId;

    // 启动服务的指令

    //播放&暂停
    //开始播放
    public static final String CMDNAME_PLAY_OR_PASUE = "record_play_or_pasue";
    /**
     * Starts a recording if none is open and otherwise resumes; unlike CMDNAME_PLAY_OR_PASUE it
     * never pauses.
     */
    public static final String CMDNAME_PLAY = "record_play";
    //暂停
    public static final String CMDNAME_PAUSE = "record_pasue";

    //保存&停止
    //保存录音
    public static final String CMDNAME_STOP_AND_SAVE = "record_stopandsave";
    //停止,并删除录音文件
    public static final String CMDNAME_STOP_AND_CANSEL = "record_stopandcansel";
    //停止并删除录音文件,不发送事件
    public static final String CMDNAME_STOP_AND_CANSEL_NOT_SEND_EVENT = "record_stopand_cansel_not_send_event";

    // Intent 参数键
    public static final String RECORD_CMDNAME = "record_cmdname";
    /**
     * Long extras: SAVE_RECORDID is read with the two stop-and-notify commands, RECORD_MAXTIME
     * with CMDNAME_SET_RECORD_MAXTIME.
     */
    public static final String SAVE_RECORDID = "save_recordid";
    public static final String RECORD_MAXTIME = "record_maxtime";
    /**
     * Sent as the RECORD_CMDNAME value like the other commands; it only changes the limit and
     * never starts anything.
     */
    public static final String CMDNAME_SET_RECORD_MAXTIME = "cmdname_set_record_maxtime";

    /**
     * Overwritten by every intent, and null when the extra is absent, which makes
     * buildNotification fall through to its last branch.
     */
    public String net_activity;
    /**
     * Holds the last second for which a VolumeEvent was posted, so volume is posted at most once
     * per even second.
     */
    public int recordTime = 0;//更新录制时间

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binder is given out, so clients reach the service only through startService intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = NotificationManagerCompat.from(this);
        // The recording channel must exist before buildNotification uses channelId. initFolder
        // sets the directory prefix that recordStart joins with each file name.
        createNotificationChannel();

        initFolder();


        // 开启前台通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, Android requires a service started in the foreground to call
            // startForeground promptly, so a generic notification is posted under id 1232 before
            // any recording exists.
            NotificationChannel channel = new NotificationChannel("channel_id_1232", "app_record_name", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, "channel_id_1232")
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Service is running in the background")
                    .build();

            startForeground(1232, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 开启前台通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Repeated on every command: registering the same channel id again does not create a
            // second channel. A stop command then removes this notification again through its own
            // stopForeground call.
            NotificationChannel channel = new NotificationChannel("channel_id_1232", "app_record_name", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, "channel_id_1232")
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Service is running in the background")
                    .build();

            startForeground(1232, notification);
        }


        if (null != intent) {

            // This local holds the command name and shadows the Long field, which is why the stop
            // branches write this.recordId.
            String recordId = intent.getStringExtra(RECORD_CMDNAME);

            net_activity = intent.getStringExtra("net_activity");

            Log.i(TAG, "recordId" + net_activity);


            Log.i(TAG, "recordId" + recordId);
            // First call opens a new file. Later calls alternate between pause and resume
            // according to isRecording, for example start, then pause, then resume on three
            // successive calls.
            if (recordId.equals(CMDNAME_PLAY_OR_PASUE)) {
                if (!isStartPlay) {
                    isStartPlay = true;
                    recordStart();
                } else {
                    if (isRecording) {
                        recordPause();
                    } else {
                        recordResume();
                    }
                }
            } else if (recordId.equals(CMDNAME_PLAY)) {
                if (!isStartPlay) {
                    isStartPlay = true;
                    recordStart();
                } else {
                    recordResume();
                }
            } else if (recordId.equals(CMDNAME_PAUSE)) {
                recordPause();
            }
            else if (recordId.equals(CMDNAME_STOP_AND_SAVE)) {
                // Falls back to -100 when the extra is missing. It is stored before saveDispose so
                // that the FINISH callback and updataDBRecord read this id.
                this.recordId = intent.getLongExtra(SAVE_RECORDID, -100);

                saveDispose();
            } else if (recordId.equals(CMDNAME_STOP_AND_CANSEL)) {
                this.recordId = intent.getLongExtra(SAVE_RECORDID, -100);
                giveUpRecord();
            } else if (recordId.equals(CMDNAME_STOP_AND_CANSEL_NOT_SEND_EVENT)) {

                // Deletes the file and row like giveUpRecord, but posts neither RecordOpEvent(5)
                // nor the toast, and it uses whatever the recordId field already holds.
                stopRecord();

            } else if (recordId.equals(CMDNAME_SET_RECORD_MAXTIME)) {
                // clear() restores 264000 after every save or delete, so a custom limit has to be
                // sent again before each recording.
                maxRecordTime = intent.getLongExtra(RECORD_MAXTIME, 264000);
            }

        }
        // Returns the base class's restart mode, under which a restarted service can receive a
        // null intent; the null check above covers that case.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    @Override
    public void onDestroy() {
        // RecordServiceAccidentKillEvent is posted whenever isRecording and isSaveRecord are not
        // both true. The timer is then cancelled so no tick fires after the service is gone.
        if (isRecording && isSaveRecord) {
        } else {
            //意外killed
            RxBus.getInstance().post(new RecordServiceAccidentKillEvent());
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    /**
     * 初始录音文件夹
     */
    public void initFolder() {
        // recordStart appends the file name directly to this value, so it serves as a path prefix.
        voiceFolderPath = AppStoragePaths.getAppDataDir();
    }

    //***************************************Timer************************************************

    /**
     * 开始计时
     */
    private void startTimer() {
        // A cancelled java.util.Timer cannot be rescheduled, so a new Timer is made each time.
        // Cancelling the old one first leaves exactly one timer thread posting ticks.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The post-increment sends the current value before adding one, so the first tick
                // of a recording posts 0.
                RxBus.getInstance().post(new TimerEvent(seconds++));
                // seconds counts whole seconds while maxRecordTime holds the value given with
                // RECORD_MAXTIME (default 264000), so the limit is compared in seconds. Reaching
                // it stops and saves from the timer thread, not the main thread, for the row the
                // recording screen stored as tmp_record_id (no stop command brings one here).
                if (seconds >= maxRecordTime) {
                    recordId = SharedPrefsWriter.get("tmp_record_id", -100L);
                    saveDispose();
                }
            }
        };
        // pauseTimer and saveDispose subtract this value to get the length of the current run.
        startTime = SystemClock.elapsedRealtime();
        // The first tick waits for the remainder of the stored time. For example, with 2350 ms
        // already recorded, the first tick after a resume comes after 350 ms and then every 1000
        // ms.
        timer.schedule(timerTask, tempTimeMillis % 1000, 1000);
    }

    /**
     * 暂停计时
     */
    private void pauseTimer() {
        pauseTime = SystemClock.elapsedRealtime();
        // Adds the length of this run: a start at 10000 and a pause at 12350 add 2350 ms.
        tempTimeMillis += pauseTime - startTime;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    //**************************************recordDispose********************************************

    /**
     * 开始录音
     */
    public void recordStart() {
        // Resetting recordTime restarts the volume throttle used in onSoundSize.
        recordTime = 0;


        // 生成文件名
        voiceFileName = AppUtils2.generateUniqueId();
        RecordConfig recordConfig = new RecordConfig();
        recordConfig.setSampleRate(AppPrefs.getRecordSampleRate());
        // MP3 is written straight to currRecoderPath and that path is stored as tmp_record_path.
        // For WAV the recorder still writes to currRecoderPath, but AppPaths.tempRecordPath is
        // stored under that key instead.
        if ((AppPrefs.getRecordFormat().equals(".mp3"))) {
            //mp3
            currRecoderPath = voiceFolderPath + AuthCode.encode(voiceFileName) + ".mp3";

            recordConfig.setFormat(RecordConfig.RecordFormat.MP3);

            SharedPrefsWriter.put("tmp_record_path", currRecoderPath);
        } else {
            currRecoderPath = voiceFolderPath + AuthCode.encode(voiceFileName) + ".wav";
            recordConfig.setFormat(RecordConfig.RecordFormat.WAV);
            SharedPrefsWriter.put("tmp_record_path", AppPaths.tempRecordPath);
        }
        // The sample rate, channel count and encoding actually configured are stored next to
        // tmp_record_path under tmp_ keys.
        SharedPrefsWriter.put("tmp_record_samplerate", recordConfig.getSampleRate());
        SharedPrefsWriter.put("tmp_record_channels", recordConfig.getChannelCount());
        SharedPrefsWriter.put("tmp_record_samplebits", recordConfig.getEncoding());

        RecordHelper.getInstance().start(AppContext.get(), currRecoderPath, recordConfig);

        // 1: 开始录音
        RxBus.getInstance().post(new RecordOpEvent(1));
        // isSaveRecord stays false for as long as this recording is open, until clear() runs.
        isRecording = true;
        isSaveRecord = false;

        // RecordHelper is used as a single shared instance, so each start replaces the listeners
        // installed for the previous recording.
        RecordHelper.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                Log.i(TAG, "recordId:" + recordId);
                Log.i(TAG, "state:" + state);
                Log.i(TAG, "recordStateFinishFromType:" + recordStateFinishFromType);

                // FINISH also arrives after a delete stop. Only a stop marked FINISH_FROM_SAVE
                // updates the database, and nothing happens while recordId has not been set by a
                // stop command or the length limit.
                if (state == RecordHelper.RecordState.FINISH) {
                    if (null == recordId) {
                        return;
                    }

                    if (recordStateFinishFromType == FINISH_FROM_SAVE) {
                        // A failed database update is caught, so RecordOpEvent(6) and clear()
                        // still run and the service is left idle.
                        try {
                            // 更新DB文件
                            //更新数据显示
                            updataDBRecord(recordId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 6: 录音保存完成
                        RxBus.getInstance().post(new RecordOpEvent(6));

                        //收尾缓存更新（时间、文件名）
                        clear();
                    }

                }
            }

            @Override
            public void onError(String error) {
            }
        });

        //录音音频的大小回调
        RecordHelper.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                try {
                    // Example: with seconds at 4 and recordTime at 2, the volume is posted and
                    // recordTime becomes 4. Later callbacks during seconds 4 and 5 are skipped. At
                    // the start both values are 0, so nothing is posted until second 2.
                    if (seconds % 2 == 0 && seconds != recordTime) {
                        RxBus.getInstance().post(new VolumeEvent(soundSize));
                        recordTime = seconds;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //录音数据回调:FFT数据返回
        RecordHelper.getInstance().setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
                Log.i(TAG, "onFftData data.length:" + data.length);
                // Frames arriving while paused are dropped, and so is any frame less than 80 ms
                // after the last one pushed. After a push at t=1000, a frame at 1050 is dropped
                // and one at 1085 is pushed.
                if (System.currentTimeMillis() - mRecordPrePushDataTime < mSpaceTime || !isRecording) {
                    return;
                }
                mRecordPrePushDataTime = System.currentTimeMillis();
                RxBus.getInstance().post(new RecordDataEvent(data));

            }
        });

        RecordHelper.getInstance().setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {

                Log.i(TAG, "onData data.length:" + data.length);
                // Raw data is forwarded only while recording, so callbacks that arrive after a
                // pause or stop sets the flag are dropped.
                if (isRecording) {
                    try {
                        RxBus.getInstance().post(new RecordRealDataEvent(data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });
        // After clear(), tempTimeMillis is 0, so the first tick of a new recording fires
        // immediately.
        startTimer();

        //开始录音的时候，展示通知栏
        if (null != mNotificationManager) {
            // This replaces the generic 1232 foreground notification with the recording
            // notification under NOTIFICATION_ID; its target comes from the starting intent's
            // net_activity.
            startForeground(NOTIFICATION_ID, buildNotification());
        }
    }

    /**
     * 暂停录音
     */
    public void recordPause() {
        // The recorder is paused first. isRecording is cleared last, after which the data
        // listeners ignore anything still arriving.
        RecordHelper.getInstance().pause();

        // 2: 暂停录音
        RxBus.getInstance().post(new RecordOpEvent(2));
        // 计时暂停
        pauseTimer();
        isRecording = false;
    }

    /**
     * 继续录音
     */
    public void recordResume() {
        // startTimer uses the remainder of tempTimeMillis as its first delay, and the recording
        // notification is posted again because a stop may have removed it.
        RecordHelper.getInstance().resume(AppContext.get());

        // 3: 继续录音
        RxBus.getInstance().post(new RecordOpEvent(3));
        // 计时
        startTimer();
        isRecording = true;
        //继续录音，显示通知栏
        if (null != mNotificationManager) {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
    }


    /**
     * 停止且保存录音
     */
    public void saveDispose() {
        // Set before stop() so that the FINISH callback sees a save and updates the database.
        recordStateFinishFromType = FINISH_FROM_SAVE;
        // 停止普通录音
        RecordHelper.getInstance().stop();

        // 4: 保存录音
        RxBus.getInstance().post(new RecordOpEvent(4));
        //暂停计时
        if (isRecording) {
            // Does the same accounting as pauseTimer, but only while running. When the recording
            // is already paused, the timer is gone and tempTimeMillis already holds the total.
            pauseTime = SystemClock.elapsedRealtime();
            tempTimeMillis += pauseTime - startTime;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        // clear() is not called here: the FINISH callback runs it after the database update, so
        // the timer values last until then.
        isRecording = false;
        isStartPlay = false;
        //移除通知栏，不移除的话，下次推出会有通知栏
        stopForeground(true);
        if (null != mNotificationManager) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }


    }

    public void stopRecord() {
        // Marking a delete makes the FINISH callback skip the database update.
        recordStateFinishFromType = FINISH_FROM_DELETE;
        // 停止普通录音
        RecordHelper.getInstance().stop();
        isStartPlay = false;

        isRecording = false;
        // The file and database row are deleted off the calling thread. The path is taken
        // before clear() sets currRecoderPath to "".
        final String delPath = currRecoderPath;
        ThreadPoolUtils.execute(() -> {
            FileUtils.delete(delPath);
            DBAudioFileUtils.delFileByRecordId(recordId);

        });

        //移除通知栏，不移除的话，下次推出会有通知栏
        stopForeground(true);
        if (null != mNotificationManager) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
        // Unlike saveDispose, this resets at once, because the FINISH callback does nothing after
        // a delete.
        clear();
    }

    /**
     * 停止且删除录音
     */
    public void giveUpRecord() {
        // Same steps as stopRecord, plus RecordOpEvent(5) and a deletion toast.
        recordStateFinishFromType = FINISH_FROM_DELETE;
        // 停止普通录音
        RecordHelper.getInstance().stop();

        // 5: 删除录音
        RxBus.getInstance().post(new RecordOpEvent(5));
        isStartPlay = false;

        isRecording = false;
        final String delPath = currRecoderPath;
        ThreadPoolUtils.execute(() -> {
            FileUtils.delete(delPath);
            DBAudioFileUtils.delFileByRecordId(recordId);

        });

        // The toast goes out while the deletion may still be running on the pool thread.
        RxBus.getInstance().post(new ToastEvent(getString(R.string.toast_del)));

        //移除通知栏，不移除的话，下次推出会有通知栏
        stopForeground(true);
        if (null != mNotificationManager) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
        clear();
    }

    //**************************************clear*****************************************************

    /**
     * 清零常用参数
     */
    public void clear() {
        // Resets the counters, so the next startTimer begins at zero with no leftover delay.
        clearTimer();
        //最长录音时间
        maxRecordTime = 264000;
        isSaveRecord = true;
        isRecording = false;

        currRecoderPath = "";
        SharedPrefsWriter.clear();

        // ClearEvent is posted after the state is reset. recordStateFinishFromType goes back to
        // idle last, so a later FINISH with no new stop command does no database work.
        RxBus.getInstance().post(new ClearEvent());
        //清除状态 默认
        recordStateFinishFromType = FINISH_FROM_IDLE;

    }


    //清除计时状态
    private void clearTimer() {
        seconds = 0;
        tempTimeMillis = 0;
        startTime = 0;
        pauseTime = 0;
    }

    //更新 db 中录音文件信息
    private void updataDBRecord(long recordId) {

        // Nothing is written when the path is empty, for example once clear() has already run.
        if (TextUtils.isEmpty(currRecoderPath)) {
            return;
        }

        Log.i(TAG, "录音文件22： " + currRecoderPath);
        //录音文件
        String audioFileName = currRecoderPath.substring(currRecoderPath.lastIndexOf("/") + 1);
        int fileAudioDuration = AudioDurationUtils.getDuration(currRecoderPath);
        long fileSize = FileUtils.getFileLength(currRecoderPath);
        DBAudioFileUtils.complementFileInfoByRecordId(recordId, fileAudioDuration, audioFileName, fileSize, currRecoderPath);

        // Both events are posted only after the row has been written.
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        RxBus.getInstance().post(new StartMyAuidoActyEvent());
    }


    private Notification buildNotification() {
        Log.i(TAG, "当前activity:" + net_activity);

        // 创建点击通知后的意图
        PendingIntent pendingIntent;
        // A start without net_activity (the main tab's recorder) takes the last branch. The SyncTrans
        // and VoiceQuick branches open the class of the static activity set through setContext.
        if ("RecordActivity".equals(net_activity)) {
            Intent intent = new Intent(this, RecordActivity.class);
            // Each branch builds an intent only to open an activity; the five branches differ only
            // in the target class.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0x08000000);

        } else if ("SyncTransNewActivity".equals(net_activity)) {
            Intent intent = new Intent(this, activity.getClass());
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0x08000000);
        } else if ("RealTimeAsrActivity".equals(net_activity)) {
            Intent intent = new Intent(this, RealTimeAsrActivity.class);
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0x08000000);
        } else if ("VoiceQuickV1Activity".equals(net_activity)) {
            Intent intent = new Intent(this, activity.getClass());
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0x08000000);
        } else {
            Intent intent = new Intent(this, RealTimeAsrActivity.class);
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0x08000000);
        }


        // 自定义布局
        RemoteViews contentView = new RemoteViews(AppContext.get().getPackageName(), R.layout.layout_remote_views);
        // 构建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.notify_icon_record)
                .setContentIntent(pendingIntent)
                .setContent(contentView);

        if (PermissionCheck.isAndroid4_2()) {
            // Hides the timestamp on the recording notification.
            builder.setShowWhen(false);
        }
        if (PermissionCheck.isAndroid8()) {
            // The notification is posted again on every resume, so only its first posting alerts.
            builder.setOnlyAlertOnce(true);
        }
        return builder.build();
    }

    // 创建通知渠道
    private void createNotificationChannel() {
        if (PermissionCheck.isAndroid8()) {
            // Low importance keeps the recording notification silent, unlike the default
            // importance of the generic channel_id_1232 channel.
            NotificationChannel channel = new NotificationChannel(channelId, "录音转文字专家", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

}
