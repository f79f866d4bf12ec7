/*
 * Login consent dialog whose message links to the user agreement and the privacy policy. It has a
 * close icon and a submit button, and the submit tap is reported to a SubmitListener. The
 * constructor inflates the layout, builds the linked message with buildAgreementText before
 * creating the dialog, and makes the window background transparent. Submit closes the dialog and
 * then calls onSubmit(), while the close icon only closes it.
 */
package app.dialog;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.voice.recorder.luyinji.R;
import app.util.AppUtils;
import app.util.AppUtils2;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

public class LoginCheckDialog {
    public BaseActivity activity;
    public AlertDialog dialog;
    public TextView contentView;

    public SubmitListener listener;

    public LoginCheckDialog(BaseActivity baseActivity) {
        this.activity = baseActivity;

        initView();
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_check, null);

        builder.setView(view);

        view.findViewById(R.id.iv_close).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
            }
        });

        contentView = view.findViewById(R.id.tv_content);

        view.findViewById(R.id.tv_submit).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                dismiss();
                if (listener != null) {
                    listener.onSubmit();
                }
            }
        });

        // Must run after contentView is looked up above, because it writes into that view.
        buildAgreementText();

        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    public final void buildAgreementText() {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        String strUser = "《用户协议》";
        String strPolicy = "《隐私政策》";
        // Each bracketed title occurs exactly once in this text, so each indexOf below finds that
        // title's only position.
        spanStr.append("请您认真阅读并了解," + strUser + "、" + strPolicy + "，点击“同意”即代表您已阅读并同意全部条款");

        ClickableSpan clickableSpanUser = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The ClickableSpan's onClick receives the tap on the 《用户协议》 range and opens the
                // user agreement through AppUtils2.
                AppUtils2.openUserAgreement(activity);

            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppUtils2.openPrivacyPolicy(activity);
            }
        };

        // The span covers the title including its brackets: start is the title's index and end is
        // start plus its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // outside the span.
        spanStr.setSpan(clickableSpanUser, spanStr.toString().indexOf(strUser),
                spanStr.toString().indexOf(strUser) + strUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickableSpanPrivacy, spanStr.toString().indexOf(strPolicy),
                spanStr.toString().indexOf(strPolicy) + strPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(spanStr);

        // Each range gets its own span object, because setSpan with an instance that is already
        // attached moves it instead of adding a second copy.
        ForegroundColorSpan colorSpanUser = new ForegroundColorSpan(Color.parseColor("#2187FF"));

        ForegroundColorSpan colorSpanPrivacy = new ForegroundColorSpan(Color.parseColor("#2187FF"));

        spanStr.setSpan(colorSpanUser, spanStr.toString().indexOf(strUser),
                spanStr.toString().indexOf(strUser) + strUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(colorSpanPrivacy, spanStr.toString().indexOf(strPolicy),
                spanStr.toString().indexOf(strPolicy) + strPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod passes touches on the text to the ClickableSpans; without it the
        // titles would be colored but could not be tapped.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        contentView.setText(spanStr);


    }

    public void show() {
        dialog.show();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A 1080-pixel-wide screen gives (int) (1080 * 0.8) = 864 pixels, set after show();
        // outside touches do not close the dialog, but the back key still can.
        params.width = (int) (width * 0.8);
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(params);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public interface SubmitListener {
        void onSubmit();
    }
}
