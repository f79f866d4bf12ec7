/*
 * Hosts a web page inside an AgentWeb-managed WebView under a simple toolbar, and exposes an
 * "android" JavaScript bridge through which the page can open the app store, start a share or
 * share an invite link. The link and title come from the launching intent's extras as built by
 * setParms. initToolbar reads them and binds the views, and initEventAndData builds the web view
 * into the container using those fields, so it relies on initToolbar having run first. When the
 * page asks to upload a file, the WebView's callback is stored in mUploadMessage or
 * mUploadCallbackAboveL and then completed with a Uri or null by the system picker (via
 * onActivityResult), the in-app image picker, or one of the permission-refusal paths. Reward
 * requests go to the presenter with the type field that the comment path or the share path last
 * set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.annotation.SuppressLint;

import app.presenter.SharePresenter;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.UserCenterSharePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.just.agentweb.AgentWeb;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;

import androidx.annotation.NonNull;

import app.events.AppPaths;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import app.dialog.ConfirmDialog2;

import app.contract.ShareContract;

import app.permission.PermissionDefinitions;
import app.permission.PermissionHintDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.util.AppUtils2;
import app.util.AudioRecordHelper;
import app.util.PermissionCheck;
import app.util.RxResponseUtils;
import app.util.ShareHelper;
import app.util.StatusBarUtils;

import app.session.AppPrefs;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * Serves as the ShareContract view for SharePresenter, so the presenter can call showBtnShare on
 * it.
 */
public class CommonWebviewActivity extends BaseActivity<SharePresenter> implements ShareContract.View {

    /**
     * Extra keys shared by setParms, which writes them, and getBundleData, which reads them back.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_LINK = "key_link";

    /**
     * Request code for the system document picker; onActivityResult matches on it to complete the
     * pending upload callback.
     */
    private static final int FILE_SELECT_CODE = 0;


    private String title;
    private String link;

    public ImageView ivNavigationBarLeft;
    public TextView tvNavigationBarCenter;
    public TextView tvNavigationBarLeftClose;
    public FrameLayout flContainerWebView;
    private PermissionHintDialog permissionApplyHintDialog;
    private ConfirmDialog2 refusePermissionDialog;
    private SharePopup sharePopup;
    /**
     * Cleared when a non-http link is handed to another app, so the download event that follows is
     * skipped; onDownloadStart then sets it back to true.
     */
    private boolean mIsDownload = true;
    /**
     * Reward type passed to acceptReward: 1 is set by showBtnShare and 2 by appComment; the
     * default 0 makes onResume skip the reward.
     */
    public int type;
    private AgentWeb mAgentWeb;
    private UserCenterSharePopup userCenterSharePopup;

    /**
     * Set together with clickExperienceVipTime by appComment; onResume reads both to decide
     * whether the user spent long enough away at the store.
     */
    public boolean is_appComment;
    public long clickExperienceVipTime;
    /**
     * Pending upload callbacks from the WebView, the single-Uri form for the older openFileChooser
     * hooks and the array form for onShowFileChooser; the cancel and refusal paths pass null and
     * clear the field after use.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    public int getLayoutId() {
        return R.layout.acty_common_webview;
    }

    /**
     * Expects extras such as those built by setParms; if a key is absent, the matching field stays
     * null.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        title = (String) bundle.get(KEY_TITLE);
        link = (String) bundle.get(KEY_LINK);
    }

    /**
     * AgentWeb.back() returns true when it could step back in page history, and the close button
     * is then shown so the user can leave in one tap; with no history left, the activity finishes.
     */
    private void onBack() {
        if (mAgentWeb.back()) {
            tvNavigationBarLeftClose.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initEventAndData() {
        // When the title matches one fixed string, the files under AppPaths.logPath are reported
        // through the presenter before the page loads.
        if (!TextUtils.isEmpty(title) && title.equals("\u5b98\u65b9\u5ba2\u670d")) {
            List<String> newPath = Arrays.asList(AppPaths.logPath);
            mPresenter.reportErrorLogs(this, true, newPath);
        }
        // Places the web view in flContainerWebView at full width and height (-1 is MATCH_PARENT),
        // with a translucent progress indicator of height 0 and an error layout whose reload view
        // retries, then loads link.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(flContainerWebView,
                        new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.translucent), 0)
                .setMainFrameErrorView(R.layout.layout_webview_error, R.id.error_reload_tv)
                .createAgentWeb()
                .ready()
                .go(link);

        WebView webView = mAgentWeb.getWebCreator().getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode scales the page to fit the screen width; zoom stays
        // available by gesture because the on-screen controls are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Plain file access stays on, but scripts loaded from file URLs may not read other files
        // or other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Makes every @JavascriptInterface method of this activity callable from the page as
        // window.android.
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load rather than continuing.
                handler.cancel();

            }


            /**
             * Links that are not http(s) are handed to an external app.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mActivity.startActivity(intent);
                        // A download event can follow an external link, so the next
                        // onDownloadStart call is told to skip it.
                        mIsDownload = false;
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The custom client fills in the page title, turns JavaScript alerts into app dialogs and
        // handles file upload requests.
        webView.setWebChromeClient(new CustomWebChromeClient());

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Skipped once right after a non-http link was opened externally
                if (mIsDownload)
                    mPresenter.downloadApk(url);
                mIsDownload = true;
            }

        });


    }

    @Override
    public void initToolbar() {
        // Must come first: the title and link it reads are used below and later by
        // initEventAndData.
        getBundleData();
        StatusBarUtils.setLightStatusBarWhiteNavBar(this, getWindow());
        ivNavigationBarLeft = findViewById(R.id.iv_navigation_bar_left);
        tvNavigationBarLeftClose = findViewById(R.id.tv_navigation_bar_left_close);
        tvNavigationBarCenter = findViewById(R.id.tv_navigation_bar_center);
        flContainerWebView = findViewById(R.id.fl_container_web_view);
        // An empty title leaves the centre text blank, which lets onReceivedTitle fill it with the
        // page's own title later.
        if (!TextUtils.isEmpty(title)) {
            tvNavigationBarCenter.setText(title);
        } else {
            tvNavigationBarCenter.setText("");
        }
        // The close button always finishes the activity, while the back arrow first tries page
        // history through onBack.
        tvNavigationBarLeftClose.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        ivNavigationBarLeft.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                onBack();
            }
        });
    }

    @Override
    public void inject() {
        // Creates the presenter only if none has been set yet.
        if (mPresenter == null) {
            mPresenter = new SharePresenter();
        }
    }

    /**
     * Called from the page through the "android" JavaScript interface.
     */
    @JavascriptInterface
    public void appComment() {
        // Bridge methods run on a WebView background thread, so the UI work and field updates are
        // posted to the main thread. The recorded time and type 2 are read by onResume to grant
        // the reward after the user returns from the store.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                is_appComment = true;
                clickExperienceVipTime = System.currentTimeMillis();
                type = 2;
                AppUtils2.openAppStore(CommonWebviewActivity.this);
            }
        });

    }

    @JavascriptInterface
    public void appShare() {
        // Only forwards the page's share request to the presenter, on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresenter.onShareClick();
            }
        });
    }

    @JavascriptInterface
    public void downloadAPP() {
    }


    /********************WebChromeClient*************************/
    public class CustomWebChromeClient extends WebChromeClient {

        /**
         * The page title is used only while the centre text is still empty, so a title passed in
         * the intent always takes priority.
         */
        @Override
        public void onReceivedTitle(WebView view, String titleStr) {
            super.onReceivedTitle(view, titleStr);
            if (titleStr != null && tvNavigationBarCenter.getText().toString().equals(""))
                tvNavigationBarCenter.setText(titleStr);
        }

        /**
         * Shows the alert text in a ConfirmDialog2 and cancels the JsResult at once; returning
         * true suppresses the WebView's own dialog, so the page's alert() returns without waiting
         * for the user.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new StringBuilder().append("onJsConfirm,url: ").append(url);
            showRefusePermissionDialog(message);
            result.cancel();
            return true;
        }

        /**
         * This is not an override; older WebView versions find the openFileChooser variants by
         * their signatures. It stores the single-Uri callback that the pickers later complete.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            // While PermissionCheck.isAndroid16Restricted() is true, the system document picker is
            // opened for any file type; it needs no storage permission.
            if (PermissionCheck.isAndroid16Restricted()) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                CommonWebviewActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_SELECT_CODE);
            }

            if (PermissionDefinitions.hasStoragePermission()) {
                selectVideo();
            } else {
                showHintPermissionDialog();
            }
        }

        /**
         * Returning true tells the WebView that the app will complete uploadMsg itself. The
         * branches open the system picker when restricted, the image picker when storage
         * permission is held, and the permission hint dialog otherwise.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = uploadMsg;
            if (PermissionCheck.isAndroid16Restricted()) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                CommonWebviewActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_SELECT_CODE);
                return true;

            }
            if (PermissionDefinitions.hasStoragePermission()) {
                selectVideo();
            } else {
                showHintPermissionDialog();
            }
            return true;
        }

        /**
         * The one-argument variant opens the system picker limited to images, with no permission
         * check.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
            mUploadMessage = uploadMsgs;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            CommonWebviewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }

        /**
         * The two-argument variant takes a raw ValueCallback and lets the system picker offer any
         * file type; acceptType is not used.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            CommonWebviewActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_SELECT_CODE);
        }
    }


    /**
     * requestEach emits one Permission result for each requested permission, here just one. If it
     * is granted, the image picker opens. A denial with a rationale still pending records the
     * refusal and fails the upload, and a permanent denial does the same after also offering the
     * settings screen.
     */
    private void registeWriteAndReadPermission() {
        RxPermissions mPermissionRequester = new RxPermissions(this);
        new io.reactivex.disposables.CompositeDisposable().add(mPermissionRequester
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(null) {
                    @Override
                    public void onNext(Permission permission) {
                        if (permissionApplyHintDialog != null)
                            permissionApplyHintDialog.dismiss();
                        if (permission.granted) {
                            selectVideo();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // The saved refusal flag makes showHintPermissionDialog skip the hint
                            // on later uploads and go straight to the settings prompt.
                            ConfigManager.putPref("is_refuse_write_permission", true);
                            if (mUploadMessage != null) {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                            }
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                        } else {
                            AppUtils2.showGoSettingDialog(CommonWebviewActivity.this, getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", true);
                            if (mUploadMessage != null) {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                            }
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                        }
                    }
                }));
    }

    /**
     * Opens a single-choice image picker from the gallery, with no camera and three columns, and
     * hands the chosen file to the pending upload callback as a Uri.
     */
    private void selectVideo() {
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .onResult(result -> {
                    // An empty or null selection completes both pending callbacks with null and
                    // clears them.
                    if (result == null || result.size() == 0) {
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                        return;
                    }
                    String imagePath = result.get(0).getPath();
                    // If the picked path no longer exists on disk, a short toast is shown and
                    // nothing is delivered.
                    if (!FileUtils.isFileExists(imagePath)) {
                        ToastUtils.showShort("\u56fe\u7247\u5f02\u5e38");
                        return;
                    }
                    // On API 21 and above the array callback from onShowFileChooser is completed
                    // with a one-element array; below that, the single-Uri callback is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Uri uri = UriUtils.file2Uri(new File(imagePath));
                        Uri[] uris = new Uri[1];
                        uris[0] = uri;
                        mUploadCallbackAboveL.onReceiveValue(uris);
                    } else {
                        Uri uri = UriUtils.file2Uri(new File(imagePath));
                        mUploadMessage.onReceiveValue(uri);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }

                    }
                })
                .start();
    }

    public static Bundle setParms(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(CommonWebviewActivity.KEY_LINK, url);
        bundle.putString(CommonWebviewActivity.KEY_TITLE, title);
        return bundle;
    }

    /**
     * Called by the page with a link to share; it opens the link-share popup with a fixed title
     * and description on the main thread.
     */
    @JavascriptInterface
    public void inviteFriend(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSharePopup("\u9001\u4f60\u4e00\u5f2020\u5206\u949f\u514d\u8d39\u8f6c\u5199\u4f53\u9a8c\u5361",
                        "\u4e13\u4e1a\u8bed\u97f3\u8f6c\u6587\u5b57\uff0c\u89c6\u9891\u63d0\u53d6\u6587\u5b57\uff0cAI\u914d\u97f3\uff0c\u5c3d\u5728\u8bed\u97f3\u8f6c\u6362\u6587\u5b57APP", url);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful pick for FILE_SELECT_CODE delivers the single Uri from intent.getData(),
        // wrapped in a one-element array on API 21 and above.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILE_SELECT_CODE:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Uri[] results = new Uri[]{intent.getData()};
                        mUploadCallbackAboveL.onReceiveValue(results);
                    } else {
                        Uri result = intent.getData();
                        mUploadMessage.onReceiveValue(result);
                    }
                    break;
            }
        } else if (requestCode == FILE_SELECT_CODE) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key when it can act on it, such as going back in page history;
        // otherwise the default handling runs.
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }


    @Override
    public void showBtnShare() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                type = 1;
                showSharePopup();
            }
        });
    }

    private void showSharePopup() {
        // The popup is built once and reused, but its listener is set on every call so that
        // acceptReward reads whatever type holds when the user actually shares.
        if (userCenterSharePopup == null) {
            userCenterSharePopup = new UserCenterSharePopup(this, R.mipmap.icon_rec_128, AppPrefs.getShareTitle(getResources().getString(R.string.app_name)), AppPrefs.getShareDescription(""));
            userCenterSharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        userCenterSharePopup.setOnShareClickListener(new UserCenterSharePopup.BeforeShareListener() {

            @Override
            public void onBeforeShare() {
                mPresenter.acceptReward(type);
            }
        });
        userCenterSharePopup.showPopupWindow();
    }

    private void showSharePopup(String title, String content, String url) {
        // The link-share popup is also reused; its listener is replaced on every call so that the
        // handlers use the latest title, content and url.
        if (sharePopup == null) {
            sharePopup = new SharePopup(mActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.setOnShareClickListener(new SharePopup.ShareActionListener() {

            @Override
            public void clickShareWx() {
                // Each share target first closes the popup, then shares the same web link with the
                // app icon as its thumbnail.
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_rec_128, title, content, url, SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void clickShareWxCircle() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_rec_128, title, content, url, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void clickShareQQ() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_rec_128, title, content, url, SHARE_MEDIA.QQ);
            }

            @Override
            public void clickShareQQzoom() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_rec_128, title, content, url, SHARE_MEDIA.QZONE);
            }

            @Override
            public void clickShareDing() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_rec_128, title, content, url, SHARE_MEDIA.DINGTALK);
            }

            @Override
            public void clickShareSina() {
                sharePopup.dismiss();
                // The SINA target alone swaps the description for a fixed sentence wrapped around
                // the title.
                String sina_content = "\u6211\u5206\u4eab\u4e86\u4e00\u6761\u5f55\u97f3\u300a" + title + "\u300b\uff0c\u5feb\u6765\u542c\u542c\u5427\uff01\u64ad\u653e\u8bf7\u6233\u94fe\u63a5->>";
                ShareHelper.shareWebLink(mActivity, R.mipmap.icon_rec_128, title, sina_content, url, SHARE_MEDIA.SINA);
            }
        });
        sharePopup.showPopupWindow();
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity's own pause, and on resume it is restarted
        // before the reward check.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

        // Reward after more than 12 seconds away for the app-store comment
        if (System.currentTimeMillis() - clickExperienceVipTime > 1000 * 12 &&
                is_appComment) {
            // A type of 0 means no reward path set a type, so no call is made.
            if (type != 0)
                mPresenter.acceptReward(type);
        }
    }

    /**
     * Builds a new dialog on each call to show the given text; both buttons only close it. It is
     * used here to show the page's JavaScript alerts.
     */
    public void showRefusePermissionDialog(String content) {
        refusePermissionDialog = null;
        refusePermissionDialog = new ConfirmDialog2(this, content, "false", "\u786e\u5b9a");
        refusePermissionDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                refusePermissionDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                refusePermissionDialog.dismiss();
            }

            @Override
            public void ondis() {

            }
        });
        refusePermissionDialog.show();
    }

    public void showHintPermissionDialog() {
        // The stored flag is true once a storage request has been refused through
        // registeWriteAndReadPermission.
        boolean is_refuse_write_permission = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        // The hint is shown when the permission is already held or was never refused. For example,
        // with the flag true and the permission missing, the else branch fails the upload and
        // offers the settings screen instead.
        if (AudioRecordHelper.hasPermission(CommonWebviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !is_refuse_write_permission) {
            if (permissionApplyHintDialog == null) {
                permissionApplyHintDialog = new PermissionHintDialog(this, PermissionDefinitions.storagePermissionList());
            }
            permissionApplyHintDialog.setOnDialogClickListener(new PermissionHintDialog.PermissionHintClickListener() {
                @Override
                public void onConfirm() {
                    // Confirming starts the runtime storage permission request, whose result
                    // decides between the picker and failure.
                    registeWriteAndReadPermission();
                }

                @Override
                public void onCancel() {
                    // Cancelling the hint fails the upload with null so the page's file input gets
                    // an answer.
                    if (permissionApplyHintDialog != null)
                        permissionApplyHintDialog.dismiss();
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                }
            });
            permissionApplyHintDialog.show();
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            AppUtils2.showGoSettingDialog(CommonWebviewActivity.this, getResources().getString(R.string.permission_refuse_write_and_read));
        }
    }

}
