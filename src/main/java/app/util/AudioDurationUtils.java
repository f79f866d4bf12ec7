/*
 * Reads duration, format and sample rate of audio files, first from FFmpeg's media information
 * and, when that fails, from Android's MediaPlayer or the file extension. getDuration works in
 * whole seconds and getDurationMs in milliseconds; both treat an FFmpeg duration above 429493
 * seconds, a missing duration or any exception as unusable and ask MediaPlayer instead.
 * getFirstTrackDuration tries the first stream's duration before falling back to getDurationMs.
 * Paths that FileUtils.isValidPath rejects return 0 or an empty string without touching either
 * library.
 */
package app.util;

import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;

import com.arthenica.mobileffmpeg.Config;

import java.io.IOException;

import com.arthenica.mobileffmpeg.FFmpeg;

public class AudioDurationUtils {
    public static String TAG = "打印--MediaUtils";

    public static int getDuration(String path) {
        if (!FileUtils.isValidPath(path)) {
            return 0;
        }
        try {   //如果ffmpeg解析出来的时长不正常，则使用MediaPlayer解析
            Long dur = FFmpeg.getMediaInformation(path).getDuration();
            if (dur != null) {
                // FFmpeg's value is treated as milliseconds; integer division truncates, so 2999
                // ms gives 2 seconds.
                int duration = (int) (dur / 1000);
                if (duration > 429493) {
                    return getDurationWithPlayer(path);
                } else {
                    return duration;
                }
            } else {
                return getDurationWithPlayer(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return getDurationWithPlayer(path);
        }
    }

    public static Long getDurationMs(String path) {
        if (!FileUtils.isValidPath(path)) {
            return 0L;
        }
        try {   //如果ffmpeg解析出来的时长不正常，则使用MediaPlayer解析
            Long dur = FFmpeg.getMediaInformation(path).getDuration();
            if (dur != null) {
                long duration = dur;
                // Compared in seconds so the same 429493 limit as getDuration applies, while the
                // returned value stays in milliseconds.
                if (duration / 1000 > 429493) {
                    return getDurationMsWithPlayer(path);
                } else {
                    return duration;
                }
            } else {
                return getDurationMsWithPlayer(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return getDurationMsWithPlayer(path);
        }
    }

    /**
     * Prepares a MediaPlayer on the file only to read its length in milliseconds, truncated to
     * seconds; only IOException is turned into 0, and other exceptions from the player propagate
     * to the caller.
     */
    public static int getDurationWithPlayer(String path){
        MediaPlayer ffmpeg = new MediaPlayer();
        int duration = 0;
        try {
            ffmpeg.setDataSource(path);
            ffmpeg.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ffmpeg.prepare();
            duration = ffmpeg.getDuration() / 1000;
            ffmpeg.release();
        } catch (IOException e) {
            e.printStackTrace();
            ffmpeg.release();
            return 0;
        }
        return duration;
    }

    public static Long getDurationMsWithPlayer(String path){
        MediaPlayer ffmpeg = new MediaPlayer();
        long duration = 0;
        try {
            ffmpeg.setDataSource(path);
            ffmpeg.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ffmpeg.prepare();
            duration = ffmpeg.getDuration();
            ffmpeg.release();
        } catch (IOException e) {
            e.printStackTrace();
            ffmpeg.release();
            return 0L;
        }
        return duration;
    }

    public static String getMetadataString(String path){
        if (!FileUtils.isValidPath(path)) {
            return "";
        }
        try {
            // Returns FFmpeg's format name; on any exception the extension parsed from the path is
            // used instead.
            return  FFmpeg.getMediaInformation(path).getFormat();
        }catch (Exception e){
            return StringUtils.getAudioExtension(path);
        }
    }

    /**
     * Any failure, including no streams or a first stream that is not an AudioStream, falls
     * through to getDurationMs, as does a first stream without a duration.
     */
    public static long getFirstTrackDuration(String file) {
        if (!FileUtils.isValidPath(file)) {
            return 0L;
        }
        try {
            Long dur = FFmpeg.getMediaInformation(file).getStreams().get(0).getDuration();
            if (dur != null) return dur;
            return getDurationMs(file);
        }catch (Exception e){
            return getDurationMs(file);
        }
    }

    public static long getSampleRate(String file){
        long sampleRate = 0;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(file);
            // Only track 0 is read; a missing track or a format without a sample-rate key throws
            // and yields 0, and the finally block releases the extractor on every path.
            MediaFormat format = extractor.getTrackFormat(0);
            sampleRate = Integer.valueOf(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        } catch (Exception e){
            return 0L;
        } finally {
            extractor.release();
        }
        return sampleRate;
    }

    public static boolean isSupportedAudio(String audioExtension){
        // Matches lowercase extensions exactly, so "MP3" is not supported and a null argument
        // throws NullPointerException.
        return audioExtension.equals("mp3")||
                audioExtension.equals("wav")||
                audioExtension.equals("aac")||
                audioExtension.equals("m4a")||
                audioExtension.equals("amr")||
                audioExtension.equals("flac")||
                audioExtension.equals("opus")||
                audioExtension.equals("wma")||
                audioExtension.equals("ogg");
    }

}
