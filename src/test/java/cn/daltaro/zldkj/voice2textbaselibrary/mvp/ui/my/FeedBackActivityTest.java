/*
 * Drives the feedback screen end to end under Robolectric. It signs a user in through DataManager,
 * stores the token and user id in UserStore, opens the screen and waits for the empty state. It
 * then submits one entry through the dialog and waits until the list adapter holds it. waitFor
 * polls by sleeping and draining the main looper, because replies arrive off the main thread and
 * reach the screen through that looper.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import zld.backend.TestBackend;

/** A signed-in user sends feedback from the form; the backend stores it and the list shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedBackActivityTest {

    @Test
    public void sentFeedbackAppearsInTheList() throws Exception {
        // Runs before the first request is made, so the login below goes to TestBackend.
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "feedback-test-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());

        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        waitFor(() -> activity.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.adapter.getData().size());

        // Reset before each click. The first click clears the debounce flag until the looper runs
        // again, so without the second reset the submit click would be swallowed.
        ClickGuard.reset();
        activity.addContainer.performClick();
        activity.feedBackDialog.getDetailEdit().setText("导出的录音没有声音");
        activity.feedBackDialog.getRelationEdit().setText("13800000000");
        ClickGuard.reset();
        activity.feedBackDialog.submitButton.performClick();

        waitFor(() -> activity.adapter.getData().size() == 1);
        assertEquals("导出的录音没有声音", activity.adapter.getData().get(0).getContent());
        assertEquals("13800000000", activity.adapter.getData().get(0).getContact());
        assertEquals(View.GONE, activity.emptyContainer.getVisibility());
    }

    /**
     * Polls at most 100 times at 50 ms, about 5 s in all, and returns quietly on timeout. The
     * assertion that follows then reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
