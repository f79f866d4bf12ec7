/*
 * Runs an end-to-end flow against the test backend. It logs in, then registers an audio record and
 * starts its transcription through the voice-to-text presenter. It then checks that the order list
 * presenter shows exactly that order, and an empty list once it is deleted. The token and user id
 * are written to UserStore before either presenter is used.
 */
package app.voice.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.contract.ViewRecorder;
import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import contract.OrderListContract;
import contract.VoiceToTextContract;
import zld.backend.TestBackend;

/** A submitted transcription order shows in the order list, and a deleted one leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceOrderListPresenterTest {

    @SuppressWarnings("unchecked")
    private static List<VoiceTextOrderListBean> orders(ViewRecorder rec) {
        return (List<VoiceTextOrderListBean>) rec.argsOf("showOrderList")[0];
    }

    @Test
    public void aSubmittedOrderIsListedAndCanBeDeleted() {
        // Points the client at the test backend, which must happen before the login call.
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        // unwrapResponse turns the response into its payload, and blockingFirst waits for it on
        // this thread.
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "order-list-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());

        ViewRecorder submit = new ViewRecorder();
        VoiceToTextPresenter submitter = new VoiceToTextPresenter();
        submitter.attachView(submit.view(VoiceToTextContract.View.class));
        // Registers 访谈.mp3 in folder -1 with 0 in the position the quota test uses for seconds;
        // the server id comes back through onServerFileIdReceived.
        submitter.addVoiceCloud(-1L, "2", "默认文件夹", "访谈.mp3", "2048", "0", "mp3", "16000",
                "https://files.local/访谈.mp3", 1);
        submit.await("onServerFileIdReceived");
        LanguageListBean.OnlyOffline.LanguageSelfCodeList lang = new LanguageListBean.OnlyOffline.LanguageSelfCodeList();
        lang.setLanguage_self_code("zh");
        lang.setEngine_platform(1);
        // Starts transcription of that id with language "zh" on engine platform 1;
        // onOrderListNavigate marks the order as placed.
        submitter.startVoiceToText(0, (String) submit.argsOf("onServerFileIdReceived")[0], lang);
        submit.await("onOrderListNavigate");

        ViewRecorder rec = new ViewRecorder();
        VoiceOrderListPresenter presenter = new VoiceOrderListPresenter();
        presenter.attachView(rec.view(OrderListContract.OrderListView.class));
        presenter.loadOrders(1);
        rec.await("showOrderList");
        assertEquals(1, orders(rec).size());
        assertEquals("访谈.mp3", orders(rec).get(0).getVoice_file_name());

        // Deletes by the id the list itself returned.
        presenter.deleteOrder(orders(rec).get(0).getId());
        rec.await("reloadOrderList");
        // Clears the recorder so the next await waits for a new showOrderList call instead of
        // returning on the old one.
        rec.calls.clear();
        rec.args.clear();
        presenter.loadOrders(1);
        rec.await("showOrderList");
        // The deleted order must be gone from the reloaded first page.
        assertTrue(orders(rec).isEmpty());
    }
}
