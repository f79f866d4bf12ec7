package cn.daltaro.zldkj.voice2textbaselibrary.core.event.menu;

/**
 * The text input was closed.
 */
public class EditTextCloseEvent {
}
