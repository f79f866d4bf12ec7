/*
 * Groups VoiceCloudBean items under a folder name. The list setter keeps the caller's reference
 * and the getter returns it, so changes made through either side show in the bean, and the list is
 * null until set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile;

import java.util.List;

public class VoiceCloudListBean {
    private String voice_folder_name;
    private List<VoiceCloudBean> voice_folder_val;

    public String getVoice_folder_name() {
        return voice_folder_name;
    }

    public List<VoiceCloudBean> getVoice_folder_val() {
        return voice_folder_val;
    }

    public void setVoice_folder_name(String voice_folder_name) {
        this.voice_folder_name = voice_folder_name;
    }

    public void setVoice_folder_val(List<VoiceCloudBean> voice_folder_val) {
        this.voice_folder_val = voice_folder_val;
    }
}
