/*
 * Hosts an AgentWeb page inside a bottom popup and handles the page's file-chooser requests,
 * JavaScript alerts and external-scheme links. setwebView builds the WebView inside the container
 * that initView finds. showPopupWindow and dismiss use the mAgentWeb that setwebView creates, so
 * setwebView must run before either. For a file request, the page's callback is stored, a
 * storage-permission hint and request may run, and then an album picker or a system chooser
 * returns the picked file's Uri to that callback; the system chooser answers through
 * onActivityResult, which the host activity has to forward. With type 1, setwebView also scans the
 * log folder, deletes logs older than three days and, when automatic reporting is on, zips the
 * folder and uploads it to OSS with STS credentials.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ConfirmDialog2;
import app.events.AppPaths;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.util.AudioRecordHelper;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.LocalTextFileFinder;
import app.util.LogUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalTextFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.ReportErrorLogBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

public class WebviewPop extends BasePopupWindow {

    private View view;
    /**
     * Replaced by the activity that is passed to setwebView; the permission request casts it to
     * FragmentActivity.
     */
    public Activity context;

    public FrameLayout flContainerWebView;
    public AgentWeb mAgentWeb;
    private boolean mIsDownload = true;

    private ConfirmDialog2 refusePermissionDialog;

    /**
     * Request code for the system chooser started by the openFileChooser overloads;
     * onActivityResult matches on it.
     */
    private final static int FILE_SELECT_CODE = 0;

    /**
     * Two callback shapes: a single Uri for the openFileChooser overloads and a Uri array for
     * onShowFileChooser. Each release path sends null and then clears the field.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Created once by showHintPermissionDialog and reused; the permission result dismisses it.
     */
    private PermissionApplyDialog permissionApplyHintDialog;
    public OnItemClickListener onItemClickListener;

    public WebviewPop(Activity context, String name) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.layout_pop_web);
        initView();
        return view;
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        // setwebView attaches the WebView to this container, so this lookup has to happen before
        // setwebView is called.
        flContainerWebView = (FrameLayout) view.findViewById(R.id.fl_container_web_view);
        view.findViewById(R.id.view_finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.showAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(view);
    }


    private void registeWriteAndReadPermission() {
        CompositeDisposable mcompositeDisposable = new CompositeDisposable();
        // Requires the context to be a FragmentActivity, because RxPermissions is built from it.
        // requestEach emits one result for the single permission requested.
        mcompositeDisposable.add(new RxPermissions((FragmentActivity) context)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(null) {
                    @Override
                    public void onNext(Permission permissionResult) {
                        if (permissionApplyHintDialog != null) {
                            permissionApplyHintDialog.dismiss();
                        }
                        // On a grant, the album picker opens. On a denial, the page's pending
                        // array callback gets null so its file input is released, and the refusal
                        // is saved; showHintPermissionDialog reads that saved flag on later
                        // attempts. The message is shown only when no rationale applies.
                        if (permissionResult.granted) {
                            selectVideo();
                        } else {
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                            if (permissionResult.shouldShowRequestPermissionRationale) {
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            } else {
                                AppUtils.showMessage(context, context.getResources().getString(R.string.permission_refuse_write_and_read));
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            }
                        }
                    }
                })
        );
    }

    /**
     * 选择图片
     */
    private void selectVideo() {
        // Opens a single-choice image picker with three columns and no camera. A picked file that
        // exists is turned into a Uri and passed to the callback that matches the API level. An
        // empty result or a cancel sends null to both callbacks and clears them.
        Album.image(context)
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .onResult(albumFiles -> {
                    if (null != albumFiles && albumFiles.size() != 0) {
                        String filePath = albumFiles.get(0).getPath();
                        if (FileUtils.isFileExists(filePath)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Uri[] uris = new Uri[]{UriUtils.file2Uri(new File(filePath))};
                                mUploadCallbackAboveL.onReceiveValue(uris);
                            } else {
                                Uri uri = UriUtils.file2Uri(new File(filePath));
                                mUploadMessage.onReceiveValue(uri);
                            }
                        } else {
                            ToastUtils.showShort("图片异常");
                        }
                    } else {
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


    public class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored before the permission flow, because every later branch answers this callback.
            // Returning true tells the WebView that the app will answer it.
            mUploadCallbackAboveL = filePathCallback;
            //动态申请权限
            if (!PermissionDefinitions.hasStoragePermission()) {
                showHintPermissionDialog();
            } else {
                selectVideo();
            }
            return true;
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // The openFileChooser overloads start a system chooser from the context activity.
            // Their result arrives only through onActivityResult with FILE_SELECT_CODE, so the
            // host activity has to forward its result. Two of them limit the picker to images; the
            // two-argument form accepts any type.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            context.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_SELECT_CODE);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            context.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new StringBuilder().append("onJsConfirm,url: ").append(url);
            // Shows the alert text in a ConfirmDialog2 instead of the WebView's own dialog.
            // result.cancel() completes the script's alert call, and returning true marks the
            // alert as handled here.
            showRefusePermissionDialog(message);
            result.cancel();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    }

    /**
     * 扫描本地日志文件，清理过期文件
     * 上传错误日志到oss
     */
    public void getLocalAudioData(final Context context, final boolean ismatch, final List<String> pathes) {
        CompositeDisposable mcompositeDisposable = new CompositeDisposable();
        // The folder scan runs inside Observable.create, so it executes only when subscribeWith
        // subscribes; its list reaches onNext, and scan errors are only printed.
        mcompositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<LocalTextFileBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LocalTextFileBean>> observableEmitter) throws Exception {
                        List<LocalTextFileBean> fContents = LocalTextFileFinder.scanTextFilesByType(context, ismatch, pathes);
                        observableEmitter.onNext(fContents);
                        observableEmitter.onComplete();
                    }
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<LocalTextFileBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LocalTextFileBean> localAudioBean) {
                        if (null != localAudioBean && localAudioBean.size() > 0) {
                            // Everything below, including the deletion of old files, runs only
                            // when a non-empty report config has been stored in preferences; a
                            // parse failure or a missing nested field throws into the catch below.
                            String log_report = (String) ConfigManager.getPref("report", "");
                            if (!TextUtils.isEmpty(log_report)) {
                                try {
                                    ReportErrorLogBean config = new Gson().fromJson(log_report, new TypeToken<ReportErrorLogBean>() {
                                    }.getType());
                                    // 超过3天的日志文件删除
                                    long oldTime = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L;
                                    // Cutoff is now minus 3 × 86,400,000 = 259,200,000 ms. After a
                                    // removal, the i -= 1 step rechecks the same index, because
                                    // the list shifts left. For example, if index 2 of 5 is
                                    // removed, the former index 3 is checked next as index 2.
                                    for (int i = 0; i < localAudioBean.size(); i++) {
                                        LocalTextFileBean fileBean = localAudioBean.get(i);
                                        if (fileBean.getEdit_time() < oldTime) {
                                            File file = new File(fileBean.getPath());
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            localAudioBean.remove(i);
                                            i -= 1;
                                        }
                                    }
                                    // Uploading happens only when report_auto is "on" and at least
                                    // one file is newer than the cutoff.
                                    if (config.getLog_report().getReport_auto().getOnoff().equals("on")
                                            && localAudioBean.size() > 0) {
                                        boolean hasError = false;
                                        // The first file named with the "CRS_" prefix triggers one
                                        // zip-and-upload, then the loop stops. If no file has that
                                        // prefix, the block after the loop does the same zip and
                                        // upload. Either way, a call makes at most one upload.
                                        for (LocalTextFileBean fileBean : localAudioBean) {
                                            if (!fileBean.getName().startsWith("CRS_")) {
                                                continue;
                                            }
                                            hasError = true;
                                            //有错误日志
                                            String filePath = LogUtils.zipLogFiles(new File(AppPaths.logDir));
                                            if (!TextUtils.isEmpty(filePath)) {
                                                new StringBuilder().append("有错误日志准备上传云端=").append(filePath);
                                                getStsAccount(filePath);
                                            }
                                            break;
                                        }
                                        if (!hasError) {
                                            //行为日志
                                            String filePath = LogUtils.zipLogFiles(new File(AppPaths.logDir));
                                            if (!TextUtils.isEmpty(filePath)) {
                                                new StringBuilder().append("行为日志大于配置条数准备上传云端=").append(filePath);
                                                getStsAccount(filePath);
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                })
        );
    }

    /**
     * 获取sts账号
     */
    public void getStsAccount(String filePath) {
        CompositeDisposable mcompositeDisposable = new CompositeDisposable();
        // Fetches temporary OSS credentials with the argument "3". unwrapResponse passes the inner
        // bean on, and onNext hands it to unloadFile with the zip path.
        mcompositeDisposable.add(DataManager.getInstance().getStsAccount("3")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetStsAccountBean stsAccountBean) {
                        unloadFile(stsAccountBean, filePath);
                    }
                })
        );
    }

    /**
     * 上传记录
     */
    public void logreportRecord(String filename) {
        CompositeDisposable mcompositeDisposable = new CompositeDisposable();
        // Reports the uploaded object key to the backend; the response is not used.
        mcompositeDisposable.add(DataManager.getInstance().logreportRecord(filename)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse voiceBaseResponse) {

                    }
                })
        );
    }

    //webView上传文件
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK delivers a Uri; on API 21 and later it is wrapped in a one-element array
        // for the onShowFileChooser callback.
        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Uri result;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        result = intent.getData();
                        Uri[] uris = new Uri[]{result};
                        mUploadCallbackAboveL.onReceiveValue(uris);
                    } else {
                        result = intent.getData();
                        mUploadMessage.onReceiveValue(result);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // Ends the AgentWeb lifecycle before the popup closes; this dereferences mAgentWeb, so
        // setwebView must have run.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.dismiss();
    }

    @Override
    public void showPopupWindow() {
        //开启webView生命周期
        mAgentWeb.getWebLifeCycle().onResume();
        super.showPopupWindow();
    }

    public void showRefusePermissionDialog(String message) {
        refusePermissionDialog = null;
        // A new dialog is built on each call, and the field holds the latest one so its button
        // callbacks can dismiss it. Both buttons only dismiss.
        refusePermissionDialog = new ConfirmDialog2(context,
                message, "false", "确定");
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

    /**
     * 压缩包上传 oss
     */
    public void unloadFile(GetStsAccountBean stsAccountBean, String filePath) {
        CompositeDisposable mcompositeDisposable = new CompositeDisposable();
        // The object key is the credential's file_dir followed by a generated id and the file
        // extension. For example, dir "logs/", id "abc" and extension "zip" give "logs/abc.zip".
        mcompositeDisposable.add(Observable.create(e -> {
                    String ext = StringUtils.getAudioExtension(filePath);
                    String fileAddress = AppUtils2.generateUniqueId() + "." + ext;
                    String objectKey = stsAccountBean.getFile_dir() + fileAddress;
                    OSSClient oss = new OSSClient(AppContext.getContext(), stsAccountBean.getEndpoint(),
                            Oss.getOSSCredentialProvider(stsAccountBean.getAccesskey(),
                                    stsAccountBean.getAccesskeysecret(), stsAccountBean.getSecuritytoken()),
                            Oss.getClientConfiguration());
                    PutObjectRequest put = new PutObjectRequest(stsAccountBean.getBucketname(), objectKey, filePath);
                    put.setProgressCallback((request, currentSize, totalSize) -> {
                        // Progress is emitted as a Double ratio. A negative current size counts as
                        // 0, and a total below 1 is replaced by 100 to avoid dividing by zero. For
                        // example, 512 of 1024 bytes emits 0.5, which the subscriber turns into
                        // 50.
                        e.onNext((double) (currentSize < 0 ? 0 : currentSize) / (totalSize < 1 ? 100 : totalSize));
                    });
                    // The put call blocks until the upload finishes, so the key is emitted only
                    // after a successful upload; a thrown error goes to the error handler instead.
                    oss.putObject(put);
                    e.onNext(objectKey);
                    e.onComplete();
                }).compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> {
                    // The stream mixes Double progress values and the final String key, so
                    // instanceof tells them apart. On the key, the log directory is cleared, the
                    // zip is deleted and the key is recorded.
                    if (o instanceof String) {
                        new StringBuilder().append("上传成功：").append(filePath).append("==").append((String) o);
                        LogUtils.clearDirectory(AppPaths.logDir);
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        logreportRecord((String) o);
                    } else if (o instanceof Double) {
                        int progress = (int) ((double) o * 100);
                        new StringBuilder().append("上传进度：").append(progress);
                    }
                }, e -> {
                    e.printStackTrace();
                    String errMessage = "错误日志上传文件到oss:\n方法：unloadFile()\n错误信息=" + e.getMessage();
                    // A failed upload leaves the zip and the logs in place and writes the error
                    // message to the log through LogUtils.
                    LogUtils.writeLog(context, errMessage, "unloadFile");
                })
        );

    }

    public interface OnItemClickListener {

        void onStandard();

        void onBig();

        void onOversized();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("JavascriptInterface")
    public void setwebView(String url, Activity activity, int type) {
        this.context = activity;
        // Type 1 starts the log scan and upload before the page loads; any other type only loads
        // the page.
        if (type == 1) {
            getLocalAudioData(activity, true, Arrays.asList(AppPaths.logDir));
        }
        // Builds the WebView inside flContainerWebView at full size, with a progress indicator of
        // height 0 and a custom error layout whose error_reload_tv view is the reload control.
        mAgentWeb = AgentWeb.with(activity)
                // 传入AgentWeb的父控件
                .setAgentWebParent(flContainerWebView,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // 设置进度条颜色与高度
                .useDefaultIndicator(activity.getResources().getColor(R.color.translucent), 0)
                .setMainFrameErrorView(R.layout.layout_webview_error, R.id.error_reload_tv)
                .createAgentWeb()
                .ready()
                .go(url);
        WebView webview = mAgentWeb.getWebCreator().getWebView();
        WebSettings webSettings = webview.getSettings();
        // Enables JavaScript and zoom with the on-screen controls hidden, and fits wide pages to
        // the screen. File access is on, but file URLs get no access to other files or origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes this popup object to page scripts under the name "android".
        webview.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that does not start with "http" (https included) goes to an external app
                // through ACTION_VIEW, and returning true keeps the WebView from loading it. If no
                // app can open it, the exception is printed. http and https URLs return false and
                // load in the WebView.
                if (!url.startsWith("http")) {
                    try {
                        // 以下固定写法
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                        mIsDownload = false;
                    } catch (Exception e) {
                        // 防止没有安装的情况
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

        webview.setWebChromeClient(new MyWebChromeClient());

        //设置下载监听
        webview.setDownloadListener((url1, userAgent, contentDisposition, mimetype,
                                     contentLength) -> {
            mIsDownload = true;
        });
    }

    public void showHintPermissionDialog() {
        // If the permission is missing and an earlier refusal was saved, the popup shows a
        // message, sends null to release the page's file input and stops. Otherwise it shows the
        // hint dialog, whose confirm callback starts the system permission request.
        boolean isRefuse = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        if (!AudioRecordHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) && isRefuse) {
            AppUtils.showMessage(context, context.getResources().getString(R.string.permission_refuse_write_and_read));
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            return;
        }
        if (permissionApplyHintDialog == null) {
            permissionApplyHintDialog = new PermissionApplyDialog(context, PermissionDefinitions.storagePermissionList());
        }
        permissionApplyHintDialog.setOnDialogClickListener(() -> {
            registeWriteAndReadPermission();
        });
        permissionApplyHintDialog.show();
    }
}
