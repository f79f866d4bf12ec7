/*
 * Starts the test backend once for the class. One test sends an STS account request with an empty
 * token and expects unwrapResponse to turn the refusal into a ServerException that carries
 * BaseResponse.TOKEN_INVALID and a message containing 登录. Another feeds two hand-built successful
 * responses, one with data and one without, and expects only the data to come through. The last
 * test points the base URL at a port known to be closed and expects BaseObserver to show the
 * network error message on the view.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.List;

import app.contract.ViewRecorder;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import zld.backend.TestBackend;

/** The API client goes to the URL of the setting, and a backend refusal (here: no valid token) reaches the caller as a ServerException; a refused connection shows its own message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {

    @BeforeClass
    public static void startBackend() {
        // Runs before any test, so the base URL property that the last test saves and restores
        // already holds the backend address.
        TestBackend.url();
    }

    @Test
    public void aRefusedCallBecomesAServerExceptionWithTheServersCodeAndMessage() {
        // The token inside the JSON argument is empty, which the backend refuses as an invalid
        // token.
        TestObserver<GetStsAccountBean> result = HttpManager.getInstance().provideApi()
                .getStsAccount("{\"token\":\"\"}", "1")
                .compose(RxResponseUtils.unwrapResponse())
                .test();
        result.assertNoValues();
        result.assertError(ServerException.class);
        ServerException e = (ServerException) result.errors().get(0);
        // The exception carries the status code the backend sent, compared with the TOKEN_INVALID
        // constant.
        assertEquals(BaseResponse.TOKEN_INVALID, e.getCode());
        assertTrue(e.getMessage().contains("登录"));
    }

    @Test
    public void aSuccessPassesTheDataOnAndOneWithoutDataPassesNothing() {
        BaseResponse<String> ok = new BaseResponse<>();
        ok.setStatus(BaseResponse.SUCCESS);
        ok.setData("d");
        BaseResponse<String> empty = new BaseResponse<>();
        empty.setStatus(BaseResponse.SUCCESS);
        // Both responses have SUCCESS status, but the one whose data was never set emits nothing,
        // so toList holds one value and no null entry.
        List<String> values = Observable.just(ok, empty).compose(RxResponseUtils.unwrapResponse()).toList().blockingGet();
        assertEquals(1, values.size());
        assertEquals("d", values.get(0));
    }

    @Test
    public void aServerThatRefusesTheConnectionIsShownAsSuch() throws Exception {
        int closed;
        // Port 0 makes the OS pick a free port; closing the socket at once leaves a port where a
        // connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Saved so the finally block can put back the backend address for the other tests.
        String url = System.getProperty(HttpManager.BASE_URL_KEY);
        System.setProperty(HttpManager.BASE_URL_KEY, "http://127.0.0.1:" + closed + "/");
        ViewRecorder rec = new ViewRecorder();
        try {
            // The observer reports to the recorded view; onNext is empty because only the error
            // path is checked.
            HttpManager.getInstance().provideApi().getStsAccount("{\"token\":\"\"}", "1")
                    .compose(RxResponseUtils.unwrapResponse())
                    .subscribe(new BaseObserver<GetStsAccountBean>(rec.view(BaseView.class)) {
                        @Override
                        public void onNext(GetStsAccountBean bean) {
                        }
                    });
        } finally {
            System.setProperty(HttpManager.BASE_URL_KEY, url);
        }
        // BaseObserver reports the refused connection on the view as the message 网络异常 followed by
        // the code 1002.
        assertEquals("网络异常-1002", rec.argsOf("showErrorMsg")[0]);
    }
}
