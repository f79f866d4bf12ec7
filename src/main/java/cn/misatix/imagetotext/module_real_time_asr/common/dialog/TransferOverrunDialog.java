/*
 * Shows a title, a styled message and up to two action buttons, all supplied through setui.
 * Neither button dismisses the dialog: they only forward onGoTo or onGoTo2 to the listener, so the
 * caller closes it with dismiss(). The close icon dismisses without a callback. setui can run
 * again on the same instance, because it rewrites every text and recalculates whether the second
 * button is visible.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

/**
 * Shown when a file is longer than the transcription time left: the first button goes to the VIP
 * offer, the second (hidden when it has no label) transcribes only the allowed part.
 */
public class TransferOverrunDialog {
    private Context mContext;
    private AlertDialog dialog;
    /**
     * The views are kept as fields so setui can fill them after construction.
     */
    private TextView tvTitle, tvMsg, tvBt, tvBt2;
    private SubmitListener listener;

    public TransferOverrunDialog(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_transfer_overrun, null);
        builder.setView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMsg = view.findViewById(R.id.tv_msg);
        tvBt = view.findViewById(R.id.tv_bt);
        tvBt2 = view.findViewById(R.id.tv_bt2);
        tvBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog stays open after this callback; the listener decides whether to
                    // call dismiss().
                    listener.onGoTo();
                }
            }
        });
        tvBt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only reachable when setui gave a non-empty hitTitle, since otherwise the
                    // button is GONE.
                    listener.onGoTo2();
                }
            }
        });
        view.findViewById(R.id.iv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so setui(t, msg, "Go", "") hides the
     * second button and a later call with a label shows it again.
     */
    public void setui(String title, SpannableString content, String goDoTitle, String hitTitle) {
        tvTitle.setText(title);
        // Taking a SpannableString keeps the caller's styling spans, such as coloured minute
        // counts, in the message.
        tvMsg.setText(content);
        tvBt.setText(goDoTitle);
        tvBt2.setText(hitTitle);
        tvBt2.setVisibility(TextUtils.isEmpty(hitTitle) ? View.GONE : View.VISIBLE);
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
        params.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public interface SubmitListener {
        void onGoTo();

        void onGoTo2();
    }
}
