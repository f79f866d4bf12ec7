/*
 * Runs trial transcription end to end against the test backend for a signed-in user marked VIP.
 * Audio goes from a local wav through tryTranscribe until onOrderSuccess. Video is first reduced
 * to an mp3 by prepareVideo, then trialConvert takes that mp3 until onOrderCreated. Each test
 * attaches its presenter to a different contract view, and the recorder is shared within the test
 * instance.
 */
package app.voicetext;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import app.contract.ViewRecorder;
import app.contract.Wav;
import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import zld.backend.TestBackend;

/** Trial transcription of audio and of a video: cut, upload, cloud record, order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceTextPresentersTest {

    private final ViewRecorder rec = new ViewRecorder();
    private File dir;

    @Before
    public void signIn() {
        TestBackend.url();
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "voicetext-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        // Marks this user VIP on the test server before any trial runs.
        TestBackend.server().setVip(login.getUser_id(), true);
        // Test files are written to the application's cache directory.
        dir = RuntimeEnvironment.getApplication().getCacheDir();
    }

    @Test
    public void anAudioTrialBecomesAnOrder() throws Exception {
        File wav = Wav.tone(new File(dir, "访谈.wav"), 3000);
        VoiceToTextPresenter presenter = new VoiceToTextPresenter();
        presenter.attachView(rec.view(app.contract.VoiceToTextContract.View.class));

        // Starts the whole audio trial with the file path, a title and 2.
        presenter.tryTranscribe(wav.getPath(), "访谈", 2);

        rec.await("onOrderSuccess");
        // The created order's first argument must not be empty.
        assertFalse(((String) rec.argsOf("onOrderCreated")[0]).isEmpty());
    }

    @Test
    public void aVideoTrialBecomesAnOrder() {
        File video = new File(dir, "clip.mp4");
        // Builds a 2-second 64x64 test-pattern video at 5 frames per second with a sine audio
        // track, encoded as MPEG-4. -shortest ends at the shorter stream, -y overwrites an
        // existing file, and exit code 0 means success.
        assertTrue(FFmpeg.execute(new String[]{"-f", "lavfi", "-i", "testsrc=duration=2:size=64x64:rate=5",
                "-f", "lavfi", "-i", "sine=duration=2", "-shortest", "-c:v", "mpeg4", "-y", video.getPath()}) == 0);
        VoiceTextPresenter presenter = new VoiceTextPresenter();
        presenter.attachView(rec.view(contract.VoiceToTextContract.View3.class));

        // Extracts the video's audio; the mp3 path arrives through onAudioExtracted.
        presenter.prepareVideo(video.getPath());
        rec.await("onAudioExtracted");
        String mp3 = (String) rec.argsOf("onAudioExtracted")[0];
        assertTrue(new File(mp3).length() > 0);
        // The trial runs on the extracted audio, not on the video.
        presenter.trialConvert(mp3, 1);

        rec.await("onOrderCreated");
    }
}
