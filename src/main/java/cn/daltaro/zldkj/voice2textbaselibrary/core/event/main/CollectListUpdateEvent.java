package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 更新收藏夹列表
 */
public class CollectListUpdateEvent {

}
