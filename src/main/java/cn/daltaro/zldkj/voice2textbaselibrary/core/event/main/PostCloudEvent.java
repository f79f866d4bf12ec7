/*
 * Carries the data for uploading one audio file to cloud storage. It links a local record id to a
 * voice id, a folder name and a file name, all set through the constructor.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 上传音频文件到云盘事件
 */
public class PostCloudEvent {
    /**
     * Has no default value, so it is 0 until the constructor assigns it.
     */
    private long recordId;
    private String voice_id;
    private String voice_folder_name;
    private String voice_file_name;

    /**
     * The three String parameters come as voice_id, voice_folder_name, voice_file_name, so
     * swapping the folder and file names still compiles.
     */
    public PostCloudEvent(long recordId,String voice_id, String voice_folder_name, String voice_file_name) {
        this.recordId = recordId;
        this.voice_id = voice_id;
        this.voice_folder_name = voice_folder_name;
        this.voice_file_name = voice_file_name;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getVoice_file_name() {
        return voice_file_name;
    }

    public String getVoice_folder_name() {
        return voice_folder_name;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setVoice_file_name(String voice_file_name) {
        this.voice_file_name = voice_file_name;
    }

    public void setVoice_folder_name(String voice_folder_name) {
        this.voice_folder_name = voice_folder_name;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }
}
