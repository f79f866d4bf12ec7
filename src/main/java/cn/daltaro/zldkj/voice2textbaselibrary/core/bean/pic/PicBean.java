/*
 * Holds the paths and settings for one picture as a serializable value object: the constructor
 * fills srcPicPath, opPicPath, cropPic4PonitJson and filter, while isRecod and allSelec4PonitJson
 * are set only through their setters. Every accessor reads or writes one field directly with no
 * checks, so null paths and any filter int are kept as given.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.pic;

import java.io.Serializable;

public class PicBean implements Serializable {
    private String srcPicPath;
    private String opPicPath;
    private String cropPic4PonitJson;
    private int filter;
    /**
     * Starts false and the constructor does not touch it, so a new instance reads false until
     * setRecod is called.
     */
    private boolean isRecod = false;
    /**
     * Stays null after construction because it has no constructor parameter.
     */
    private String allSelec4PonitJson;

    public PicBean(String srcPicPath, String opPicPath, String cropPic4PonitJson, int filter) {
        this.srcPicPath = srcPicPath;
        this.opPicPath = opPicPath;
        this.cropPic4PonitJson = cropPic4PonitJson;
        this.filter = filter;
    }

    public String getAllSelec4PonitJson() {
        return allSelec4PonitJson;
    }

    public String getCropPic4PonitJson() {
        return cropPic4PonitJson;
    }

    public int getFilter() {
        return filter;
    }

    public String getOpPicPath() {
        return opPicPath;
    }

    public String getSrcPicPath() {
        return srcPicPath;
    }

    public boolean isRecod() {
        return isRecod;
    }

    public void setAllSelec4PonitJson(String allSelec4PonitJson) {
        this.allSelec4PonitJson = allSelec4PonitJson;
    }

    public void setCropPic4PonitJson(String cropPic4PonitJson) {
        this.cropPic4PonitJson = cropPic4PonitJson;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setOpPicPath(String opPicPath) {
        this.opPicPath = opPicPath;
    }

    public void setRecod(boolean recod) {
        isRecod = recod;
    }

    public void setSrcPicPath(String srcPicPath) {
        this.srcPicPath = srcPicPath;
    }

    /**
     * Prints srcPicPath, opPicPath, cropPic4PonitJson and filter, but leaves out isRecod and
     * allSelec4PonitJson; a null string shows as the text null.
     */
    @Override
    public String toString() {
        return "PicBean{" +
                "srcPicPath='" + srcPicPath + '\'' +
                ", opPicPath='" + opPicPath + '\'' +
                ", cropPic4PonitJson='" + cropPic4PonitJson + '\'' +
                ", filter=" + filter +
                '}';
    }
}
