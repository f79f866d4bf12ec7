/*
 * Wraps an AppCompat AlertDialog around a feedback form with a detail field, a contact field, a
 * close icon and a submit button. The constructor runs initView, which builds everything. Submit
 * passes the current text of both fields to the registered FeedbackSubmitListener and leaves
 * dismissing to the caller. show opens the dialog at 80% of the screen width and applies the
 * outside-touch setting held in canceledOnTouchOutside.
 */
package app.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import cn.daltaro.voice.recorder.luyinji.R;

public class FeedbackDialog {

    public Context context;
    public AlertDialog dialog;
    public FeedbackSubmitListener listener;
    /**
     * Kept so that show can reapply it; show sets the dialog's flag from this field every time it
     * is called.
     */
    public boolean canceledOnTouchOutside = true;

    public ImageView closeButton;
    public EditText detailEdit;
    public EditText relationEdit;
    public Button submitButton;

    public void dismissDialog() {
        dialog.dismiss();
    }

    public FeedbackDialog(Context context) {
        this.context = context;
        initView();
    }

    public EditText getDetailEdit() {
        return detailEdit;
    }

    public EditText getRelationEdit() {
        return relationEdit;
    }

    public final void initView() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // 自定义内容视图
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null);

        closeButton = contentView.findViewById(R.id.iv_btn_);
        detailEdit = contentView.findViewById(R.id.ed_detail);
        relationEdit = contentView.findViewById(R.id.ed_relation);
        submitButton = contentView.findViewById(R.id.btn_submit);

        // 设置按钮点击事件
        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Closing only dismisses the dialog; the listener is not told.
                dismissDialog();
            }
        });

        submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // With no listener set, the tap does nothing and the dialog stays open. Both texts
                // are read at tap time, so an empty field arrives as an empty string.
                if (getListenerFrom(FeedbackDialog.this) != null) {
                    getListenerFrom(FeedbackDialog.this).onSubmit(getDetailEditFrom(FeedbackDialog.this).getText().toString(), getRelationEditFrom(FeedbackDialog.this).getText().toString());
                }
            }
        });

        builder.setView(contentView);
        dialog = builder.create();
        // A transparent window background lets the layout's own background define the visible
        // shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setCancelable(boolean cancelable) {
        // Unlike setCanceledOnTouchOutside, this value is not stored for show to reapply; it
        // relies on dialog, which initView creates in the constructor.
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean b) {
        this.canceledOnTouchOutside = b;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(b);
        }
    }

    public void show() {
        dialog.show();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is applied after show. For example, a screen 1080 pixels wide gives a dialog
        // 864 pixels wide.
        lp.width = (int) (screenWidth * 0.8);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setAttributes(lp);
    }


    public interface FeedbackSubmitListener {
        void onSubmit(String content, String relation);
    }

    public void setOnDialogClickListener(FeedbackSubmitListener listener) {
        this.listener = listener;
    }






    /**
     * These static accessors read fields of the given instance and are used from the anonymous
     * submit listener.
     */
    private static FeedbackSubmitListener getListenerFrom(FeedbackDialog dialog) {
        return dialog.listener;
    }

    private static EditText getDetailEditFrom(FeedbackDialog dialog) {
        return dialog.detailEdit;
    }

    private static EditText getRelationEditFrom(FeedbackDialog dialog) {
        return dialog.relationEdit;
    }
}
