/*
 * Robolectric tests that bind AudioPlayerManager to a MusicPlayerService created in the test
 * process, play a three-item queue of shadow media, and check playback state, progress reports and
 * queue edits. @Before hands the service's binder to the shadow application, registers a fake 3000
 * ms duration for each path, binds, and adds a progress listener and a play-state listener that
 * append into the lists below. @After stops playback, removes both listeners and unbinds; the
 * listeners are added through static methods on MusicPlayerService, so they are removed
 * explicitly. Tests advance the main looper after asynchronous calls so that posted work has run
 * before they assert.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.player.ProgressListener;
import audio.AudioPlayer;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;

/** Playback of the play queue (job 43) through the facade the screens use. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerManagerTest {
    /**
     * Each progress callback is kept as a {position, total} pair, so a test can read the total of
     * the latest report.
     */
    private final List<long[]> progress = new ArrayList<>();
    /**
     * Record ids passed to onPlayQueueChanged, or null when the current audio is null; the last
     * entry is the most recent current item.
     */
    private final List<Long> queueChanges = new ArrayList<>();
    private final ProgressListener progressListener = (position, total) -> progress.add(new long[]{position, total});
    private final AudioPlayer.PlayStateListener stateListener = new AudioPlayer.PlayStateListener() {
        @Override public void onPlayStateChanged(boolean preparing, boolean playing) { }
        @Override public void onPlayModeChanged() { }
        @Override public void onPlayQueueChanged(PlayQueueAudioBean currentAudio) {
            queueChanges.add(currentAudio == null ? null : currentAudio.getRecordId());
        }
        @Override public void onPlayerClosed() { }
    };
    private AudioPlayerManager.ServiceBinding binding;

    @Before
    public void bind() {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerService service = Robolectric.setupService(MusicPlayerService.class);
        // The shadow application answers a bindService call for this component with the service's
        // binder, so binding completes in-process without starting a real service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayerService.class), service.onBind(null));
        for (String path : Arrays.asList("/sdcard/a.mp3", "/sdcard/b.mp3", "/sdcard/c.mp3")) {
            // ShadowMediaPlayer only knows media registered this way; MediaInfo(3000, 0) gives
            // each file a 3000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        binding = AudioPlayerManager.bindToService(app, new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder b) { }
            @Override public void onServiceDisconnected(ComponentName name) { }
        });
        // Runs the connection callback posted to the main looper, so the manager is bound before
        // listeners are added and tests start.
        shadowOf(Looper.getMainLooper()).idle();
        MusicPlayerService.registerListener(progressListener);
        MusicPlayerService.addPlayerListener(stateListener);
    }

    @After
    public void unbind() {
        // Playback is stopped while the manager is still bound, before the listeners and the
        // binding go away.
        AudioPlayerManager.stop();
        MusicPlayerService.unregisterListener(progressListener);
        MusicPlayerService.removePlayerListener(stateListener);
        AudioPlayerManager.unbindFromService(binding);
    }

    /**
     * The title "audio <id>" differs from any later updateTitle value, so a rename can be told
     * apart.
     */
    private static PlayQueueAudioBean audio(long id, String path) {
        PlayQueueAudioBean bean = new PlayQueueAudioBean();
        bean.setRecordId(id);
        bean.setFileLocalPath(path);
        bean.setTitle("audio " + id);
        return bean;
    }

    private static List<PlayQueueAudioBean> queue() {
        return Arrays.asList(audio(1, "/sdcard/a.mp3"), audio(2, "/sdcard/b.mp3"), audio(3, "/sdcard/c.mp3"));
    }

    @Test
    public void playsTheChosenAudioAndReportsProgress() {
        assertTrue(AudioPlayerManager.isServiceBound());
        // Index 1 of the queue is record 2, which is why the current id checked below is 2.
        AudioPlayerManager.play(1, queue(), 7L);
        // 1200 ms of looper time lets preparation finish and progress ticks get posted; the last
        // reported total must be the 3000 ms registered in bind().
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));

        assertTrue(AudioPlayerManager.isPlaying());
        assertEquals(Long.valueOf(2), AudioPlayerManager.getPlayingAudioId());
        assertEquals(3, AudioPlayerManager.getPlayQueue().size());
        assertFalse(progress.isEmpty());
        assertEquals(3000, progress.get(progress.size() - 1)[1]);

        // playOrPause is checked without idling, so each toggle must take effect at once.
        AudioPlayerManager.playOrPause();
        assertFalse(AudioPlayerManager.isPlaying());
        AudioPlayerManager.playOrPause();
        assertTrue(AudioPlayerManager.isPlaying());
    }

    @Test
    public void removingThePlayingAudioPlaysTheNextOneAndKeepsTitles() {
        AudioPlayerManager.play(0, queue(), 7L);
        shadowOf(Looper.getMainLooper()).idle();
        // Renames record 3 by id before the queue changes, to check that the title survives the
        // removal.
        AudioPlayerManager.updateTitle(3L, "renamed");
        // Removing index 0, the playing record 1, leaves [2, 3]; playback moves to record 2, now
        // at index 0, and the renamed record 3 sits at index 1.
        AudioPlayerManager.removeAt(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Long.valueOf(2), AudioPlayerManager.getCurrentRecordId());
        assertEquals(2, AudioPlayerManager.getPlayQueue().size());
        assertEquals("renamed", AudioPlayerManager.getPlayQueue().get(1).getTitle());
        assertEquals(Long.valueOf(2), queueChanges.get(queueChanges.size() - 1));

        // From record 2 at the head of the two-item queue, the previous item is the last one,
        // record 3.
        AudioPlayerManager.playPrevious();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(3), AudioPlayerManager.getCurrentRecordId());
    }

    @Test
    public void stopEndsPlaybackAndNothingPlaysAfterwards() {
        AudioPlayerManager.play(0, queue(), 7L);
        shadowOf(Looper.getMainLooper()).idle();
        // No looper idling follows, so stopPlayback must clear the playing flag and reset the
        // position synchronously.
        AudioPlayerManager.stopPlayback();

        assertFalse(AudioPlayerManager.isPlaying());
        assertEquals(0, AudioPlayerManager.getCurrentPosition());
        // Index 5 is past the end of the three-item queue; the call leaves the queue unchanged and
        // throws nothing.
        AudioPlayerManager.removeAt(5);
        assertEquals(3, AudioPlayerManager.getPlayQueue().size());
    }
}
