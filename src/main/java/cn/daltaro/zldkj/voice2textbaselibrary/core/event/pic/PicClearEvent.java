/*
 * Empty event with no fields, so only its class carries meaning.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.pic;

/**
 * 图片点阵值清空事件
 */

public class PicClearEvent {

    public PicClearEvent(){}
}
