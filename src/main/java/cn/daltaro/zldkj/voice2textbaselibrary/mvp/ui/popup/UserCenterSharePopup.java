/*
 * Shows the same popup_share sheet as a self-contained share action: each row shares a web link to
 * its own platform through ShareHelper instead of handing the tap to a caller. The constructor's
 * shareType, shareTitle and commentContent are captured by every row listener and read when the
 * row is tapped. Each share row dismisses the popup first, then checks that the target app's
 * package is installed, showing a toast and stopping if it is not. When the app is present, the
 * optional BeforeShareListener is notified and the link is then shared with the matching
 * SHARE_MEDIA value.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import anim.PopupAnimations;

import app.session.AppPrefs;
import app.util.AppUtils;
import app.util.ShareHelper;
import app.util.ToastUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.voice.recorder.luyinji.R;

public class UserCenterSharePopup extends BasePopupWindow {
    public View contentView;

    public LinearLayout wechatLayout;//微信
    public LinearLayout circleLayout;//朋友圈
    public LinearLayout qqLayout;//QQ
    public LinearLayout zoomLayout;//QQ空间
    public LinearLayout sinaLayout;//新浪微博
    public LinearLayout dingLayout;//钉钉
    public TextView cancelView;//取消

    /**
     * Optional hook. When it is null, shares still go ahead, just without a pre-share
     * notification.
     */
    public BeforeShareListener shareListener;

    public Activity activity;

    /**
     * Called once per tap, right before ShareHelper.shareWebLink, and only when the install check
     * passed. It is not called on the toast path or when cancel is tapped.
     */
    public interface BeforeShareListener {
        void onBeforeShare();
    }

    public void setOnShareClickListener(BeforeShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public View onCreateContentView() {
        // Kept in a field because the constructor body runs after the base class has inflated the
        // view, and it needs that view to find the rows.
        contentView = createPopupById(R.layout.popup_share);

        return contentView;
    }

    public UserCenterSharePopup(Context context, int shareType, String shareTitle, String commentContent) {
        super(context);
        // The context must be an Activity because it is cast here for ShareHelper. Any other
        // Context makes the constructor throw ClassCastException before any row is wired.
        activity = (Activity) context;
        wechatLayout = contentView.findViewById(R.id.ll_wetchat);
        circleLayout = contentView.findViewById(R.id.ll_circle);
        qqLayout = contentView.findViewById(R.id.ll_qq);
        zoomLayout = contentView.findViewById(R.id.ll_zoom);
        sinaLayout = contentView.findViewById(R.id.ll_sina);
        dingLayout = contentView.findViewById(R.id.ll_ding);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
            }
        });

        // Every share row follows the same order: dismiss, install check, optional onBeforeShare,
        // then share. Because dismissing comes first, the sheet closes even when the app is
        // missing and only the toast remains.
        wechatLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                    ToastUtils2.show("你未安装微信APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.onBeforeShare();
                }
                // The AppPrefs getters run on each tap rather than in the constructor. A later tap
                // therefore uses whatever title, description and URL they return at that moment,
                // with the constructor arguments passed in as inputs.
                ShareHelper.shareWebLink(activity, shareType,
                        AppPrefs.getShareTitle(shareTitle),
                        AppPrefs.getShareDescription(commentContent),
                        AppPrefs.getShareUrl(),
                        SHARE_MEDIA.WEIXIN);
            }
        });
        circleLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                // Moments uses the same WeChat package check as the row above; only the
                // SHARE_MEDIA target differs.
                if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                    ToastUtils2.show("你未安装微信APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.onBeforeShare();
                }
                ShareHelper.shareWebLink(activity, shareType,
                        AppPrefs.getShareTitle(shareTitle),
                        AppPrefs.getShareDescription(commentContent),
                        AppPrefs.getShareUrl(),
                        SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        qqLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                // The share is refused only when both QQ and TIM are missing, matching the check
                // in the QQ zone row below.
                if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq")
                        && !AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                    ToastUtils2.show("你未安装QQ或者TIM，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.onBeforeShare();
                }

                ShareHelper.shareWebLink(activity, shareType,
                        AppPrefs.getShareTitle(shareTitle),
                        AppPrefs.getShareDescription(commentContent),
                        AppPrefs.getShareUrl(),
                        SHARE_MEDIA.QQ);
            }
        });
        zoomLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq")
                        && !AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                    ToastUtils2.show("你未安装QQ或者TIM，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.onBeforeShare();
                }
                // QQ zone shares are sent with SHARE_MEDIA.QZONE after the same QQ-or-TIM check.
                ShareHelper.shareWebLink(activity, shareType,
                        AppPrefs.getShareTitle(shareTitle),
                        AppPrefs.getShareDescription(commentContent),
                        AppPrefs.getShareUrl(),
                        SHARE_MEDIA.QZONE);
            }
        });
        sinaLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                // Only the Weibo package is checked here before sharing with SHARE_MEDIA.SINA.
                if (!AppUtils.isAppInstalled(context, "com.sina.weibo")) {
                    ToastUtils2.show("你未安装微博APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.onBeforeShare();
                }
                ShareHelper.shareWebLink(activity, shareType,
                        AppPrefs.getShareTitle(shareTitle),
                        AppPrefs.getShareDescription(commentContent),
                        AppPrefs.getShareUrl(),
                        SHARE_MEDIA.SINA);
            }
        });

        dingLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                dismiss();
                // Only the DingTalk package is checked here before sharing with
                // SHARE_MEDIA.DINGTALK.
                if (!AppUtils.isAppInstalled(context, "com.alibaba.android.rimet")) {
                    ToastUtils2.show("你未安装钉钉APP，暂无法分享。");
                    return;
                }
                if (shareListener != null) {
                    shareListener.onBeforeShare();
                }
                ShareHelper.shareWebLink(activity, shareType,
                        AppPrefs.getShareTitle(shareTitle),
                        AppPrefs.getShareDescription(commentContent),
                        AppPrefs.getShareUrl(),
                        SHARE_MEDIA.DINGTALK);

            }
        });

    }

    @Override
    public Animator onCreateShowAnimator() {
        // Both animators are built on contentView, the same inflated view the rows were looked up
        // in, so the whole sheet animates as one.
        return PopupAnimations.showAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(contentView);
    }

}
