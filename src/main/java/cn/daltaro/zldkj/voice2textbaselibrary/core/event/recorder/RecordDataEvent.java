package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * Recorded audio data for the waveform.
 */
public class RecordDataEvent {

    /**
     * The array is kept as passed, not copied, so sender and receivers share it.
     */
    private byte[] data;

    public RecordDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
