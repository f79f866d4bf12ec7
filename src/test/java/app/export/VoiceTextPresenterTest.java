/*
 * Points the HTTP client's base URL at a local port where nothing listens and asks the presenter
 * for the live transcription token. It then checks that the view receives showYtInfoError with the
 * code -9004. The backend address is saved first and restored in a finally block, so later tests
 * reach the backend again.
 */
package app.export;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.contract.ViewRecorder;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import r4.VoiceTextContract;
import zld.backend.TestBackend;

/** Live transcription's token request: its failure reaches the view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceTextPresenterTest {

    @Test
    public void aTokenRequestThatCannotConnectIsReportedToTheView() {
        // Kept so the base URL property can be restored after the failing request.
        String backend = TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        ViewRecorder rec = new ViewRecorder();
        VoiceTextPresenter presenter = new VoiceTextPresenter();
        presenter.attachView(rec.view(VoiceTextContract.VoiceTextView.class));
        // Set after attachView and just before loadYtInfo, so only this request goes to the closed
        // port.
        System.setProperty(HttpManager.BASE_URL_KEY, "http://127.0.0.1:1/"); // nothing listens there
        try {
            presenter.loadYtInfo("zh", 1);
            rec.await("showYtInfoError");
        } finally {
            System.setProperty(HttpManager.BASE_URL_KEY, backend);
        }
        // -9004 is boxed to an Integer here, so the recorded argument must be an Integer carrying
        // that value to compare equal.
        assertEquals(-9004, rec.argsOf("showYtInfoError")[0]);
    }
}
