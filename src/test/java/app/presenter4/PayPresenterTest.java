/*
 * Signs in against the test backend, stores the returned token and user id in UserStore, and
 * drives the pay presenter through a recording view. Placing a VIP order must report an order
 * number starting with "ZLD". Asking for that order's detail must report it unpaid, together with
 * the 支付失败 toast.
 */
package app.presenter4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.contract.ViewRecorder;
import app.contract.VipOrderContract;
import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import zld.backend.TestBackend;

/** Buying VIP: the presenter places the order, and the pay stand-in leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPresenterTest {

    @Test
    public void anOrderIsPlacedAndItsDetailAnswersUnpaid() {
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        // blockingFirst waits for the login to finish, so the token exists before the presenter
        // runs.
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "pay-test-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());

        // The recorder supplies a view that records its calls; await blocks until a named call
        // arrives, and argsOf gives that call's arguments.
        ViewRecorder rec = new ViewRecorder();
        PayPresenter presenter = new PayPresenter();
        presenter.attachView(rec.view(VipOrderContract.VipOrderView.class));

        presenter.makeOrderOfVip("1", "1");
        rec.await("showMakeOrder");
        MakeOrderBean order = (MakeOrderBean) rec.argsOf("showMakeOrder")[0];
        // The same order number is used below to ask for this order's detail.
        assertTrue(order.getOrder_sn().startsWith("ZLD"));

        presenter.callbackGetOrderDetail(order.getOrder_sn());
        rec.await("showOrderDetail");
        CallbackGetOrderDetailBean detail = (CallbackGetOrderDetailBean) rec.argsOf("showOrderDetail")[0];
        // The pay status must be anything other than 2.
        assertNotEquals(2, detail.getPay_status());
        // The toast is read without its own await, so it must already have been shown by the time
        // showOrderDetail arrived.
        assertEquals("支付失败", rec.argsOf("showToast")[0]);
    }
}
