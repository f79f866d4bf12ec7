/*
 * Holds advertising settings as eight fields in plain getter and setter form. It has no logic
 * linking them, and no constructor beyond the implicit one.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * 广告模块的对象
 */
public class ExtraDTO {
    /**
     * ad_show_type is free text. The class does not check it against any set of values, so an
     * unset field returns null.
     */
    private String ad_show_type;

    /**
     * The int fields here default to 0 when never set. A 0 from the getter cannot be told apart
     * from an explicit 0.
     */
    private int jump_page_num;

    private int max_watch_ad_num; // 最多可以看广告次数

    private int one_watch_ad_free_export_num;   // 看一次广告产生的免费导出次数

    /**
     * Nothing in this class restricts the value to the two documented strings. Any other text, or
     * null, is stored and returned as it is.
     */
    private String onoff;   // on -> 打开，off -> 关闭

    private int open_app_num;   // 开启app n 次后展示

    /**
     * Although it reads like a yes/no setting, show_ad_icon is a String with no value check.
     */
    private String show_ad_icon;    // 展示广告图标

    /**
     * stay_app_time is a bare int with no unit attached, and the class applies no bounds to it.
     */
    private int stay_app_time;  // 软件停留时长

    public String getAd_show_type() {
        return ad_show_type;
    }

    public void setAd_show_type(String ad_show_type) {
        this.ad_show_type = ad_show_type;
    }

    public int getJump_page_num() {
        return jump_page_num;
    }

    public void setJump_page_num(int jump_page_num) {
        this.jump_page_num = jump_page_num;
    }

    public int getMax_watch_ad_num() {
        return max_watch_ad_num;
    }

    public void setMax_watch_ad_num(int max_watch_ad_num) {
        this.max_watch_ad_num = max_watch_ad_num;
    }

    public int getOne_watch_ad_free_export_num() {
        return one_watch_ad_free_export_num;
    }

    public void setOne_watch_ad_free_export_num(int one_watch_ad_free_export_num) {
        this.one_watch_ad_free_export_num = one_watch_ad_free_export_num;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public int getOpen_app_num() {
        return open_app_num;
    }

    public void setOpen_app_num(int open_app_num) {
        this.open_app_num = open_app_num;
    }

    public String getShow_ad_icon() {
        return show_ad_icon;
    }

    public void setShow_ad_icon(String show_ad_icon) {
        this.show_ad_icon = show_ad_icon;
    }

    public int getStay_app_time() {
        return stay_app_time;
    }

    public void setStay_app_time(int stay_app_time) {
        this.stay_app_time = stay_app_time;
    }
}
