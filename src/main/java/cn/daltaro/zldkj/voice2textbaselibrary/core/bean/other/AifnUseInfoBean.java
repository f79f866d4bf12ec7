/*
 * Holds three int counters in plain getter and setter form, with no checks or arithmetic. Unset
 * values read as 0.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class AifnUseInfoBean {

    /**
     * No rule links free_enable_use_num to free_max_use_num. An enable value of 8 with a max of 5
     * is stored as given.
     */
    private int free_enable_use_num;
    private int free_max_use_num;
    private int vip_enable_use_num;

    public int getFree_enable_use_num() {
        return free_enable_use_num;
    }

    public void setFree_enable_use_num(int free_enable_use_num) {
        this.free_enable_use_num = free_enable_use_num;
    }

    public int getFree_max_use_num() {
        return free_max_use_num;
    }

    public void setFree_max_use_num(int free_max_use_num) {
        this.free_max_use_num = free_max_use_num;
    }

    public int getVip_enable_use_num() {
        return vip_enable_use_num;
    }

    public void setVip_enable_use_num(int vip_enable_use_num) {
        this.vip_enable_use_num = vip_enable_use_num;
    }
}
