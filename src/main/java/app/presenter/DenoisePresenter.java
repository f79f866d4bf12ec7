/*
 * Removes noise from an audio file with ffmpeg and records the output as a new audio entry.
 * denoiseAudio shows a loading dialog, then wraps denoiseFile in an Observable. denoiseFile runs
 * ffmpeg and, on success, stores the output via saveDenoisedAudio, then emits 0 or -1 and
 * completes. The subscriber dismisses the dialog and either tells the view the work is complete or
 * shows a failure toast. An exception in the ffmpeg or database step reaches onDenoiseError
 * instead.
 */
package app.presenter;

import com.arthenica.mobileffmpeg.FFmpeg;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import contract.DenoiseContract;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AudioDurationUtils;
import app.util.AppUtils2;
import app.util.AppStoragePaths;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import app.session.AppPrefs;

public class DenoisePresenter extends BasePresenter<DenoiseContract.View> implements DenoiseContract.Presenter {
    @Override
    public void attachView(DenoiseContract.View view) {
        super.attachView(view);
        initView();
    }

    public final void initView() {

    }

    /**
     * 降噪
     **/
    private void denoiseFile(String inputPath, String originalName, Long folderId, String folderName, ObservableEmitter<Integer> emitter) throws Exception {

        try {

            // The output keeps the input's extension, so ffmpeg infers the same format from the
            // file name; the name itself comes from an encoded generated id, not from the original
            // title.
            String format = StringUtils.getAudioExtension(inputPath);
            String fileName = AuthCode.encode(AppUtils2.generateUniqueId()) + "." + format;
            String secretFileName = AppStoragePaths.getAppDataDir() + fileName;
            // Runs ffmpeg with the afftdn audio denoise filter, writing to a new uniquely named
            // file in the app data directory.
            String[] commands = {
                    "-i", inputPath,
                    "-af", "afftdn",
                    secretFileName
            };
            // FFmpeg.execute returns ffmpeg's exit code; only 0 counts as success, and any other
            // code takes the -1 branch without saving anything.
            int res = FFmpeg.execute(commands);
            new StringBuilder().append("res:").append(res);
            if (res == 0) {
                // 保存到数据库
                saveDenoisedAudio(secretFileName, originalName, folderId, folderName);

                // Emits 0 for success and -1 for failure; onDenoiseSuccess shows an error toast
                // for -1.
                emitter.onNext(0);
            } else {
                emitter.onNext(-1);
            }
            // Completing after the single value ends the stream; an exception before this point is
            // rethrown, so Observable.create delivers it to the error callback.
            emitter.onComplete();
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Size and duration are read from the output file on disk, and the cloud, upload and
     * text-conversion fields start at 0 or empty. A null folderId from denoiseAudio fails when it
     * is unboxed to long at the call, which ends in the error toast.
     */
    public final void saveDenoisedAudio(String fileName, String title, long folderId, String folderName) {
        AudioFileBean bookFile = new AudioFileBean();
        bookFile.setUserId(AppPrefs.getUserId());
        new StringBuilder().append("SimplifyUtil.getFolderId():").append(AppPrefs.getCurFolderId());
        new StringBuilder().append("SimplifyUtil.getSaveFolderId():").append(AppPrefs.getSaveFolderId());
        bookFile.setFolderId(folderId);
        bookFile.setFolderName(folderName);
        bookFile.setCreateTime(System.currentTimeMillis());
        bookFile.setModifiedTime(System.currentTimeMillis());
        // For example, a title of "meeting" is stored as "降噪-meeting".
        bookFile.setTitle("降噪-" + title);
        bookFile.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(fileName));
        bookFile.setDuration(AudioDurationUtils.getDuration(fileName));
        bookFile.setUploadCloudStatus(0);
        bookFile.setFileName(StringUtils.getFileName(fileName));
        bookFile.setFileLocalPath(fileName);
        bookFile.setUpdataStatus(0);
        bookFile.setContentText("");
        bookFile.setFileCloudUrl("");
        bookFile.setShowStatus(1);
        bookFile.setSwitchTextStatus(0);
        //插入新数据
        DBAudioFileUtils.insertFile(bookFile);

        // 发送更新数据状态通知
        RxBus.get().post(new UpdataAudioFileListEvent(false));
    }


    @Override
    public void denoiseAudio(String inputPath, String originalName, Long folderId, String folderName) {
        // The dialog shown here is dismissed in both onDenoiseSuccess and onDenoiseError, so
        // success, ffmpeg failure and exceptions all close it.
        mView.showLoadingDialog();
        // Nothing runs until subscribe; addSubscribe hands the subscription to the base presenter.
        addSubscribe(Observable.<Integer>create(emitter -> denoiseFile(inputPath, originalName, folderId, folderName, emitter))
                .compose(RxResponseUtils.applySchedulers())
                .subscribe(result -> onDenoiseSuccess(result),
                        error -> onDenoiseError(error)));
    }

    private void onDenoiseSuccess(Object result) throws Exception {
        mView.dismissLoadingDialog();
        // equals compares by value, so -1 shows the toast, and 0 falls through to
        // onDenoiseComplete.
        if (Integer.valueOf(-1).equals(result)) {
            mView.showToast("执行失败");
            return;
        }
        mView.onDenoiseComplete();
    }

    private void onDenoiseError(Throwable error) throws Exception {
        new StringBuilder().append("cutFile: ").append(error.getMessage());
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }


}
