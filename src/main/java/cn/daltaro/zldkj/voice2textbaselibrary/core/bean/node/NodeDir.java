/*
 * Holds a server folder's numeric id, its name and its creation time, each set through setters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node;

/**
 * A note folder on the server.
 */
public class NodeDir {

    private int id;
    private String name;
    /**
     * A long, so large time values fit. This class does not fix its unit.
     */
    private long create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
