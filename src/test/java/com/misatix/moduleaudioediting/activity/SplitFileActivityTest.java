/*
 * Tests SplitFileActivity, which decodes audio on loadThread into soundFile and a waveform view
 * before cutting. Positions are given in waveform pixels and converted from milliseconds with
 * millisToPixels. The tests wait for decoding, either by polling the seek bar until its maximum
 * leaves 100 or by joining loadThread. Then they split at 4 s or cut 2 s to 5 s through cutDialog
 * or the cut container. Saved rows are found by title with awaitSaved, and the pieces are measured
 * with EditorAudio.seconds. One test drives the clock with ShadowSystemClock to show that playback
 * continuing during a split does not move the cut point.
 */
package com.misatix.moduleaudioediting.activity;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.contract.Wav;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import com.misatix.moduleaudioediting.R;

/** The waveform splitter decodes an ogg recording and cuts it at 4 s into a 4 s and a 6 s piece. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplitFileActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        // Cleared before each test so the split and cut clicks register.
        ClickGuard.reset();
    }

    /** Opens the splitter on a recording named 会议. */
    private static SplitFileActivity open(File source) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SplitFileActivity.class)
                .putExtra(SplitFileActivity.KEY_PATH, source.getPath())
                .putExtra(SplitFileActivity.KEY_FILENAME, "会议")
                .putExtra(SplitFileActivity.EXTRA_FILE_SIZE, source.length());
        // The file size extra is the source's length on disk.
        return Robolectric.buildActivity(SplitFileActivity.class, intent).setup().get();
    }

    /** Waits up to 15 s for the saved recording with this title. */
    private static AudioFileBean awaitSaved(String title) throws InterruptedException {
        // 300 polls at 50 ms give the 15 s limit; the database is queried before the first sleep,
        // so a row that is already saved returns at once.
        for (int i = 0; i < 300; i++) {
            for (AudioFileBean b : DBAudioFileUtils.queryAllAudioFile()) {
                if (title.equals(b.getTitle())) {
                    return b;
                }
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("no recording saved as " + title);
    }

    @Test
    public void decodesTheWaveformAndSplitsAtTheChosenPoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An ogg source makes the screen decode compressed audio before the waveform can be drawn.
        File source = EditorAudio.tone(new File(app.getCacheDir(), "会议.ogg"), 10);
        SplitFileActivity activity = open(source);
        // 100 is the bar's maximum before decoding ends; the loop waits up to 200 × 50 ms, about
        // 10 s, for it to change.
        for (int i = 0; i < 200 && activity.seekBar.getMax() == 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The decoded length may differ from 10 000 ms by a few frames, so 40 ms of slack is
        // allowed.
        assertEquals(10000, activity.seekBar.getMax(), 40);
        assertEquals(10000, activity.soundFile.getDurationMillis(), 30);

        activity.seekBar.setProgress(4000);
        activity.findViewById(R.id.rl_bt).performClick();
        // The split runs only after the right button of the confirmation dialog is pressed.
        activity.cutDialog.rightButton.performClick();

        // These titles have no dash before the source name, unlike the ones the V1 screen
        // produces.
        AudioFileBean first = awaitSaved("分割-第一段会议");
        AudioFileBean second = awaitSaved("分割-第二段会议");
        assertEquals(4.0, EditorAudio.seconds(first.getFileLocalPath()), 0.2);
        assertEquals(6.0, EditorAudio.seconds(second.getFileLocalPath()), 0.2);
    }

    @Test
    public void splittingWhilePlayingLosesNoAudioBetweenThePieces() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = Wav.tone(new File(app.getCacheDir(), "会议.wav"), 10000);
        // The wav source plays through Robolectric's player, which needs the faked 10 s length.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        SplitFileActivity activity = open(source);
        // Joining the load thread waits for decoding to finish without a polling loop.
        activity.loadThread.join();
        ShadowLooper.idleMainLooper();
        // playFrom takes a pixel position, so 4000 ms is converted through the waveform first.
        activity.playFrom(activity.waveformView.millisToPixels(4000));
        ShadowLooper.idleMainLooper();
        // Draws a frame while playing, so the screen's play position is updated before the split
        // is requested.
        activity.refreshUi();

        activity.findViewById(R.id.rl_bt).performClick();
        activity.cutDialog.rightButton.performClick();
        // Playback goes on for a second while the first piece is cut; refreshUi is the frame drawn then.
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        activity.refreshUi();

        AudioFileBean first = awaitSaved("分割-第一段会议");
        AudioFileBean second = awaitSaved("分割-第二段会议");
        // The pieces are still expected at 4 s and 6 s, even though playback advanced one more
        // second during the cut.
        assertEquals(4.0, EditorAudio.seconds(first.getFileLocalPath()), 0.2);
        assertEquals(6.0, EditorAudio.seconds(second.getFileLocalPath()), 0.2);
    }

    @Test
    public void cuttingKeepsTheSelectedRange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = EditorAudio.tone(new File(app.getCacheDir(), "会议.ogg"), 10);
        SplitFileActivity activity = open(source);
        activity.loadThread.join();
        ShadowLooper.idleMainLooper();

        activity.startPosition = activity.waveformView.millisToPixels(2000);
        // Selecting 2000 ms to 5000 ms should give a 3 s piece.
        activity.endPosition = activity.waveformView.millisToPixels(5000);
        // The cut container saves the selected range without a confirmation dialog.
        activity.findViewById(R.id.ll_container_cut).performClick();

        AudioFileBean cut = awaitSaved("分割-会议");
        assertEquals(3.0, EditorAudio.seconds(cut.getFileLocalPath()), 0.2);
    }

    @Test
    public void reloadingWhilePlayingKeepsTheNewPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = EditorAudio.tone(new File(app.getCacheDir(), "讲座.ogg"), 2);
        // Only the path is passed, with no file name or size extras.
        Intent intent = new Intent(app, SplitFileActivity.class).putExtra(SplitFileActivity.KEY_PATH, source.getPath());
        SplitFileActivity activity = Robolectric.buildActivity(SplitFileActivity.class, intent).setup().get();
        activity.loadThread.join();
        ShadowLooper.idleMainLooper();
        activity.playFrom(0);
        // Reloading the same path while playing starts another decode on a new loadThread, which
        // the next line joins.
        activity.onAudioPathChanged(source.getPath());
        activity.loadThread.join();
        // Idles 300 ms of looper time so the work posted by the reload has run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        activity.playFrom(0);
        // Playback must start on the player made by the reload, so playing is true after playFrom.
        assertTrue(activity.playing);
    }
}
