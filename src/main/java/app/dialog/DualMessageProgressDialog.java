/*
 * Shows a progress dialog with a circular ProgressWheel and two message lines, built on
 * AlertDialog with a custom layout. Setters store their values in fields and write them to the
 * views only after onCreate has inflated them. show() then pushes the stored progress and both
 * messages, so values set before the first show are kept. Progress is given as a percentage and
 * stored as degrees of the wheel.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ProgressWheel;

import cn.daltaro.voice.recorder.luyinji.R;

public class DualMessageProgressDialog extends AlertDialog {
    public ProgressWheel progressWheel;
    public TextView message1View, message2View;
    /**
     * Wheel angle from 0 to 360, derived by setProgress from the clamped percentage.
     */
    public int progressDegrees;
    public String message1, message2;

    public DualMessageProgressDialog(Context context) {
        super(context);
    }

    public DualMessageProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress_vt, null);
        this.progressWheel = view.findViewById(R.id.progress);
        this.message1View = view.findViewById(R.id.tv_msg1);
        this.message2View = view.findViewById(R.id.tv_msg2);
        // setView(view) installs the inflated layout before super.onCreate runs. The wheel starts at
        // "0%" until setProgress is called.
        setView(view);
        this.progressWheel.setText("0%");
        super.onCreate(savedInstanceState);
    }

    // 设置两行消息的方法
    public DualMessageProgressDialog setMessages(String message1, String message2) {
        this.message1 = message1;
        this.message2 = message2;
        // The views are null until onCreate runs on the first show, so the text is only stored
        // here and applied later by show().
        if (this.message1View != null) {
            this.message1View.setText(message1);
        }
        if (this.message2View != null) {
            this.message2View.setText(message2);
        }
        return this;
    }

    public int getProgressDegrees() {
        return this.progressDegrees;
    }

    public DualMessageProgressDialog setProgress(int progress) {
        // 确保进度值在0-100之间
        if (progress < 0) progress = 0;
        if (progress > 100) progress = 100;

        // Integer maths: 50 percent gives 180 degrees, and 33 gives 11880 / 100 = 118 after
        // truncation.
        this.progressDegrees = (progress * 360) / 100;
        if (this.progressWheel != null) {
            this.progressWheel.setProgress(this.progressDegrees);
            this.progressWheel.setText(progress + "%"); // 直接显示百分比
        }
        return this;
    }

    public DualMessageProgressDialog setTitleText(String str) {
        setTitle(str);
        return this;
    }

    @Override
    public void show() {
        // super.show() runs onCreate the first time, so the views used below are non-null only
        // after this call.
        super.show();
        this.progressWheel.setProgress(this.progressDegrees);
        this.message1View.setText(this.message1);
        this.message2View.setText(this.message2);
    }
}
