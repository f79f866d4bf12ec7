/*
 * Backs the feedback and help screen and also ships local log files to OSS. The help list and
 * feedback submission are plain request-to-view calls. The log path is a chain. `uploadLocalLogs`
 * scans local text files, deletes those older than three days, and, if the stored `report` config
 * has auto-report set to `on`, zips the log directory and calls `getStsAccount`. That fetches
 * temporary credentials and calls `uploadLogFile`, which runs `uploadToOss` in an `Observable`
 * emitting `Double` progress values and then the `String` object key. `onUploadResult` reacts to
 * the key by clearing the log directory, deleting the zip and reporting the key through
 * `sendLogRecord`.
 */
package app.presenter4;

import android.content.Context;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalTextFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.HelpListPageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.ReportErrorLogBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

import app.contract.FeedbackContract;

import app.prefs.ConfigManager;

import app.events.AppPaths;

import app.util.AppUtils2;
import app.util.AppUtils3;
import app.util.RxResponseUtils;
import app.util.LocalTextFileFinder;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

public class ReportUploadPresenter extends BasePresenter<FeedbackContract.FeedbackView> implements FeedbackContract.FeedbackPresenter {

    @Override
    public void getHelpList(String type, String cate_id) {
        // The dialog is closed in both `onNext` and `onError`, so a failed request does not leave
        // it showing.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getHelpListPage(type, cate_id)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<HelpListPageBean>>(mView) {
                    @Override
                    public void onNext(List<HelpListPageBean> replayBeans) {
                        mView.dismissLoadingDialog();
                        mView.showHelpList(replayBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                })
        );
    }

    /**
     * Progress values and the final key travel on one stream typed `Object`. `onUploadResult`
     * tells them apart by runtime type, `Double` versus `String`.
     */
    public void uploadLogFile(GetStsAccountBean stsAccount, String filePath) {
        CompositeDisposable mDisposable = new CompositeDisposable();
        // 发射进度(Double)和最终的OSS Key(String)，故用Object
        Observable<Object> ossUploadObservable = Observable.create(emitter -> {
            // Any exception thrown inside `uploadToOss`, including from `putObject`, is caught by
            // `Observable.create` and delivered to `logError` as an error.
            uploadToOss(filePath, stsAccount, emitter);
        });

        Observable<Object> unifiedObservable = ossUploadObservable
                .compose(RxResponseUtils.singleIoMainTransformer());

        mDisposable.add(unifiedObservable.subscribe(
                result -> ReportUploadPresenter.this.onUploadResult(filePath, result),
                ReportUploadPresenter::logError
        ));
    }

    /**
     * 上传到OSS
     */
    public static void uploadToOss(String filePath, GetStsAccountBean bean, ObservableEmitter<Object> emitter) throws Exception {
        // The object key is built as `file_dir` + uniqueId + "." + extension. For example,
        // `file_dir` "logs/", id "abc" and extension "ext" give "logs/abc.ext". `file_dir` is
        // concatenated directly, so any separator must already be part of it.
        String fileExtension = StringUtils.getAudioExtension(filePath);
        String uniqueId = AppUtils2.generateUniqueId();
        String newFileName = uniqueId + "." + fileExtension;
        String newKey = bean.getFile_dir() + newFileName;

        // A new client is built for each upload from the STS endpoint and the temporary key,
        // secret and token carried in the bean.
        OSSClient oss = new OSSClient(
                AppContext.getContext(),
                bean.getEndpoint(),
                Oss.getOSSCredentialProvider(bean.getAccesskey(), bean.getAccesskeysecret(), bean.getSecuritytoken()),
                Oss.getClientConfiguration()
        );

        String bucketName = bean.getBucketname();
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, newKey, filePath);

        putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> {
            onUploadProgress(emitter, request, currentSize, totalSize);
        });

        // `putObject` is the OSS SDK's synchronous call. It blocks the emitting thread until the
        // upload finishes, so every progress callback fires before the key is emitted.
        oss.putObject(putObjectRequest);

        emitter.onNext(newKey); // 传递OSS Key给订阅者
        emitter.onComplete();   // 通知流完成
    }

    /**
     * 上传进度回调
     */
    public static void onUploadProgress(ObservableEmitter<Object> emitter, PutObjectRequest request, long currentSize, long totalSize) {
        // Negative sizes are clamped to 0, and a total below 1 becomes 100 so the division never
        // divides by zero. For example, current 50 with total 0 gives 50/100 = 0.5, and 512 of
        // 1024 also gives 0.5. The emitted value is a fraction from 0 to 1, not a percentage.
        if (currentSize < 0) currentSize = 0;
        if (totalSize < 1) totalSize = 100;
        double progress = (double) currentSize / (double) totalSize;

        // 发射进度（Double类型）
        emitter.onNext(progress);
    }


    /**
     * 结果处理方法
     */
    private void onUploadResult(String filePath, Object result) throws Exception {
        // The `String` is the OSS key, which arrives once after all progress values. The log
        // directory and the zip are removed before `sendLogRecord` is called, so cleanup happens
        // whether or not that record request succeeds.
        if (result instanceof String) {
            // 最终结果：OSS Key（上传成功）
            String result1 = (String) result;
            String resultStr = "上传成功：" + filePath + "==" + result1;
            AppUtils3.clearDirectory(AppPaths.logPath);
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            sendLogRecord(result1);
        } else if (result instanceof Double) {
            // 进度结果
            double progress = (double) result;

            // The fraction is truncated to a whole percentage; for example, 0.426 becomes 42.
            String progressStr = "上传进度：" + (int) (progress * 100);
        }
    }
    /**
     * 错误日志记录
     */
    public static void logError(Throwable error) throws Exception {
        // Errors are only printed. Cleanup lives solely in the `String` branch of
        // `onUploadResult`, so a failed upload leaves the zip and the log directory in place.
        error.printStackTrace();
    }

    @Override
    public void feedBackAdd(String content, String contact) {
        mView.showLoadingDialog();
        // `contact` is passed before `content`, the reverse of this method's parameter order.
        // There is no `unwrapResponse` step, so the raw `BaseResponse` is inspected: status 1
        // shows the message and calls `onFeedbackAdded`, and any other status shows the message
        // only.
        addSubscribe(mDataManager.feedBackAdd(contact, content)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                        if (baseResponse.getStatus() == 1) {
                            mView.showToast(baseResponse.getMsg());
                            mView.onFeedbackAdded();
                        } else {
                            mView.showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                })
        );
    }

    @Override
    public void attachView(FeedbackContract.FeedbackView mRootView) {
        super.attachView(mRootView);
        initListeners();
    }

    public void uploadLocalLogs(Context context, boolean scanInRecord, List<String> selectPaths) {
        // The scan runs inside `create`, so it executes on the scheduler chosen by the
        // transformer. Its list is emitted once and then the stream completes.
        Observable<List<LocalTextFileBean>> observable = Observable.create(new ObservableOnSubscribe<List<LocalTextFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalTextFileBean>> e) throws Exception {
                e.onNext(LocalTextFileFinder.scanTextFilesByType(context, scanInRecord, selectPaths));
                e.onComplete();
            }
        });
        addSubscribe(observable
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<LocalTextFileBean>>(mView) {
                    @Override
                    public void onNext(List<LocalTextFileBean> localTextFileBeans) {
                        Gson gson = new Gson();
                        gson.toJson(localTextFileBeans);
                        // A null or empty scan result skips pruning and upload entirely.
                        if (localTextFileBeans != null && localTextFileBeans.size() > 0) {
                            // Everything below, including pruning old files, happens only if the
                            // `report` preference is non-empty and parses. A parse failure or a
                            // missing nested field throws, lands in the catch block and is only
                            // printed.
                            String report = (String) ConfigManager.getPref("report", "");
                            if (!TextUtils.isEmpty(report)) {
                                try {
                                    ReportErrorLogBean reportErrorLogBean = gson.fromJson(report, new TypeToken<ReportErrorLogBean>() {
                                    }.getType());
                                    // The cutoff is now minus 259,200,000 ms, which is three days;
                                    // that product still fits in an `int`.
                                    long beforeTime = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3;
                                    for (int i = 0; i < localTextFileBeans.size(); i++) {
                                        LocalTextFileBean localTextFileBean = localTextFileBeans.get(i);
                                        if (localTextFileBean.getEdit_time() < beforeTime) {
                                            File file = new File(localTextFileBean.getPath());
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            // After removing index `i`, `i--` makes the next step
                                            // revisit the same index, which now holds the
                                            // following element. For example, with [old, old, new]
                                            // both old entries are deleted and "new" ends at index
                                            // 0.
                                            localTextFileBeans.remove(i);
                                            i--;
                                        }
                                    }
                                    // An upload needs `onoff` to equal exactly "on" and at least
                                    // one file to survive pruning.
                                    if (reportErrorLogBean.getLog_report().getReport_auto().getOnoff().equals("on") && localTextFileBeans.size() > 0) {
                                        boolean isUpload = false;
                                        for (LocalTextFileBean log : localTextFileBeans) {
                                            // Both branches zip the same log directory and call
                                            // `getStsAccount`; the `CRS_` prefix only picks which
                                            // branch runs. `break` stops after the first match,
                                            // and `isUpload` keeps the fallback from zipping
                                            // again, even when the zip path came back empty.
                                            if (log.getName().startsWith("CRS_")) {
                                                isUpload = true;
                                                String logPath = AppUtils3.zipLogFiles(new File(AppPaths.logPath));
                                                if (!TextUtils.isEmpty(logPath)) {
                                                    String str = "有错误日志准备上传云端=" + logPath;
                                                    getStsAccount(logPath);
                                                }
                                                break;
                                            }
                                        }
                                        if (!isUpload) {
                                            String logPath = AppUtils3.zipLogFiles(new File(AppPaths.logPath));
                                            if (!TextUtils.isEmpty(logPath)) {
                                                String str = "行为日志大于配置条数准备上传云端=" + logPath;
                                                getStsAccount(logPath);
                                            }
                                        }
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }
                })
        );
    }

    public final void initListeners() {
    }

    public void getStsAccount(String logPath) {
        CompositeDisposable mDisposable = new CompositeDisposable();
        // The observer has no view, so nothing is shown to the user. On success the credentials
        // and the zip path go straight to `uploadLogFile`.
        mDisposable.add(DataManager.getInstance().getStsAccount("3")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(null) {
                    @Override
                    public void onNext(GetStsAccountBean getStsAccountBean) {
                        uploadLogFile(getStsAccountBean, logPath);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    public void sendLogRecord(String url) {
        CompositeDisposable mDisposable = new CompositeDisposable();
        // The `url` argument receives the OSS object key from `onUploadResult`. The response is
        // not examined.
        mDisposable.add(DataManager.getInstance().logreportRecord(url)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(null) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));

    }


}
