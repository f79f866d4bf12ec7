/*
 * Prompts for a file name in an edit field prefilled with the constructor's argument. Save trims
 * the text; an empty result shows a toast and leaves the dialog open, otherwise the dialog closes
 * and onSave gets the trimmed title. Cancel and the close icon share one handler that closes the
 * dialog and calls onCancel. Unlike most dialogs here, this one keeps AlertDialog's default
 * cancelable behaviour, so the back key or an outside touch closes it without calling the
 * listener.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.xw.repo.XEditText;

import cn.misatix.imagetotext.module_real_time_asr.R;

/**
 * Asks for the recording's name before it is saved; the field starts with the name given to the
 * constructor.
 */
public class RealTimeConfirmSaveHitDialog {
    private Context mContext;
    private AlertDialog dialog;
    private XEditText edName;
    private SubmitListener listener;

    public RealTimeConfirmSaveHitDialog(Context context, String name) {
        this.mContext = context;
        init(name);
    }

    private void init(String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_save_hit, null);
        builder.setView(view);
        edName = view.findViewById(R.id.ed_name);
        edName.setText(name);
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns "  notes  " into "notes" and makes a whitespace-only entry count
                // as empty.
                String title = edName.getText().toString().trim();
                // The method returns without dismissing, so the user can correct the name in
                // place.
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(mContext, "文件名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is closed before the callback, so the listener runs with it already
                // gone.
                dialog.dismiss();
                if (listener != null) {
                    listener.onSave(title);
                }
            }
        });
        // One handler serves both the cancel text and the close icon, so the two behave
        // identically.
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
        view.findViewById(R.id.tv_cancel).setOnClickListener(cancel);
        view.findViewById(R.id.im_dis).setOnClickListener(cancel);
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
        // 85% of the screen width, slightly wider than the 80% used by the sibling dialogs.
        params.width = (int) (width * 0.85);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public interface SubmitListener {
        void onSave(String title);

        void onCancel();
    }
}
