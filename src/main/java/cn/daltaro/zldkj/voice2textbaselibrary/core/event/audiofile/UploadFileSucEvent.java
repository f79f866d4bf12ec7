/*
 * Reports that an upload finished by linking a local record id to the file id returned by the
 * server. Both values come from the constructor.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

/**
 * 文件上传成功事件
 */
public class UploadFileSucEvent {
    private String serverFileId;
    private long reocrdId = -1;

    /**
     * Takes the record id first and the server id second. The -1 initializer on reocrdId is always
     * replaced here.
     */
    public UploadFileSucEvent(long reocrdId,String serverFileId) {
        this.reocrdId = reocrdId;
        this.serverFileId = serverFileId;
    }

    public long getReocrdId() {
        return reocrdId;
    }

    public String getServerFileId() {
        return serverFileId;
    }

    public void setReocrdId(long reocrdId) {
        this.reocrdId = reocrdId;
    }

    public void setServerFileId(String serverFileId) {
        this.serverFileId = serverFileId;
    }
}
