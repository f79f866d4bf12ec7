/*
 * Opens BindPhoneDialog on a TestHostActivity in state 2 and expects the bind title. The bind
 * button must stay disabled until the number field and the code field are both full, and one click
 * must hand both strings to the listener's onBind. ClickGuard is reset before each test, so a
 * click left over from another test cannot block this one.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Binding a phone: the bind button waits for an 11-digit number and a 4-digit code, then reports both. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneDialogTest {

    @Before
    public void clearClickGuard() throws Exception {
        // ClickGuard keeps its state between tests, so it is reset here.
        ClickGuard.reset();
    }

    @Test
    public void bindIsEnabledByNumberAndCodeAndReportsThem() {
        TestHostActivity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        BindPhoneDialog dialog = new BindPhoneDialog(activity);
        String[] bound = new String[2];
        dialog.setOnDialogClickListener(new BindPhoneDialog.BindPhoneListener() {
            @Override
            public void close() {
            }

            @Override
            public void onSendCode(View view, String phoneNum) {
            }

            @Override
            public void onBind(View view, String phoneNum, String code) {
                bound[0] = phoneNum;
                bound[1] = code;
            }
        });
        // State 2 is the value this test pairs with the 绑定手机号 title.
        dialog.setState(2);
        dialog.show();
        // Running queued main-thread work lets show finish before any view is read.
        ShadowLooper.idleMainLooper();
        assertEquals("绑定手机号", dialog.titleView.getText().toString());

        dialog.phoneEdit.setText("13800138000");
        // A full number with only two code digits must leave the button disabled; four digits
        // enable it.
        dialog.pwdEdit.setText("12");
        assertFalse(dialog.bindButton.isEnabled());
        dialog.pwdEdit.setText("1234");
        assertTrue(dialog.bindButton.isEnabled());
        // onBind is expected synchronously, since nothing runs the looper between this click and
        // the asserts.
        dialog.bindButton.performClick();

        assertEquals("13800138000", bound[0]);
        assertEquals("1234", bound[1]);
    }
}
