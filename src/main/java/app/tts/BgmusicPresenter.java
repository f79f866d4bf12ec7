/*
 * Drives a background-music screen: it loads music categories and per-category track lists,
 * downloads a chosen track to local storage, and gates the submit action behind storage
 * permission. A download runs inside Observable.create, which bridges the FileDownloader callbacks
 * to an Rx stream that emits the saved file path, and a file already on disk is reused without a
 * download. submit either shows the submit action directly or opens a permission dialog whose
 * confirm button leads to requestStoragePermission. That method shows the submit action when
 * permission is granted, or records a refusal flag which, with read permission still missing,
 * makes later showPermissionDialog calls point to settings instead. attachView also subscribes to
 * finish events that tell the view to close a named activity.
 */
package app.tts;

import android.Manifest;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.BgmusicBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import contract.BgmusicContract;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.RxResponseUtils;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

public class BgmusicPresenter extends BasePresenter<BgmusicContract.View2> implements BgmusicContract.Presenter {
    public final String TAG = "BgmusicPresenter";
    /**
     * Created lazily on first need and reused by later calls; requestStoragePermission dismisses
     * it when a permission result arrives.
     */
    public PermissionApplyDialog permissionDialog;
    /**
     * Declared to throw Exception to fit the subscribe method reference; the event carries the
     * string naming which activity the view should finish.
     */
    private void onFinishActy(FinishActyEvent event) throws Exception {
        mView.finishActy(event.getActyStr());
    }

    @Override
    public void submit(View view) {
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            showPermissionDialog(view);
        }
    }

    private void onDialogConfirm(View view) {
        requestStoragePermission(view);
    }

    @Override
    public void attachView(BgmusicContract.View2 view) {
        super.attachView(view);
        // Registered after super.attachView so mView is set before any finish event is handled.
        subscribeFinishEvents();
    }

    public void downloadBgmusic(BgmusicBean bean) {
        mView.showLoadingDialog();
        // The downloader is set up with the application context on every call, before subscription
        // runs downloadBgm and creates the task.
        FileDownloader.setup(AppContext.getContext());
        // Observable.create defers the work until subscription; downloadBgm pushes either a local
        // path or an error into the emitter.
        addSubscribe(Observable.create(emitter -> downloadBgm(bean, emitter))
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.showToast("下载背景音乐失败");
                    }

                    @Override
                    public void onNext(Object s) {
                        mView.dismissLoadingDialog();
                        // Every value emitted by downloadBgm is a path String, so this cast holds.
                        mView.onBgmusicDownloaded((String) s);
                    }
                }));
    }

    /**
     * Ends in one of three ways: an error for a path outside the download folder, the existing
     * path when the file is already on disk, or the result of the queued download reported by the
     * listener.
     */
    private void downloadBgm(BgmusicBean bean, ObservableEmitter emitter) throws Exception {
        List<com.liulishuo.filedownloader.BaseDownloadTask> tasks = new ArrayList<>();
        String url = AppStoragePaths.getDownloadDir() + "/";
        // For a track titled "Rain" with id 12 this gives <download dir>/Rain_12.mp3; the title is
        // used unchanged, so separators in it change where the file lands.
        String path = url + bean.getTitle() + "_" + bean.getId() + ".mp3";
        // Both sides are made canonical so ".." segments resolve before comparing; a title such as
        // "../x" would resolve to a file outside the download folder, and the call ends with an
        // error instead of downloading.
        if (!isInsideDir(new File(url).getCanonicalFile(), new File(path).getCanonicalFile())) {
            emitter.onError(new LocalDisposeException("下载背景音乐失败"));
            return;
        }
        // 已下载过则直接使用本地文件
        if (com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
            emitter.onNext(path);
            emitter.onComplete();
            return;
        }
        // A single task writing to the computed path is queued.
        tasks.add(FileDownloader.getImpl().create(bean.getAudio_url())
                .setPath(path)
                .setTag(1));

        FileDownloadListener downloadListener = new FileDownloadListener() {

            @Override
            public void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                int type = (int) task.getTag();
                // Emits the task's target path and ends the stream, which lets onNext in
                // downloadBgmusic dismiss the loading dialog and hand the path to the view.
                emitter.onNext(task.getPath());
                emitter.onComplete();
            }

            @Override
            public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
              String  TAG = BgmusicPresenter.this.TAG;
                e.printStackTrace();
                // The library's exception is only printed; the stream receives a fixed-message
                // LocalDisposeException instead.
                emitter.onError(new LocalDisposeException("下载背景音乐失败"));
                emitter.onComplete();
            }

            @Override
            public void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                String  TAG = BgmusicPresenter.this.TAG;
            }
        };

        FileDownloadQueueSet queue = new FileDownloadQueueSet(downloadListener);
        // Progress callbacks are turned off; the pending and progress methods above are empty in
        // any case.
        queue.disableCallbackProgressTimes();
        // A failed download is retried once before error is called.
        queue.setAutoRetryTimes(1);
        // downloadTogether registers the tasks to run in parallel; nothing starts until start()
        // below.
        queue.downloadTogether(tasks);
        queue.start();
    }

    /**
     * Walks up from the file's parent, so a file equal to dir gives false. For dir /d and file
     * /d/sub/a.mp3 the parents /d/sub and then /d are checked and the second matches; /x/a.mp3
     * reaches the root without a match and returns false.
     */
    private static boolean isInsideDir(File dir, File file) {
        for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
            if (parent.equals(dir)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Shows the loading dialog before the request and dismisses it on success or error, the same
     * pattern loadBgmusicCategories follows.
     */
    public void loadBgmusicList(String category_id) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getBgmusicList(category_id)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<List<BgmusicBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<BgmusicBean> bean) {
                        mView.dismissLoadingDialog();
                        mView.showBgmusicList(bean);
                    }
                })
        );
    }

    public void loadBgmusicCategories() {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getBgmusicCateList()
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<List<DubTypeBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<DubTypeBean> list) {
                        mView.dismissLoadingDialog();
                        mView.showBgmusicCategories(list);
                    }
                })
        );
    }

    /**
     * 初始化页面跳转RxBus
     */
    public final void subscribeFinishEvents() {

        addSubscribe(RxBus.getDefault().toObservable(FinishActyEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onFinishActy)
        );
    }

    public final void requestStoragePermission(View view) {
        // requestEach emits one Permission per requested name; only write storage is asked for, so
        // onNext runs once per call.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission basePermission) {
                        // This method is public and can run without the dialog ever having been
                        // created, hence the null check before dismissing.
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        if (basePermission.granted) {
                            mView.showSubmit(view);
                        } else {
                            // When the system would still show a rationale, only the refusal flag
                            // is stored; otherwise the denial is final as far as the system is
                            // concerned, so the user is also pointed to the settings screen.
                            if (basePermission.shouldShowRequestPermissionRationale) {
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            } else {
                                AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            }
                        }
                    }
                })
        );
    }

    public void showPermissionDialog(View view) {
        boolean is_refuse_camera = false;
        // Reads the refusal flag written by requestStoragePermission, defaulting to false when it
        // was never stored.
        is_refuse_camera = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);

        // 调试信息，只拼接不输出
        String permissionLog = "rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):" + rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Settings are offered only when read storage is still missing and a refusal was recorded
        // earlier; otherwise the in-app apply dialog is shown, including on first use.
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && is_refuse_camera) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));

        } else {

            if (permissionDialog == null) {
                permissionDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
            }

            // The listener is reset on every show so confirming acts on the current view, even
            // though the dialog instance is reused.
            permissionDialog.setOnDialogClickListener(() -> onDialogConfirm(view));
            permissionDialog.show();
        }
    }
}
