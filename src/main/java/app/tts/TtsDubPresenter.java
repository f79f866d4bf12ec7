/*
 * Backs the text-to-voice order screen: downloads a generated voice file and publishes it to a
 * shared audio folder, renames orders on the server, loads order and anchor details, and imports
 * an order's audio into the local audio database. Local work is wrapped in Observable.create with
 * the emitter handed to a helper, sent through RxResponseUtils.singleIoMainTransformer and
 * registered with addSubscribe. Downloading runs in two stages, because downloadVoice's onNext
 * starts saveVoiceAndNotify with the downloaded path. attachView subscribes to
 * TextToVoiceOrderEditEvent so that edits made elsewhere refresh the order.
 */
package app.tts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.contract.TtsDubContract;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import app.events.AppPaths;
import app.events.ErrorCodeHandler;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.TextToVoiceOrderEditEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

public class TtsDubPresenter extends BasePresenter<TtsDubContract.View> implements TtsDubContract.Presenter {

    /**
     * Shows the loading dialog and dismisses it when the download stage ends. On success, the
     * second stage, saveVoiceAndNotify, copies the file into AppPaths.audioDir as a separate
     * subscription.
     */
    public void downloadVoice(String fileName, String url) {
        mView.showLoadingDialog();
        // FileDownloader must be set up before downloadToLocal calls FileDownloader.getImpl(),
        // which happens when the chain below is subscribed.
        FileDownloader.setup(AppContext.getContext());

        addSubscribe(Observable
                .create((ObservableOnSubscribe<String>) e -> downloadToLocal(fileName, url, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showToast("音频下载失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.dismissLoadingDialog();
                        // The cast holds because the emitter in downloadToLocal is typed String
                        // and only ever emits task.getPath().
                        saveVoiceAndNotify(fileName, (String) o, AppPaths.audioDir);
                    }
                }));
    }

    /**
     * Returns as soon as the queue starts. The Observable gets its value or error later from the
     * listener callbacks, so the chain stays open until the download ends.
     */
    private void downloadToLocal(String fileName, String url, ObservableEmitter<String> e) throws Exception {
        List<BaseDownloadTask> downloadTasks = new ArrayList<>();
        // No separator is inserted, so getExportDir() must end with one. For a dir of
        // /data/export/ and a fileName of voice1, the target is /data/export/voice1.mp3, and any
        // file already at that path is deleted first.
        String savaPath = AppStoragePaths.getExportDir() + fileName + ".mp3";

        if (FileUtils.isFileExists(savaPath)) {
            FileUtils.delete(savaPath);
        }


        // A single task is queued, and completed() reads back its tag of 1.
        downloadTasks.add(FileDownloader.getImpl()
                .create(url)
                .setPath(savaPath)
                .setTag(1));


        FileDownloadListener listener = new FileDownloadListener() {

            @Override
            public void pending(BaseDownloadTask task, int sofar, int total) {

            }

            @Override
            public void progress(BaseDownloadTask task, int sofar, int total) {

            }

            @Override
            public void paused(BaseDownloadTask task, int sofar, int total) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                int index = (Integer) task.getTag();
                e.onNext(task.getPath());
                e.onComplete();

            }

            // Any download failure is reported as a LocalDisposeException. The onComplete that
            // follows the onError is ignored by the RxJava emitter.
            @Override
            public void error(BaseDownloadTask task, Throwable e2) {
                e2.printStackTrace();
                e.onError(new LocalDisposeException("保存失败"));
                e.onComplete();

            }

            @Override
            public void warn(BaseDownloadTask task) {
            }
        };

        // The queue is configured before it starts: progress callbacks are turned off, each task
        // gets one automatic retry, downloadTogether registers the tasks to run together, and
        // start() begins them.
        FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
        queue.disableCallbackProgressTimes();
        queue.setAutoRetryTimes(1);
        queue.downloadTogether(downloadTasks);
        queue.start();

    }

    /**
     * Emits the new public path (a String) when the source file exists, then true unless the copy fails.
     * Only the String is acted on, so a missing source finishes without any visible result.
     */
    private void saveToMediaStore(String folderpath, String originPath, String fileName, ObservableEmitter<Object> e) throws Exception {
        FileUtils.createOrExistsDir(folderpath);
        if (FileUtils.isFileExists(originPath)) {
            // Like savaPath, this concatenation needs folderpath to end with a separator. Any
            // existing file at outPath is removed so the new file does not meet an old one.
            String outPath = folderpath + fileName + ".mp3";
            if (FileUtils.isFileExists(outPath)) {
                FileUtils.delete(outPath);
            }
            // 写入媒体库
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 (VERSION_CODES.R) and above, the file is written through a MediaStore
                // insert into the external audio table instead of a direct file copy.
                Uri tableUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                ContentValues values = new ContentValues();

                // Derives the MediaStore relative path by stripping the external storage root plus
                // a separator, then dropping the trailing separator. With root /storage/emulated/0
                // and folderpath /storage/emulated/0/Music/Tts/, this gives Music/Tts/ and then
                // Music/Tts. folderpath must lie under the root and end with a separator, and an
                // empty result would make substring throw.
                String relativePath = folderpath.replace(Environment.getExternalStorageDirectory() + File.separator, "");
                relativePath = relativePath.substring(0, relativePath.length() - 1);
                values.put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath);
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName + ".mp3");
                values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/*");
                ContentResolver contentResolver = AppContext.getContext().getContentResolver();


                // The bytes are written to the new row's Uri. outPath is not read back from this
                // row; it is only the path built above.
                Uri insert = contentResolver.insert(tableUri, values);


                OutputStream os = contentResolver.openOutputStream(insert);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(os);
                // The whole source file is read into memory and written in one call, and close()
                // flushes the buffer and closes the MediaStore stream.
                byte[] bytes = FileIOUtils.readFile2BytesByStream(originPath);
                bufferedOutputStream.write(bytes);
                bufferedOutputStream.close();
            } else {
                // Below API 30 the file is copied directly. On failure the error ends the stream,
                // so neither outPath nor true is emitted.
                boolean result = FileUtils.copy(originPath, outPath);
                if (!result) {
                    e.onError(new LocalDisposeException("保存失败"));
                    return;
                }
            }
            e.onNext(outPath);
        }

        e.onNext(true);

        e.onComplete();
    }

    /**
     * Runs saveToMediaStore and passes only a String result, the public path, to onVoiceSaved. The
     * success path does not touch the loading dialog, which downloadVoice has already dismissed.
     */
    public void saveVoiceAndNotify(String fileName, String originPath, String folderpath) {
        addSubscribe(Observable
                .create((ObservableOnSubscribe<Object>) e -> saveToMediaStore(folderpath, originPath, fileName, e))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showToast("下载失败");
                    }

                    @Override
                    public void onNext(Object object) {
                        if (object instanceof String) {
                            String outPath = (String) object;
                            mView.onVoiceSaved(outPath);
                        }
                    }
                }));
    }

    public void updateOrder(int audioID, String newTitle, String newContent) {
        // The id -110 is handled without a request: the view is updated, and the new title is
        // stored under example_audio_name in UserStore.
        if (audioID == -110) {
            mView.onOrderUpdated(newContent, newTitle);
            if (audioID == -110) {
                UserStore.put("example_audio_name", newTitle);
            }
            return;
        }
        mView.showLoadingDialog();
        // Only the title is sent, with the id turned into text (42 becomes "42"); newContent is
        // only passed back to the view.
        addSubscribe(mDataManager.texttovoiceOrderUpdate(audioID + "", newTitle)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                        // The response is not unwrapped, so its status is checked here; any status
                        // other than 1 only dismisses the dialog.
                        if (baseResponse.getStatus() == 1) {
                            mView.onOrderUpdated(newContent, newTitle);
                        }
                    }
                }));
    }

    /**
     * Loads one order by id while the loading dialog is shown; both outcomes dismiss the dialog,
     * and a payload goes to showOrderDetail.
     */
    public void loadOrderDetail(int audioID) {
        mView.showLoadingDialog();

        addSubscribe(mDataManager.texttovoiceOrderDetail(audioID + "")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TextToVoiceOrderBean>(mView) {
                    @Override
                    public void onNext(TextToVoiceOrderBean orderBean) {
                        mView.dismissLoadingDialog();
                        mView.showOrderDetail(orderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    public final void subscribeEventsForComplete() {
        // Each TextToVoiceOrderEditEvent is observed on the main thread and makes the view refresh
        // its order.
        TtsDubPresenter.this.addSubscribe(RxBus.getInstance().toObservable(TextToVoiceOrderEditEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderEditEvent -> {
                    TtsDubPresenter.this.onOrderEdited(orderEditEvent);
                }));

    }

    @Override
    public void attachView(TtsDubContract.View view) {
        super.attachView(view);
        // Called after the base attach so mView is set; each attach adds another bus subscription.
        subscribeEventsForComplete();

    }

    /**
     * Uses the non-cancelable dialog and a plain subscribe with two lambdas instead of
     * BaseObserver. Failures therefore go only to onImportError, which dismisses the dialog and
     * shows a toast.
     */
    public void importFile(Long folderId, String folderName, TextToVoiceOrderBean orderBean) {
        mView.showLoadingDialogOfNoCancelable();
        addSubscribe(Observable
                .create((ObservableOnSubscribe<Object>) emitter -> importAudioFile(orderBean, folderId, folderName, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> TtsDubPresenter.this.onImportResult(folderId, o), throwable -> {
                    TtsDubPresenter.this.onImportError(throwable);
                }));
    }

    public void loadAnchorDetail(int aid) {
        // Unlike loadOrderDetail, this shows no loading dialog; the unwrapped anchor goes to
        // showAnchorDetail.
        addSubscribe(mDataManager.getAnchorDetail(aid)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AnchorBean>(mView) {
                    @Override
                    public void onNext(AnchorBean anchorBean) {
                        mView.showAnchorDetail(anchorBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    private void onImportError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
        mView.showToast("执行失败");
    }

    /**
     * Integer -888005 is the copy-failure value from importAudioFile and goes to ErrorCodeHandler.
     * Integer 1 and any Long are treated as success, so which branch runs depends on the type
     * DBAudioFileUtils.insertFile returns. The Integer branch hands folderId to onFileImported,
     * while the Long branch hands over the value itself. Any other Integer only dismisses the
     * dialog.
     */
    private void onImportResult(Long folderId, Object result) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();

        if (result instanceof Integer) {
            Integer i = (Integer) result;
            if (i == 1) {
                // The list refresh event and TabEvent(1) are posted before the view is told, in
                // the same order in both success branches.
                RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                mView.showToast("导入成功");
                RxBus.getInstance().post(new TabEvent(1));
                mView.onFileImported(folderId);
            } else if (i == -888005) {
                ErrorCodeHandler.handle(-888005);
            }
        }
        if (result instanceof Long) {
            long databaseId = (long) result;
            {
                RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                mView.showToast("导入成功");
                RxBus.getInstance().post(new TabEvent(1));
                mView.onFileImported(databaseId);
            }

        }
    }

    /**
     * Copies the order's local audio into the app data directory, naming it AuthCode.encode of a
     * fresh unique id plus the source's extension. It then records the file in the database and
     * emits what the insert returns. The method is static and touches no view, so it reports only
     * through the emitter.
     */
    public static void importAudioFile(TextToVoiceOrderBean item, Long folderId, String folderName, ObservableEmitter<Object> e) throws Exception {
        AudioFileBean audioFileBean = new AudioFileBean();
        String title = AppUtils2.generateUniqueId();
        String targetPath = StringUtils.getAudioExtension(item.getFileLocalPath());
        String fileLocalPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(title) + "." + targetPath;
        // A failed copy is reported as the value -888005 through onNext rather than onError, so
        // onImportResult handles it and no row is inserted.
        if (!FileUtils.copy(item.getFileLocalPath(), fileLocalPath)) {
            e.onNext(-888005);
            e.onComplete();
            return;
        }

        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(folderId);
        audioFileBean.setFolderName(folderName);
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(StringUtils.removeExtension(item.getTitle()));

        // The size comes from the order's voice_size, while the duration is measured from the
        // copied file.
        audioFileBean.setFileSize((long) item.getVoice_size());
        audioFileBean.setDuration(AudioDurationUtils.getDuration(fileLocalPath));

        // A new record starts with fixed status values and with empty content text and cloud URL.
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(fileLocalPath));
        audioFileBean.setFileLocalPath(fileLocalPath);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(11);

        e.onNext(DBAudioFileUtils.insertFile(audioFileBean));
        e.onComplete();
    }

    /**
     * The event's fields are not read; any edit event triggers refreshOrder.
     */
    private void onOrderEdited(TextToVoiceOrderEditEvent orderEditEvent) throws Exception {
        mView.refreshOrder();
    }
}
