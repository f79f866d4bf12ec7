package cn.daltaro.zldkj.voice2textbaselibrary.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import app.session.AppPrefs;
import zld.backend.TestBackend;

/** Job 64: at launch the device's ids are collected and the activation is reported once to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoCollectTest {

    @Before
    public void setUp() {
        TestBackend.url();
    }

    /** The collector keeps the context of its first init (the app's one Application); its own store is read through it. */
    private static android.content.SharedPreferences store() throws Exception {
        java.lang.reflect.Field context = DeviceInfoCollect.class.getDeclaredField("mContext");
        context.setAccessible(true);
        return ((Context) context.get(DeviceInfoCollect.INSTANCE)).getSharedPreferences("SPName_Device", Context.MODE_PRIVATE);
    }

    private static String reportState() throws Exception {
        return store().getString("SPKey_ReportState_Full", "");
    }

    @Test
    public void withoutAnOaidTheLaunchReportIsSentAfterTheWaitAndRecordedAsIncomplete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfoCollect.INSTANCE.init(app);
        DeviceInfoCollect.INSTANCE.markInitialized();
        store().edit().clear().commit();

        DeviceInfoCollect.INSTANCE.activateOnLaunch();
        assertNotEquals("000-000", AppPrefs.getAndroidId());
        assertEquals(DeviceInfoCollect.INSTANCE.getAndroidId(false), AppPrefs.getEquipmentId());
        assertEquals("", reportState());

        // No OAID here: the report waits 5 s, then goes out on the io thread and is answered on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && reportState().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2", reportState());
    }
}
