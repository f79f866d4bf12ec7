/*
 * Each test registers the binder of the app's MusicPlayerService for bindService under Robolectric
 * and registers a fake media file with ShadowMediaPlayer. It then binds through
 * AudioPlayerManager, plays a one-item queue and opens PlayerDetailActivity. The tests check three
 * things: a rename through the top edit popup reaches the title, the database record and the
 * current audio; a comma typed into a mark name is dropped; and the times follow 2 seconds of
 * clock. Each test ends by stopping playback and unbinding.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import player.AudioPlayerManager;

/** The player screen shows the playing recording and its moving times; renaming it there renames the record and the queue entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerDetailActivityTest {

    @Test
    public void renamesThePlayingRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate. Registering its binder under
        // this component makes Robolectric deliver that binder to any bindService call for it.
        MusicPlayerService service = Robolectric.setupService(MusicPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayerService.class), service.onBind(null));
        // Media info with a 3000 ms duration and no preparation delay; the path must match the one
        // the queued item later hands to the player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/周会.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioFileBean file = new AudioFileBean();
        file.setTitle("周会");
        file.setFileLocalPath("/sdcard/周会.mp3");
        file.setShowStatus(1);
        // insertFile returns the generated id, which the queued item and the final lookup both
        // use.
        long id = DBAudioFileUtils.insertFile(file);
        AudioPlayerManager.ServiceBinding binding = AudioPlayerManager.bindToService(app, null);
        // Idling the main looper lets the posted service connection reach AudioPlayerManager
        // before play is called.
        shadowOf(Looper.getMainLooper()).idle();
        PlayQueueAudioBean queued = new PlayQueueAudioBean();
        queued.setRecordId(id);
        queued.setTitle("周会");
        queued.setFileLocalPath("/sdcard/周会.mp3");
        AudioPlayerManager.play(0, Collections.singletonList(queued), 1L);
        // Idles again so that playback has started before the screen reads the current audio.
        shadowOf(Looper.getMainLooper()).idle();

        PlayerDetailActivity activity = Robolectric.buildActivity(PlayerDetailActivity.class).setup().get();
        // The title shown comes from the playing item.
        assertEquals("周会", activity.titleText.getText().toString());

        activity.findViewById(R.id.iv_top_edit).performClick();
        activity.navEditPopup.editText.setText("周会纪要");
        // The edit-icon click and the confirm click come in quick succession, so ClickGuard's
        // state is reset between them.
        ClickGuard.reset();
        activity.navEditPopup.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("周会纪要", activity.titleText.getText().toString());
        // The rename reaches the stored record, found again by the id from insert.
        assertEquals("周会纪要", DBAudioFileUtils.queryAudioFileByRecordId(id).getTitle());
        // The player's current queue item carries the new title too.
        assertEquals("周会纪要", AudioPlayerManager.getCurrentAudio().getTitle());
        AudioPlayerManager.stop();
        AudioPlayerManager.unbindFromService(binding);
    }

    @Test
    public void aCommaTypedInsideAMarkNameIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerService service = Robolectric.setupService(MusicPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayerService.class), service.onBind(null));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/例会.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioPlayerManager.ServiceBinding binding = AudioPlayerManager.bindToService(app, null);
        shadowOf(Looper.getMainLooper()).idle();
        PlayQueueAudioBean queued = new PlayQueueAudioBean();
        queued.setRecordId(1L);
        queued.setTitle("例会");
        queued.setFileLocalPath("/sdcard/例会.mp3");
        AudioPlayerManager.play(0, Collections.singletonList(queued), 1L);
        shadowOf(Looper.getMainLooper()).idle();

        PlayerDetailActivity activity = Robolectric.buildActivity(PlayerDetailActivity.class).setup().get();
        // Opens the rename dialog for mark index 0 with its current name already in the input.
        activity.showRenameMarkDialog(0, "重点");
        // Inserts a comma between the two characters. The text still reads "重点" afterwards, so the
        // input drops commas as they are typed.
        activity.inputDialog.getInputEdit().getText().insert(1, ",");

        assertEquals("重点", activity.inputDialog.getInputEdit().getText().toString());
        AudioPlayerManager.stop();
        AudioPlayerManager.unbindFromService(binding);
    }

    @Test
    public void theTimesMoveWhilePlaying() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerService service = Robolectric.setupService(MusicPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayerService.class), service.onBind(null));
        // A 30000 ms duration is shown as total time "00:30" and becomes the seek bar's max.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/讲座.mp3"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        AudioPlayerManager.ServiceBinding binding = AudioPlayerManager.bindToService(app, null);
        shadowOf(Looper.getMainLooper()).idle();
        PlayQueueAudioBean queued = new PlayQueueAudioBean();
        queued.setRecordId(1L);
        queued.setTitle("讲座");
        queued.setFileLocalPath("/sdcard/讲座.mp3");
        AudioPlayerManager.play(0, Collections.singletonList(queued), 1L);
        shadowOf(Looper.getMainLooper()).idle();

        PlayerDetailActivity activity = Robolectric.buildActivity(PlayerDetailActivity.class).setup().get();
        // Advances the main looper's clock by 2 seconds, running tasks as they fall due, after
        // which the elapsed time reads "00:02".
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        assertEquals("00:30", activity.totalTimeText.getText().toString());
        assertEquals("00:02", activity.scheduleText.getText().toString());
        // The seek bar works in milliseconds: its max equals the 30000 ms duration.
        assertEquals(30000, activity.seekBar.getMax());
        AudioPlayerManager.stop();
        AudioPlayerManager.unbindFromService(binding);
    }
}
