/*
 * Tests the older live recording screen against the test backend. A shared helper signs in a VIP
 * user, grants the microphone permission, gives external storage a reported size, opens the screen
 * and taps start. One test catches the service start request and checks its command extras. It
 * then runs the recording service with that intent and follows the foreground notification's
 * intent back to the screen. The other test taps the mark button during recording and checks the
 * mark count.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import app.prefs.UserStore;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.service.RecordService;
import zld.backend.TestBackend;

/** Job 11: the older live screen starts its recording service, whose notification leads back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeAsrActivityTest {

    /**
     * ClickGuard is reset through a static call, so taps from an earlier test can't cause this
     * test's taps to be dropped as repeats.
     */
    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    /** Signs in as a VIP user with the microphone allowed, opens the live screen and taps start. */
    private static ActivityController<RealTimeAsrActivity> startAsVip(String openid) throws Exception {
        TestBackend.url();
        LoginBean login = DataManager.getInstance()
                .login("2", "用户", "男", "", "渝北", "重庆", openid, "", "", "", "")
                .compose(RxResponseUtils.unwrapResponse()).blockingFirst();
        UserStore.putValue("token", login.getToken());
        UserStore.putValue("user_id", login.getUser_id());
        // VIP is set on the backend before the user detail is fetched, so the detail saved next is
        // fetched after the grant.
        TestBackend.server().setVip(login.getUser_id(), true);
        UserStore.saveUserDetail(DataManager.getInstance().userDetail().compose(RxResponseUtils.unwrapResponse()).blockingFirst());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Reports 1,048,576 blocks in total, free and available for external storage, so a
        // free-space query on that path sees room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);

        ActivityController<RealTimeAsrActivity> screen = Robolectric.buildActivity(RealTimeAsrActivity.class).setup();
        RealTimeAsrActivity activity = screen.get();
        ShadowLooper.idleMainLooper();
        // The extra wait on the test thread, after the looper is drained, gives background work
        // begun during setup time to progress before the tap.
        Thread.sleep(600);
        activity.findViewById(R.id.iv_play_pause).performClick();
        return screen;
    }

    @Test
    public void startingRecordsThroughTheServiceWhoseNotificationReopensTheScreen() throws Exception {
        ActivityController<RealTimeAsrActivity> screen = startAsVip("old-live-openid");
        Application app = RuntimeEnvironment.getApplication();
        Intent play = null;
        // Polls up to 100 times at 20 ms, about two seconds. getNextStartedService removes the
        // intent it returns, so the loop keeps the first one it sees.
        for (int i = 0; i < 100 && play == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            play = shadowOf(app).getNextStartedService();
        }
        assertEquals("record_play_or_pasue", play.getStringExtra("record_cmdname"));
        assertEquals("RealTimeAsrActivity", play.getStringExtra("net_activity"));

        // The service is created with the captured intent and sent it as start id 1 with no flags;
        // the next line requires this to raise a foreground notification.
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class, play).create().startCommand(0, 1);
        // The notification's content PendingIntent is unwrapped to the Intent it was built from,
        // which must target the live screen.
        Intent back = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertEquals(RealTimeAsrActivity.class.getName(), back.getComponent().getClassName());
        // A stop command is sent as start id 2 before the service and the screen are destroyed, so
        // no recording is left running into the next test.
        service.withIntent(new Intent().putExtra("record_cmdname", "record_stopandcansel")).startCommand(0, 2).destroy();
        screen.destroy();
    }

    @Test
    public void aMarkTappedWhileRecordingIsCounted() throws Exception {
        ActivityController<RealTimeAsrActivity> screen = startAsVip("old-live-mark-openid");
        RealTimeAsrActivity activity = screen.get();
        Application app = RuntimeEnvironment.getApplication();
        // Waits for the service start as the sign that recording began; the intent itself is
        // discarded here.
        for (int i = 0; i < 100 && shadowOf(app).getNextStartedService() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(600);

        // checkedPerformClick refuses a view that is not visible or enabled, and returns true only
        // when a listener handled the click.
        assertTrue(shadowOf(activity.<View>findViewById(R.id.rv_mark)).checkedPerformClick());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_mark_num)).getText().toString());
        screen.destroy();
    }
}
