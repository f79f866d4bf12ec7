/*
 * A popup menu of actions for one VoiceCloudBean: rename, move, download, delete, switch to text,
 * share and cancel. Every action dismisses the popup and then hands the current bean to the
 * MoreClickListener, if one is set. Row visibility comes from the isAll flag in the constructor,
 * then from updataView, which reads the voice-text setting. The download and share rows are
 * restyled on each show, based on VIP, login and quota state. resetData can point the same popup
 * at another bean without rewiring its clicks.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import app.session.AppPrefs;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.voice.recorder.luyinji.R;

public class CloudFileMorePopup extends BasePopupWindow {
    public LinearLayout renameLayout;
    public LinearLayout moveLayout;
    public LinearLayout downLayout;
    public LinearLayout delLayout;
    public LinearLayout switchTextLayout;
    public LinearLayout shareLayout;
    public LinearLayout settingLayout;
    public LinearLayout exportLayout;
    public ImageView downIcon;
    public TextView downText;
    public ImageView shareIcon;
    public TextView shareText;

    public View contentView;
    public View cancelView;
    public Context context;
    public MoreClickListener listener;
    public VoiceCloudBean bean;

    /**
     * When isAll is false, the move, export and setting rows are hidden. The setting row is then
     * overridden by updataView right after.
     */
    public CloudFileMorePopup(Context context, VoiceCloudBean bean, boolean isAll) {
        super(context);
        this.context = context;
        this.bean = bean;
        renameLayout = findViewById(R.id.ll_more_rename);
        moveLayout = findViewById(R.id.ll_more_move);
        downLayout = findViewById(R.id.ll_more_down);
        delLayout = findViewById(R.id.ll_more_del);
        switchTextLayout = findViewById(R.id.ll_more_switchText);
        shareLayout = findViewById(R.id.ll_more_share);
        settingLayout = findViewById(R.id.ll_more_sitting);
        exportLayout = findViewById(R.id.ll_more_export);
        downIcon = findViewById(R.id.iv_down);
        downText = findViewById(R.id.tv_down);
        shareIcon = findViewById(R.id.iv_share);
        shareText = findViewById(R.id.tv_share);
        cancelView = findViewById(R.id.tv_cancel);
        if (!isAll) {
            moveLayout.setVisibility(View.GONE);
            exportLayout.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
        }
        // Runs after the isAll hiding, so the setting row always ends up GONE or INVISIBLE
        // according to the voice-text flag. For example, with isAll false and voice text closed,
        // the setting row ends INVISIBLE, not GONE.
        updataView();
        // Each handler reads CloudFileMorePopup.this.bean when clicked, not when wired, so a bean
        // swapped in by resetData is the one reported. With no listener set, a click only
        // dismisses.
        renameLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.clickRename(CloudFileMorePopup.this.bean);
                }
            }
        });
        moveLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.clickMove(CloudFileMorePopup.this.bean);
                }
            }
        });
        downLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.clickDown(CloudFileMorePopup.this.bean);
                }
            }
        });
        delLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.clickDel(CloudFileMorePopup.this.bean);
                }
            }
        });

        switchTextLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.clickSwitchText(CloudFileMorePopup.this.bean);
                }
            }
        });
        // Only the share row is wired behind a null check; it gets a listener only if the layout
        // contains it.
        if (shareLayout != null) {
            shareLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.clickShare(CloudFileMorePopup.this.bean);
                    }
                }
            });
        }

        cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // The inflated view is kept in contentView because both animators below are built from it.
        contentView = createPopupById(R.layout.popup_cloud_more);
        return contentView;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.showAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(contentView);
    }

    /**
     * Swaps the target bean and reapplies the voice-text visibility; the click handlers need no
     * rewiring because they read the field when clicked.
     */
    public void resetData(VoiceCloudBean bean) {
        this.bean = bean;
        updataView();
    }

    public void updataView() {
        // With voice text closed, the switch row is removed and the setting row is hidden but
        // keeps its space. Otherwise the switch row shows and the setting row is removed.
        if (AppPrefs.isVoiceTextClosed()) {
            switchTextLayout.setVisibility(View.GONE);
            settingLayout.setVisibility(View.INVISIBLE);
        } else {
            switchTextLayout.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each callback receives the bean the popup held at click time.
     */
    public interface MoreClickListener {
        void clickRename(VoiceCloudBean bean);

        void clickMove(VoiceCloudBean bean);

        void clickDown(VoiceCloudBean bean);

        void clickDel(VoiceCloudBean bean);

        void clickShare(VoiceCloudBean bean);

        void clickSwitchText(VoiceCloudBean bean);
    }

    public void setOnItemChildClickListener(MoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Styling is computed after super.showPopupWindow on every show. VIP users and logged-out
        // users always see both rows in black. Otherwise each row turns to the vip1 icon with
        // yellow text when its quota is used up. Example: a logged-in non-VIP with share quota but
        // no download quota sees black share and yellow download.
        if (AppPrefs.isAnyVip()|| !AppPrefs.isLoggedIn()) {
            shareIcon.setImageResource(R.drawable.file_share_black);
            shareText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
            downIcon.setImageResource(R.drawable.file_download_black);
            downText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
            return;

        }
        if (AppPrefs.hasShareQuota()) {
            shareIcon.setImageResource(R.drawable.file_share_black);
            shareText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        } else {
            shareIcon.setImageResource(R.drawable.vip1);
            shareText.setTextColor(context.getResources().getColor(R.color.text_yellow_C79937));
        }

        if (AppPrefs.hasDownloadQuota()) {
            downIcon.setImageResource(R.drawable.file_download_black);
            downText.setTextColor(context.getResources().getColor(R.color.bg_black_081724));
        } else {
            downIcon.setImageResource(R.drawable.vip1);
            downText.setTextColor(context.getResources().getColor(R.color.text_yellow_C79937));
        }

    }
}
