/*
 * Shows a bottom popup, closed by an outside touch or its dismiss button, that offers three share
 * rows: txt, word and pdf. Each row closes the popup and then calls the matching listener method,
 * the pdf one with the clicked row view. Before every showing, showPopupWindow shows or hides the
 * VIP badge from the current membership state.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class TransSharePop extends BasePopupWindow {
    private View view;
    private OnItemClickListener onItemClickListener;
    private LinearLayout ll_share_file;

    /**
     * Touching outside the popup closes it, and it is positioned with bottom gravity.
     */
    public TransSharePop(Context context) {
        super(context);
        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * Called from onCreateContentView after view is inflated; each share row dismisses first and
     * only then notifies the listener, if one is set.
     */
    private void initView() {
        view.findViewById(R.id.ll_share_txt).setOnClickListener(new SingleClickListener(){
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onShareTxt();
                }
            }
        });
        view.findViewById(R.id.ll_share_word).setOnClickListener(new SingleClickListener(){
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onShareWord();
                }
            }
        });
        // Unlike the other two rows, the clicked row view is passed on to onSharePdf.
        view.findViewById(R.id.ll_share_pdf).setOnClickListener(new SingleClickListener(){
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onSharePdf(v);
                }
            }
        });

    }

    /**
     * Binds the dismiss button here and the share rows in initView; view must be set before the
     * animators, setpdfVi and showPopupWindow use it.
     */
    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.layout_rans_share_pop);
        ll_share_file = view.findViewById(R.id.ll_share_file);
        view.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initView();
        return view;
    }


    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onShareTxt();//文件
        void onShareWord();//文档
        void onSharePdf(View view);//pdf，view为被点击的条目
    }

    /**
     * INVISIBLE rather than GONE, so the pdf row keeps its space in the layout; nothing in this
     * popup makes it visible again.
     */
    public void setpdfVi() {
        view.findViewById(R.id.ll_share_pdf).setVisibility(View.INVISIBLE);
    }

    /**
     * Refreshes the VIP badge from AppPrefs.isCurrentVip() on every showing, so a change in
     * membership appears the next time the popup opens.
     */
    @Override
    public void showPopupWindow() {
        if (AppPrefs.isCurrentVip()) {
            view.findViewById(R.id.im_vip).setVisibility(View.GONE);
        }else {
            view.findViewById(R.id.im_vip).setVisibility(View.VISIBLE);
        }
        super.showPopupWindow();
    }
}
