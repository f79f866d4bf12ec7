/*
 * Mutable event with a long id and two boolean flags. The flags are public, so they can be read or
 * written directly as well as through the accessors.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * 实时录音详情事件
 */

public class RealTimeDetailEvent {

    private long id;
    public boolean isShowMaxHit;
    public boolean isShowSubmit;

    /**
     * isShowSubmit keeps its default of false when this constructor is used.
     */
    public RealTimeDetailEvent(long id,boolean isShowMaxHit){
        this.id = id;
        this.isShowMaxHit = isShowMaxHit;
    }

    public long getId() {
        return id;
    }

    public boolean isShowMaxHit() {
        return isShowMaxHit;
    }

    public boolean isShowSubmit() {
        return isShowSubmit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setShowMaxHit(boolean showMaxHit) {
        isShowMaxHit = showMaxHit;
    }

    public void setShowSubmit(boolean showSubmit) {
        isShowSubmit = showSubmit;
    }

    /**
     * Sets all three fields, including isShowSubmit.
     */
    public RealTimeDetailEvent(long id, boolean isShowMaxHit, boolean isShowSubmit){
        this.id = id;
        this.isShowMaxHit = isShowMaxHit;
        this.isShowSubmit = isShowSubmit;
    }
}
