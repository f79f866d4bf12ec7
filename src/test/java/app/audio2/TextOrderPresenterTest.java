/*
 * Signs a user in against the test backend and stores the issued token and user id. It then makes
 * every RxJava computation scheduler resolve to a TestScheduler, so the presenter's ten-second
 * poll fires only when virtual time is advanced. The test passes when at least two showOrders
 * calls are recorded and no showOrdersAppended call is, so each poll replaces the list rather than
 * adding to it.
 */
package app.audio2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import app.contract.ViewRecorder;
import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import ui.contract.OrderListContract;
import zld.backend.TestBackend;

/** The order list's poll: every 10 s it shows the first page again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextOrderPresenterTest {

    @Test
    public void eachPollShowsTheFirstPageInPlaceOfTheListNotAfterIt() {
        // The returned address is not used here; the call is made before any request goes out.
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        // unwrapResponse reduces the response to its data, so blockingFirst yields the LoginBean
        // or throws if the backend refuses the login.
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "text-order-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        // Stores the session the backend issued, so the presenter's later requests run as this
        // user.
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        TestScheduler clock = new TestScheduler();
        // From here on, timers on the computation scheduler fire only when advanceTimeBy is
        // called; this must be in place before onOrdersLoad starts the poll.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ViewRecorder rec = new ViewRecorder();
        TextOrderPresenter presenter = new TextOrderPresenter();
        try {
            presenter.attachView(rec.view(OrderListContract.View2.class));
            presenter.onOrdersLoad();
            rec.await(() -> { // the poll subscribes on an I/O thread, so the clock moves until it has ticked twice
                clock.advanceTimeBy(10, TimeUnit.SECONDS);
                // The prefix showOrders also matches showOrdersAppended, so this count alone
                // cannot tell the two apart; the assertFalse below does that.
                return rec.calls.stream().filter(c -> c.startsWith("showOrders")).count() >= 2;
            }, "two polls");
        } finally {
            presenter.detachView();
            // Done in finally so a failed await still puts back the default scheduler, and later
            // tests in the same JVM get real timers again.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        assertTrue(rec.called("showOrders"));
        assertFalse(rec.called("showOrdersAppended"));
    }
}
