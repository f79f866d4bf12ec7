/*
 * Stores a token so AppSetActivity opens for a signed-in user. The test checks that the
 * unsubscribe row is shown and opens UnsubscribeUserActivity. It then taps logout and checks that
 * AppPrefs no longer reports a login and that the screen finishes.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.UserStore;
import app.session.AppPrefs;
import cn.daltaro.voice.recorder.luyinji.R;

/** App settings: a signed-in user sees account deletion and logout; logging out forgets the user. */
@RunWith(RobolectricTestRunner.class)
public class AppSetActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void signedInUserOpensDeletionAndLogsOut() {
        // A stored token is enough for the settings screen to treat the user as signed in.
        UserStore.putValue("token", "settings-token");
        ActivityController<AppSetActivity> controller = Robolectric.buildActivity(AppSetActivity.class).setup();
        AppSetActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_item_unsubscribe).getVisibility());

        activity.findViewById(R.id.ll_item_unsubscribe).performClick();
        // The started intent is read from the activity's shadow and consumed.
        assertEquals(UnsubscribeUserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.tv_logout).performClick();
        // Runs any work the logout tap posted before the login state and finishing are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(AppPrefs.isLoggedIn());
        assertTrue(activity.isFinishing());
    }
}
