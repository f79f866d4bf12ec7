/*
 * Drives the recording screen: it checks microphone and storage permissions before starting a
 * recording or showing the anchor, and forwards recorder events from RxBus to the view.
 * onRecordClick and onWriteClick act at once when the permission is held. Otherwise they show a
 * PermissionApplyDialog whose button starts an RxPermissions request. The request result dismisses
 * the dialog and then starts the action, records a refusal in preferences, or points the user to
 * settings. A saved refusal makes later clicks skip the apply dialog and go straight to the
 * settings prompt. attachView subscribes to data, volume, timer, clear, service-killed, operation,
 * toast and list-update events, each handled on the main thread.
 */
package app.audio2;

import android.view.View;

import app.dialog.ConfirmDialog2;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.util.AppUtils2;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.RecordServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ToastEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataCommonListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.ClearEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordOpEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.VolumeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ui.contract.RecordDisplayContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.voice.recorder.luyinji.R;

public class RecordPresenter extends BasePresenter<RecordDisplayContract.View2> implements RecordDisplayContract.Presenter {

    /**
     * The dialogs are created on first use and reused. recordDialog is for microphone permission,
     * storageDialog for storage, and confirmDialog is the confirmation shown before a request.
     */
    public PermissionApplyDialog recordDialog;
    public PermissionApplyDialog storageDialog;
    public ConfirmDialog2 confirmDialog;//申请前先弹框

    /**
     * 开始录制
     */
    public void onRecordClick(){
        // Starts recording directly when the microphone permission is held. Otherwise the
        // permission flow begins.
        if (PermissionDefinitions.hasMicrophonePermission()) {
            mView.showRecordStart();
        } else {
            showRecordPermissionDialog();
        }
    }

    /***
     * 写入
     */
    public void onWriteClick(View view) {
        // Shows the record anchor for the clicked view when storage permission is held. Otherwise
        // the write-permission flow begins.
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showRecordAnchor(view);
        } else {
            showWritePermissionDialog(view);
        }
    }

    public final void requestRecordPermission(){
        // Requests RECORD_AUDIO and handles the result on the main thread. A stream error stops
        // the recording UI through showRecordStop.
        addSubscribe(
                rxPermissions.requestEach("android.permission.RECORD_AUDIO")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showRecordStop();
                    }

                    @Override
                    public void onNext(Permission permissionResult) {
                        if (recordDialog != null) {
                            recordDialog.dismiss();
                        }

                        // A grant starts recording at once. A rationale result, meaning a denial
                        // without never-ask-again, only sets the pref
                        // "is_refuse_camera_permission". A permanent denial also shows the
                        // go-to-settings dialog, and that same flag then makes
                        // showRecordPermissionDialog skip the apply dialog.
                        if (permissionResult.granted) {
                            mView.showRecordStart();
                            return;
                        }

                        if (permissionResult.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_camera_permission", true);
                            return;
                        }

                        AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
                        ConfigManager.putPref("is_refuse_camera_permission", true);
                    }
                })
        );
    }

    private void retryRecordPermission() {
        requestRecordPermission();
    }


    public void showRecordPermissionDialog() {
        // If the refusal flag is set and RECORD_AUDIO is still not granted, asking again would not
        // show a system prompt, so the user is sent to settings instead.
        boolean is_refuse_camera_permission = (Boolean) ConfigManager.getPref("is_refuse_camera_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE"));
        if (!rxPermissions.isGranted("android.permission.RECORD_AUDIO") && is_refuse_camera_permission) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
            return;
        }

        if (recordDialog == null) {
            recordDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.microphonePermissionList());
        }

        // The listener is set on every call so a reused dialog still retries the request.
        recordDialog.setOnDialogClickListener(this::retryRecordPermission);
        recordDialog.show();

    }

    /**
     * 显示操作提示
     */
    public void showOperationTipDialog(View view, int type) {
        // The dialog is built with the storage text, and setContent then replaces it on every
        // call. A type of 0 selects the microphone text and request; any other value selects the
        // storage text and the write request for the given view.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog2(mView.getViewContext(), mView.getViewContext().getString(R.string.permission_write_and_read), "取消", "好的");
        }
        if (type == 0) {
            confirmDialog.setContent(mView.getViewContext().getString(R.string.permission_record));
        } else {
            confirmDialog.setContent(mView.getViewContext().getString(R.string.permission_write_and_read));
        }
        confirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                confirmDialog.dismiss();

            }

            @Override
            public void rightBtn() {
                confirmDialog.dismiss();
                if (type == 0) {
                    requestRecordPermission();
                } else {
                    requestWritePermission(view);
                }

            }

            @Override
            public void ondis() {

            }
        });
        confirmDialog.show();
    }

    public final void showWritePermissionDialog(View view) {
        // This mirrors showRecordPermissionDialog for WRITE_EXTERNAL_STORAGE, using the shared
        // "is_refuse_write_permission" flag that BannerPresenter also reads and writes.
        boolean is_refuse_write_permission = (Boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE"));
        if (!rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") && is_refuse_write_permission) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }

        if (storageDialog == null) {
            storageDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }

        // The lambda captures this click's view, so a reused dialog shows the anchor for the right
        // view after a grant.
        storageDialog.setOnDialogClickListener(() -> retryWritePermission(view));
        storageDialog.show();
    }

    public final void requestWritePermission(View view) {
        // A new RxPermissions is built from the view context for this request, separate from the
        // rxPermissions used for isGranted checks.
        RxPermissions rxPermissions = new RxPermissions(mView.getViewContext());
        new io.reactivex.disposables.CompositeDisposable().add(
                rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<Permission>(null) {

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(Permission permissionResult) {
                                if (storageDialog != null) {
                                    storageDialog.dismiss();
                                }

                                if (permissionResult.granted) {
                                    mView.showRecordAnchor(view);
                                    return;
                                }

                                // A rationale denial sets the counter
                                // "permission_readwrite_granted" to 1 and the refusal flag. A
                                // permanent denial increments the stored count instead, for
                                // example 1 to 2, then shows the settings dialog and sets the
                                // flag.
                                if (permissionResult.shouldShowRequestPermissionRationale) {
                                    ConfigManager.putPref("permission_readwrite_granted", 1);
                                    ConfigManager.putPref("is_refuse_write_permission", true);
                                    return;
                                }
                                int nums = (int) ConfigManager.getPref("permission_readwrite_granted", 0);
                                new StringBuilder().append("nums:").append(nums);
                                ConfigManager.putPref("permission_readwrite_granted", nums + 1);
                                AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            }
                        })
        );
    }

    private void retryWritePermission(View view) {
        requestWritePermission(view);
    }


    /**
     * The handlers below only pass event data to the matching view method. They run on the main
     * thread because each subscription observes on it.
     */
    private void onRecordDataEvent(RecordDataEvent event) throws Exception {
        mView.showRecordDataEvent(event.getData());
    }

    private void onVolumeEvent(VolumeEvent event) throws Exception {
        mView.showVolumeEvent(event.getVolume());
    }

    private void onTimerEvent(TimerEvent event) throws Exception {
        mView.showTimerEvent(event.getSeconds());
    }

    private void onClearEvent(ClearEvent event) throws Exception {
        mView.showClearEvent();
    }

    /**
     * The view is told when the recording service was killed unexpectedly.
     */
    private void onServiceAccidentKill(RecordServiceAccidentKillEvent event) throws Exception {
        mView.showRecordServiceAccidentKillEvent();
    }

    private void onRecordOpEvent(RecordOpEvent event) throws Exception {
        mView.showRecordOpEvent(event.getType());
    }

    private void onToastEvent(ToastEvent event) throws Exception {
        mView.showToast(event.getMsg());
    }

    /**
     * A common-list update event hides the record view, as BannerPresenter does for its ad view.
     */
    private void onCommonListEvent(UpdataCommonListEvent event) throws Exception {
        mView.hideRecordView();
    }

    /**
     * Registers eight bus subscriptions, one per event type, through addSubscribe. Every call adds
     * a full new set, so this should run once per attach.
     */
    public void subscribeEvents() {
        //数据
        addSubscribe(
                RxBus.getDefault().toObservable(RecordDataEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onRecordDataEvent(event))
        );
        //音量
        addSubscribe(
                RxBus.getDefault().toObservable(VolumeEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onVolumeEvent(event))
        );
        //计时
        addSubscribe(
                RxBus.getDefault().toObservable(TimerEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onTimerEvent(event))
        );
        //清空
        addSubscribe(
                RxBus.getDefault().toObservable(ClearEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onClearEvent(event))
        );
        //服务被意外杀死
        addSubscribe(
                RxBus.getDefault().toObservable(RecordServiceAccidentKillEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onServiceAccidentKill(event))
        );
        //操作
        addSubscribe(
                RxBus.getDefault().toObservable(RecordOpEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onRecordOpEvent(event))
        );
        //提示
        addSubscribe(
                RxBus.getDefault().toObservable(ToastEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onToastEvent(event))
        );
        //更新列表
        addSubscribe(
                RxBus.getDefault().toObservable(UpdataCommonListEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onCommonListEvent(event))
        );

    }

    /**
     * The view is attached before subscribing because every event handler calls mView.
     */
    @Override
    public void attachView(RecordDisplayContract.View2 view) {
        super.attachView(view);
        subscribeEvents();
    }
}
