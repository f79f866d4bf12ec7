/*
 * Carries one audio export request: the Context to act with, a type code, the source file path,
 * the title to export under and the target folder. All are set only in the constructor and read
 * through getters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

import android.content.Context;

/**
 * Export the audio file at path under title into exportFolderPath.
 */
public class ExportAudioEvent {

    /**
     * The event keeps a reference to this Context for as long as the event object lives.
     */
    private Context context;
    private int type;
    private String path;
    private String title;
    private String exportFolderPath;

    public ExportAudioEvent(Context context, int type, String path, String title, String exportFolderPath) {
        this.context = context;
        this.type = type;
        this.path = path;
        this.title = title;
        this.exportFolderPath = exportFolderPath;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getExportFolderPath() {
        return exportFolderPath;
    }
}
