/*
 * Feeds the local-audio import screen from three sources: the device media store, the user's rows
 * in the app database, and a list of given paths. It also imports one chosen file into a folder.
 * Each operation wraps blocking work in Observable.create, composes it with
 * RxResponseUtils.singleIoMainTransformer and lets a BaseObserver pass results to mView;
 * subscriptions are tracked through addSubscribe. An import posts FolderSwitchEvent first. It then
 * copies the source into the app data directory under an encoded random name, inserts an
 * AudioFileBean row, and on success posts UpdataAudioFileListEvent so list screens reload.
 */
package app.voice.presenter;

import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileUtils;

import contract.LocalAudioImportContract;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import app.session.AppPrefs;

import app.util.AudioDurationUtils;
import app.util.AppUtils2;
import app.util.AppStoragePaths;
import app.util.RxResponseUtils;
import app.util.AudioScanner;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class LocalAudioImportPresenter2 extends BasePresenter<LocalAudioImportContract.View> implements LocalAudioImportContract.Presenter {

    @Override
    public void scanLocalAudio() {
        // The dialog is closed on both the success and error paths below.
        mView.showLoadingDialog();
        addSubscribe(Observable.create((ObservableOnSubscribe<List<LocalAudioFileBean>>) emitter -> {
                    // The whole scan result is emitted at once, so the view receives a single
                    // list, possibly empty.
                    List<LocalAudioFileBean> localAudioFileBeans = AudioScanner.queryMediaStoreAudio();
                    emitter.onNext(localAudioFileBeans);
                    emitter.onComplete();
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(mView, "扫描手机内存音频失败") {
                    @Override
                    public void onNext(List<LocalAudioFileBean> list) {
                        mView.dismissLoadingDialog();
                        mView.onAudioListLoaded(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    @Override
    public void importToFolder(Long folderId, String folderName, LocalAudioFileBean localAudioFileBean) {
        mView.showLoadingDialogOfNoCancelable();
        // 提前设置当前文件夹
        RxBus.getInstance().post(new FolderSwitchEvent(folderId, folderName));
        // 执行拷贝操作
        addSubscribe(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    // A fresh id per import keeps repeated imports of the same source from
                    // overwriting each other's copies.
                    String uuid = AppUtils2.generateUniqueId();
                    String audioType = StringUtils.getAudioExtension(localAudioFileBean.getPath());
                    // Example: a source ".../song.m4a" becomes the data directory + the encoded id
                    // + ".m4a".
                    String targetFilePath = AppStoragePaths.getAppDataDir() + AuthCode.encode(uuid) + "." + audioType;
                    // 复制文件
                    boolean isSuccess = FileUtils.copy(localAudioFileBean.getPath(), targetFilePath);
                    // On a failed copy no database row is written; false reaches onNext, which
                    // shows the failure toast.
                    if (!isSuccess) {
                        // 返回false
                        emitter.onNext(false);
                        emitter.onComplete();
                        return;
                    }

                    AudioFileBean audioFile = new AudioFileBean();
                    audioFile.setUserId(AppPrefs.getUserId());
                    audioFile.setFolderId(folderId);
                    audioFile.setFolderName(folderName);
                    audioFile.setCreateTime(System.currentTimeMillis());
                    audioFile.setModifiedTime(System.currentTimeMillis());
                    // The title is the source name without its extension, e.g. "song.m4a" becomes
                    // "song". The size comes from the scanned bean, not the copied file.
                    audioFile.setTitle(StringUtils.removeExtension(localAudioFileBean.getName()));
                    audioFile.setFileSize(localAudioFileBean.getSize());
                    // Duration is read from the new copy, so this must follow the successful copy.
                    audioFile.setDuration(AudioDurationUtils.getDuration(targetFilePath));
                    audioFile.setUploadCloudStatus(0);
                    audioFile.setFileName(StringUtils.getFileName(targetFilePath));
                    audioFile.setFileLocalPath(targetFilePath);
                    audioFile.setUpdataStatus(0);
                    // Text and cloud URL start as empty strings rather than null.
                    audioFile.setContentText("");
                    audioFile.setFileCloudUrl("");
                    audioFile.setShowStatus(1);
                    audioFile.setSwitchTextStatus(0);
                    DBAudioFileUtils.insertFile(audioFile);

                    // 返回true
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        mView.dismissLoadingDialogOfNoCancelable();
                        // Only a successful import refreshes the file list and closes the import
                        // screen; a failure leaves the screen open for another try.
                        if (isSuccess) {
                            mView.showToast("导入成功");
                            // 刷新文件列表数据
                            RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                            mView.finishImport();
                        } else {
                            mView.showToast("执行失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialogOfNoCancelable();
                    }
                }));
    }

    /**
     * Converts the user's stored records into LocalAudioFileBean so they reach the same
     * onAudioListLoaded callback as a device scan. No loading dialog is shown and errors go to the
     * base observer.
     */
    public void loadDbAudioFiles() {
        addSubscribe(Observable.create((ObservableOnSubscribe<List<LocalAudioFileBean>>) emitter -> {
                    List<AudioFileBean> audioFileBeans = DBAudioFileUtils.queryByUserId();
                    List<LocalAudioFileBean> list = new ArrayList<>();
                    for (AudioFileBean bean : audioFileBeans) {
                        LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                        localAudioFileBean.setName(bean.getTitle());
                        // The stored duration is scaled by 1000, so 65 becomes 65000.
                        localAudioFileBean.setDuration(bean.getDuration() * 1000);
                        localAudioFileBean.setPath(bean.getFileLocalPath());
                        localAudioFileBean.setSize(bean.getFileSize());
                        list.add(localAudioFileBean);
                    }
                    emitter.onNext(list);
                    emitter.onComplete();
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(mView, "手机存储卡上音频获取失败") {
                    @Override
                    public void onNext(List<LocalAudioFileBean> list) {
                        mView.onAudioListLoaded(list);
                    }
                }));
    }

    /**
     * Results arrive one at a time: streamAudioFiles pushes each LocalAudioFileBean into the
     * emitter as it is found.
     */
    public void importFilesFromPaths(Context mContext, boolean isOtherApp, List<String> paths) {
        addSubscribe(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    // 逐个发送扫描到的音频，最后发送 true 表示结束
                    AudioScanner.streamAudioFiles(mContext, isOtherApp, paths, emitter);
                    // The trailing true only marks the end; onNext drops it through its type
                    // check, so the view receives file beans only.
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object isSuccess) {
                        if (isSuccess instanceof LocalAudioFileBean) {
                            LocalAudioFileBean localAudioFileBean = (LocalAudioFileBean) isSuccess;
                            mView.onAudioFileAdded(localAudioFileBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed and super.onError is not called, so the view
                        // gets no error feedback from this path.
                        e.printStackTrace();
                    }
                }));
    }
}
