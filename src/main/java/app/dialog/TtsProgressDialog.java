/*
 * Shows a conversion progress dialog with a title, subtitle, content text, a 0–100 bar and a
 * percent label, built in initView from an activity. Progress pushed through setProgress closes
 * the dialog at exactly 100. Unlike the close icon in TextProgressDialog, this one does not
 * dismiss. It only notifies an optional OnTtsCloseListener, which must close the dialog itself.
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
 * tts转换进度弹框
 */
public class TtsProgressDialog {



    public BaseActivity context;

    public AlertDialog dialog;

    public TextView subtitleText;

    public TextView contentText;

    public ProgressBar progressBar;

    public TextView progressText;

    public TextView titleText;

    public OnTtsCloseListener listener;


    public TtsProgressDialog(BaseActivity activity) {
        this.context = activity;
        initView();
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_tts_progress, null);
        builder.setView(inflate);


        View imageView = inflate.findViewById(R.id.iv_close);
        imageView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // No dismiss here. With no listener set, tapping close does nothing.
                if (listener !=null){
                    listener.onClickClose();
                }
            }
        });

        contentText = inflate.findViewById(R.id.tv_content);
        subtitleText = inflate.findViewById(R.id.tv_clz);
        titleText = inflate.findViewById(R.id.tv_title);
        progressText = inflate.findViewById(R.id.tv_progress);
        progressBar = inflate.findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        dialog = builder.create();
        // Set here and again in show(), so outside touches never cancel it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Unlike setTitle and setContent, there is no empty check, so null or empty text replaces what
     * is shown.
     */
    public void setSubtitle(String sub) {
        subtitleText.setText(sub);
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }

    /**
     * For example, 60 shows "60%" and moves the bar to 60. Only exactly 100 dismisses, so 99 or
     * 101 keep it open.
     */
    public void setProgress(int progress) {
        progressText.setText(progress + "%");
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

    /**
     * Each part is applied on its own, so an empty title with non-empty content still updates the
     * content.
     */
    public void setTitleAndContent(String title, String content) {
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }


    public void show() {
        dialog.show();
        // Width is 75% of the screen, so 720 px gives 540 px. The background is set after show()
        // to a default ColorDrawable, which has no color.
        int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (mScreenWidth * 0.75);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }


    public void setOnClickCloseListener(OnTtsCloseListener listener){
        this.listener = listener;
    }


    public interface OnTtsCloseListener{
        void onClickClose();
    }
}
