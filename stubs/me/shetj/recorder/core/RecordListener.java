// Stand-in for Mp3Recorder's (com.github.SheTieJun.Mp3Recorder:recorder-core) RecordListener: a recorder's events,
// called on the main thread; times in milliseconds.
package me.shetj.recorder.core;

public interface RecordListener {
    void onStart();

    void onResume();

    void onReset();

    void onRecording(long time, int volume);

    void onPause();

    void onRemind(long remainingTime);

    void onSuccess(boolean isCancel, String file, long time);

    void onMaxChange(long maxTime);

    void onError(Exception e);
}
