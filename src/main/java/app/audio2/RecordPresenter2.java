/*
 * Connects the recorder's event bus and the microphone permission flow to the recording view. On
 * attach it creates the permission helper and subscribes to eight recorder event types, each
 * forwarded on the main thread to the matching view method. Starting a recording shows the record
 * button when audio capture is already allowed. Otherwise it sends the user to settings when an
 * earlier refusal is stored, or shows an explanation dialog whose confirm button triggers the
 * system request. The request's outcome updates the stored refusal flag that the next check reads.
 */
package app.audio2;

import android.Manifest;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.RecordServiceAccidentKillEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ToastEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.ClearEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordDataEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordOpEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.StartMyAuidoActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.VolumeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.prefs.ConfigManager;

import app.util.AppUtils2;
import app.util.RxResponseUtils;

import ui.contract.RecordContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.voice.recorder.luyinji.R;

public class RecordPresenter2 extends BasePresenter<RecordContract.View2> implements RecordContract.Presenter {
    /**
     * Created in attachView, so both permission methods require the view to have been attached
     * first.
     */
    public RxPermissions rxPermissions;
    /**
     * Created lazily by checkRecordPermission and reused by later checks. It is dismissed whenever
     * a request result arrives.
     */
    public PermissionApplyDialog recordDialog;

    @Override
    public void onRecordStart() {
        if (PermissionDefinitions.hasAudioCapturePermission()) {
            mView.showBtnRecord();
        } else {
            checkRecordPermission();
        }
    }

    @Override
    public void attachView(RecordContract.View2 view) {
        super.attachView(view);
        rxPermissions = new RxPermissions(view.getViewContext());
        // Runs once per attach. Each call adds a new set of subscriptions, so calling it again
        // would deliver every event twice.
        subscribeEvents();
    }

    public void subscribeEvents() {
        addSubscribe(RxBus.getDefault().toObservable(RecordDataEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRecordData));

        addSubscribe(RxBus.getDefault().toObservable(VolumeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onVolume));

        // The timer's seconds reach the view on the main thread like every other event here.
        addSubscribe(RxBus.getDefault().toObservable(TimerEvent.class).observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTimer));

        addSubscribe(RxBus.getDefault().toObservable(ClearEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onClear));

        addSubscribe(RxBus.getDefault().toObservable(RecordServiceAccidentKillEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAccidentKill));

        addSubscribe(RxBus.getDefault().toObservable(RecordOpEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRecordOp));

        addSubscribe(RxBus.getDefault().toObservable(ToastEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onToast));

        addSubscribe(RxBus.getDefault().toObservable(StartMyAuidoActyEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onStartAudioActivity));

    }

    private void onRecordData(RecordDataEvent event) throws Exception {
        mView.showRecordDataEvent(event.getData());
    }

    private void onVolume(VolumeEvent event) throws Exception {
        mView.showVolumeEvent(event.getVolume());
    }

    private void onTimer(TimerEvent event) throws Exception {
        mView.showTimerEvent(event.getSeconds());
    }

    private void onClear(ClearEvent event) throws Exception {
        mView.showClearEvent();
    }

    private void onAccidentKill(RecordServiceAccidentKillEvent event) throws Exception {
        mView.showRecordServiceAccidentKillEvent();
    }

    private void onRecordOp(RecordOpEvent event) throws Exception {
        mView.showRecordOpEvent(event.getType());
    }

    private void onToast(ToastEvent event) throws Exception {
        mView.showToast(event.getMsg());
    }

    private void onStartAudioActivity(StartMyAuidoActyEvent event) throws Exception {
        mView.showStartMyAuidoActyEvent();
    }

    public final void requestRecordPermission() {
        addSubscribe(rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onNext(Permission permissionResult) {
                        // The explanation dialog is closed on any result, before branching.
                        if (recordDialog != null) {
                            recordDialog.dismiss();
                        }
                        if (permissionResult.granted) {
                            mView.showBtnRecord();
                        } else if (permissionResult.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_camera_permission", Boolean.TRUE);
                        } else {
                            // A permanent denial points to settings and stores the same refusal
                            // flag.
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
                            ConfigManager.putPref("is_refuse_camera_permission", Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    public void checkRecordPermission() {
        // The stored refusal defaults to false, and nothing in this class sets it back to false.
        boolean refuseCamera = (Boolean) ConfigManager.getPref("is_refuse_camera_permission", Boolean.FALSE);
        //已拒绝且未授权时只提示
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) && refuseCamera) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_record));
            return;
        }
        // One dialog instance is kept for the presenter's lifetime.
        if (recordDialog == null) {
            recordDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.microphonePermissionList());
        }
        // The listener is set on every call, so confirming always leads to
        // requestRecordPermission.
        recordDialog.setOnDialogClickListener(this::onDialogConfirm);
        recordDialog.show();
    }

    private void onDialogConfirm() {
        requestRecordPermission();
    }
}
