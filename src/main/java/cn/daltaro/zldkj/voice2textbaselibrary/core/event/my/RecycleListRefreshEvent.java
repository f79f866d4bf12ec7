package cn.daltaro.zldkj.voice2textbaselibrary.core.event.my;

/**
 * The recycle bin list must be reloaded.
 */
public class RecycleListRefreshEvent {
}
