/*
 * Guide dialog with a cancel icon and a go-to-comment button, both forwarded to a GuideListener
 * without closing the dialog. The caller dismisses it from within those callbacks. It is built
 * with the DialogTheme_NoBackground style and clears the color of a framework title divider if the
 * dialog has one.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.voice.recorder.luyinji.R;

public class VipGuideDialog {

    public Context context;
    public AlertDialog dialog;

    public GuideListener listener;

    public VipGuideDialog(Context context) {
        this.context = context;
        initView();
    }


    public final void initView() {
        // The theme passed to the builder decides the window background and size, since show()
        // sets neither.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme_NoBackground);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_guide, null);
        ImageView iv_cansel = view.findViewById(R.id.iv_dialog_cansel);
        LinearLayout ll_go_comment = view.findViewById(R.id.ll_btn_go_comment);
        ll_go_comment.setOnClickListener(this::onCommentClick);
        iv_cansel.setOnClickListener(this::onCancelClick);
        builder.setView(view);
        dialog = builder.create();
        // getIdentifier returns 0 when no resource of that name exists.
        int divederId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null,
                null);
        View divider = dialog.findViewById(divederId);
        // findViewById returns null when no such divider exists (an AppCompat dialog has none).
        if (divider != null) divider.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Callback only; the dialog stays open until dismiss() is called.
     */
    private void onCommentClick(View view) {
        if (listener != null) {
            listener.onGoComment();
        }
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void show() {
        // No window width or outside-touch setting is applied here, so the theme and platform
        // defaults decide both.
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogClickListener(GuideListener listener) {
        this.listener = listener;
    }

    public interface GuideListener {
        void onGoComment();

        void onCancel();
    }
}
