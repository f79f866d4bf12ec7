/*
 * Contract for a recorder that writes to a file and reports progress through one RecordCallback
 * set with setCallback.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

import java.io.File;

public interface IAudioRecorder {
    /** result of recording */
    public interface RecordCallback {
        void onStart();

        void onPause();

        void onResume();

        /**
         * MP3Recorder passes BaseRecorder's elapsed time here on each progress tick, then calls
         * onRecordVolume.
         */
        void onRecording(long downTime);

        /**
         * MP3Recorder fires this from BaseRecorder's onRemind.
         */
        void onMaxTime();

        void onError(Exception e);

        void onFinish(File file, long time);

        void onRecordVolume(int db);

        void onData(byte[] data);

        /**
         * MP3Recorder fires this after start, pause, resume, error and finish.
         */
        void onRecordStateChanged(RecordState state);
    }

    /**
     * 暂停录音
     */
    void pauseRecord();

    /**
     * 释放录音资源
     */
    void release();

    /**
     * 继续录音
     */
    void resumeRecord();

    /**
     * 设置录音回调
     */
    void setCallback(RecordCallback callback);

    /**
     * 开始录音
     */
    void startRecord(File out);

    /**
     * 完成录制
     */
    void completeRecord();

    /**
     * 获取录音的 sessionId
     */
    int getSessionId();

}
