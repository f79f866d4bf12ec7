/*
 * Carries a list of AudioFileBean records for a delete event in one batch. The list is neither
 * copied nor checked for null or emptiness.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

public class DeleteAudioListEvent {

    private List<AudioFileBean> audioFileBean;

    /**
     * Stores the caller's list reference, so items added or removed by the caller afterwards also
     * appear through getAudioFileBean.
     */
    public DeleteAudioListEvent(List<AudioFileBean> audioFileBean) {
        this.audioFileBean = audioFileBean;
    }

    public List<AudioFileBean> getAudioFileBean() {
        return audioFileBean;
    }

    public void setAudioFileBean(List<AudioFileBean> audioFileBean) {
        this.audioFileBean = audioFileBean;
    }
}
