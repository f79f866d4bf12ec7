/*
 * Describes one language entry with a code and name, two int flags and a boolean check state,
 * exposed through plain getters and setters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class LanguageAsrBean {

    private String code;
    /**
     * The disable and VIP-only flags are ints, not booleans, and read 0 when never set.
     */
    private int is_disable;
    private int is_only_vip_use;
    private boolean ischeck;

    public String getCode() {
        return code;
    }

    public int getIs_disable() {
        return is_disable;
    }

    public int getIs_only_vip_use() {
        return is_only_vip_use;
    }

    public String getName() {
        return name;
    }

    public boolean isIscheck() {
    return ischeck;
}

    public void setCode(String code) {
    this.code = code;
}

    public void setIs_disable(int is_disable) {
    this.is_disable = is_disable;
}

    public void setIs_only_vip_use(int is_only_vip_use) {
    this.is_only_vip_use = is_only_vip_use;
}

    public void setIscheck(boolean ischeck) {
    this.ischeck = ischeck;
}

    public void setName(String name) {
    this.name = name;
}

    /**
     * Declared after its accessors, which Java allows; getName returns null until setName runs.
     */
    private String name;
}
