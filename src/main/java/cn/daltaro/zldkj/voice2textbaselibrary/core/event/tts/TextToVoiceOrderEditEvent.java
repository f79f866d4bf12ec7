/*
 * Empty event with no fields, so its class alone is the signal.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

/**
 * 跳转页面至编辑
 */

public class TextToVoiceOrderEditEvent {
    public TextToVoiceOrderEditEvent(){
    }
}
