/*
 * Shows a small popup below an anchor view with three copy options and a close control. Tapping an
 * option first dismisses the popup and then calls the matching method on the listener set through
 * setOnLangSelectListener, if one is set. The close icon only dismisses. The show and dismiss
 * animations are built from the inflated content view.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

/**
 * 复制选择
 */
public class TranslateCopyPop extends BasePopupWindow {

    private View view;
    /**
     * Optional receiver of the option taps; while it is null, the option taps only dismiss the
     * popup.
     */
    private OnLangSelectListener onLangSelectListener;

    public interface  OnLangSelectListener{
        void CopyYt();

        void CopyY();

        void CopyT();
    }

    public TranslateCopyPop(Context context) {
        super(context);
        // Places the popup relative to the anchor passed when it is shown, with bottom gravity.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR,Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        // The content view must be stored before initView runs, because initView finds the option
        // views on it and both animators animate it.
        view = createPopupById(R.layout.pop_trans_copy);
        initView();
        return view;
    }

    private void initView() {
        view.findViewById(R.id.iv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Each option dismisses before calling the listener, so the listener's work starts with
        // the popup already closing.
        view.findViewById(R.id.tv_y_t).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                if (onLangSelectListener != null){
                    onLangSelectListener.CopyYt();
                }
            }
        });
        view.findViewById(R.id.tv_y).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                if (onLangSelectListener != null){
                    onLangSelectListener.CopyY();
                }
            }
        });
        view.findViewById(R.id.tv_t).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                if (onLangSelectListener != null){
                    onLangSelectListener.CopyT();
                }
            }
        });
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.showAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(view);
    }

    public void setOnLangSelectListener(OnLangSelectListener onLangSelectListener) {
        this.onLangSelectListener = onLangSelectListener;
    }
}
