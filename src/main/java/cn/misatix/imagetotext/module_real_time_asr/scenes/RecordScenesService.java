/*
 * Runs an Android bound service that owns the current recording scene and the audio recorder built
 * from it, and forwards start, pause, resume and completion requests to that recorder. On creation
 * it restores the scene from stored preferences, falling back to a StandardScenes made by the
 * factory, and wraps that scene in an MP3Recorder. Clients bind through LocalBinder to reach the
 * instance, may swap the scene with setRecordScenes, and register a callback on the recorder.
 * Starting a recording stores a temporary path in preferences and moves the service to the
 * foreground with a notification that is built only once.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import app.events.AppPaths;
import app.prefs.ConfigManager;
import app.prefs.SharedPrefsWriter;
import app.session.AppPrefs;

import androidx.annotation.Nullable;

import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.EvidenceCollectionScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.IAudioRecorder;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.InternalRecordingModeScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.MP3Recorder;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.MeetingScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.NrStandardScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenes;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.StandardScenes;

import com.blankj.utilcode.util.GsonUtils;

import java.io.File;

import cn.misatix.imagetotext.module_real_time_asr.R;

public class RecordScenesService extends Service {

    /**
     * Identifies the recording notification passed to startForeground.
     */
    public static final int RECORD_NOTIFICATION_ID = 147;

    private final IBinder mBinder = new LocalBinder();
    private RecordScenes mRecordScenes;

    private IAudioRecorder mAudioRecorder;
    /**
     * Assigned when the instance is constructed, so it is ready when onCreate reaches
     * initRecordScenes.
     */
    private AbstractRecordScenesFactory mRecordScenesFactory = new RecordScenesFactory();
    /**
     * Stays null until the first initNotification call builds it; once it is set, later calls skip
     * both building and startForeground.
     */
    public Notification.Builder builder;

    /**
     * Static, so it is shared across service instances; when it is set, tapping the notification
     * starts an intent for this object's class.
     */
    public static Context activity;


    /**
     * Returned from onBind so clients in the same process can call the service's methods directly.
     */
    public class LocalBinder extends Binder {
        public RecordScenesService getService() {
            return RecordScenesService.this;
        }
    }

    @Override
    public void onCreate() {
        initForegroundService();

        initRecord();
    }

    /**
     * Must run before any recording call; until it does, mAudioRecorder is null and the control
     * methods return without acting.
     */
    private void initRecord() {
        mRecordScenes = initRecordScenes();
        mAudioRecorder = new MP3Recorder(mRecordScenes);
    }

    /**
     * 保存当前activity
     */
    public static void setContext(Context tc_activity) {
        activity = tc_activity;
    }

    private void initForegroundService() {

    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void startRecord(String fileName) {
        if (mAudioRecorder == null) {
            return;
        }
        // Only the MP3 format stores the real output path; any other format stores the fixed
        // temporary path, while the recorder below writes into the scene directory in both cases.
        if (AppPrefs.getRecordFormat().equals(".mp3")) {
            SharedPrefsWriter.put("tmp_record_path", new File(mRecordScenes.getDir(), fileName).getAbsolutePath());
        } else {
            SharedPrefsWriter.put("tmp_record_path", AppPaths.tempRecordPath);
        }
        // Builds the notification and calls startForeground before recording begins; after the
        // first start this call does nothing.
        initNotification();
        mAudioRecorder.startRecord(new File(mRecordScenes.getDir(), fileName));
    }

    public void pauseRecord() {
        if (mAudioRecorder == null) {
            return;
        }

        mAudioRecorder.pauseRecord();

    }

    public void resumeRecord() {
        if (mAudioRecorder == null) {
            return;
        }
        mAudioRecorder.resumeRecord();
    }

    public void completeRecord() {
        if (mAudioRecorder == null) {
            return;
        }
        mAudioRecorder.completeRecord();
    }

    public void saveRecord() {
        if (mAudioRecorder == null) {
            return;
        }
        mAudioRecorder.completeRecord();
    }
    public void deleteRecord() {
        if (mAudioRecorder == null) {
            return;
        }
        mAudioRecorder.completeRecord();
    }

    public void setRecordCallback(IAudioRecorder.RecordCallback callback) {
        mAudioRecorder.setCallback(callback);
    }

    public RecordScenes getCurrentRecordScenes() {
        return mRecordScenes;
    }


    /**
     * 设置当前录制场景
     * @param recordScenes 录制参数
     */
    public void setRecordScenes(RecordScenes recordScenes) {
        mRecordScenes = recordScenes;
        // Only an MP3Recorder receives the new scene; any other recorder keeps the scene it was
        // built with.
        if(mAudioRecorder instanceof MP3Recorder){
            ((MP3Recorder)mAudioRecorder).setRecordScenes(recordScenes);
        }

    }

    public void initNotification() {
        if (builder == null) {
            // Without a saved activity the notification has no tap action.
            if (activity == null) {
                builder = new Notification.Builder(this).setContentTitle("录制中").setSmallIcon(R.drawable.notify_icon_record);
            } else {
                //点击通知启动保存的activity
                Intent notificationIntent = new Intent(this, activity.getClass());
                // NEW_TASK allows starting an activity from the service context, and CLEAR_TOP
                // with SINGLE_TOP reuses an existing instance at the top of the stack instead of
                // creating another.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder = new Notification.Builder(this).setContentTitle("录制中")
                        .setContentIntent(intent).setSmallIcon(R.drawable.notify_icon_record);
            }

            // From Android 8.0 a notification must name a channel, so the channel is created and
            // its id set on the builder before build is called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "default";
                String CHANNEL_NAME = "录音通知";
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager manager = (NotificationManager) getSystemService(
                        NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
                builder.setChannelId(channel.getId());
            }

            startForeground(RECORD_NOTIFICATION_ID, builder.build());
        }
    }


    public RecordScenes initRecordScenes() {
        // Reads the last scene id and uses 1 when none is stored.
        int record_scenes_id = (int) ConfigManager.getPref("last_record_scenes_id", 1);
        RecordScenes recordScenes = null;
        switch (record_scenes_id) {
            case 1:
                // Scene 1 restores a saved StandardScenes from JSON; an empty saved string gives
                // the factory's default instance.
                String last_record_scenes = (String) ConfigManager.getPref("record_scenes", "");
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
            case 5:
                recordScenes = mRecordScenesFactory.createRecordParams(InternalRecordingModeScenes.class);
                break;
            // Unknown ids such as 0 or 7 leave recordScenes null, and the check below replaces it.
            default:
                break;
        }

        // This also covers a JSON parse that returns null, so a scene is returned in every case.
        if (recordScenes == null) {
            recordScenes = mRecordScenesFactory.createRecordParams(StandardScenes.class);
        }
        return recordScenes;
    }
}
