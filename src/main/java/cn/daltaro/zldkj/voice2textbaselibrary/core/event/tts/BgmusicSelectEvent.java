/*
 * Mutable event holding a path, a name and a from_type string, all set by the constructor and each
 * replaceable by its own setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

/**
 * 选择背景音乐
 */

public class BgmusicSelectEvent {
    private String path;
    private String name;
    private String from_type;


    /**
     * Parameter order is path, name, from_type, and all are strings, so the compiler cannot catch
     * a swap.
     */
    public BgmusicSelectEvent( String path,String name,String from_type) {
        this.path = path;
        this.name = name;
        this.from_type = from_type;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
