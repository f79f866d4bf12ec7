/*
 * Presents a phone-number login dialog with a verification-code field, a send-code button, an
 * agreement checkbox and links, all wired in initView. Clicks are forwarded to an optional
 * OnLoginListener. With no listener set, close still dismisses and login still hides the keyboard,
 * but nothing else happens. A login click is checked locally in a fixed order (agreement, then
 * phone, then code), and only a full pass reaches onLogin. Width and the outside-touch setting are
 * kept in fields and applied on every show().
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;

import app.util.ToastUtils2;
import cn.daltaro.voice.recorder.luyinji.R;

/**
 * @descption 用户登录
 */

public class LoginDialog {

    public Context context;

    public AlertDialog dialog;

    /**
     * Applied to the window on each show(). It is MATCH_PARENT by default, or any pixel value
     * given to setWidth.
     */
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;

    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public boolean canceledOnTouchOutside = false;

    public EditText phoneEdit;


    public EditText pwdEdit;

    public CheckBox agreementCheckBox;

    public TextView sendCodeView;

    public OnLoginListener listener;


    public WindowManager windowManager;

    /**
     * Mirrors the agreement checkbox. It stays false until the user checks the box, and login is
     * refused while it is false.
     */
    public boolean agreed = false;


    public LoginDialog(Context mContext) {
        this.context = mContext;
        initView();
    }

    /**
     * Moves the cursor to the end of the code field's text, so after 4 digits it sits at index 4.
     */
    private void onPwdClick(View v) {
        pwdEdit.setSelection(pwdEdit.getText().toString().length());
        pwdEdit.setFocusable(true);
    }

    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        agreed = buttonView.isChecked();
    }

    /**
     * Dismisses first, so the dialog closes even when no listener is set.
     */
    private void onCloseClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onCloseClick();
        }
    }

    private void onAgreementClick(View v) {
        if (listener != null) {
            listener.onAgreementClick();
        }
    }

    private void onPrivacyClick(View v) {
        if (listener != null) {
            listener.onPrivacyClick();
        }
    }

    /**
     * The keyboard is hidden before the listener check, and validation runs only when a listener
     * is set. The first failing rule shows a toast and returns. A user who has not agreed and left
     * the phone empty sees only the agreement message.
     */
    private void onLoginClick(View v) {
        KeyboardUtils.hideSoftInput(v);
        if (listener != null) {
            String phone = phoneEdit.getText().toString();
            String verifyCode = pwdEdit.getText().toString();
            if (!agreed) {
                ToastUtils2.show("请先阅读并同意用户协议和隐私政策");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.show("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils2.show("请输入验证码");
                return;
            }
            listener.onLogin(phone, verifyCode);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public final void initView() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_verify, null);

        phoneEdit = view.findViewById(R.id.ed_phone);
        pwdEdit = view.findViewById(R.id.ed_pwd);
        sendCodeView = view.findViewById(R.id.tv_sed_code);

        // Passes the phone field itself so the listener can read its text. The dialog does not
        // check the number here.
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendCodeClick(v, phoneEdit);
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters switch the send-code button to the highlighted style, and
                // 10 or 12 characters restore the gray style. Only the length is checked, not
                // whether the characters are digits.
                if (s.toString().length() == 11) {
                    sendCodeView.setBackground(context.getResources().getDrawable(R.drawable.shap_blue_13));
                    sendCodeView.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    sendCodeView.setBackground(context.getResources().getDrawable(R.drawable.shap_d7));
                    sendCodeView.setTextColor(context.getResources().getColor(R.color.bg_gray_262626));
                }
            }
        });

        // Puts the cursor after any text already in the phone field.
        phoneEdit.setSelection(phoneEdit.getText().toString().length());

        pwdEdit.setOnClickListener(v -> onPwdClick(v));

        agreementCheckBox = view.findViewById(R.id.cb_agrreement);
        agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChecked(buttonView, isChecked));

        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));

        view.findViewById(R.id.tv_agreement).setOnClickListener(v -> onAgreementClick(v));

        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> onPrivacyClick(v));

        view.findViewById(R.id.btn_login).setOnClickListener(v ->onLoginClick(v));

        mBuilder.setView(view);
        dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    public void setListener(OnLoginListener listener) {
        this.listener = listener;
    }

    /**
     * Controls whether a back press can close the dialog. Outside touches are set separately by
     * setCanceledOnTouchOutside.
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Stored as well as applied, because show() applies the stored value again each time.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }


    /**
     * Takes effect only on the next show(), which copies it into the window's layout params.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void show() {
        dialog.show();
        int width = this.width;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;

        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setAttributes(layoutParams);
    }

    public interface OnLoginListener {

        void onCloseClick();

        void onAgreementClick();

        void onPrivacyClick();

        void onLogin(String phone, String code);

        void onSendCodeClick(View codeView, View phoneEdit);
    }
}
