// Stand-in for razerdp.basepopup.BasePopupWindow (BasePopup 2.x, not served): a real
// android.widget.PopupWindow over the whole window, with a dimmed background, whose content view
// (built by onCreateContentView() during the constructor) is placed by the popup gravity, either in
// the window or beside an anchor view. It runs the show/dismiss Animation or Animator that the
// subclass gives, dismisses on a tap outside the content or on back, and calls its dismiss listener.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow {

    /** How the popup gravity is read when the popup is shown beside an anchor view. */
    public enum GravityMode {
        /** The gravity says on which side of the anchor the content goes (BOTTOM: below it). */
        RELATIVE_TO_ANCHOR,
        /** The gravity says which edge of the content lines up with the same edge of the anchor. */
        ALIGN_TO_ANCHOR_SIDE
    }

    /** Called once the popup has gone. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private static final int DEFAULT_BACKGROUND = 0x8f000000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PopupLayout container;
    private final InnerPopup popup;
    private final View contentView;

    private int popupGravity = Gravity.CENTER;
    private GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private boolean outSideDismiss = true;
    private boolean dismissing;
    private Rect anchorRect;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        container = new PopupLayout(context);
        container.setBackgroundColor(DEFAULT_BACKGROUND);
        contentView = onCreateContentView();
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            container.addView(contentView, lp != null ? new FrameLayout.LayoutParams(lp)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            contentView.setClickable(true);
        }
        popup = new InnerPopup(container);
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);
        popup.setClippingEnabled(false);
        popup.setOnDismissListener(this::afterDismiss);
        Activity activity = activityOf(context);
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        dismiss(false);
                        onDestroy();
                    }
                }
            });
        }
    }

    /** Called when the activity that holds the popup is destroyed. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (popup.isShowing()) {
            popup.dismissWindow();
        }
    }

    /** Builds the popup's content; called once, from the constructor. */
    public abstract View onCreateContentView();

    public Animation onCreateShowAnimation() {
        return null;
    }

    public Animation onCreateDismissAnimation() {
        return null;
    }

    public Animator onCreateShowAnimator() {
        return null;
    }

    public Animator onCreateDismissAnimator() {
        return null;
    }

    /** Inflates a layout for onCreateContentView(), keeping its root's layout parameters. */
    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) {
        gravityMode = mode;
        popupGravity = gravity;
        return this;
    }

    /** Whether a tap outside the content dismisses the popup (true by default). */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        container.setBackgroundColor(color);
        return this;
    }

    /** The popup's background (behind the content); a plain ColorDrawable clears the dim. */
    public BasePopupWindow setBackground(android.graphics.drawable.Drawable background) {
        container.setBackground(background);
        return this;
    }

    /**
     * Whether the popup may cover the status bar too. The stand-in's popup always spans the whole
     * window, so this only records the wish.
     */
    public BasePopupWindow setPopupWindowFullScreen(boolean fullScreen) {
        return this;
    }

    /**
     * Whether touches outside the content reach the window below. The stand-in's popup covers the
     * window, so an outside touch is handled as setOutSideDismiss says instead.
     */
    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** How the window that shows the popup treats the soft keyboard (WindowManager.LayoutParams). */
    public BasePopupWindow setSoftInputMode(int mode) {
        popup.setSoftInputMode(mode);
        return this;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /** Shows the content in the window, placed by the popup gravity. */
    public void showPopupWindow() {
        anchorRect = null;
        show();
    }

    /** Shows the content beside the anchor view, placed by the popup gravity and mode. */
    public void showPopupWindow(View anchor) {
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        anchorRect = new Rect(loc[0], loc[1], loc[0] + anchor.getWidth(), loc[1] + anchor.getHeight());
        show();
    }

    /** Shows the content at a point of the screen, placed around it by the popup gravity. */
    public void showPopupWindow(int x, int y) {
        anchorRect = new Rect(x, y, x, y);
        show();
    }

    /** Dismisses the popup, running the dismiss animation first. */
    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean animate) {
        if (!popup.isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        long duration = 0;
        if (animate && contentView != null) {
            Animation animation = onCreateDismissAnimation();
            if (animation != null) {
                contentView.startAnimation(animation);
                duration = Math.max(duration, animation.getStartOffset() + animation.getDuration());
            }
            Animator animator = onCreateDismissAnimator();
            if (animator != null) {
                start(animator);
                duration = Math.max(duration, durationOf(animator));
            }
        }
        if (duration > 0) {
            handler.postDelayed(this::dismissNow, duration);
        } else {
            dismissNow();
        }
    }

    private void dismissNow() {
        if (popup.isShowing()) {
            popup.dismissWindow();
        } else {
            dismissing = false;
        }
    }

    private void afterDismiss() {
        dismissing = false;
        if (contentView != null) {
            contentView.clearAnimation();
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private void show() {
        if (popup.isShowing() || dismissing) {
            return;
        }
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            // Not attached yet (shown from onCreate): show once the window is there.
            decor.post(() -> {
                if (decor.getWindowToken() != null && !activity.isFinishing()) {
                    showOn(decor);
                }
            });
            return;
        }
        showOn(decor);
    }

    private void showOn(View decor) {
        if (popup.isShowing()) {
            return;
        }
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        container.requestLayout();
        if (contentView != null) {
            Animation animation = onCreateShowAnimation();
            if (animation != null) {
                contentView.startAnimation(animation);
            }
            Animator animator = onCreateShowAnimator();
            if (animator != null) {
                start(animator);
            }
        }
    }

    private void start(Animator animator) {
        if (animator instanceof ObjectAnimator && ((ObjectAnimator) animator).getTarget() == null) {
            animator.setTarget(contentView);
        }
        animator.start();
    }

    private static long durationOf(Animator animator) {
        if (animator instanceof AnimatorSet) {
            long total = 0;
            for (Animator child : ((AnimatorSet) animator).getChildAnimations()) {
                total = Math.max(total, durationOf(child));
            }
            return animator.getStartDelay() + Math.max(total, Math.max(animator.getDuration(), 0));
        }
        long repeats = animator instanceof ValueAnimator
                ? Math.max(((ValueAnimator) animator).getRepeatCount(), 0) + 1 : 1;
        return animator.getStartDelay() + Math.max(animator.getDuration(), 0) * repeats;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The PopupWindow; every dismiss (back key included) goes through the animated dismiss. */
    private final class InnerPopup extends PopupWindow {
        InnerPopup(View view) {
            super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        @Override
        public void dismiss() {
            BasePopupWindow.this.dismiss();
        }

        void dismissWindow() {
            super.dismiss();
        }
    }

    /** The full-window layer: the dimmed background, with the content placed by gravity. */
    private final class PopupLayout extends FrameLayout {
        PopupLayout(Context context) {
            super(context);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (contentView == null || contentView.getParent() != this) {
                super.onLayout(changed, left, top, right, bottom);
                return;
            }
            int width = right - left;
            int height = bottom - top;
            int w = contentView.getMeasuredWidth();
            int h = contentView.getMeasuredHeight();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            int gravity = popupGravity != Gravity.NO_GRAVITY ? popupGravity
                    : (lp.gravity != -1 ? lp.gravity : Gravity.CENTER);
            int x;
            int y;
            if (anchorRect == null) {
                Rect out = new Rect();
                Gravity.apply(gravity, w, h, new Rect(0, 0, width, height), out);
                x = out.left;
                y = out.top;
            } else {
                int[] own = new int[2];
                getLocationOnScreen(own);
                Rect a = new Rect(anchorRect);
                a.offset(-own[0], -own[1]);
                int hg = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vg = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                boolean relative = gravityMode == GravityMode.RELATIVE_TO_ANCHOR;
                switch (hg) {
                    case Gravity.LEFT:
                        x = relative ? a.left - w : a.left;
                        break;
                    case Gravity.RIGHT:
                        x = relative ? a.right : a.right - w;
                        break;
                    case Gravity.CENTER_HORIZONTAL:
                        x = a.centerX() - w / 2;
                        break;
                    default:
                        // Only a vertical side given: line up with the anchor's left edge.
                        x = vg != 0 ? a.left : a.centerX() - w / 2;
                        break;
                }
                switch (vg) {
                    case Gravity.TOP:
                        y = relative ? a.top - h : a.top;
                        break;
                    case Gravity.BOTTOM:
                        y = relative ? a.bottom : a.bottom - h;
                        break;
                    case Gravity.CENTER_VERTICAL:
                        y = a.centerY() - h / 2;
                        break;
                    default:
                        y = hg != 0 ? a.top : a.bottom;
                        break;
                }
                x = Math.max(0, Math.min(x, width - w));
                y = Math.max(0, Math.min(y, height - h));
            }
            contentView.layout(x, y, x + w, y + h);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A touch that reaches this layer missed the (clickable) content.
            if (event.getAction() == MotionEvent.ACTION_UP && outSideDismiss) {
                dismiss();
            }
            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
