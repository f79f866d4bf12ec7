/*
 * Holds one language entry as plain mutable data: IDs, Chinese and English names, text-to-speech
 * strings, a selection flag and a nested ext record. ExtBean groups the extra records: a platform
 * list, VIP-use strings, hint strings, per-OS encoding strings, a flag URL string and selection
 * ints. Each of those records has its own nested class. Every method only reads or writes one
 * field, so no call order is needed. Each reference starts null and the flag starts false until
 * set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.ArrayList;

public class SupportLanguageBean {

    /**
     * Fields are public and also have getters and setters. Both paths use the same storage, so a
     * write through one is seen through the other.
     */
    public String code_id;
    public String code_id_sole;
    public String code_name_zh;

    public String texttovoice_vendor_type;
    public String texttovoice_code;

    public String getTexttovoice_vendor_type() {
        return texttovoice_vendor_type;
    }

    public String getTexttovoice_code() {
        return texttovoice_code;
    }

    public String code_name_en;
    /**
     * Null until setExt or a direct write, so reading any nested ext value needs a null check
     * first.
     */
    public ExtBean ext;

    /**
     * Starts false for each new instance. Only setSelect or a direct field write changes it.
     */
    public boolean isSelect = false;

    public String getCode_id() {
        return code_id;
    }

    public String getCode_id_sole() {
        return code_id_sole;
    }

    public String getCode_name_zh() {
        return code_name_zh;
    }

    public String getCode_name_en() {
        return code_name_en;
    }

    public ExtBean getExt() {
        return ext;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public void setCode_id_sole(String code_id_sole) {
        this.code_id_sole = code_id_sole;
    }

    public void setCode_name_zh(String code_name_zh) {
        this.code_name_zh = code_name_zh;
    }

    public void setCode_name_en(String code_name_en) {
        this.code_name_en = code_name_en;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public void setTexttovoice_vendor_type(String texttovoice_vendor_type) {
        this.texttovoice_vendor_type = texttovoice_vendor_type;
    }

    public void setTexttovoice_code(String texttovoice_code) {
        this.texttovoice_code = texttovoice_code;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing SupportLanguageBean
     * instance. SelectLang, TtsEncodeWay and IsOnlyVipUse are static and can be created on their
     * own.
     */
    public class ExtBean {
        /**
         * The setter stores this list reference and the getter returns it without copying. Callers
         * therefore share one list, and changes made through either side show in this object.
         */
        private ArrayList<TtsPlatformBean> tts_platform;
        private IsOnlyVipUse is_only_vip_use;
        private LanguageHintBean language_hint;
        private TtsEncodeWay tts_encode_way;
        private String national_flag_url;
        private SelectLang select_lang;

        public ArrayList<TtsPlatformBean> getTts_platform() {
            return tts_platform;
        }

        public IsOnlyVipUse getIs_only_vip_use() {
            return is_only_vip_use;
        }

        public LanguageHintBean getLanguage_hint() {
            return language_hint;
        }

        public TtsEncodeWay getTts_encode_way() {
            return tts_encode_way;
        }

        public String getNational_flag_url() {
            return national_flag_url;
        }

        public SelectLang getSelect_lang() {
            return select_lang;
        }
        public void setTts_platform(ArrayList<TtsPlatformBean> tts_platform) {
            this.tts_platform = tts_platform;
        }

        public void setIs_only_vip_use(IsOnlyVipUse is_only_vip_use) {
            this.is_only_vip_use = is_only_vip_use;
        }

        public void setLanguage_hint(LanguageHintBean language_hint) {
            this.language_hint = language_hint;
        }

        public void setTts_encode_way(TtsEncodeWay tts_encode_way) {
            this.tts_encode_way = tts_encode_way;
        }

        public void setNational_flag_url(String national_flag_url) {
            this.national_flag_url = national_flag_url;
        }

        public void setSelect_lang(SelectLang select_lang) {
            this.select_lang = select_lang;
        }
    }

    /**
     * Both ints default to 0 when never set, so a missing value cannot be told apart from an
     * explicit 0.
     */
    public static class SelectLang {
        private int discern;
        private int translate;

        public int getDiscern() {
            return discern;
        }

        public int getTranslate() {
            return translate;
        }

        public void setDiscern(int discern) {
            this.discern = discern;
        }

        public void setTranslate(int translate) {
            this.translate = translate;
        }
    }

    /**
     * One string per platform, android and ios. Each stays null until its setter runs or it is
     * assigned.
     */
    public static class TtsEncodeWay {
        private String android;
        private String ios;

        public String getAndroid() {
            return android;
        }

        public String getIos() {
            return ios;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public void setIos(String ios) {
            this.ios = ios;
        }
    }

    /**
     * Both values are kept as strings rather than booleans, so callers must interpret them. A null
     * means the value was never set.
     */
    public static class IsOnlyVipUse {
        private String fn_live_speak;
        private String fn_live_translate;

        public String getFn_live_speak() {
            return fn_live_speak;
        }

        public String getFn_live_translate() {
            return fn_live_translate;
        }

        public void setFn_live_speak(String fn_live_speak) {
            this.fn_live_speak = fn_live_speak;
        }

        public void setFn_live_translate(String fn_live_translate) {
            this.fn_live_translate = fn_live_translate;
        }
    }

    /**
     * Non-static like ExtBean, so new instances need an enclosing SupportLanguageBean. Its three
     * fields are public as well as reachable through the accessors.
     */
    public class TtsPlatformBean {

        public String url;
        public String speed_value;//选择的语速倍率
        public String speed_key;//在不同的平台的语速定义

        public String getUrl() {
            return url;
        }

        public String getSpeed_value() {
            return speed_value;
        }

        public String getSpeed_key() {
            return speed_key;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSpeed_value(String speed_value) {
            this.speed_value = speed_value;
        }

        public void setSpeed_key(String speed_key) {
            this.speed_key = speed_key;
        }
    }

    /**
     * Seven independent string slots, t1 to t7, with no shared logic. Each getter returns only its
     * own field, which is null until set. Being non-static, this class also needs an enclosing
     * instance to be created.
     */
    public class LanguageHintBean {
        private String t1;
        private String t2;
        private String t3;
        private String t4;
        private String t5;
        private String t6;
        private String t7;

        public String getT1() {
            return t1;
        }

        public String getT2() {
            return t2;
        }

        public String getT3() {
            return t3;
        }

        public String getT4() {
            return t4;
        }

        public String getT5() {
            return t5;
        }

        public String getT6() {
            return t6;
        }

        public String getT7() {
            return t7;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public void setT2(String t2) {
            this.t2 = t2;
        }

        public void setT3(String t3) {
            this.t3 = t3;
        }

        public void setT4(String t4) {
            this.t4 = t4;
        }

        public void setT5(String t5) {
            this.t5 = t5;
        }

        public void setT6(String t6) {
            this.t6 = t6;
        }

        public void setT7(String t7) {
            this.t7 = t7;
        }
    }
}
