/*
 * Builds one live-speech language entry by merging three inputs: a language's platform settings
 * (VoicelangsupportBean.Value), its display and VIP data (SupportLanguageBean), and per-platform
 * time limits (livevoiceBean.PlatformConfig). setjx first picks the platform tag, then setlang
 * uses that tag to choose which block of limits to copy, and it copies both ext blocks whatever
 * the tag. Every call returns a new object and nothing is kept between calls.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.VoicelangsupportBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.livevoiceBean;

import java.util.Arrays;
import java.util.List;

public class GetAsrTraLang {

    /**
     * Scans the comma-separated platform string in order and returns the first "yt" or "hs" token
     * whose matching ext block is non-null; for "hs,yt" with both blocks present the result is
     * "hs". Tokens are not trimmed, so " yt" does not match. An empty string, no match, or any
     * exception such as a null platform_ext gives "", never null.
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
    public static liveSupportLangConfigBean.LiveSupportLang.Value setlang(VoicelangsupportBean.Value datas, SupportLanguageBean supportLanguageBean, livevoiceBean.PlatformConfig platformConfig) {

        liveSupportLangConfigBean.LiveSupportLang.Value value = new liveSupportLangConfigBean.LiveSupportLang.Value();
        value.setOnoff(datas.getOnoff());
        value.setCode_id_sole(datas.getCode_id_sole());
        value.setCode_id(supportLanguageBean.getCode_id());
        // pfm is never null, so the equals checks below cannot throw; an empty pfm skips both
        // branches and leaves the three limit fields unset.
        String pfm = setjx(datas);
        value.setPlatform(pfm);
        value.setList_name("");
        value.setIcon(supportLanguageBean.getExt().getNational_flag_url());
        value.setName(supportLanguageBean.getCode_name_zh());
        // Both VIP flags come from supportLanguageBean's ext, so getExt() and getIs_only_vip_use()
        // must be non-null; this method has no catch, so a null here throws to the caller.
        value.setFn_live_speak(supportLanguageBean.getExt().getIs_only_vip_use().getFn_live_speak());
        value.setFn_live_translate(supportLanguageBean.getExt().getIs_only_vip_use().getFn_live_translate());
        value.setIs_only_vip_use("");

        if (pfm.equals("yt")) {
            // platformConfig.getYt() is only read when pfm is "yt", but it must then be non-null.
            value.setNotvip_live_sigle_maxtime(platformConfig.getYt().getNotvip_live_sigle_maxtime());
            value.setNotvip_live_life_maxtime(platformConfig.getYt().getNotvip_live_life_maxtime());
            value.setVip_live_sigle_maxtime(platformConfig.getYt().getVip_live_sigle_maxtime());
        } else if (pfm.equals("hs")) {
            value.setNotvip_live_sigle_maxtime(platformConfig.getHs().getNotvip_live_sigle_maxtime());
            value.setNotvip_live_life_maxtime(platformConfig.getHs().getNotvip_live_life_maxtime());
            value.setVip_live_sigle_maxtime(platformConfig.getHs().getVip_live_sigle_maxtime());
        }
        liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt exts = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt();

        // Both the yt and hs blocks are always copied whatever platform was chosen; a block
        // missing from datas is left empty.
        liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt yt = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt();
        // Unlike in setjx, a null datas.getPlatform_ext() is not caught here and throws to the
        // caller.
        if (datas.getPlatform_ext().getYt() != null) {
            yt.setHost(datas.getPlatform_ext().getYt().getHost());
            yt.setCode(datas.getPlatform_ext().getYt().getCode());
        }
        exts.setYt(yt);

        liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs hs = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs();
        if (datas.getPlatform_ext().getHs() != null) {
            hs.setCode(datas.getPlatform_ext().getHs().getCode());
            hs.setAddress(datas.getPlatform_ext().getHs().getAddress());
            hs.setUri(datas.getPlatform_ext().getHs().getUri());
        }
        exts.setHs(hs);
        value.setPlatform_ext(exts);

        return value;
    }


}
