/*
 * Shows the progress of a background job in a non-cancelable AlertDialog that is built once in the
 * constructor. The caller pushes percentages through setprogress. The close icon only forwards
 * onCancel to the listener and never dismisses, so the caller decides whether the job stops and
 * when dismiss runs.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

/**
 * Progress of the audio denoising job; the close icon asks the caller what to do with the
 * unfinished job.
 */
public class NoiseReductionProgressDialog {
    private Context mContext;
    private AlertDialog dialog;
    private ProgressBar progressBar;
    private TextView progressPercentage;
    private SubmitListener listener;

    public NoiseReductionProgressDialog(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_noise_reduction_progress, null);
        builder.setView(view);
        progressBar = view.findViewById(R.id.progressBar);
        // With a max of 100, setprogress takes a percentage: 37 fills the bar to 37 and the label
        // reads "37%".
        progressBar.setMax(100);
        progressPercentage = view.findViewById(R.id.progressPercentage);
        ImageView ivDis = view.findViewById(R.id.iv_dis);
        ivDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after construction; with
                // none set, the tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog = builder.create();
        // Outside touches and the back key are both disabled, so only dismiss() closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public void setprogress(int progress) {
        progressBar.setProgress(progress);
        progressPercentage.setText(progress + "%");
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
        // The window size is adjusted after show(); the width is 80% of the screen, e.g. 864 px on
        // a 1080 px display.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(params);
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public interface SubmitListener {
        void onCancel();
    }
}
