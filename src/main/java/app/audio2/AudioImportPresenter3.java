/*
 * Asks for storage permissions and imports an outside audio file into the app's data directory and
 * the audio database. requestStoragePermission turns the combined permission result into one of
 * three view actions. onFileDeleteRequested runs insertImportedFile off the main thread through
 * Observable.create and singleIoMainTransformer. The new database id comes back to the main-thread
 * success handler through an AtomicReference, which the worker sets before it emits. Both the
 * success handler and the failure handler dismiss the loading dialog that the call shows first.
 */
package app.audio2;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import app.util.FileUtils;

import com.tbruyelle.rxpermissions2.Permission;

import ui.contract.FileDetailContract;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.voice.recorder.luyinji.R;

import app.session.AppPrefs;

public class AudioImportPresenter3 extends BasePresenter<FileDetailContract.View2> implements FileDetailContract.Presenter {

    /**
     * requestEachCombined emits one Permission for both permissions together. It is granted only
     * when both are granted, and it carries the rationale flag when at least one denial can still
     * be asked again.
     */
    public void requestStoragePermission(View view) {
        // Both write and read external storage permission are requested together; the single
        // Permission drives which view method runs.
        addSubscribe(this.rxPermissions.requestEachCombined("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Permission>(this.mView) {
            @Override
            public void onError(Throwable th) {
                // After the base observer handles the error, the detail menu is shown, just as in
                // the rationale branch.
                super.onError(th);
                AudioImportPresenter3.this.mView.showDetailMenu(view);
            }

            @Override
            public void onNext(Permission permissionResult) {
                if (permissionResult.granted) {
                    AudioImportPresenter3.this.mView.showDetailAnchor(view);
                } else if (permissionResult.shouldShowRequestPermissionRationale){
                    AudioImportPresenter3.this.mView.showDetailMenu(view);
                }else {
                    AppUtils2.showGoSettingDialog(AudioImportPresenter3.this.mView.getViewContext(), AudioImportPresenter3.this.mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                }
            }
        }));
    }
    @Override
    public void onFileDeleteRequested(String fileName) {
        // The worker thread fills this with the inserted row id, and the main-thread success
        // handler reads it. It stays empty when the copy fails, and the failure path never reads
        // it.
        final AtomicReference<Long> atomicReference = new AtomicReference<>();
        this.mView.showLoadingDialog();
        addSubscribe(Observable.<Integer>create(observableEmitter -> insertImportedFile(fileName, atomicReference, observableEmitter))
                .compose(RxResponseUtils.singleIoMainTransformer()).subscribe(
                obj -> onImportSuccess(atomicReference, obj),
                th -> onImportFailure(th)));
    }

    private void onImportSuccess(AtomicReference<Long> atomicReference, Object obj) throws Exception {
        this.mView.dismissLoadingDialog();
        this.mView.showToast("导入成功");
        // By the time onNext runs, the value is the id returned by DBAudioFileUtils.insertFile,
        // because the worker sets it before emitting.
        this.mView.showDetailDuration(atomicReference.get());
    }

    private void onImportFailure(Throwable th) throws Exception {
        this.mView.dismissLoadingDialog();
        this.mView.showToast("执行失败");
    }

    /**
     * Copies the source into app storage under a generated name, then inserts a record that
     * describes it. Both must succeed before a single 1 is emitted.
     */
    public static void insertImportedFile(String fileName, AtomicReference<Long> audioId, ObservableEmitter<Integer> observableEmitter) throws Exception {
        String generateUniqueId = AppUtils2.generateUniqueId();
        String suffix = StringUtils.getAudioExtension(fileName);
        // The dot is added straight after the directory string. For a directory "/d/" and suffix
        // "mp3", the new path is "/d/.<encoded id>.mp3".
        String outPath = AppStoragePaths.getAppDataDir() + ".";
        String newPath = outPath + AuthCode.encode(generateUniqueId) + "." + suffix;
        // When the copy fails nothing is inserted and an error is emitted instead.
        if (FileUtils.copy(fileName, newPath)) {
            // Duration and size are read from the source file, not from the copy.
            int durationSeconds = MediaUtils.getAudioDurationSeconds(fileName);
            AudioFileBean data = new AudioFileBean();
            data.setUserId(AppPrefs.getUserId());
            data.setCreateTime(System.currentTimeMillis());
            data.setModifiedTime(System.currentTimeMillis());
            data.setTitle(StringUtils.removeExtension(StringUtils.getFileName(fileName)));
            data.setFileSize(FileUtils.getFileSize(fileName));
            data.setDuration(durationSeconds);
            data.setFolderName(AppPrefs.getCurFolderName());
            data.setFolderId(AppPrefs.getCurFolderId());
            data.setUploadCloudStatus(0);
            data.setShowStatus(1);
            data.setFileName(StringUtils.getFileName(newPath));
            data.setFileLocalPath(newPath);
            data.setFileSource(3);
            audioId.set(DBAudioFileUtils.insertFile(data));
        } else {
            // An exception thrown inside Observable.create reaches onError, so the view gets the
            // failure toast and not the success handler.
            throw new Exception("copy failed");
        }
        observableEmitter.onNext(1);
        observableEmitter.onComplete();
    }
}
