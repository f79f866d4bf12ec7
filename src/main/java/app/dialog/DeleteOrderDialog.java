/*
 * Shows a framework AlertDialog asking to confirm a delete, with a title, an optional message line
 * and three controls, and passes the choice to DeleteOrderCallback. The view tree and dialog are
 * built once in the constructor. Save and cancel dismiss the dialog and then call onSave or
 * onCancel if a callback is set; the close icon only dismisses. Unlike the message, the title
 * keeps the layout's own text when null.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 删除 dialog
 *
 */
public class DeleteOrderDialog {
    public Context context;
    public AlertDialog dialog;
    public TextView contentView;
    public TextView titleView;
    public DeleteOrderDialog.DeleteOrderCallback callback;

    public DeleteOrderDialog(Context context, String hint, String content) {
        this.context = context;
        init(hint, content);
    }

    public final void init(String title, String contentText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_hit_order_list, null);
        builder.setView(view);
        contentView = view.findViewById(R.id.tv_content);
        titleView = view.findViewById(R.id.tv_title);
        if (title != null) {
            titleView.setText(title);
        }
        // Null and empty content both hide the message view; GONE also drops the space it takes in
        // the layout.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onSave();
                }
            }
        });
        view.findViewById(R.id.im_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Only the text changes here; a message view hidden at construction stays hidden.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public DeleteOrderDialog.DeleteOrderCallback getCallback() {
        return callback;
    }

    /**
     * Read at click time, so it can be set or replaced any time after construction.
     */
    public void setCallback(DeleteOrderDialog.DeleteOrderCallback callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show() {
        dialog.show();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 85% of the screen width in pixels, truncated, e.g. 720 px gives 612.
        params.width = (int) (width * 0.85);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
        // The default ColorDrawable is transparent, leaving the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public interface DeleteOrderCallback {
        void onSave();

        void onCancel();
    }
}
