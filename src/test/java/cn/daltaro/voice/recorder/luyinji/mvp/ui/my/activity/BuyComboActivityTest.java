/*
 * Signs in on the test backend and opens BuyComboActivity. The gold VIP test waits for goodsId,
 * checks the agreement box, taps pay and then a payment option, and waits for orderSn and for the
 * fragment's disposable to be disposed. It then fetches the order from the backend and checks that
 * its pay status is not 2, that VIP stays off and that the gold mark stays hidden. The second test
 * switches to the transcription-time tab and checks the name of its first package.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.RxResponseUtils;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.fragment.GoldVipComboFragment;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import zld.backend.TestBackend;

/** Buying gold VIP from the purchase screen: an order is placed, the pay stand-in leaves it unpaid, VIP stays locked. */
@RunWith(RobolectricTestRunner.class)
public class BuyComboActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 s, idling the main looper each round; on timeout it
     * returns and the next assertion fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Every tap goes through here, so each waits 350 ms, more than the 300 ms interval, and then
     * runs the work the tap posted.
     */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(350); // the tab drops taps within 300 ms of the last one
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void goldVipOrderStaysUnpaid() throws InterruptedException {
        TestBackend.url();
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "buy-combo-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());

        BuyComboActivity activity = Robolectric.buildActivity(BuyComboActivity.class).setup().get();
        GoldVipComboFragment gold = (GoldVipComboFragment) activity.currentFragment;
        // goodsId is filled once the goods list arrives from the backend.
        waitFor(() -> gold.goodsId != null);
        assertNotNull(gold.goodsId);

        // The agreement box is checked before the pay tap.
        gold.ckAgree.setChecked(true);
        click(gold.llContainerPay);
        // The second tap chooses the payment option; the order number appears once the backend has
        // created the order.
        click(gold.aliLayout);
        waitFor(() -> gold.orderSn != null);
        assertNotNull(gold.orderSn);
        // Waits until the fragment's subscription has ended, so it has finished with the order
        // before the backend is asked about it.
        waitFor(() -> gold.disposable != null && gold.disposable.isDisposed());

        // The order is read from the backend directly, not from the fragment.
        int payStatus = DataManager.getInstance().callbackGetOrderDetail(gold.orderSn)
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst().getPay_status();
        assertNotEquals(2, payStatus);
        assertFalse(AppPrefs.isVip());
        assertEquals(View.GONE, gold.ivVipMarkGold.getVisibility());
    }

    @Test
    public void theTranscriptionTimeTabListsItsPackages() throws InterruptedException {
        TestBackend.url();
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "buy-time-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());

        BuyComboActivity activity = Robolectric.buildActivity(BuyComboActivity.class).setup().get();
        // Switching tabs replaces currentFragment with the transcription-time fragment.
        click(activity.findViewById(cn.daltaro.voice.recorder.luyinji.R.id.tv_tab_switch));
        cn.daltaro.voice.recorder.luyinji.mvp.ui.my.fragment.SwitchTextComboFragment time =
                (cn.daltaro.voice.recorder.luyinji.mvp.ui.my.fragment.SwitchTextComboFragment) activity.currentFragment;
        // Waits until the package list has loaded from the backend.
        waitFor(() -> time.vipAdapter.getData().size() > 0);
        // The first package's name must match the expected name exactly.
        assertEquals("转写时长5小时", time.vipAdapter.getData().get(0).getGoods_name());
    }
}
