/*
 * Groups six limit settings, each a ConfigBean that pairs an int value with a remark string. The
 * getters and setters store and return the ConfigBean references as they are, so a fetched
 * ConfigBean can be changed in place and the change shows through this bean. Every field is null
 * until set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate;

public class TransConfigBean {

    private ConfigBean free_char_num_other;
    private ConfigBean free_char_num_zh;
    private ConfigBean not_vip_free_translate_use_num;
    private ConfigBean sigle_max_translate_time;
    private ConfigBean vip_single_max_char;
    private ConfigBean vip_single_max_time;

    public ConfigBean getFree_char_num_other() {
        return free_char_num_other;
    }

    public void setFree_char_num_other(ConfigBean free_char_num_other) {
        this.free_char_num_other = free_char_num_other;
    }

    public ConfigBean getFree_char_num_zh() {
        return free_char_num_zh;
    }

    public void setFree_char_num_zh(ConfigBean free_char_num_zh) {
        this.free_char_num_zh = free_char_num_zh;
    }

    public ConfigBean getNot_vip_free_translate_use_num() {
        return not_vip_free_translate_use_num;
    }

    public void setNot_vip_free_translate_use_num(ConfigBean not_vip_free_translate_use_num) {
        this.not_vip_free_translate_use_num = not_vip_free_translate_use_num;
    }

    public ConfigBean getSigle_max_translate_time() {
        return sigle_max_translate_time;
    }

    public void setSigle_max_translate_time(ConfigBean sigle_max_translate_time) {
        this.sigle_max_translate_time = sigle_max_translate_time;
    }

    public ConfigBean getVip_single_max_char() {
        return vip_single_max_char;
    }

    public void setVip_single_max_char(ConfigBean vip_single_max_char) {
        this.vip_single_max_char = vip_single_max_char;
    }

    public ConfigBean getVip_single_max_time() {
        return vip_single_max_time;
    }

    public void setVip_single_max_time(ConfigBean vip_single_max_time) {
        this.vip_single_max_time = vip_single_max_time;
    }

    /**
     * Declared as an inner class, not static, so each instance is bound to an enclosing
     * TransConfigBean and code outside it must create one as outer.new ConfigBean().
     */
    public class ConfigBean {

        /**
         * Public as well as exposed by getter and setter, so code can write value and remark
         * directly; value defaults to 0 and remark to null.
         */
        public int value;
        public String remark;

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
}
