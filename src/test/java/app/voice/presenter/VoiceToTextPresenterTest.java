/*
 * Checks submitting a registered audio file as a transcription order on the test backend. A
 * 0-second file becomes an order, while a 600-second one is refused with the insufficient-duration
 * message and no navigation. signIn logs in fresh before each test, stores the token and user id,
 * and attaches the recorder's view. upload then registers the file and returns its server id for
 * startVoiceToText.
 */
package app.voice.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.contract.ViewRecorder;
import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import contract.VoiceToTextContract;
import zld.backend.TestBackend;

/** Submitting an uploaded audio file as a transcription order, within the user's quota. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceToTextPresenterTest {

    private final ViewRecorder rec = new ViewRecorder();
    private final VoiceToTextPresenter presenter = new VoiceToTextPresenter();

    @Before
    public void signIn() {
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "v2t-test-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        presenter.attachView(rec.view(VoiceToTextContract.View.class));
    }

    /**
     * Registers meeting.mp3 with the given seconds as a string and waits for the server id passed
     * to onServerFileIdReceived.
     */
    private String upload(String seconds) {
        presenter.addVoiceCloud(-1L, "2", "默认文件夹", "meeting.mp3", "2048", seconds, "mp3", "16000",
                "https://files.local/meeting.mp3", 1);
        rec.await("onServerFileIdReceived");
        return (String) rec.argsOf("onServerFileIdReceived")[0];
    }

    /**
     * Language "zh" on engine platform 1, the same choice the order list test makes.
     */
    private static LanguageListBean.OnlyOffline.LanguageSelfCodeList mandarin() {
        LanguageListBean.OnlyOffline.LanguageSelfCodeList lang = new LanguageListBean.OnlyOffline.LanguageSelfCodeList();
        lang.setLanguage_self_code("zh");
        lang.setEngine_platform(1);
        return lang;
    }

    @Test
    public void anUploadedFileBecomesAnOrder() {
        // Zero seconds, expected to fit within the user's quota.
        String voiceId = upload("0");
        presenter.startVoiceToText(0, voiceId, mandarin());
        // Reaching onOrderListNavigate is the success signal; no other assertion is needed.
        rec.await("onOrderListNavigate");
    }

    @Test
    public void aFileLongerThanTheQuotaIsRefused() {
        // 600 seconds, expected to exceed what this user has left.
        String voiceId = upload("600");
        presenter.startVoiceToText(0, voiceId, mandarin());
        rec.await("showErrorMsg");
        assertEquals("转写时长不足，请购买时长", rec.argsOf("showErrorMsg")[0]);
        // A refused order must not navigate to the order list.
        assertFalse(rec.called("onOrderListNavigate"));
    }
}
