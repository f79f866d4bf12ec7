/*
 * Plain holder for one entry in the marks list: the marked text and its start, end and click
 * times, all kept as strings. Fields are set one by one through setters. Nothing is checked or
 * converted, so callers parse the times themselves.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean;

/**
 * One row of the marks list: the marked text and its times in milliseconds, as strings.
 */
public class MyMarkBean {
    private String text;
    private String startTime;
    private String endTime;
    private String clickTime;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getClickTime() {
        return clickTime;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }
}
