/*
 * Loads a list of audio files found on the device and imports a selection into a chosen folder.
 * Each import copies the files into app storage and adds a database row for them. A scan runs
 * emitStoragePath and an import runs importFiles, each inside an Observable passed through
 * RxResponseUtils.singleIoMainTransformer. Both observers close the dialog shown at the start.
 * attachView wires the RxBus select and remove events through to the view. A successful or partial
 * import ends by posting list-refresh and tab events and calling onImportFinished.
 */
package app.voice.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.ImpotFileSelecDelEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.ImpotFileSelecEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileUtils;

import contract.AudioScanContract;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.AudioScanner;
import app.util.RxResponseUtils;
import app.util.StringUtils;

public class LocalAudioScanPresenter extends BasePresenter<AudioScanContract.AudioScanView> implements AudioScanContract.AudioScanPresenter {

    /**
     * super.attachView runs before subscribeSelectEvents, so the view is attached before any
     * handler that calls mView is registered.
     */
    @Override
    public void attachView(AudioScanContract.AudioScanView view) {
        super.attachView(view);
        subscribeSelectEvents();
    }

    @Override
    public void scanLocalAudio() {
        // Both onNext and onError close this dialog, so it does not stay open after a failed scan.
        mView.showLoadingDialog();
        addSubscribe(Observable.create(LocalAudioScanPresenter::emitStoragePath)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(mView, "扫描手机内存音频失败") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<LocalAudioFileBean> files) {
                        mView.dismissLoadingDialog();
                        mView.showAudioFiles(files);
                    }
                }));
    }

    @Override
    public void importLocalFiles(List<LocalAudioFileBean> files, Long folderId, String folderName) {
        // This dialog cannot be cancelled, so both observer paths below close it.
        mView.showLoadingDialogOfNoCancelable();

        // Posted before copying starts, so the folder switch is announced even if the import then
        // fails.
        RxBus.getDefault().post(new FolderSwitchEvent(folderId, folderName));

        addSubscribe(Observable.create((ObservableEmitter<Integer> emitter) -> LocalAudioScanPresenter.importFiles(files, folderId, folderName, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Integer>(mView, "执行失败") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialogOfNoCancelable();
                    }

                    @Override
                    public void onNext(Integer result) {
                        mView.dismissLoadingDialogOfNoCancelable();
                        // The emitted count is compared with the list size at delivery time.
                        // Example: 2 files, 2 failures gives the failure toast and returns early;
                        // 2 files, 0 failures gives the success toast. The Integer is unboxed for
                        // ==, so the comparison is numeric.
                        if (result > 0 && result == files.size()) {
                            mView.showToast("导入失败");
                            return;
                        }
                        // Only outcomes where at least one file was imported reach the refresh and
                        // tab events and onImportFinished.
                        mView.showToast(result > 0 ? "部分文件导入失败" : "导入成功");
                        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
                        RxBus.getDefault().post(new TabEvent(1));
                        mView.onImportFinished();
                    }
                }));
    }

    /**
     * Each call registers another pair of listeners through addSubscribe; attachView already makes
     * one call.
     */
    public void subscribeSelectEvents() {
        addSubscribe(RxBus.getDefault().toObservable(ImpotFileSelecDelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFileDeleteEvent));

        addSubscribe(RxBus.getDefault().toObservable(ImpotFileSelecEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFileSelectEvent));
    }

    /**
     * Forwards the position and path carried by the event to the view.
     */
    private void onFileDeleteEvent(ImpotFileSelecDelEvent event) throws Exception {
        mView.onSelectedFileRemoved(event.getPos(), event.getPath());
    }

    private void onFileSelectEvent(ImpotFileSelecEvent event) throws Exception {
        mView.onFileSelectChanged(event.getFileBean());
    }

    /**
     * Emits the media store audio list once and completes; any exception from the query goes to
     * onError through Observable.create.
     */
    public static void emitStoragePath(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
        emitter.onNext(AudioScanner.queryMediaStoreAudio());
        emitter.onComplete();
    }

    /**
     * Copies each chosen file into app storage and records the copies that succeeded in the
     * database; it emits a single count.
     */
    public static void importFiles(List<LocalAudioFileBean> files, Long folderId, String folderName, ObservableEmitter<Integer> emitter) throws Exception {
        // An empty list inserts nothing and emits 0, so the view shows the success toast.
        int failed = 0;
        for (int i = 0; i < files.size(); i++) {
            LocalAudioFileBean local = files.get(i);

            // A fresh id, passed through AuthCode.encode, becomes the stored file name, with the
            // extension taken from the source path.
            String id = AppUtils2.generateUniqueId();
            String ext = StringUtils.getAudioExtension(local.getPath());
            String targetPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(id) + "." + ext;

            boolean ok = FileUtils.copy(local.getPath(), targetPath);
            // Failed copies are skipped and counted; the view reports them.
            if (!ok) {
                failed++;
                continue;
            }

            // The record is built only after a successful copy, and its duration and file name
            // come from the copied file at targetPath.
            AudioFileBean db = new AudioFileBean();
            db.setUserId(AppPrefs.getUserId());
            db.setFolderId(folderId);
            db.setFolderName(folderName);
            // The two timestamps come from separate clock reads and may differ slightly.
            db.setCreateTime(System.currentTimeMillis());
            db.setModifiedTime(System.currentTimeMillis());
            db.setTitle(StringUtils.removeExtension(local.getName()));
            db.setFileSize(local.getSize());
            db.setDuration(AudioDurationUtils.getDuration(targetPath));
            db.setUploadCloudStatus(0);
            db.setFileName(StringUtils.getFileName(targetPath));
            db.setFileLocalPath(targetPath);
            db.setUpdataStatus(0);
            db.setContentText("");
            db.setFileCloudUrl("");
            db.setShowStatus(1);
            db.setSwitchTextStatus(0);

            // An exception here or earlier ends the loop and sends the stream to onError; copies
            // and rows made before it are kept.
            DBAudioFileUtils.insertFile(db);
        }

        // The emitted value is the number of files that failed to copy.
        emitter.onNext(failed);
        emitter.onComplete();
    }
}
