/*
 * Checks three preference stores: UserStore for the signed-in user, ConfigManager for settings,
 * and SharedPrefsWriter for the recording in progress. Values are read back by passing a default
 * of the expected type. Clearing UserStore must leave the other two stores alone.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;

/** What the preference stores keep and give back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserStoreTest {

    @Test
    public void valuesComeBackUnderTheirTypeAndClearForgetsTheUser() {
        UserStore.putValue("token", "t-1");
        UserStore.put("save_folder_id", 7L);
        UserStore.putInt("is_try_switch_text", 0);
        assertEquals("t-1", UserStore.get("token", ""));
        assertEquals(Long.valueOf(7L), UserStore.get("save_folder_id", 0L));
        assertEquals(Integer.valueOf(0), UserStore.get("is_try_switch_text", 1));
        // A key that was never written gives back the default.
        assertEquals("tmp", UserStore.get("user_id", "tmp"));

        // After clear, both written keys fall back to their defaults.
        UserStore.clear();
        assertEquals("", UserStore.get("token", ""));
        assertEquals(Long.valueOf(0L), UserStore.get("save_folder_id", 0L));
    }

    @Test
    public void profileGivesVipOnlyWhileItsEndTimeIsToComeAndStoresWhatIsLeft() {
        long now = System.currentTimeMillis() / 1000;
        // VIP ends an hour from now and SVIP ended an hour ago, both in seconds to match now.
        UserDetailBean bean = new com.google.gson.Gson().fromJson("{\"nickname\":\"Li\",\"vip_end_time\":" + (now + 3600)
                        + ",\"svip_end_time\":" + (now - 3600) + ",\"voicetext_time_count\":600,\"voicetext_time_use\":150,"
                        + "\"cloud_size_count\":1000,\"cloud_size_use\":400,\"export_count\":3}", UserDetailBean.class);
        UserStore.saveUserDetail(bean);

        // Only the future end time counts, so is_vip is 1 and is_svip is 0.
        assertEquals(Integer.valueOf(1), UserStore.get("is_vip", 0));
        assertEquals(Integer.valueOf(0), UserStore.get("is_svip", 0));
        // Remaining quotas are count minus use: 600 − 150 = 450 for transcription time and 1000 −
        // 400 = 600 for cloud size. export_count 3 is stored as it stands.
        assertEquals(Integer.valueOf(450), UserStore.get("surplus_switch_time", 0));
        assertEquals(Long.valueOf(600L), UserStore.get("surplus_memory", 0L));
        assertEquals(Integer.valueOf(3), UserStore.get("surplus_exprot_num", 0));
        assertEquals("Li", UserStore.get("nickname", ""));
    }

    @Test
    public void configAndTheRecordingInProgressKeepTheirOwnFiles() {
        ConfigManager.putPref(ConfigManager.recordFormat, "mp3");
        SharedPrefsWriter.put("tmp_record_id", 42L);
        // clear empties only UserStore, so the record format and the temporary record id both
        // survive it.
        UserStore.clear();
        assertEquals("mp3", ConfigManager.getPref(ConfigManager.recordFormat, "wav"));
        assertEquals(Long.valueOf(42L), SharedPrefsWriter.get("tmp_record_id", -1000L));

        // After apply, tmp_record_id reads as its default of −1000, while the config value stays.
        SharedPrefsWriter.apply();
        assertTrue(SharedPrefsWriter.get("tmp_record_id", -1000L) == -1000L);
        assertEquals("mp3", ConfigManager.getPref(ConfigManager.recordFormat, "wav"));
    }
}
