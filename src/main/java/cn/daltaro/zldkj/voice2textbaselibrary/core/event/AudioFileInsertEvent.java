package cn.daltaro.zldkj.voice2textbaselibrary.core.event;

/**
 * Posted after an audio file row is inserted; carries the new row id.
 */
public class AudioFileInsertEvent {

    /**
     * Primitive long, so every event carries an id and there is no null state.
     */
    private long audioId;

    public AudioFileInsertEvent(long audioId) {
        this.audioId = audioId;
    }

    public long getAudioId() {
        return audioId;
    }
}
