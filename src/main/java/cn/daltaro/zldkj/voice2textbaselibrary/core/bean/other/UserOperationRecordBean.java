/*
 * Groups four Strings for one operation record: avator, date_text, nickname and operation_desc.
 * date_text is kept as text, not a parsed date, so ordering records by it compares strings; any
 * unset field returns null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class UserOperationRecordBean {

    private String avator;
    private String date_text;
    private String nickname;
    private String operation_desc;

    public String getAvator() {
        return avator;
    }

    public String getDate_text() {
        return date_text;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOperation_desc() {
        return operation_desc;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setDate_text(String date_text) {
        this.date_text = date_text;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOperation_desc(String operation_desc) {
        this.operation_desc = operation_desc;
    }
}
