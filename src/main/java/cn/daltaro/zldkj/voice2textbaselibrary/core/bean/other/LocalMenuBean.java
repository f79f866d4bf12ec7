/*
 * Holds one menu entry: an int id, a title, and an icon as either an int resource value or a URL
 * string, each replaceable by its setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class LocalMenuBean {
    private int id = 0;
    private String title;

    private int iconRes;
    private String iconUrl;

    /**
     * Stores each argument unchecked, so title and iconUrl may be null; the field's initial 0 for
     * id is always overwritten here.
     */
    public LocalMenuBean(int id, String title, int iconRes, String iconUrl) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.iconUrl = iconUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
