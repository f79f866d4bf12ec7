/*
 * Builds a modal AlertDialog where the user enters a phone number and a verification code, and
 * passes the send-code, bind and close actions to a BindPhoneListener. The constructor inflates
 * the layout and wires the listeners once. A caller then sets the listener, calls setState to pick
 * the title and button wording, and calls show. Two TextWatchers enable or disable the bind button
 * from input lengths, and the click handlers re-check the trimmed input before calling back. Both
 * the close icon and every dismissal of the dialog call listener.close.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

/**
 * @description 绑定或更换手机号弹窗
 */
public class BindPhoneDialog {
    public BaseActivity activity;
    public AlertDialog dialog;  //弹窗
    public ImageView closeIcon; //取消按钮
    public TextView titleView;  //标题
    public TextView phoneNameView; //手机号名称
    public EditText phoneEdit; //手机号输入框
    public EditText pwdEdit; //验证码输入框
    public TextView sendCodeView; //发送验证码按钮
    public Button bindButton;  //绑定按钮
    public BindPhoneListener listener; //事件监听回调
    /**
     * Holds the last value passed to setState; only 2, 3 and 4 change any text.
     */
    public int state;

    public BindPhoneDialog(BaseActivity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * Runs once from the constructor and must finish before setState, show or dismiss, because
     * those use the views and the dialog assigned here.
     */
    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        //绑定布局
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_binding_phone_start, null);

        closeIcon = (ImageView) layout.findViewById(R.id.iv_close);
        titleView = (TextView) layout.findViewById(R.id.tv_title);
        phoneNameView = (TextView) layout.findViewById(R.id.tv_phone_name);
        phoneEdit = (EditText) layout.findViewById(R.id.ed_phone);
        pwdEdit = (EditText) layout.findViewById(R.id.ed_pwd);
        sendCodeView = (TextView) layout.findViewById(R.id.tv_sed_code);
        bindButton = (Button) layout.findViewById(R.id.btn_binding);

        //关闭按钮
        closeIcon.setOnClickListener(this::onCloseClick);
        //获取验证码点击事件
        sendCodeView.setOnClickListener(this::onSendCodeClick);
        //绑定按钮点击事件
        bindButton.setOnClickListener(this::onBindClick);
        //监听手机号变化改变发送验证码按钮样式
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed length, so an entry with a leading space passes here while
                // the click handlers, which trim, reject it. This also enables bind at 11
                // characters whatever the code length is, and leaves alpha unchanged; onBindClick
                // still rejects an empty code.
                if (s.toString().length() == 11) {
                    sendCodeView.setBackground(activity.getResources().getDrawable(R.drawable.shap_blue_13));
                    sendCodeView.setTextColor(activity.getResources().getColor(R.color.white));
                    bindButton.setClickable(true);
                    bindButton.setEnabled(true);
                } else {
                    bindButton.setClickable(false);
                    bindButton.setEnabled(false);
                    sendCodeView.setBackground(activity.getResources().getDrawable(R.drawable.shap_d7));
                    sendCodeView.setTextColor(activity.getResources().getColor(R.color.bg_gray_262626));
                }
            }
        });

        //验证码输入长度监听
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher fires only for its own field, so the button state follows whichever
                // field changed last. Typing the 4-digit code first and then an 11-digit phone
                // enables bind through the phone watcher.
                if (phoneEdit.getText().length() == 11 && pwdEdit.getText().length() == 4) {
                    bindButton.setClickable(true);
                    bindButton.setEnabled(true);
                    bindButton.setAlpha(1f);
                } else {
                    bindButton.setClickable(false);
                    bindButton.setEnabled(false);
                    bindButton.setAlpha(0.5f);
                }
            }
        });

        builder.setView(layout);
        dialog = builder.create();
        // Fires on every dismissal, including the public dismiss(), so listener.close can run
        // after the close icon has already called it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null)
                    listener.close();
            }
        });
    }

    //关闭按钮
    private void onCloseClick(View view) {
        // Does not dismiss the dialog itself; the listener has to call dismiss() if the dialog
        // should go away.
        if (listener != null) {
            listener.close();
        }
    }

    //发送验证码按钮点击
    private void onSendCodeClick(View view) {
        String phoneNum = phoneEdit.getText().toString().trim();

        // Only the character count is tested, so any 11 characters, digits or not, reach
        // onSendCode.
        if (phoneNum.length() != 11) {
            activity.showToast("请输入正确的手机号码");
        } else {
            if (listener != null)
                listener.onSendCode(view, phoneNum);
        }
    }

    //绑定按钮
    private void onBindClick(View view) {
        String phoneNum = phoneEdit.getText().toString().trim();
        String code = pwdEdit.getText().toString().trim();

        // With no listener set, a click does nothing, not even a toast.
        if (listener != null) {
            //判断手机号长度是否为11
            if (phoneNum.equals("") || phoneNum.length() != 11) {
                activity.showToast("请输入正确的手机号码");
            } else if (code.equals("")) {
                activity.showToast("未找到验证码");
            } else {
                listener.onBind(view, phoneNum, code);
            }
        }
    }

    /**
     * 取消弹窗
     */
    public void dismiss() {
        dialog.dismiss();
    }

    //设置当前状态 2、绑定手机号 3、更换手机号（原手机号） 4、更换手机号（新手机号）
    public void setState(int state) {
        // Stored before the branches run, so even an unrecognised value is recorded; such a value
        // only resets the button below.
        this.state = state;

        if (state == 2) {
            //绑定手机号
            titleView.setText("绑定手机号");
            phoneNameView.setText("手机号");
            bindButton.setText("绑定");
        } else if (state == 3) {
            titleView.setText("更换绑定手机号");
            phoneNameView.setText("原手机号");
            bindButton.setText("下一步");
        } else if (state == 4) {
            //清空手机号
            phoneEdit.setText("");
            //清空验证码
            pwdEdit.setText("");
            //恢复发送验证码按钮
            sendCodeView.setText("获取验证码");
            //更绑手机号
            titleView.setText("更换绑定手机号");
            phoneNameView.setText("新手机号");
            bindButton.setText("绑定");
        }

        //恢复绑定按钮状态
        bindButton.setClickable(false);
        // Runs for every state, so each step starts with bind disabled at half opacity until the
        // watchers enable it again.
        bindButton.setEnabled(false);
        bindButton.setAlpha(0.5f);
    }


    /**
     * 显示窗口
     */
    public void show() {
        // The width is applied after show; on a 1080 px wide screen, 1080 × 0.85 gives 918 px.
        // Outside touches do not close the dialog.
        dialog.show();
        //获取屏幕宽度
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        //给弹窗设置宽度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.85);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(layoutParams);
        //去除黑色边角
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    //设置事件监听
    public void setOnDialogClickListener(BindPhoneListener listener) {
        // Can be set after construction because every callback site reads the field at click time
        // and checks it for null.
        this.listener = listener;
    }

    //点击事件监听器
    public interface BindPhoneListener {
        /**
         * Called from the close icon and again from the dismiss listener.
         */
        void close();

        //发送验证码回调
        void onSendCode(View view, String phoneNum);

        //绑定点击事件回调
        void onBind(View view, String phoneNum, String code);
    }
}
