/*
 * Describes one local audio file for a list: name, size, times, duration, path, type and an
 * android Uri, plus three UI flags and two int status values. Most fields are public and also have
 * getters and setters, so writing either way has the same effect. The two status fields are
 * private and reached only through their accessors. toString prints only the name, size, duration
 * and path.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

import android.net.Uri;

public class LocalAudioFileBean {
    //音频名字
    public String name;
    //文件尺寸
    public long size;
    //创建时间
    public long createTime;
    //时长
    public int duration;
    //存储路径
    public String path;

    //音频类型
    public String type;

    //选择框是否可操作
    public boolean isSelec = false;
    /**
     * Check state, kept apart from isSelec; both start false.
     */
    public boolean ischeck = false;
    //可见性
    public boolean isvisibility = false;

    /**
     * Boxed Long, so unlike createTime it can be null, and unboxing a null into a long throws
     * NullPointerException.
     */
    public Long create_time;
    public Long edit_time;

    /**
     * Android Uri kept by reference next to path; nothing here keeps the two in step.
     */
    public Uri uri ;

    /**
     * Int status defaulting to 0; no values are defined in this class.
     */
    private int uploadCloudStatus ;

    private int switchTextStatus  ;


    public long getCreateTime() {
        return createTime;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public int getDuration() {
        return duration;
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

    public int getSwitchTextStatus() {
        return switchTextStatus;
    }

    public String getType() {
        return type;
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

    /**
     * The getter isSelec shares the field's name, and setSelec writes that field directly.
     */
    public boolean isSelec() {
        return isSelec;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public void setSwitchTextStatus(int switchTextStatus) {
        this.switchTextStatus = switchTextStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploadCloudStatus(int uploadCloudStatus) {
        this.uploadCloudStatus = uploadCloudStatus;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Leaves out the times, type, uri and flags, so two beans can print the same text while
     * differing.
     */
    @Override
    public String toString() {
        return "LocalAudioFileBean{" +
                "name='" + name + '\'' +
                ", size=" + size +
                ", duration=" + duration +
                ", path='" + path + '\'' +
                '}';
    }
}
