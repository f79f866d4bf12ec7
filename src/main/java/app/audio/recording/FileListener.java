/*
 * Callback with one method, which is handed a java.io.File.
 */
package app.audio.recording;

import java.io.File;

public interface FileListener {
    void onFile(File file);
}
