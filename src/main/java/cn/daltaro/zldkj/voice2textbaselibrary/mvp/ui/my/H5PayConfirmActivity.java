/*
 * Runs a payment or signing flow for an order passed in through the launch Intent, then asks the
 * user to confirm the outcome. getBundleData, called from initToolbar, fills order, channel and
 * the two serial numbers, which every later step reads. initEventAndData checks that the needed
 * serial is present before initViews picks how to open the payment: load a URL or an HTML form in
 * the WebView, launch another app by URI, or load nothing. After a delay a PayCheckoutDialog
 * appears. Its buttons and onResume query the presenter with a type code; a type 0 reply only
 * updates the shared paid flag, and types 1 to 3 close the screen.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetSignDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import app.dialog.PayCheckoutDialog;

import java.util.HashMap;
import java.util.Map;

import app.contract.SignOrderContract;

import cn.daltaro.voice.recorder.luyinji.R;

import app.presenter4.OrderPayPresenter;

/**微信H5支付详情*/
public class H5PayConfirmActivity extends BaseActivity<OrderPayPresenter> implements SignOrderContract.SignOrderView {
    /**
     * Intent extra keys; createBundle writes only KEY_CHANNEL and KEY_ORDER, and getBundleData
     * reads only those two.
     */
    public static final String KEY_ORDER="key_order";
    public static final String KEY_CHANNEL="key_channel";
    public static final String KEY_ORDER_NO = "key_order_no";
    public static final String KEY_LINK="key_link";
    public static final String KEY_FORM = "key_form";
    public static final String KEY_WX_REFERER="key_wx_referer";
    /**
     * Both are taken from the order in getBundleData; channel "11" works with signSn and every
     * other channel with orderSn.
     */
    public String orderSn, signSn;
    public ImageView backButton;
    public TextView titleText;
    public WebView webView;
    public String url;
    public String referer;
    public String form;
    public String channel;
    public PayCheckoutDialog payDialog;
    /**
     * Set only by a type 0 status reply; the dialog buttons use it to choose between another
     * status query and closing.
     */
    public boolean paid = false;

    public MakeOrderBean order;

    @Override
    public int getLayoutId() { return R.layout.activity_wx_pay_confirm; }

    @Override
    public void initEventAndData() {
        // A failed check shows a toast and returns before initViews, so no page loads and no
        // checkout dialog is scheduled.
        if (channel.equals("11")) {
            if (TextUtils.isEmpty(signSn)) {
                showToast("签约数据异常");
                return;
            }
        } else {
            if (TextUtils.isEmpty(orderSn)) {
                showToast("订单数据异常");
                return;
            }
        }
        initViews();
    }

    public final void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);

        initWebView();

        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

        titleText.setText("订单支付");

        // Each branch opens the payment in its own way; only channel "11" finishes right after
        // launching, and any unmatched channel loads order.getUrl() in the WebView.
        if (channel.equals("6")) { // 微信H5
            url = order.getUrl();
            referer = order.getReferer();
            // An empty URL loads nothing; a non-empty referer is sent as an extra Referer header
            // on the first request.
            if (!TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(referer)) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", referer);
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
            }
        } else if (channel.equals("7")) {
            form = order.getForm();
            // Returning here also skips scheduling the checkout dialog below.
            if (TextUtils.isEmpty(form)) return;
            // A bare form fragment is wrapped in html and body tags before loading; any other
            // markup is loaded as given.
            if (form.startsWith("<form")) {
                String htmlContent = "<html><body>" + form + "</body></html>";
                webView.loadData(htmlContent, "text/html", "UTF-8");
            } else {
                webView.loadData(form, "text/html", "UTF-8");
            }
        } else  if (channel.equals("9")) {
            // 不加载页面，稍后直接弹出支付确认
        } else if (channel.equals("10")) {
            // Hands order.getUrl() to whatever app handles it via ACTION_VIEW, started in a new
            // task; this screen stays open for the dialog.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(order.getUrl());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(content_url);
            startActivity(intent);
        } else  if (channel.equals("11")) { // 支付宝签约
            // The sign parameters from the order are appended to the URI as returned. The activity
            // finishes right after the launch, though the delayed dialog below is still scheduled.
            String urlAA = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + order.getUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(urlAA);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(content_url);
            startActivity(intent);
            finish();
        } else {
            webView.loadUrl(order.getUrl());
        }

        // Example: channel "9" shows the dialog after 100 ms; every other channel waits 2000 ms.
        int delayMs = 2000;
        if (this.channel.equals("9")){
            delayMs = 100;
        }
        // Handler() binds to the current thread's looper, here the main thread, so the dialog is
        // shown on the UI thread.
        new Handler().postDelayed(this::checkPaymentStatus, delayMs);
    }

    public void initWebView() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true); // 启用 JavaScript
        webSettings.setSupportZoom(true); // 启用缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放
        webSettings.setDisplayZoomControls(false); // 隐藏缩放控件
        webSettings.setUseWideViewPort(true); // 启用宽视口
        webSettings.setLoadWithOverviewMode(true); // 加载概述视图

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // File access is disabled, so loaded pages and file URLs cannot read local files.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 设置 WebView 客户端处理 URL 跳转
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel(); // 证书无效时中止加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                new StringBuilder().append("url:").append(url);
                // Non-http(s) schemes are passed to another app via ACTION_VIEW and kept out of
                // the WebView. If no app handles them, the exception is logged and the navigation
                // is still consumed. http and https URLs return false, so the WebView loads them
                // itself.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void checkPaymentStatus() {
        showPayDialog();
    }

    @Override
    public void initToolbar() {
        // Reads the launch extras; channel, order and the serials it sets are used by
        // initEventAndData, onResume and the dialog.
        getBundleData();
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new OrderPayPresenter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a type 0 status query on each resume, so a payment finished in another app or page
        // is reflected in paid before the user presses a dialog button.
        if (!paid && !channel.equals("11")) {
            mPresenter.paySignOrder(orderSn, 0);
        } else {
            mPresenter.payOrder(signSn, 0);
        }
    }

    @Override
    public void showSignDetailResult(CallbackGetSignDetailBean bean, int type) {
        if (type == 0) {
            // Signing counts as done only when sign status is 1 and pay status is 2; a type 0
            // reply never closes the screen.
            if (bean.getSign_status() == 1 && bean.getPay_status() == 2) {
                paid = true;
            }
        } else if (type == 1) {
              finish();
        } else if (type == 2 || type == 3) {
            // Types 2 and 3 close the screen either way; pay status 2 is the only value treated as
            // success.
            if (bean.getPay_status() == 2) {
                showToast("支付成功");
            } else {
                showToast("支付失败/取消");
            }
            finish();
        }
    }

    @Override
    public void showOrderDetailResult(CallbackGetOrderDetailBean bean, int type) {
        if (type == 0) {
            // Unlike the sign check, only pay status 2 is needed here to mark the order paid.
            if (bean.getPay_status() == 2) {
                paid = true;
            }
        } else if (type == 1) {
            finish();
        } else if (type == 2 || type == 3) {
            if (bean.getPay_status() == 2) {
                showToast("支付成功");
            } else {
                showToast("支付失败/取消");
            }
            finish();
        }
    }


    /**
     * Builds the launch extras read by getBundleData; the order travels as a Serializable under
     * KEY_ORDER.
     */
    public static Bundle createBundle(MakeOrderBean order, String channel) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHANNEL, channel);
        bundle.putSerializable(KEY_ORDER, order);
        return bundle;
    }

    public final void getBundleData() {
        Bundle extras = getIntent().getExtras();
        // Without extras, order and channel stay null; when extras exist, the order must be
        // present, because its serials are read directly.
        if (extras != null) {
            order = (MakeOrderBean) extras.getSerializable(KEY_ORDER);
            channel = extras.getString(KEY_CHANNEL);
            orderSn = order.getOrder_sn();
            signSn = order.getSign_sn();
        }
    }

    public final void showPayDialog() {
        // Built once and made non-cancelable, so only its own buttons close it; the click listener
        // is replaced on every call.
        if (payDialog == null) {
            payDialog = new PayCheckoutDialog(mActivity);
            payDialog.setCanceledOnTouchOutside(false);
            payDialog.setCancelable(false);
        }
        payDialog.setOnDialogClickListener(new PayCheckoutDialog.OnCheckoutClickListener() {
            @Override
            public void leftBtn() {
                // When unpaid, the left button sends a type 1 query whose reply closes the screen;
                // when already paid, it closes directly.
                payDialog.dismiss();
                if (channel.equals("11")) {
                    if (!paid) {
                        mPresenter.payOrder(signSn, 1);
                    } else {
                        finish();
                    }
                } else {
                    if (!paid) {
                        mPresenter.paySignOrder(orderSn, 1);
                    } else {
                        finish();
                    }
                }
            }
            @Override
            public void onCloseClick() {
                // Channel "11" exits at once; other channels, when unpaid, send a type 3 query
                // whose reply shows the outcome and closes. The dialog itself is not dismissed
                // here.
                if (channel.equals("11")) {
                    finish();
                } else {
                    if (!paid) {
                        mPresenter.paySignOrder(orderSn, 3);
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void rightBtn() {
                payDialog.dismiss();
                // 更新支付状态
                if (channel.equals("11")) {
                    // When unpaid, a blocking loader is shown and a type 2 query is sent after 5 s
                    // for channel "11" (4 s otherwise); its reply shows the outcome and closes.
                    if (!paid) {
                        showLoadingCustomMsgDialogOfNoCancelable("正在检查订单...");
                        new Handler().postDelayed(this::retrySignCheck, 5000); // 等待5秒
                    } else {
                        showToast("支付成功");
                        finish();
                    }
                } else {
                    if (!paid) {
                        showLoadingCustomMsgDialogOfNoCancelable("正在检查订单...");
                        new Handler().postDelayed(this::retryOrderCheck, 4000); // 等待4秒
                    } else {
                        showToast("支付成功");
                        finish();
                    }
                }

            }

            // Hides the loader before the final query; the reply handler then finishes the
            // activity.
            private void retrySignCheck() {
                dismissLoadingCustomMsgDialogOfNoCancelable();
                mPresenter.payOrder(signSn, 2); // 确认已支付
            }
            private void retryOrderCheck() {
                dismissLoadingCustomMsgDialogOfNoCancelable();
                mPresenter.paySignOrder(orderSn, 2); // 确认已支付
            }
        });
        payDialog.show();
    }
}
