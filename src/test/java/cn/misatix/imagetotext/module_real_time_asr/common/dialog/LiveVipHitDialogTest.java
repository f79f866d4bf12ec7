/*
 * Exercises the VIP prompt dialog by setting its content and button text, showing it, and checking
 * its views and listener calls. With the submit text 我知道了, the submit view and the tv_zdl view
 * stay hidden even though submit was asked to be visible. With 继续, the submit view shows. Tapping
 * go-VIP is expected to call onGoVip while the dialog is still showing and then dismiss it. The
 * close icon calls onClose and dismisses the dialog as well.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 51: the module's VIP prompt offers the VIP page, and "我知道了" leaves no submit button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveVipHitDialogTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void thePromptSendsTheUserToTheVipOfferAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVipHitDialog dialog = new LiveVipHitDialog(activity);
        List<String> calls = new ArrayList<>();
        dialog.setListener(new LiveVipHitDialog.SubmitListener() {
            public void onSubmit() { calls.add("submit"); }
            // Records whether the dialog was still showing when onGoVip ran, which checks that the
            // listener is called before the dismissal.
            public void onGoVip() { calls.add("vip " + dialog.isShow()); }
            public void onZdl() { calls.add("zdl"); }
            public void onClose() { calls.add("close"); }
        });
        dialog.setContent("实时转写时长已用完");
        dialog.setSubmitText("我知道了");
        // Asked to be visible, yet the assertion below expects the submit view to be gone for this
        // text.
        dialog.setSubmitVisible(true);
        dialog.show();
        assertEquals(View.GONE, dialog.tvSubmit.getVisibility());
        assertEquals(View.GONE, dialog.tv_zdl.getVisibility());
        assertEquals("实时转写时长已用完", dialog.tvContent.getText().toString());

        dialog.tvGoVip.performClick();
        // Idling the looper lets any dismissal posted by the click run before isShow is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[vip true]", calls.toString());
        assertFalse(dialog.isShow());

        dialog.setSubmitText("继续");
        dialog.setSubmitVisible(true);
        // The same dialog object is shown again after being dismissed. The assertion checks that
        // the second show follows the new text and visibility.
        dialog.show();
        assertEquals(View.VISIBLE, dialog.tvSubmit.getVisibility());
        dialog.iv_close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("close"));
        assertFalse(dialog.isShow());
    }
}
