/*
 * Checks how GetLang.setlang builds the live speech-to-text language list from three stored JSON
 * preferences. livevoice_list gives the languages and their on/off switch. voicelangsupport_list
 * gives each language's platforms and platform_ext. livevoice_platform_config gives per-platform
 * time limits. The tests cover dropping a language switched off, taking limits and platform
 * details from the chosen platform, and a single Mandarin entry when nothing is stored.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import static org.junit.Assert.assertEquals;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean.LiveSupportLang.Value;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live speech-to-text language list, built from the language configs the app has stored. */
@RunWith(RobolectricTestRunner.class)
public class GetLangTest {
    /**
     * Shared platform_ext JSON with both an hs entry and a yt entry, reused by every support entry
     * in the first test.
     */
    private static final String EXT = "\"platform_ext\":{\"hs\":{\"code\":\"volc\",\"address\":\"wss://asr.local\","
            + "\"uri\":\"/asr\"},\"yt\":{\"code\":\"c\",\"host\":\"yt.local:1\"}}";

    @Test
    public void joinsStoredListsDropsClosedLanguagesAndTakesPlatformLimits() {
        // Japanese is switched off here, although its support entry below is on.
        ConfigManager.putPref("livevoice_list", "[{\"code_id_sole\":\"zh\",\"name\":\"普通话\",\"onoff\":\"on\"},"
                + "{\"code_id_sole\":\"en\",\"name\":\"英语\",\"onoff\":\"on\"},"
                + "{\"code_id_sole\":\"ja\",\"name\":\"日语\",\"onoff\":\"off\"}]");
        ConfigManager.putPref("voicelangsupport_list", "[{\"code_id_sole\":\"zh\",\"onoff\":\"on\",\"platform\":\"hs,yt\"," + EXT + "},"
                + "{\"code_id_sole\":\"en\",\"onoff\":\"on\",\"platform\":\"yt\"," + EXT + "},"
                + "{\"code_id_sole\":\"ja\",\"onoff\":\"on\",\"platform\":\"yt\"," + EXT + "}]");
        // Each platform has its own limits; for example, the non-VIP single-session maximum is 60
        // for hs and 120 for yt.
        ConfigManager.putPref("livevoice_platform_config", "{\"hs\":{\"notvip_live_sigle_maxtime\":60,"
                + "\"notvip_live_life_maxtime\":600,\"vip_live_sigle_maxtime\":7200},"
                + "\"yt\":{\"notvip_live_sigle_maxtime\":120,\"notvip_live_life_maxtime\":900,\"vip_live_sigle_maxtime\":3600}}");

        List<Value> langs = GetLang.setlang();

        // Three languages are stored but only two come back, because ja is off in livevoice_list.
        assertEquals(2, langs.size());
        assertEquals("zh", langs.get(0).getCode_id_sole());
        // zh lists "hs,yt" and ends up on hs, so its limits below are hs's 60 and 7200.
        assertEquals("hs", langs.get(0).getPlatform());
        assertEquals(60, langs.get(0).getNotvip_live_sigle_maxtime());
        assertEquals(7200, langs.get(0).getVip_live_sigle_maxtime());
        assertEquals("en", langs.get(1).getCode_id_sole());
        assertEquals("yt", langs.get(1).getPlatform());
        assertEquals(120, langs.get(1).getNotvip_live_sigle_maxtime());
        // The yt host comes through from the support entry's platform_ext.
        assertEquals("yt.local:1", langs.get(1).getPlatform_ext().getYt().getHost());
    }

    @Test
    public void keepsLanguagesWhoseSupportEntryCarriesOnlyItsOwnPlatform() {
        ConfigManager.putPref("livevoice_list", "[{\"code_id_sole\":\"zh\",\"name\":\"普通话\",\"onoff\":\"on\"},"
                + "{\"code_id_sole\":\"en\",\"name\":\"英语\",\"onoff\":\"on\"}]");
        // Each support entry here carries platform_ext only for its own platform, and both
        // languages must still be kept.
        ConfigManager.putPref("voicelangsupport_list", "[{\"code_id_sole\":\"zh\",\"onoff\":\"on\",\"platform\":\"hs\","
                + "\"platform_ext\":{\"hs\":{\"code\":\"volc\",\"address\":\"wss://asr.local\",\"uri\":\"/asr\"}}},"
                + "{\"code_id_sole\":\"en\",\"onoff\":\"on\",\"platform\":\"yt\","
                + "\"platform_ext\":{\"yt\":{\"code\":\"c\",\"host\":\"yt.local:1\"}}}]");
        ConfigManager.putPref("livevoice_platform_config", "{\"hs\":{\"notvip_live_sigle_maxtime\":60},"
                + "\"yt\":{\"notvip_live_sigle_maxtime\":120}}");

        List<Value> langs = GetLang.setlang();

        assertEquals(2, langs.size());
        assertEquals("hs", langs.get(0).getPlatform());
        // The hs address is read from zh's own entry.
        assertEquals("wss://asr.local", langs.get(0).getPlatform_ext().getHs().getAddress());
        assertEquals("en", langs.get(1).getCode_id_sole());
        assertEquals("yt.local:1", langs.get(1).getPlatform_ext().getYt().getHost());
    }

    @Test
    public void withNothingStoredFallsBackToMandarin() {
        // Robolectric starts each test with empty preferences, so none of the three keys is stored
        // here.
        List<Value> langs = GetLang.setlang();

        assertEquals(1, langs.size());
        assertEquals("zh", langs.get(0).getCode_id_sole());
        // The Mandarin fallback still gets a limit of 60.
        assertEquals(60, langs.get(0).getNotvip_live_sigle_maxtime());
    }
}
