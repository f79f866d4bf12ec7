/*
 * Wraps one AudioFileBean so it can be sent as a delete event. The bean is stored by reference,
 * and null is accepted.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

public class DeleteAudioEvent {

    private AudioFileBean audioFileBean;

    /**
     * Keeps the caller's bean itself, so later changes to that object are seen through
     * getAudioFileBean.
     */
    public DeleteAudioEvent(AudioFileBean audioFileBean) {
        this.audioFileBean = audioFileBean;
    }

    public AudioFileBean getAudioFileBean() {
        return audioFileBean;
    }

    public void setAudioFileBean(AudioFileBean audioFileBean) {
        this.audioFileBean = audioFileBean;
    }
}
