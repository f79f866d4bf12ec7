package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

/**
 * Confirms deleting the recording under way together with its marks; the caller closes it.
 */
public class RecordMarkDelDialog {
    private Context mContext;
    private AlertDialog dialog;
    private TextView tvContent;
    private SubmitListener listener;

    public RecordMarkDelDialog(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Same flow as RecordDelDialog but with its own layout and a message warning that the
        // marks are deleted too.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_record_mark_del, null);
        builder.setView(view);
        tvContent = view.findViewById(R.id.tv_content);
        ((TextView) view.findViewById(R.id.tv_title)).setText("删除录音");
        // Default text, which setContent can replace.
        tvContent.setText("删除后录音和标记将无法恢复,确定删除吗?");
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm only calls the listener; closing is left to the caller, who typically
                // deletes the audio and marks first and then calls dismiss().
                if (listener != null) {
                    listener.onSave();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel also leaves the dialog open until the caller dismisses it, and without a
                // listener the tap has no effect.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        dialog = builder.create();
    }

    /**
     * Overrides the default warning and works at any time after construction.
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    /**
     * The null guard is what lets callers call this unconditionally from either callback.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog is cancelable by the back key and outside touches, which close it without calling
     * onSave or onCancel.
     */
    public void show() {
        dialog.show();
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public interface SubmitListener {
        void onSave();

        void onCancel();
    }
}
