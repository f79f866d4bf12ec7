package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

/**
 * A dubbing audio file was created at path.
 */
public class DubCreateEvent {

    /**
     * The path of the new audio file. The file is not checked here.
     */
    private String path;

    public DubCreateEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
