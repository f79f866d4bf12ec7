/*
 * Shows a progress dialog with a title, content text, a 0–100 progress bar and a percentage label,
 * built in initView from an activity. Callers push values through setProgress, which closes the
 * dialog by itself when exactly 100 arrives. The close icon dismisses first and then notifies an
 * optional OnProgressCloseListener.
 */
package app.dialog;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 进度条弹框
 */
public class TextProgressDialog {



    public BaseActivity context;

    public AlertDialog dialog;

    public TextView contentText;

    public ProgressBar progressBar;

    public TextView percentText;

    public TextView titleText;

    public OnProgressCloseListener listener;


    public TextProgressDialog(BaseActivity activity) {
        this.context = activity;
        initView();
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_t_progress, null);
        builder.setView(inflate);

        View imageView = inflate.findViewById(R.id.iv_close);
        // dismiss() is called before the callback, so the listener runs after the close has been
        // requested.
        imageView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (listener !=null){
                    listener.onClickClose();
                }
            }
        });


        percentText = inflate.findViewById(R.id.tv_progress);
        titleText = inflate.findViewById(R.id.tv_title);
        contentText = inflate.findViewById(R.id.tv_content);
        progressBar = inflate.findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Null or empty text is ignored, so the previous content stays. setTitle follows the same
     * rule.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }

    /**
     * 45 sets the label to "45%" and the bar to 45. Only exactly 100 closes the dialog, so 99 or
     * 101 leave it open. The label shows the raw number even when the bar clamps it to its range.
     */
    public void setProgress(int progress) {
        percentText.setText(progress + "%");
        progressBar.setProgress(progress);
        if (progress ==100){
            dismiss();
        }
    }


    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public void show() {
        dialog.show();
        // Width is 75% of the screen, so 1080 px gives 810 px. The window background is replaced
        // by a default ColorDrawable, which has no color.
        int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (mScreenWidth * 0.75);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public void setOnClickCloseListener(OnProgressCloseListener listener){
        this.listener = listener;
    }


    public interface OnProgressCloseListener{
        void onClickClose();
    }
}
