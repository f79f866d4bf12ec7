// Stand-in for Tencent AAI's AudioRecordDataSource (the SDK's own microphone source): plain, since the AAIClient
// stand-in reads no audio.
package com.tencent.aai.audio.data;

public class AudioRecordDataSource implements PcmAudioDataSource {

    private final boolean saveAudioRecordFiles;

    public AudioRecordDataSource(boolean saveAudioRecordFiles) {
        this.saveAudioRecordFiles = saveAudioRecordFiles;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * Always 0 samples, and the buffer is left untouched; the SDK's source fills it from the
     * microphone.
     */
    @Override
    public int read(short[] audioPcmData, int length) {
        return 0;
    }

    @Override
    public boolean isSetSaveAudioRecordFiles() {
        return saveAudioRecordFiles;
    }
}
