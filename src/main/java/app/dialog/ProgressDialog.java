/*
 * Shows a progress dialog that cannot be cancelled, with a title, content text, left-hand text, a
 * percentage label and a progress bar running from 0 to 100. The user can close it only with the
 * close icon, which dismisses it and then notifies the ProgressCloseListener; the back key and
 * outside touches are blocked. Callers update it through setProgress and the text setters while it
 * is showing. show does nothing when the dialog is already visible.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import cn.daltaro.voice.recorder.luyinji.R;

public class ProgressDialog {

    public BaseActivity activity;
    public AlertDialog dialog;
    public ProgressCloseListener listener;
    public TextView progressText;
    public ProgressBar progressBar;
    public TextView titleText;
    public TextView contentText;
    public TextView leftText;

    public void dismissDialog() {
        dialog.dismiss();
    }

    public ProgressDialog(BaseActivity activity) {
        this.activity = activity;
        initView();
    }


    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // The layout is inflated once and given to the builder; the fields below are bound from
        // this same view tree.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress_cancelable, null);
        builder.setView(contentView);
        View closeView = contentView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The dialog is dismissed before the listener is called, so the listener sees it
                // already closed.
                dismissDialog();
                if (getListener() != null) {
                    getListener().onClickClose();
                }
            }
        });

        progressText = contentView.findViewById(R.id.tv_progress);
        progressBar = contentView.findViewById(R.id.progress_bar);
        titleText = contentView.findViewById(R.id.tv_title);
        contentText = contentView.findViewById(R.id.tv_content);
        leftText = contentView.findViewById(R.id.tv_left);

        // The range is fixed at 0 to 100 to match the percentages passed to setProgress.
        progressBar.setMax(100);

        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first back-key event is consumed here; setCancelable(false) above already
                // stops back from cancelling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true; // Return true to prevent dialog from being dismissed
                }
                return false;
            }
        };
        dialog.setOnKeyListener(keyListener);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setContent(String text) {
        contentText.setText(text);
        // Empty or null text hides the view; this method never sets it back to visible.
        if (TextUtils.isEmpty(text)) {
            contentText.setVisibility(View.GONE);
        }
    }

    public void setLeftText(String text) {
        leftText.setText(text);
        // Same hiding rule as setContent: empty or null text sets the view to GONE, and this
        // method never makes it visible again.
        if (TextUtils.isEmpty(text)) {
            leftText.setVisibility(View.GONE);
        }
    }

    public void setProgress(int progress) {
        // Values over 100 are capped, so 130 shows "100%". Lower values, negatives included, pass
        // through unchanged.
        if (progress > 100) {
            progress = 100;
        }
        progressText.setText(progress + "%");
        progressBar.setProgress(progress);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void show() {
        // Checking isShowing keeps repeated calls from showing the dialog again and reapplying the
        // window settings.
        if (!dialog.isShowing()) {
            dialog.show();
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // For example, a screen 1080 pixels wide gives a dialog 810 pixels wide.
            lp.width = (int) (screenWidth * 0.75);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setAttributes(lp);
            // A ColorDrawable built with no colour is transparent, so the layout's own background
            // is what shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }
    }

    public interface ProgressCloseListener {
        void onClickClose();
    }

    public void setOnClickCloseListener(ProgressCloseListener listener) {
        this.listener = listener;
    }

    private ProgressCloseListener getListener() {
        return listener;
    }
}
