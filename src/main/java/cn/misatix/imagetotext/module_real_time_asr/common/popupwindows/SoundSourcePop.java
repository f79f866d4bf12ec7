/*
 * Bottom popup that lets the user pick one of two audio source options and confirm, reporting each
 * action to an optional OnItemClickListener. onCreateContentView inflates the layout and initView
 * binds the views and listeners. Picking an option first updates the highlight through setui and
 * then calls nAudio or allAudio, while tv_sub only calls sub. Showing and dismissing use animators
 * built on the content view.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class SoundSourcePop extends BasePopupWindow {

    private View view;
    private LinearLayout mIvDis;
    private LinearLayout mLiNAudio;
    private TextView mTvNAudio;
    private LinearLayout mLiAAudio;
    private TextView mTvAAudio;
    private TextView mTvSub;
    public Context context;

    public SoundSourcePop(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
    }

    private void initView() {
        mIvDis = view.findViewById(R.id.iv_dis);
        mLiNAudio = view.findViewById(R.id.li_n_audio);
        mTvNAudio = view.findViewById(R.id.tv_n_audio);

        mLiAAudio = view.findViewById(R.id.li_a_audio);
        mTvAAudio = view.findViewById(R.id.tv_a_audio);
        mTvSub = view.findViewById(R.id.tv_sub);

        mIvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The highlight changes even when no listener is set; only the callback is skipped.
        mLiNAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setui(1);
                if (onItemClickListener != null) {
                    onItemClickListener.nAudio();
                }

            }
        });
        mLiAAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setui(2);
                if (onItemClickListener != null) {
                    onItemClickListener.allAudio();
                }

            }
        });
        // Confirm neither changes the highlight nor closes the popup; both are left to the
        // listener.
        mTvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.sub();
                }
            }
        });

    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_sound_source);
        initView();
        return view;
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
     * Resets both options to the neutral background with black text, then highlights option 1
     * (li_n_audio) or option 2 (li_a_audio). Any other num, such as 0, leaves both neutral. This
     * must run after the content view exists, because the fields are set in initView.
     */
    public void setui(int num) {
        mLiNAudio.setBackgroundResource(R.drawable.bg_f5_r8);
        mTvNAudio.setTextColor(getContext().getResources().getColor(R.color.black));
        mLiAAudio.setBackgroundResource(R.drawable.bg_f5_r8);
        mTvAAudio.setTextColor(getContext().getResources().getColor(R.color.black));

        switch (num) {
            case 1:
                mLiNAudio.setBackgroundResource(R.drawable.bg_ebf1ff_r8);
                mTvNAudio.setTextColor(getContext().getResources().getColor(R.color.blue_4c));
                break;
            case 2:
                mLiAAudio.setBackgroundResource(R.drawable.bg_ebf1ff_r8);
                mTvAAudio.setTextColor(getContext().getResources().getColor(R.color.blue_4c));
                break;


        }

    }

    /**
     * Callbacks for the first option, the second option and the confirm button.
     */
    public interface OnItemClickListener {
        void nAudio();

        void allAudio();

        void sub();
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
