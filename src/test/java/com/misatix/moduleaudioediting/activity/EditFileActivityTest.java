/*
 * Runs the legacy editor under Robolectric on a real tone file, waits for the waveform, then sets
 * a selection and clicks delete. Each wait polls by sleeping 50 ms and draining the main looper,
 * so results posted back to the activity reach it. It gives up after 200 rounds (about 10 s) for
 * loading and 300 rounds (about 15 s) for the cut.
 */
package com.misatix.moduleaudioediting.activity;

import static org.junit.Assert.assertEquals;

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

import com.misatix.moduleaudioediting.R;

/** The legacy editor decodes a recording; deleting its first 4 s of 10 s reloads a 6 s file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditFileActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        // Resets the shared ClickGuard state before each test, so the click below does not depend
        // on what earlier tests did.
        ClickGuard.reset();
    }

    @Test
    public void deletesTheHeadAndReloadsTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = EditorAudio.tone(new File(app.getCacheDir(), "讲座.ogg"), 10);
        Intent intent = new Intent(app, EditFileActivity.class)
                .putExtra(EditFileActivity.KEY_PATH, source.getPath())
                .putExtra(EditFileActivity.KEY_FILENAME, "讲座");
        EditFileActivity activity = Robolectric.buildActivity(EditFileActivity.class, intent).setup().get();
        // A zero maxPos is taken as not loaded yet.
        for (int i = 0; i < 200 && activity.maxPos == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The waveform's full width, converted back to time, must be 10000 ms; the 40 ms tolerance
        // covers pixel rounding.
        assertEquals(10000, activity.waveform.pixelsToMillis(activity.maxPos), 40);

        activity.startPos = 0;
        // The selection runs from pixel 0 to the pixel for 4000 ms, so the cut removes 0 to 4 s.
        activity.endPos = activity.waveform.millisToPixels(4000);
        activity.findViewById(R.id.ll_container_del).performClick();
        // The cut counts as done when a second path is recorded. 10 s minus 4 s must measure 6.0
        // s, within 0.2 s.
        for (int i = 0; i < 300 && activity.pathHistory.size() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, activity.pathHistory.size());
        assertEquals(6.0, EditorAudio.seconds(activity.currentPath), 0.2);
    }
}
