/*
 * Defines an AlertDialog subclass with a title, a content text and one confirm button. The setters
 * only store values and return this for chaining. onCreate runs when the dialog is first shown; it
 * inflates the layout and copies the stored texts into the views, so the setters must be called
 * before show. Clicking confirm closes the dialog and then calls the listener.
 */
package app.dialog;

import cn.daltaro.voice.recorder.luyinji.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * 确认弹窗
 */
public class ConfirmDialog extends AlertDialog {
    public String titleText;
    public String contentText;
    public String confirmText;

    public OnConfirmListener listener;

    public TextView titleView;
    public TextView contentView;
    public TextView confirmButton;

    // 构造函数
    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches close the dialog without calling the listener; only the confirm button
        // reaches it.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_confirm);

        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        confirmButton = (TextView) findViewById(R.id.tv_dialog_right_btn);

        titleView.setText(titleText);
        contentView.setText(contentText);
        confirmButton.setText(confirmText);
        // The stored texts are copied here once; calling a setter after onCreate has run does not
        // change the visible views.
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View v) {
        dismiss();
        // The listener is called after dismiss, so its code runs with the dialog already closing,
        // and one must have been set before the button is clicked.
        listener.onConfirm();
    }

    public ConfirmDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public ConfirmDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
