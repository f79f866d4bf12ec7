/*
 * Two view effects: a short shake built from a cycling view animation, and an endless vertical bob
 * built from a property animator.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewAnimations {
	public static void shakeView(View view) {
		view.setVisibility(View.VISIBLE);
		view.clearAnimation();
		view.setAnimation(createShakeAnimation(5));
	}

	public static Animation createShakeAnimation(int cycles) {
		// Moves 5 pixels on each axis; CycleInterpolator repeats the sine swing the given number
		// of times within 1000 ms, so 5 cycles give one swing every 200 ms.
		Animation translateAnimation = new TranslateAnimation(0, 5, 0, 5);
		translateAnimation.setInterpolator(new CycleInterpolator(cycles));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	public static void bounceView(View view) {
		if (view == null) {
			return;
		}

		ObjectAnimator bounceAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, 10, 0, -10, 0);
		bounceAnimator.setDuration(3000);
		// -1 is ValueAnimator.INFINITE, so the bob never stops on its own; REVERSE plays each 3000
		// ms pass backwards on alternate repeats.
		bounceAnimator.setRepeatCount(-1);
		bounceAnimator.setRepeatMode(ValueAnimator.REVERSE);
		bounceAnimator.start();
	}
}
