// Stand-in for com.lzf.easyfloat.EasyFloat (EasyFloat, not served): a float window added through
// WindowManager (an app overlay for ALL_TIME, FOREGROUND and BACKGROUND, which needs the overlay
// permission; an activity panel for CURRENT_ACTIVITY), holding the given layout, draggable, with
// enter/exit animations and callbacks. Floats are kept by tag; a null or empty tag is the default.
package com.lzf.easyfloat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, floats are never hidden or shown again as the app moves between foreground
 * and background, and the overlay permission is never requested.
 */
public final class EasyFloat {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, FloatWindow> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Dismisses the default float. */
    public static void dismiss() {
        dismiss(null);
    }

    public static void dismiss(String tag) {
        FloatWindow window = FLOATS.get(key(tag));
        if (window != null) {
            window.dismiss();
        }
    }

    /** Moves a float; -1 keeps that coordinate. */
    public static void updateFloat(String tag, int x, int y) {
        FloatWindow window = FLOATS.get(key(tag));
        if (window != null) {
            window.update(x, y);
        }
    }

    private static String key(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    public static final class Builder {
        private final Context context;
        private String tag;
        private int layoutId;
        private OnInvokeView invokeView;
        private OnFloatCallbacks callbacks;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private boolean widthMatch;
        private boolean heightMatch;
        private OnFloatAnimator animator;
        private int gravity = Gravity.START | Gravity.TOP;
        private int offsetX;
        private int offsetY;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        public Builder setAnimator(OnFloatAnimator animator) {
            this.animator = animator;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /** Adds the float, unless one with this tag is already showing. */
        public void show() {
            String key = key(tag);
            if (FLOATS.containsKey(key)) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "a float with tag " + key + " already exists", null);
                }
                return;
            }
            if (layoutId == 0) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "no layout set", null);
                }
                return;
            }
            FloatWindow window = new FloatWindow(this, key);
            if (window.add()) {
                FLOATS.put(key, window);
            }
        }
    }

    private static final class FloatWindow {
        private final Builder b;
        private final String key;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private FrameLayout root;
        private View content;
        private boolean dismissing;

        FloatWindow(Builder b, String key) {
            this.b = b;
            this.key = key;
            Context host = b.showPattern == ShowPattern.CURRENT_ACTIVITY ? b.context
                    : b.context.getApplicationContext();
            windowManager = (WindowManager) host.getSystemService(Context.WINDOW_SERVICE);
        }

        boolean add() {
            // FOREGROUND and BACKGROUND are handled exactly like ALL_TIME: the float stays up
            // whether or not the app is in front, where the library shows it only in the
            // foreground or only in the background.
            boolean overlay = b.showPattern != ShowPattern.CURRENT_ACTIVITY;
            params.type = overlay ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE)
                    : WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            if (!overlay && b.context instanceof Activity) {
                params.token = ((Activity) b.context).getWindow().getDecorView().getWindowToken();
            }
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.width = b.widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = b.heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = b.gravity;
            params.x = b.offsetX;
            params.y = b.offsetY;

            root = new DragLayout(b.context);
            content = LayoutInflater.from(b.context).inflate(b.layoutId, root, false);
            root.addView(content);
            try {
                // Without the overlay permission this throws and creation just fails through
                // createdResult; the library would instead ask the user for the permission and
                // create the float once it is granted.
                windowManager.addView(root, params);
            } catch (RuntimeException e) {
                // No overlay permission, or no window to attach to.
                if (b.callbacks != null) {
                    b.callbacks.createdResult(false, e.getMessage(), null);
                }
                return false;
            }
            if (b.invokeView != null) {
                b.invokeView.invoke(root);
            }
            if (b.callbacks != null) {
                b.callbacks.createdResult(true, null, root);
                b.callbacks.show(root);
            }
            if (b.animator != null) {
                Animator enter = b.animator.enterAnim(root, params, windowManager);
                if (enter != null) {
                    enter.start();
                }
            }
            return true;
        }

        void update(int x, int y) {
            if (!root.isAttachedToWindow()) {
                return;
            }
            if (x != -1) {
                params.x = x;
            }
            if (y != -1) {
                params.y = y;
            }
            windowManager.updateViewLayout(root, params);
        }

        void dismiss() {
            if (dismissing) {
                return;
            }
            dismissing = true;
            Animator exit = b.animator == null ? null : b.animator.exitAnim(root, params, windowManager);
            if (exit == null) {
                remove();
                return;
            }
            exit.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    remove();
                }
            });
            exit.start();
        }

        private void remove() {
            FLOATS.remove(key);
            if (root.isAttachedToWindow()) {
                windowManager.removeViewImmediate(root);
            }
            if (b.callbacks != null) {
                b.callbacks.dismiss();
            }
        }

        /** Passes touches to the content; a move past the touch slop drags the window. */
        private final class DragLayout extends FrameLayout {
            private final int touchSlop;
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            DragLayout(Context context) {
                super(context);
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                track(event);
                return dragging;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                track(event);
                return true;
            }

            private void track(MotionEvent event) {
                if (b.callbacks != null) {
                    b.callbacks.touchEvent(this, event);
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            int abs = Gravity.getAbsoluteGravity(params.gravity, getLayoutDirection());
                            // x and y count from the edge the gravity names.
                            int sx = (abs & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? -1 : 1;
                            int sy = (abs & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? -1 : 1;
                            params.x = startX + sx * (int) dx;
                            params.y = startY + sy * (int) dy;
                            if (isAttachedToWindow()) {
                                windowManager.updateViewLayout(this, params);
                            }
                            if (b.callbacks != null) {
                                b.callbacks.drag(this, event);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging && b.callbacks != null) {
                            b.callbacks.dragEnd(this);
                        }
                        dragging = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
