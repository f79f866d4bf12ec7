/*
 * Drives both buttons of VipHintDialog on TestHostActivity. The right button must close the hint
 * and start an ACTION_VIEW intent whose data contains /vipCombo, with key_type set to "3". With
 * check_mode set to 0, the left button must close the hint and show one of two follow-ups, the
 * comment dialog or the experience dialog. The second test puts check_mode back to 1 at its end.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** VIP upsell: the hint names the VIP-only feature, "去了解" leads to the VIP packages page, "没兴趣" to the follow-up. */
@RunWith(RobolectricTestRunner.class)
public class VipHintDialogTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void learnMoreClosesHintAndOpensVipPackages() {
        TestHostActivity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        VipHintDialog hint = new VipHintDialog(activity, null);
        hint.dialog.show();
        ShadowLooper.idleMainLooper();
        // The expected content comes from the dialog_content_vip_hit1 resource, so the check
        // follows that string rather than a fixed literal.
        assertEquals(activity.getString(cn.daltaro.voice.recorder.luyinji.R.string.dialog_content_vip_hit1),
                hint.dialog.contentView.getText().toString());

        hint.dialog.rightButton.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(hint.dialog.isShowing());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString(), next.getDataString().contains("/vipCombo"));
        // key_type is carried as the string "3", so a numeric extra would fail this check.
        assertEquals("3", next.getStringExtra("key_type"));
    }

    @Test
    public void notInterestedClosesHintAndShowsTheFollowUp() {
        app.prefs.ConfigManager.putPref("check_mode", 0); // outside review mode
        TestHostActivity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        VipHintDialog hint = new VipHintDialog(activity, null);
        hint.dialog.show();
        ShadowLooper.idleMainLooper();

        hint.dialog.leftButton.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(hint.dialog.isShowing());
        // Whichever follow-up the dialog created, the non-null one must be showing.
        assertTrue(hint.commentDialog != null ? hint.commentDialog.dialog.isShowing() : hint.experienceDialog.dialog.isShowing());
        // This line runs only if every assertion above passes; after a failure check_mode stays at
        // 0.
        app.prefs.ConfigManager.putPref("check_mode", 1);
    }
}
