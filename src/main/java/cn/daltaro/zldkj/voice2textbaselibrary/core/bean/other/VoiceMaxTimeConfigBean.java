/*
 * Holds nine named settings: eight as remark-plus-int TimeConfigBean entries and one,
 * live_voice_line_feed_type, as a remark-plus-String TimeConfigTBean. Callers read a value in two
 * steps, for example getVoice_maxtime().getValue(), and the first step returns null when that
 * entry was never set. The names notvip_live_life_maxtime, notvip_live_sigle_maxtime and
 * vip_live_sigle_maxtime also appear as plain ints in TranslateBean's per-entry classes, but here
 * each is wrapped with a remark.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * Description :  时长配置
 */
public class VoiceMaxTimeConfigBean {

    private TimeConfigBean notvip_live_life_maxtime;
    private TimeConfigBean notvip_live_sigle_maxtime;
    private TimeConfigBean vip_live_sigle_maxtime;
    private TimeConfigBean vip_live_month_maxtime;
    /**
     * Uses the int-valued holder, so this setting is read as a number through getValue(), not as a
     * boolean.
     */
    private TimeConfigBean vip_live_enable_voice;
    /**
     * The only TimeConfigTBean field, so its value is text and reads as null, not 0, when absent.
     */
    private TimeConfigTBean live_voice_line_feed_type;
    private TimeConfigBean live_voice_save_pop_num;
    private TimeConfigBean voice_maxtime;
    private TimeConfigBean notvip_voice_sigle_maxtime;

    public TimeConfigBean getNotvip_voice_sigle_maxtime() {
        return notvip_voice_sigle_maxtime;
    }

    public void setNotvip_voice_sigle_maxtime(TimeConfigBean notvip_voice_sigle_maxtime) {
        this.notvip_voice_sigle_maxtime = notvip_voice_sigle_maxtime;
    }

    public TimeConfigBean getVoice_maxtime() {
        return voice_maxtime;
    }

    public void setVoice_maxtime(TimeConfigBean voice_maxtime) {
        this.voice_maxtime = voice_maxtime;
    }

    public TimeConfigBean getLive_voice_save_pop_num() {
        return live_voice_save_pop_num;
    }

    public void setLive_voice_save_pop_num(TimeConfigBean live_voice_save_pop_num) {
        this.live_voice_save_pop_num = live_voice_save_pop_num;
    }

    public TimeConfigBean getNotvip_live_life_maxtime() {
        return notvip_live_life_maxtime;
    }

    public void setNotvip_live_life_maxtime(TimeConfigBean notvip_live_life_maxtime) {
        this.notvip_live_life_maxtime = notvip_live_life_maxtime;
    }

    public TimeConfigBean getNotvip_live_sigle_maxtime() {
        return notvip_live_sigle_maxtime;
    }

    public void setNotvip_live_sigle_maxtime(TimeConfigBean notvip_live_sigle_maxtime) {
        this.notvip_live_sigle_maxtime = notvip_live_sigle_maxtime;
    }

    public TimeConfigBean getVip_live_sigle_maxtime() {
        return vip_live_sigle_maxtime;
    }

    public void setVip_live_sigle_maxtime(TimeConfigBean vip_live_sigle_maxtime) {
        this.vip_live_sigle_maxtime = vip_live_sigle_maxtime;
    }

    public TimeConfigBean getVip_live_month_maxtime() {
        return vip_live_month_maxtime;
    }

    public void setVip_live_month_maxtime(TimeConfigBean vip_live_month_maxtime) {
        this.vip_live_month_maxtime = vip_live_month_maxtime;
    }

    public TimeConfigBean getVip_live_enable_voice() {
        return vip_live_enable_voice;
    }

    public void setVip_live_enable_voice(TimeConfigBean vip_live_enable_voice) {
        this.vip_live_enable_voice = vip_live_enable_voice;
    }

    public TimeConfigTBean getLive_voice_line_feed_type() {
        return live_voice_line_feed_type;
    }

    public void setLive_voice_line_feed_type(TimeConfigTBean live_voice_line_feed_type) {
        this.live_voice_line_feed_type = live_voice_line_feed_type;
    }

    /**
     * Non-static inner class, so every instance is bound to an enclosing VoiceMaxTimeConfigBean
     * and is created with outer.new TimeConfigBean(); it cannot be created without an enclosing
     * instance.
     */
    public class TimeConfigBean {

        private String remark;
        private int value;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Also non-static and bound to an outer instance; it differs from TimeConfigBean only in
     * holding value as a String.
     */
    public class TimeConfigTBean {

        private String remark;
        private String value;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
