/*
 * Carries the text added for text-to-voice, fixed at construction and returned unchanged by
 * getContent.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

/**
 * Text added for text-to-voice.
 */
public class TextToVoiceAddEvent {

    private String content;

    public TextToVoiceAddEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
