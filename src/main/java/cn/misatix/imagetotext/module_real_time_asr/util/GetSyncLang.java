/*
 * Builds one simultaneous-interpretation language entry from a language's platform settings
 * (VoicelangsupportBean.Value), its display and VIP data (SupportLanguageBean) and the
 * SameTranslate part of a TranslateBean. The steps mirror GetAsrTraLang.setlang: setjx picks the
 * platform tag, the tag selects which limits to copy from sameTranslate.getPlatform_config(), and
 * both ext blocks are copied whatever the tag. Each call returns a fresh object.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.TranslateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.VoicelangsupportBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;

import java.util.Arrays;
import java.util.List;

public class GetSyncLang {
    /**
     * Returns "yt" or "hs" for the first such token, scanning the comma-separated platform list
     * left to right, whose ext block exists; "yt,hs" with only an hs block gives "hs". Anything
     * else, including an exception from a null platform_ext, gives "".
     */
    private static String setjx(VoicelangsupportBean.Value vvvv) {
        String asr_full = "";
        try {
            String platform = vvvv.getPlatform();
            if (!TextUtils.isEmpty(platform)) {
                List<String> strings = Arrays.asList(platform.split(","));

                if (strings != null && strings.size() > 0) {
                    for (int j = 0; j < strings.size(); j++) {
                        if (strings.get(j).equals("yt")) {
                            if (vvvv.getPlatform_ext().getYt() != null) {
                                asr_full = "yt";
                                break;
                            }
                        } else if (strings.get(j).equals("hs")) {
                            if (vvvv.getPlatform_ext().getHs() != null) {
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
     * 同声传译语言
     */
    public static liveSupportLangConfigBean.LiveSupportLang.Value setlang(VoicelangsupportBean.Value vvvv, SupportLanguageBean supportLanguageBean, TranslateBean.SameTranslate sameTranslate) {

        // Onoff and code_id_sole come from vvvv; code_id, icon, name and both VIP flags come from
        // supportLanguageBean; list_name and is_only_vip_use are set to "".
        liveSupportLangConfigBean.LiveSupportLang.Value vvvvvvv = new liveSupportLangConfigBean.LiveSupportLang.Value();
        vvvvvvv.setOnoff(vvvv.getOnoff());
        vvvvvvv.setCode_id_sole(vvvv.getCode_id_sole());
        vvvvvvv.setCode_id(supportLanguageBean.getCode_id());
        String pfm = setjx(vvvv);
        vvvvvvv.setPlatform(pfm);
        vvvvvvv.setList_name("");
        vvvvvvv.setIcon(supportLanguageBean.getExt().getNational_flag_url());
        vvvvvvv.setName(supportLanguageBean.getCode_name_zh());
        vvvvvvv.setFn_live_speak(supportLanguageBean.getExt().getIs_only_vip_use().getFn_live_speak());
        vvvvvvv.setFn_live_translate(supportLanguageBean.getExt().getIs_only_vip_use().getFn_live_translate());
        vvvvvvv.setIs_only_vip_use("");

        // Limits come from sameTranslate.getPlatform_config(), which must be non-null when pfm is
        // "yt" or "hs"; with an empty pfm neither branch runs and no limits are set.
        if (pfm.equals("yt")) {
            vvvvvvv.setNotvip_live_sigle_maxtime(sameTranslate.getPlatform_config().getYt().getNotvip_live_sigle_maxtime());
            vvvvvvv.setNotvip_live_life_maxtime(sameTranslate.getPlatform_config().getYt().getNotvip_live_life_maxtime());
            vvvvvvv.setVip_live_sigle_maxtime(sameTranslate.getPlatform_config().getYt().getVip_live_sigle_maxtime());
        } else if (pfm.equals("hs")) {
            vvvvvvv.setNotvip_live_sigle_maxtime(sameTranslate.getPlatform_config().getHs().getNotvip_live_sigle_maxtime());
            vvvvvvv.setNotvip_live_life_maxtime(sameTranslate.getPlatform_config().getHs().getNotvip_live_life_maxtime());
            vvvvvvv.setVip_live_sigle_maxtime(sameTranslate.getPlatform_config().getHs().getVip_live_sigle_maxtime());
        }

        liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt exts = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt();

        // Both ext blocks are copied regardless of pfm; a block missing from vvvv is left
        // empty.
        liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt yt = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt();
        // vvvv.getPlatform_ext() is read here without the try that guards setjx, so a null value
        // throws to the caller.
        if (vvvv.getPlatform_ext().getYt() != null) {
            yt.setHost(vvvv.getPlatform_ext().getYt().getHost());
            yt.setCode(vvvv.getPlatform_ext().getYt().getCode());
        }
        exts.setYt(yt);

        liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs hs = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs();
        if (vvvv.getPlatform_ext().getHs() != null) {
            hs.setCode(vvvv.getPlatform_ext().getHs().getCode());
            hs.setAddress(vvvv.getPlatform_ext().getHs().getAddress());
            hs.setUri(vvvv.getPlatform_ext().getHs().getUri());
        }
        exts.setHs(hs);

        vvvvvvv.setPlatform_ext(exts);
        return vvvvvvv;
    }


}
