/*
 * Click listener that drops any click arriving within 300 ms of the last accepted one and forwards
 * the rest to onMultiClick.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener {
    /** 最小点击间隔时间 */
    private static final int MIN_CLICK_DELAY_TIME = 300;
    /** 上次点击的时间 */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime is static, so the window spans every SingleClickListener: taps on two
        // different buttons 200 ms apart deliver only the first.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            //调用点击
            onMultiClick(v);
        }
    }
    public abstract void onMultiClick(View v);
}
