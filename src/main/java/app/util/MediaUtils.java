/*
 * Reads properties of an audio file by path. getAudioDurationSeconds prepares a MediaPlayer and
 * converts its duration to whole seconds, getSampleRate reads the first track's format through a
 * MediaExtractor, and getDuration hands the path to AudioDurationUtils. The first two return 0
 * when the file check fails or reading throws an exception they catch.
 */
package app.util;

import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;


import java.io.IOException;

/**
 * MediaExtractor是Android提供的多媒体提取器，能够从媒体文件中提取音频和视频的数据。
 * MediaExtractor本身实现对各种封装协议和编码协议的解析，因此它是构建一个媒体播放器的必备工具。
 */
public class MediaUtils {
    public static String TAG = "打印--MediaExtractorUtils";

    /**
     * 获取音频时长（秒）
     */
    public static int getAudioDurationSeconds(String filePath) {
        // A failed FileUtils.isFileExists check on the path returns 0 without opening the file.
        if (!FileUtils.isFileExists(filePath)) {
            return 0;
        }
        int durationSeconds = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {

            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            int time = mediaPlayer.getDuration();
            // Integer division truncates, so 2999 ms gives 2.
            durationSeconds = time / 1000;
            mediaPlayer.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return durationSeconds;
    }

    public static int getSampleRate(String path) {
        if (!FileUtils.isFileExists(path)) {
            return 0;
        }
        MediaExtractor mediaExtractor = new MediaExtractor();
        int sampleRate = 0;
        try {
            mediaExtractor.setDataSource(path);
            // Only track 0 is read; if it lacks a sample rate, getInteger throws, the catch leaves
            // 0, and finally still releases the extractor.
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(0);
            sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        } catch (Exception e) {

        } finally {
            mediaExtractor.release();
        }
        return sampleRate;
    }

    /** Whole seconds, read as AudioDurationUtils reads them (ffprobe, then MediaPlayer). */
    public static int getDuration(String path) {
        return AudioDurationUtils.getDuration(path);
    }
}
