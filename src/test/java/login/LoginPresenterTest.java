/*
 * Each test prepares TestBackend, initialises device info collection with the application,
 * attaches a recording LoginView and calls login. It then blocks on the view call that ends the
 * flow before reading what was recorded. Which of closePage and clearAuthorization happens tells
 * the two paths apart.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.contract.MvpContract;
import app.contract.ViewRecorder;
import app.prefs.UserStore;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import zld.backend.TestBackend;

/** Logging in: the session is stored, the user detail is loaded, the local files move to the user and the page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterTest {

    @Test
    public void aLoginStoresTheSessionLoadsTheUserAndClosesThePage() {
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());

        ViewRecorder rec = new ViewRecorder();
        LoginPresenter presenter = new LoginPresenter();
        // rec.view builds a LoginView that records each call with its arguments, so the assertions
        // look calls up by method name.
        presenter.attachView(rec.view(MvpContract.LoginView.class));
        presenter.login("2", "小智", "男", "", "渝北", "重庆", "login-test-openid", "888DemoUnion", "", "", "");

        // The test treats closePage as the end of a successful login, so the other view calls and
        // stored values are in place before they are checked.
        rec.await("closePage");
        assertTrue(rec.called("refreshView"));
        assertFalse(rec.called("clearAuthorization"));
        // The first argument of showToast must be the success message.
        assertEquals("登录成功", rec.argsOf("showToast")[0]);
        // A missing key yields the given empty default, so non-empty values show the session was
        // stored.
        String token = UserStore.get("token", "");
        assertFalse(token.isEmpty());
        assertFalse(UserStore.get("user_id", "").isEmpty());
    }

    @Test
    public void aRefusedLoginClearsTheThirdPartyAuthorization() {
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());

        ViewRecorder rec = new ViewRecorder();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(rec.view(MvpContract.LoginView.class));
        // Neither a phone, an openid nor a device: the backend refuses the login.
        presenter.login("1", "", "", "", "", "", "", "", "123", "", "");

        // Only clearAuthorization is awaited; closePage must not have happened by then.
        rec.await("clearAuthorization");
        assertFalse(rec.called("closePage"));
    }
}
