package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 移动分类成功
 */
public class NodeMoveSuccessEvent {

}
