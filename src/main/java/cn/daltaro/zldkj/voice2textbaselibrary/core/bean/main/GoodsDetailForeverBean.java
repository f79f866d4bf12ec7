/*
 * Describes one goods offer with its coupon settings: a name and count, three price strings,
 * coupon timing and limits, a forever vip flag, and marketing text with an image url. All fields
 * are private and reached only through getters and setters, which copy nothing and check nothing.
 * Prices are kept as strings, so any arithmetic needs the caller to parse them first. Int fields
 * default to 0 when never set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

public class GoodsDetailForeverBean {

    /**
     * An int, so it holds at most 2147483647; the unit is not fixed by this class.
     */
    private int coupon_expire_time;
    private int coupon_goods_id;
    private int coupon_type;
    /**
     * Two eject fields, a count and a time, both ints; nothing here links one to the other.
     */
    private int day_coupon_eject_num;
    private int day_coupon_eject_time;
    private String goods_name;
    private int goods_num;
    /**
     * Three separate price strings, original, price and true price; nothing here keeps them
     * consistent or ordered.
     */
    private String goods_original_price;
    private String goods_price;
    private String goods_true_price;
    private int id;
    /**
     * An int flag rather than a boolean; the class gives no meaning to its values.
     */
    private int is_forever_vip;
    /**
     * Stored as given; the url form is not checked.
     */
    private String marketing_img_url;
    private String marketing_text;

    public int getCoupon_expire_time() {
        return coupon_expire_time;
    }

    public int getCoupon_goods_id() {
        return coupon_goods_id;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public int getDay_coupon_eject_num() {
        return day_coupon_eject_num;
    }

    public int getDay_coupon_eject_time() {
        return day_coupon_eject_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getGoods_original_price() {
        return goods_original_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_true_price() {
        return goods_true_price;
    }

    public int getId() {
        return id;
    }

    public int getIs_forever_vip() {
        return is_forever_vip;
    }

    public String getMarketing_img_url() {
        return marketing_img_url;
    }

    public String getMarketing_text() {
        return marketing_text;
    }

    public void setCoupon_expire_time(int coupon_expire_time) {
        this.coupon_expire_time = coupon_expire_time;
    }

    public void setCoupon_goods_id(int coupon_goods_id) {
        this.coupon_goods_id = coupon_goods_id;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public void setDay_coupon_eject_num(int day_coupon_eject_num) {
        this.day_coupon_eject_num = day_coupon_eject_num;
    }

    public void setDay_coupon_eject_time(int day_coupon_eject_time) {
        this.day_coupon_eject_time = day_coupon_eject_time;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_original_price(String goods_original_price) {
        this.goods_original_price = goods_original_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_true_price(String goods_true_price) {
        this.goods_true_price = goods_true_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_forever_vip(int is_forever_vip) {
        this.is_forever_vip = is_forever_vip;
    }

    public void setMarketing_img_url(String marketing_img_url) {
        this.marketing_img_url = marketing_img_url;
    }

    public void setMarketing_text(String marketing_text) {
        this.marketing_text = marketing_text;
    }


}
