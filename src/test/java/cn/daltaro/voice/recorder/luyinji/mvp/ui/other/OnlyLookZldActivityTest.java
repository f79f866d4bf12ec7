/*
 * Opens OnlyLookZldActivity and waits until its menu adapter has items. It then sends a raw
 * down/up touch pair at (200, 600) and checks that no activity was started and that the privacy
 * dialog is showing. Pressing agree must close the dialog, show the cover view and store
 * is_agree_privacy as true. Before each test, setUp calls TestBackend.url() and resets
 * ClickGuard's shared state.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.prefs.ConfigManager;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import zld.backend.TestBackend;

/** Read-only mode after declining the policy: the tools show, a tap opens nothing but the privacy dialog, and agreeing covers the grid. */
@RunWith(RobolectricTestRunner.class)
public class OnlyLookZldActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.url();
        ClickGuard.reset();
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 seconds, idling the main looper each pass. It
     * returns quietly on timeout, so the caller's own assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void tapsOnlyReopenThePrivacyDialog() throws InterruptedException {
        OnlyLookZldActivity activity = Robolectric.buildActivity(OnlyLookZldActivity.class).setup().get();
        waitFor(() -> activity.menuAdapter.getItemCount() > 0);
        assertTrue(activity.menuAdapter.getItemCount() > 5);

        // Both events use the same down time and event time, so the pair is an instant tap at one
        // point with no movement between down and up.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 600, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 600, 0));
        // Runs anything the tap posted to the main looper before the checks.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.privacyDialog.dialog.isShowing());

        // The agree button is found inside the dialog's own view tree, not the activity's.
        activity.privacyDialog.dialog.findViewById(R.id.tv_btn_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.privacyDialog.dialog.isShowing());
        assertEquals(View.VISIBLE, activity.llCover.getVisibility());
        // The preference comes back as an Object and is cast; false is the default when the key
        // was never written.
        assertTrue((Boolean) ConfigManager.getPref("is_agree_privacy", false));
    }
}
