/*
 * Holds a single unread-feedback count as an int, which reads 0 when never set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

public class UnReadFeedbackCountBean {
    private int user_unread_feedback_count;

    public int getUser_unread_feedback_count() {
        return user_unread_feedback_count;
    }

    public void setUser_unread_feedback_count(int user_unread_feedback_count) {
        this.user_unread_feedback_count = user_unread_feedback_count;
    }
}
