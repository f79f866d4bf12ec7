/*
 * Drives the app's first start under Robolectric. The splash shows its privacy dialog, and
 * agreeing stores the consent flag and starts MainActivity. The main screen then holds four tab
 * fragments, and the recorder tab is shown first. A second test recreates MainActivity to check
 * that the tabs the fragment manager restores are reused rather than added again. Before each
 * test, setUp points the app at the test backend and resets ClickGuard so taps from an earlier
 * test cannot block this one's clicks.
 */
package cn.daltaro.voice.recorder.luyinji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.prefs.ConfigManager;
import cn.daltaro.voice.recorder.luyinji.app.App;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity.MainActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.other.SplashActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import zld.backend.TestBackend;

/** The start: App from the manifest, the splash asks for consent, and on consent the main screen opens with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.url();
        ClickGuard.reset();
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and advancing the main looper clock by 20 ms each
     * round. Both wall time and looper time reach at most about 5 s, so the 700 ms delay is passed
     * after about 35 rounds. On timeout it returns quietly and the caller's next assertion fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // the clock moves on too: a first start waits 700 ms before the main screen
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void consentOnTheSplashOpensTheMainTabs() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the posted work that shows the privacy dialog, so isShowing can be checked.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.privacyDialog.dialog.isShowing());

        splash.privacyDialog.dialog.findViewById(R.id.tv_btn_agree).performClick();
        // The flag is read back straight after the click, so the consent must be stored
        // synchronously by the agree button.
        assertTrue((Boolean) ConfigManager.getPref("is_agree_privacy", false));
        // MainActivity is started only after a delay, so the test peeks without consuming until an
        // intent appears.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Unlike peekNextStartedActivity, getNextStartedActivity consumes the recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the captured intent, so it starts with whatever extras the
        // splash put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // All four tab fragments are in the fragment manager at once; switching tabs changes which
        // is visible, not how many exist.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertSame(main.recorderFragment, main.currentFragment);
        assertTrue(main.recorderFragment.isVisible());
        assertFalse(main.menuFragment.isVisible());

        // The looper idle after the tap lets the tab switch take effect before visibility is
        // checked.
        main.llTabMenu.performClick();
        ShadowLooper.idleMainLooper();
        assertSame(main.menuFragment, main.currentFragment);
        assertTrue(main.menuFragment.isVisible());
        assertFalse(main.recorderFragment.isVisible());
    }

    @Test
    public void theMainTabsAreNotDoubledWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate(); // as after a rotation: the fragment manager restores the four tabs
        ShadowLooper.idleMainLooper();
        MainActivity main = controller.get();
        // If onCreate added new tab fragments on top of the restored ones, this count would be
        // eight instead of four.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.recorderFragment.isVisible());
        assertFalse(main.fileFragment.isVisible());
        // Runs the remaining lifecycle so the activity is fully torn down after the test.
        controller.pause().stop().destroy();
    }
}
