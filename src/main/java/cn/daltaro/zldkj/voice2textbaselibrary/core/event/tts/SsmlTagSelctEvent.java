/*
 * Event wrapping a list of SsmlTagBean. The reference is stored and returned as is, so receivers
 * share the sender's list.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;

import java.util.List;

/**
 * 选中停顿或多音字
 */

public class SsmlTagSelctEvent {
    private List<SsmlTagBean> list;

    public SsmlTagSelctEvent(List<SsmlTagBean> list) {
        this.list = list;
    }

    public List<SsmlTagBean> getList() {
        return list;
    }

    public void setList(List<SsmlTagBean> list) {
        this.list = list;
    }
}
