/*
 * Plain holder for name, picPath, type and a selection flag, all set through setters; with no
 * constructor defined, a new instance has null strings, type 0 and isSelec false.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.pic;

public class PicFilterBean {
    private String name;
    private String picPath;
    private int type;
    /**
     * Defaults to false until setSelec is called.
     */
    private boolean isSelec = false;

    public String getName() {
        return name;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getType() {
        return type;
    }

    public boolean isSelec() {
        return isSelec;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setSelec(boolean selec) {
        isSelec = selec;
    }

    public void setType(int type) {
        this.type = type;
    }
}
