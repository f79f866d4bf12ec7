/*
 * Offers seven playback speed choices, each identified by a three-digit code string, and colors
 * the selected one. Picking a row closes the popup, recolors the rows through highlightSpeed and
 * posts a SpeedEvent with the same code on RxBus. The popup keeps no selected speed beyond the
 * text colors. showAndHighlight opens the popup with a given code marked, and highlightSpeed maps
 * any code it does not know to the "100" row.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.SpeedEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * The speed rows and the codes they post are fixed in the constructor. Adding a speed needs a view
 * in popup_speed, a field, a listener and a case in highlightSpeed, all using the same code.
 */
public class PlaySpeedPopup extends BasePopupWindow {

    public View contentView;
    public Context context;

    /**
     * Found once in the constructor and recolored by highlightSpeed. All seven must be non-null,
     * because highlightSpeed sets a color on every one on each call.
     */
    public TextView speed050Text;
    public TextView speed075Text;
    public TextView speed100Text;
    public TextView speed125Text;
    public TextView speed150Text;
    public TextView speed175Text;
    public TextView speed200Text;

    public PlaySpeedPopup(Context context) {
        super(context);
        this.context = context;

        //倍速选项
        speed050Text = (TextView) findViewById(R.id.tv_050);
        speed075Text = (TextView) findViewById(R.id.tv_075);
        speed100Text = (TextView) findViewById(R.id.tv_100);
        speed125Text = (TextView) findViewById(R.id.tv_125);
        speed150Text = (TextView) findViewById(R.id.tv_150);
        speed175Text = (TextView) findViewById(R.id.tv_175);
        speed200Text = (TextView) findViewById(R.id.tv_200);

        //取消键
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Every speed row follows the same order: dismiss, highlight, then post. The colors stay
        // on the views, so the next showPopupWindow opens with this row already green, even
        // without showAndHighlight.
        speed050Text.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();

                highlightSpeed("050");

                RxBus.getInstance().post(new SpeedEvent("050"));

            }
        });

        speed075Text.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                highlightSpeed("075");

                RxBus.getInstance().post(new SpeedEvent("075"));
            }
        });

        speed100Text.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                highlightSpeed("100");

                RxBus.getInstance().post(new SpeedEvent("100"));
            }
        });

        speed125Text.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                highlightSpeed("125");

                RxBus.getInstance().post(new SpeedEvent("125"));

            }
        });

        speed150Text.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {

                dismiss();

                highlightSpeed("150");

                RxBus.getInstance().post(new SpeedEvent("150"));

            }
        });

        speed175Text.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();

                highlightSpeed("175");

                RxBus.getInstance().post(new SpeedEvent("175"));
            }
        });

        speed200Text.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();

                highlightSpeed("200");

                RxBus.getInstance().post(new SpeedEvent("200"));
            }
        });

        // Cancel only dismisses. It keeps the last highlight and posts no event.
        tvCancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 高亮显示当前播放速度
     */
    public void highlightSpeed(String speed) {
        // Resets all seven rows to the black color before coloring one, so exactly one row is
        // green after any call. For example, after a "150" pick, highlightSpeed("075") turns the
        // "150" row black and the "075" row green. A switch on a null String throws
        // NullPointerException, so speed must not be null.
        speed050Text.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        speed075Text.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        speed100Text.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        speed125Text.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        speed150Text.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        speed175Text.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        speed200Text.setTextColor(context.getResources().getColor(R.color.bg_black_081724));

        switch (speed) {

            case "050":
                speed050Text.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
                break;
            case "075":
                speed075Text.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
                break;

            case "100":
                speed100Text.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
                break;

            case "125":
                speed125Text.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
                break;

            case "150":
                speed150Text.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
                break;

            case "175":
                speed175Text.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
                break;

            case "200":
                speed200Text.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
                break;

            // Any code outside the seven, for example "080", greens the "100" row, the same as
            // "100" itself.
            default: //默认1倍速
                speed100Text.setTextColor(context.getResources().getColor(R.color.bg_green_21B88D));
                break;

        }

    }


    /**
     * Shows first and then recolors. The rows exist from the constructor on, so the colors are set
     * on views that are already attached.
     */
    public void showAndHighlight(String speed) {
        showPopupWindow();
        highlightSpeed(speed);
    }

    @Override
    public View onCreateContentView() {
        // Inflates popup_speed and keeps the root for the show and dismiss animators.
        contentView = createPopupById(R.layout.popup_speed);
        return contentView;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(contentView);
    }
}
