package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

/**
 * Text to add to the editor.
 */
public class TextResultAddEvent {

    /**
     * The content is passed on as given, without trimming.
     */
    private String content;

    public TextResultAddEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
