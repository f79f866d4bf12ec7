/*
 * Event carrying one string, actyStr, set by the constructor and replaceable later through
 * setActyStr.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.other;

/**
 * 关闭Activity
 */

public class FinishActyEvent {
    private String actyStr;

    public FinishActyEvent(String actyStr) {
        this.actyStr = actyStr;
    }

    public String getActyStr() {
        return actyStr;
    }

    public void setActyStr(String actyStr) {
        this.actyStr = actyStr;
    }
}
