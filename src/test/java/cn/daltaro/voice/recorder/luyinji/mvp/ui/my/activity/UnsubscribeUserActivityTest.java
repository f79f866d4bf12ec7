/*
 * Both tests sign in with their own openid, store the session and open UnsubscribeUserActivity.
 * Each presses submit, then the confirmation dialog's right button, and pumps the main looper in
 * 20 ms steps for up to 250 rounds, about five seconds. The first test waits for a started
 * activity and expects MainActivity with the user signed out. The second signs out on the server
 * beforehand, so the delete is refused; it waits for the session-expired toast and expects the
 * user kept and no activity started.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.RxResponseUtils;
import app.util.ToastUtils2;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity.MainActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import zld.backend.TestBackend;

/** Deleting the account: after the confirmation the backend deletes the user, the app forgets it and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UnsubscribeUserActivityTest {

    @Test
    public void confirmedDeletionSignsOutAndOpensMain() throws Exception {
        TestBackend.url();
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "delete-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());

        UnsubscribeUserActivity activity = Robolectric.buildActivity(UnsubscribeUserActivity.class).setup().get();
        Thread.sleep(350);
        activity.findViewById(R.id.btn_submit).performClick();
        // Resets the click guard between the two clicks, so the dialog button right after the
        // submit button is not dropped as a repeated tap.
        ClickGuard.reset();
        activity.dialog.rightButton.performClick();
        Intent next = null;
        // Each round sleeps 20 ms for the network reply and idles the main looper so posted
        // results run; 250 rounds cap the wait at about 5 s. If nothing is started, next stays
        // null and the assertion below fails with a NullPointerException.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Signed out locally as well as deleted on the server.
        assertFalse(AppPrefs.isLoggedIn());
    }

    @Test
    public void aDeletionTheServerRefusesKeepsTheLocalUserAndStaysOnTheScreen() throws Exception {
        TestBackend.url();
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "refused-delete-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        DataManager.getInstance().logout().blockingFirst(); // signed out on another phone: the server refuses the delete

        UnsubscribeUserActivity activity = Robolectric.buildActivity(UnsubscribeUserActivity.class).setup().get();
        Thread.sleep(350);
        activity.findViewById(R.id.btn_submit).performClick();
        ClickGuard.reset();
        activity.dialog.rightButton.performClick();
        // Stops once the shared toast view shows 登录已失效，请重新登录, or after about 5 s; contentEquals
        // compares against the CharSequence the TextView holds.
        for (int i = 0; i < 250 && !"登录已失效，请重新登录".contentEquals(ToastUtils2.textView.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // An extra 200 ms and one more looper pass let any work queued after the toast run, so a
        // late sign-out or navigation would still be caught by the asserts.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        assertTrue(AppPrefs.isLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
