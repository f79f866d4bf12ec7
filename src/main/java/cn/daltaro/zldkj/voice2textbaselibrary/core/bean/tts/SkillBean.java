package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

import java.io.Serializable;

/**
 * One skill tag of an anchor; Serializable, since AnchorBean holds a list of these.
 */
public class SkillBean implements Serializable {

    /**
     * No serialVersionUID is declared, so changing these fields changes the computed one and older
     * serialized copies no longer read back.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
