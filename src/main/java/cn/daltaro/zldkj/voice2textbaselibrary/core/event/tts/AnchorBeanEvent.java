/*
 * Mutable event bundling an AnchorBean, a TextToVoiceOrderBean and a message string. The
 * constructor sets all three, and a setter can replace each one.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

/**
 * 跳转添加背景音乐选择主播
 */

public class AnchorBeanEvent {
    private AnchorBean bean;
    private TextToVoiceOrderBean textToVoiceOrderBean;
    private String  msg;

    /**
     * Stores the given references as passed, with no null checks, so the getters return exactly
     * what the sender supplied.
     */
    public AnchorBeanEvent(AnchorBean bean, TextToVoiceOrderBean textToVoiceOrderBean, String msg) {
        this.bean = bean;
        this.textToVoiceOrderBean = textToVoiceOrderBean;
        this.msg = msg;
    }

    public AnchorBean getBean() {
        return bean;
    }

    public String getMsg() {
        return msg;
    }

    public TextToVoiceOrderBean getTextToVoiceOrderBean() {
        return textToVoiceOrderBean;
    }

    public void setBean(AnchorBean bean) {
        this.bean = bean;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTextToVoiceOrderBean(TextToVoiceOrderBean textToVoiceOrderBean) {
        this.textToVoiceOrderBean = textToVoiceOrderBean;
    }
}
