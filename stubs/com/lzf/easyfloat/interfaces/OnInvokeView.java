// Stand-in for com.lzf.easyfloat.interfaces.OnInvokeView (EasyFloat, not served): hands the
// inflated float layout to the caller.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
