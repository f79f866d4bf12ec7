/*
 * Runs the read-aloud presenter against a test backend. Setup sets the backend URL and initializes
 * device info. The test signs in through DataManager.login and stores the returned user id and
 * token in UserStore. The presenter then loads a speech token, and the view must have received a
 * loading message and a non-empty token. tokenFor holds the store, attach, load and wait steps for
 * any user token.
 */
package app.export;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import contract.TextToSpeechContract;
import zld.backend.TestBackend;

/** Read aloud: the presenter asks the backend for a speech-engine token and hands it to the view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextToSpeechPresenterTest {

    @Before
    public void setUp() {
        // Points the app at the test backend before the test makes any request.
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    private Object tokenFor(String tokenOfUser) {
        // The user token is stored before the presenter is created and asked to load.
        UserStore.putValue("token", tokenOfUser);
        ViewRecorder rec = new ViewRecorder();
        TextToSpeechPresenter presenter = new TextToSpeechPresenter();
        presenter.attachView(rec.view(TextToSpeechContract.View.class));
        presenter.loadTtsToken();
        rec.await("showTtsToken");
        // This only checks that showLoadingMessage was called at some point before the token
        // arrived.
        assertTrue(rec.called("showLoadingMessage"));
        return rec.argsOf("showTtsToken")[0];
    }

    @Test
    public void aSignedInUserGetsAToken() {
        // blockingFirst waits on the test thread for the login reply, and unwrapResponse takes the
        // LoginBean out of the response wrapper.
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "tts-test-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        // The user id is stored as well, next to the token that tokenFor stores.
        UserStore.putValue("user_id", login.getUser_id());
        TtsTokenBean token = (TtsTokenBean) tokenFor(login.getToken());
        assertNotNull(token);
        // The token's text form must be non-empty.
        assertFalse(String.valueOf(token.getToken()).isEmpty());
    }
}
