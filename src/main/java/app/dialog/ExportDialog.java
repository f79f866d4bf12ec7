/*
 * Shows a one-message notice dialog with a single button that closes it. The message is set at
 * construction and can be replaced later with setMessage. Back presses and outside touches cannot
 * cancel it, so that button or dismiss() closes it.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 导出弹框
 */
public class ExportDialog {


    public Context context;

    public AlertDialog dialog;


    public String message;
    public TextView messageText;

    /**
     * message is stored before initView, which copies it into the text view.
     */
    public ExportDialog(Context context, String msg) {
        this.context = context;
        this.message = msg;
        initView();
    }


    public void dismiss() {
        dialog.dismiss();
    }



    public final void initView() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_export, null);
        messageText = (TextView) view.findViewById(R.id.tv_dialog_content);
        TextView leftBtn = (TextView) view.findViewById(R.id.tv_dialog_left_btn);
        messageText.setText(message);

        leftBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        // Non-cancelable, so back presses do not close it. show() also turns off cancel on outside
        // touch.
        mBuilder.setCancelable(false);
        mBuilder.setView(view);
        dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * Keeps the field and the visible text in step. Null or empty text is applied as given.
     */
    public void setMessage(String msg){
        this.message =msg;
        messageText.setText(msg);
    }


    public void show() {
        dialog.show();
        // Width is 80% of the screen width, so 1080 px gives 864 px.
        int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (mScreenWidth * 0.8);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(layoutParams);
    }

    public Context getContext() {
        return context;
    }

}
