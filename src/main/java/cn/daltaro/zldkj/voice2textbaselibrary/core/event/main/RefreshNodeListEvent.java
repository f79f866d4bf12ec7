package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 刷新节点列表
 */
public class RefreshNodeListEvent {

}
