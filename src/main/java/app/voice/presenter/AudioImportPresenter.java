/*
 * Imports a local audio file into the app. importFile shows a loading dialog that cannot be
 * cancelled, then runs importAudioFile inside an RxJava Observable through the shared
 * RxResponseUtils transformer. On success the dialog closes, a list-update event goes out on
 * RxBus, a toast is shown and the view is told. importAudioFile copies the file into the app data
 * directory under a generated name, then stores its metadata as a database row, and reports the
 * result through the emitter.
 */
package app.voice.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import contract.AudioImportContract;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FileUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

public class AudioImportPresenter extends BasePresenter<AudioImportContract.View> implements AudioImportContract.Presenter{

    @Override
    public void importFile(Long folderId, String folderName, String originPath) {
        mView.showLoadingDialogOfNoCancelable();
        // Exceptions thrown inside Observable.create reach onError, so anything importAudioFile
        // throws ends the import the same way a failed copy does.
        addSubscribe(Observable.<Boolean>create(emitter ->
                importAudioFile(originPath,folderId,folderName,emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(mView,"执行失败") {
                    @Override
                    public void onNext(Boolean result) {
                        mView.dismissLoadingDialogOfNoCancelable();
                        RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
                        mView.showToast("导入成功");
                        mView.onImportSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs BaseObserver's own error handling. The dialog has to
                        // be closed here as well, because onNext never runs when the import fails.
                        super.onError(e);
                        mView.dismissLoadingDialogOfNoCancelable();
                    }
                }));
    }

    /**
     * 导入录音文件
     * @param originPath    原始文件路径
     * @param folderId      文件夹id
     * @param folderName    文件夹名称
     * @param emitter       导入结果发射器
     */
    public static void importAudioFile(String originPath,Long folderId,String folderName, ObservableEmitter emitter) throws Exception{
        // The stored name is the encoded unique id plus the source's audio extension, so importing
        // the same source twice gives two different paths. The source's base name survives only as
        // the row's title.
        String timeAndRandom = AppUtils2.generateUniqueId();
        String originFileName = StringUtils.getFileName(originPath);
        String originTitle = StringUtils.removeExtension(originFileName);
        String modifiedName = AuthCode.encode(timeAndRandom);
        String fileExtension = StringUtils.getAudioExtension(originPath);
        // The data directory string is joined straight to the name, so it must end with a path
        // separator.
        String newPath = AppStoragePaths.getAppDataDir() + modifiedName + "." + fileExtension;

        //复制文件到新的路径
        boolean copyResult = com.blankj.utilcode.util.FileUtils.copy(originPath,newPath);
        if (copyResult){
            //根据文件路径，获取文件时长
            int duration = AudioDurationUtils.getDuration(originPath);

            // Status fields start at 0, show status starts at 1, and the text and cloud URL fields
            // start empty. The two timestamps come from separate clock reads, so they can differ
            // by a millisecond.
            AudioFileBean bbsAudioFile = new AudioFileBean();
            bbsAudioFile.setUserId(AppPrefs.getUserId());
            bbsAudioFile.setFolderId(folderId);
            bbsAudioFile.setFolderName(folderName);
            bbsAudioFile.setCreateTime(System.currentTimeMillis());
            bbsAudioFile.setModifiedTime(System.currentTimeMillis());
            bbsAudioFile.setTitle(originTitle);
            bbsAudioFile.setFileSize(FileUtils.getFileSize(originPath));
            bbsAudioFile.setDuration(duration);
            bbsAudioFile.setUploadCloudStatus(0);
            bbsAudioFile.setFileName(StringUtils.getFileName(newPath));
            bbsAudioFile.setFileLocalPath(newPath);
            bbsAudioFile.setUpdataStatus(0);
            bbsAudioFile.setContentText("");
            bbsAudioFile.setFileCloudUrl("");
            bbsAudioFile.setShowStatus(1);
            bbsAudioFile.setSwitchTextStatus(0);

            //保存到数据库
            DBAudioFileUtils.insertFile(bbsAudioFile);
        } else {
            // The return skips onNext and onComplete, so after a failed copy the observer sees
            // only the error and no row is written.
            emitter.onError(new Exception("copy failed"));
            return;
        }
        // This is reached only after the insert, and it emits a single true and then completes.
        emitter.onNext(true);
        emitter.onComplete();
    }
}
