/*
 * Wraps one AudioFileBean for an upload event. The bean is stored by reference, and null is
 * accepted.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

public class UploadAudioEvent {

    private AudioFileBean audioFileBean;

    /**
     * Keeps the caller's bean itself rather than a copy, so later changes to it are seen through
     * getAudioFileBean.
     */
    public UploadAudioEvent(AudioFileBean audioFileBean) {
        this.audioFileBean = audioFileBean;
    }

    public AudioFileBean getAudioFileBean() {
        return audioFileBean;
    }

    public void setAudioFileBean(AudioFileBean audioFileBean) {
        this.audioFileBean = audioFileBean;
    }
}
