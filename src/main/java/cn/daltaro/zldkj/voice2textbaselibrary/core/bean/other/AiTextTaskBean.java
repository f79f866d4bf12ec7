/*
 * Holds four task fields in plain getter and setter form, with no checks or derived values.
 * Never-set ints read as 0 and Strings as null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class AiTextTaskBean {

    /**
     * refresh_time is a bare int. The class attaches no unit to it and applies no lower bound, so
     * 0 or a negative value is stored unchanged.
     */
    private int refresh_time;
    private String task_code;
    private int task_status;
    private String task_status_msg;

    public int getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(int refresh_time) {
        this.refresh_time = refresh_time;
    }

    public String getTask_code() {
        return task_code;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public String getTask_status_msg() {
        return task_status_msg;
    }

    public void setTask_status_msg(String task_status_msg) {
        this.task_status_msg = task_status_msg;
    }
}
