/*
 * Builds an AlertDialog that asks the user to go and leave a rating, with a button for that and a
 * close icon. The title and body strings are picked once, at build time, from
 * AppUtils2.isRankNumEnabled. Both taps are forwarded to a Listener and neither closes the dialog,
 * so the listener must call dismiss. show displays the dialog at the size its theme and layout
 * give.
 */
package app.dialog;

import cn.daltaro.voice.recorder.luyinji.R;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils2;

import com.umeng.analytics.MobclickAgent;

/*
* 华为鼓励好评弹窗
* */
public class PraiseGuideDialog {
	public AlertDialog dialog;
	public Context context;
	public Listener listener;

	public PraiseGuideDialog(Context context) {
		this.context = context;
		createDialog();
	}

	public final void createDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme_NoBackground);
		//设置内容布局
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_guide_huawei, null);
		//关闭
		ImageView iv_dialog_cancel = view.findViewById(R.id.iv_dialog_cansel);
		//去赞赏
		LinearLayout ll_btn_go_comment = view.findViewById(R.id.ll_btn_go_comment);
		//弹窗标题
		TextView tv_dialog_hit = view.findViewById(R.id.tv_dialog_hit);
		//弹窗内容
		TextView tv_send_vip_content = view.findViewById(R.id.tv_send_vip_content);

		// The choice is made only when the dialog is built, so a later change of this setting
		// needs a new dialog.
		if (AppUtils2.isRankNumEnabled()) {
			tv_dialog_hit.setText(context.getString(R.string.dialog_fivestart_hit_huawei));
			tv_send_vip_content.setText(context.getString(R.string.dialog_fivestart_content_huawei));
		} else {
			tv_dialog_hit.setText(context.getString(R.string.dialog_fivestart_hit_huawei1));
			tv_send_vip_content.setText(context.getString(R.string.dialog_fivestart_content_huawei1));
		}

		//去赞赏点击事件
		ll_btn_go_comment.setOnClickListener(this::onPraiseClicked);
		//关闭
		iv_dialog_cancel.setOnClickListener(this::onCancelClicked);

		builder.setView(view);
		this.dialog = builder.create();

		//移除顶部空间后的影响
		int dividerID = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		// The divider is looked up by the platform id name "android:id/titleDivider" and made
		// transparent, so no line shows above the custom layout; an AppCompat dialog has none.
		View divider = dialog.findViewById(dividerID);
		if (divider != null) divider.setBackgroundColor(Color.TRANSPARENT);
	}

	private void onPraiseClicked(View v) {
		if (null != listener) {
			// The analytics event is sent only when a listener is set, and after the listener's
			// onPraise has returned.
			listener.onPraise();
			MobclickAgent.onEvent(context, "praise_passivity_go_huawei");
		}
	}

	private void onCancelClicked(View v) {
		if (null != listener) {
			// With no listener set, the close icon does nothing.
			listener.onCancel();
		}
	}

	public void dismiss() {
		dialog.dismiss();

	}

	public void show() {
		dialog.show();

	}

	public void setOnDialogClickListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {

		//去赞赏
		void onPraise();
		//取消
		void onCancel();
	}
}
