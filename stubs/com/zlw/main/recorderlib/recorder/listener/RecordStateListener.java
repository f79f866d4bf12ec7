// Stand-in for ZlwAudioRecorder's RecordStateListener: the recorder's state changes and errors.
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.utils.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
