/*
 * Plain data holder for a layout defined on the server: an id, a title and a text content. Each is
 * a nullable String, read and written through matching getters and setters that do no checks.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * A layout (screen text block) configured on the server.
 */
public class LayoutInFoBean {

    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
