/*
 * Holds one video tool entry with the same four fields, constructor and accessors as
 * LocalMenuBean: an int id, a title, an int icon resource value and an icon URL string.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class LocalVideoToolBean {
    private int id = 0;
    private String title;

    private int iconRes;
    private String iconUrl;

    /**
     * Assigns every field from its argument without validation; null strings are kept as null.
     */
    public LocalVideoToolBean(int id, String title, int iconRes, String iconUrl) {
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
