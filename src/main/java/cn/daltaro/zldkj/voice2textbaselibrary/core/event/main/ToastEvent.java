package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * Show msg as a toast.
 */
public class ToastEvent {

    /**
     * Shown as given. The text is not looked up or trimmed here.
     */
    private String msg;

    public ToastEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
