/*
 * Shows a prompt built from an inflated layout, in which two text views act as buttons and pass
 * their taps to a SubmitListener that the caller sets. The dialog is built once in the
 * constructor, so the public text views can be changed before show(). Neither button closes the
 * dialog, so the caller must call dismiss().
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.misatix.imagetotext.module_real_time_asr.R;

public class AsrOverrunDialog {

    public TextView tv_title;
    public TextView tv_msg;
    public TextView tv_bt;
    public TextView tv_audio;
    private BaseActivity mContext;
    private AlertDialog dialog;
    private SubmitListener listener;

    public AsrOverrunDialog(BaseActivity context) {
        mContext = context;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_asr_overrun, null);
        builder.setView(v);
        tv_title = v.findViewById(R.id.tv_title);
        tv_msg = v.findViewById(R.id.tv_msg);
        tv_bt = v.findViewById(R.id.tv_bt);
        tv_audio = v.findViewById(R.id.tv_audio);


        // Taps do nothing while no listener is set. This view reports the audio-only choice, and
        // tv_bt below reports onGoTo.
        tv_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onlyAudio();
                }
            }
        });

        tv_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoTo();
                }
            }
        });

        dialog = builder.create();
        // Touches outside the dialog never close it, so the user has to pick one of the two
        // actions or the caller has to dismiss it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public SubmitListener getListener() {
        return listener;
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        int sWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        // The window width is 75% of the screen width, truncated by the cast. For example, a 1080
        // px screen gives 810 px.
        lp.width = (int) (sWidth * 0.75);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.getWindow().setAttributes(lp);
        // A ColorDrawable with no color is transparent, so the layout's own background becomes the
        // visible surface of the dialog.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public interface SubmitListener {
        void onGoTo();

        void onlyAudio();
    }
}
