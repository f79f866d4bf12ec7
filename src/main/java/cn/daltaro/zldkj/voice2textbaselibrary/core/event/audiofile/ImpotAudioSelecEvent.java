/*
 * Pairs a selected LocalAudioFileBean with an int source code from, both set by the only
 * constructor and replaceable through setters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

/**
 * 导入录音文件
 */
public class ImpotAudioSelecEvent {

    /**
     * The 0 initializer is always overwritten, since the only constructor assigns from.
     */
    private int from = 0;

    private LocalAudioFileBean fileBean;

    public ImpotAudioSelecEvent(int from,LocalAudioFileBean fileBean) {
        this.from = from;
        this.fileBean = fileBean;
    }

    public LocalAudioFileBean getFileBean() {
        return fileBean;
    }

    public int getFrom() {
        return from;
    }

    public void setFileBean(LocalAudioFileBean fileBean) {
        this.fileBean = fileBean;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
