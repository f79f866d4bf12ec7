/*
 * Drives the order text editor end to end against the test backend, using the sign-in and polling
 * helpers from TranslateActivityTest. A VIP user is signed in, and a voice record and its text
 * order are created and given content through DataManager. The editor is then opened on those ids.
 * The test checks the shown text and title, edits and saves through the navigation bar's right
 * button, and confirms the result on screen and as stored on the order.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import zld.backend.TestBackend;

/** The document editor: an order's text is shown, edited and saved back to the order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchTxtDetailActivityTest {

    /**
     * ClickGuard is reset through a static call, so its state can outlive one test; clearing it
     * first lets this test's first tap count.
     */
    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void editedTextIsSavedToTheOrder() throws Exception {
        TranslateActivityTest.signIn("document-test");
        // VIP is granted on the backend for the user id that signIn just stored.
        TestBackend.server().setVip((String) UserStore.get("user_id", ""), true);
        DataManager dm = DataManager.getInstance();
        String voiceId = dm.voiceCloudAdd("1", "", "notes", "64000", "4", "wav", "8000", "voice/notes.wav", 1)
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst().getVoice_id();
        String orderId = dm.voiceTextOrderAdd(voiceId).compose(RxResponseUtils.unwrapResponse()).blockingFirst().getVoice_text_order_id();
        // This is the order's edited content that the screen must show once it has loaded.
        dm.voiceTextOrderEditTwo(orderId, "[]", "[]", "0", "Budget approved.").blockingFirst();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwitchTxtDetailActivity.class)
                .putExtra(SwitchTxtDetailActivity.KEY_ORDER_ID, orderId).putExtra(SwitchTxtDetailActivity.KEY_VOICE_ID, voiceId);
        SwitchTxtDetailActivity activity = Robolectric.buildActivity(SwitchTxtDetailActivity.class, intent).setup().get();
        // The content arrives asynchronously, so the test polls until it is non-empty; the title
        // checked next is the name given to the voice record.
        TranslateActivityTest.waitFor(() -> activity.tvContent.getText().length() > 0);
        assertEquals("Budget approved.", activity.tvContent.getText().toString());
        assertEquals("notes", activity.tvNavigationBarCenter.getText().toString());

        // The first tap switches to edit mode and reveals the edit field; the second tap, after
        // the delay, saves and hides it again.
        activity.tvNavigationBarRight.performClick();
        assertEquals(View.VISIBLE, activity.edDetail.getVisibility());
        activity.edDetail.setText("Budget approved for May. ");
        // Clicks closer than MIN_DELAY_TIME apart are dropped as repeats.
        Thread.sleep(cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity.MIN_DELAY_TIME + 50);
        activity.tvNavigationBarRight.performClick();
        TranslateActivityTest.waitFor(() -> activity.edDetail.getVisibility() == View.GONE);
        // The entered text ends in a space and the expected one does not, so the save must trim
        // it. The last check re-reads the order from the backend, proving the edit was stored
        // there and not only shown.
        assertEquals("Budget approved for May.", activity.tvContent.getText().toString());
        assertEquals("Budget approved for May.", dm.voiceTextOrderDetail("", orderId)
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst().getThird_voicetext_content_edit());
    }
}
