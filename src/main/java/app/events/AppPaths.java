package app.events;

import app.util.AppStoragePaths;

/**
 * Folders and file types as constants; the folders are those of AppStoragePaths.
 */
public class AppPaths {

    public static final String DOWNLOAD_DIR = AppStoragePaths.getDownloadDir();
    public static final String downloadDir = DOWNLOAD_DIR;
    /** Where cloud files the user downloads are saved. */
    public static final String exportedFiles = DOWNLOAD_DIR;

    /** The log folder: crash reports and the logs of LogUtils, zipped for the log upload. */
    public static final String logDir = AppStoragePaths.getPdfDir();
    public static final String logPath = logDir;
    public static final String logFilePath = logDir;
    /** Where crash reports are written (the folder the start screen sets up). */
    public static final String errorLogPath = app.constants.AppConstants.errorLogDir;

    /** The file a recording in a format other than MP3 is written to while it runs. */
    public static final String tempRecordPath = AppStoragePaths.getPcmTmpDir() + "temp_record.pcm";

    /** Audio the file manager exports, one subfolder per folder name. */
    public static final String AUDIO_EXPORT_DIR = AppStoragePaths.getVoiceExportDir();
    /** Where the player and the export popups save exported audio. */
    public static final String EXPORT_DIR = AppStoragePaths.getExportDir();
    /** Where audio is copied before it is handed to the system share. */
    public static final String SHARE_EXPORT_PATH = AppStoragePaths.getShareDir();
    /** The app's audio folder, where dubbed audio is saved. */
    public static final String audioDir = AppStoragePaths.getAudioDir();

    /** The shared Pictures folder that "save to album" copies into. */
    public static final String PIC_DIR = android.os.Environment.getExternalStoragePublicDirectory(
            android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/";
    public static final String picDir = PIC_DIR;
    /** Where images the app saves for the user (share QR codes) go: the Pictures folder. */
    public static final String saveDir = PIC_DIR;

    /** The title of the file list's sort dialog (NavMorePopup). */
    public static final String CANCEL_TEXT = "取消";

    /** Audio files the app imports and plays. */
    public static final String[] AUDIO_FILE_FORMATS = {"mp3", "wav", "m4a", "aac", "flac", "amr", "ogg", "opus", "wma", "3gp"};
    /** Text documents the app reads. */
    public static final String[] TEXT_FORMATS = {"txt", "doc", "docx", "pdf"};
    /** Videos whose sound the app extracts. */
    public static final String[] VIDEO_FORMATS = {"mp4", "mov", "avi", "mkv", "flv", "3gp", "wmv", "m4v"};
    /** Audio files a transcription order takes. */
    public static final String[] TRANSCRIBE_FORMATS = {"mp3", "wav", "m4a", "aac", "flac", "amr", "opus"};
    /** Audio files the audio editor takes. */
    public static final String[] EDIT_FORMATS = {"mp3", "wav", "m4a", "aac", "flac"};
}
