package cn.daltaro.zldkj.voice2textbaselibrary.widget;

/**
 * 数字增长动画接口
 *
 */
public interface NumberRiseAnimator {
    // 设置浮点类型范围
    void setFloatRange(float start, float end) ;
    // 设置整数范围
    void setIntRange(int start, int end);
    // 设置动画时间间隔
    void setDuration(long duration);
    // 设置动画结束监听
    void setOnEndListener(RiseNumberTextView.OnEndListener onEndListener);
    // 开始动画
    void start();
}
