/*
 * Wraps an AlertDialog, inflated from a custom layout, that shows one message with a close icon.
 * The constructor inflates the view and creates the dialog at once, so setContent works before or
 * after show. show displays the dialog and then sets the window width to three quarters of the
 * screen.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.misatix.imagetotext.module_real_time_asr.R;

public class TranslateTisDialog {

    private BaseActivity mContext;
    private AlertDialog dialog;

    public TextView tvContent;
    public ImageView iv_dis;

    public TranslateTisDialog(BaseActivity context) {
        this.mContext = context;
        init();
    }

    /**
     * The public tvContent and iv_dis fields are assigned here, so they are usable as soon as the
     * constructor returns. The close listener reads dialog only when tapped, by which time
     * create() has assigned it.
     */
    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_translate_tis, null);
        builder.setView(view);
        tvContent = view.findViewById(R.id.tv_content);
        iv_dis = view.findViewById(R.id.iv_dis);
        iv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        // This setting lasts only until show(), which turns cancel on outside touch back on each
        // time.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setContent(String msg) {
        tvContent.setText(msg);
    }

    /**
     * The window attributes are changed after dialog.show(). The width is truncated to an int, so
     * a 1080-pixel-wide screen gives 810 pixels.
     */
    public void show() {
        dialog.show();
        // 屏幕宽度
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // 宽高可以设置具体大小
        p.width = (int) (widthPixels * 0.75);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(p);
        // An empty ColorDrawable replaces the default window background, so only the layout's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

}
