/*
 * Shows a progress dialog with a circular ProgressWheel and one message line, built on AlertDialog
 * with a custom layout. setMessage and setProgress store their values and update the views only
 * after onCreate has created them. show() then applies the stored values, so they can be set
 * before the first show. The setters return this for chaining.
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

/**
 * 自定义圆环的进度框
 */
public class ProgressDialog2 extends AlertDialog {
    public ProgressWheel progressWheel;
    public TextView messageView;
    /**
     * Wheel angle from 0 to 360 derived from a percentage; e.g. 25 percent gives 90 degrees.
     */
    public int progressDegrees;
    public String message;

    public ProgressDialog2(Context context) {
        super(context);
    }

    public ProgressDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
        this.progressWheel = view.findViewById(R.id.progress);
        this.messageView = view.findViewById(R.id.message);
        // setView(view) installs the layout before super.onCreate runs.
        setView(view);
        this.progressWheel.setText("0%");
        super.onCreate(savedInstanceState);
    }

    public int getProgressDegrees() {
        return this.progressDegrees;
    }

    public ProgressDialog2 setMessage(String str) {
        this.message = str;
        // messageView is null before the first show(), which runs onCreate; the stored message is
        // applied at that point.
        if (this.messageView != null) {
            this.messageView.setText(str);
        }
        return this;
    }

    public ProgressDialog2 setProgress(int progress) {
        // 确保进度值在0-100之间
        if (progress < 0) progress = 0;
        if (progress > 100) progress = 100;

        // Clamping first keeps the result within 0..360; e.g. 75 gives 27000 / 100 = 270.
        this.progressDegrees = (progress * 360) / 100;
        if (this.progressWheel != null) {
            this.progressWheel.setProgress(this.progressDegrees);
            String displayText = progress + "%"; // 直接显示百分比
            this.progressWheel.setText(displayText);
        }
        return this;
    }

    public ProgressDialog2 setTitleText(String str) {
        setTitle(str);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The views exist here because super.show() ran onCreate on the first call.
        this.progressWheel.setProgress(this.progressDegrees);
        this.messageView.setText(this.message);
    }
}
