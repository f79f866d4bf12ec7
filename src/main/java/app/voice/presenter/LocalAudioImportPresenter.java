/*
 * Lets a view scan the device for audio and import chosen files into a folder, as copies owned by
 * the app with a database record for each. scanLocalAudio and importLocalFiles each wrap a static
 * worker (emitStoragePath, importFiles) in an Observable passed through
 * RxResponseUtils.singleIoMainTransformer. Their observers close the loading dialog opened at the
 * start on both success and error. attachView registers RxBus listeners that pass file select and
 * remove events on to the view. After a full or partial import, list-refresh and tab events are
 * posted on RxBus.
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

import contract.AudioImportContract;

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

public class LocalAudioImportPresenter extends BasePresenter<AudioImportContract.AudioImportView> implements AudioImportContract.AudioImportPresenter {

    /**
     * The base attach runs first, then the listeners are registered; their handlers call mView.
     */
    @Override
    public void attachView(AudioImportContract.AudioImportView view) {
        super.attachView(view);
        subscribeSelectEvents();
    }

    @Override
    public void scanLocalAudio() {
        // The dialog is closed in both onNext and onError, so it goes away whether the scan
        // returns a list or throws.
        mView.showLoadingDialog();
        addSubscribe(Observable.create(LocalAudioImportPresenter::emitStoragePath)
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
        // The user cannot dismiss this dialog, so the observer below must close it on every
        // outcome, and both onError and onNext do.
        mView.showLoadingDialogOfNoCancelable();

        // The folder switch is posted before any file is copied, so it is posted even when every
        // copy later fails.
        RxBus.getDefault().post(new FolderSwitchEvent(folderId, folderName));

        // A file that fails to copy is skipped and counted, so the user is told when some or all
        // files were not imported.
        addSubscribe(Observable.create((ObservableEmitter<Integer> emitter) -> LocalAudioImportPresenter.importFiles(files, folderId, folderName, emitter))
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
                        // result is the failure count, and files.size() is read when the result
                        // arrives, so the list must keep its size while the import runs. Example:
                        // 3 files with 3 failures shows the failure toast and returns without
                        // refresh events; 3 files with 1 failure shows the partial toast and goes
                        // on.
                        if (result > 0 && result == files.size()) {
                            mView.showToast("导入失败");
                            return;
                        }
                        // Partial and full success both post the list refresh and the tab switch,
                        // and both tell the view the import finished.
                        mView.showToast(result > 0 ? "部分文件导入失败" : "导入成功");
                        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
                        RxBus.getDefault().post(new TabEvent(1));
                        mView.onImportFinished();
                    }
                }));
    }

    /**
     * Each call adds its own pair of subscriptions through addSubscribe; attachView already calls
     * this once, so a second call would forward every event twice.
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
     * Passes the removed item's position and path to the view on the main thread.
     */
    private void onFileDeleteEvent(ImpotFileSelecDelEvent event) throws Exception {
        mView.onSelectedFileRemoved(event.getPos(), event.getPath());
    }

    private void onFileSelectEvent(ImpotFileSelecEvent event) throws Exception {
        mView.onFileSelectChanged(event.getFileBean());
    }

    /**
     * Emits the result of AudioScanner.queryMediaStoreAudio as one item and then completes; if the
     * query throws, Observable.create sends the exception to the observer's onError.
     */
    public static void emitStoragePath(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
        emitter.onNext(AudioScanner.queryMediaStoreAudio());
        emitter.onComplete();
    }

    /**
     * Copies each source into the app data directory under a new name, and writes a database
     * record only for copies that succeeded.
     */
    public static void importFiles(List<LocalAudioFileBean> files, Long folderId, String folderName, ObservableEmitter<Integer> emitter) throws Exception {
        // An empty list writes nothing and emits 0, which the caller reports as success.
        int failed = 0;
        for (int i = 0; i < files.size(); i++) {
            LocalAudioFileBean local = files.get(i);

            // The target name is built from a newly generated id passed through AuthCode.encode,
            // not from the source name; only the source's extension is kept.
            String id = AppUtils2.generateUniqueId();
            String ext = StringUtils.getAudioExtension(local.getPath());
            String targetPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(id) + "." + ext;

            // The copy is made before the record, so each record points at a file already at
            // targetPath; the duration is read from that copy.
            boolean ok = FileUtils.copy(local.getPath(), targetPath);
            if (!ok) {
                failed++;
                continue;
            }

            AudioFileBean db = new AudioFileBean();
            db.setUserId(AppPrefs.getUserId());
            db.setFolderId(folderId);
            db.setFolderName(folderName);
            // Creation and modified times come from two separate clock reads, so they can differ
            // by a millisecond.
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

            // If this insert or an earlier step throws, the loop stops and the stream ends in
            // onError. Files already copied and records already inserted stay in place.
            DBAudioFileUtils.insertFile(db);
        }

        // The emitted value is the number of files that failed to copy.
        emitter.onNext(failed);
        emitter.onComplete();
    }
}
