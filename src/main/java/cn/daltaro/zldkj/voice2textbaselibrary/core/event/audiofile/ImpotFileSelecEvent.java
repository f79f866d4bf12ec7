/*
 * Wraps one selected LocalAudioFileBean so it can be passed around as a single event object. The
 * bean is stored as given, and null is accepted.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

/**
 * 导入录音文件
 */
public class ImpotFileSelecEvent {

    private LocalAudioFileBean fileBean;

    public ImpotFileSelecEvent( LocalAudioFileBean fileBean) {
        this.fileBean = fileBean;
    }

    public LocalAudioFileBean getFileBean() {
        return fileBean;
    }


    public void setFileBean(LocalAudioFileBean fileBean) {
        this.fileBean = fileBean;
    }
}
