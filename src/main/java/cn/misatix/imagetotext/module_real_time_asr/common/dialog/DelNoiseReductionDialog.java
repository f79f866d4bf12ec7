/*
 * Shows a two-button confirmation. The title, body and button labels come from the constructor,
 * and an empty label keeps the layout's default text. Button taps go through SingleClickListener
 * to an OnDialogClickListener and never dismiss the dialog, so the caller closes it with
 * dismiss(). The outside-touch flag is stored in a field and applied again in show(), so a value
 * set at any time before showing takes effect.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

public class DelNoiseReductionDialog {

    private AlertDialog dialog;
    private Context context;
    private String title;
    private String content;
    /**
     * A null or empty label keeps the text that the layout defines for that button.
     */
    private String btnLeftText = null;
    private String btnRightText = null;
    /**
     * Defaults to true. show() applies it to the dialog every time it is shown.
     */
    private boolean isCanceledOnTouchOutside = true;

    private TextView tvDialogTitle;
    private TextView tvDialogContent;
    private TextView tvDialogLeftBtn;
    private TextView tvDialogRightBtn;

    private OnDialogClickListener mOnDialogClickListener;

    public DelNoiseReductionDialog(Context context, String title, String content,
                                   String btnLeftText, String btnRightText) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.btnLeftText = btnLeftText;
        this.btnRightText = btnRightText;

        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_del_jz, null);

        tvDialogTitle = v.findViewById(R.id.tv_dialog_title);
        tvDialogContent = v.findViewById(R.id.tv_dialog_content);
        tvDialogLeftBtn = v.findViewById(R.id.tv_dialog_left_btn);
        tvDialogRightBtn = v.findViewById(R.id.tv_dialog_right_btn);
        tvDialogTitle.setText(this.title);
        tvDialogContent.setText(this.content);
        if (!TextUtils.isEmpty(btnLeftText)) {
            tvDialogLeftBtn.setText(btnLeftText);
        }
        if (!TextUtils.isEmpty(btnRightText)) {
            tvDialogRightBtn.setText(btnRightText);
        }

        tvDialogRightBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A tap does nothing while no listener is set. The dialog stays open until the
                // listener's owner calls dismiss().
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.rightBtn();
                }
            }
        });

        tvDialogLeftBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.leftBtn();
                }
            }
        });

        builder.setView(v);
        dialog = builder.create();

        // A transparent window background lets the layout's own shape be the only visible surface.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.isCanceledOnTouchOutside = canceledOnTouchOutside;
        if (this.dialog != null) {
            this.dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        }
    }

    public void setContent(String content) {
        // An empty or null string leaves the current text, so this method cannot clear the
        // content.
        if (!TextUtils.isEmpty(content)) {
            tvDialogContent.setText(content);
        }
    }

    //0:正常  1.特殊
    public void setDialogType(int type) {
        // Only type 1 gives the right button red text. Any other value, including 0, gives blue.
        if (type != 1) {
            tvDialogRightBtn.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
        } else {
            tvDialogRightBtn.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.mOnDialogClickListener = listener;
    }

    public void show() {
        this.dialog.show();
        int sWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        // The window width is 80% of the screen width, truncated by the cast. For example, a 1080
        // px screen gives 864 px.
        lp.width = (int) (sWidth * 0.80);
        this.dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        this.dialog.getWindow().setAttributes(lp);
    }

    public interface OnDialogClickListener {
        void leftBtn();

        void rightBtn();

    }

}
