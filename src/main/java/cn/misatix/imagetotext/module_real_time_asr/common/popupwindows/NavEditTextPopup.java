/*
 * A popup with a single text field, limited to 32 characters, plus left and right labels. The left
 * label dismisses the popup. The right label only notifies the listener, which can read the
 * trimmed text through getEditTextContent and dismiss the popup itself. showPopup anchors the
 * popup to a view, focuses the field and opens the soft keyboard after 200 ms. On dismiss, the
 * keyboard is hidden after 200 ms if it is still visible.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.blankj.utilcode.util.KeyboardUtils;
import com.xw.repo.XEditText;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class NavEditTextPopup extends BasePopupWindow {

    private XEditText ed_content;
    private Context mContext;
    private View view;
    private OnRightClickListener mOnRightClickListener;

    public interface OnRightClickListener{
        void onRightClick();
    }

    public void setOnRightClickListener(OnRightClickListener l){
        mOnRightClickListener = l;
    }

    public NavEditTextPopup(Context context) {
        super(context);
        mContext = context;
        // Child views are looked up right after super(context), which relies on the content view
        // from onCreateContentView already being in place.
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        ed_content = (XEditText) findViewById(R.id.ed_content);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        // Caps input at 32 characters; longer typed or pasted text is cut by the filter.
        ed_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        tvLeft.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        tvRight.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The popup stays open here, so the listener decides whether to close it after
                // reading the content.
                if (mOnRightClickListener!=null){
                    mOnRightClickListener.onRightClick();
                }
            }
        });

        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // hide the soft keyboard shortly after the popup is gone
                new Handler().postDelayed(() -> {
                    // mContext must be a BaseActivity or this cast throws. toggleSoftInput flips
                    // the keyboard state, so the visibility check keeps it from opening the
                    // keyboard when it is already hidden.
                    if (KeyboardUtils.isSoftInputVisible((BaseActivity) mContext)){
                        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 200);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_updata_name);
        return view;
    }

    @Override
    public Animation onCreateShowAnimation() {
        return PopupAnimations.createTranslateAnimation(-1, 0);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return PopupAnimations.createTranslateAnimation(0, -1);
    }

    public String getEditTextContent() {
        return ed_content.getTrimmedString();
    }

    public void setEditTextContent(String string) {
        ed_content.setText(string);
    }

    public void showPopup(View view) {
        showPopupWindow(view);
        showSoftInputFromWindow(ed_content);
    }

    /**
     * The field is made focusable and focused first so the keyboard request targets it. The
     * no-argument Handler posts to the calling thread's looper, so this must run on a looper
     * thread such as the main thread.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The 200 ms delay lets the popup window attach and the field take focus before
        // showSoftInput is asked to open the keyboard.
        new Handler().postDelayed(() -> {
            InputMethodManager inputManager =
                    (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }, 200);
    }
}
