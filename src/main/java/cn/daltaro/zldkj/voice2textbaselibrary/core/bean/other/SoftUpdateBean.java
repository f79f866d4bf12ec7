/*
 * Mutable holder for the update-check reply: a numeric status, a remark string and three separate
 * update flags. The flags are independent booleans, so nothing in this class ties forceUpdate or
 * alertUpdate to needUpdate; any combined meaning is decided by the code that reads them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * Reply of the app update check.
 */
public class SoftUpdateBean {

    private int status;
    private String remark;
    /**
     * All three flags are false, and status is 0, until a setter assigns them.
     */
    private boolean needUpdate;
    private boolean forceUpdate;
    private boolean alertUpdate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isAlertUpdate() {
        return alertUpdate;
    }

    public void setAlertUpdate(boolean alertUpdate) {
        this.alertUpdate = alertUpdate;
    }
}
