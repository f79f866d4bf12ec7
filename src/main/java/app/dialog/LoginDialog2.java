/*
 * Collects a username and password in an AppCompat dialog and hands them to LoginListener only
 * after the agreement box is checked and both fields are non-empty. The constructor builds the
 * view tree and dialog once. Click handlers route the close button, the agreement and privacy
 * links and the login button to the listener, and the check box keeps the agreed flag in step.
 * Width and outside-touch settings are stored in fields and applied in show(), so they can be set
 * before the dialog appears.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;

import cn.daltaro.voice.recorder.luyinji.R;
import app.util.ToastUtils2;

/**
 * 登录 dialog
 *
 */
public class LoginDialog2 {
    public Context context;
    //用户名，用户密码
    public EditText usernameField, passwordField;
    public CheckBox agreementBox;
    //同意
    public boolean agreed;

    //控件宽度，TRUE: 设置点击空白处可以消失。
    public int width = -1;
    public int height = -2;
    public boolean canceledOnTouchOutside = false;

    public AlertDialog dialog;
    public LoginListener listener;


    public LoginDialog2(Context context) {
        this.context = context;
        agreed = false;
        setupDialog();
    }

    public final void setupDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_login_checkmodel, null);
        usernameField = dialogView.findViewById(R.id.ed_userName);
        passwordField = dialogView.findViewById(R.id.ed_pwd);
        // 设置光标在末尾
        usernameField.setSelection(usernameField.getText().toString().length());
        // 密码输入框点击事件
        passwordField.setOnClickListener(v -> onPasswordClick(v));
        // 协议选择框点击事件
        agreementBox = dialogView.findViewById(R.id.cb_agrreement);
        agreementBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChecked(buttonView, isChecked));
        // 关闭按钮点击事件
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        // 用户协议点击事件
        dialogView.findViewById(R.id.tv_agreement).setOnClickListener(v -> onAgreementClick(v));
        // 隐私政策点击事件
        dialogView.findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> onPrivacyClick(v));
        // 登录按钮点击事件
        dialogView.findViewById(R.id.btn_login).setOnClickListener(v -> onLoginClick(v));

        builder.setView(dialogView);

        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // 密码输入框点击事件处理方法
    private void onPasswordClick(View v) {
        // 设置光标在末尾
        passwordField.setSelection(passwordField.getText().toString().length());
        passwordField.setFocusable(true);
    }

    // 协议选择框状态变化事件处理方法
    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        // 更新协议同意状态
        agreed = buttonView.isChecked();
    }

    // 关闭按钮点击事件处理方法
    private void onCloseClick(View v) {
        // 取消 dialog
        dismissDialog();
        if (listener != null) {
            listener.onClose();
        }
    }

    // 用户协议点击事件处理方法
    private void onAgreementClick(View v) {
        if (listener != null) {
            listener.onAgreement();
        }
    }

    // 隐私政策点击事件处理方法
    private void onPrivacyClick(View v) {
        if (listener != null) {
            listener.onPrivacy();
        }
    }

    // 登录按钮点击事件处理方法
    private void onLoginClick(View v) {
        KeyboardUtils.hideSoftInput(v);
        // 检查输入
        if (listener != null) {
            String username = usernameField.getText().toString();
            String password = passwordField.getText().toString();

            // Checks run in a fixed order and stop at the first failure with one toast: with the
            // box unchecked and both fields empty, only the agreement message appears.
            if (!agreed) {
                ToastUtils2.show( "请先阅读并同意用户协议和隐私政策");
                return;
            }
            // TextUtils.isEmpty rejects only null or empty text, so a username made of spaces
            // passes.
            if (TextUtils.isEmpty(username)) {
                ToastUtils2.show( "请输入用户名");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils2.show("请输入密码");
                return;
            }
            listener.onLogin(username, password);
        }
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public void setOnLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        // Controls the back key only; outside touches are set separately through
        // setCanceledOnTouch.
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouch(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            // Takes effect at once when the dialog exists, and show() applies the stored value
            // again each time.
            dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        }
    }

    public void setWidth(int width) {
        // Only stored; it reaches the window on the next show().
        this.width = width;
    }

    public void show() {
        dialog.show();
        int dialogWidth = width;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The default width of -1 is WindowManager.LayoutParams.MATCH_PARENT, which fills the
        // screen width; any other value is taken as pixels.
        params.width = dialogWidth;
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setAttributes(params);
    }

    public interface LoginListener {
        void onLogin(String username, String password);

        void onPrivacy();

        void onAgreement();

        void onClose();
    }
}
