/*
 * Signs in against the test backend, reads the expected nickname through the user-detail call,
 * then opens MainActivity's my tab and waits for MyFragment to show it. The second test applies
 * the common configuration list and taps the customer service row three times. Each tap must open
 * CommonWebviewActivity with a link on the test backend's host. Both tests wait 350 ms before
 * tapping the tab and destroy the activity at the end.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import static org.junit.Assert.assertEquals;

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
import app.util.RxResponseUtils;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity.MainActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import zld.backend.TestBackend;

/** The "my" tab shows the signed-in user (the profile the backend gives, with the user id) inside its pull-to-refresh layout. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void myTabShowsTheSignedInUser() throws InterruptedException {
        TestBackend.url();
        // The blocking login returns a token and user id, which are stored so the tab loads this
        // user's profile.
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "my-tab-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        // The nickname is taken from the backend directly, so the test compares against whatever
        // profile it holds.
        String nickname = DataManager.getInstance().userDetail()
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst().getNickname();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Thread.sleep(350);
        activity.findViewById(R.id.ll_tab_my).performClick();
        ShadowLooper.idleMainLooper();
        MyFragment my = activity.myFragment;
        // Polls up to 250 times at 20 ms for the nickname to appear; on timeout the assertion
        // below reports the mismatch.
        for (int i = 0; i < 250 && !nickname.equals(my.tvNilkname.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // For a signed-in user the logged-in container is shown and the logged-out one is hidden.
        assertEquals(View.VISIBLE, my.llContainerLogin.getVisibility());
        assertEquals(View.GONE, my.llContainerUnlogin.getVisibility());
        assertEquals(nickname, my.tvNilkname.getText().toString());
        // The id is shown with a "uid:" prefix, e.g. "uid:" followed by the id from the login
        // reply.
        assertEquals("uid:" + login.getUser_id(), my.tvUserId.getText().toString());
        boolean inside = false;
        // Walks up every ancestor of the nickname view and records whether smartRefreshLayout is
        // among them.
        for (android.view.ViewParent p = my.tvNilkname.getParent(); p != null; p = p.getParent()) inside |= p == my.smartRefreshLayout;
        org.junit.Assert.assertTrue("the tab's content is inside its pull-to-refresh layout", inside);
        controller.pause().stop().destroy(); // its presenters leave the app-wide event bus
    }

    @Test
    public void customerServiceOpensThePageOnTheConfiguredHost() throws InterruptedException {
        TestBackend.url();
        // The common configuration list, applied as the app applies it at start.
        app.prefs.ConfigManager.applyConfigList(DataManager.getInstance().getCommonList().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Thread.sleep(350);
        activity.findViewById(R.id.ll_tab_my).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(350);
        // The service row is looked up under the fragment's own view and checked by its label
        // first.
        android.widget.TextView service = activity.myFragment.getView().findViewById(R.id.ll_item_service);
        assertEquals("联系客服", service.getText().toString());
        for (int tap = 0; tap < 3; tap++) { // each tap opens the page again
            activity.myFragment.lastClickTime = 0; // taps a user makes seconds apart
            service.performClick();
            ShadowLooper.idleMainLooper(); // ButterKnife takes taps again only once its posted re-enable runs
            // Each started intent is consumed here, so the next round reads only the page its own
            // tap opened.
            android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            String url = opened.getStringExtra(cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity.KEY_LINK);
            // The link must start with the test backend's URL; the link itself is the failure
            // message.
            org.junit.Assert.assertTrue(url, url.startsWith(TestBackend.url()));
        }
        controller.pause().stop().destroy();
    }
}
