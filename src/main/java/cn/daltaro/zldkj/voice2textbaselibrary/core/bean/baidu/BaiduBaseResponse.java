/*
 * Generic reply wrapper: error_code and error_msg describe the outcome, and data carries a payload
 * of type T.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.baidu;

/**
 * Envelope of the Baidu OCR calls (error_code 0 is success).
 */
public class BaiduBaseResponse<T> {

    /**
     * An int field, so it reads 0 unless it is set.
     */
    private int error_code;
    private String error_msg;
    private T data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
