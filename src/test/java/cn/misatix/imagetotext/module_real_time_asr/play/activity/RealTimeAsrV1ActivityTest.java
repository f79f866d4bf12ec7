/*
 * Tests the live speech-to-text screen against the test backend. Each test signs in through
 * DataManager and stores the token and user id. The recording tests also grant the microphone,
 * mark the active network as validated and give the data directory a reported size.
 * signInWithoutVip bundles those steps for a non-VIP user and is reused by
 * RealTimeAsrTActivityTest. The tests cover a VIP start and save, the free-trial length with no
 * configuration applied, the free limit running out mid-session while recording goes on, and the
 * language pairs offered in the floating toolbar.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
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

import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.util.LanguageConfigHelper;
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

    /**
     * ClickGuard is reset through a static call, so taps from an earlier test can't cause this
     * test's taps to be dropped.
     */
    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    /**
     * Polls up to 300 times at 20 ms, about six seconds, draining the main looper each time; on
     * timeout it returns quietly and the caller's assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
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
        // A capability set marked VALIDATED is attached to the active network, so a connectivity
        // check made through ConnectivityManager sees a working connection.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // Reports 1,048,576 blocks in total, free and available for the data directory, so a
        // free-space query on that path sees room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);

        ActivityController<RealTimeAsrV1Activity> screen = Robolectric.buildActivity(RealTimeAsrV1Activity.class).setup();
        RealTimeAsrV1Activity activity = screen.get();
        ShadowLooper.idleMainLooper();
        // Extra time on the test thread, after the looper is drained, lets background work begun
        // during setup progress before the tap.
        Thread.sleep(600);
        activity.findViewById(R.id.iv_play_pause).performClick();
        // Starting makes the recording's row, hidden until stopping fills it in as a live transcript.
        Thread.sleep(600);
        assertEquals(0, DBAudioFileUtils.queryAllAudioFile().size());
        // Recording runs a little longer and the looper is drained before save is tapped, so the
        // audio file has content by then.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        Thread.sleep(600);
        activity.findViewById(R.id.iv_save).performClick();
        // Saving stops recording and is expected to finish the screen, which the wait detects.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        List<AudioFileBean> files = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, files.size());
        AudioFileBean saved = files.get(0);
        // Type 3 and a non-empty audio file show the row was filled in as a live transcript with
        // the recording on disk.
        assertEquals(3, saved.getFileType());
        assertTrue(new File(saved.getFileLocalPath()).length() > 0);
        screen.destroy();
    }

    /** A signed-in user who is not VIP, online, with the microphone allowed. */
    static void signInWithoutVip(String openid) {
        TestBackend.url();
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", openid, "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        // The user detail is saved without any VIP grant, so the screen sees a non-VIP user.
        UserStore.saveUserDetail(DataManager.getInstance().userDetail().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
    }

    @Test
    public void withoutThePlatformConfigurationTheFreeTrialStartsAtItsSingleSessionLength() throws Exception {
        signInWithoutVip("live-default-openid");

        RealTimeAsrV1Activity activity = Robolectric.buildActivity(RealTimeAsrV1Activity.class).setup().get();
        // try_max_time stays 0 until the screen has set its limits, so the test waits for it to
        // change.
        waitFor(() -> activity.try_max_time != 0);

        // With no configuration applied, the trial is 60 seconds and the label shows "1分钟".
        assertEquals(60, activity.try_max_time);
        assertEquals("1分钟", ((TextView) activity.findViewById(R.id.tv_no_vip_time)).getText().toString());
    }

    @Test
    public void nonVipSessionStopsAtItsFreeLimitWithTheVipHintAndRecordingGoesOn() throws Exception {
        signInWithoutVip("live-limit-openid");
        // The configuration list must be applied before the platform configuration is read on the
        // next lines.
        ConfigManager.applyConfigList(DataManager.getInstance().getCommonList()
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        // Two seconds of the free lifetime are left on the engine the language list names (3).
        int life = LanguageConfigHelper.getPlatformConfig().getTx().getNotvip_live_life_maxtime();
        // Marks all but two seconds of the lifetime as used; for example, a lifetime of 300 is
        // stored as 298 used, leaving 2.
        ConfigManager.putPref("try_used_live_time_tx", life - 2);

        ActivityController<RealTimeAsrV1Activity> screen = Robolectric.buildActivity(RealTimeAsrV1Activity.class).setup();
        RealTimeAsrV1Activity activity = screen.get();
        ShadowLooper.idleMainLooper();
        Thread.sleep(600);
        activity.findViewById(R.id.iv_play_pause).performClick();
        View hint = activity.findViewById(R.id.ll_zd);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        // The free time runs out after two ticks; the hint is placed after layout (a posted runnable),
        // and recording alone goes on meanwhile.
        TextView hitText = activity.findViewById(R.id.tv_no_vip_hit);
        waitFor(() -> "免费识别体验已用完".contentEquals(hitText.getText()));

        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("免费识别体验已用完", ((TextView) activity.findViewById(R.id.tv_no_vip_hit)).getText().toString());
        assertEquals("当前仅录音", ((TextView) activity.findViewById(R.id.tv_no_vip_time)).getText().toString());
        assertFalse(activity.isFinishing());
        // Takes the screen through pause and stop before destroy, in lifecycle order, so recording
        // is ended as the system would end it.
        screen.pause().stop().destroy();
    }

    @Test
    public void theFloatingToolbarOffersTheBackendsLanguagePairsAndAppliesTheOneTapped() throws Exception {
        // No VIP grant and no microphone permission here, since only the language pairs are
        // exercised.
        TestBackend.url();
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", "live-toolbar-openid", "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        // The common configuration list, applied as the app applies it at start.
        app.prefs.ConfigManager.applyConfigList(DataManager.getInstance().getCommonList().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        ActivityController<RealTimeAsrV1Activity> screen = Robolectric.buildActivity(RealTimeAsrV1Activity.class).setup();
        RealTimeAsrV1Activity activity = screen.get();
        // The language label fills in once the configuration is read, so the test waits for it
        // before opening the toolbar.
        waitFor(() -> !((android.widget.TextView) activity.findViewById(R.id.tv_lang)).getText().toString().isEmpty());

        activity.findViewById(R.id.iv_floating_window).performClick();
        // The toolbar popup is kept in a private field and read by reflection to reach its views.
        java.lang.reflect.Field f = RealTimeAsrV1Activity.class.getDeclaredField("toolFloatingPopup");
        f.setAccessible(true);
        razerdp.basepopup.BasePopupWindow toolbar = (razerdp.basepopup.BasePopupWindow) f.get(activity);
        // The two pairs offered are the first two from the configuration list applied above.
        assertEquals("中文  →  英语", ((android.widget.TextView) toolbar.findViewById(R.id.tv_lang_one)).getText().toString());
        assertEquals("中文  →  日语", ((android.widget.TextView) toolbar.findViewById(R.id.tv_lang_two)).getText().toString());
        Thread.sleep(320); // SingleClickListener drops a second click within 300 ms
        toolbar.findViewById(R.id.rl_lang_two).performClick();
        Thread.sleep(320);
        toolbar.findViewById(R.id.tv_subit).performClick();
        // After submit, the screen's label shows the short form of the pair that was tapped.
        assertEquals("中  →  日", ((android.widget.TextView) activity.findViewById(R.id.tv_lang)).getText().toString());
        screen.destroy();
    }
}
