/*
 * Shows a membership prompt dialog with content and hint text, a submit button, a zdl button that
 * starts hidden, a go-VIP button and a close icon, all routed to one optional SubmitListener. init
 * builds everything once. Setters then adjust texts and visibility, and show sizes and displays
 * the window. Every button dismisses the dialog and notifies the listener if one is set. The
 * go-VIP button calls onGoVip before dismissing, while the other three dismiss first. The public
 * view fields let callers reach the widgets directly.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

public class LiveVipHitDialog {
    private Context mContext;
    private AlertDialog dialog;
    public TextView tvContent, tvSubmit, tvHit, tvGoVip, tv_zdl;
    public ImageView iv_close;
    /**
     * Optional. If it is null, the buttons still dismiss but report nothing.
     */
    private SubmitListener listener;

    public LiveVipHitDialog(Context context) {
        this.mContext = context;
        init();

    }

    private void init() {
        AlertDialog.Builder bulider = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rt_vip_hit, null);
        bulider.setView(view);
        tvContent = view.findViewById(R.id.tv_content);
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvHit = view.findViewById(R.id.tv_hit);
        tv_zdl = view.findViewById(R.id.tv_zdl);
        tv_zdl.setVisibility(View.GONE);
        tvGoVip = view.findViewById(R.id.tv_go_vip);
        view.findViewById(R.id.tv_go_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoVip();
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_zdl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onZdl();
                }
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSubmit();
                }
            }
        });
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClose();
                }

            }
        });

        dialog = bulider.create();
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor outside taps close it from init on, until show changes
        // outside-touch handling.
        dialog.setCancelable(false);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public SubmitListener getListener() {
        return listener;
    }

    /**
     * Boxed result of isShowing. It turns false after any dismiss path.
     */
    public Boolean isShow() {
        return dialog.isShowing();
    }

    public void setCloseVisible(boolean isVisi) {
        iv_close.setVisibility(isVisi ? View.VISIBLE : View.GONE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * The CharSequence overload keeps spans such as styled text, which the String overload cannot
     * carry.
     */
    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setGoVipText(String goVipText) {
        tvGoVip.setText(goVipText);
    }

    public void setHit(String hit) {
        tvHit.setText(hit);
    }

    /**
     * CharSequence variant, so the hint can carry styled spans.
     */
    public void setHit(CharSequence hit) {
        tvHit.setText(hit);
    }

    public void setHitGone() {
        tvHit.setVisibility(View.GONE);
    }

    /**
     * Unlike setHitGone, this can also bring the hint back.
     */
    public void setHitVisible(boolean isVisi) {
        tvHit.setVisibility(isVisi ? View.VISIBLE : View.GONE);
    }

    public void setHittext(String text) {
        tvHit.setText(text);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public void setSubmitGone() {
        tvSubmit.setVisibility(View.GONE);
    }

    /**
     * Hides the button when the new text equals the fixed literal checked here. For any other
     * text, visibility is left as it was, so a button hidden earlier needs setSubmitVisible(true).
     */
    public void setSubmitText(String text) {
        tvSubmit.setText(text);
        if (tvSubmit.getText().toString().equals("我知道了")) {
            tvSubmit.setVisibility(View.GONE);
        }

    }

    /**
     * The literal check wins over the argument: while the button shows that text, it stays hidden
     * even when true is passed.
     */
    public void setSubmitVisible(boolean isVisi) {
        if (tvSubmit.getText().toString().equals("我知道了")) {
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setVisibility(isVisi ? View.VISIBLE : View.GONE);
        }
    }

    public void setZdlVisible(boolean isVisi) {
        tv_zdl.setVisibility(View.GONE);
    }

    public void show() {
        dialog.show();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Three quarters of screen width, set after show so the window exists. For example, a 1080
        // px screen gives 810 px.
        params.width = (int) (width * 0.75);
        // Replaces the false from init. On Android, enabling outside-touch cancel also makes the
        // dialog cancelable again, so after show the back key and outside taps close it with no
        // listener call.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable()); // 一定要设置背景，会有默认的
    }

    /**
     * tv_submit maps to onSubmit, tv_go_vip to onGoVip, tv_zdl to onZdl and iv_close to onClose.
     */
    public interface SubmitListener {
        void onSubmit();

        void onGoVip();

        void onZdl();

        void onClose();

    }
}
