/*
 * Shows a phone-binding prompt with a close icon and a bind button, and reports both to a
 * BindingListener. The constructor creates the dialog and adds a dismiss listener that calls
 * close() whenever the dialog goes away, including a back press or a dismiss() call from outside.
 * That makes close() the hook for each way the prompt ends. The bind button only calls onBind()
 * and leaves the dialog open.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

public class BindingPhoneDialog {
    public BaseActivity activity;
    public AlertDialog dialog;

    /**
     * Read at click and dismiss time; while it is null, both buttons and the dismiss hook do
     * nothing beyond closing.
     */
    public BindingListener listener;


    public BindingPhoneDialog(BaseActivity context) {
        this.activity = context;
        initView();
    }

    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_binding_phone, null);
        ImageView closeView = (ImageView) view.findViewById(R.id.iv_close);
        Button btBinding = view.findViewById(R.id.bt_binding);

        closeView.setOnClickListener(this::onCloseClick);
        btBinding.setOnClickListener(this::onBindClick);
        builder.setView(view);
        dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.close();
                }
            }
        });
    }

    private void onCloseClick(View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.close();
        }
    }

    /**
     * Does not dismiss; the caller ends the prompt through dismiss(), which in turn fires close()
     * through the dismiss listener.
     */
    private void onBindClick(View view) {
        if (listener != null) {
            listener.onBind();
        }
    }

    public void show() {
        dialog.show();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A 1080-pixel-wide screen gives (int) (1080 * 0.85) = 918 pixels, applied after show() so
        // it replaces the shown window's size.
        params.width = (int) (width * 0.85);
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(params);

        // A ColorDrawable with no color is transparent, leaving only the layout's background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable());

    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogClickListener(BindingListener listener) {
        this.listener = listener;
    }

    public interface BindingListener {
        void onBind();

        void close();
    }
}
