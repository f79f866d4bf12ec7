/*
 * Builds a confirm dialog on the framework AlertDialog with a title, a message and three controls,
 * and reports the user's choice through DeleteHitCallback. Everything is created in the
 * constructor. The callback is read at click time, so setCallback may be called any time before
 * the user taps. Save and cancel each dismiss first and then notify the callback, while the close
 * icon only dismisses.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 删除 dialog
 *
 */
public class DeleteHitDialog {
    public Context context;
    public AlertDialog dialog;
    public TextView contentView;
    public TextView titleView;
    public DeleteHitCallback callback;

    public DeleteHitDialog(Context context, String hint, String content) {
        this.context = context;
        init(hint, content);
    }

    public final void init(String title, String contentText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_hit, null);
        builder.setView(view);
        contentView = view.findViewById(R.id.tv_content);
        titleView = view.findViewById(R.id.tv_title);
        // A null title or content leaves whatever text the layout itself defines; an empty string
        // still replaces it.
        if (title != null) {
            titleView.setText(title);
        }
        if (contentText != null) {
            contentView.setText(contentText);
        }
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned at the end of init, but this body only runs on a click, after
                // the dialog exists.
                dialog.dismiss();
                if (callback != null) {
                    callback.onSave();
                }
            }
        });
        view.findViewById(R.id.im_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the icon calls neither onSave nor onCancel.
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        dialog = builder.create();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public DeleteHitCallback getCallback() {
        return callback;
    }

    public void setCallback(DeleteHitCallback callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show() {
        dialog.show();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 85% of the screen width, truncated: 1080 px gives 918.
        params.width = (int) (width * 0.85);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
        // A ColorDrawable with no color is fully transparent, so only the layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public interface DeleteHitCallback {
        void onSave();

        void onCancel();
    }
}
