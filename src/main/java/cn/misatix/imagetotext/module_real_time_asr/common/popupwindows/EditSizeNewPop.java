/*
 * A bottom-anchored popup that lets the user pick one of four text sizes with either a seek bar or
 * a radio group, and keeps the two in step. Releasing the seek bar snaps it to one of four stops
 * and checks the matching radio button. The radio group's change listener then restyles the
 * buttons, moves the seek bar and reports the choice through OnItemClickListener. setuiNew
 * restores the stored text_size preference through that same listener path.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.prefs.ConfigManager;

import cn.misatix.imagetotext.module_real_time_asr.R;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class EditSizeNewPop extends BasePopupWindow {
    public Context context;
    public TextView tv_standard;
    public TextView tv_big;
    public TextView tv_oversized;
    private RadioGroup rgSpeed;
    /**
     * currentRb is the button currently drawn bold and highlighted, so the change listener can
     * reset its styling before highlighting the newly checked one.
     */
    private RadioButton rbSpeed05, rbSpeed075, rbSpeed1, rbSpeed125, currentRb;
    private SeekBar seekbarSpeed;

    private View view;

    public EditSizeNewPop(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.layout_share_pop_edit_size_new);
        seekbarSpeed = view.findViewById(R.id.seekbar_speed);
        rgSpeed = view.findViewById(R.id.rg_speed);
        rbSpeed05 = view.findViewById(R.id.rb_speed_05);
        rbSpeed075 = view.findViewById(R.id.rb_speed_075);
        rbSpeed1 = view.findViewById(R.id.rb_speed_1);
        rbSpeed125 = view.findViewById(R.id.rb_speed_125);

        seekbarSpeed.setMax(100);
        // Seeds currentRb so the first change-listener call has a button to un-highlight; this
        // neither checks nor styles that button.
        currentRb = rbSpeed075;
        view.findViewById(R.id.iv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initevent();
        return view;
    }


    private void initevent() {
        seekbarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snap to the nearest of the four size stops
                int i = seekBar.getProgress();
                // The stops sit at 0, 33, 66 and 100, and each threshold lies near the midpoint
                // between two stops. For example, a release at 40 is below 49, so the bar snaps to
                // 33 and the second button is checked. If the snapped button was already checked,
                // its state does not change and the group listener is not called.
                if (i < 16) {
                    seekBar.setProgress(0);
                    rbSpeed05.setChecked(true);
                } else if (i < 49) {
                    seekBar.setProgress(33);
                    rbSpeed075.setChecked(true);

                } else if (i < 82) {
                    seekBar.setProgress(66);
                    rbSpeed1.setChecked(true);

                } else {
                    seekBar.setProgress(100);
                    rbSpeed125.setChecked(true);

                }
            }
        });
        rgSpeed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // This runs for every check change, whether from a tap, a seek bar snap or
                // setuiNew, so the previous button always returns to normal weight and gray first.
                currentRb.setTypeface(null, Typeface.NORMAL);
                currentRb.setTextColor(context.getResources().getColor(R.color.text_gray_666666));

                currentRb = radioGroup.findViewById(i);
                currentRb.setTypeface(null, Typeface.BOLD);
                currentRb.setTextColor(Color.parseColor("#2187FF"));
                // Each button maps to a fixed progress and callback: the first to 0 and on14, the
                // second to 33 and on16, the third to 66 and on22, and the fourth to 100 and on28.
                if (i == R.id.rb_speed_05) {
                    seekbarSpeed.setProgress(0);
                    if (onItemClickListener != null) {
                        onItemClickListener.on14();
                    }
                } else if (i == R.id.rb_speed_075) {
                    seekbarSpeed.setProgress(33);
                    if (onItemClickListener != null) {
                        onItemClickListener.on16();
                    }
                } else if (i == R.id.rb_speed_1) {
                    seekbarSpeed.setProgress(66);
                    if (onItemClickListener != null) {
                        onItemClickListener.on22();
                    }
                } else if (i == R.id.rb_speed_125) {
                    seekbarSpeed.setProgress(100);
                    if (onItemClickListener != null) {
                        onItemClickListener.on28();
                    }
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

    public interface OnItemClickListener {
        void on14();

        void on16();

        void on22();

        void on28();
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Must run after onCreateContentView, because it uses the views found there. Values 14, 16, 22
     * and 28 select the first to fourth button; any other value, including the default 0, changes
     * nothing. Because setChecked triggers the group listener, restoring a value also fires the
     * matching callback, but only when a listener is set and the button was not already checked.
     */
    public void setuiNew() {
        int texrSize = (int) ConfigManager.getPref("text_size", 0);
        if (texrSize == 14) {
            seekbarSpeed.setProgress(0);
            rbSpeed05.setChecked(true);
            currentRb = rbSpeed05;
        } else if (texrSize == 16) {
            seekbarSpeed.setProgress(33);
            rbSpeed075.setChecked(true);
            currentRb = rbSpeed075;
        } else if (texrSize == 22) {
            seekbarSpeed.setProgress(66);
            rbSpeed1.setChecked(true);
            currentRb = rbSpeed1;
        } else if (texrSize == 28) {
            seekbarSpeed.setProgress(100);
            rbSpeed125.setChecked(true);
            currentRb = rbSpeed125;
        }
    }
}
