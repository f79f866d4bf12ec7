/*
 * Tests two paths into the order submit screen through ActivityRouter.openSwitchOrderSubmit. The
 * first signs in a VIP user, stores the user's detail and generates a 2 s sine WAV with the ffmpeg
 * command-line tool. It inserts the recording, routes from a bare host activity, picks the first
 * language and confirms, then checks through DataManager that one order exists for the recording.
 * The second inserts a recording without a file size and checks only the data of the intent that
 * routing starts.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import app.contract.ViewRecorder;
import app.contract.Wav;
import app.prefs.UserStore;
import app.util.ActivityRouter;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import zld.backend.TestBackend;

/** Job 13: a recording submitted from its order screen becomes a transcription order on the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchOrderSubmitActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void aRecordingIsUploadedAndOrdered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(app);
        DataManager dm = DataManager.getInstance();
        LoginBean login = dm.login("2", "用户", "男", "", "渝北", "重庆", "submit-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        TestBackend.server().setVip(login.getUser_id(), true);
        // The user detail is fetched and saved after setVip, so the stored copy reflects the VIP
        // state.
        UserStore.saveUserDetail(dm.userDetail().compose(RxResponseUtils.unwrapResponse()).blockingFirst());

        File wav = new File(app.getFilesDir(), "例会.wav");
        // Needs an ffmpeg binary on the host PATH. A non-zero exit fails the test here rather than
        // later during upload.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=d=2",
                wav.getPath()).inheritIO().start().waitFor());
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle("例会");
        bean.setFolderName("默认文件夹");
        bean.setFileLocalPath(wav.getPath());
        // fileSize is set here. The second test leaves it unset to reach the other routing result.
        bean.setFileSize(wav.length());
        bean.setShowStatus(1);
        DBAudioFileUtils.insertFile(bean);

        // A plain Activity acts as the caller, so the routed intent can be read from its shadow
        // and replayed into the real screen.
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.openSwitchOrderSubmit(player, bean);
        SwitchOrderSubmitActivity screen = Robolectric.buildActivity(SwitchOrderSubmitActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        ViewRecorder wait = new ViewRecorder();
        // The language list must be loaded before the submit click. The picker only exists after
        // that click, so it is awaited separately.
        wait.await(() -> screen.offlineLangList != null, "language list");
        screen.submitBtn.performClick();
        wait.await(() -> screen.convertLangPop != null, "language picker");
        // Chooses the first entry of the right wheel before confirming.
        screen.convertLangPop.wheelRight.setSelection(0);
        screen.convertLangPop.tvSubmit.performClick();
        screen.convertDialog.rightButton.performClick();
        // The screen finishing marks the order as placed. The server's order list is then queried
        // directly.
        wait.await(screen::isFinishing, "order placed");

        List<VoiceTextOrderListBean> orders = dm.voiceTextOrderList(1).compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        assertEquals(1, orders.size());
        assertEquals("例会", orders.get(0).getVoice_file_name());
        // After ordering, the screen's next started activity is the order list.
        assertEquals(SwitchOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecordingWhoseSizeIsNotSetYetOpensTheOrderForm() throws Exception {
        // No login and no file size in this test. It only checks which intent routing builds for
        // this recording.
        File wav = Wav.tone(new File(RuntimeEnvironment.getApplication().getFilesDir(), "草稿.wav"), 1000);
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle("草稿");
        bean.setFileLocalPath(wav.getPath());
        DBAudioFileUtils.insertFile(bean);
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.openSwitchOrderSubmit(player, bean);
        // With the size unset, the started intent's data string equals switchOrderSubmitUrl().
        assertEquals(ActivityRouter.switchOrderSubmitUrl(), shadowOf(player).getNextStartedActivity().getDataString());
    }
}
