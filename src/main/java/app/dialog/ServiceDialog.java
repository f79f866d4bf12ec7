/*
 * Wraps an AlertDialog with two support contact rows and a close button. Each row closes the
 * dialog, records an analytics event and checks by package name whether the matching chat app is
 * installed; if it is not, the user sees a toast. The constructor casts the context to
 * BaseActivity and builds the dialog at once. The cancelable flag is stored so that show can apply
 * it again after the window appears.
 */
package app.dialog;

import cn.daltaro.voice.recorder.luyinji.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.umeng.analytics.MobclickAgent;

public class ServiceDialog {
    public AlertDialog dialog;
    public Context context;
    public TextView leftButton;
    public boolean cancelable = true;
    public BaseActivity activity;
    public ServiceDialog(Context context) {
        this.context = context;
        // Any context other than a BaseActivity makes this cast throw ClassCastException; the
        // activity is used for analytics, starting apps and toasts.
        this.activity = (BaseActivity) context;
        createDialog();
    }

    public final void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //设置内容布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service, null);
        leftButton = view.findViewById(R.id.tv_dialog_left_btn);
        LinearLayout llContainerQQ = view.findViewById(R.id.ll_container_service_qq);
        LinearLayout llContainerWX = view.findViewById(R.id.ll_container_service_wechat);

        llContainerQQ.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The dialog closes first, so it is gone whatever the install check finds.
                dismiss();
                MobclickAgent.onEvent(activity, "my_menu_service_qq");
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
                // The URI is handed to whichever installed app handles its scheme; the install
                // check comes first so that no activity is started when neither app is present.
                boolean hasInstalledQQ = AppUtils.isAppInstalled(activity, "com.tencent.mobileqq");
                //判断是否安装了QQ或TIM
                if (hasInstalledQQ || AppUtils.isAppInstalled(activity, "com.tencent.tim")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                } else {
                    activity.showToast("请先安装QQ或TIM");
                }
            }
        });

        llContainerWX.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                MobclickAgent.onEvent(activity, "my_menu_service_wx");
                boolean hasInstalledWX = AppUtils.isAppInstalled(activity, "com.tencent.mm");
                if (!hasInstalledWX) activity.showToast("请先安装微信");

            }
        });

        leftButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        builder.setView(view);
        this.dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void dismiss() {
        dialog.dismiss();

    }

    public void setCancelable(boolean value) {
        // The value takes effect at once and is kept so that show, which sets outside-touch
        // cancelling again, does not overwrite it.
        cancelable = value;
        if (dialog != null) dialog.setCanceledOnTouchOutside(value);
    }

    public void show() {
        dialog.show();
        //获取屏幕的宽高
        int width = context.getResources().getDisplayMetrics().widthPixels;
        //设置对话框的宽高
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // Example: a 720 px wide screen gives a dialog 576 px wide; the attributes are written
        // back after show so the open window picks them up.
        params.width = (int) (width * 0.8);
        dialog.setCanceledOnTouchOutside(cancelable);
        this.dialog.getWindow().setAttributes(params);
    }

}
