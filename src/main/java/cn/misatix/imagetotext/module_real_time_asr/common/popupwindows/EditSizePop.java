/*
 * A bottom-anchored popup that offers three text sizes as tappable labels. On creation it reads
 * the text_size preference and highlights the matching label. Each tap highlights its label
 * through setui and then reports the choice through OnItemClickListener. Because setui is the only
 * place that styles the labels, the initial state and every tap go through the same
 * reset-then-highlight steps.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class EditSizePop extends BasePopupWindow {
    public Context context;
    public TextView tv_standard;
    public TextView tv_big;
    public TextView tv_oversized;

    private View view;

    public EditSizePop(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.layout_share_pop_edit_size);
        // The close icon only dismisses the popup; it reports no choice and leaves the preference
        // untouched.
        view.findViewById(R.id.iv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initView();
        return view;
    }

    private void initView() {
        tv_standard = view.findViewById(R.id.tv_standard);
        tv_big = view.findViewById(R.id.tv_big);
        tv_oversized = view.findViewById(R.id.tv_oversized);
        // Stored values 16, 22 and 28 map to labels 1, 2 and 3. Any other value, including the
        // default 0, leaves every label unhighlighted until the user taps one.
        int texrSize = (int) ConfigManager.getPref("text_size", 0);
        if (texrSize == 16) {
            setui(1);
        } else if (texrSize == 22) {
            setui(2);
        } else if (texrSize == 28) {
            setui(3);
        }

        // Each tap restyles the labels before notifying, so the new choice shows even when no
        // listener is set. The text_size preference is not written anywhere in this class.
        tv_standard.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                setui(1);
                if (onItemClickListener != null) {
                    onItemClickListener.onStandard();
                }
            }
        });

        tv_big.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                setui(2);
                if (onItemClickListener != null) {
                    onItemClickListener.onBig();
                }

            }
        });

        tv_oversized.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                setui(3);
                if (onItemClickListener != null) {
                    onItemClickListener.onOversized();
                }

            }
        });
    }

    /**
     * Clears all three labels to no background, black text and normal weight first. Afterwards
     * exactly one label is highlighted for i from 1 to 3, and none for any other value. initView
     * must have run first, because the labels are looked up there.
     */
    public void setui(int i) {
        tv_standard.setBackground(null);
        tv_standard.setTextColor(getContext().getResources().getColor(R.color.text_black_1b1f));
        tv_standard.setTypeface(null, Typeface.NORMAL);
        tv_big.setBackground(null);
        tv_big.setTextColor(getContext().getResources().getColor(R.color.text_black_1b1f));
        tv_big.setTypeface(null, Typeface.NORMAL);
        tv_oversized.setBackground(null);
        tv_oversized.setTextColor(getContext().getResources().getColor(R.color.text_black_1b1f));
        tv_oversized.setTypeface(null, Typeface.NORMAL);
        switch (i) {
            case 1:
                // The highlight uses one of two background drawables, depending on whether the
                // app's package name equals a fixed value. The text colour and bold weight are the
                // same in both branches, and cases 2 and 3 repeat this choice for their own
                // labels.
                if (getContext().getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    tv_standard.setBackgroundResource(R.drawable.bg_e0_r10);
                    tv_standard.setTextColor(getContext().getResources().getColor(R.color.text_blue_2891));
                    tv_standard.setTypeface(null, Typeface.BOLD);
                } else {
                    tv_standard.setBackgroundResource(R.drawable.bg_white_e4_r10);
                    tv_standard.setTextColor(getContext().getResources().getColor(R.color.text_blue_2891));
                    tv_standard.setTypeface(null, Typeface.BOLD);
                }
                break;
            case 2:

                if (getContext().getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    tv_big.setBackgroundResource(R.drawable.bg_e0_r10);
                    tv_big.setTextColor(getContext().getResources().getColor(R.color.text_blue_2891));
                    tv_big.setTypeface(null, Typeface.BOLD);
                } else {
                    tv_big.setBackgroundResource(R.drawable.bg_white_e4_r10);
                    tv_big.setTextColor(getContext().getResources().getColor(R.color.text_blue_2891));
                    tv_big.setTypeface(null, Typeface.BOLD);
                }
                break;
            case 3:
                if (getContext().getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    tv_oversized.setBackgroundResource(R.drawable.bg_e0_r10);
                    tv_oversized.setTextColor(getContext().getResources().getColor(R.color.text_blue_2891));
                    tv_oversized.setTypeface(null, Typeface.BOLD);
                } else {
                    tv_oversized.setBackgroundResource(R.drawable.bg_white_e4_r10);
                    tv_oversized.setTextColor(getContext().getResources().getColor(R.color.text_blue_2891));
                    tv_oversized.setTypeface(null, Typeface.BOLD);
                }
                break;
        }
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.showAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(view);
    }

    /**
     * There is one callback per label, and none takes an argument. Each is called after the popup
     * has already highlighted the tapped label.
     */
    public interface OnItemClickListener {
        void onStandard();
        void onBig();
        void onOversized();
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
