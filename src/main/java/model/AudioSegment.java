/*
 * A plain holder for one browser row, filled through setters and read back through getters with no
 * checks; each field keeps its Java default (0 or null) until it is set.
 */
package model;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;

/**
 * One row of the storage browser: a directory or an audio file (type 0), or the divider that
 * follows each of them (type 1).
 */
public class AudioSegment {
    /**
     * 0 for a directory or audio row and 1 for the divider after it, per the class comment;
     * nothing here rejects other values.
     */
    private int type;
    private String name;
    private String path;
    private FileType fileType;
    private String detail;
    private long size;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
