/*
 * Drives the account screen: logout, account binding and unbinding, update checks, and a pass that
 * scans local log files, prunes old ones and, when the stored "report" config allows, zips the log
 * directory and uploads it to Alibaba Cloud OSS. The upload path runs checkLocalErrorLogs, then
 * getStsAccount for temporary credentials, then uploadLog, whose stream carries Double progress
 * values and finally the String object key from uploadFileToOss. onUploadResult tells those two
 * apart by type. Logout continues into getCommonList and getConfigDemandList whether or not the
 * server accepts it, and the common-list callbacks are what tell the view logout finished.
 */
package app.presenter4;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.ConfigManager;
import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.ConfigDemandBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalTextFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.AccountBindRelationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.ReportErrorLogBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import app.contract.AccountContract;

import app.events.AppPaths;

import app.util.AppUtils2;
import app.util.LogUtils;
import app.util.LocalTextFileFinder;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

public class LogUploadPresenter extends BasePresenter<AccountContract.AccountView> implements AccountContract.AccountPresenter {
    /**
     * Clears the stored user, then reloads the common list, whose callbacks end the logout on the
     * view, and the customer_service config. The two reloads are independent requests with no
     * order between them.
     */
    private void onLogoutSuccess(BaseResponse baseResponse) throws Exception {
        UserStore.clear();
        getCommonList();
        getConfigDemandList("customer_service");
    }

    /**
     * A failed logout request is handled exactly like a successful one: the local session is still
     * cleared and the same two reloads run, so the user ends up logged out locally whatever the
     * server answered.
     */
    private void onLogoutError(Throwable ignored) throws Exception {
        UserStore.clear();
        getCommonList();
        getConfigDemandList("customer_service");
    }

    /**
     * Turns an OSS progress callback into a fraction on the upload stream; the request argument is
     * not read. Negative current is clamped to 0 and a total below 1 is replaced by 100, which
     * avoids dividing by zero: current 512 and total 2048 emit 0.25, while current 50 and total 0
     * emit 0.5.
     */
    public static void onUploadProgress(
            ObservableEmitter e,
            PutObjectRequest request,
            long currentSize,
            long totalSize
    ) {
        if (currentSize < 0) { currentSize = 0; }
        if (totalSize < 1) { totalSize = 100; }
        e.onNext((double) currentSize / (double) totalSize);
    }

    /**
     * Uploads one file with the blocking putObject on whatever thread subscribes, using the STS
     * credentials, endpoint, bucket and directory from stsAccountBean. While it runs, Double
     * fractions are emitted; afterwards the object key is emitted as a String, then onComplete. If
     * putObject throws, the exception leaves through Observable.create and reaches the
     * subscriber's error handler.
     */
    public static void uploadFileToOss(
            String filePath,
            GetStsAccountBean stsAccountBean,
            ObservableEmitter e
    ) throws Exception {
        // 创建唯一ID
        String lastStr = StringUtils.getAudioExtension(filePath);
        // The key uses a generated ID plus the source file's extension, so it does not depend on
        // the local file name. file_dir is concatenated directly, so it must carry its own
        // trailing separator: "logs/", ID "a1b2" and extension "zip" give "logs/a1b2.zip".
        final String fileUniqueName = AppUtils2.generateUniqueId() + "." + lastStr;
        // 文件上传到阿里云的对象
        final String objectKey = stsAccountBean.getFile_dir() + fileUniqueName;

        // A new client is built for each upload because the credentials come from the STS response
        // passed in. The application context is used, so this step does not depend on an attached
        // view.
        OSSClient oss = new OSSClient(
                AppContext.getContext(),
                stsAccountBean.getEndpoint(),
                Oss.getOSSCredentialProvider(
                        stsAccountBean.getAccesskey(),
                        stsAccountBean.getAccesskeysecret(),
                        stsAccountBean.getSecuritytoken()
                ),
                Oss.getClientConfiguration()
        );

        PutObjectRequest request;

        // 文件上传
        request = new PutObjectRequest(stsAccountBean.getBucketname(), objectKey, filePath);
        // 设置上传回调
        request.setProgressCallback((request1, current, total) ->
                onUploadProgress(e, request1, current, total)
        );

        // Returns only when the upload has finished; the progress callback set above fires during
        // this call, so every Double reaches the emitter before the key does.
        oss.putObject(request);

        // The object key, not a URL, is what onUploadResult receives and forwards to
        // reportLogRecord.
        e.onNext(objectKey);
        e.onComplete();
    }

    /**
     * Handles every item from uploadLog's stream. A String means the upload finished: the whole
     * log directory is cleared, the uploaded zip at filePath is deleted, and the key is reported
     * to the server. A Double is progress, turned into a whole percentage by truncation, so 0.427
     * becomes 42.
     */
    private void onUploadResult(String filePath, Object result) throws Exception {
        if (result instanceof String) {
            // url
            String tips = "上传成功：" + filePath + "==" + result;
            String logDirFilePath = AppPaths.logDir;

            // 1.清理 日志目录
            LogUtils.clearDirectory(logDirFilePath);
            // 2.删除 上传错误日志文件
            File file = new File(filePath);
            if (file.exists()) { file.delete(); }
            // 3.上报 上传日志的记录
            reportLogRecord((String) result);
        } else if (result instanceof Double) {
            // 进度
            int prog = (int) ((double) result * 100);
            String tips = "上传进度：" + prog;
        }
    }

    /**
     * Upload failures are not shown to the user. They are written through LogUtils under the type
     * "unloadFile", which reads its context from mView, so the view must still be attached when
     * the error arrives.
     */
    private void onUploadError(Throwable e) throws Exception {
        e.printStackTrace();
        String msg = "错误日志上传文件到oss:\n方法：unloadFile()\n错误信息=" + e.getMessage();
        // 日志类型
        String type = "unloadFile";
        // 写入日志
        LogUtils.writeLog(mView.getViewContext(), msg, type);
    }

    /**
     * Called from getStsAccount's onNext once credentials exist. The raw emitter lets one stream
     * carry both Double progress and the String key, both handled by onUploadResult. The
     * disposable is kept only in a local CompositeDisposable and is not registered with
     * addSubscribe.
     */
    public void uploadLog(final GetStsAccountBean stsAccountBean, final String logFilePath) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                Observable.create(e -> uploadFileToOss(logFilePath, stsAccountBean, e))
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribe(
                                result -> onUploadResult(logFilePath, result),
                                e -> onUploadError(e)
                        )
        );
    }

    /**
     * Tells the server which object key was uploaded. The observer has a null view and an empty
     * onNext, so success shows nothing and failure goes only through BaseObserver's onError.
     */
    public void reportLogRecord(String filename) {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                DataManager
                        .getInstance()
                        .logreportRecord(filename)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<BaseResponse>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {}
                        })
        );
    }

    /**
     * Besides refreshing config, this completes the logout on the view, as both logout handlers
     * call it. Both outcomes dismiss the loading dialog shown by logout, show the logout-success
     * toast and call onLogoutDone, so the view finishes logout even when this list fails. Only
     * success stores the list through ConfigManager.
     */
    public void getCommonList() {
        addSubscribe(
                mDataManager
                        .getCommonList()
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.dismissLoadingDialog();
                                mView.showToast("退出登录成功");
                                mView.onLogoutDone();
                            }

                            @Override
                            public void onNext(List<CommonListBean> data) {
                                mView.dismissLoadingDialog();
                                ConfigManager.applyConfigList(data);
                                mView.showToast("退出登录成功");
                                mView.onLogoutDone();
                            }
                        })
        );
    }

    /**
     * Fetches the config for the given account key; logout passes "customer_service". A null
     * payload is skipped and failures are only printed, so applyCustomerService runs only for a
     * non-null successful result.
     */
    public void getConfigDemandList(String account) {
        addSubscribe(
                mDataManager
                        .getConfigDemandList(account)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<ConfigDemandBean>(null) {
                            @Override
                            public void onNext(ConfigDemandBean data) {
                                // 配置项请求
                                if (data != null) {
                                    ConfigManager.applyCustomerService(data);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                            }
                        })
        );
    }

    /**
     * Requests temporary OSS credentials for the zip at logFilePath and hands them to uploadLog. A
     * failure ends the chain silently: nothing is uploaded and the zip stays on disk.
     */
    public void getStsAccount(final String logFilePath) {
        final CompositeDisposable cd = new CompositeDisposable();
        cd.add(
                DataManager
                        .getInstance()
                        .getStsAccount("3")
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<GetStsAccountBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                String errMsg = e.getMessage();
                            }

                            @Override
                            public void onNext(GetStsAccountBean data) {
                                // 日志文件上传 oss
                                uploadLog(data, logFilePath);
                            }
                        })
        );
    }

    /** 退出登录 */
    @Override
    public void logout() {
        // This dialog is dismissed in getCommonList's callbacks, not in this method's own
        // handlers.
        mView.showLoadingDialog();
        addSubscribe(
                mDataManager
                        .logout()
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribe(
                                baseResponse -> onLogoutSuccess(baseResponse),
                                e -> onLogoutError(e)
                        )
        );
    }

    /**
     * Only success reaches the view, with the update info. Failures go to BaseObserver, which gets
     * a null view here.
     */
    @Override
    public void softUpdate() {
        addSubscribe(
                mDataManager
                        .softUpdate()
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<SoftUpdateBean>(null) {
                            @Override
                            public void onNext(SoftUpdateBean data) {
                                mView.showSoftUpdate(data);
                            }
                        })
        );
    }

    /** 绑定账号 */
    public void bindAccount(String openId, String nickName, String version, String channel) {
        mView.showLoadingDialog();
        addSubscribe(
                mDataManager
                        .accountBind(openId, nickName, version, channel)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.dismissLoadingDialog();
                                e.printStackTrace();
                                mView.showAccountName(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResponse data) {
                                mView.dismissLoadingDialog();
                                // Status 1 sends the server message to showMessage; any other
                                // status sends it to showAccountName. The error path above also
                                // uses showAccountName, with the exception text.
                                if (data.getStatus() == 1) {
                                    mView.showMessage(data.getMsg());
                                } else {
                                    mView.showAccountName(data.getMsg());
                                }
                            }
                        })
        );
    }

    /** 绑定关系 */
    public void loadAccountBindRelation() {
        // On failure the view's refresh is ended through onRefreshDone. On success only
        // showBindRelations is called.
        addSubscribe(
                mDataManager
                        .accountBindRelation()
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<List<AccountBindRelationBean>>(mView) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.onRefreshDone();
                            }

                            @Override
                            public void onNext(List<AccountBindRelationBean> data) {
                                mView.showBindRelations(data);
                            }
                        })
        );
    }

    /** 解除绑定 */
    public void unbindAccount(String id) {
        // Uses the same result routing as bindAccount: status 1 goes to showMessage, other
        // statuses and errors go to showAccountName, and the loading dialog is dismissed on both
        // paths.
        mView.showLoadingDialog();
        addSubscribe(
                mDataManager
                        .accountUnbind(id)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.dismissLoadingDialog();
                                e.printStackTrace();
                                mView.showAccountName(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResponse data) {
                                mView.dismissLoadingDialog();
                                if (data.getStatus() == 1) {
                                    mView.showMessage(data.getMsg());
                                } else {
                                    mView.showAccountName(data.getMsg());
                                }
                            }
                        })
        );
    }

    // 检查设备的 错误日志文件
    public void checkLocalErrorLogs(
            final Context context,
            final boolean isScanAll,
            final List<String> scanTypes
    ) {
        // Scans local text files on subscription, then decides whether to upload the log
        // directory. The decision needs a non-empty scan and a non-empty "report" preference
        // parsed as ReportErrorLogBean. Files older than three days are deleted first. An upload
        // then starts only if report_auto is "on" and either a remaining file name starts with
        // "CRS_", or the count of remaining files not starting with behaviorLogType reaches
        // maxErrorCount.
        addSubscribe(
                Observable
                        .create(new ObservableOnSubscribe<List<LocalTextFileBean>>() {
                            @Override
                            public void subscribe(
                                    ObservableEmitter<List<LocalTextFileBean>> e
                            ) throws Exception {
                                // 1.扫描 本地文本文件
                                e.onNext(LocalTextFileFinder.scanTextFilesByType(
                                        context,
                                        isScanAll,
                                        scanTypes
                                ));
                                // One list is emitted and the stream completes, so onNext below
                                // runs at most once per call.
                                e.onComplete();
                            }
                        })
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<List<LocalTextFileBean>>(mView) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                String errMsg = e.getMessage();
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(List<LocalTextFileBean> data) {
                                mView.dismissLoadingDialog();
                                // A null or empty scan result ends here with the no-logs toast.
                                if (data != null && data.size() > 0) {
                                    // 配置项
                                    String configStr = (String) ConfigManager.getPref(
                                            "report",
                                            ""
                                    );
                                    // Without a stored "report" config, nothing is pruned or
                                    // uploaded.
                                    if (!TextUtils.isEmpty(configStr)) {
                                        try {
                                            // report 信息
                                            ReportErrorLogBean reportErrorLogBean;
                                            // 根据 type 类型 Type，解析字符串
                                            Type type = new TypeToken<ReportErrorLogBean>() {}
                                                    .getType();
                                            // Parsing errors, and any null part of the nested
                                            // log_report and report_auto objects read below, throw
                                            // inside this try. The catch only prints, so those
                                            // cases end without a toast.
                                            reportErrorLogBean = new Gson().fromJson(
                                                    configStr,
                                                    type
                                            );
                                            // 清除 ->          本地3天前的文件
                                            long currentTimeMillis = System.currentTimeMillis();
                                            // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which fits
                                            // in an int before widening to long. A file edited
                                            // exactly that long ago is kept, because the test
                                            // below is strictly less-than.
                                            long threeDaysTimeMillis = 3 * 24 * 60 * 60 * 1000;
                                            long threeDaysAgoTimestamp = currentTimeMillis -
                                                    threeDaysTimeMillis;

                                            // 是否有 crs 类型日志
                                            boolean hasErrLogFile = false;

                                            // 清理 文件
                                            for (int i = 0; i < data.size(); i++) {
                                                // 本地文件
                                                LocalTextFileBean localTextFileBean = data.get(i);
                                                // 3 天前的文件
                                                if (localTextFileBean.getEdit_time() <
                                                        threeDaysAgoTimestamp) {
                                                    // 删除文件
                                                    File file = new File(
                                                            localTextFileBean.getPath()
                                                    );
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                    // 列表移除
                                                    data.remove(i);
                                                    // Removing at i shifts the next element into slot i,
                                                    // so i steps back to examine it. For [old, old,
                                                    // new], both old entries are deleted and removed,
                                                    // and the loop ends with [new].
                                                    --i;
                                                }
                                            }

                                            // 获取所有 行为日志文件
                                            int autoUploadFileCount = 0;
                                            // 行为日志文件
                                            String behaviorLogType = LogUtils.behaviorLogType;
                                            // 获取 自动上传类型的 错误日志文件列表
                                            for (int i = 0; i < data.size(); i++) {
                                                // Counts files, after pruning, whose names do not
                                                // start with behaviorLogType. With three remaining
                                                // files, one of them a behavior log,
                                                // autoUploadFileCount is 2.
                                                if (data.get(i).getName().startsWith(behaviorLogType)) {
                                                    continue;
                                                }
                                                ++autoUploadFileCount;
                                            }

                                            // [1]有 自动上传开关
                                            if (reportErrorLogBean
                                                    .getLog_report()
                                                    .getReport_auto()
                                                    .getOnoff()
                                                    .equals("on")
                                            ) {
                                                // The list can be empty here even though the scan
                                                // was not, when pruning removed every file.
                                                if (data.size() > 0) { // ⒉ 只要有 CRS_ 日志，整个log上传
                                                    // crs 开头前缀
                                                    String errLogTypePrefix = "CRS_";
                                                    // The first CRS_ file triggers one zip and upload of
                                                    // the whole log directory and stops the search, so
                                                    // several CRS_ files still cause a single upload.
                                                    for (LocalTextFileBean localTextFileBean : data) {
                                                        if (localTextFileBean
                                                                .getName()
                                                                .startsWith(errLogTypePrefix)
                                                        ) {
                                                            // 压缩整个日志目录
                                                            String logFilePath = LogUtils.zipLogFiles(
                                                                    new File(AppPaths.logDir)
                                                            );
                                                            // An empty path from zipLogFiles means no archive
                                                            // was made, so getStsAccount is skipped.
                                                            // hasErrLogFile is still set, so the count-based
                                                            // branch does not run.
                                                            if (!TextUtils.isEmpty(logFilePath)) {
                                                                String tips = "有错误日志准备上传云端=" +
                                                                        logFilePath;
                                                                // Starts the credential request; the zip is uploaded
                                                                // and then deleted in onUploadResult only if both
                                                                // later steps succeed.
                                                                getStsAccount(logFilePath);
                                                            }
                                                            // 有错误文件
                                                            hasErrLogFile = true;
                                                            break;
                                                        }
                                                    }
                                                    // ⒊ 没有错误文件，按行为日志个数上传
                                                    if (!hasErrLogFile) {
                                                        // With maxErrorCount 5, five or more non-behavior
                                                        // files start an upload, while four show the no-logs
                                                        // toast.
                                                        if (autoUploadFileCount >=
                                                                reportErrorLogBean
                                                                        .getLog_report()
                                                                        .getReport_auto()
                                                                        .getMaxErrorCount()
                                                        ) {
                                                            // Same archive step as the CRS_ branch: the whole
                                                            // directory is zipped, not just the counted files.
                                                            String logFilePath = LogUtils.zipLogFiles(
                                                                    new File(AppPaths.logDir)
                                                            );
                                                            if (!TextUtils.isEmpty(logFilePath)) {
                                                                String tips = "行为日志大于配置条数准备上传云端=" +
                                                                        logFilePath;
                                                                getStsAccount(logFilePath);
                                                            } else {
                                                                mView.showToast("暂无上传的错误日志");
                                                            }
                                                        } else {
                                                            mView.showToast("暂无上传的错误日志");
                                                        }
                                                    } else {
                                                        mView.showToast("暂无上传的错误日志");
                                                    }
                                                } else {
                                                    mView.showToast("暂无上传的错误日志");
                                                }
                                            } else { // [2] 没有 自动上传开关，提示無日誌
                                                mView.showToast("暂无上传的错误日志");
                                            }
                                        } catch (Exception e) {
                                            String msg = e.getMessage();
                                            e.printStackTrace();
                                        }
                                    } else {
                                        mView.showToast("暂无上传的错误日志");
                                    }
                                } else {
                                    mView.showToast("暂无上传的错误日志");
                                }
                            }
                        })
        );
    }
}
