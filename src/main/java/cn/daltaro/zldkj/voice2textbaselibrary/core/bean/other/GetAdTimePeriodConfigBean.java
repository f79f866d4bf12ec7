/*
 * Holds one advertising time-period configuration record through plain getters and setters with no
 * checks or logic. It carries an ad location, an on/off flag, a per-unit-time count, a show type,
 * a name and an ExtraDTO of extra settings.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class GetAdTimePeriodConfigBean {

    private ExtraDTO extra;
    /**
     * Primitive int, so a value never set reads as 0 rather than null.
     */
    private int ad_location;
    /**
     * The on/off flag and the count below are kept as text, so they are null until set and any
     * numeric or boolean use needs parsing.
     */
    private String onoff;
    private String num_of_unit_time;
    private String ad_show_type;
    private String ad_name;

    public int getAd_location() {
        return ad_location;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_show_type() {
        return ad_show_type;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getNum_of_unit_time() {
        return num_of_unit_time;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setAd_location(int ad_location) {
        this.ad_location = ad_location;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public void setAd_show_type(String ad_show_type) {
        this.ad_show_type = ad_show_type;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setNum_of_unit_time(String num_of_unit_time) {
        this.num_of_unit_time = num_of_unit_time;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }
}
