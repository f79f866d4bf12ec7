// Stand-in for com.yarolegovich.slidingrootnav.SlidingRootNavBuilder (sliding-root-nav, not
// served): puts the activity's content in front of a menu layout; a drag to the right (or
// openMenu()) slides the content aside, scaled down, to show the menu, and a tap on the content or
// a drag back closes it.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingRootNavBuilder {
    private final Activity activity;
    private int menuLayoutRes;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutResId) {
        this.menuLayoutRes = layoutResId;
        return this;
    }

    /** Wraps the activity's content view; call after setContentView. */
    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View root = contentParent.getChildAt(0);
        contentParent.removeView(root);
        RootLayout layout = new RootLayout(activity);
        if (menuLayoutRes != 0) {
            layout.addView(LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false));
        }
        layout.root = root;
        layout.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentParent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static final class RootLayout extends FrameLayout implements SlidingRootNav {
        private static final float ROOT_SCALE = 0.65f;
        private final int dragDistance;
        private final int touchSlop;
        private View root;
        private float progress;
        private float downX;
        private float startProgress;
        private boolean dragging;

        RootLayout(Context context) {
            super(context);
            dragDistance = (int) (180 * context.getResources().getDisplayMetrics().density);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private void apply(float p) {
            progress = Math.max(0f, Math.min(1f, p));
            float scale = 1f - (1f - ROOT_SCALE) * progress;
            root.setPivotX(0);
            root.setPivotY(root.getHeight() / 2f);
            root.setScaleX(scale);
            root.setScaleY(scale);
            root.setTranslationX(dragDistance * progress);
        }

        private void animateTo(float target) {
            android.animation.ValueAnimator a = android.animation.ValueAnimator.ofFloat(progress, target);
            a.setDuration(200);
            a.addUpdateListener(v -> apply((float) v.getAnimatedValue()));
            a.start();
        }

        @Override
        public boolean isMenuOpened() {
            return progress == 1f;
        }

        @Override
        public void openMenu() {
            animateTo(1f);
        }

        @Override
        public void closeMenu() {
            animateTo(0f);
        }

        private boolean onRoot(MotionEvent ev) {
            return ev.getX() >= root.getX() && ev.getX() <= root.getX() + root.getWidth() * root.getScaleX();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    startProgress = progress;
                    dragging = false;
                    // While open, a touch on the content is for closing, not for its views.
                    return progress > 0f && onRoot(ev);
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getX() - downX) > touchSlop && (progress > 0f || ev.getX() > downX)) {
                        dragging = true;
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getX() - downX) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        apply(startProgress + (ev.getX() - downX) / dragDistance);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        animateTo(progress > 0.5f ? 1f : 0f);
                    } else if (progress > 0f) {
                        closeMenu();
                    }
                    dragging = false;
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }
    }
}
