/*
 * Plain holder for one text entry with category id, title, intro, content and two long timestamps,
 * plus an is_check flag; unlike most sibling beans it does not implement Serializable.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

public class CopyWritingBean {

    private int cate_id;
    private String content;
    /**
     * Both timestamps are longs stored as given; this class fixes no unit or time zone.
     */
    private long create_time;
    private int id;
    private String intr;
    /**
     * Defaults to false on a new instance and changes only through setIs_check.
     */
    private boolean is_check;
    private String title;
    private long update_time;

    public int getCate_id() {
        return cate_id;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getIntr() {
        return intr;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
