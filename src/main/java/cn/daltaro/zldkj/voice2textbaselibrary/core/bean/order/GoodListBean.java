/*
 * Models a goods page as one root object with seven parts: a structured describe block, a notice
 * string, a comment block, a prerogative block, a list of price entries, a list of notice strings
 * and a list of GoodsNoticeSpecialConfig entries. Every nested type is a static class whose
 * getters and setters only assign or return a field, so references passed in stay shared with the
 * caller. The Gson SerializedName annotation maps the JSON key "default", which cannot be a Java
 * field name, onto defaultX. Nine of the ten nested types implement Serializable; the root class
 * and GoodsNoticeSpecialConfig do not.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The root itself does not implement Serializable, so it cannot be written whole with Java
 * serialization even though most of its parts can. GoodList2Bean reuses GoodsNoticeSpecialConfig
 * from this class.
 */
public class GoodListBean {

    /**
     * Unlike GoodList2Bean, the describe block here is a single object holding a title and a list
     * of entries, not a list of strings.
     */
    private GoodsDescribeArrayBean goods_describe_array;
    private String goods_notice;
    private CommentBean comment;
    private PrerogativeBean prerogative;
    /**
     * Each element is this file's GoodsPriceArrayBean, not GoodList2Bean's class of the same
     * simple name, so imports must name the outer class to pick the right one.
     */
    private List<GoodsPriceArrayBean> goods_price_array;
    private List<String> goods_notice_array;
    /**
     * GoodsNoticeSpecialConfig is the one nested type without Serializable, which matters only if
     * these entries are copied into an object that is serialized.
     */
    private List<GoodsNoticeSpecialConfig> goods_notice_special_config;

    /**
     * Returns null until setComment runs or a mapper fills the field; the same holds for every
     * object and list getter in this class.
     */
    public CommentBean getComment() {
        return comment;
    }



    public GoodsDescribeArrayBean getGoods_describe_array() {
        return goods_describe_array;
    }

    public String getGoods_notice() {
        return goods_notice;
    }

    public List<String> getGoods_notice_array() {
        return goods_notice_array;
    }

    public List<GoodsNoticeSpecialConfig> getGoods_notice_special_config() {
        return goods_notice_special_config;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean.
     */
    public List<GoodsPriceArrayBean> getGoods_price_array() {
        return goods_price_array;
    }

    public PrerogativeBean getPrerogative() {
        return prerogative;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public void setGoods_describe_array(GoodsDescribeArrayBean goods_describe_array) {
        this.goods_describe_array = goods_describe_array;
    }

    public void setGoods_notice(String goods_notice) {
        this.goods_notice = goods_notice;
    }

    public void setGoods_notice_array(List<String> goods_notice_array) {
        this.goods_notice_array = goods_notice_array;
    }

    public void setGoods_notice_special_config(List<GoodsNoticeSpecialConfig> goods_notice_special_config) {
        this.goods_notice_special_config = goods_notice_special_config;
    }

    /**
     * Keeps the caller's list by reference, so changes the caller makes afterwards show through
     * getGoods_price_array.
     */
    public void setGoods_price_array(List<GoodsPriceArrayBean> goods_price_array) {
        this.goods_price_array = goods_price_array;
    }

    public void setPrerogative(PrerogativeBean prerogative) {
        this.prerogative = prerogative;
    }


    /**
     * Groups describe_title with its entry list. Both start null, so callers need a null check
     * before iterating describe_array.
     */
    public static class GoodsDescribeArrayBean implements Serializable {

        private String describe_title;
        /**
         * The field is declared only as List, so Java serialization of this bean succeeds only if
         * the list assigned at runtime is itself serializable, as ArrayList is.
         */
        private List<DescribeArrayBean> describe_array;
        public String getDescribe_title() {
            return describe_title;
        }

        public List<DescribeArrayBean> getDescribe_array() {
            return describe_array;
        }

        public void setDescribe_title(String describe_title) {
            this.describe_title = describe_title;
        }

        public void setDescribe_array(List<DescribeArrayBean> describe_array) {
            this.describe_array = describe_array;
        }


        /**
         * One describe entry: text and image strings, an is_proprietary int, a nested
         * PrivilegeTextBean and an is_check flag.
         */
        public static class DescribeArrayBean implements Serializable {

            private String title;
            /**
             * default is a reserved word in Java, so the field is named defaultX and Gson reads
             * and writes it under the key "default". Renaming the field leaves the JSON key alone,
             * but changing this annotation changes which key is matched.
             */
            @SerializedName(value = "default")
            private String defaultX;
            private String vip;
            private String icon_url;
            private String amplification_url;
            private String text_mark;
            /**
             * Its starting value comes from the constructor below, not from a field initializer.
             */
            private int is_proprietary;
            private String icon_url_dark;
            private String title_sub;
            private PrivilegeTextBean privilege_text;
            /**
             * A boolean named is_check gets the getter isIs_check, because the is prefix is added
             * to the whole field name.
             */
            private boolean is_check;

            /**
             * Sets is_proprietary to 2 before any setter or mapper runs, so an entry whose input
             * lacks that value reports 2, not 0, when it is built through this constructor, as
             * Gson does when a no-arg constructor exists. is_check is set to false, the same value
             * a boolean field has by default.
             */
            public DescribeArrayBean() {
                is_proprietary = 2;
                is_check = false;
            }

            /**
             * Lists only title, defaultX, vip, icon_url, text_mark and is_proprietary;
             * amplification_url, icon_url_dark, title_sub, privilege_text and is_check do not
             * appear. Strings are wrapped in single quotes even when null, so a fresh entry prints
             * title='null', while the int prints bare, as is_proprietary=2.
             */
            @Override
            public String toString() {
                return "DescribeArrayBean{" +
                        "title='" + title + '\'' +
                        ", defaultX='" + defaultX + '\'' +
                        ", vip='" + vip + '\'' +
                        ", icon_url='" + icon_url + '\'' +
                        ", text_mark='" + text_mark + '\'' +
                        ", is_proprietary=" + is_proprietary +
                        '}';
            }

            public String getAmplification_url() {
                return amplification_url;
            }

            public String getDefaultX() {
                return defaultX;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getIcon_url_dark() {
                return icon_url_dark;
            }

            public int getIs_proprietary() {
                return is_proprietary;
            }

            /**
             * Returns the nested object itself, so changes made through it change this entry.
             */
            public PrivilegeTextBean getPrivilege_text() {
                return privilege_text;
            }

            public String getText_mark() {
                return text_mark;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle_sub() {
                return title_sub;
            }

            public String getVip() {
                return vip;
            }

            public boolean isIs_check() {
                return is_check;
            }

            public void setAmplification_url(String amplification_url) {
                this.amplification_url = amplification_url;
            }

            public void setDefaultX(String defaultX) {
                this.defaultX = defaultX;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public void setIcon_url_dark(String icon_url_dark) {
                this.icon_url_dark = icon_url_dark;
            }

            public void setIs_check(boolean is_check) {
                this.is_check = is_check;
            }

            /**
             * Accepts any int; nothing limits it to the constructor's default or to any set of
             * values.
             */
            public void setIs_proprietary(int is_proprietary) {
                this.is_proprietary = is_proprietary;
            }

            public void setPrivilege_text(PrivilegeTextBean privilege_text) {
                this.privilege_text = privilege_text;
            }

            public void setText_mark(String text_mark) {
                this.text_mark = text_mark;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitle_sub(String title_sub) {
                this.title_sub = title_sub;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            /**
             * Text and image strings attached to one entry. All four fields start null, and unlike
             * the enclosing entry there is no constructor setting defaults.
             */
            public static class PrivilegeTextBean implements Serializable {
                private String title_sub;
                private String desc;
                private String title;
                private String img_url;

                public String getDesc() {
                    return desc;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getTitle() {
                    return title;
                }

                public String getTitle_sub() {
                    return title_sub;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTitle_sub(String title_sub) {
                    this.title_sub = title_sub;
                }
            }
        }
    }

    /**
     * One priced item with the same fields as GoodList2Bean's entry plus coupon_type,
     * coupon_types, a second name, left and right name styles and is_forever_vip. Field
     * initializers give every new instance a fixed label, "0" as discount price and 0 as channel;
     * a setter passed null stores null and does not restore them.
     */
    public static class GoodsPriceArrayBean implements Serializable {

        private String goods_id;
        private String product_id;
        private String pay_discount_explanation = "推荐";
        private String goods_name;
        private String pay_discount_price = "0";
        private int pay_discount_channel = 0;
        /**
         * Prices are Strings, so any comparison or sum must parse them, and nothing here makes
         * sure they hold numbers.
         */
        private String goods_price;
        private String goods_true_price;
        private String goods_price_detail;
        private int goods_type;
        private int status;
        private String remark;
        private int goods_num;
        private int is_hot;
        private String goods_marketing_label;

        /**
         * Starts false. It has no SerializedName, so Gson matches it only to an input key spelled
         * exactly selec.
         */
        private boolean selec;

        /**
         * coupon_type is an int and coupon_types a String; they are separate fields and this class
         * keeps no link between them.
         */
        private int coupon_type;
        private String coupon_types;
        /**
         * Left and right name styles are two separate GoodsNameCofigBean objects, each null until
         * set, so each needs its own null check.
         */
        private GoodsNameCofigBean goods_name_left;
        private GoodsNameCofigBean goods_name_right;
        private String goods_name_second;
        /**
         * An int, not a boolean, so callers compare it against whatever values they expect; it
         * reads 0 when unset.
         */
        private int is_forever_vip;

        public int getCoupon_type() {
            return coupon_type;
        }

        public String getCoupon_types() {
            return coupon_types;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_marketing_label() {
            return goods_marketing_label;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public GoodsNameCofigBean getGoods_name_left() {
            return goods_name_left;
        }

        public GoodsNameCofigBean getGoods_name_right() {
            return goods_name_right;
        }

        public String getGoods_name_second() {
            return goods_name_second;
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

        public int getIs_forever_vip() {
            return is_forever_vip;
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

        public void setCoupon_type(int coupon_type) {
            this.coupon_type = coupon_type;
        }

        public void setCoupon_types(String coupon_types) {
            this.coupon_types = coupon_types;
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

        public void setGoods_name_left(GoodsNameCofigBean goods_name_left) {
            this.goods_name_left = goods_name_left;
        }

        public void setGoods_name_right(GoodsNameCofigBean goods_name_right) {
            this.goods_name_right = goods_name_right;
        }

        public void setGoods_name_second(String goods_name_second) {
            this.goods_name_second = goods_name_second;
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

        public void setIs_forever_vip(int is_forever_vip) {
            this.is_forever_vip = is_forever_vip;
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

    /**
     * Style for one part of a goods name: color and weight are strings and font is an int, and
     * nothing converts or checks any of them.
     */
    public static class GoodsNameCofigBean implements Serializable {
        private String color;
        /**
         * Reads 0 if never set, the same as an explicit 0, so this class cannot tell the two
         * apart.
         */
        private int font;
        private String text;
        private String weight;

        public String getColor() {
            return color;
        }

        public int getFont() {
            return font;
        }

        public String getText() {
            return text;
        }

        public String getWeight() {
            return weight;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFont(int font) {
            this.font = font;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * A title plus a list of CommentContentBean entries, each holding avatar, desc and name
     * strings.
     */
    public static class CommentBean implements Serializable {
        private String comment_title;
        /**
         * The elements are Serializable but the declared type is only List, so this bean
         * serializes only if the list put here at runtime is serializable too.
         */
        private List<CommentContentBean> comment_content;

        public List<CommentContentBean> getComment_content() {
            return comment_content;
        }

        public String getComment_title() {
            return comment_title;
        }

        public void setComment_content(List<CommentContentBean> comment_content) {
            this.comment_content = comment_content;
        }

        public void setComment_title(String comment_title) {
            this.comment_title = comment_title;
        }

        public static class CommentContentBean implements Serializable {
            private String avatar;
            private String desc;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public String getDesc() {
                return desc;
            }

            public String getName() {
                return name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Pairs a title with one PrerogativeContentBean, not a list of them.
     */
    public static class PrerogativeBean implements Serializable {

        private String prerogative_title;
        /**
         * Null until set, so getPrerogative_content needs a null check before its url or sizes are
         * read.
         */
        private PrerogativeContentBean prerogative_content;

        public PrerogativeContentBean getPrerogative_content() {
            return prerogative_content;
        }

        public String getPrerogative_title() {
            return prerogative_title;
        }

        public void setPrerogative_content(PrerogativeContentBean prerogative_content) {
            this.prerogative_content = prerogative_content;
        }

        public void setPrerogative_title(String prerogative_title) {
            this.prerogative_title = prerogative_title;
        }
    }

    /**
     * An image url with pixel sizes kept as ints. Both sizes read 0 when unset, so a caller
     * dividing height_px by width_px must guard against width 0; integer division also truncates,
     * for example 300 / 600 gives 0, not 0.5.
     */
    public static class PrerogativeContentBean implements Serializable {
        private String url;
        private int height_px;
        private int width_px;

        public int getHeight_px() {
            return height_px;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth_px() {
            return width_px;
        }

        public void setHeight_px(int height_px) {
            this.height_px = height_px;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth_px(int width_px) {
            this.width_px = width_px;
        }
    }

    /**
     * The only nested type that does not implement Serializable. It holds color, match_txt, title,
     * type and value, and this class enforces no link among them.
     */
    public static class GoodsNoticeSpecialConfig {
        private String color;
        private String match_txt;
        private String title;
        /**
         * An int that reads 0 when unset; no constants for its values are defined in this file.
         */
        private int type;
        private String value;

        public String getColor() {
            return color;
        }

        public String getMatch_txt() {
            return match_txt;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setMatch_txt(String match_txt) {
            this.match_txt = match_txt;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
