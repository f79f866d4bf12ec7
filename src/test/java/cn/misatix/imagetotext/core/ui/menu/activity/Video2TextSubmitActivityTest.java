/*
 * Builds a 2 s test video with sound using the ffmpeg command-line tool, then opens the
 * video-to-text submit screen on it as a signed-in VIP user. The test drives language selection
 * and confirmation. Once the screen finishes, it asserts through DataManager that one order
 * exists, named with a fixed prefix followed by the file name without its extension. It also
 * asserts that the order list screen was started next.
 */
package cn.misatix.imagetotext.core.ui.menu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchOrderActivity;
import zld.backend.TestBackend;

/** Job 15: a video's sound track is converted, uploaded and ordered as a transcription. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Video2TextSubmitActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    @Test
    public void aVideoBecomesATranscriptionOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(app);
        DataManager dm = DataManager.getInstance();
        // Uses an openid of its own, distinct from the other order tests' logins, so the order
        // list checked below belongs to this user.
        LoginBean login = dm.login("2", "用户", "男", "", "渝北", "重庆", "video2text-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        TestBackend.server().setVip(login.getUser_id(), true);
        // The detail is fetched after setVip, so the locally saved copy carries the VIP state.
        UserStore.saveUserDetail(dm.userDetail().compose(RxResponseUtils.unwrapResponse()).blockingFirst());

        File video = new File(app.getCacheDir(), "clip.mp4");
        // Ensures the cache directory exists so ffmpeg can write the output file into it.
        video.getParentFile().mkdirs();
        // Combines a test-pattern video and a sine tone, both from lavfi sources, cut to the
        // shorter stream by -shortest and encoded as yuv420p. The screen must detect the 2 s
        // duration from this file.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=d=2:s=64x48",
                "-f", "lavfi", "-i", "sine=d=2", "-shortest", "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start().waitFor());

        Intent intent = new Intent(app, Video2TextSubmitActivity.class).putExtra(Video2TextSubmitActivity.KEY_PATH, video.getPath());
        Video2TextSubmitActivity screen = Robolectric.buildActivity(Video2TextSubmitActivity.class, intent).setup().get();
        ViewRecorder wait = new ViewRecorder();
        // Both the duration read from the file and the language data must be ready before
        // submitting, or the click would run on incomplete state.
        wait.await(() -> screen.selectedDuration == 2 && screen.langSelectVBean != null, "duration and languages");
        screen.tv_btn_submit.performClick();
        screen.langSelectPop.wheelRight.setSelection(0);
        screen.langSelectPop.tvSubmit.performClick();
        screen.mConfirmDialog.rightButton.performClick();
        wait.await(screen::isFinishing, "order placed");

        List<VoiceTextOrderListBean> orders = dm.voiceTextOrderList(1).compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        assertEquals(1, orders.size());
        // The expected name is the prefix followed by clip, which is clip.mp4 without its
        // extension.
        assertEquals("视频转文字-clip", orders.get(0).getVoice_file_name());
        assertEquals(SwitchOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
