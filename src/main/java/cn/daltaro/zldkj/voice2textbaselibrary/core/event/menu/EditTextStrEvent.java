package cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu;

/**
 * Text entered in the text input.
 */
public class EditTextStrEvent {

    /**
     * The entered text is passed on without trimming or checks.
     */
    private String str;

    public EditTextStrEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
