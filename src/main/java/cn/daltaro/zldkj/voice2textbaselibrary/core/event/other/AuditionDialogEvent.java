/*
 * Mutable event bundling four strings (name, path, otherInfo and from), set together by the single
 * constructor and changeable one at a time through the setters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.other;

/**
 * 试听弹框
 */

public class AuditionDialogEvent {

    private String name;
    private String path;
    private String otherInfo;
    private String from;

    /**
     * Argument order is name, path, otherInfo, from, and all four are String, so swapped arguments
     * still compile.
     */
    public AuditionDialogEvent(String name, String path, String otherInfo, String from) {
        this.name = name;
        this.path = path;
        this.otherInfo = otherInfo;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getName() {
        return name;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getPath() {
        return path;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
