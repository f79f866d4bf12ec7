package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * Raw recorded audio data as it comes.
 */
public class RecordRealDataEvent {

    /**
     * Held as passed, not copied. A sender reusing the buffer changes what receivers see.
     */
    private byte[] data;

    public RecordRealDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
