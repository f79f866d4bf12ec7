package app.util;

import java.io.File;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * The app's folders, under its external files folder (its files folder when there is none).
 * Each getter makes the folder when missing and returns its path with a trailing "/".
 */
public class AppStoragePaths {

    /**
     * Every getter goes through here, so each call may create its folder. The path is returned
     * whether or not mkdirs succeeded.
     */
    private static String dir(String name) {
        File root = AppContext.getContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files folder is used then.
        if (root == null) {
            root = AppContext.getContext().getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, as newExportMp3 does.
        return dir.getAbsolutePath() + File.separator;
    }

    /** Recordings and imported audio of the file list. */
    public static String getAppDataDir() {
        return dir("audio_data");
    }

    public static String getExportDir() {
        return dir("export");
    }

    public static String getAudioDir() {
        return dir("audio");
    }

    public static String getDownloadDir() {
        return dir("download");
    }

    public static String getShareDir() {
        return dir("share");
    }

    public static String getPcmTmpDir() {
        return dir("pcm_tmp");
    }

    public static String getCropDir() {
        return dir("crop");
    }

    public static String getOutputDir() {
        return dir("output");
    }

    public static String getConvertDir() {
        return dir("convert");
    }

    public static String getRecordDir() {
        return dir("record");
    }

    public static String getImportDir() {
        return dir("import");
    }

    public static String getVoiceExportDir() {
        return dir("voice_export");
    }

    public static String getTempDir() {
        return dir("temp");
    }

    /** Logs: crash reports and the behaviour log, zipped for the log upload. */
    public static String getPdfDir() {
        return dir("log");
    }

    /** An mp3 path in the export folder named after the title, numbered (1), (2), ... while the name is taken. */
    public static String newExportMp3(String title) {
        // Tries "title.mp3", then "title(1).mp3", "title(2).mp3", and so on. The chosen file is
        // not created here.
        String path = getExportDir() + title + ".mp3";
        for (int index = 1; new File(path).exists(); index++) {
            path = getExportDir() + title + "(" + index + ").mp3";
        }
        return path;
    }

    /** The text-to-speech segments of one synthesis, cleared before and after it. */
    public static String getProviderAuthority() {
        return dir("tts_tmp");
    }
}
