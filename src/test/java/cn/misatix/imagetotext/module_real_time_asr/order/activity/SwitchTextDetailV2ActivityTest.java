/*
 * Opens the local-recording transcript screen on a row inserted into the audio database and checks
 * it from the outside. One test writes a real 3 s tone and tells Robolectric's media player the
 * duration, then expects the total-time label to read 00:03. The other points the row at a wav
 * that was never written, taps the seek-back button, and expects the screen to stay open. Both
 * tests call TestBackend.url() before anything else.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import app.contract.Wav;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import zld.backend.TestBackend;

/** The transcript screen of a local recording shows its length in minutes and seconds. */
@RunWith(RobolectricTestRunner.class)
public class SwitchTextDetailV2ActivityTest {

    /** A saved 3 s recording, opened as the file list's "more" menu opens it. */
    private static SwitchTextDetailV2Activity openLocalRecording(String title, File file) {
        // The row is filled as a visible local recording of 3 s. Its size comes from the file, so
        // a path that does not exist gives 0.
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle(title);
        bean.setFileLocalPath(file.getPath());
        bean.setFileSize(file.length());
        bean.setDuration(3);
        bean.setShowStatus(1);
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        DBAudioFileUtils.insertFile(bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwitchTextDetailV2Activity.class)
                .putExtras(SwitchTextDetailV2Activity.setParams(bean, SwitchTextDetailV2Activity.FROM_LOCOAL, "", false));
        SwitchTextDetailV2Activity activity = Robolectric.buildActivity(SwitchTextDetailV2Activity.class, intent).setup().get();
        // Idling the main looper after setup lets posted start-up work run before the caller reads
        // the views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aThreeSecondRecordingShowsItsLengthAs0003() throws Exception {
        TestBackend.url();
        Application app = RuntimeEnvironment.getApplication();
        File wav = Wav.tone(new File(app.getFilesDir(), "访谈.wav"), 3000);
        // Robolectric's player reads no file: it is told the recording's 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        SwitchTextDetailV2Activity activity = openLocalRecording("访谈", wav);

        // 3000 ms is 0 minutes and 3 seconds, each padded to two digits, giving 00:03.
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tv_total_time)).getText().toString());
    }

    @Test
    public void skippingInARecordingWhoseFileWasDeletedKeepsTheScreenOpen() throws Exception {
        TestBackend.url();
        Application app = RuntimeEnvironment.getApplication();
        // No file is written at this path, so the row has size 0 and playback has no source to
        // read.
        SwitchTextDetailV2Activity activity = openLocalRecording("删除的录音", new File(app.getFilesDir(), "删除的录音.wav")); // the file is gone
        // The tap happens right after opening, and no looper idle runs before the check.
        activity.iv_seek_left.performClick();

        assertEquals(false, activity.isFinishing());
    }
}
