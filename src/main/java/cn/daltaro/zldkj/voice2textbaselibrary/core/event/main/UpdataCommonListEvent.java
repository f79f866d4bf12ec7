package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * The common list must be reloaded.
 */
public class UpdataCommonListEvent {
}
