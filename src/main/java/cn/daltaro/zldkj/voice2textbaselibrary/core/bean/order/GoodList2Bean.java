/*
 * Models a goods list as five fields: two string lists, one notice string, a list of notice
 * configs borrowed from GoodListBean and a list of its own nested price entries. Every accessor
 * only assigns or returns the stored reference, so a list handed in stays shared with the caller,
 * and any field never set stays null. toString builds a summary for logging, and the nested
 * GoodsPriceArrayBean holds one price entry whose field defaults apply whenever an instance is
 * constructed.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

import java.util.List;

/**
 * Not Serializable and has no constructor of its own, so all five references start null.
 */
public class GoodList2Bean {

    /**
     * Describe entries here are plain strings, while GoodListBean keeps goods_describe_array as a
     * structured GoodsDescribeArrayBean, so the two classes are not interchangeable for this
     * field.
     */
    private List<String> goods_describe_array;
    private String goods_notice;
    private List<String> goods_notice_array;
    /**
     * Reuses GoodListBean.GoodsNoticeSpecialConfig instead of a local type, so any change to that
     * class also changes the shape of this field.
     */
    private List<GoodListBean.GoodsNoticeSpecialConfig> goods_notice_special_config;
    private List<GoodsPriceArrayBean> goods_price_array;

    /**
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * bean.
     */
    public List<String> getGoods_describe_array() {
        return goods_describe_array;
    }

    public String getGoods_notice() {
        return goods_notice;
    }

    public List<String> getGoods_notice_array() {
        return goods_notice_array;
    }

    public List<GoodListBean.GoodsNoticeSpecialConfig> getGoods_notice_special_config() {
        return goods_notice_special_config;
    }

    public List<GoodsPriceArrayBean> getGoods_price_array() {
        return goods_price_array;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to it show through the
     * getter.
     */
    public void setGoods_describe_array(List<String> goods_describe_array) {
        this.goods_describe_array = goods_describe_array;
    }

    public void setGoods_notice(String goods_notice) {
        this.goods_notice = goods_notice;
    }

    public void setGoods_notice_array(List<String> goods_notice_array) {
        this.goods_notice_array = goods_notice_array;
    }

    public void setGoods_notice_special_config(List<GoodListBean.GoodsNoticeSpecialConfig> goods_notice_special_config) {
        this.goods_notice_special_config = goods_notice_special_config;
    }

    public void setGoods_price_array(List<GoodsPriceArrayBean> goods_price_array) {
        this.goods_price_array = goods_price_array;
    }

    /**
     * Prints goods_price_array, goods_describe_array, goods_notice_array and goods_notice in that
     * order and leaves out goods_notice_special_config. Elements print through their own toString,
     * and GoodsPriceArrayBean does not override it, so each price entry shows as a class name and
     * hash. A null field prints as the word null, for example goods_notice null gives
     * goods_notice='null'.
     */
    @Override
    public String toString() {
        return "GoodList2Bean{" +
                "goods_price_array=" + goods_price_array +
                ", goods_describe_array=" + goods_describe_array +
                ", goods_notice_array=" + goods_notice_array +
                ", goods_notice='" + goods_notice + '\'' +
                '}';
    }


    /**
     * One priced item. It repeats the first fields of GoodListBean.GoodsPriceArrayBean but has no
     * coupon or name-style fields and does not implement Serializable.
     */
    public static class GoodsPriceArrayBean {

        private String goods_id;
        private String product_id;
        /**
         * Field initializers run on every construction, so a new entry starts with this fixed
         * label, "0" as discount price and 0 as channel until a setter overwrites them. A setter
         * given null stores null; the default is not restored.
         */
        private String pay_discount_explanation = "推荐";
        private String goods_name;
        /**
         * The discount price is a String, so any arithmetic must parse it first; the default "0"
         * parses to zero.
         */
        private String pay_discount_price = "0";
        private int pay_discount_channel = 0;
        /**
         * goods_price, goods_true_price and goods_price_detail are also Strings, and nothing here
         * checks that they hold numbers.
         */
        private String goods_price;
        private String goods_true_price;
        private String goods_price_detail;
        /**
         * goods_type, status, goods_num and is_hot are ints that read 0 until set, so an unset
         * value cannot be told apart from an explicit 0.
         */
        private int goods_type;
        private int status;
        private String remark;
        private int goods_num;
        private int is_hot;
        private String goods_marketing_label;

        /**
         * Starts false in every new instance and is read through isSelec, the boolean getter form,
         * rather than getSelec.
         */
        private boolean selec;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_marketing_label() {
            return goods_marketing_label;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_price_detail() {
            return goods_price_detail;
        }

        public String getGoods_true_price() {
            return goods_true_price;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getPay_discount_channel() {
            return pay_discount_channel;
        }

        public String getPay_discount_explanation() {
            return pay_discount_explanation;
        }

        public String getPay_discount_price() {
            return pay_discount_price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSelec() {
            return selec;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_marketing_label(String goods_marketing_label) {
            this.goods_marketing_label = goods_marketing_label;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_price_detail(String goods_price_detail) {
            this.goods_price_detail = goods_price_detail;
        }

        public void setGoods_true_price(String goods_true_price) {
            this.goods_true_price = goods_true_price;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public void setPay_discount_channel(int pay_discount_channel) {
            this.pay_discount_channel = pay_discount_channel;
        }

        public void setPay_discount_explanation(String pay_discount_explanation) {
            this.pay_discount_explanation = pay_discount_explanation;
        }

        public void setPay_discount_price(String pay_discount_price) {
            this.pay_discount_price = pay_discount_price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSelec(boolean selec) {
            this.selec = selec;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
