/*
 * Carries a message, an integer status and an untyped payload. The three-argument constructor sets
 * all of them at once, and the empty constructor leaves null, 0 and null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * Result of a check run inside Observable.create: status 1 ok, -1 and -2 failures with msg.
 */
public class CommomEmitterBean {

    private String msg;
    private int status;
    /**
     * Typed as Object, so a reader must cast it to whatever type the producer stored.
     */
    private Object data;

    public CommomEmitterBean() {
    }

    public CommomEmitterBean(String msg, int status, Object data) {
        this.msg = msg;
        this.status = status;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
