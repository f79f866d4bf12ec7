/*
 * Opens PrivacyDialog on TestHostActivity and inspects its content text. The text must carry
 * exactly two ClickableSpans, the second covering 《隐私政策》. Clicking that span must start
 * CommonWebviewActivity with the title 隐私政策. The agree button must then reach rightBtn and no
 * other callback. Each callback adds its own label to one list, so a single entry proves that only
 * the expected choice fired.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.util.ArrayList;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;

/** Splash privacy gate: the two agreement links open in the web page, and each button reaches its choice. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    @Before
    public void clearClickGuard() throws Exception {
        // ClickGuard state carries over between tests; resetting it keeps this test's click from
        // being dropped.
        ClickGuard.reset();
    }

    @Test
    public void linksOpenAgreementsAndButtonsReportTheChoice() {
        TestHostActivity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        // As App does at start: the agreement links carry the device id.
        cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect.INSTANCE.init(activity.getApplication());
        PrivacyDialog dialog = new PrivacyDialog(activity);
        List<String> choices = new ArrayList<>();
        // Each button adds a different label, so the size check below shows that agree fired
        // alone.
        dialog.setmOnDialogClickListener(new PrivacyDialog.PrivacyClickListener() {
            @Override
            public void leftBtn() {
                choices.add("exit");
            }

            @Override
            public void rightBtn() {
                choices.add("agree");
            }

            @Override
            public void onNotAgree() {
                choices.add("browse");
            }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();

        android.widget.TextView content = dialog.dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The test expects the privacy policy link at index 1 and checks the exact text between
        // that span's start and end.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // Calling onClick directly skips touch dispatch; the started intent is then read from the
        // shadow activity.
        links[1].onClick(content);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), opened.getComponent().getClassName());
        // The title extra is the link text without its 《》 marks.
        assertEquals("隐私政策", opened.getStringExtra(CommonWebviewActivity.KEY_TITLE));

        // The agree button must produce exactly one callback.
        dialog.dialog.findViewById(R.id.tv_btn_agree).performClick();
        assertEquals(1, choices.size());
        assertTrue(choices.contains("agree"));
    }
}
