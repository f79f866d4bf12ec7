/*
 * Displays a fixed notice with no listener and no caller-supplied text. The submit button closes
 * the dialog and then opens a purchase screen through JumpActyUtil. The close icon only closes the
 * dialog. All wiring happens in the constructor, so show() can be called right after construction.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.JumpActyUtil;

/**
 * Tells a non-member that speaker separation is a VIP feature; the button opens the VIP offer.
 */
public class SpeakerSplitVipHitDialog {
    /**
     * Used both to inflate the layout and, on submit, as the activity passed to JumpActyUtil.
     */
    private Context mContext;
    private AlertDialog dialog;

    public SpeakerSplitVipHitDialog(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_speaker_split_vip_hit, null);
        builder.setView(view);
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before navigating keeps the dialog from staying over the screen that
                // opens next.
                dialog.dismiss();
                // The cast requires the constructor's context to be a BaseActivity; any other
                // Context makes this tap throw ClassCastException.
                JumpActyUtil.startComboActivity((BaseActivity) mContext, "4", "2");
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 80% of the screen, e.g. 864 px on a 1080 px display.
        params.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }
}
