/*
 * Empty event with no fields, so its class is the whole message.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

/**
 * 语音转文字
 */

public class Audio2TextEvent {

    public Audio2TextEvent(){
    }
}
