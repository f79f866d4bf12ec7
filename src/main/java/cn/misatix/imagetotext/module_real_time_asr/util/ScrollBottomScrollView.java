/*
 * A ScrollView that reports reaching the bottom, every scroll change, the end of scrolling, and
 * raw touch events to registered listeners. The bottom counts as reached when the visible bottom
 * edge is within 50 pixels of the first child's height. Each scroll change reposts a 300 ms
 * delayed task, so the scroll-end callback fires only after scrolling pauses that long.
 * setMScroll(false) stops touches from scrolling the view while still passing them to the touch
 * listener.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollBottomScrollView  extends ScrollView {

    private OnScrollBottomListener _listener;
    private OnTouchEventListener _touchEventListener;
    private OnScrollEndListener _scrollEndListener;
    /**
     * Counts consecutive scroll changes spent at the bottom and resets to zero on leaving it, so
     * srollToBottom fires once per arrival rather than on every change.
     */
    private int _calCount;
    private boolean scroll = true;

    private boolean isUserTouch = false;

    private Handler handler  = new Handler();
    // 定义回调接口
    public interface OnScrollEndListener {
        void onScrollEnd();
    }

    private Runnable scrollEndRunnable = new Runnable() {
        @Override
        public void run() {
            if (_scrollEndListener != null) {
                // 滑动停止，执行回调
                _scrollEndListener.onScrollEnd();
            }
        }

    };

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isBottom(){
        // Uses the first child's height; with child height 2000, view height 800 and scrollY 1160
        // the sum is 1960, at least 1950, so this counts as bottom.
        int viewHeight = (this.getChildAt(0)).getHeight();
        int scrollViewHeight = this.getHeight() + this.getScrollY();

        if(scrollViewHeight>=viewHeight-50){
            //滚动到了底部
            return true;
        }
        return false;
    }
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {


        int viewHeight = (this.getChildAt(0)).getHeight();
        int scrollViewHeight = this.getHeight() + this.getScrollY();

        //增加容差50
        if(scrollViewHeight>=viewHeight-50){
            //滚动到了底部
            _calCount++;
            if(_calCount == 1){
                if(_listener != null){
                    _listener.srollToBottom();
                }
            }
        }else {
            _calCount = 0;
        }

        if (_listener != null) {
            _listener.onScrollChanged(this,x,y,oldX,oldY);
        }


        // 滑动开始，移除之前的延迟任务
        handler.removeCallbacks(scrollEndRunnable);
        // 滑动停止，启动延迟任务
        handler.postDelayed(scrollEndRunnable, 300);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(_touchEventListener != null){
            _touchEventListener.onTouchEvent(ev);
        }
        // With scrolling disabled the event is consumed without calling super, so the view does
        // not scroll.
        if(scroll){
            return super.onTouchEvent(ev);
        }  else {
            return true;
        }
    }

    public void registerOnTouchEventListener(OnTouchEventListener listener){
        _touchEventListener = listener;
    }

    public void unRegisterOnTouchEventListener(){
        _touchEventListener = null;
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener){
        _listener = listener;
    }

    public void setMScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void registerOnScrollEndListener(OnScrollEndListener listener) {
        _scrollEndListener = listener;
    }

    public void unRegisterOnScrollEndListener() {
        _scrollEndListener = null;
    }

    public void setUserTouch(boolean userTouch) {
        isUserTouch = userTouch;
    }

    public void unRegisterOnScrollViewScrollToBottom(){
        _listener = null;
    }

    public interface OnScrollBottomListener{
        void srollToBottom();
        void onScrollChanged(View view, int x, int y, int oldX, int oldY);
    }
    public interface OnTouchEventListener{
        void onTouchEvent(MotionEvent ev);

    }
}
