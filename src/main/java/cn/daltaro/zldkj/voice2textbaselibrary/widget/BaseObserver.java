/*
 * Base RxJava observer that turns a failed request into feedback on a BaseView. onError first
 * handles ServerException codes that force a logout: it posts LogoutEvent on RxBus, shows a toast,
 * may open the login screen, and clears UserStore. Then, if a view is present, it logs the failure
 * and picks one message by exception type, testing the types in a fixed order. Host, connection,
 * handshake and unknown-service failures may start GetNetIp. GetNetIp fetches the client IP from
 * the backend's "ip" path on a background thread, uploads it with uploaderr and records an
 * analytics event. The per-instance isRequesting flag and the persisted isGlobalVariable
 * preference gate that path, so only one lookup runs per observer and lookups stop after a
 * successful upload.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.events.EventKeys;
import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AppUtils;
import app.util.ChannelUtil;
import app.util.LogUtils;
import app.util.ToastUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * 统一封装错误返回以及对象为空时候的处理
 *
 */

public abstract class BaseObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    /**
     * View that receives messages and the error state. It may be null; onError then stops right
     * after the logout handling.
     */
    private BaseView mView;
    /**
     * Defaults to true, so onError ends by calling showError on the view after the message unless
     * a constructor turns it off.
     */
    private boolean isShowError = true;

    public BaseObserver(BaseView view) {
        this.mView = view;
    }

    /**
     * Caller-supplied message. When it is non-empty it replaces every type-specific message in
     * onError and also skips the IP lookup.
     */
    private String mErrorMsg;

    public BaseObserver(BaseView view, String errorMsg) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
    }

    public BaseObserver(BaseView view, boolean isShowError) {
        this.mView = view;
        this.isShowError = isShowError;
    }

    public BaseObserver(BaseView mView, String mErrorMsg, boolean isShowError) {
        this.mView = mView;
        this.mErrorMsg = mErrorMsg;
        this.isShowError = isShowError;
    }

    @Override
    public void onComplete() {

    }

    /**
     * Set while an IP lookup or upload is in flight. It belongs to this observer only, so it just
     * keeps the same instance from starting a second lookup. It is cleared when no address is
     * obtained, or when the upload finishes or fails.
     */
    public boolean isRequesting = false;
    /**
     * errorcode selects the analytics key: 1001, 1002, 1003 and 1007 map to the exception names
     * onError passes them for. Any other code still fetches and uploads the IP but records no
     * event.
     */
    public void GetNetIp(final int errorcode){
        isRequesting = true;

        // A new thread keeps the blocking HttpURLConnection read off the caller's thread, which
        // may be the Android main thread.
        new Thread(new Runnable() {
            public void run() {
                String currentIpAddress = "";
                try {
                    URL url = new URL(HttpManager.baseUrl() + "ip");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        // Only the first line of the body is taken as the address. readLine
                        // returns null on an empty body, and the check below treats that like a
                        // failure.
                        currentIpAddress = reader.readLine();
                        reader.close();
                    } finally {
                        connection.disconnect();
                    }

                } catch (Exception e) {
                    // Any failure leaves currentIpAddress empty, so the else branch below clears
                    // isRequesting.
                    e.printStackTrace();
                }
                // isRequesting stays set on this branch; uploaderr's callbacks clear it once the
                // upload completes or fails.
                if (currentIpAddress != null && !currentIpAddress.isEmpty()){
                    uploaderr(currentIpAddress);
                    String ua_ = AppPrefs.getUserAgent();
                    String channel_ = ChannelUtil.getChannel(AppContext.getContext());
                    String version_ = AppUtils.getVersionName();
                    String package_name_ = AppContext.getContext().getPackageName();
                    // The payload is one dash-joined string, such as
                    // uid=<id>-ip=<ip>-package_name=<pkg>-ua=<ua>-channel=<ch>-version=<ver>.
                    String event_ = "uid="+AppPrefs.getUserId()+"-ip="+currentIpAddress+"-package_name="+package_name_+"-ua="+ua_+"-channel="+channel_+"-version="+version_;
                    if (errorcode == 1001){
                        MobclickAgent.onEventObject(AppContext.getContext(), "Um_Event_SSLFailed", EventKeys.singleEntryMap("UnknownHostException", event_));
                    }else if (errorcode == 1002){
                        MobclickAgent.onEventObject(AppContext.getContext(), "Um_Event_SSLFailed", EventKeys.singleEntryMap("ConnectException", event_));
                    }else if (errorcode == 1003){
                        MobclickAgent.onEventObject(AppContext.getContext(), "Um_Event_SSLFailed", EventKeys.singleEntryMap("SSLHandshakeException", event_));
                    }else if (errorcode == 1007){
                        MobclickAgent.onEventObject(AppContext.getContext(), "Um_Event_SSLFailed", EventKeys.singleEntryMap("UnknownServiceException", event_));
                    }
                }else {
                    isRequesting = false;
                }
            }
        }).start();
    }

    /**
     * Posts the device, app and user identifiers plus the IP as a form to index/tool/uploaderr. It
     * uses a fresh OkHttpClient and an asynchronous enqueue, so the calling thread never waits.
     */
    private void uploaderr(String ip){
        Callback call = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed upload leaves isGlobalVariable unset, so a later network error can try
                // the lookup again.
                isRequesting = false;
            }
            // Any HTTP response, whatever its status, marks the upload as done.
            @Override
            public void onResponse(Call call, Response response) {
                // 上报成功后不再重复获取IP
                ConfigManager.putPref("isGlobalVariable", true);
                isRequesting = false;
            }
        };

        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("equipment_id", AppPrefs.getEquipmentId())
                .add("package_name", AppContext.getContext().getPackageName())
                .add("platform", "android")
                .add("channel", ChannelUtil.getChannel(AppContext.getContext()))
                .add("version", AppUtils.getVersionName())
                .add("ua", AppPrefs.getUserAgent())
                .add("user_id", AppPrefs.getUserId())
                .add("ip", ip)
                .build();
        Request request = new Request.Builder()
                .url(HttpManager.baseUrl() + "index/tool/uploaderr")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(call);
    }

    /**
     * The logout handling runs before the null-view check, so it also happens for observers built
     * with a null view.
     */
    @Override
    public void onError(Throwable e) {
        String msg = e.getMessage();
        boolean isServerError = e instanceof ServerException;
        if(isServerError){
            // 登录失效相关错误码
            if(((ServerException) e).getCode()==-10022||((ServerException) e).getCode()==-10021||((ServerException) e).getCode()==-10003){
                // The logout event is posted for each of the three codes, whether or not a view
                // exists.
                RxBus.getDefault().post(new LogoutEvent());
                if(mView!=null&&mView.getViewContext()!=null) {
                    // Toasts and activity starts are posted to the UI thread because onError can
                    // run on whatever scheduler delivered the error.
                    mView.getViewContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils2.show("登录失效");
                        }
                    });
                }
                // The login screen opens only while the stored state still says the user is logged
                // in, and this check runs before UserStore.clear below. Without a view context,
                // the new-task variant is used because there is no activity to start from.
                if (AppPrefs.isLoggedIn()) {
                    if(mView!=null&&mView.getViewContext()!=null) {
                        mView.getViewContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ActivityRouter.openLogin(mView.getViewContext());
                            }
                        });
                    }else {
                        ActivityRouter.openLoginNewTask();
                    }
                }
                // Stored user data is cleared for every logout code, even when the user was not
                // marked as logged in.
                UserStore.clear();
            }
        }
        if (mView == null) {
            return;
        }
        String str = "网络请求异常:\n方法：BaseObserver" +
                "\n错误信息=" + msg;
        // Every error that reaches this point, with a non-null view, is written to the behavior
        // log before a message is chosen.
        LogUtils.writeLog(AppContext.getContext(), str, LogUtils.behaviorLogType);

        // Read once per error. It becomes true after an IP upload has received a response, and
        // that turns off further lookups.
        boolean isGlobalVariable = (boolean) ConfigManager.getPref("isGlobalVariable", false);
        // The branches are tested in order, so subclasses must come before their supertypes.
        // SocketTimeoutException, UnknownHostException, ConnectException and SSLHandshakeException
        // are all IOExceptions and would otherwise fall into the 1005 branch.
        if (mErrorMsg != null && !TextUtils.isEmpty(mErrorMsg)) {
            mView.showErrorMsg(mErrorMsg);
        } else if (e instanceof LocalDisposeException) {
            mView.showErrorMsg(e.getMessage());
        } else if (isServerError) {
            // -99、-98 不在此提示
            if (((ServerException) e).getCode() != -99 && ((ServerException) e).getCode() != -98) {
                mView.showErrorMsg(e.getMessage());
            }

        } else if (e instanceof SocketTimeoutException) {
            // Each network type shows a fixed code in its text; for example, a read timeout shows
            // 网络异常-1004. Codes 1001–1003 and 1007 are also the values passed to GetNetIp.
            mView.showErrorMsg("网络异常-1004");
        } else if (e instanceof TimeoutException) {
            mView.showErrorMsg("网络异常-1006");
        } else if (e instanceof UnknownServiceException) {
            mView.showErrorMsg("网络异常-1007");
            // A lookup starts only if no upload has succeeded before and this observer has no
            // lookup running.
            if (!isGlobalVariable && !isRequesting) {
                GetNetIp(1007);
            }
        } else if (e instanceof HttpException) {
            mView.showErrorMsg("网络异常-1000");
        } else if (e instanceof UnknownHostException) {
            mView.showErrorMsg("网络异常-1001");
            if (!isGlobalVariable && !isRequesting) {
                GetNetIp(1001);
            }
        } else if (e instanceof ConnectException) {
            mView.showErrorMsg("网络异常-1002");
            if (!isGlobalVariable && !isRequesting) {
                GetNetIp(1002);
            }
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            mView.showErrorMsg("网络异常-1003");
            if (!isGlobalVariable && !isRequesting) {
                GetNetIp(1003);
            }
        } else if (e instanceof IOException) {
            mView.showErrorMsg("网络异常-1005");
        } else {
            mView.showErrorMsg("未知错误：请检查网络:" + e.getMessage());
        }
        // For every error type, showError runs after the message as long as the view is non-null,
        // unless the constructor disabled it.
        if (isShowError) {
            mView.showError();
        }
    }
}
