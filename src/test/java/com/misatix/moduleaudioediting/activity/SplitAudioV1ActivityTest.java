/*
 * Drives SplitAudioV1Activity on a real 10 000 ms wav tone. ShadowMediaPlayer reports 10 s for
 * every source, so the seek bars get their maximum from that fake length. The split test sets the
 * split bar to 4000 and clicks split. It then polls the database for two rows titled from the
 * source name and measures each output with the ffprobe command, which must be on the PATH. A
 * second test counts seek-complete callbacks on every created player to show that playback moves
 * the bar without seeking. A third covers the missing-file branch.
 */
package com.misatix.moduleaudioediting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.contract.Wav;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import com.misatix.moduleaudioediting.R;

/** Splitting a recording at 4 s gives a 4 s first piece and a 6 s second piece, both listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplitAudioV1ActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        // Cleared before each test so the split and play clicks are not swallowed.
        ClickGuard.reset();
    }

    @Test
    public void splitsIntoTwoPiecesAtTheChosenPoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The tone is written to disk because the pieces are cut from the real file, even though
        // the player's length is faked.
        File source = Wav.tone(new File(app.getCacheDir(), "会议.wav"), 10000);
        // Robolectric's player knows no file: every source reads as 10 s (the pieces are probed below).
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));

        Intent intent = new Intent(app, SplitAudioV1Activity.class)
                .putExtra(SplitAudioV1Activity.KEY_PATH, source.getPath())
                .putExtra(SplitAudioV1Activity.KEY_FILE_NAME, "会议")
                .putExtra(SplitAudioV1Activity.KEY_FILE_SIZE, source.length());
        SplitAudioV1Activity activity = Robolectric.buildActivity(SplitAudioV1Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        SeekBar split = activity.findViewById(R.id.seekbar_speed);
        // The split bar runs in milliseconds, so 10 s gives a maximum of 10000 and 4000 below
        // means 4 s.
        assertEquals(10000, split.getMax());
        assertEquals("00:10", ((TextView) activity.findViewById(R.id.tv_total_time)).getText().toString());
        split.setProgress(4000);
        activity.findViewById(R.id.tv_split).performClick();

        AudioFileBean first = null, second = null;
        // Polls up to 300 times at 50 ms, about 15 s; only the second piece ends the loop, and the
        // first is checked afterwards.
        for (int i = 0; i < 300 && second == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (AudioFileBean b : DBAudioFileUtils.queryAllAudioFile()) {
                if ("分割-第一段-会议".equals(b.getTitle())) {
                    first = b;
                } else if ("分割-第二段-会议".equals(b.getTitle())) {
                    second = b;
                }
            }
        }
        assertNotNull(first);
        assertNotNull(second);
        // A 0.2 s tolerance allows for frame rounding at the cut.
        assertEquals(4.0, probeSeconds(first.getFileLocalPath()), 0.2);
        assertEquals(6.0, probeSeconds(second.getFileLocalPath()), 0.2);
    }

    @Test
    public void playingMovesTheBarWithoutSeekingThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = Wav.tone(new File(app.getCacheDir(), "会议.wav"), 10000);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        AtomicInteger seeks = new AtomicInteger();
        // Every player the screen creates gets a listener that counts seek completions.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> player.setOnSeekCompleteListener(p -> seeks.incrementAndGet()));
        Intent intent = new Intent(app, SplitAudioV1Activity.class)
                .putExtra(SplitAudioV1Activity.KEY_PATH, source.getPath())
                .putExtra(SplitAudioV1Activity.KEY_FILE_NAME, "会议")
                .putExtra(SplitAudioV1Activity.KEY_FILE_SIZE, source.length());
        SplitAudioV1Activity activity = Robolectric.buildActivity(SplitAudioV1Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.iv_play_pause).performClick();
        SeekBar play = activity.findViewById(R.id.seekbar_playbar);
        // Waits up to 40 steps; each step advances the main looper clock by 50 ms, so the playback
        // updates run until the bar passes 1000 ms.
        for (int i = 0; i < 40 && play.getProgress() < 1000; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(play.getProgress() >= 1000);
        // Zero seeks means that moving the bar from playback does not feed back into the player as
        // a seek.
        assertEquals(0, seeks.get());
    }

    @Test
    public void aRecordingWhoseFileIsGoneShowsAnErrorAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SplitAudioV1Activity.class)
                .putExtra(SplitAudioV1Activity.KEY_PATH, new File(app.getCacheDir(), "已删除.wav").getPath())
                .putExtra(SplitAudioV1Activity.KEY_FILE_NAME, "已删除");
        SplitAudioV1Activity activity = Robolectric.buildActivity(SplitAudioV1Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("操作音频文件异常", toast.getText().toString());
    }

    private static double probeSeconds(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).redirectErrorStream(true).start();
        // All output is read before waitFor, so a full pipe cannot stall the child process.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return Double.parseDouble(out);
    }
}
