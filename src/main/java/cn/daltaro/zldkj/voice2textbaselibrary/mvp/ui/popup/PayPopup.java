/*
 * Builds a payment chooser popup that shows one row per enabled payment method and forwards the
 * user's pick to a PayClickListener. The constructor reads six enable flags from the payTypes
 * array, wires a click handler on each row and hides the rows whose flag is off. showRecommend
 * later puts a text label on at most one row. showPopupWindow checks the same six flags and, when
 * exactly one is on, skips the popup and calls that method's callback directly. The row handlers
 * for the three wechat methods and for ali scan first check that the matching app is installed,
 * and show a toast instead of calling back when it is not.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import app.util.AppUtils;

import cn.daltaro.voice.recorder.luyinji.R;

public class PayPopup extends BasePopupWindow {

    /**
     * Package names passed to AppUtils.isAppInstalled before a method that needs the installed app
     * is reported to the listener.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALI_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Kept for the install checks and toasts in the row handlers and in showPopupWindow.
     */
    public Context context;
    public View contentView;

    /**
     * Null until setOnPayClickListener is called, and every callback site checks for null. A click
     * before then only dismisses the popup or shows a toast, and the one-method shortcut in
     * showPopupWindow does nothing.
     */
    public PayClickListener payClickListener;

    //是开启微信支付
    public boolean wechatEnabled = false;
    /**
     * These flags are public and are read again by showPopupWindow. Changing one after
     * construction changes the one-method shortcut but not which rows are visible, because
     * visibility is set only once, in the constructor.
     */
    public boolean wechatH5Enabled = false;
    //是否开启支付宝支付
    public boolean aliEnabled = false;
    public boolean aliH5Enabled = false;
    //是否开启微信小程序支付
    public boolean wechatMiniEnabled = false;
    //是否开启支付宝扫码支付
    public boolean aliScanEnabled = false;

    //微信支付 推荐
    public LinearLayout containerRecommendWechat;
    /**
     * Each recommend container and its text view are looked up in the constructor and changed only
     * by showRecommend.
     */
    public TextView tvRecommendWechat;
    //微信H5支付 推荐
    public LinearLayout containerRecommendWechatH5;
    public TextView tvRecommendWechatH5;
    //支付宝支付 推荐
    public LinearLayout containerRecommendAli;
    public TextView tvRecommendAli;
    //支付宝H5支付 推荐
    public LinearLayout containerRecommendAliH5;
    public TextView tvRecommendAliH5;
    //支付宝扫码支付 推荐
    public LinearLayout containerRecommendAliScan;
    public TextView tvRecommendAliScan;
    //微信小程序支付 推荐
    public LinearLayout containerRecommendWechatMini;
    public TextView tvRecommendWechatMini;


    /**
     * payTypes holds the flags in the order wechat, wechatH5, ali, aliH5, then optionally
     * wechatMini and aliScan. The first four elements are unboxed, so a null among them throws
     * NullPointerException.
     */
    public PayPopup(Context context, Boolean[] payTypes) {
        super(context);

        this.context = context;

        // The views are looked up right after super(context), which relies on the base class
        // having inflated the layout from onCreateContentView by then. A missing id yields null,
        // and the setOnClickListener call below then throws.
        LinearLayout llWechat = (LinearLayout) findViewById(R.id.ll_wetchat);
        LinearLayout llWechatH5 = (LinearLayout) findViewById(R.id.ll_wetchat_h5);
        LinearLayout llAli = (LinearLayout) findViewById(R.id.ll_ali);
        LinearLayout llAliH5 = (LinearLayout) findViewById(R.id.ll_ali_h5);
        LinearLayout llAliScan = (LinearLayout) findViewById(R.id.ll_ali_scan);
        LinearLayout llWechatMini = (LinearLayout) findViewById(R.id.ll_wetchat_mini);

        this.containerRecommendAli = findViewById(R.id.ll_container_recommend_ali);
        this.tvRecommendAli = findViewById(R.id.tv_recommend_ali);

        this.containerRecommendAliH5 = findViewById(R.id.ll_container_recommend_ali_h5);
        this.tvRecommendAliH5 = findViewById(R.id.tv_recommend_ali_h5);

        this.containerRecommendWechat = findViewById(R.id.ll_container_recommend_wetchat);
        this.tvRecommendWechat = findViewById(R.id.tv_recommend_wetchat);

        this.containerRecommendWechatH5 = findViewById(R.id.ll_container_recommend_wetchat_h5);
        this.tvRecommendWechatH5 = findViewById(R.id.tv_recommend_wetchat_h5);

        this.containerRecommendAliScan = findViewById(R.id.ll_container_recommend_ali_scan);
        this.tvRecommendAliScan = findViewById(R.id.tv_recommend_ali_scan);

        this.containerRecommendWechatMini = findViewById(R.id.ll_container_recommend_wetchat_mini);
        this.tvRecommendWechatMini = findViewById(R.id.tv_recommend_wetchat_mini);

        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Any array of length four or more is read. For example, {true, false, true, false}
        // enables only wechat and ali, and the two optional flags stay false because the length
        // checks short-circuit before indexing past the end.
        if (payTypes != null && payTypes.length >= 4) {
            wechatEnabled = payTypes[0];
            wechatH5Enabled = payTypes[1];
            aliEnabled = payTypes[2];
            aliH5Enabled = payTypes[3];

            wechatMiniEnabled = payTypes.length > 4 && payTypes[4];
            aliScanEnabled = payTypes.length > 5 && payTypes[5];

        } else {
            // A null or shorter array falls back to wechat and ali only. Two methods are on, so
            // unless the flags are changed later, showPopupWindow shows the popup instead of
            // taking the shortcut.
            wechatEnabled = true;
            //默认不开启
            wechatH5Enabled = false;
            aliEnabled = true;
            aliH5Enabled = false;

            wechatMiniEnabled = false;
            aliScanEnabled = false;
        }

        // Each row handler dismisses first, so the popup closes whether or not the install check
        // passes. When the app named by WECHAT_PACKAGE is missing, the user gets a toast and no
        // callback.
        llWechat.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (!AppUtils.isAppInstalled(context, WECHAT_PACKAGE)) {
                    Toast.makeText(context, "你未安装微信APP，暂无法进行微信支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (payClickListener != null) payClickListener.onWechatClick();
            }
        });


        llWechatH5.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (!AppUtils.isAppInstalled(context, WECHAT_PACKAGE)) {
                    Toast.makeText(context, "你未安装微信APP，暂无法进行微信支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (payClickListener != null) payClickListener.onWechatH5Click();
            }
        });

        // The ali and ali H5 rows call back without any install check.
        llAli.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (payClickListener != null) payClickListener.onAliClick();
            }
        });

        llAliH5.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (payClickListener != null) payClickListener.onAliH5Click();
            }
        });

        llWechatMini.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                if (!AppUtils.isAppInstalled(context, WECHAT_PACKAGE)) {
                    Toast.makeText(context, "你未安装微信APP，暂无法进行微信支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (payClickListener != null) payClickListener.onWechatMiniClick();
            }
        });

        // This is the only row handler that checks ALI_PACKAGE, with the same dismiss-then-toast
        // order as the wechat rows.
        llAliScan.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();

                if (!AppUtils.isAppInstalled(context,ALI_PACKAGE)){
                    Toast.makeText(context,"你未安装支付宝APP，暂无法进行支付宝支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (payClickListener != null) payClickListener.onAliScanClick();
            }
        });

        tvCancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        // Each row's visibility follows its flag. GONE, unlike INVISIBLE, takes the row out of the
        // layout, so the remaining rows close up.
        if (wechatEnabled){
            llWechat.setVisibility(View.VISIBLE);
        }else {
            llWechat.setVisibility(View.GONE);
        }

        if (wechatH5Enabled){
            llWechatH5.setVisibility(View.VISIBLE);
        }else {
            llWechatH5.setVisibility(View.GONE);
        }

        if (wechatMiniEnabled){
            llWechatMini.setVisibility(View.VISIBLE);
        }else {
            llWechatMini.setVisibility(View.GONE);
        }

        if (aliEnabled){
            llAli.setVisibility(View.VISIBLE);
        }else{
            llAli.setVisibility(View.GONE);
        }

        if (aliH5Enabled){
            llAliH5.setVisibility(View.VISIBLE);
        }else{
            llAliH5.setVisibility(View.GONE);
        }

        if (aliScanEnabled){
            llAliScan.setVisibility(View.VISIBLE);
        }else{
            llAliScan.setVisibility(View.GONE);
        }

    }


    /**
     * Marks at most one row as recommended. Every container is hidden first, so a second call
     * moves the label rather than adding another. type 1 shows the wechat container, 6 wechat H5,
     * 2 ali, 7 ali H5, 9 wechat mini and 10 ali scan. Any other value, such as 0, leaves all six
     * hidden.
     */
    public void showRecommend(int type, String text) {

        containerRecommendWechat.setVisibility(View.GONE);
        containerRecommendWechatH5.setVisibility(View.GONE);
        containerRecommendWechatMini.setVisibility(View.GONE);

        containerRecommendAli.setVisibility(View.GONE);
        containerRecommendAliH5.setVisibility(View.GONE);
        containerRecommendAliScan.setVisibility(View.GONE);

        if (type == 1){
            containerRecommendWechat.setVisibility(View.VISIBLE);
            tvRecommendWechat.setText(text);
        }else if (type == 6){
            containerRecommendWechatH5.setVisibility(View.VISIBLE);
            tvRecommendWechatH5.setText(text);
        }else if (type == 2){
            containerRecommendAli.setVisibility(View.VISIBLE);
            tvRecommendAli.setText(text);
        }else if (type == 7){
            containerRecommendAliH5.setVisibility(View.VISIBLE);
            tvRecommendAliH5.setText(text);
        }else if (type == 9){
            containerRecommendWechatMini.setVisibility(View.VISIBLE);
            tvRecommendWechatMini.setText(text);
        }else if (type == 10){
            containerRecommendAliScan.setVisibility(View.VISIBLE);
            tvRecommendAliScan.setText(text);
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflates popup_pay and keeps the root so the show and dismiss animators can target it.
        contentView = createPopupById(R.layout.popup_pay);
        return contentView;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(contentView);
    }

    /**
     * One callback per payment row. Each is called from the matching row's click handler and from
     * the one-method shortcut in showPopupWindow.
     */
    public interface PayClickListener {
        void onWechatClick();

        void onAliClick();

        void onWechatH5Click();

        void onAliH5Click();

        void onWechatMiniClick();

        void onAliScanClick();

    }

    public void setOnPayClickListener(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }


    /**
     * Skips the popup only when exactly one of the six flags is true. For example, payTypes
     * {false, false, false, false, true} enables only wechatMini, so after the install check
     * onWechatMiniClick is called and nothing is shown. No enabled flag, or two or more, falls
     * through to super.showPopupWindow, which with none shows a popup with every payment row
     * hidden. In this shortcut, ali H5 gets an install check as well, while plain ali still does
     * not.
     */
    @Override
    public void showPopupWindow() {
        //只开启了一种支付方式时不弹出支付框，直接调用对应的回调方法

        if (wechatEnabled && !aliEnabled && !wechatH5Enabled && !aliH5Enabled && !wechatMiniEnabled && !aliScanEnabled){
            //只支持微信支付

            if (!AppUtils.isAppInstalled(context, WECHAT_PACKAGE)){
                Toast.makeText(context,"你未安装微信APP，暂无法进行微信支付。", Toast.LENGTH_SHORT).show();
                return;
            }

            if (payClickListener != null){
                payClickListener.onWechatClick();
            }
        }else if (!wechatEnabled && aliEnabled && !wechatH5Enabled && !aliH5Enabled && !wechatMiniEnabled && !aliScanEnabled){
            //只支持支付宝支付
            if (payClickListener != null){
                payClickListener.onAliClick();
            }
        }else if (!wechatEnabled && !aliEnabled && wechatH5Enabled && !aliH5Enabled && !wechatMiniEnabled && !aliScanEnabled){

            if (!AppUtils.isAppInstalled(context, WECHAT_PACKAGE)){
                Toast.makeText(context,"你未安装微信APP，暂无法进行微信支付。", Toast.LENGTH_SHORT).show();
                return;
            }

            //微信H5支付
            if (payClickListener != null){
                payClickListener.onWechatH5Click();
            }
        }else if (!wechatEnabled && !aliEnabled && !wechatH5Enabled && aliH5Enabled && !wechatMiniEnabled && !aliScanEnabled){

            if (!AppUtils.isAppInstalled(context, ALI_PACKAGE)){
                Toast.makeText(context,"你未安装支付宝APP，暂无法进行支付宝支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                return;
            }

            //支付宝H5支付

            if (payClickListener != null){
                payClickListener.onAliH5Click();
            }
        }else if (!wechatEnabled && !aliEnabled && !wechatH5Enabled && !aliH5Enabled && wechatMiniEnabled && !aliScanEnabled){

            if (!AppUtils.isAppInstalled(context, WECHAT_PACKAGE)){
                Toast.makeText(context,"你未安装微信APP，暂无法进行微信支付。", Toast.LENGTH_SHORT).show();
                return;
            }
            //微信小程序支付
            if (payClickListener != null){
                payClickListener.onWechatMiniClick();
            }
        }else if (!wechatEnabled && !aliEnabled && !wechatH5Enabled && !aliH5Enabled && !wechatMiniEnabled && aliScanEnabled){

            if (!AppUtils.isAppInstalled(context, ALI_PACKAGE)){
                Toast.makeText(context,"你未安装支付宝APP，暂无法进行支付宝支付。请改用其他支付方式！", Toast.LENGTH_SHORT).show();
                return;
            }
            //支付宝扫码支付

            if (payClickListener != null){
                payClickListener.onAliScanClick();
            }
        }else {
            // Reached when no flag or several flags are on. This is the only branch that actually
            // displays the popup.
            super.showPopupWindow();
        }
    }


}
