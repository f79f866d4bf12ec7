/*
 * Tests the stand-alone recorder, whose screen talks to RecordService only through started-service
 * intents. Robolectric records those intents without running them, so deliver hands each queued
 * one to a ServiceController as the system would, and waitFor pumps the main looper while the
 * service works. Free space on the data partition is faked with ShadowStatFs, so the screen
 * computes either no length limit or a 2 s one. The saved row is found by record id, from the save
 * intent or from SharedPrefsWriter. Every test resets RxBus's singleton or drains intents first,
 * because activities from earlier tests share the JVM.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;

import app.prefs.ConfigManager;
import app.prefs.SharedPrefsWriter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.service.RecordService;

/** Jobs 7 and 61: the stand-alone recorder records through its foreground service and saves the file. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Before
    public void clearClickGuard() throws Exception {
        // Cleared before each test so clicks made in an earlier test cannot block the ones made
        // here.
        ClickGuard.reset();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about 5 s in all, and returns silently on
        // timeout; the assertion after each call reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Hands every service start the screen made to the service, as the system would; returns the last. */
    private static Intent deliver(Application app, ServiceController<RecordService> service) {
        Intent last = null;
        // Pops intents until the queue is empty, so starts queued by one delivered command are
        // handled in the same loop; last ends as the final intent, or null if none was queued.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; last = i) {
            service.withIntent(i).startCommand(0, 1);
        }
        return last;
    }

    @Test
    public void recordsThroughTheServiceAndSavesTheFileUnderTheGivenName() throws Exception {
        // Screens that earlier tests in this JVM left open still listen on the process-wide bus
        // (a main screen's recorder tab answers a recording start with a length limit of its
        // own): a fresh bus, as in a fresh process, leaves this screen the only listener.
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A one-hour configured maximum keeps the configured value from being the limit in these
        // tests.
        ConfigManager.putPref("voice_maxtime", 3600);
        // 4 GB free on the data partition, so the screen sets no length limit.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ActivityController<RecordActivity> screen = Robolectric.buildActivity(RecordActivity.class).setup();
        RecordActivity activity = screen.get();

        activity.findViewById(R.id.iv_play_pause).performClick();
        ShadowLooper.idleMainLooper();
        // The service is created after the click; the intents the click produced stay queued until
        // deliver hands them over.
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class).create();
        // Peek leaves the intent in the queue, so deliver below still passes it to the service.
        assertEquals("record_play_or_pasue", shadowOf(app).peekNextStartedService().getStringExtra("record_cmdname"));
        deliver(app, service);
        // Recording starts asynchronously, so the test waits until the screen itself reports it
        // before checking the foreground notification.
        waitFor(activity::isRecording);
        assertTrue(activity.isRecording());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // Hands over any starts the screen queued after recording began.
        deliver(app, service);
        // Real time passes so that audio is written and the saved file has content.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.iv_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // The save dialog's button queues the stop-and-save command; deliver returns it so its
        // extras can be read.
        Intent save = deliver(app, service);
        assertEquals("record_stopandsave", save.getStringExtra("record_cmdname"));
        // -1 is only the fallback when the intent carries no id; the lookup below would then find
        // nothing.
        long id = save.getLongExtra("save_recordid", -1);

        // A one-element array lets the lambda store the row it found for the assertions after it.
        AudioFileBean[] saved = new AudioFileBean[1];
        // The row can exist before its file path is filled in, so the wait requires both.
        waitFor(() -> (saved[0] = DBAudioFileUtils.queryAudioFileByRecordId(id)) != null && saved[0].getFileLocalPath() != null);
        assertNotNull(saved[0].getFileLocalPath());
        assertTrue(saved[0].getTitle().startsWith("录音-"));
        assertTrue(new File(saved[0].getFileLocalPath()).length() > 0);
        assertTrue(saved[0].getFileSize() > 0);
        // The service is torn down before the screen, while the screen can still receive what the
        // service sends on shutdown.
        service.destroy();
        screen.destroy();
    }

    @Test
    public void withLittleFreeSpaceTheServiceSavesTheRecordingOnItsOwnAtTheLimit() throws Exception {
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ConfigManager.putPref("voice_maxtime", 3600);
        // 22 free blocks of 4 KB hold about 2 s of recording, so the screen gives the service a 2 s limit.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 22, 22);
        ActivityController<RecordActivity> screen = Robolectric.buildActivity(RecordActivity.class).setup();
        RecordActivity activity = screen.get();

        activity.findViewById(R.id.iv_play_pause).performClick();
        ShadowLooper.idleMainLooper();
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class).create();
        deliver(app, service);
        waitFor(activity::isRecording);
        // This delivery carries the screen's 2 s limit; after it, the service must save on its own
        // with no save click.
        deliver(app, service);
        // No save intent is sent in this flow, so the record id is read from the stored preference
        // instead.
        long id = SharedPrefsWriter.get("tmp_record_id", -1L);

        AudioFileBean[] saved = new AudioFileBean[1];
        waitFor(() -> (saved[0] = DBAudioFileUtils.queryAudioFileByRecordId(id)) != null && saved[0].getFileLocalPath() != null);
        assertNotNull(saved[0].getFileLocalPath());
        assertTrue(new File(saved[0].getFileLocalPath()).length() > 0);
        service.destroy();
        screen.destroy();
    }

    @Test
    public void theBackendsRecordingLimitLetsARecordingRunPastTenSeconds() throws Exception {
        zld.backend.TestBackend.url();
        // The common configuration list, applied as the app applies it at start.
        ConfigManager.applyConfigList(cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager.getInstance().getCommonList()
                .compose(app.util.RxResponseUtils.unwrapResponse()).blockingFirst());
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ActivityController<RecordActivity> screen = Robolectric.buildActivity(RecordActivity.class).setup();
        // Empties the queue of starts made while the screen opened, so the assertion below sees
        // only what the 11 s event sends.
        while (shadowOf(app).getNextStartedService() != null) {
            // services the screen started while opening
        }
        // 11 s is just past the ten-second mark the test name refers to.
        screen.get().showTimerEvent(11);
        // Because nothing is sent to the service at 11 s, the backend-configured limit is not
        // stopping the recording there.
        assertEquals(null, shadowOf(app).getNextStartedService());
        screen.destroy();
    }
}
