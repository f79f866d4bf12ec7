/*
 * Makes a one-second 440 Hz tone as a WAV file with the host's ffmpeg, then opens
 * CreateVideoActivity on it with the extras from buildArguments. It then polls for memo.mp4 in the
 * export directory while draining the main looper, so that work posted there can finish. After
 * each test the global ffmpeg statistics callback is cleared.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.other;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.util.AppStoragePaths;
import com.arthenica.mobileffmpeg.Config;

/** A video is made from a recording: the recording's sound over the still picture, by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class CreateVideoActivityTest {

    @Test
    public void makesAnMp4FromTheRecording() throws Exception {
        File audio = new File(RuntimeEnvironment.getApplication().getCacheDir(), "memo.wav");
        // The host needs ffmpeg on its PATH. The lavfi sine source needs no input file, and -y
        // overwrites a WAV left by an earlier run.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=1",
                audio.getAbsolutePath()).inheritIO().start();
        assertTrue(p.waitFor() == 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateVideoActivity.class)
                .putExtras(CreateVideoActivity.buildArguments(audio.getAbsolutePath(), "memo"));
        Robolectric.buildActivity(CreateVideoActivity.class, intent).setup();
        // The path is built by plain concatenation, so the export directory string must end in a
        // separator for the file to land inside it.
        File video = new File(AppStoragePaths.getExportDir() + "memo.mp4");
        // Polls at most 500 times at 20 ms, about 10 seconds, idling the main looper on each pass;
        // an empty or absent file after that fails the assertion below.
        for (int i = 0; i < 500 && !(video.length() > 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(video.length() > 0);
    }

    /** The presenter's ffmpeg progress callback is global; it must not reach this screen from later tests. */
    @After
    public void dropProgressCallback() {
        Config.enableStatisticsCallback(null);
    }
}
