// Stand-in for com.lzf.easyfloat.interfaces.OnFloatAnimator (EasyFloat, not served): the enter and
// exit animations of a float window; either may be null.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

public interface OnFloatAnimator {
    Animator enterAnim(View view, WindowManager.LayoutParams params, WindowManager windowManager);

    Animator exitAnim(View view, WindowManager.LayoutParams params, WindowManager windowManager);
}
