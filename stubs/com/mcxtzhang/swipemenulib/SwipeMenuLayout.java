// Stand-in for com.mcxtzhang.swipemenulib.SwipeMenuLayout (SwipeDelMenuLayout, not served): a row
// whose first child fills it and whose other children are menu buttons laid out to its right; a
// swipe to the left slides the menu into view, a swipe back or a tap on the row hides it. Only one
// row is open at a time.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

public class SwipeMenuLayout extends ViewGroup {
    private static WeakReference<SwipeMenuLayout> openOne;

    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private int menuWidth;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        // This stub reads nothing from attrs, so layout options such as swipeEnable, ios and
        // leftSwipe have no effect and the menu only opens by a swipe to the left; the library
        // reads these attributes in its constructor.
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Hides the menu at once. */
    public void quickClose() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
        if (openOne != null && openOne.get() == this) {
            openOne = null;
        }
    }

    private void smoothTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        if (x > 0) {
            SwipeMenuLayout other = openOne == null ? null : openOne.get();
            if (other != null && other != this) {
                other.quickClose();
            }
            openOne = new WeakReference<>(this);
        } else if (openOne != null && openOne.get() == this) {
            openOne = null;
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            if (i == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
                height = child.getMeasuredHeight();
            } else {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        0, lp.width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                SwipeMenuLayout other = openOne == null ? null : openOne.get();
                if (other != null && other != this) {
                    other.quickClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while the menu is open closes it instead of clicking.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothTo(0);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                smoothTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
