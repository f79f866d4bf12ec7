// Stand-in for ZlwAudioRecorder's RecordFftDataListener: the spectrum of each block (magnitudes 0..127).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
