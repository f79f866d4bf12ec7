/*
 * Shows an AlertDialog that explains folder access, with two buttons. Each button first closes the
 * dialog and then calls the ButtonListener, if one was given. The content text comes from the
 * layout, and highlightKeyword colours one phrase in it before the dialog is first shown. show
 * widens the window to 80% of the screen and lets outside touches close it without calling the
 * listener.
 */
package app.dialog;

import cn.daltaro.voice.recorder.luyinji.R;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

/*
* android11访问指定目录
* */
public class PermissionDialog {
	public AlertDialog dialog;
	public Context context;

	public ButtonListener listener;
	public TextView       contentView;
	public TextView       leftButton, rightButton;

	public PermissionDialog(Context context, ButtonListener onclik) {
		this.context = context;
		this.listener = onclik;
		createDialog();
	}

	public final void createDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		//设置内容布局
		View view = LayoutInflater.from(context).inflate(R.layout.layout_android_r_permission, null);
		contentView = view.findViewById(R.id.tv_dialog_content);
		leftButton = view.findViewById(R.id.tv_dialog_left_btn);
		rightButton = view.findViewById(R.id.tv_dialog_right_btn);

		// This must run after the content view is found, because it reads the text that the layout
		// put there.
		highlightKeyword(contentView);

		rightButton.setOnClickListener(new SingleClickListener() {
			@Override
			public void onMultiClick(View v) {
				dialog.dismiss();
				if (null != listener) {
					listener.rightBtn();
				}
			}
		});

		leftButton.setOnClickListener(new SingleClickListener() {
			@Override
			public void onMultiClick(View v) {
				dialog.dismiss();
				if (null != listener) {
					listener.leftBtn();
				}
			}
		});

		builder.setView(view);
		this.dialog = builder.create();
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	//设置关键字高亮颜色
	public final void highlightKeyword(TextView textView) {
		SpannableStringBuilder str = new SpannableStringBuilder();

		String text = textView.getText().toString();

		str.append(text);

		// The span covers six characters from the found position, which is the length of the
		// searched phrase.
		int              startIndex              = text.indexOf("使用此文件夹");
		// 设置关键字的颜色
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1E90FF"));
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
		// of the phrase.
		str.setSpan(foregroundColorSpan, startIndex, startIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(str);
	}

	/**
	 * Closes the dialog without calling either listener method.
	 */
	public void dismiss2() {
		dialog.dismiss();
	}

	public void show() {
		dialog.show();
		//获取屏幕的宽高
		int width = context.getResources().getDisplayMetrics().widthPixels;
		//设置对话框的宽高
		WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
		params.width = (int) (width * 0.8);
		dialog.setCanceledOnTouchOutside(true);
		this.dialog.getWindow().setAttributes(params);
	}


	public interface ButtonListener {

		void leftBtn();

		void rightBtn();
	}
}
