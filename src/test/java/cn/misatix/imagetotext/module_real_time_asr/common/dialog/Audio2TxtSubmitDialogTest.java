/*
 * Shows the transcription submit dialog on a test host activity after setting its text and hiding
 * its submit control. The dialog is read back through ShadowDialog's latest dialog, so both calls
 * must be made before show for the check to see them.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.TestHostActivity;
import cn.misatix.imagetotext.module_real_time_asr.R;

/** The transcription submit dialog shows the message its caller gives it, with its submit hidden. */
@RunWith(RobolectricTestRunner.class)
public class Audio2TxtSubmitDialogTest {

    @Test
    public void showsTheGivenMessageWithTheSubmitHidden() {
        // A real activity is needed because the dialog is built on an activity context.
        TestHostActivity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        Audio2TxtSubmitDialog dialog = new Audio2TxtSubmitDialog(activity);
        dialog.setContent("正在提交转写");
        dialog.setSubmitGone();
        dialog.show();
        // Lets any layout or visibility work posted by show run before the views are read.
        ShadowLooper.idleMainLooper();
        View shown = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("正在提交转写", ((TextView) shown).getText().toString());
        // The submit view must still exist in the layout; only its visibility is expected to be
        // GONE.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).getVisibility());
    }
}
