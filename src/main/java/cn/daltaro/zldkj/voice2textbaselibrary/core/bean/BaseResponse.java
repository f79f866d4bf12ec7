/*
 * Generic envelope holding a status code, message, server time and typed payload; it only stores
 * these values and leaves callers to compare status with its constants.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean;

public class BaseResponse<T> {
    public static final int FAIL = -1;
    public static final int SUCCESS = 1;
    public static final int SERVER_STATUS_USERID = -10003;//客户为None或无此客户
    /**
     * TOKEN_INVALID and SERVER_STATUS_TOKEN_DUE share -10022, so checking either name matches
     * both, and a switch cannot list both as case labels.
     */
    public static final int TOKEN_INVALID = -10022;
    public static final int SERVER_STATUS_TOKEN_DUE = -10022;//Token过期
    public static final int SERVER_STATUS_UNKNOWN = -10021;//未知错误

    /**
     * Defaults to 0, which equals none of the constants above.
     */
    private int status;
    private String msg;
    private long server_time;
    private T data;

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getStatus() {
        return status;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
