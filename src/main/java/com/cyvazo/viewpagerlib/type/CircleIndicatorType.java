/*
 * Lists four indicator styles; only UNKNOWN has no descriptive comment.
 */
package com.cyvazo.viewpagerlib.type;

public enum CircleIndicatorType {
    /**
     * 普通
     */
    NROMAL,
    /**
     * 圆角矩形
     */
    CIRTORECT,
    /**
     * 原点左右伸缩的方式
     */
    SCALE,

    UNKNOWN,

}
