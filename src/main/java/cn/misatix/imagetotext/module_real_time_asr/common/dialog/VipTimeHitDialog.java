/*
 * Shows a dialog with a message and three actions (go to VIP, submit, close) and forwards each tap
 * to an optional SubmitListener. The constructor inflates the layout and creates the AlertDialog
 * immediately, so setContent, setSubmitGone and setListener can all be called before show. show
 * displays the dialog, then sets the window width to 85% of the screen and allows cancel on
 * outside touch.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

/**
 * vip时长提示弹窗
 */
public class VipTimeHitDialog {

    private Context mContext;
    private AlertDialog dialog;
    private SubmitListener listener;

    public TextView tvContent;
    public TextView tvSubmit;

    public VipTimeHitDialog(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * The go-VIP and submit handlers dismiss first and then call the listener. The close handler
     * calls onclose first and then dismisses. With no listener set, each tap only dismisses.
     */
    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_time_hit, null);
        builder.setView(view);
        tvContent = view.findViewById(R.id.tv_content);
        tvSubmit = view.findViewById(R.id.tv_submit);
        view.findViewById(R.id.ll_go_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onGoVip();
                }
            }
        });
        // This is the same view held in tvSubmit, so setSubmitGone hides this action.
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSubmit();
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onclose();
                }
                dialog.dismiss();
            }
        });
        // Cancel on outside touch is not set here; show() enables it every time.
        dialog = builder.create();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public SubmitListener getListener() {
        return listener;
    }

    public void setContent(String msg) {
        tvContent.setText(msg);
    }

    public void setListener(SubmitListener mlistener) {
        listener = mlistener;
    }

    public void setSubmitGone() {
        tvSubmit.setVisibility(View.GONE);
    }

    public void show() {
        dialog.show();
        // 屏幕宽度
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // 宽高可以设置具体大小
        p.width = (int) (widthPixels * 0.85);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Gets one callback per tap. onGoVip and onSubmit arrive after the dialog is dismissed,
     * onclose before it.
     */
    public interface SubmitListener {
        /**
         * 前往充值
         */
        void onGoVip();

        /**
         * 提交按钮
         */
        void onSubmit();

        /**
         * 关闭按钮
         */
        void onclose();
    }

}
