/*
 * Checks that the recording-settings hub reflects choices made on its child screens. The test
 * opens the hub, follows each started intent into the format or sample-rate screen, and clicks an
 * option. It then checks the value stored in AppPrefs and the hub's labels. The hub is never
 * resumed again, so the labels must update while it sits behind the child screen. A separate test
 * masks the decor view's flags to check only the light-status-bar bit.
 */
package cn.misatix.imagetotext.core.ui.record.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.session.AppPrefs;
import cn.daltaro.voice.recorder.luyinji.R;

/** Recording settings: a format or sample rate chosen on its screen is stored and shown on the hub. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordSettingsTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void chosenFormatAndSampleRateReachTheHub() {
        RecordSetActivity hub = Robolectric.buildActivity(RecordSetActivity.class).setup().get();

        hub.findViewById(R.id.ll_item_format).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        FormatSelecActivity format = Robolectric.buildActivity(FormatSelecActivity.class, next).setup().get();
        format.findViewById(R.id.ll_container_wav).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(".wav", AppPrefs.getRecordFormat());
        // The hub is not resumed between the click and this check, so the new label cannot come
        // from an onResume refresh.
        assertEquals("wav格式", hub.formatText.getText().toString());
        // For wav the sample-rate row is visible; after the switch to mp3 below, it is expected to
        // be gone.
        assertEquals(View.VISIBLE, hub.sampleRateContainer.getVisibility());

        // The hub's lastClickTime is zeroed so this second click on the same screen counts as a
        // fresh one.
        hub.lastClickTime = 0;
        hub.findViewById(R.id.ll_item_sample).performClick();
        next = shadowOf(hub).getNextStartedActivity();
        SampleRateSelecActivity rate = Robolectric.buildActivity(SampleRateSelecActivity.class, next).setup().get();
        rate.findViewById(R.id.ll_container_16000).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(16000, AppPrefs.getRecordSampleRate());
        // Choosing 16000 stores that rate and gives the hub the matching quality label.
        assertEquals("高清音质", hub.sampleRateText.getText().toString());

        // The format screen from the first step is still alive and is reused, so its own
        // lastClickTime is zeroed too.
        format.lastClickTime = 0;
        format.findViewById(R.id.ll_container_mp3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("mp3格式", hub.formatText.getText().toString());
        assertEquals(View.GONE, hub.sampleRateContainer.getVisibility());
    }

    @Test
    public void theHubsStatusBarHasDarkIcons() {
        RecordSetActivity hub = Robolectric.buildActivity(RecordSetActivity.class).setup().get();
        int flags = hub.getWindow().getDecorView().getSystemUiVisibility();
        // Masking leaves just that one bit, so other system UI flags set by the screen do not
        // affect the comparison.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
