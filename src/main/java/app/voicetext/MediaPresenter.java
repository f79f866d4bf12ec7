/*
 * Runs two FFmpeg jobs for a video screen, changing the cover and generating a video, and saves a
 * file into the picture directory, registering it with MediaStore. Each job follows the same path:
 * the public entry shows a progress dialog, reads media information on the calling thread, sets a
 * statistics callback on the static FFmpeg Config, and then runs a static worker inside
 * Observable.create on the schedulers from applySchedulers. The worker emits 0 or -1, which the
 * matching result handler turns into a toast and, on success, showProcessSuccess. Progress
 * percentages come from the callback and are pushed to the view on the UI thread.
 */
package app.voicetext;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.voicetext.view.VideoContract;
import app.events.AppPaths;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.MediaFileSaver;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.arthenica.mobileffmpeg.Config;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;

public class MediaPresenter extends BasePresenter<VideoContract.VideoContractView> implements VideoContract.Presenter {
    /**
     * The percentage is elapsed statistics time divided by the media duration, times 100, computed
     * in double so the ratio is not truncated to 0. For example, 15000 / 60000 gives 0.25, and
     * 0.25 × 100 = 25. If the duration is 0, the double result is infinite or NaN, and the int
     * cast turns it into Integer.MAX_VALUE or 0.
     */
    private void updateCoverProgress(final MediaInformation mediaInfo, final Statistics statistics) {
        String log = String.format(
                "cur time: %d", statistics.getTime()
        ) + "total time: " + mediaInfo.getDuration();
        int progress = (int) (((double) statistics.getTime() / mediaInfo.getDuration()) * 100);
        // showProgress touches views, so the update is posted to the UI thread instead of running
        // on the thread that delivers the statistics callback.
        mView.getViewContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.showProgress("正在修改封面", "请不要离开当前页面", progress);
            }
        });

    }

    /**
     * FFmpeg.execute blocks until the command finishes. The old output is deleted first so that
     * the existence check afterwards reflects only this run.
     */
    public static void runModifyCover(String outputPath, String inputPath, String filePath, MediaInformation mediaInfo, ObservableEmitter emitter) throws Exception {
        app.util.FileUtils.delete(outputPath);
        final int resultCode = FFmpeg.execute(
                FFmpegCommands.imageToVideoMpeg4(outputPath, inputPath, filePath, mediaInfo.getDuration())
        );
        // Success needs both a zero return code and an output file on disk; either failing emits
        // -1.
        if (resultCode == 0 && FileUtils.fileExists(outputPath)) {
            emitter.onNext(0);
        } else {
            emitter.onNext(-1);
        }
        emitter.onComplete();
    }

    /**
     * Only Integer results are interpreted, where 0 means success and anything else means failure;
     * for other types only the progress dialog is dismissed.
     */
    private void onModifyCoverResult(Object result) throws Exception {
        mView.dismissProgress();
        if (result instanceof Integer) {
            if ((Integer) result == 0) {
                mView.showToast("修改封面成功");
                mView.showProcessSuccess();
            } else {
                mView.showToast("修改封面失败");
            }
        }
    }

    /**
     * Reached when runModifyCover throws, for example when FFmpeg or the delete fails with an
     * exception instead of a non-zero code.
     */
    private void onModifyCoverError(Throwable throwable) throws Exception {
        mView.dismissProgress();
        mView.showToast("执行失败");

    }

    /**
     * Uses the same percentage formula as updateCoverProgress, but with the progress title for
     * video generation.
     */
    private void updateVideoProgress(final MediaInformation mediaInfo, final Statistics statistics) {
        String log = String.format(
                "cur time: %d", statistics.getTime()
        ) + "total time: " + mediaInfo.getDuration();
        int progress = (int) (((double) statistics.getTime() / mediaInfo.getDuration()) * 100);
        mView.getViewContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.showProgress("正在生成视频", "请不要离开当前页面", progress);
            }
        });

    }

    /**
     * Builds the same imageToVideoMpeg4 command and applies the same success rule as
     * runModifyCover; only the messages in the result handlers differ.
     */
    public static void runGenerateVideo(String outputPath, String inputPath, String filePath, MediaInformation mediaInfo, ObservableEmitter emitter) throws Exception {
        app.util.FileUtils.delete(outputPath);
        final int resultCode = FFmpeg.execute(
                FFmpegCommands.imageToVideoMpeg4(outputPath, inputPath, filePath, mediaInfo.getDuration())
        );
        if (resultCode == 0 && FileUtils.fileExists(outputPath)) {
            emitter.onNext(0);
        } else {
            emitter.onNext(-1);
        }
        emitter.onComplete();
    }

    /**
     * Maps 0 to the success toast plus showProcessSuccess, and any other Integer to the failure
     * toast.
     */
    private void onGenerateVideoResult(Object result) throws Exception {
        mView.dismissProgress();
        if (result instanceof Integer) {
            if ((Integer) result == 0) {
                mView.showToast("生成视频成功");
                mView.showProcessSuccess();
            } else {
                mView.showToast("生成视频失败");
            }
        }
    }

    private void onGenerateVideoError(Throwable throwable) throws Exception {
        mView.dismissProgress();
        mView.showToast("执行失败");
    }

    /**
     * If the picture directory has to be created, the system is asked to scan it. The file is
     * copied there under its own name and then registered as a video, since isImage is false. Only
     * the copy result is emitted, as a Boolean.
     */
    private void saveFileToPicDir(File file, Context context, ObservableEmitter emitter) throws Exception {
        String path = AppPaths.PIC_DIR;
        File picDir = new File(path);
        if (!picDir.exists()) {
            picDir.mkdirs();
            com.blankj.utilcode.util.FileUtils.notifySystemToScan(picDir);
        }
        File destFile = new File(picDir, file.getName());
        // Copy into the picture directory, then register the copy with the media store
        boolean copy = MediaFileSaver.copyFile(context, file.getPath(), path, file.getName()).isSuccess();
        // The file is registered under its new location inside the picture directory, not its
        // source path.
        boolean insertMedia = insertMedia(mView.getViewContext(), destFile.getPath(), false, destFile);
        emitter.onNext(copy);
        emitter.onComplete();
    }

    /**
     * The progress dialog starts at 0 before any FFmpeg statistics arrive. The media information
     * is read synchronously on the calling thread before subscribing, so both the progress
     * callback and the worker share the same duration. The callback is set before the command
     * runs, so progress starts with the first statistics update.
     */
    public void modifyCover(String outputPath, String inputPath, String filePath) {
        mView.showProgress("正在修改封面", "请不要离开当前页面", 0);
        final MediaInformation mediaInfo = FFmpeg.getMediaInformation(filePath);
        Config.enableStatisticsCallback(statistics -> updateCoverProgress(mediaInfo, statistics));
        addSubscribe(Observable.create(new ObservableOnSubscribe<Object>() {
                                           @Override
                                           public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                               runModifyCover(outputPath, inputPath, filePath, mediaInfo, emitter);
                                           }
                                       }
        )
                .compose(RxResponseUtils.applySchedulers())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   onModifyCoverResult(o);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   onModifyCoverError(throwable);
                               }
                           }
                )
        );
    }

    /**
     * Follows the same order of steps as modifyCover, with video-generation messages and the
     * generate handlers.
     */
    public void generateVideo(String outputPath, String inputPath, String filePath) {
        mView.showProgress("正在生成视频", "请不要离开当前页面", 0);
        final MediaInformation mediaInfo = FFmpeg.getMediaInformation(filePath);
        Config.enableStatisticsCallback(statistics -> updateVideoProgress(mediaInfo, statistics));
        addSubscribe(Observable.create(new ObservableOnSubscribe<Object>() {
                                           @Override
                                           public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                               runGenerateVideo(outputPath, inputPath, filePath, mediaInfo, emitter);
                                           }
                                       }
        )
                .compose(RxResponseUtils.applySchedulers())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   onGenerateVideoResult(o);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   onGenerateVideoError(throwable);
                               }
                           }
                )
        );
    }

    /**
     * 通过 File 生成 ContentValues
     */
    public ContentValues buildVideoValues(File file, long timeStamp) {
        // The same timeStamp is written to the taken, modified and added columns unchanged;
        // insertMedia passes System.currentTimeMillis() here.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeStamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeStamp);
        values.put(MediaStore.Video.Media.DATE_ADDED, timeStamp);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * An empty path returns false. On Android Q and above, a missing file also returns false, and
     * any exception during insertion is caught and returns false. Every other path returns true,
     * including when the resolver insert returns a null Uri.
     */
    public boolean insertMedia(Context context, String path, boolean isImage, File file) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        if (isAndroidQOrAbove()) {
            if (!f.exists()) {
                return false;
            }
            try {
                //路径存在
                if (isImage) {
                    //图片
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), f.getName(), null);
                } else {
                    //视频
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DATA, f.getAbsolutePath());
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, f.getName());
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
                    // The timestamp is in seconds: 12345678 ms divided by 1000 gives 12345.
                    values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis()/1000);
                    values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis()/1000);
                    Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }else {
            if (isImage) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, f.getAbsolutePath());
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, "" + System.currentTimeMillis());
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + f.getAbsolutePath())));
            }else {
                ContentResolver contentResolver = context.getContentResolver();
                // Below Q, the video row comes from buildVideoValues, and the scan broadcast then
                // uses the content Uri returned by the insert.
                ContentValues values = buildVideoValues(new File(path), System.currentTimeMillis());
                Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        }
        return true;
    }

    public boolean isAndroidQOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }


    /**
     * The file is copied on a background stream. onNext casts the emitted value to Boolean because
     * saveFileToPicDir emits only the copy result. An exception anywhere in the copy or
     * registration reaches onError, which shows the failure toast.
     */
    public void saveFile(Context context, File video) {
        mView.showLoadingCustomMsgDialog("正在保存文件，请稍后...");
        addSubscribe(Observable.create(new ObservableOnSubscribe<Object>() {
                                           @Override
                                           public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                               saveFileToPicDir(video, context, emitter);
                                           }
                                       }
        )
                .compose(RxResponseUtils.applySchedulers())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingCustomDialog();
                        mView.showToast("保存相册失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.dismissLoadingCustomDialog();
                        mView.showSaveFile((Boolean) o);
                    }
                })
        );
    }
}
