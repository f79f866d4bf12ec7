/*
 * Wraps an AlertDialog that offers one fixed support phone number. The copy icon puts the number
 * on the clipboard and shows a toast. The right button closes the dialog and opens the dialer with
 * the number filled in, and the left button only closes it. The constructor builds the dialog at
 * once, so every later call works on that one instance. The cancelable flag is kept in a field so
 * it can be set before show, which applies it again.
 */
package app.dialog;

import cn.daltaro.voice.recorder.luyinji.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.ToastUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

public class CallServiceDialog {
    public AlertDialog dialog;
    public Context context;
    public TextView leftButton;
    public TextView rightButton;
    public boolean cancelable = true;
    public BaseActivity activity;
    /**
     * The context must be a BaseActivity, because the cast throws ClassCastException for any other
     * Context; the activity is later used for the clipboard service and for starting the dialer.
     */
    public CallServiceDialog(Context context) {
        this.context = context;
        this.activity = (BaseActivity) context;
        createDialog();
    }

    public final void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //设置内容布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service_call, null);
        leftButton = view.findViewById(R.id.tv_dialog_left_btn);
        rightButton = view.findViewById(R.id.tv_dialog_right_btn);
        ImageView ivCopy =  view.findViewById(R.id.iv_copy);
        ivCopy.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The empty string is only the clip's label; the number itself is the clip text
                // that paste operations read.
                ClipData mClipData = ClipData.newPlainText("", "13900000000");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils2.show("复制成功");
            }
        });
        leftButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        rightButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The dialog is closed before the dialer starts, so it is not left open behind the
                // dialer when the user comes back.
                dismiss();
                Intent phoneIntent = new Intent();
                // ACTION_DIAL only opens the dialer with the number prefilled and lets the user
                // place the call, so no call permission is involved.
                phoneIntent.setAction(Intent.ACTION_DIAL);
                String tel = "tel:" + "13900000000";
                phoneIntent.setData(Uri.parse(tel));
                activity.startActivity(phoneIntent);
            }
        });

        builder.setView(view);
        this.dialog = builder.create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The flag takes effect at once on the existing dialog and is stored so that show, which sets
     * outside-touch cancelling again, keeps the same value.
     */
    public void setCancelable(boolean value) {
        cancelable = value;
        if (dialog != null) dialog.setCanceledOnTouchOutside(value);
    }

    public void show() {
        dialog.show();
        //获取屏幕的宽高
        int width = context.getResources().getDisplayMetrics().widthPixels;
        //设置对话框的宽高
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // The width is taken from the screen after the dialog is shown, e.g. a 1080 px wide screen
        // gives 864 px; the height stays as the window attributes had it.
        params.width = (int) (width * 0.8);
        dialog.setCanceledOnTouchOutside(cancelable);
        this.dialog.getWindow().setAttributes(params);
    }

}
