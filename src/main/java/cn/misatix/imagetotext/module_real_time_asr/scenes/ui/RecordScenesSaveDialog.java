/*
 * Wraps an AlertDialog that asks for a file name, prefilled with recordTitleName minus its
 * extension. The constructor builds the dialog through init, so show, dismiss and setContent can
 * be called right away. Save rejects a blank name with a toast, otherwise it dismisses and passes
 * the trimmed name to onSave. Cancel dismisses and calls onCancel, while the close icon only
 * dismisses. The listener may be unset, in which case only the dismissal happens.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.blankj.utilcode.util.FileUtils;
import com.xw.repo.XEditText;

public class RecordScenesSaveDialog {


    private Context mContext;
    private AlertDialog dialog;
    private String recordTitleName;
    public TextView tv_content;
    private SubmitListener listener;

    public RecordScenesSaveDialog(Context mContext, String recordTitleName) {
        this.mContext = mContext;
        this.recordTitleName = recordTitleName;
        init();
    }

    /**
     * The window is sized after show(), to 85% of the screen width. For example, a 1080-pixel
     * screen gives 918.
     */
    public void show() {
        dialog.show();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.85);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }


    public SubmitListener getListener() {
        return listener;
    }

    public interface SubmitListener {
        void onSave(String submitString);
        void onCancel();

    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_save_hit, null);
        builder.setView(view);
        XEditText ed_name = view.findViewById(R.id.ed_name);
        ed_name.setText(FileUtils.getFileNameNoExtension(recordTitleName));
        tv_content = view.findViewById(R.id.tv_content);
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            // A name that is empty after trimming keeps the dialog open, and onSave never receives
            // a blank name.
            if (ed_name.getText().toString().trim().equals("")) {
                Toast.makeText(mContext, "请输入文件名", Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSave(ed_name.getText().toString().trim());
                }
            }
        });
        // The close icon dismisses without notifying the listener, unlike the cancel button.
        view.findViewById(R.id.im_dis).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != listener) {
                listener.onCancel();
            }

        });

        dialog = builder.create();
    }

    /**
     * tv_content is bound in init during construction, so this works right after the constructor
     * returns.
     */
    public void setContent(String content) {
        tv_content.setText(content);
    }

}
