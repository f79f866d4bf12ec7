/*
 * Presents a time-limit dialog with content and message text and three exits: a close icon, an
 * only-record button and a save button. Each exit dismisses the dialog first and then reports to
 * the optional SubmitListener through onDis, onOnlyRecord or onSave. init marks the dialog
 * non-cancelable and show keeps outside taps off. As a result, the back key and outside taps do
 * nothing, and these three controls or a caller's dismiss are the only ways to close it.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

public class LiveVipSingleMaxTimeDialog {
    private Context mContext;
    private AlertDialog dialog;
    public TextView tvContent, tvSave, tvOnlyRecord, tvMsg;
    private ImageView im_dis;
    /**
     * Optional. If it is null, the controls still dismiss but report nothing.
     */
    private SubmitListener listener;

    public LiveVipSingleMaxTimeDialog(Context context) {
        this.mContext = context;
        init();

    }

    private void init() {
        AlertDialog.Builder bulider = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_live_vip_single_max_time_new, null);
        bulider.setView(view);
        tvContent = view.findViewById(R.id.tv_content);
        tvMsg = view.findViewById(R.id.tv_msg);
        im_dis = view.findViewById(R.id.im_dis);
        tvOnlyRecord = view.findViewById(R.id.tv_only_record);
        view.findViewById(R.id.tv_only_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOnlyRecord();
                }
            }
        });
        view.findViewById(R.id.im_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDis();
                }
            }
        });
        tvSave = view.findViewById(R.id.tv_save);
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSave();
                }
            }
        });

        dialog = bulider.create();
        dialog.setCanceledOnTouchOutside(false);
        // Together with the outside-touch setting, this blocks the back key, so an exit always
        // goes through a control or dismiss.
        dialog.setCancelable(false);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public SubmitListener getListener() {
        return listener;
    }

    /**
     * Hiding the close icon removes the onDis path. If setOnlyRecordVisible(false) is also
     * applied, save becomes the only way out.
     */
    public void setCloseVisible(boolean isVisi) {
        im_dis.setVisibility(isVisi ? View.VISIBLE : View.GONE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public void setMsg(String touch) {
        tvMsg.setText(touch);
    }

    public void setOnlyRecordVisible(boolean isVisi) {
        tvOnlyRecord.setVisibility(isVisi ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the save button's label is changeable here; the only-record label stays as inflated.
     */
    public void setSaveText(String text) {
        tvSave.setText(text);
    }


    public void show() {
        dialog.show();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Three quarters of screen width, set after show so the window exists. For example, a 720
        // px screen gives 540 px.
        params.width = (int) (width * 0.75);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable()); // 一定要设置背景，会有默认的
    }

    /**
     * onDis comes from im_dis, onOnlyRecord from tv_only_record and onSave from tv_save.
     */
    public interface SubmitListener {
        void onDis();

        void onOnlyRecord();

        void onSave();
    }
}
