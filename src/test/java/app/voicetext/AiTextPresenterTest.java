/*
 * Checks the AI summary presenter against the test backend. Creating a task returns a code, the
 * result fetched with that code has the same code and status 3, and paying for the chapter
 * overview without VIP leaves the order unpaid. Empty text is refused through the failure
 * callback. signIn logs in and stores the token and user id before each test.
 */
package app.voicetext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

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
import app.voicetext.view.AiTextContract;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import zld.backend.TestBackend;

/** AI summary of a transcript: a task is created, its result fetched, and paying for it needs VIP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiTextPresenterTest {

    private final ViewRecorder rec = new ViewRecorder();
    private final AiTextPresenter presenter = new AiTextPresenter();

    @Before
    public void signIn() {
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "ai-test-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        // View2 is the interface whose callbacks the recorder captures for every check here.
        presenter.attachView(rec.view(AiTextContract.View2.class));
    }

    @Test
    public void aTaskIsCreatedAndItsSummaryFetched() {
        // Creates a task for a short meeting transcript; the returned bean arrives through
        // showCreateAiTextTask.
        presenter.createAiTextTask("1", "42", "1", "今天开会讨论预算。");
        rec.await("showCreateAiTextTask");
        AiTextTaskBean task = (AiTextTaskBean) rec.argsOf("showCreateAiTextTask")[0];
        // The task code is the handle used by the result query below.
        assertFalse(task.getTask_code().isEmpty());

        presenter.loadAiTextTaskResult("1", task.getTask_code());
        rec.await("showAiTextTaskRet");
        AiTextTaskRetBean ret = (AiTextTaskRetBean) rec.argsOf("showAiTextTaskRet")[0];
        // The result must belong to the task just created, with status 3 from the backend.
        assertEquals(task.getTask_code(), ret.getTask_code());
        assertEquals(3, ret.getTask_status());

        // Pays for the chapter overview, passing its numeric id as a string.
        presenter.payAiTextOrder(String.valueOf(ret.getAidata().getChapter_overview().getId()));
        // Waits for either the success or the failure callback, with "pay answer" as the wait's
        // description.
        rec.await(() -> rec.called("showPayAiTextOrder") || rec.called("showPayAiTextOrderFail"), "pay answer");
        // Without VIP the order stays unpaid: the raw status handed on is not SUCCESS.
        assertNotEquals(BaseResponse.SUCCESS, rec.argsOf("showPayAiTextOrder")[0]);
    }

    @Test
    public void emptyTextIsRefused() {
        // Empty text is refused through showCreateAiTextTaskFail with the empty-content message.
        presenter.createAiTextTask("1", "42", "1", "");
        rec.await("showCreateAiTextTaskFail");
        assertEquals("文本内容不能为空", rec.argsOf("showCreateAiTextTaskFail")[0]);
    }
}
