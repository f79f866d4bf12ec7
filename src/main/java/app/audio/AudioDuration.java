/*
 * Returns an MP3 file's length in milliseconds by reading its first track's duration with
 * MediaExtractor; a missing file, a name without the MP3 extension or an IOException all give 0.
 */
package app.audio;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.utils.Logger;

import app.util.FileUtils;

import java.io.IOException;

public class AudioDuration {

    public static final String TAG = "b";

    public static long getMp3DurationMs(String audioFilePath){
        long duration = 0;
        if (!FileUtils.isFileExists(audioFilePath)) return 0;

        if (!(audioFilePath.endsWith(RecordConfig.RecordFormat.MP3.getExtension()))) return 0; // 不是 MP3 文件

        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();// 实例化MediaExtractor对象
            extractor.setDataSource(audioFilePath);// 设置数据源
            // Only track 0 is read, and integer division drops the leftover microseconds, e.g.
            // 3,500,400 gives 3500 ms.
            MediaFormat format = extractor.getTrackFormat(0);
            // 获取时长 时长单位为微秒, 一秒为10的6次方
            duration = format.getLong(MediaFormat.KEY_DURATION) / 1000;
        } catch (IOException e) {
            Logger.e(e, TAG, e.getMessage());
        } finally {
            // Released in finally so the extractor is freed whether reading succeeded or the
            // IOException path was taken.
            if (extractor != null)
                extractor.release();
        }
        return duration;
    }


}
