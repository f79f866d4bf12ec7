/*
 * Shows a prompt on an AppCompat dialog with the no-background theme, offering a go button and a
 * close icon that both report to VipGuideListener. Its two texts are chosen once, at construction,
 * from one of two string pairs depending on AppUtils2.isRankNumEnabled(). Neither button dismisses
 * the dialog itself, so closing is left to whoever calls dismissDialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.umeng.analytics.MobclickAgent;

import cn.daltaro.voice.recorder.luyinji.R;
import app.util.AppUtils2;

/**
 * 评分 dialog
 *
 */
public class VipGuideDialog3 {

    public Context context;
    public AlertDialog dialog;

    //监听
    public VipGuideListener listener;

    public VipGuideDialog3(Context context) {
        this.context = context;
        setupDialog();
    }

    public final void setupDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme_NoBackground);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_guide, null);

        ImageView closeImg = dialogView.findViewById(R.id.iv_dialog_cansel);
        TextView okBtn = dialogView.findViewById(R.id.tv_dialog_go);
        TextView hitText = dialogView.findViewById(R.id.tv_dialog_hit);
        TextView vipContent = dialogView.findViewById(R.id.tv_send_vip_content);

        // 设置文本
        if (AppUtils2.isRankNumEnabled()) {
            vipContent.setText(context.getString(R.string.dialog_fivestart_content));
            hitText.setText(context.getString(R.string.dialog_fivestart_hit));
        } else {
            vipContent.setText(context.getString(R.string.dialog_fivestart_content1));
            hitText.setText(context.getString(R.string.dialog_fivestart_hit1));
        }
        // 设置点击事件
        okBtn.setOnClickListener(v -> onPraiseClick(v));
        closeImg.setOnClickListener(v -> onCloseClick(v));
        // 设置 Dialog 视图
        builder.setView(dialogView);
        dialog = builder.create();
        // 隐藏标题分割线
        Context dialogContext = dialog.getContext();
        String dividerId = "android:id/titleDivider";
        // getIdentifier returns 0 when the name does not resolve to an id.
        int divideId = dialogContext.getResources().getIdentifier(dividerId, null, null);
        View divider = dialog.findViewById(divideId);
        // The created dialog may have no view with that id (an AppCompat dialog has none).
        if (divider != null) divider.setBackgroundColor(Color.TRANSPARENT);
    }

    private void onPraiseClick(View view) {
        if (listener != null) {
            listener.onPraise();
            // The analytics event is recorded only when a listener is set, and only after onPraise
            // returns.
            MobclickAgent.onEvent(context, "praise_passivity_go");
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            // Only notifies the listener; the dialog stays open until dismissDialog is called.
            listener.onClose();
        }
    }

    public void show() {
        // No window width is set here, so the theme and the layout decide the dialog's size.
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public void setOnDialogClickListener(VipGuideListener listener) {
        this.listener = listener;
    }

    public interface VipGuideListener {
        void onPraise();

        void onClose();
    }
}
