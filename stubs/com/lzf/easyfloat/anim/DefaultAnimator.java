// Stand-in for com.lzf.easyfloat.anim.DefaultAnimator (EasyFloat, not served): the float slides in
// from the screen side it sits on, and out again.
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.interfaces.OnFloatAnimator;

public class DefaultAnimator implements OnFloatAnimator {

    @Override
    public Animator enterAnim(View view, WindowManager.LayoutParams params, WindowManager windowManager) {
        return slide(view, params, windowManager, true);
    }

    @Override
    public Animator exitAnim(View view, WindowManager.LayoutParams params, WindowManager windowManager) {
        return slide(view, params, windowManager, false);
    }

    private static Animator slide(View view, WindowManager.LayoutParams params,
                                  WindowManager windowManager, boolean enter) {
        int width = view.getWidth() > 0 ? view.getWidth()
                : view.getResources().getDisplayMetrics().widthPixels;
        int shown = params.x;
        // x counts from the edge named by the gravity (the right one for END), so -width puts the
        // window just past that edge.
        int hidden = -width;
        // This stub always slides toward the gravity edge. EasyFloat's own DefaultAnimator uses
        // the screen side nearer to the float.
        ValueAnimator animator = enter ? ValueAnimator.ofInt(hidden, shown)
                : ValueAnimator.ofInt(shown, hidden);
        animator.setDuration(500);
        animator.addUpdateListener(a -> {
            if (view.isAttachedToWindow()) {
                params.x = (int) a.getAnimatedValue();
                windowManager.updateViewLayout(view, params);
            }
        });
        return animator;
    }
}
