/*
 * Hosts RecorderFragment in TestHostActivity with RECORD_AUDIO granted and checks that it is not
 * recording. It then taps iv_play_pause and checks that the service started is RecordService, with
 * CMDNAME_PLAY_OR_PASUE under RECORD_CMDNAME. Only the recorded start intent is checked, not what
 * the service does.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.TestHostActivity;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.misatix.imagetotext.module_real_time_asr.play.service.RecordService;

/** Recording from the main tab: with the microphone allowed the record button starts the record service with its play/pause command. */
@RunWith(RobolectricTestRunner.class)
public class RecorderFragmentTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void recordButtonStartsTheRecordService() {
        Application app = RuntimeEnvironment.getApplication();
        // The microphone permission is granted before the fragment exists, so the tap can go
        // straight to starting the service.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestHostActivity host = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        RecorderFragment fragment = RecorderFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view and state are available right
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        assertFalse(fragment.isRecording());

        fragment.getView().findViewById(R.id.iv_play_pause).performClick();
        ShadowLooper.idleMainLooper();
        // Reads the service start recorded on the application's shadow and consumes it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RecordService.class.getName(), started.getComponent().getClassName());
        assertEquals(RecordService.CMDNAME_PLAY_OR_PASUE, started.getStringExtra(RecordService.RECORD_CMDNAME));
    }
}
