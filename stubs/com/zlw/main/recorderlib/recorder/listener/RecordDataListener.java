// Stand-in for ZlwAudioRecorder's RecordDataListener: each block of recorded PCM.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
