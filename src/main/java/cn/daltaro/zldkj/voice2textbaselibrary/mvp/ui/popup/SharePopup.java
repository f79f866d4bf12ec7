/*
 * Shows a share sheet inflated from popup_share with six target rows and a cancel row, and passes
 * each tap to a caller-supplied ShareActionListener. The constructor body runs after the base
 * class has called onCreateContentView, so contentView is already set when the rows are found and
 * wired. Each share row first checks that the target app's package is installed. If it is not, the
 * row shows a toast and stops; otherwise it calls the matching listener method, which does the
 * actual sharing. Share taps leave the popup open; only the cancel row dismisses it.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anim.PopupAnimations;

import app.util.AppUtils;
import app.util.ToastUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.voice.recorder.luyinji.R;

public class SharePopup extends BasePopupWindow {
    public View contentView;

    public LinearLayout wechatLayout;//微信
    public LinearLayout circleLayout;//朋友圈
    public LinearLayout qqLayout;//QQ
    public LinearLayout zoomLayout;//QQ空间
    public LinearLayout sinaLayout;//新浪微博
    public LinearLayout dingLayout;//钉钉
    public TextView cancelView;//取消

    /**
     * Stays null until setOnShareClickListener is called. Every row checks for null, so a tap
     * before then only runs the install check and does nothing more.
     */
    public ShareActionListener shareListener;

    /**
     * Has one method per share row. A tap calls only the method for its own row, and only after
     * the install check for that row has passed.
     */
    public interface ShareActionListener {
        void clickShareWx();//微信
        void clickShareWxCircle();//朋友圈
        void clickShareQQ();//qq
        void clickShareQQzoom();//QQ空间
        void clickShareSina();//新浪微博
        void clickShareDing();//钉钉
    }

    /**
     * Replaces any earlier listener. Passing null leaves every share row doing only its install
     * check.
     */
    public void setOnShareClickListener(ShareActionListener listener){
        this.shareListener = listener;
    }

    @Override
    public View onCreateContentView() {
        // Stored in a field as well as returned, because the constructor and both animators read
        // contentView after the base class has built the window.
        contentView = createPopupById(R.layout.popup_share);
        return contentView;
    }

    public SharePopup(Context context) {
        super(context);
        // contentView is assigned by onCreateContentView during the super constructor
        wechatLayout = contentView.findViewById(R.id.ll_wetchat);
        circleLayout = contentView.findViewById(R.id.ll_circle);
        qqLayout = contentView.findViewById(R.id.ll_qq);
        zoomLayout = contentView.findViewById(R.id.ll_zoom);
        sinaLayout = findViewById(R.id.ll_sina);
        dingLayout = findViewById(R.id.ll_ding);

        cancelView = contentView.findViewById(R.id.tv_cancel);
        // Cancel is the only row here that closes the popup. Share rows leave it open, so the
        // listener must call dismiss itself if the sheet should close after sharing.
        cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
            }
        });

        wechatLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                // This row and the Moments row both check the WeChat package, because Moments
                // sharing also goes through that app.
                if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                    ToastUtils2.show("你未安装微信APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.clickShareWx();
                }
            }
        });
        circleLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                    ToastUtils2.show("你未安装微信APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.clickShareWxCircle();
                }
            }
        });
        qqLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The tap is refused only when both the QQ and TIM packages are missing; either
                // one alone lets the share through. The QQ zone row below uses the same check.
                if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq")
                        && !AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                    ToastUtils2.show("你未安装QQ或者TIM，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.clickShareQQ();
                }
            }
        });
        zoomLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq")
                        && !AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                    ToastUtils2.show("你未安装QQ或者TIM，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.clickShareQQzoom();
                }
            }
        });
        dingLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Only the DingTalk package is checked before clickShareDing runs.
                if (!AppUtils.isAppInstalled(context, "com.alibaba.android.rimet")) {
                    ToastUtils2.show("你未安装钉钉APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.clickShareDing();
                }
            }
        });

        sinaLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Only the Weibo package is checked before clickShareSina runs.
                if (!AppUtils.isAppInstalled(context, "com.sina.weibo")) {
                    ToastUtils2.show("你未安装微博APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.clickShareSina();
                }
            }
        });
    }

    @Override
    public Animator onCreateShowAnimator() {
        // contentView is non-null here because onCreateContentView ran inside the constructor,
        // before any animator is requested.
        return PopupAnimations.showAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(contentView);
    }

}
