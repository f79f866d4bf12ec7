/*
 * Drives the video preview screen end to end under Robolectric. A real one-second clip with a blue
 * picture and a 440 Hz tone is made with the ffmpeg command line, and the screen is opened on it.
 * The test picks the wav output and confirms the default name in the extract dialog. It then polls
 * the audio-file database until a row with that name appears, and checks with ffprobe that the
 * written file is a wav holding only an audio stream. Both ffmpeg and ffprobe are started by bare
 * name, so they must be on the PATH of the machine running the tests.
 */
package cn.misatix.imagetotext.core.ui.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

/** Extracting the audio of a video: the chosen wav format is written and listed as a recording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPreviewActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        // Resets the static ClickGuard state before each test, so clicks made in earlier tests of
        // the same JVM do not carry over into this one.
        ClickGuard.reset();
    }

    @Test
    public void extractsTheSoundTrackAsWav() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        video.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "color=c=blue:s=64x48:r=5",
                "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=8000",
                "-t", "1", "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
        // A non-zero exit status from ffmpeg fails the test here, before any screen is opened.
        assertEquals(0, p.waitFor());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra(VideoPreviewActivity.KEY_PATH, video.getPath());
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        // The expected title is the file name without its .mp4 extension: clip.mp4 shows as clip.
        assertEquals("clip", activity.tvFileName.getText().toString());

        activity.findViewById(R.id.ll_container_wav).performClick();
        // Zeroing the activity's last-click time lets the submit tap through at once, even though
        // the wav row was tapped just before.
        activity.clickTimeMillis = 0;
        activity.findViewById(R.id.tv_btn_submit).performClick();
        // The dialog's default name is the prefix 提取音频- followed by the video's base name.
        assertEquals("提取音频-clip", activity.dialogExtract.getInputEdit().getText().toString());
        activity.dialogExtract.rightButton.performClick();

        AudioFileBean saved = null;
        // Polls at most 200 times at 50 ms, about ten seconds, and runs pending main-looper work
        // each round. The saved row only appears some time after the confirm tap.
        for (int i = 0; i < 200 && saved == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            List<AudioFileBean> all = DBAudioFileUtils.queryAllAudioFile();
            for (AudioFileBean b : all) {
                if ("提取音频-clip".equals(b.getTitle())) {
                    saved = b;
                }
            }
        }
        assertTrue("no extracted recording", saved != null);
        assertTrue(saved.getFileLocalPath(), saved.getFileLocalPath().endsWith(".wav"));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name:stream=codec_type",
                "-of", "csv=p=0", saved.getFileLocalPath()).redirectErrorStream(true).start();
        String out = new String(probe.getInputStream().readAllBytes()).trim();
        probe.waitFor();
        // ffprobe prints the container's format name and one codec type per stream. The check
        // needs wav and an audio stream, and no video stream.
        assertTrue(out, out.contains("wav") && out.contains("audio") && !out.contains("video"));
    }
}
