/*
 * Holds one nested BuyGoodsPage value, a remark string paired with an int, through plain getters
 * and setters with no logic of its own.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

import java.io.Serializable;

public class AppConfBean implements Serializable {

    /**
     * Null until setBuy_goods_page is called, and the getter returns the same reference that was
     * set.
     */
    private BuyGoodsPage buy_goods_page;

    public BuyGoodsPage getBuy_goods_page() {
        return buy_goods_page;
    }

    public void setBuy_goods_page(BuyGoodsPage buy_goods_page) {
        this.buy_goods_page = buy_goods_page;
    }

    /**
     * Static nested class, so it can be created without an AppConfBean instance.
     */
    public static class BuyGoodsPage {

        private String remark;
        private int value;

        public String getRemark() {
            return remark;
        }

        public int getValue() {
            return value;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
