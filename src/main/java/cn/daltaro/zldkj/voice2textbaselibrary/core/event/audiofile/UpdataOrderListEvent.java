package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

/**
 * 更新转写list列表
 */
public class UpdataOrderListEvent {
}
