package cn.daltaro.zldkj.voice2textbaselibrary.core.event.my;

/**
 * The user info changed and must be reloaded.
 */
public class UpdataUserInfoEvent {
}
