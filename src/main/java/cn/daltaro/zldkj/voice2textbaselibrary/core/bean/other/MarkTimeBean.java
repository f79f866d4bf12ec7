/*
 * Public fields, no accessors; each Long stays null until assigned.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class MarkTimeBean {
    public Long click_time;//单击的时间
    public Long start_time;//当前标记录音进度时间
    public Long end_time;//结束时间
    public String msg;
}
