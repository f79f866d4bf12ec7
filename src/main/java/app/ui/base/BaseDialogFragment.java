/*
 * Base class for dialog fragments: subclasses supply a layout id and a view setup hook, while the
 * public fields width, height, gravity, cancelable and canceledOnTouchOutside are read when the
 * dialog is built. Set them, directly or through the setters, before the framework calls
 * onCreateDialog, because later changes are not pushed to an existing window. onCreateDialog
 * configures the window and a key listener, then onCreateView inflates getLayoutId() and passes
 * the view to initView.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * 目标窗口的宽
     */
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * 目标窗口的高
     */
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * 目标窗口显示的位置，详看{@link android.view.Gravity}<br>
     * 默认是居中显示，在界面中央
     */
    public int gravity = Gravity.CENTER;
    /**
     * 目标窗口是否可以取消
     */
    public boolean cancelable = false;

    /**
     * 点击空白处是否隐藏目标窗口
     */
    public boolean canceledOnTouchOutside = false;

    /**
     * Only records the flag and does not call super; the key listener reads the field on every key
     * event, so a later change still affects key handling.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 点击空白部分，是否隐藏目标窗口
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * 目标窗口显示的位置
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 设置目标窗口的高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置目标窗口的宽
     */
    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Static accessor used by the anonymous key listener to read the enclosing fragment's flag; df
     * must not be null.
     */
    public static boolean isCancelable(final BaseDialogFragment df) {
        return df.cancelable;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // requestWindowFeature must run before content is set on the dialog, so it is done
            // right after the dialog is created.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);

            final Window window = dialog.getWindow();
            if (window != null) {
                // Zero decor padding and a transparent background let a MATCH_PARENT width reach
                // the screen edges without the default dialog frame.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                final WindowManager.LayoutParams layoutParams = window
                        .getAttributes();
                final int screenWidth = getContext().getResources()
                        .getDisplayMetrics().widthPixels;
                // The defaults give a full-width window as tall as its content, centred; for
                // example, setting Gravity.BOTTOM places that same full-width panel on the bottom
                // edge.
                layoutParams.width = width;
                layoutParams.height = height;
                layoutParams.gravity = gravity;
                // Reuses the platform's input method animation for showing and hiding the window.
                layoutParams.windowAnimations = android.R.style.Animation_InputMethod;
                window.setAttributes(layoutParams);
            }

            // 不可取消时拦截所有按键（包括返回键）
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Returning true consumes the key, so the back key cannot close a
                    // non-cancelable dialog; when cancelable is true, false is returned and
                    // default handling applies.
                    boolean cancelable = isCancelable(BaseDialogFragment.this);
                    return !cancelable;
                }
            });
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // initView runs before the view is attached.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    /**
     * 布局资源
     */
    public abstract int getLayoutId();

    /**
     * 初始化布局
     */
    public abstract void initView(View view);



}
