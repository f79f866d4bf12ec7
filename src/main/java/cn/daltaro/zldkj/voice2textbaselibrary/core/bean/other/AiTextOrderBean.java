/*
 * Holds four int fields and a list of Strings in plain getter and setter form, with no logic.
 * Values start at Java defaults: 0 for the ints and null for the list.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.List;

public class AiTextOrderBean {

    private int comment_type;
    private int data_type;
    private int id;
    private int is_paid;
    /**
     * The setter stores the caller's list reference directly, and the getter returns that same
     * reference. Edits to the list on either side are shared, and an unset field yields null.
     */
    private List<String> txtcontent;

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public List<String> getTxtcontent() {
        return txtcontent;
    }

    public void setTxtcontent(List<String> txtcontent) {
        this.txtcontent = txtcontent;
    }
}
