/*
 * Carries one ad record: an id, a jump url, a picture url and an int type. Nothing here checks the
 * urls or gives type a meaning.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

public class GetAdBean {

    private String id;
    private String jump_url;
    private String pic_url;
    /**
     * Defaults to 0 when never set.
     */
    private int type;

    public String getId() {
        return id;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
