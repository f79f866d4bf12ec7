/*
 * Promotional dialog that shows a marketing image and text for a goods item and reports a tap on
 * its text button to a VipListener. The constructor builds a dialog that neither outside touches
 * nor the back key can cancel. It therefore closes only through the close icon, the button or
 * dismiss(). bindGoods fills it from a GoodsDetailForeverBean: it loads the image with Glide and
 * resizes the ImageView to the image's aspect ratio once the image arrives. bindGoods can be
 * called before or after show().
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GoodsDetailForeverBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

public class ForeverVipDialog {

    public AlertDialog dialog;


    public VipListener listener;

    public Context context;

    public ImageView vipImage;

    public TextView vipText;

    public ForeverVipDialog(Context baseActivity) {
        this.context = baseActivity;

        initView();
    }

    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_forever_vip, null,
                false);
        builder.setView(view);

        // The close icon dismisses without notifying the listener.
        view.findViewById(R.id.iv_close).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_vip).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Dismisses first and then notifies, so the listener runs with the dialog already
                // closed.
                dialog.dismiss();
                if (listener!=null){
                    listener.onVipClick();
                }
            }
        });


        vipImage = view.findViewById(R.id.iv_vip);
        // Same view as the button wired above; bindGoods writes the marketing text into it.
        vipText = view.findViewById(R.id.tv_vip);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // With setCancelable(false) the back key cannot close the dialog either.
        dialog.setCancelable(false);

    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void bindGoods(GoodsDetailForeverBean goodsDetailForeverBean) {
        // Loading is asynchronous; the resize below runs only when the image is ready.
        Glide.with(context).load(goodsDetailForeverBean.getMarketing_img_url()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide continue with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        int width = vipImage.getWidth();
                        // Keeps the image's aspect ratio at the view's current width. A
                        // 900-pixel-wide view and a 600×400 image give 900 * 400 / 600 = 600
                        // pixels high. Multiplying before dividing keeps integer precision.
                        int height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth(); // 计算高度，以保持比例

                        ViewGroup.LayoutParams layoutParams = vipImage.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        vipImage.setLayoutParams(layoutParams);
                        // Returning false lets Glide still put the drawable into vipImage.
                        return false;
                    }
                })
                .into(vipImage);

        // The text is set immediately and does not wait for the image load.
        vipText.setText(goodsDetailForeverBean.getMarketing_text());

    }

    public void setListener(VipListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A 1080-pixel-wide screen gives (int) (1080 * 0.85) = 918 pixels, set after show() so it
        // replaces the shown window's size.
        params.width = (int) (width * 0.85);
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable());
    }

    public interface VipListener {
        void onVipClick();
    }
}
