/*
 * Adapts BaseRecorder to IAudioRecorder. The constructor applies a RecordScenes profile (channel,
 * MP3 bit rate and sampling rate) with the microphone source and a time limit from the
 * voice_maxtime preference. It then installs a listener that forwards each BaseRecorder event to
 * the current RecordCallback. Callers set the callback, call startRecord with an output file, then
 * pause, resume or completeRecord, and finally release. Events that arrive before setCallback are
 * dropped, because every forwarding method checks for a null callback.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

import me.shetj.recorder.core.RecordListener;

import me.shetj.recorder.core.BaseRecorder;

import app.prefs.ConfigManager;

import java.io.File;
import java.lang.reflect.Field;


/**
 * IAudioRecorder built on BaseRecorder; a scene supplies channel, bit rate and sampling rate,
 * and the stored voice_maxtime preference supplies the time limit.
 */
public class MP3Recorder implements IAudioRecorder {

    /**
     * This is configured in the constructor and in setRecordScenes, and set to null by release.
     */
    private BaseRecorder mRecorder;
    /**
     * This may be null; in that case each listener method does nothing.
     */
    private RecordCallback mRecordCallback;

    @SuppressLint("SuppressLint")
    public MP3Recorder(RecordScenes  recordScenes) {
        mRecorder = new BaseRecorder();
        mRecorder.setAudioChannel(recordScenes.getChannel());
        // The preference defaults to 0 when unset; the cast requires the stored value to be an
        // Integer.
        int maxTime = (Integer) ConfigManager.getPref("voice_maxtime",0);
        // The stored limit is scaled by 1000 before it is passed, so a stored 90 becomes 90000.
        mRecorder.setMaxTime(maxTime*1000, 500L);
        mRecorder.setMp3BitRate(recordScenes.getEncodingBit());
        mRecorder.setSamplingRate(recordScenes.getSimplingRate());
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setRecordListener(new RecordListener() {
            @Override
            public void onError(@NonNull Exception e) {
                if (mRecordCallback != null) {
                    mRecordCallback.onError(e);
                    // State is reported after the event itself and is read back from BaseRecorder
                    // at that moment.
                    updateRecordState();
                }
            }

            @Override
            public void onMaxChange(long maxTime) {

            }

            @Override
            public void onPause() {
                if (mRecordCallback != null) {
                    mRecordCallback.onPause();
                    updateRecordState();
                }
            }

            @Override
            public void onRecording(long  time, int db) {
                if (mRecordCallback != null) {
                    mRecordCallback.onRecording(time);
                    mRecordCallback.onRecordVolume(db);
                }
            }

            @Override
            public void onRemind(long remindTime) {
                // remindTime is not passed on; the callback receives only onMaxTime.
                if (mRecordCallback != null) {
                    mRecordCallback.onMaxTime();
                }
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onResume() {
                if (mRecordCallback != null) {
                    mRecordCallback.onResume();
                    updateRecordState();
                }
            }

            @Override
            public void onStart() {
                if (mRecordCallback != null) {
                    mRecordCallback.onStart();
                    updateRecordState();
                }
            }

            @Override
            public void onSuccess(boolean isCancel,@NonNull String resultFile, long saveTime) {
                // isCancel is not checked, so a cancelled recording still reaches onFinish with
                // its file path and saveTime.
                if (mRecordCallback != null) {
                    mRecordCallback.onFinish(new File(resultFile), saveTime);
                    updateRecordState();
                }
            }
        });

    }

    /**
     * Maps BaseRecorder's PAUSED, STOPPED and RECORDING states to RecordState; any other state
     * produces no callback. It is called only after a listener's null check, so mRecordCallback is
     * non-null here.
     */
    private void updateRecordState(){
        switch (mRecorder.getState()){
            case PAUSED:{
                mRecordCallback.onRecordStateChanged(RecordState.PAUSED);
            }break;
            case STOPPED:{
                mRecordCallback.onRecordStateChanged(RecordState.STOPPED);
            }break;
            case RECORDING:{
                mRecordCallback.onRecordStateChanged(RecordState.RECORDING);
            }break;
        }

    }

    @Override
    public void completeRecord() {
         // The finished file is delivered later through onSuccess, which calls onFinish.
         mRecorder.complete();
    }

    @Override
    public int getSessionId() {
        // -1 is returned whenever the session id cannot be read.
        int sesId = -1;
        try {
            // 反射读取 BaseRecorder 内部的 AudioRecord 实例
            Class<?> clarss = me.shetj.recorder.core.BaseRecorder.class;
            // Reads the BaseRecorder field named q, expecting an AudioRecord. A missing field, a
            // wrong type, or a null value before recording starts each throws. The catch then
            // returns -1.
            Field field =  clarss.getDeclaredField("q");
            field.setAccessible(true);

            AudioRecord mAudio = (AudioRecord) field.get(mRecorder);
            sesId = mAudio.getAudioSessionId();
        } catch (Exception e) {
           sesId = -1;
        }

        return  sesId;

    }

    @Override
    public void pauseRecord() {
        mRecorder.pause();
    }

    /**
     * 释放录音资源
     */
    @Override
    public void release() {
        // Reset runs before destroy. Afterwards the field is null, so any later call on this
        // instance throws NullPointerException.
        mRecorder.reset();
        mRecorder.destroy();
        mRecorder = null;
    }

    @Override
    public void resumeRecord() {
        mRecorder.resume();
    }

    @Override
    public void setCallback(RecordCallback callback) {
        this.mRecordCallback = callback;
    }

    /**
     * Reapplies a scene to the existing recorder and reads voice_maxtime again, so a changed
     * preference takes effect. It also installs a new listener with the same forwarding as the
     * constructor's.
     */
    public void setRecordScenes(RecordScenes  recordScenes) {
        mRecorder.setAudioChannel(recordScenes.getChannel());
        new StringBuilder().append("recordScenes.getSimplingRate():").append(recordScenes.getSimplingRate());
        new StringBuilder().append("recordScenes.getEncodingBit():").append(recordScenes.getEncodingBit());
        int maxTime = (Integer) ConfigManager.getPref("voice_maxtime",0);
        mRecorder.setMaxTime(maxTime*1000, 500L);
        mRecorder.setMp3BitRate(recordScenes.getEncodingBit());
        mRecorder.setSamplingRate(recordScenes.getSimplingRate());
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setRecordListener(new RecordListener() {
            @Override
            public void onError(@NonNull Exception e) {
                if (mRecordCallback != null) {
                    mRecordCallback.onError(e);
                    updateRecordState();
                }
            }

            @Override
            public void onMaxChange(long maxTime) {

            }

            @Override
            public void onPause() {
                if (mRecordCallback != null) {
                    mRecordCallback.onPause();
                    updateRecordState();
                }
            }

            @Override
            public void onRecording(long  time, int db) {
                if (mRecordCallback != null) {
                    mRecordCallback.onRecording(time);
                    mRecordCallback.onRecordVolume(db);
                }
            }

            @Override
            public void onRemind(long remindTime) {
                if (mRecordCallback != null) {
                    mRecordCallback.onMaxTime();
                }
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onResume() {
                if (mRecordCallback != null) {
                    mRecordCallback.onResume();
                    updateRecordState();
                }
            }

            @Override
            public void onStart() {
                if (mRecordCallback != null) {
                    mRecordCallback.onStart();
                    updateRecordState();
                }
            }

            @Override
            public void onSuccess(boolean isCancel,@NonNull String resultFile, long saveTime) {
                if (mRecordCallback != null) {
                    mRecordCallback.onFinish(new File(resultFile), saveTime);
                    updateRecordState();
                }
            }
        });

    }

    @Override
    public void startRecord(File out) {
        // The output file must be set before start so the recorder has a destination.
        mRecorder.setOutputFile(out,false);
        mRecorder.start();
    }
}
