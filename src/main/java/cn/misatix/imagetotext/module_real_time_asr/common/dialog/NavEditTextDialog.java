/*
 * Lets the user rename a record. The constructor pre-fills an XEditText with the current name and
 * puts the cursor at its end. Save checks the trimmed text: a blank entry gets a toast and the
 * dialog stays open, otherwise the dialog dismisses and passes the trimmed name to
 * SubmitListener.onSave. Cancel dismisses and calls onCancel, while the close icon and outside
 * taps only dismiss.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.xw.repo.XEditText;

public class NavEditTextDialog {
    private Context mContext;
    private AlertDialog dialog;
    public TextView tv_content;
    public XEditText editText;
    /**
     * Initial text for the edit field, read only during init.
     */
    private String recordTitleName;
    private SubmitListener listener;

    public NavEditTextDialog(Context context, String recordTitleName) {
        this.mContext = context;
        this.recordTitleName = recordTitleName;
        init();

    }

    private void init() {
        AlertDialog.Builder bulider = new AlertDialog.Builder(mContext);
        View view=LayoutInflater.from(mContext).inflate(R.layout.pop_updata_name,null);
        bulider.setView(view);
        editText =  view.findViewById(R.id.ed_name);
        editText.setText(recordTitleName);
        // Moves the cursor after the last character so typing appends. A 5-character name, for
        // example, puts it at index 5.
        editText.setSelection(editText.getText().length());
        tv_content=view.findViewById(R.id.tv_content);
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty.
                if (editText.getText().toString().trim().equals("")) {
                    ((BaseActivity) mContext).showToast("请输入文件名");
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    // The name is trimmed again, so surrounding spaces never reach the listener;
                    // for example, "  a  " is saved as "a".
                    listener.onSave(editText.getText().toString().trim());
                }


            }
        });
        view.findViewById(R.id.im_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without any callback, unlike cancel.
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        dialog=bulider.create();
    }
    public void dismiss() {
        dialog.dismiss();
    }
    public void setContent(String touch) {
        tv_content.setText(touch);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public SubmitListener getListener() {
        return listener;
    }
     /**
      * Replaces the text after construction and puts the cursor at the end, as init does.
      */
     public void setname(String name) {
        editText.setText(name);
        editText.setSelection(editText.getText().length());
    }

    public void show(){
        dialog.show();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width= dm.widthPixels;
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 85% of screen width, applied after show so the window exists. For example, a 1080 px
        // screen gives 918 px.
        params.width = (int)(width*0.85);
        // An outside tap closes the dialog without calling onCancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());  //一定要设置背景，会有默认的
    }
    public interface SubmitListener {
        void onSave(String name);

        void onCancel();
    }

}
