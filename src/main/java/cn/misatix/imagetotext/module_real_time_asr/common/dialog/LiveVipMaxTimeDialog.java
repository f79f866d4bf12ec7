/*
 * Shows a one-button notice dialog whose content text is set by the caller. The tv_submit button
 * dismisses it and then calls SubmitListener.onSave if a listener is set. Outside taps never close
 * it, since both init and show turn that off. The back key still cancels it because setCancelable
 * is never called, and that path skips onSave.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

public class LiveVipMaxTimeDialog {
    private Context mContext;
    private AlertDialog dialog;
    public TextView tvContent, tvSubmit;
    /**
     * Optional. If it is null, the button still dismisses the dialog.
     */
    private SubmitListener listener;

    public LiveVipMaxTimeDialog(Context context) {
        this.mContext = context;
        init();

    }

    private void init() {
        AlertDialog.Builder bulider = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_live_vip_max_time_new, null);
        bulider.setView(view);
        tvContent = view.findViewById(R.id.tv_content);
        tvSubmit = view.findViewById(R.id.tv_submit);
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSave();
                }
            }
        });

        dialog = bulider.create();
        dialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public SubmitListener getListener() {
        return listener;
    }

    /**
     * Reflects the window state, so it also turns false after a back-key cancel.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setContent(String touch) {
        tvContent.setText(touch);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public void setSubmitGone() {
        tvSubmit.setVisibility(View.GONE);
    }

    public void setSubmitVisible(boolean isVisi) {
        tvSubmit.setVisibility(isVisi ? View.VISIBLE : View.GONE);
    }


    public void show() {
        dialog.show();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Three quarters of screen width, applied after show so the window exists. For example, a
        // 1440 px screen gives 1080 px.
        params.width = (int) (width * 0.75);
        // Kept false, so only the button or the back key closes this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable()); // 一定要设置背景，会有默认的
    }

    public interface SubmitListener {
        void onSave();
    }
}
