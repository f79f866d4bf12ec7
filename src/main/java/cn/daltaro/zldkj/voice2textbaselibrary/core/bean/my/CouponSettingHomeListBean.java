/*
 * Holds one settings record of counts, remarks and display texts as plain fields with getters and
 * setters and no logic. The int fields, including total_day_num declared below its accessors, read
 * 0 until set, and the String fields read null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

public class CouponSettingHomeListBean {
    /**
     * Each count sits beside a separate String remark field; the two are set independently, so
     * nothing keeps them in agreement.
     */
    private int day_eject_num;
    private String day_eject_num_remark;
    private int eject_num;
    private String eject_num_remark;
    private String hint_content;
    private String hint_title;
    /**
     * An int with its own location_remark text; no values are checked or mapped to positions here.
     */
    private int location;
    private String location_remark;
    /**
     * Held as plain text beside title and subtitle; empty and null values are both kept as given.
     */
    private String msg;
    private String subtitle;
    private String title;

    public int getTotal_day_num() {
        return total_day_num;
    }

    public void setTotal_day_num(int total_day_num) {
        this.total_day_num = total_day_num;
    }

    /**
     * Placed after its accessors, which Java permits; like the other ints it reads 0 when the
     * record never set it.
     */
    private int total_day_num;

    public int getDay_eject_num() {
        return day_eject_num;
    }

    public String getDay_eject_num_remark() {
        return day_eject_num_remark;
    }

    public int getEject_num() {
        return eject_num;
    }

    public String getEject_num_remark() {
        return eject_num_remark;
    }

    public String getHint_content() {
        return hint_content;
    }

    public String getHint_title() {
        return hint_title;
    }

    public int getLocation() {
        return location;
    }

    public String getLocation_remark() {
        return location_remark;
    }

    public String getMsg() {
        return msg;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDay_eject_num(int day_eject_num) {
        this.day_eject_num = day_eject_num;
    }

    public void setDay_eject_num_remark(String day_eject_num_remark) {
        this.day_eject_num_remark = day_eject_num_remark;
    }

    public void setEject_num(int eject_num) {
        this.eject_num = eject_num;
    }

    public void setEject_num_remark(String eject_num_remark) {
        this.eject_num_remark = eject_num_remark;
    }

    public void setHint_content(String hint_content) {
        this.hint_content = hint_content;
    }

    public void setHint_title(String hint_title) {
        this.hint_title = hint_title;
    }

    /**
     * Stores any int, including negatives, without validation.
     */
    public void setLocation(int location) {
        this.location = location;
    }

    public void setLocation_remark(String location_remark) {
        this.location_remark = location_remark;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
