package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import zld.backend.TestBackend;

/** Job 10: live speech-to-text starts recording with recognition, and stopping saves the recording as a live transcript. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeAsrV1ActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void startThenStopSavesTheRecordingAsALiveTranscript() throws Exception {
        TestBackend.url();
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "live-asr-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        TestBackend.server().setVip(login.getUser_id(), true);
        UserStore.saveUserDetail(DataManager.getInstance().userDetail().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);

        ActivityController<RealTimeAsrV1Activity> screen = Robolectric.buildActivity(RealTimeAsrV1Activity.class).setup();
        RealTimeAsrV1Activity activity = screen.get();
        ShadowLooper.idleMainLooper();
        Thread.sleep(600);
        activity.findViewById(R.id.iv_play_pause).performClick();
        // Starting makes the recording's row; stopping fills it in as a live transcript.
        waitFor(() -> DBAudioFileUtils.queryAllAudioFile().size() == 1);
        assertEquals(1, DBAudioFileUtils.queryAllAudioFile().size());
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        Thread.sleep(600);
        activity.findViewById(R.id.iv_save).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        List<AudioFileBean> files = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, files.size());
        AudioFileBean saved = files.get(0);
        assertEquals(3, saved.getFileType());
        assertTrue(new File(saved.getFileLocalPath()).length() > 0);
        screen.destroy();
    }
}
