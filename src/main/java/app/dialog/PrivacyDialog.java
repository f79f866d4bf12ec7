/*
 * Shows a consent dialog with a fixed notice in which two fixed character ranges become blue
 * clickable links; one opens the user agreement and the other opens the privacy policy. It also
 * has cancel, agree and not-agree-use buttons, and their taps go to a PrivacyClickListener set by
 * the caller. The constructor casts the context to BaseActivity and then runs initView, so it must
 * be given such an activity. show opens the dialog at 80% of the screen width, and by default an
 * outside touch does not cancel it.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import app.util.AppUtils2;

import cn.daltaro.voice.recorder.luyinji.R;

public class PrivacyDialog {

    public Context context;
    public BaseActivity activity;
    public AlertDialog dialog;
    public PrivacyClickListener listener;

    public TextView notAgreeView;
    public boolean canceledOnTouchOutside = false;
    public boolean notAgreeVisible = true;

    public void dismissDialog() {
        dialog.dismiss();
    }

    public PrivacyDialog(Context context) {
        this.context = context;
        // The cast throws ClassCastException for any context that is not a BaseActivity.
        this.activity = (BaseActivity) context;
        initView();
    }

    public final void initView() {
        // 创建Dialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // 自定义内容视图
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        TextView contentView1 = contentView.findViewById(R.id.tv_content);
        TextView leftView = contentView.findViewById(R.id.tv_btn_cansel);
        TextView rightView = contentView.findViewById(R.id.tv_btn_agree);
        notAgreeView = contentView.findViewById(R.id.tv_btn_notagree_use);
        highlightLinks(contentView1);

        // 设置按钮点击事件
        leftView.setOnClickListener(new SingleClickListener() {

            @Override
            public void onMultiClick(View v) {
                // The left and right taps call the listener without a null check, so a listener
                // must be set before these buttons can be tapped; the not-agree button, unlike
                // these, checks for null.
                getListener().leftBtn();
            }
        });
        rightView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                getListener().rightBtn();
            }
        });

        notAgreeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                PrivacyDialog.this.onNotAgreeClick();
            }
        });

        builder.setView(contentView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean b) {
        this.canceledOnTouchOutside = b;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(b);
        }
    }


    public final void highlightLinks(TextView textView) {
        SpannableStringBuilder ss = new SpannableStringBuilder();
        // The span offsets below are character indices into exactly this string, so any change to
        // the text means recomputing them.
        String privacyText = "在使用本产品之前，请您阅读本产品相关的《用户协议》和《隐私政策》，点击同意表示您已经完全清楚并接受各条款。";
        ss.append(privacyText);

        // 点击设置
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils2.openUserAgreement(getActivity());
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils2.openPrivacyPolicy(getActivity());
            }
        };
        // Each span covers a range that includes its start and excludes its end: first 19 to 25,
        // then 26 to 32, with one character between them left unstyled. Exclusive flags mean text
        // inserted at either edge does not join the span.
        ss.setSpan(clickableSpan1, 19, 25, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan2, 26, 32, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);

        // 高亮设置
        ForegroundColorSpan clickableSpan3 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan clickableSpan4 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // The colour spans repeat the link ranges so that the linked text is drawn blue.
        ss.setSpan(clickableSpan3, 19, 25, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan4, 26, 32, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance()); // 启用点击效果
        // The text is set again after the colour spans were added to the builder, so the view gets
        // both the link spans and the colour spans.
        textView.setText(ss);
    }


    public void setNotAgreeVisible(boolean notAgreeVisible) {
        this.notAgreeVisible = notAgreeVisible;
        // GONE removes the button from the layout instead of leaving an empty gap.
        notAgreeView.setVisibility(notAgreeVisible ? View.VISIBLE : View.GONE);
    }


    public void show() {
        dialog.show();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (screenWidth * 0.80);
        // Applies the stored flag, which is false unless setCanceledOnTouchOutside changed it.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setAttributes(lp);
    }


    public interface PrivacyClickListener {
        void leftBtn();

        void rightBtn();

        void onNotAgree();
    }

    public void setmOnDialogClickListener(PrivacyClickListener listener) {
        this.listener = listener;
    }

    private PrivacyClickListener getListener() {
        return listener;
    }


    /**
     * Unlike the left and right buttons, a missing listener is tolerated here.
     */
    private void onNotAgreeClick() {
        if (listener != null) {
            listener.onNotAgree();
        }
    }

    private BaseActivity getActivity() {
        return activity;
    }

}
