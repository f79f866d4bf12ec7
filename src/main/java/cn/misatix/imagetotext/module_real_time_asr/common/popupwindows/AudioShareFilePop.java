/*
 * Shows a bottom popup with four share rows and a close row; tapping outside it also closes it.
 * Each share row forwards to the OnItemClickListener when one is set, and none of those rows
 * dismisses the popup. Views are wired in onCreateContentView right after inflation. The show and
 * dismiss animations come from PopupAnimations applied to that same root view.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import cn.misatix.imagetotext.module_real_time_asr.R;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class AudioShareFilePop extends BasePopupWindow {

    private View view;
    private OnItemClickListener listener;

    public AudioShareFilePop(Context context) {
        super(context);
        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        // initView searches inside view, so it has to run after the assignment.
        view = createPopupById(R.layout.pop_audio_share_file);
        initView();
        return view;
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Relies on view having been set by onCreateContentView.
        return PopupAnimations.createShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(view);

    }


    private void initView() {

        // tv_dismiss is the only row that closes the popup; the share rows leave it open for the
        // caller to close.
        view.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap a no-op; the field is read at click time, so the
                // listener may be set after the popup is built.
                if (listener != null) {
                    listener.onShareWx();
                }
            }
        });
        view.findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareQQ();
                }
            }
        });
        view.findViewById(R.id.ll_share_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareSave();
                }
            }
        });
        view.findViewById(R.id.ll_share_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareMore();
                }
            }
        });
    }


    /**
     * Replaces any earlier listener; every row handler picks up the new one on its next tap.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onShareWx();

        void onShareQQ();

        void onShareSave();

        void onShareMore();

    }

}
