/*
 * Shows a bottom popup that closes on an outside tap, with share rows for onShareWx, onShareQQ,
 * onSharePyq and onShareMore. Each row forwards to the listener only when one is set, and the
 * popup stays open after any share tap. The rows are bound in onCreateContentView just after
 * inflation. PopupAnimations builds the show and dismiss animators on that same root view.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import cn.misatix.imagetotext.module_real_time_asr.R;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class AudioShareFileSmPop extends BasePopupWindow {

    private View view;
    private OnItemClickListener listener;

    public AudioShareFileSmPop(Context context) {
        super(context);
        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        // The lookups in initView depend on view being assigned first.
        view = createPopupById(R.layout.pop_audio_share_file_sm);
        initView();
        return view;
    }

    @Override
    public Animator onCreateShowAnimator() {
        // view must already exist, so this relies on onCreateContentView having run.
        return PopupAnimations.createShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(view);

    }


    private void initView() {

        // Of all the rows, only this one calls dismiss; the share handlers report the tap and
        // leave closing to the caller.
        view.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler checks the listener at click time, so a tap made before setListener
                // is ignored.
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
        view.findViewById(R.id.ll_share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSharePyq();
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
     * Overwrites the previous listener; a null argument turns every share tap into a no-op.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onShareWx();

        void onShareQQ();
        void onSharePyq();

        void onShareMore();

    }

}
