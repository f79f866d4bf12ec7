/*
 * Presenter behind a dubbing-list screen. It loads ads, anchors, dub categories and creation pages
 * from mDataManager and hands each result to a matching mView show method. It also runs a
 * camera-permission flow and converts a video's audio to an MP3 with FFmpeg while reporting
 * progress. Each network load follows the same chain: the call, the shared transformer, response
 * unwrapping, then a BaseObserver registered through addSubscribe. Permission state is kept in the
 * reusable dialog field and in a stored refusal flag that later calls read. attachView also starts
 * listening on RxBus for TextToVoiceAddEvent and shows each event's content as a tip.
 */
package app.tts;

import android.Manifest;
import android.text.TextUtils;

import app.events.ErrorCodeHandler;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CreationPageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.TextToVoiceAddEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;
import com.google.gson.Gson;

import com.tbruyelle.rxpermissions2.Permission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import cn.daltaro.voice.recorder.luyinji.R;

import tts.ui.mvp.DubbingListContract;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.FFmpegCommands;
import app.util.RxResponseUtils;
import app.util.StringUtils;

public class TextToVoicePresenter3 extends BasePresenter<DubbingListContract.DubbingListView> implements DubbingListContract.DubbingListPresenter {

    /**
     * Creation pages already fetched, keyed by classifyId and stored as Gson JSON of the whole
     * CreationPageBean; loadCreations reads it before any network call, and nothing in this class
     * removes entries.
     */
    public Map<String, String> creationCache = new HashMap<>();
    /**
     * Created lazily by showPermissionDialog and then reused; requestCameraPermission dismisses it
     * when a permission result arrives, so it can still be null there.
     */
    public PermissionApplyDialog dialog;

    @Override
    public void loadAds() {
        // Fetches ads for the fixed argument "5"; unlike the other loads, its observer is built
        // with null rather than mView.
        addSubscribe(mDataManager.getAd("5")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<GetAdBean>>(null) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(List<GetAdBean> data) {
                        mView.showAds(data);
                    }
                })
        );
    }

    @Override
    public void attachView(DubbingListContract.DubbingListView view) {
        super.attachView(view);
        // Each call adds one more bus subscription through addSubscribe, so TextToVoiceAddEvent
        // delivery starts only once a view is attached.
        subscribeToVoiceAddEvents();
    }

    /**
     * 加载主播列表
     */
    public void loadAnchors() {
        // Requests anchors with the fixed arguments "1" and an empty string, and delivers them to
        // showAnchors, not to showAnchorPage as loadAnchorsByType does.
        addSubscribe(mDataManager.getAnchorList("1","")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(List<AnchorBean> data) {
                        mView.showAnchors(data);
                    }
                })
        );
    }

    @Override
    public void loadAnchorsByType(int pageType) {
        // Same chain as loadAnchors, but keyed by the integer pageType and rendered through
        // showAnchorPage.
        addSubscribe(mDataManager.getAnchorList(pageType)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(List<AnchorBean> data) {
                        mView.showAnchorPage(data);
                    }
                })
        );
    }

    @Override
    public void loadDubTypes() {
        addSubscribe(mDataManager.getCreationCateList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<DubTypeBean>>(mView) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(List<DubTypeBean> data) {
                        mView.showDubTypes(data);
                    }
                })
        );
    }

    @Override
    public void loadCreations(String classifyId) {
        // A cache hit is any non-null, non-empty string; a stored page is parsed back and shown
        // without a network call.
        String value = creationCache.get(classifyId);
        if (!TextUtils.isEmpty(value)) {
            try {
                mView.showCreations(new Gson().fromJson(value, CreationPageBean.class).getData());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always asks for page 1 with 100 items, so a category is cached as just that first page.
        addSubscribe(mDataManager.getCreationList(1,100,classifyId,"","")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CreationPageBean>(mView) {
                    @Override
                    public void onNext(CreationPageBean data) {
                        mView.showCreations(data.getData());
                        // Caching happens only in onNext, so a failed request leaves the category
                        // uncached and the next call fetches again.
                        creationCache.put(classifyId, new Gson().toJson(data));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                })
        );
    }

    @Override
    public void checkCameraPermission() {
        // Granted goes straight to showEmpty; otherwise showPermissionDialog chooses between the
        // settings dialog and the in-app request dialog.
        boolean hasPermission = PermissionDefinitions.hasCameraPermission();
        if (hasPermission) {
            mView.showEmpty();
        } else {
            showPermissionDialog();
        }
    }

    public final void requestCameraPermission() {
        // requestEach emits one Permission per requested name, here only CAMERA, so onNext runs
        // once per request.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.CAMERA)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onNext(Permission permission) {
                        // The dialog is dismissed before branching so that it closes on every
                        // outcome.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (permission.granted) {
                            mView.showEmpty();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied, but the system may still ask again: only the refusal flag is
                            // stored, which makes the next showPermissionDialog route to the
                            // settings dialog.
                            ConfigManager.putPref("is_refuse_camera_permission", Boolean.TRUE);
                        } else {
                            // Denied with no rationale to show, which Android reports after a
                            // permanent refusal: the user is pointed to settings and the flag is
                            // stored as well.
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_camera));
                            ConfigManager.putPref("is_refuse_camera_permission", Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
        );
    }

    public final void subscribeToVoiceAddEvents() {
        // Events are observed on the Android main thread because the handler touches mView.
        addSubscribe(RxBus.getInstance().ofType(TextToVoiceAddEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> onTextToVoiceAdded(event))
        );
    }

    private void onDialogConfirmed() {
        requestCameraPermission();
    }



    public void showPermissionDialog() {
        // The flag defaults to false and is set only by requestCameraPermission after a denial.
        boolean isRefuse = (boolean) ConfigManager.getPref("is_refuse_camera_permission", Boolean.FALSE);
        // Once a refusal is recorded and the permission is still missing, the in-app dialog is
        // skipped and the settings dialog is shown instead.
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA) && isRefuse) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_camera));
            return;
        }
        if (dialog == null) {
            dialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.cameraPermissionList());
        }
        // The listener is attached again on every show, so confirming always leads to
        // requestCameraPermission, even with the reused dialog.
        dialog.setOnDialogClickListener(() -> onDialogConfirmed());
        dialog.show();
    }

    public static void onConvertProgress(MediaInformation mediaInfo, ObservableEmitter emitter, Statistics statistics) {
        // Ratio of elapsed encode time to media duration; for example 30000 over 120000 gives
        // 0.25, which onConvertResult turns into 25.
        double progress = (double) statistics.getTime() / mediaInfo.getDuration();
        emitter.onNext(Double.valueOf(progress));
    }

    public static void convertVideoToMp3(String videoPath, ObservableEmitter emitter) throws Exception {
        String mp3Name = "视频转文字-" + StringUtils.removeExtension(StringUtils.getFileName(videoPath));
        // Output goes to the export directory under the built name plus .mp3; any leftover file
        // with that name is deleted first, so the result comes from this run.
        String target = AppStoragePaths.getExportDir() + mp3Name + ".mp3";
        if (com.blankj.utilcode.util.FileUtils.isFileExists(target)) {
            com.blankj.utilcode.util.FileUtils.delete(target);
        }
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(videoPath);
        // Unreadable media and a non-zero FFmpeg result both emit the int -1, which boxes to
        // Integer and so reaches the error branch of onConvertResult rather than the progress
        // branch.
        if (mediaInfo == null) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        // Statistics are reset and the callback installed before execute, so this run's progress
        // flows through onConvertProgress into the same emitter.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> onConvertProgress(mediaInfo, emitter, statistics));
        int mResult = FFmpeg.execute(FFmpegCommands.convertFormat(videoPath, target, "mp3", 8000));
        if (mResult != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        // Success emits the target path as a String, the only value that leads to showResult.
        emitter.onNext(target);
        emitter.onComplete();
    }
    public void startConversion(String videoPath) {
        // The wheel dialog starts at 0 and is updated in place by each Double progress value.
        mView.showWheelProgressDialog(0,"正在对视频初始化,请稍后...");
        // Exceptions thrown inside convertVideoToMp3 are routed by Observable.create to
        // onConvertError, which closes the dialog and shows a fixed message.
        addSubscribe(Observable.create(emitter -> convertVideoToMp3(videoPath, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        obj -> onConvertResult(obj),
                        throwable -> onConvertError(throwable)
                ));
    }
    // String为输出文件路径，Integer为错误码，Double为转换进度
    private void onConvertResult(Object result) throws Exception {
        if (result instanceof String) {
            mView.closeWheelProgressDialog();
            mView.showResult((String) result);
            return;
        }
        if (result instanceof Integer) {
            mView.closeWheelProgressDialog();
            // The code goes to ErrorCodeHandler and is also shown raw, so -1 appears as the toast
            // text "-1".
            ErrorCodeHandler.handle((int) result);
            mView.showToast(result + "");
        } else if (result instanceof Double) {
            // Progress is truncated, not rounded: 0.257 becomes 25.
            int progress = (int) ((Double) result * 100);
            mView.showWheelProgressDialog(progress,"正在对视频初始化,请稍后...");
        }
    }
    private void onConvertError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }
    private void onTextToVoiceAdded(TextToVoiceAddEvent event) throws Exception {
        // Runs on the main thread, from the bus subscription started in attachView.
        mView.showTip(event.getContent());
    }

}
