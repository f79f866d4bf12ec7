/*
 * Opens the live-limit dialog on a bare Activity, checks that the text passed to setContent is the
 * one displayed, and then clicks its tvSubmit field. After the main looper is idled, the dialog is
 * expected to report it is no longer showing. The text is read through ShadowDialog's latest
 * dialog, so no other dialog may be shown between show and the lookup.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.misatix.imagetotext.module_real_time_asr.R;

/** The live-limit dialog shows the message its caller gives it, and "我知道了" closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveVipMaxTimeDialogTest {

    @Test
    public void showsTheGivenMessageAndClosesOnOk() {
        // A plain platform Activity is enough as a host; no app screen is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVipMaxTimeDialog dialog = new LiveVipMaxTimeDialog(activity);
        dialog.setContent("本次实时转写已达3小时");
        dialog.show();
        ShadowLooper.idleMainLooper();
        TextView content = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("本次实时转写已达3小时", content.getText().toString());

        // The click goes to the dialog's tvSubmit field directly, not through a view lookup.
        dialog.tvSubmit.performClick();
        ShadowLooper.idleMainLooper();
        // Dismissal may be posted, so the looper is idled before isShowing is checked.
        assertFalse(dialog.isShowing());
    }
}
