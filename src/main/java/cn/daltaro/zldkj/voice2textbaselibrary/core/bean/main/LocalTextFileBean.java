/*
 * Describes one local text file for a list: name, size, path, Uri, two boxed times, three UI flags
 * and an upload status. It follows LocalAudioFileBean but has no duration, type, createTime or
 * text switch status. It has no toString, so printing it gives only the default Object form.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

import android.net.Uri;

public class LocalTextFileBean {


    //文本文件名字
    public String name;
    //文本文件尺寸
    public long size;

    //存储路径
    public String path;

    //选择框是否可操作
    public boolean isSelec = false;
    /**
     * Check state, kept apart from isSelec; both start false.
     */
    public boolean ischeck = false;
    //可见性
    public boolean isvisibility = false;

    /**
     * Boxed Long that stays null until set, and unboxing it while null throws.
     */
    public Long create_time;
    public Long edit_time;

    public Uri uri ;

    /**
     * Private int defaulting to 0, reached only through its getter and setter.
     */
    private int uploadCloudStatus ;

    public Long getCreate_time() {
        return create_time;
    }

    public Long getEdit_time() {
        return edit_time;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }


    public int getUploadCloudStatus() {
        return uploadCloudStatus;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public boolean isIsvisibility() {
        return isvisibility;
    }

    public boolean isSelec() {
        return isSelec;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setEdit_time(Long edit_time) {
        this.edit_time = edit_time;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setIsvisibility(boolean isvisibility) {
        this.isvisibility = isvisibility;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelec(boolean selec) {
        isSelec = selec;
    }

    public void setSize(long size) {
        this.size = size;
    }


    public void setUploadCloudStatus(int uploadCloudStatus) {
        this.uploadCloudStatus = uploadCloudStatus;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
