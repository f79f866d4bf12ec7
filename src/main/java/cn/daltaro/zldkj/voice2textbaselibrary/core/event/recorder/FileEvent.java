/*
 * Carries the picked file as a File object, fixed at construction and returned by getFile.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

import java.io.File;

/**
 * A file was picked.
 */
public class FileEvent {

    private File file;

    public FileEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
