/*
 * Runs audio extraction and related server lookups for an AudioContract view, and shows results
 * and a shared wheel progress dialog through mView. extractAudioFromUrl downloads a remote file
 * through FileDownloader. processAudioLink transcodes a link to mp3 with ffmpeg. The load methods
 * fetch layout or picked-video data from mDataManager. Each pipeline wraps its work in an
 * Observable, applies RxResponseUtils scheduling and registers the subscription with addSubscribe.
 * The cancelled flag is reset by extractAudioFromUrl, set by setCancelled and polled from download
 * progress callbacks, while saveAudioFile records a finished file in the database and posts a
 * list-refresh event.
 */
package app.transcribe;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LayoutInFoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PickVideoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import contract.AudioContract;

import app.events.ErrorCodeHandler;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.FFmpegCommands;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

public class AudioTextPresenter extends BasePresenter<AudioContract.View>  implements AudioContract.Presenter{

    private static final String TAG = "AudioTextPresenter";

    /**
     * Written by the caller and read inside FileDownloader callbacks; progress() only checks it
     * when totalBytes is non-zero, so a cancellation takes effect at the next such progress
     * callback.
     */
    public boolean cancelled;

    /**
     * Queues one task in a FileDownloadQueueSet and returns right after starting it; the listener
     * later turns callbacks into emitter events: the saved path on completion, or a
     * LocalDisposeException on error or cancellation.
     */
    private void downloadToMp3(String fileName, String url, ObservableEmitter emitter) throws Exception {
        List<BaseDownloadTask> tasks = new ArrayList<>();
        String savePath = AppStoragePaths.getExportDir() + fileName + ".mp3";
        // Removes any file already at the target path, so the new download writes to an empty
        // path.
        if (FileUtils.isFileExists(savePath)) {
            FileUtils.delete(savePath);
        }
        // The tag 1 is read back in completed() with an Integer cast, so the tag must stay an
        // Integer.
        tasks.add(FileDownloader.getImpl().create(url).setPath(savePath).setTag(1));
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(new FileDownloadLargeFileListener() {
            @Override
            public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                new StringBuilder().append("soFarBytes1=").append(soFarBytes);
            }

            // Download progress fills the first half of the dialog; once cancelled the task is stopped and its file removed
            @Override
            public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                new StringBuilder().append("soFarBytes2=").append(soFarBytes);
                if (totalBytes != 0) {
                    if (!AudioTextPresenter.this.cancelled) {
                        // Multiplying by 100 before dividing keeps precision in long arithmetic,
                        // and the final halving maps the download onto 0..50; for example, 30 of
                        // 60 bytes gives 3000 / 60 / 2 = 25.
                        int progress = (int) ((soFarBytes * 100) / totalBytes / 2);
                        AudioTextPresenter.this.mView.showVtWheelProgressDialog(progress, "视频处理中...", "视频越大，等待时间可能越长");
                    } else {
                        // Pauses the task, deletes its partial file and then reports an error
                        // instead of a path, so the subscriber's onError path closes the dialog.
                        task.pause();
                        String path = task.getPath();
                        if (FileUtils.isFileExists(path)) {
                            FileUtils.delete(path);
                        }
                        // Skips emitting once the subscriber has disposed, since the callback may
                        // still fire after that.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new LocalDisposeException("下载已取消"));
                        emitter.onComplete();
                    }
                }
            }

            @Override
            public void warn(BaseDownloadTask task) {
                String tag = AudioTextPresenter.this.TAG;
            }

            @Override
            public void completed(BaseDownloadTask task) {
                ((Integer) task.getTag()).intValue();
                // Sets the dialog to exactly 50 because the truncated progress values may stop
                // below the end of the download half.
                AudioTextPresenter.this.mView.showVtWheelProgressDialog(50, "视频处理中...", "视频越大，等待时间可能越长");
                emitter.onNext(task.getPath());
                emitter.onComplete();
            }

            @Override
            public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                new StringBuilder().append("soFarBytes3=").append(soFarBytes);
            }

            @Override
            public void error(BaseDownloadTask task, Throwable throwable) {
                // Cleans up the partial file just like the cancel branch, but signals a different
                // message.
                String tag = AudioTextPresenter.this.TAG;
                throwable.printStackTrace();
                String path = task.getPath();
                if (FileUtils.isFileExists(path)) {
                    FileUtils.delete(path);
                }
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();
            }
        });
        // Allows one automatic retry before error() is reached.
        queueSet.setAutoRetryTimes(1);
        // The listener and the retry count must be configured before start(), which is what begins
        // the queued tasks.
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }

    // Conversion progress fills the second half of the dialog
    public static void reportConversionProgress(MediaInformation mediaInfo, ObservableEmitter emitter, Statistics statistics) {
        // Maps ffmpeg elapsed time onto 50..100 of the dialog. Example: time 30000 against a
        // duration of 60000 emits 75.0. An unknown or zero duration emits no progress.
        Long duration = mediaInfo.getDuration();
        if (duration == null || duration.longValue() <= 0) {
            return;
        }
        emitter.onNext(50.0d + ((((double) statistics.getTime()) / ((double) duration.longValue())) * 50.0d));
    }

    // Emits the mp3 path on success, -1 on failure and Double progress values while converting
    public static void convertLinkToMp3(String link, ObservableEmitter emitter) throws Exception {
        String title = "链接提取文字 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
        // The file name depends only on the month and day, so two conversions on the same day
        // would target the same path. A numbered suffix keeps the later one from replacing the earlier file.
        String outputPath = AppStoragePaths.newExportMp3(title);
        // A null result from the probe reports -1, which autoboxes to Integer so
        // handleExtractResult treats it as an error code rather than a path.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(link);
        if (mediaInfo == null) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        // The statistics callback is global in Config and captures this call's emitter; resetting
        // first keeps figures from a previous run out of this progress.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> reportConversionProgress(mediaInfo, emitter, statistics));
        // FFmpeg.execute runs synchronously and returns the exit code, where 0 means success;
        // convertFormat builds the command from the input link, output path and the given format
        // arguments.
        if (FFmpeg.execute(FFmpegCommands.convertFormat(link, outputPath, "mp3", 8000)) != 0) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        emitter.onNext(outputPath);
        emitter.onComplete();
    }

    /**
     * Dispatches on the runtime type that convertLinkToMp3 emits: String is the finished path,
     * Integer is an error code and Double is a progress value.
     */
    private void handleExtractResult(Object result) throws Exception {
        if (result instanceof String) {
            this.mView.closeVtWheelProgressDialog();
            this.mView.showExtractedAudio((String) result);
        } else if (result instanceof Integer) {
            this.mView.closeVtWheelProgressDialog();
            ErrorCodeHandler.handle((Integer) result);
            // Shows the numeric code itself, for example "-1" when the media probe failed.
            this.mView.showToast(result + "");
        } else if (result instanceof Double) {
            // The cast truncates, so 75.9 shows as 75.
            this.mView.showVtWheelProgressDialog((int) ((Double) result).doubleValue(), "音频处理中...", "");
        }
    }

    /**
     * Any exception thrown in the pipeline, including from the ffmpeg calls, closes the dialog and
     * shows a failure toast.
     */
    private void handleExtractError(Throwable throwable) throws Exception {
        this.mView.closeVtWheelProgressDialog();
        this.mView.showToast("执行失败");
    }

    public void extractAudioFromUrl(String url, final String fileName) {
        // Reset first, so an earlier cancellation does not stop this download at its first
        // progress callback.
        this.cancelled = false;
        // FileDownloader must be set up with a context before downloadToMp3 creates tasks.
        FileDownloader.setup(AppContext.getContext());
        addSubscribe(Observable.create(emitter -> downloadToMp3(fileName, url, emitter)).compose(RxResponseUtils.rxSchedulerHelper()).subscribeWith(new BaseObserver<Object>(this.mView) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                throwable.printStackTrace();
                AudioTextPresenter.this.mView.closeVtWheelProgressDialog();
                AudioTextPresenter.this.mView.showToast("提取失败");
            }

            @Override
            public void onNext(Object result) {
                AudioTextPresenter.this.mView.closeVtWheelProgressDialog();
                // The cast holds because downloadToMp3 only passes a String path to onNext.
                AudioTextPresenter.this.mView.showDownloadAudioTmp((String) result);
            }
        }));
    }

    public void loadLayoutInfo(final String key) {
        addSubscribe(this.mDataManager.getLayout(key).compose(RxResponseUtils.rxSchedulerHelper()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<LayoutInFoBean>(null) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                throwable.printStackTrace();
                try {
                    // Errors that are not ServerException fail this cast and land in the catch, so
                    // they only print a stack trace and the view gets no error callback.
                    ServerException serverException = (ServerException) throwable;
                    AudioTextPresenter.this.mView.showLayoutInfoError(serverException.getCode(), throwable.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(LayoutInFoBean layoutInFoBean) {
                AudioTextPresenter.this.mView.showLayoutInfo(layoutInFoBean);
            }
        }));
    }

    public void loadPickedVideo(String url) {
        // Opens the dialog at 0 before the request; onError closes it.
        this.mView.showVtWheelProgressDialog(0, "视频处理中...", "视频越大，等待时间可能越长");
        addSubscribe(this.mDataManager.pickVideo(url).compose(RxResponseUtils.rxSchedulerHelper()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<PickVideoBean>(null) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                throwable.printStackTrace();
                AudioTextPresenter.this.mView.closeVtWheelProgressDialog();
                try {
                    ServerException serverException = (ServerException) throwable;
                    AudioTextPresenter.this.mView.showPickVideoError(serverException.getCode(), throwable.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(PickVideoBean pickVideoBean) {
                AudioTextPresenter.this.mView.showPickedVideo(pickVideoBean);
            }
        }));
    }

    public void loadPickedVideoNoLogin(String url) {
        this.mView.showVtWheelProgressDialog(0, "视频处理中...", "视频越大，等待时间可能越长");
        // Same flow as loadPickedVideo, but it calls pickVideoNoLogin and sends results to the
        // same view callbacks.
        addSubscribe(this.mDataManager.pickVideoNoLogin(url).compose(RxResponseUtils.rxSchedulerHelper()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<PickVideoBean>(null) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                throwable.printStackTrace();
                AudioTextPresenter.this.mView.closeVtWheelProgressDialog();
                try {
                    ServerException serverException = (ServerException) throwable;
                    AudioTextPresenter.this.mView.showPickVideoError(serverException.getCode(), throwable.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(PickVideoBean pickVideoBean) {
                AudioTextPresenter.this.mView.showPickedVideo(pickVideoBean);
            }
        }));
    }

    /**
     * Builds a record from the file on disk: size from FileUtils, duration from MediaUtils, and
     * title and file name both from the path, with user and folder taken from AppPrefs. Inserts it
     * synchronously on the caller's thread, then posts a refresh event with true so list screens
     * reload.
     */
    public AudioFileBean saveAudioFile(String path, int fileSource) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(StringUtils.getFileName(path));
        audioFileBean.setFileSize(FileUtils.getFileLength(path));
        audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(path));
        audioFileBean.setFileName(StringUtils.getFileName(path));
        audioFileBean.setFileLocalPath(path);
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        // Every saved record starts with show status 1.
        audioFileBean.setShowStatus(1);
        audioFileBean.setFileSource(fileSource);
        DBAudioFileUtils.insertFile(audioFileBean);
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return audioFileBean;
    }

    /**
     * Only the download progress callback reads this flag; convertLinkToMp3 never checks it, so it
     * cannot stop a running conversion.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void processAudioLink(String link) {
        // Starts the dialog at 50 because conversion progress is reported in the 50..100 range.
        this.mView.showVtWheelProgressDialog(50, "音频处理中...", "");
        // Uses plain lambda consumers instead of a BaseObserver, so handleExtractResult and
        // handleExtractError alone decide how results and errors reach the view.
        addSubscribe(Observable.create(emitter -> convertLinkToMp3(link, emitter)).compose(RxResponseUtils.rxSchedulerHelper()).subscribe(result -> handleExtractResult(result), throwable -> handleExtractError(throwable)));
    }
}
