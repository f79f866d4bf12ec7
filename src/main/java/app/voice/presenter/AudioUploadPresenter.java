/*
 * Exports selected recordings into per-folder copies, queues them as background upload jobs, and
 * checks a selection before upload. Blocking file and database work runs inside Observable.create,
 * is composed with RxResponseUtils.singleIoMainTransformer, and reports to a BaseObserver that
 * drives mView; each subscription is registered through addSubscribe. attachView must run before
 * any other method, since every path calls mView. It also subscribes to two RxBus events that
 * forward a play request or a list reload to the view on the main thread. confirmUpload is the
 * check step, and only its success branch reaches showUploadConfirm.
 */
package app.voice.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.CommomEmitterBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.AuditionDialogEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.job.UploadFileJob;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;


import contract.AudioUploadContract;

import java.util.List;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.FileUtils;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import app.events.AppPaths;
import app.session.AppPrefs;

public class AudioUploadPresenter extends BasePresenter<AudioUploadContract.AudioUploadView> implements AudioUploadContract.AudioUploadPresenter {

    @Override
    public void uploadFiles(List<AudioFileBean> list) {
        // The dialog opened here is closed in onNext or onError, so both branches must keep their
        // dismiss call.
        mView.showLoadingDialog();
        //按文件夹拷贝音频文件
        addSubscribe(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    for (int i = 0; i < list.size(); i++) {
                        // Copies are grouped by the recording's folder name under the export
                        // directory, so recordings from one folder land in the same subdirectory.
                        String rootPath = AppPaths.AUDIO_EXPORT_DIR + list.get(i).getFolderName() + "/";
                        FileUtils.createOrExistsDir(rootPath);
                        // A recording whose local file is gone is skipped without error, and the
                        // stream still emits true afterwards.
                        if (FileUtils.isFileExists(list.get(i).getFileLocalPath())) {
                            // The extension is taken as the last four characters of the path, dot
                            // included, e.g. "/a/b/rec.mp3" gives ".mp3", which is appended to the
                            // title to name the copy.
                            String type = list.get(i).getFileLocalPath().substring(list.get(i).getFileLocalPath().length() - 4);
                            FileUtils.copy(list.get(i).getFileLocalPath(), rootPath + list.get(i).getTitle() + type);
                        }
                    }
                    // A single true is emitted after the whole loop, whatever was skipped, so
                    // onNext fires exactly once per call.
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(mView, "执行失败") {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        mView.dismissLoadingDialog();
                        mView.loadList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; the dialog is not closed
                        // there, so it is dismissed here.
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    @Override
    public void attachView(AudioUploadContract.AudioUploadView view) {
        super.attachView(view);
        // Event subscriptions are made only after super.attachView has set mView, because the
        // handlers call mView directly.
        subscribeEvents();
    }

    /**
     * Each call adds a new pair of subscriptions, so calling it again beyond attachView would
     * deliver each event to the view twice.
     */
    public void subscribeEvents() {
        addSubscribe(RxBus.getInstance().toObservable(AuditionDialogEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAuditionEvent));
        addSubscribe(RxBus.getInstance().toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioListUpdated));
    }

    /**
     * Fields are passed to the view unchanged and in the order name, path, otherInfo, from.
     */
    private void onAuditionEvent(AuditionDialogEvent auditionDialogEvent) throws Exception {
        mView.onPlayFromPath(auditionDialogEvent.getName(), auditionDialogEvent.getPath(), auditionDialogEvent.getOtherInfo(), auditionDialogEvent.getFrom());
    }

    /**
     * The event's payload is ignored; any list-update event simply triggers a full reload.
     */
    private void onAudioListUpdated(UpdataAudioFileListEvent updataAudioFileListEvent) throws Exception {
        mView.loadList();
    }

    @Override
    public void enqueueUploads(List<AudioFileBean> list) {
        // Runs on the caller's thread with one database insert per recording, and a job is queued
        // only after its row exists.
        for (int i = 0; i < list.size(); i++) {
            AudioFileBean selectFileBean = list.get(i);
            UploadQueneBean uploadQueneBean = new UploadQueneBean();
            uploadQueneBean.setRecordId(selectFileBean.getAudioId());
            uploadQueneBean.setCreateTime(System.currentTimeMillis());
            uploadQueneBean.setTitle(selectFileBean.getTitle());
            uploadQueneBean.setFileSize(selectFileBean.getFileSize());
            uploadQueneBean.setCurProgress(0L);
            uploadQueneBean.setTotalProgress(1L); //默认为1
            uploadQueneBean.setStatus(-1);
            uploadQueneBean.setUserId(AppPrefs.getUserId());
            // The id returned by the insert is handed to the job, linking the job to its queue
            // row.
            long tnumber = DBUploadQueneUtil.insert(uploadQueneBean);
            // The first argument is the 1-based position in the selection, e.g. three recordings
            // get 1, 2 and 3.
            AppContext.getJobManager().addJobInBackground(new UploadFileJob(i + 1, tnumber, selectFileBean));
        }
        // The toast is shown even when the list is empty and nothing was queued.
        mView.showToast("已加入传输列表");
    }

    @Override
    public void confirmUpload(List<AudioFileBean> list) {
        mView.showLoadingDialogOfNoCancelable();
        addSubscribe(Observable.create((ObservableOnSubscribe<CommomEmitterBean>) emitter -> {
                    // Checks run in a fixed order: duplicates across the whole list, then missing
                    // files, then storage. The first failure emits one status -1 message and
                    // returns, so later checks never run.
                    for (int i = 0; i < list.size(); i++) {
                        //校验文件是否提交重复
                        boolean boolVip = DBUploadQueneUtil.checkRepetitionSubmit(list.get(i).getAudioId());
                        if (boolVip) {
                            emitter.onNext(new CommomEmitterBean(list.get(i).getTitle() + " 音频已在传输列表中，无需重复提交", -1, null));
                            emitter.onComplete();
                            return;
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        //音频是否丢失了
                        boolean isE = FileUtils.isFileExists(list.get(i).getFileLocalPath());
                        if (!isE) {
                            emitter.onNext(new CommomEmitterBean(list.get(i).getTitle() + " 的音频丢失", -1, null));
                            emitter.onComplete();
                            return;
                        }
                    }
                    // The unuploaded size of the selection decides the outcome: zero or less means
                    // nothing is left to send. Example: with 100 remaining and a 150 selection, a
                    // VIP user gets status -1 (toast) and a non-VIP user gets status -2 with the
                    // string resource.
                    long selectFileSizeSum = AppPrefs.getUnuploadedFileSize(list);
                    if (selectFileSizeSum <= 0) {
                        emitter.onNext(new CommomEmitterBean("选中音频都已上传，无需重复提交", -1, null));
                        emitter.onComplete();
                    } else if (AppPrefs.isAnyVip() && selectFileSizeSum > AppPrefs.getSurplusMemory()) {
                        emitter.onNext(new CommomEmitterBean("云端存储空间不足", -1, null));
                        emitter.onComplete();
                    } else if (!AppPrefs.isAnyVip() && selectFileSizeSum > AppPrefs.getSurplusMemory()) {
                        emitter.onNext(new CommomEmitterBean(AppContext.getContext().getResources().getString(R.string.dialog_content_vip_hit2), -2, null));
                        emitter.onComplete();
                    } else {
                        emitter.onNext(new CommomEmitterBean("成功", 1, null));
                        emitter.onComplete();
                    }
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<CommomEmitterBean>(mView, "执行失败") {
                    @Override
                    public void onNext(CommomEmitterBean commomEmitterBean) {
                        mView.dismissLoadingDialogOfNoCancelable();
                        // Status 1 opens the confirmation with the original list, -1 shows a
                        // toast, and -2 goes to the view's progress method; any other status only
                        // closes the dialog.
                        if (commomEmitterBean.getStatus() == 1) {
                            mView.showUploadConfirm(list);
                        } else if (commomEmitterBean.getStatus() == -1) {
                            mView.showToast(commomEmitterBean.getMsg());
                        } else if (commomEmitterBean.getStatus() == -2) {
                            mView.progress(commomEmitterBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialogOfNoCancelable();
                    }
                }));
    }
}
