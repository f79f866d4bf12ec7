package anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Show and dismiss animations of the popups: bottom sheets slide up from below their own height
 * and back down; the vertical animations move by a fraction of the popup's own height.
 */
public final class PopupAnimations {
    /**
     * Shared by every animation here, in milliseconds.
     */
    private static final long DURATION = 300;

    private PopupAnimations() {
    }

    /** Slides the view up from one full height below into place. */
    public static Animator showAnimator(View view) {
        // Before the first layout getHeight() is 0, so the measured height is used. If both are 0
        // the view does not move.
        float height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, height, 0f).setDuration(DURATION);
    }

    /** Slides the view down by its own height. */
    public static Animator dismissAnimator(View view) {
        float height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, height).setDuration(DURATION);
    }

    /**
     * The create/get variants are aliases returning exactly showAnimator or dismissAnimator.
     */
    public static Animator createShowAnimator(View view) {
        return showAnimator(view);
    }

    public static Animator getShowAnimator(View view) {
        return showAnimator(view);
    }

    public static Animator createDismissAnimator(View view) {
        return dismissAnimator(view);
    }

    public static Animator getDismissAnimator(View view) {
        return dismissAnimator(view);
    }

    /** Moves from fromY to toY, both in multiples of the view's own height (-1 = one height up). */
    public static Animation createVerticalAnimation(float fromY, float toY) {
        // Both X values are 0, so only Y moves. With RELATIVE_TO_SELF, fromY 1 and toY 0 slides up
        // from one full height below.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation createTranslateAnimation(float fromY, float toY) {
        return createVerticalAnimation(fromY, toY);
    }

    public static Animation translateAnimation(float fromY, float toY) {
        return createVerticalAnimation(fromY, toY);
    }
}
