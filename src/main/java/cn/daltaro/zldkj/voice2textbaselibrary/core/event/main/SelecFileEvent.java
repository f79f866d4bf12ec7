/*
 * Carries the picked file's path, set once in the constructor and read through getPath.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * A file was picked.
 */
public class SelecFileEvent {

    private String path;

    public SelecFileEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
