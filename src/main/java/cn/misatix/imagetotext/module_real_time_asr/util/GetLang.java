/*
 * Builds the list of languages offered for live speech recognition from three JSON strings kept in
 * ConfigManager preferences: the live-voice list (display entries), the voice-language support
 * list (platform settings) and the platform config (time limits). setlang parses them with Gson,
 * drops entries switched "off", keeps live entries whose code_id_sole matches a support entry
 * naming "hs" or "yt", and joins each kept entry with its first matching support entry. A
 * hard-coded Mandarin ("zh") entry is used when a list is missing, empty or unparseable, and any
 * exception in the main pass appends a complete Mandarin entry with fixed limits.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import android.text.TextUtils;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.VoicelangsupportBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.livevoiceBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetLang {
    /**
     * Identical to the setjx copies in GetAsrTraLang and GetSyncLang: first "yt" or "hs" token, in
     * list order, whose ext block is non-null, else "" (also on any exception). Changing the
     * choice here alone would make this list disagree with those entries.
     */
    private static String setjx(VoicelangsupportBean.Value datas) {
        String asr_full = "";
        try {
            String platform = datas.getPlatform();
            if (!TextUtils.isEmpty(platform)) {
                List<String> strings = Arrays.asList(platform.split(","));

                if (strings != null && strings.size() > 0) {
                    for (int j = 0; j < strings.size(); j++) {
                        if (strings.get(j).equals("yt")) {
                            if (datas.getPlatform_ext().getYt() != null) {
                                asr_full = "yt";
                                break;
                            }
                        } else if (strings.get(j).equals("hs")) {
                            if (datas.getPlatform_ext().getHs() != null) {
                                asr_full = "hs";
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return asr_full;
    }

    /**
     * 实时语音语言
     */
    public static List<liveSupportLangConfigBean.LiveSupportLang.Value> setlang() {
        // Each preference defaults to "" when unset; the strings are read anew on every call, so
        // changed JSON is picked up by the next call.
        String voicelangsupport_list = (String) ConfigManager.getPref("voicelangsupport_list", "");
        String livevoice_list = (String) ConfigManager.getPref("livevoice_list", "");
        String livevoice_platform_config = (String) ConfigManager.getPref("livevoice_platform_config", "");

        // Outside the try: malformed JSON throws out of setlang, while an empty string yields
        // null, which fails only at the first platformConfig access inside the try and so ends in
        // the Mandarin fallback.
        livevoiceBean.PlatformConfig platformConfig = new Gson().fromJson(livevoice_platform_config, livevoiceBean.PlatformConfig.class);

        List<livevoiceBean.Value> value_asr = null;
        List<liveSupportLangConfigBean.LiveSupportLang.Value> values = new ArrayList<>();

        // No stored list gives a one-item list holding the default Mandarin entry; the catch below
        // builds the same entry when the JSON cannot be parsed.
        if (livevoice_list.equals("")) {
            livevoiceBean.Value item = new livevoiceBean.Value();
            item.setOnoff("on");
            item.setName("普通话");
            item.setCode_id_sole("zh");
            item.setIs_only_vip_use("2");
            item.setList_name("中文(普通话)");
            item.setIcon("https://files.example/project/ly/image/cflag/zh.png");

            value_asr = new ArrayList<>();
            value_asr.clear();
            value_asr.add(item);
        } else {

            try {
                value_asr = (List<livevoiceBean.Value>) new Gson().fromJson(livevoice_list, new TypeToken<List<livevoiceBean.Value>>() {
                }.getType());
            } catch (Exception ex) {
                livevoiceBean.Value item = new livevoiceBean.Value();
                item.setOnoff("on");
                item.setName("普通话");
                item.setCode_id_sole("zh");
                item.setIs_only_vip_use("2");
                item.setList_name("中文(普通话)");
                item.setIcon("https://files.example/project/ly/image/cflag/zh.png");

                value_asr = new ArrayList<>();
                value_asr.clear();
                value_asr.add(item);
            }

        }
        List<VoicelangsupportBean.Value> value = null;
        try {
            // An empty voicelangsupport_list yields null here; the guard below skips filtering,
            // but value.size() then throws, so the result becomes the single catch-block Mandarin
            // entry.
            value = (List<VoicelangsupportBean.Value>) new Gson().fromJson(voicelangsupport_list, new TypeToken<List<VoicelangsupportBean.Value>>() {
            }.getType());


            if (value_asr != null && value_asr.size() > 0) {
                // Removes "off" entries in place; i-- makes the next pass re-read the index the
                // following element shifted into. Example: [on, off, off, on] removes index 1,
                // re-checks index 1 (the second off), removes it, and ends as [on, on]. A null
                // onoff throws into the catch.
                for (int i = 0; i < value_asr.size(); i++) {
                    if (value_asr.get(i).getOnoff().equals("off")) {
                        value_asr.remove(i);
                        i--;
                    }
                }
            }
            // Guarantees at least one live entry after filtering; if the parse returned null, this
            // dereference throws instead and the catch takes over.
            if (value_asr.size() == 0) {
                livevoiceBean.Value item = new livevoiceBean.Value();
                item.setOnoff("on");
                item.setName("普通话");
                item.setCode_id_sole("zh");
                item.setIs_only_vip_use("2");
                item.setList_name("中文(普通话)");
                item.setIcon("https://files.example/project/ly/image/cflag/zh.png");
                value_asr.add(item);
            }
            if (value != null && value.size() > 0) {
                for (int i = 0; i < value.size(); i++) {
                    if (value.get(i).getOnoff().equals("off")) {
                        value.remove(i);
                        i--;
                    }
                }
            }

            // If every support entry was off, a default "zh" support entry with platform "yt" and
            // both ext blocks is added so Mandarin can still be matched below.
            if (value.size() == 0) {

                VoicelangsupportBean.Value item = new VoicelangsupportBean.Value();
                item.setRemark("普通话");
                item.setOnoff("on");
                item.setCode_id_sole("zh");
                item.setPlatform("yt");
                VoicelangsupportBean.Value.PlatformExt zfim = new VoicelangsupportBean.Value.PlatformExt();
                VoicelangsupportBean.Value.PlatformExt.Yt yt = new VoicelangsupportBean.Value.PlatformExt.Yt();
                yt.setHost("stream-asr-prod.yitutech.com:50051");
                yt.setCode("zh");
                zfim.setYt(yt);
                VoicelangsupportBean.Value.PlatformExt.Hs hs = new VoicelangsupportBean.Value.PlatformExt.Hs();
                hs.setCode("volcengine_streaming");
                hs.setUri("/api/v2/asr");
                hs.setAddress("wss://openspeech.bytedance.com");
                zfim.setHs(hs);
                item.setPlatform_ext(zfim);
                value.add(item);
            }

            // Keeps each live entry once per support entry with the same code_id_sole whose
            // platform string contains "hs" or "yt" (a substring test). Example: live [zh, en]
            // with support [zh "yt,hs", en "xx"] gives [zh]; two matching zh support entries would
            // give zh twice.
            List<livevoiceBean.Value> value_my = new ArrayList<>();
            if (value.size() > 0) {
                for (int i = 0; i < value_asr.size(); i++) {
                    for (int j = 0; j < value.size(); j++) {
                        boolean json_reason = value_asr.get(i).getCode_id_sole().equals(value.get(j).getCode_id_sole());
                        if (json_reason) {
                            if (value.get(j).getPlatform().contains("hs") || value.get(j).getPlatform().contains("yt")) {
                                value_my.add(value_asr.get(i));
                            }
                        }
                    }
                }
            }
            // Only a non-empty match replaces the list; when nothing matched, the filtered live
            // list stays as it is, and entries without a support match then produce no output in
            // the join below.
            if (value_my.size() > 0) {
                value_asr.clear();
                value_asr.addAll(value_my);
            }
            if (value_asr.size() == 0) {
                livevoiceBean.Value item = new livevoiceBean.Value();
                item.setOnoff("on");
                item.setName("普通话");
                item.setCode_id_sole("zh");
                item.setIs_only_vip_use("2");
                item.setList_name("中文(普通话)");
                item.setIcon("https://files.example/project/ly/image/cflag/zh.png");
                value_asr.clear();
                value_asr.add(item);
            }

            values.clear();
            // Joins each live entry with its first support entry of equal code_id_sole (the break
            // stops at the first), keeping live-list order. Name, list name, icon and VIP flag
            // come from the live entry; platform and ext blocks from the support entry. Example:
            // live [en] with support [zh] produces nothing, so the returned list can be empty.
            for (int i = 0; i < value_asr.size(); i++) {
                int a = i;

                for (int j = 0; j < value.size(); j++) {
                    if (value_asr.get(a).getCode_id_sole().equals(value.get(j).getCode_id_sole())) {

                        liveSupportLangConfigBean.LiveSupportLang.Value item = new liveSupportLangConfigBean.LiveSupportLang.Value();
                        item.setOnoff(value_asr.get(a).getOnoff());
                        item.setCode_id_sole(value_asr.get(a).getCode_id_sole());
                        // pfm is "" when the support entry has neither a "yt" nor an "hs" ext
                        // block, which leaves this item's limit fields unset.
                        String pfm = setjx(value.get(j));
                        item.setPlatform(pfm);
                        item.setName(value_asr.get(a).getName());
                        item.setIs_only_vip_use(value_asr.get(a).getIs_only_vip_use());
                        item.setList_name(value_asr.get(a).getList_name());
                        item.setIcon(value_asr.get(a).getIcon());

                        if (pfm.equals("yt")) {
                            // A null platformConfig or a missing yt block throws here, after any
                            // earlier items have already been added to values.
                            item.setNotvip_live_sigle_maxtime(platformConfig.getYt().getNotvip_live_sigle_maxtime());
                            item.setNotvip_live_life_maxtime(platformConfig.getYt().getNotvip_live_life_maxtime());
                            item.setVip_live_sigle_maxtime(platformConfig.getYt().getVip_live_sigle_maxtime());
                        } else if (pfm.equals("hs")) {
                            item.setNotvip_live_sigle_maxtime(platformConfig.getHs().getNotvip_live_sigle_maxtime());
                            item.setNotvip_live_life_maxtime(platformConfig.getHs().getNotvip_live_life_maxtime());
                            item.setVip_live_sigle_maxtime(platformConfig.getHs().getVip_live_sigle_maxtime());
                        }

                        liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt exts = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt();

                        liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt yt = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt();
                        // Copies each ext block that is present; a missing one leaves its fields
                        // empty.
                        if (value.get(j).getPlatform_ext().getYt() != null) {
                            yt.setHost(value.get(j).getPlatform_ext().getYt().getHost());
                            yt.setCode(value.get(j).getPlatform_ext().getYt().getCode());
                        }
                        exts.setYt(yt);

                        liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs hs = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs();
                        if (value.get(j).getPlatform_ext().getHs() != null) {
                            hs.setCode(value.get(j).getPlatform_ext().getHs().getCode());
                            hs.setAddress(value.get(j).getPlatform_ext().getHs().getAddress());
                            hs.setUri(value.get(j).getPlatform_ext().getHs().getUri());
                        }
                        exts.setHs(hs);
                        item.setPlatform_ext(exts);
                        values.add(item);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Fall back to Mandarin, appended to whatever was already collected
            e.printStackTrace();
            // The fallback sets fixed limits of 60, 3600 and 4 * 60 * 60 = 14400 instead of
            // reading platformConfig, so it still works when the platform config is null.
            liveSupportLangConfigBean.LiveSupportLang.Value item = new liveSupportLangConfigBean.LiveSupportLang.Value();
            item.setOnoff("on");
            item.setCode_id_sole("zh");
            item.setPlatform("yt");
            item.setName("普通话");
            item.setList_name("中文(普通话)");
            item.setIcon("https://files.example/project/ly/image/cflag/zh.png");
            item.setIs_only_vip_use("2");
            item.setNotvip_live_sigle_maxtime(60);
            item.setNotvip_live_life_maxtime(3600);
            item.setVip_live_sigle_maxtime(4 * 60 * 60);
            liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt ext = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt();

            liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt yt = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt();
            yt.setHost("stream-asr-prod.yitutech.com:50051");
            yt.setCode("zh");
            ext.setYt(yt);

            liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs hs = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs();
            hs.setCode("volcengine_streaming");
            hs.setUri("/api/v2/asr");
            hs.setAddress("wss://openspeech.bytedance.com");
            ext.setHs(hs);
            item.setPlatform_ext(ext);
            values.add(item);
        }

        // Never null; it may be empty, or may end with the fallback entry after partial results.
        return values;
    }


}
