package cn.daltaro.zldkj.voice2textbaselibrary.core.event.asrtrans;

/**
 * 更新翻译列表事件
 */
public class UpdateAsrTransListEvent {
}
