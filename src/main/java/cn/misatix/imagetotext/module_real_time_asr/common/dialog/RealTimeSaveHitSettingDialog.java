/*
 * Asks whether to save, with a check box whose state goes to whichever answer is chosen. Save and
 * cancel each close the dialog and then call the listener with cbCheck.isChecked() read at tap
 * time. The close icon only dismisses, so the box's state is dropped and no callback runs. All
 * handlers are attached in the constructor, and the listener may be set at any point before a tap.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import cn.misatix.imagetotext.module_real_time_asr.R;

/**
 * Asks whether to save the live transcript; the check box ("don't ask again") is handed to both
 * answers.
 */
public class RealTimeSaveHitSettingDialog {
    private Context mContext;
    private AlertDialog dialog;
    private CheckBox cbCheck;
    private SubmitListener listener;

    public RealTimeSaveHitSettingDialog(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_save_hit_setting, null);
        builder.setView(view);
        cbCheck = view.findViewById(R.id.cb_check);
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The box is read at tap time, so onSave(true) means the user ticked it before
                    // choosing save.
                    listener.onSave(cbCheck.isChecked());
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The same box value goes to onCancel, so the caller can keep the choice even
                    // when declining to save.
                    listener.onCancel(cbCheck.isChecked());
                }
            }
        });
        view.findViewById(R.id.im_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the icon reports neither the answer nor the box state.
                dialog.dismiss();
            }
        });
        dialog = builder.create();
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 80% of the screen, set after show() because the window attributes apply to the
        // shown window.
        params.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public interface SubmitListener {
        /**
         * The parameter is true when the check box was ticked at the moment of the tap.
         */
        void onSave(boolean stuate);

        void onCancel(boolean stuate);
    }
}
