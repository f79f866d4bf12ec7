/*
 * Shows a popup below its anchor with three share rows (file, txt, word) and a dismiss row. Every
 * share row closes the popup first and then calls the matching OnItemClickListener method if a
 * listener is set. Rows are wired through SingleClickListener in onCreateContentView, and the show
 * and dismiss animations use the inflated root view. setShareFileGone can hide the file row once
 * the layout exists.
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

public class AudioSharePop extends BasePopupWindow {

    private View view;
    private OnItemClickListener onItemClickListener;

    public AudioSharePop(Context context) {
        super(context);
        // RELATIVE_TO_ANCHOR with BOTTOM positions the popup against the view it is shown on.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.layout_share_pop_audio);
        // The dismiss row is wired here, before initView, and uses a plain listener; the share
        // rows use SingleClickListener.
        view.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


    private void initView() {
        // dismiss comes before the callback, so the popup begins closing before the listener runs
        // and whatever the listener opens is not hidden behind it.
        view.findViewById(R.id.ll_share_file).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onItemClickListener != null){
                    onItemClickListener.onShareFile();
                }
            }
        });
        view.findViewById(R.id.ll_share_txt).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onItemClickListener != null){
                    onItemClickListener.onShareTxt();
                }
            }
        });
        view.findViewById(R.id.ll_share_word).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (onItemClickListener != null){
                    onItemClickListener.onShareWord();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * view is assigned in onCreateContentView, so this must only run after the layout is created;
     * the row is removed from layout, not just made invisible.
     */
    public void setShareFileGone(){
        view.findViewById(R.id.ll_share_file).setVisibility(View.GONE);
    }

    public interface OnItemClickListener {
        void onShareFile();

        void onShareTxt();

        void onShareWord();
    }

}
