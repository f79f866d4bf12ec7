/*
 * Popup that shows an image loaded from a URL, with a close button. The image view is looked up
 * when the content view is created, and setUi loads the picture into it.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.bumptech.glide.Glide;

import razerdp.basepopup.BasePopupWindow;

public class ShortVideoErrorPop extends BasePopupWindow {


    private View view;
    public Context context;

    public ImageView imBg;

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.layout_shortvideo_error_pop);
        initView();
        return view;
    }

    public ShortVideoErrorPop(Context context) {
        super(context);
        this.context = context;
        // A touch outside the popup dismisses it, and the popup is placed below its anchor view.
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    private void initView() {
        imBg = view.findViewById(R.id.im_bg);
        view.findViewById(R.id.im_finsh).setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                ShortVideoErrorPop.this.dismiss();
            }
        });

    }

    public void setUi(String url) {
        // A null or empty url leaves the current image as it is. setUi needs the content view to
        // exist, because imBg is only set in initView.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(imBg);
        }
    }

}
