/*
 * Carries a batch of LocalAudioFileBean items to import, together with an int source code. The
 * list is kept by reference, so callers and receivers share the same list object.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.util.List;

/**
 * 导入录音文件
 */
public class ImportAudioListEvent {

    private List<LocalAudioFileBean> audioFileBean;

    private int source;

    /**
     * Neither the list nor source is checked here, so a null or empty list and any int source are
     * stored as given.
     */
    public ImportAudioListEvent(List<LocalAudioFileBean> audioFileBean, int source) {
        this.audioFileBean = audioFileBean;
        this.source = source;
    }

    public List<LocalAudioFileBean> getAudioFileBean() {
        return audioFileBean;
    }

    public int getSource() {
        return source;
    }

    public void setAudioFileBean(List<LocalAudioFileBean> audioFileBean) {
        this.audioFileBean = audioFileBean;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
