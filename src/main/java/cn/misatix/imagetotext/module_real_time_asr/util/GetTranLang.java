/*
 * Builds the list of live-translation language entries by matching stored language settings
 * against a caller-supplied list. It reads two JSON strings from ConfigManager preferences: a
 * platform config object and a list of language-support values. Entries whose on/off flag is "off"
 * are dropped, and each remaining entry is paired with every supplied bean that has the same
 * code_id_sole. Only pairs whose platform string contains "hs" or "yt" become results, built by
 * GetAsrTraLang.setlang, which also receives the parsed platform config.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.VoicelangsupportBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.livevoiceBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GetTranLang {

    public static List<liveSupportLangConfigBean.LiveSupportLang.Value> setlang(List<SupportLanguageBean> supportLanguageBeans){
        List<liveSupportLangConfigBean.LiveSupportLang.Value> list_lan = new ArrayList<>();
        String livevoice_platform_config = (String) ConfigManager.getPref("livevoice_platform_config", "");
        livevoiceBean.PlatformConfig platform_config = new Gson().fromJson(livevoice_platform_config,livevoiceBean.PlatformConfig.class);
        String voicelangsupport_list_str = (String) ConfigManager.getPref("voicelangsupport_list", "");
        List<VoicelangsupportBean.Value> voicelangsupport_list = new Gson().fromJson(voicelangsupport_list_str,new TypeToken<List<VoicelangsupportBean.Value>>() {}.getType());
        //去掉关闭的语言
        if (voicelangsupport_list != null && voicelangsupport_list.size() > 0) {
            // The index steps back after each removal so the element shifted into slot i is
            // checked too; with flags off, off, on, both "off" entries go and one item remains.
            for (int i = 0; i < voicelangsupport_list.size(); i++) {
                if (voicelangsupport_list.get(i).getOnoff().equals("off")) {
                    voicelangsupport_list.remove(i);
                    i--;
                }
            }
        }
        // An empty preference string makes Gson return null, so an empty list comes back before
        // any matching.
        if (voicelangsupport_list == null) {
            return list_lan;
        }

        // Output order follows the preference list first, then the supplied list; a code that
        // matches several supplied beans adds one entry per match.
        for (int i = 0; i < voicelangsupport_list.size(); i++) {
            for (int j = 0; j < supportLanguageBeans.size(); j++) {
                if (voicelangsupport_list.get(i).getCode_id_sole().equals(supportLanguageBeans.get(j).getCode_id_sole())) {
                    if (voicelangsupport_list.get(i).getPlatform().contains("hs")||voicelangsupport_list.get(i).getPlatform().contains("yt")) {
                        list_lan.add(GetAsrTraLang.setlang(voicelangsupport_list.get(i), supportLanguageBeans.get(j),platform_config));
                    }
                }
            }
        }
        return list_lan;
    }

}
