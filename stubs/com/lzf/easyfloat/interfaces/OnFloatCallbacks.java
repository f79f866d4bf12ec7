// Stand-in for com.lzf.easyfloat.interfaces.OnFloatCallbacks (EasyFloat, not served): what
// happens to a float window.
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {
    /** Whether the window could be added; reason is null on success. */
    void createdResult(boolean isCreated, String reason, View view);

    void show(View view);

    void hide(View view);

    void dismiss();

    void touchEvent(View view, MotionEvent event);

    void drag(View view, MotionEvent event);

    void dragEnd(View view);
}
