/*
 * Holds a single title string for a header row. The no-argument constructor leaves the title null,
 * while the other constructor sets it at creation.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * Section header row in mixed lists.
 */
public class LocalTitleBean {

    private String title;

    public LocalTitleBean() {
    }

    public LocalTitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
