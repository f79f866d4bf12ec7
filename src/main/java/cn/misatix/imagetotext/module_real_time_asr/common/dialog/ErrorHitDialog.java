/*
 * Shows an error notice dialog with message, error-detail and content lines, plus a submit button
 * and a second button. The second button saves a PNG capture of itself to the pictures folder,
 * opens a web popup at AppUtils2.getTxYzfUrl(), and then closes the dialog. The constructor
 * inflates the layout and wires both buttons. Setters fill or hide the lines, and show() sizes the
 * window. Both buttons notify the optional SubmitListener: submit dismisses and then calls onSave,
 * while the other calls onkf with li_base and then dismisses.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.WebviewPop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.AppUtils2;

public class ErrorHitDialog {

    private AlertDialog dialog;

    /**
     * These views are public, so callers may restyle them directly in addition to using the
     * setters.
     */
    public TextView tvMsg;
    public TextView tvContent;
    public TextView tvErrorMsg;
    public TextView tvSubmit;
    public TextView tvKf;
    public LinearLayout li_base;
    public WebviewPop webviewPop;
    private BaseActivity mContext;
    private SubmitListener listener;

    /**
     * onSave follows a tap on the submit button; onkf receives the li_base layout, not the tapped
     * view.
     */
    public interface SubmitListener{
        void onSave();

        void onkf(View view);
    }

    public ErrorHitDialog(BaseActivity context) {
        this.mContext = context;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_err_hit_new, null, false);
        builder.setView(view);
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvKf = view.findViewById(R.id.tv_kf);
        tvErrorMsg = view.findViewById(R.id.tv_error_msg);
        tvMsg = view.findViewById(R.id.tv_msg);
        tvContent = view.findViewById(R.id.tv_content);
        li_base = view.findViewById(R.id.li_base);

        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onSave runs, and the call is skipped when no
                // listener is set.
                dialog.dismiss();
                if (listener != null){
                    listener.onSave();
                }
            }
        });

        view.findViewById(R.id.tv_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture is taken from v, the tapped tv_kf view, before dismiss(), while that
                // view still has its laid-out size.
                screenshot(v);
                showWebPop(AppUtils2.getTxYzfUrl());
                if (listener != null){
                    listener.onkf(li_base);
                }
                dismiss();
            }
        });

        dialog = builder.create();
        // show() later replaces this with true, so outside taps do close the dialog once it is
        // shown.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void saveToGallery(Bitmap bitmap) {
        // Writes to Screenshots/screenshot.png under the public pictures directory and creates the
        // folder if needed. Because the name is fixed, each save replaces the previous image.
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File screenshotDir = new File(picturesDir, "Screenshots");
        if (!screenshotDir.exists()) {
            screenshotDir.mkdirs();
        }

        try {
            File imageFile = new File(screenshotDir, "screenshot.png");
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // Make the saved image visible to the gallery
            MediaScannerConnection.scanFile(mContext, new String[]{imageFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (IOException e) {
            // On a write failure the stack trace is printed and no media scan is requested.
            e.printStackTrace();
        }
    }
    private void screenshot(View contentView) {
        Bitmap screenshot = takeScreenshot(contentView);
        saveToGallery(screenshot);
    }

    /**
     * Each call ends with a freshly constructed WebviewPop for qqUrl. That popup is then loaded
     * with the URL in mode 1 and shown.
     */
    private void showWebPop(String qqUrl) {
        if (webviewPop!=null){
            webviewPop = null;
        }
        if (webviewPop == null) {
            webviewPop = new WebviewPop(mContext, qqUrl);
        }
        webviewPop.setwebView(qqUrl, mContext, 1);
        webviewPop.showPopupWindow();
    }
    private Bitmap takeScreenshot(View contentView) {
        // The bitmap matches the view's current size; a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        contentView.draw(canvas);
        return bitmap;
    }


    public void dismiss(){
        dialog.dismiss();
    }

    public SubmitListener getListener() {
        return listener;
    }

    /**
     * Reports the underlying dialog's isShowing() state.
     */
    public Boolean isShow(){
        return dialog.isShowing();
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * A null or empty msg hides the error-detail line instead of showing blank space.
     */
    public void setErrorMsg(String msg){
        if (!TextUtils.isEmpty(msg)){
            tvErrorMsg.setText(msg);
            tvErrorMsg.setVisibility(View.VISIBLE);
        } else {
            tvErrorMsg.setVisibility(View.GONE);
        }
    }

    public void setKfVisible(boolean visible) {
        tvKf.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Same rule as setErrorMsg, applied to the tvMsg line.
     */
    public void setMsg(String msg){
        if (!TextUtils.isEmpty(msg)){
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only tvErrorMsg; tvMsg is left unchanged.
     */
    public void setMsgGone() {
        tvErrorMsg.setVisibility(View.GONE);
    }

    public void setSubmitColors(int color) {
        tvSubmit.setTextColor(color);
    }

    public void setSubmitGone(){
        tvSubmit.setVisibility(View.GONE);
    }

    public void setSubmitVisible(boolean visible) {
        tvSubmit.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void show() {
        dialog.show();

        DisplayMetrics mMetric = mContext.getResources().getDisplayMetrics();
        int w = mMetric.widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen yields an 810-pixel dialog.
        params.width = (int) (w * 0.75);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
        // ColorDrawable with no color argument uses color 0, which is fully transparent, so only
        // the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }
}
