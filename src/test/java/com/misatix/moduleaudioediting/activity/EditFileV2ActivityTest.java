/*
 * Exercises the waveform editor under Robolectric with real tone files made by ffmpeg. The first
 * test loads a file, picks the delete-selected mode and a range, presses cut, then polls the
 * audio-file database until the row with the expected title appears and measures its file. The
 * second test starts playback, reloads the same file while playing, and checks that playback can
 * start again afterwards. Waits sleep and drain the main looper so work posted back to the
 * activity runs.
 */
package com.misatix.moduleaudioediting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;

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

import java.io.File;
import java.util.concurrent.TimeUnit;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import com.misatix.moduleaudioediting.R;

/** The waveform editor decodes a recording; deleting 2 s..9 s of 10 s leaves a 3 s recording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditFileV2ActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        // Resets the shared ClickGuard state, so the cut click does not depend on earlier tests.
        ClickGuard.reset();
    }

    @Test
    public void deletesTheSelectedRange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = EditorAudio.tone(new File(app.getCacheDir(), "采访.mp3"), 10);
        // Robolectric's player knows no file: it reads every source as 10 s (the waveform is decoded for real).
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent intent = new Intent(app, EditFileV2Activity.class)
                .putExtra(EditFileV2Activity.EXTRA_PATH, source.getPath())
                .putExtra(EditFileV2Activity.EXTRA_FILE_NAME, "采访")
                .putExtra(EditFileV2Activity.EXTRA_DURATION, 10);
        EditFileV2Activity activity = Robolectric.buildActivity(EditFileV2Activity.class, intent).setup().get();
        // hasSoundFile turning true marks the end of decoding; the loop gives up after 200 rounds
        // of 50 ms.
        for (int i = 0; i < 200 && !activity.waveformView.hasSoundFile(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more drain runs anything posted after the last check, before maxPosition is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.waveformView.hasSoundFile());
        assertEquals(10000, activity.waveformView.pixelsToMillis(activity.maxPosition), 40);

        ((RadioButton) activity.findViewById(R.id.rb_edit_deleted_selected)).setChecked(true);
        // Pixel positions and millisecond fields are set together, so both describe the same 2000
        // to 9000 ms range.
        activity.startPosition = activity.waveformView.millisToPixels(2000);
        activity.endPosition = activity.waveformView.millisToPixels(9000);
        activity.startTimeMs = 2000;
        activity.endTimeMs = 9000;
        activity.findViewById(R.id.tv_start_cut).performClick();

        AudioFileBean cut = null;
        // The cut counts as finished once its row is in the database; the loop polls for up to 300
        // rounds. Removing the 7 s between 2000 and 9000 ms from 10 s must leave 3.0 s, within 0.2
        // s.
        for (int i = 0; i < 300 && cut == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (AudioFileBean b : DBAudioFileUtils.queryAllAudioFile()) {
                if ("剪辑-采访".equals(b.getTitle())) {
                    cut = b;
                }
            }
        }
        assertNotNull(cut);
        assertEquals(3.0, EditorAudio.seconds(cut.getFileLocalPath()), 0.2);
    }

    @Test
    public void reloadingWhilePlayingKeepsTheNewPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = EditorAudio.tone(new File(app.getCacheDir(), "讲座.mp3"), 2);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Only the path extra is given for this load.
        Intent intent = new Intent(app, EditFileV2Activity.class).putExtra(EditFileV2Activity.EXTRA_PATH, source.getPath());
        EditFileV2Activity activity = Robolectric.buildActivity(EditFileV2Activity.class, intent).setup().get();
        // The load thread is joined and the looper drained, so the first load has finished before
        // playback starts.
        activity.loadThread.join();
        ShadowLooper.idleMainLooper();
        activity.startPlayback(0);
        // Reloads the same path while playing. The new load thread is joined, then the looper runs
        // for 300 ms of posted work.
        activity.showRemoteUrl(source.getPath());
        activity.loadThread.join();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // isPlaying must be true after the reload; the test reads this as the new player being
        // kept.
        activity.startPlayback(0);
        assertTrue(activity.isPlaying);
    }
}
