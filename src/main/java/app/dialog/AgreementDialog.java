/*
 * Builds a modal agreement prompt from an inflated layout. Its text links open three agreement
 * pages through AppUtils2, a dismiss link closes it, and a confirm link forwards to a
 * ConfirmListener. The constructor builds the whole dialog at once, so every field is set before
 * any other method runs. show() then displays the dialog and resizes its window.
 * updateZfbVisibility shows or hides one of the links by pay type, and the confirm click leaves
 * closing the dialog to the listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.daltaro.voice.recorder.luyinji.R;
import app.util.AppUtils;
import app.util.AppUtils2;

public class AgreementDialog {

    public AlertDialog dialog;


    public Activity activity;

    public TextView zfbText;

    /**
     * Read only when the confirm view is clicked, so it may be set or replaced at any time after
     * construction; while it is null that click does nothing.
     */
    public ConfirmListener listener;

    public AgreementDialog(Activity baseActivity) {
        this.activity = baseActivity;

        initDialog();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public final void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_xieyi, null);

        builder.setView(view);

        // Kept as a field because updateZfbVisibility changes its visibility after construction.
        zfbText = view.findViewById(R.id.tv_zfb);

        zfbText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils2.openAutoRenewAgreement(activity);
            }
        });

        view.findViewById(R.id.tv_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils2.openMembershipAgreement(activity);
            }
        });

        view.findViewById(R.id.tv_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils2.openUserAgreement(activity);

            }
        });

        view.findViewById(R.id.tv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

        // Does not dismiss the dialog; the listener decides whether to close it.
        view.findViewById(R.id.tv_tj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onConfirm();
                }
            }
        });


        dialog = builder.create();
        // Only outside touches are blocked; the dialog stays cancelable, so the back key can still
        // close it.
        dialog.setCanceledOnTouchOutside(false);
    }


    public ConfirmListener getListener() {
        return listener;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void updateZfbVisibility(String payType) {
        // Only the exact string "11" shows the link and any other value hides it; a null payType
        // makes the String switch throw NullPointerException.
        switch (payType) {
            case "11":
                zfbText.setVisibility(View.VISIBLE);
                break;
            default:
                zfbText.setVisibility(View.GONE);
                break;
        }
    }

    public void show() {
        // The window width is set after show(), so it replaces the size the window got on showing;
        // a 1080-pixel-wide screen gives (int) (1080 * 0.75) = 810 pixels.
        dialog.show();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * 0.75);

        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(params);

        // A ColorDrawable created with no color is transparent, so only the layout's own
        // background is drawn.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
