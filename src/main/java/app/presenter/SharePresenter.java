/*
 * Handles the share screen: checking storage permission before sharing, claiming rewards,
 * downloading and installing a package, and uploading local log files automatically. Log upload is
 * a chain. reportErrorLogs scans text files off the subscriber, deletes old ones and, when the
 * saved "report" config switches auto reporting "on", zips the log directory and calls
 * getStsAccount. Its temporary credentials feed uploadLogFile, whose success path clears the logs,
 * deletes the zip and calls recordLogReport with the remote key. The permission flow runs
 * checkPermissionAndShare, then the dialog, then requestWritePermission, and the
 * "is_refuse_write_permission" preference remembers a refusal.
 */
package app.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalTextFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.ReportErrorLogBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.events.AppPaths;
import app.prefs.ConfigManager;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.LogUtils;
import app.util.LocalTextFileFinder;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import app.contract.ShareContract;

import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.RxDownloadKt;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {
    /**
     * Permission dialog, null until the first checkPermissionAndShare call, then reused on later
     * calls; requestWritePermission dismisses it as soon as a permission result arrives.
     */
    public PermissionApplyDialog dialog;

    @Override
    public void acceptReward(int id) {
        // The server message is shown as a toast for any status value; a failed request is only
        // printed and shows nothing to the user.
        addSubscribe(mDataManager.getAcceptReward(id)
                .compose(RxResponseUtils.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView){
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.getStatus()==1){
                            SharePresenter.this.mView.showToast(baseResponse.getMsg());
                        }else{
                            SharePresenter.this.mView.showToast(baseResponse.getMsg());
                        }
                    }
                }));
    }


    /**
     * Each call holds its subscription in a new local CompositeDisposable instead of passing it to
     * addSubscribe. The emitter sends Double values for progress and one String, the remote object
     * key, at the end; onUploadResult tells them apart by type.
     */
    public void uploadLogFile(final GetStsAccountBean accountBean, final String filePath) {
        CompositeDisposable mCompositeSubscription = new CompositeDisposable();
        mCompositeSubscription.add(
                Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                            String type = StringUtils.getAudioExtension(filePath);
                            final String fileName = AppUtils2.generateUniqueId() + "." + type;
                            // The object key is the account's file_dir, a fresh unique id and the
                            // extension from the local path. For example, a file_dir of "logs/"
                            // and a "zip" file give "logs/<id>.zip", so file_dir must carry its
                            // own trailing separator.
                            String uploadImagePath = accountBean.getFile_dir() + fileName;

                            OSSClient oss = new OSSClient(AppContext.getContext(), accountBean.getEndpoint(), Oss.getOSSCredentialProvider(accountBean.getAccesskey(),
                                    accountBean.getAccesskeysecret(), accountBean.getSecuritytoken()), Oss.getClientConfiguration());
                            PutObjectRequest put = new PutObjectRequest(accountBean.getBucketname(), uploadImagePath, filePath);
                            put.setProgressCallback((request, currentSize, totalSize) -> {
                                // guard against a negative current size and an empty total
                                double progress = (double) (currentSize < 0 ? 0 : currentSize) / (totalSize < 1 ? 100 : totalSize);
                                // For example, 512 of 2048 bytes emits 0.25. A total below 1
                                // divides by 100 instead, so the division never runs with a zero
                                // divisor.
                                emitter.onNext(progress);
                            });
                            // putObject is the blocking upload call, so the key below is emitted
                            // only after it returns. If it throws, the error goes to onUploadError
                            // and no key is emitted.
                            oss.putObject(put);
                            emitter.onNext(uploadImagePath);
                            emitter.onComplete();
                        }
                ).compose(RxResponseUtils.<Object>rxSchedulerHelper())
                        .subscribe(object -> onUploadResult(filePath, object),
                                error -> onUploadError(error))
        );
    }

    /**
     * A String value means the upload finished and is the remote key; a Double value is a progress
     * fraction between 0 and 1.
     */
    private void onUploadResult(String fPath, Object object) throws Exception {
        if (object instanceof String) {
            new StringBuilder().append("\u4e0a\u4f20\u6210\u529f\uff1a").append(fPath).append("==").append((String) object);
            // Clearing the log directory after a successful upload keeps the same entries from
            // being zipped and sent again on the next scan.
            LogUtils.clearDirectory(AppPaths.logFilePath);

            // upload finished, remove the local archive
            File zurlFile=new File(fPath);
            if (zurlFile.exists()){
                zurlFile.delete();
            }
            // The remote object key is reported, not the local archive path, which has just been
            // deleted.
            recordLogReport((String) object);

        } else if (object instanceof Double) {
            // The cast truncates, so 0.999 becomes 99 and only a full 1.0 gives 100.
            int percent = (int) ((double)object*100);
            new StringBuilder().append("\u4e0a\u4f20\u8fdb\u5ea6\uff1a").append(percent);
        }
    }

    /**
     * The upload failure is written to the app's own log through LogUtils.writeLog under the tag
     * "unloadFile", so the next scan can pick it up.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        String errorInfo="\u9519\u8bef\u65e5\u5fd7\u4e0a\u4f20\u6587\u4ef6\u5230oss:\n"+"\u65b9\u6cd5\uff1aunloadFile()"+"\n"+"\u9519\u8bef\u4fe1\u606f="+throwable.getMessage();
        LogUtils.writeLog(mView.getViewContext(),errorInfo,"unloadFile");
    }

    @Override
    public void onShareClick() {
        // With storage permission the share button is shown at once; without it the permission
        // flow in checkPermissionAndShare decides what to show.
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showBtnShare();
        } else {
            checkPermissionAndShare();
        }
    }

    /**
     * The target path is downloadDir joined directly with the file name from the URL, so
     * downloadDir must end with a separator.
     */
    public void downloadApk(String appUrl){
        String fileName = StringUtils.getFileName(appUrl);
        String path= AppPaths.downloadDir+fileName;
        // Any file already at that path is deleted first, so the new download does not meet an
        // earlier copy of the same name.
        if (com.blankj.utilcode.util.FileUtils.isFileExists(path)){
            com.blankj.utilcode.util.FileUtils.delete(path);
        }
        mView.showToast("\u6b63\u5728\u4e0b\u8f7d...");
        // Every progress event goes to onDownloadFinished, which acts only on the event where the
        // whole file has arrived.
        addSubscribe(RxDownloadKt.download(appUrl).compose(RxResponseUtils.rxFlowableSchedulerHelper()).subscribe((downloadProgress) -> onDownloadFinished(fileName, downloadProgress), (throwable -> onDownloadError(throwable))));
    }

    /**
     * Completion is detected when the downloaded size equals the total, for example 1048576 of
     * 1048576 bytes. Only a name whose extension is exactly "apk" starts the installer;
     * String.equals is case-sensitive, so "APK" does not.
     */
    private void onDownloadFinished(String fileName, Progress value) throws Exception {
        long i = value.getDownloadSize();
        long max = value.getTotalSize();
        if (i == max) {
            mView.showToast("\u4e0b\u8f7d\u5b8c\u6210");
            String extension = StringUtils.getAudioExtension(fileName);
            if (extension.equals("apk")) {
                installApk(fileName);
            }
        }
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        mView.showToast("\u4e0b\u8f7d\u5931\u8d25");
    }

    /**
     * Scans for text files of the given types, prunes old ones, and may start an upload of the
     * zipped log directory through getStsAccount.
     */
    public void reportErrorLogs(final Context context, final boolean isRecursive , final List<String> texts) {
        addSubscribe(
                Observable.create(new ObservableOnSubscribe<List<LocalTextFileBean>>() {
                                       @Override
                                       public void subscribe(ObservableEmitter<List<LocalTextFileBean>> emitter) throws Exception {
                                           List<LocalTextFileBean>localAudioBeans=LocalTextFileFinder.scanTextFilesByType(context,isRecursive,texts);
                                           emitter.onNext(localAudioBeans);
                                           emitter.onComplete();
                                       }
                                   }
                ).compose(RxResponseUtils.<List<LocalTextFileBean>>rxSchedulerHelper())
                        .subscribeWith(new BaseObserver<List<LocalTextFileBean>>(mView) {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(List<LocalTextFileBean> zurlBeans) {
                                new Gson().toJson(zurlBeans);
                                // A null or empty scan result ends processing here, so nothing is
                                // deleted or uploaded.
                                if (zurlBeans!= null && zurlBeans.size() > 0) {
                                    // The "report" preference holds JSON for ReportErrorLogBean.
                                    // With no saved config nothing happens, and any parse or
                                    // field-access exception below is caught and printed.
                                    String logReport= (String) ConfigManager.getPref("report","");
                                    if (!TextUtils.isEmpty(logReport)){
                                        try {
                                            ReportErrorLogBean reportErrorLogBean=new Gson().fromJson(logReport,new TypeToken<ReportErrorLogBean>(){}.getType());
                                            long sourceTime = System.currentTimeMillis(); // current time

                                            int days = 3; // files older than this are removed
                                            // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. The long
                                            // literals keep the product in long arithmetic.
                                            long reduceTimeInMillis = days * 24L * 60L * 60L * 1000L; // in milliseconds
                                            long willTime = sourceTime - reduceTimeInMillis;
                                            for (int i = 0; i < zurlBeans.size(); i++) {
                                                LocalTextFileBean zlUrlBean=zurlBeans.get(i);
                                                // edit_time is compared with
                                                // System.currentTimeMillis, so it must be in epoch
                                                // milliseconds for the cutoff to work.
                                                if (zlUrlBean.getEdit_time()<willTime){
                                                    File file=new File(zlUrlBean.getPath());
                                                    if (file.exists()){
                                                        file.delete();
                                                    }
                                                    // Stepping i back after remove rechecks the element
                                                    // that shifted into slot i. With files at indexes 0
                                                    // and 1 both old, index 0 is removed, the second
                                                    // file moves to 0 and is checked next.
                                                    zurlBeans.remove(i);
                                                    i--;
                                                }
                                            }
                                            // automatic packing and upload of error and behaviour logs
                                            if (reportErrorLogBean.getLog_report().getReport_auto().getOnoff().equals("on")){
                                                // The list can be empty after pruning, and then no
                                                // upload is attempted.
                                                if (zurlBeans.size()>0){// crash logs are uploaded first
                                                    boolean isUpload=false;
                                                    for (LocalTextFileBean bean:zurlBeans){
                                                        // The first file whose name starts with "CRS_"
                                                        // triggers a zip of the whole log directory.
                                                        // isUpload is set even when zipping fails, so the
                                                        // fallback branch below does not run a second
                                                        // attempt.
                                                        if (bean.getName().startsWith("CRS_")){
                                                            File logFile = new File(AppPaths.logFilePath);
                                                            // an empty result means packing failed
                                                            String zLogUrl=LogUtils.zipLogFiles(logFile);
                                                            if (!TextUtils.isEmpty(zLogUrl)) {
                                                                new StringBuilder().append("\u6709\u9519\u8bef\u65e5\u5fd7\u51c6\u5907\u4e0a\u4f20\u4e91\u7aef=").append(zLogUrl);
                                                                getStsAccount(zLogUrl);
                                                            }
                                                            isUpload=true;
                                                            break;
                                                        }
                                                    }
                                                    // With no "CRS_" file present, the same directory is
                                                    // zipped and uploaded; the two branches differ only
                                                    // in the log message built.
                                                    if (!isUpload){
                                                        File logFile = new File(AppPaths.logFilePath);
                                                        // an empty result means packing failed
                                                        String zLogUrl=LogUtils.zipLogFiles(logFile);
                                                        if (!TextUtils.isEmpty(zLogUrl)) {
                                                            new StringBuilder().append("\u884c\u4e3a\u65e5\u5fd7\u5927\u4e8e\u914d\u7f6e\u6761\u6570\u51c6\u5907\u4e0a\u4f20\u4e91\u7aef=").append(zLogUrl);
                                                            getStsAccount(zLogUrl);
                                                        }
                                                    }

                                                }

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }
                        }));

    }

    /**
     * Requests temporary storage credentials with the argument "3". handleResult unwraps the
     * BaseResponse into the bean, and each success starts one uploadLogFile for the given archive.
     */
    public void getStsAccount(final String filePath) {
        CompositeDisposable mCompositeSubscription = new CompositeDisposable();
        mCompositeSubscription.add(
                DataManager.getInstance().getStsAccount("3")
                        .compose(RxResponseUtils.<BaseResponse<GetStsAccountBean>>rxSchedulerHelper())
                        .compose(RxResponseUtils.<GetStsAccountBean>handleResult())
                        .subscribeWith(new BaseObserver<GetStsAccountBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(GetStsAccountBean getStsAccountBean) {
                                uploadLogFile(getStsAccountBean, filePath);
                            }

                        })
        );
    }

    /**
     * The file is looked up at downloadDir plus the name, the same path downloadApk wrote to.
     */
    public void installApk(String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String path= AppPaths.downloadDir;
        Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(path+fileName);
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared in the manifest, or getUriForFile throws.
            apkUri = FileProvider.getUriForFile(mView.getViewContext(),
                    AppContext.getContext().getPackageName() + ".fileprovider",
                    apkFile);
            // setFlags replaces any earlier flags; the read grant added next lets the package
            // installer open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before Android N a plain file URI built from the same path is accepted.
            apkUri = Uri.parse("file://" + path + fileName);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        mView.getViewContext().startActivity(intent);
    }


    /**
     * Reports the uploaded error log path to the server.
     */
    public void recordLogReport(String path) {
        // Sends the remote key of an uploaded archive to the server. The response is ignored, and
        // errors go only to BaseObserver's default handling.
        CompositeDisposable mCompositeSubscription = new CompositeDisposable();
        mCompositeSubscription.add(
                DataManager.getInstance().logreportRecord(path)
                        .compose(RxResponseUtils.<BaseResponse>rxSchedulerHelper())
                        .subscribeWith(new BaseObserver<BaseResponse>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse logReportRecordBean) {

                            }

                        })
        );
    }


    /**
     * One result is expected for the single requested permission. Each result closes the dialog
     * first, then either shows the share button or records the refusal.
     */
    public final void requestWritePermission() {
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                compose(RxResponseUtils.<com.tbruyelle.rxpermissions2.Permission>rxSchedulerHelper())
                .subscribeWith(new BaseObserver<com.tbruyelle.rxpermissions2.Permission>(mView) {
                    @Override
                    public void onNext(com.tbruyelle.rxpermissions2.Permission value) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (value.granted) {
                            SharePresenter.this.mView.showBtnShare();
                        } else {
                            // The rationale flag is true when the user denied without choosing
                            // "don't ask again"; in that case the refusal is recorded silently.
                            // Otherwise the denial is permanent and a message is shown as well.
                            if (value.shouldShowRequestPermissionRationale) {
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            } else {
                                AppUtils.showMessage(SharePresenter.this.mView.getViewContext(), SharePresenter.this.mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            }
                        }
                    }
                }));
    }

    /**
     * Runs when the user confirms the permission dialog and starts the system permission request.
     */
    private void onDialogConfirmed() {
        requestWritePermission();
    }

    public void checkPermissionAndShare() {
        boolean isNotRemind = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        // requestWritePermission sets the flag on every denial, and nothing shown clears it. So
        // after one denial, later calls only show the message and skip the dialog while the
        // permission is still missing.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isNotRemind) {
            // permission was refused before and is still not granted
            AppUtils.showMessage(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        if (dialog == null) {
            dialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }
        // The listener is set again on each call because the same dialog instance is reused across
        // calls.
        dialog.setOnDialogClickListener(this::onDialogConfirmed);
        dialog.show();

    }
}
