/*
 * Holds one coupon entry as plain fields with getters and setters, plus two booleans, ischeck and
 * ishome, whose declarations sit between the accessors. Most numbers are primitives that read 0
 * when never set, but day_one_time and day_two_time are boxed Long values that stay null. Prices
 * and names are Strings, so no arithmetic happens here.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

public class CouponListBean {
    /**
     * The name keeps its double underscore, and getAll__num and setAll__num repeat it; renaming
     * one without the others breaks the pairing.
     */
    private int all__num;
    private int all_day_coupon_eject_num;
    private String coupon_desc;
    /**
     * Primitive long, so an absent value reads 0 rather than null, and callers cannot tell an
     * unset value from 0.
     */
    private long coupon_expire_time;
    private String coupon_name;
    private String coupon_name_long;
    /**
     * Price kept as text; any sum or comparison needs parsing first, and parsing fails on null or
     * non-numeric strings.
     */
    private String coupon_price;
    private String coupon_price_market;
    private int day_coupon_eject_num;
    private int day_coupon_eject_time;
    private String ext_conf;
    private int id;
    private int type;
    /**
     * Boxed Long, unlike the other numbers: it stays null until set, and assigning the getter's
     * result to a long unboxes it and throws NullPointerException when it is null.
     */
    private Long day_one_time;
    private Long day_two_time;

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to false.
     */
    private boolean ischeck;

    public boolean isIshome() {
        return ishome;
    }

    public void setIshome(boolean ishome) {
        this.ishome = ishome;
    }

    /**
     * Independent of ischeck; setting one leaves the other unchanged.
     */
    private boolean ishome;


    public int getAll__num() {
        return all__num;
    }

    public int getAll_day_coupon_eject_num() {
        return all_day_coupon_eject_num;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public long getCoupon_expire_time() {
        return coupon_expire_time;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getCoupon_name_long() {
        return coupon_name_long;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCoupon_price_market() {
        return coupon_price_market;
    }

    public int getDay_coupon_eject_num() {
        return day_coupon_eject_num;
    }

    public int getDay_coupon_eject_time() {
        return day_coupon_eject_time;
    }

    public String getExt_conf() {
        return ext_conf;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setAll__num(int all__num) {
        this.all__num = all__num;
    }

    public void setAll_day_coupon_eject_num(int all_day_coupon_eject_num) {
        this.all_day_coupon_eject_num = all_day_coupon_eject_num;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public void setCoupon_expire_time(long coupon_expire_time) {
        this.coupon_expire_time = coupon_expire_time;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_name_long(String coupon_name_long) {
        this.coupon_name_long = coupon_name_long;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setCoupon_price_market(String coupon_price_market) {
        this.coupon_price_market = coupon_price_market;
    }

    public void setDay_coupon_eject_num(int day_coupon_eject_num) {
        this.day_coupon_eject_num = day_coupon_eject_num;
    }

    public void setDay_coupon_eject_time(int day_coupon_eject_time) {
        this.day_coupon_eject_time = day_coupon_eject_time;
    }

    public void setExt_conf(String ext_conf) {
        this.ext_conf = ext_conf;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored reference, possibly null; compare with equals, or unbox only after a null
     * check.
     */
    public Long getDay_one_time() {
        return day_one_time;
    }

    public void setDay_one_time(Long day_one_time) {
        this.day_one_time = day_one_time;
    }

    public Long getDay_two_time() {
        return day_two_time;
    }

    public void setDay_two_time(Long day_two_time) {
        this.day_two_time = day_two_time;
    }
}
