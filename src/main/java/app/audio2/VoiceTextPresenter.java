/*
 * Presenter behind an audio screen: it imports local audio into app storage and a database,
 * converts or denoises files with FFmpeg, lists a directory's audio files, uploads a file to OSS
 * with STS credentials, and requests voice-to-text orders and details. Blocking work runs inside
 * Observable.create emitters composed with singleIoMainTransformer, and each result handler
 * branches on the emitted object's type: Integer status codes, Double progress fractions, a String
 * object key or a segment list. Every subscription goes through addSubscribe, and attachView must
 * run first because it sets mView and subscribes the RxBus event handlers.
 */
package app.audio2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.ImpotAudioSelecEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.SelecFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;


import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AudioDurationUtils;
import app.util.ToastUtils2;
import app.util.AppUtils2;
import app.util.AppStoragePaths;
import app.util.RxResponseUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util.MediaUtils;

import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import ui.contract.UploadContract;

import app.events.ErrorCodeHandler;

import files.FileOpener;

import model.AudioSegment;

public class VoiceTextPresenter extends BasePresenter<UploadContract.View2>
    implements UploadContract.Presenter {
  /**
   * Statistics callback installed by denoiseAudio; the percent is elapsed time over total
   * duration, so 30000 of 120000 gives 0.25, shown as 25. The callback can fire off the main
   * thread while FFmpeg runs, so the dialog update is posted to the main thread with
   * scheduleDirect.
   */
  private void updateConvertProgress(MediaInformation info, Statistics stats) {
    new StringBuilder()
        .append(String.format("cur time: %d", stats.getTime()))
        .append("total time: ")
        .append(info.getDuration());
    int percent = (int) (((double) stats.getTime() / (double) info.getDuration()) * 100);
    AndroidSchedulers.mainThread().scheduleDirect(() -> mView.showWheelProgressDialog(percent, "正在转换格式，请稍后..."));
  }

  private void runDenoise(String srcPath, String outPath, String displayName, ObservableEmitter<Object> emitter)
      throws Exception {
    // A return code of 0 is mobile-ffmpeg's success value, but success here also needs the output
    // file to exist; only then is a record inserted and 0 emitted, otherwise -1. The database id
    // from insertAudioRecord is not checked on this path.
    int rc = FFmpeg.execute(FFmpegCommands.denoiseMp3(srcPath, outPath));
    if (rc == 0 && FileUtils.isFileExists(outPath)) {
      insertAudioRecord("降噪-" + displayName, outPath);
      emitter.onNext(0);
      emitter.onComplete();
      return;
    }
    emitter.onNext(-1);
    emitter.onComplete();
  }

  /**
   * runDenoise only emits 0 or -1, so any non-zero Integer is treated as failure; the success
   * branch also closes the dialog through dismissDialog.
   */
  private void onDenoiseResult(Object result) throws Exception {
    mView.closeWheelProgressDialog();
    if (result instanceof Integer) {
      if ((int) result == 0) {
        mView.showToast("降噪成功，已保存至文件列表");
        mView.dismissDialog();
      } else {
        mView.showToast("音频降噪失败");
      }
    }
  }

  /**
   * Any exception thrown inside runDenoise, including from FFmpeg or the database insert, ends
   * here instead of in onDenoiseResult.
   */
  private void onDenoiseError(Throwable error) throws Exception {
    mView.closeWheelProgressDialog();
    mView.showToast("执行失败");
  }

  private void onConvertError(Throwable error) throws Exception {
    mView.closeWheelProgressDialog();
    mView.showToast("执行失败");
  }

  /**
   * Emits a fraction between 0 and 1 as a Double rather than a percent; onConvertResult tells it
   * apart from the Integer status codes by type and scales it by 100 itself.
   */
  public static void emitConvertProgress(
      MediaInformation info, ObservableEmitter<Object> emitter, Statistics stats) {
    emitter.onNext((double) stats.getTime() / (double) info.getDuration());
  }

  /**
   * Emits Double progress while FFmpeg runs, then exactly one Integer status: -1 when FFmpeg
   * fails, -888008 when the output is missing, 1 when a record is inserted, and -999999 when the
   * insert returns an id that is not positive. Note that success is 1 here but 0 in runDenoise.
   */
  private void runConvertFormat(String srcPath, String outPath, String title, ObservableEmitter<Object> emitter)
      throws Exception {
    MediaInformation info = FFmpeg.getMediaInformation(srcPath);
    // Statistics are cleared before the callback is registered so values from an earlier FFmpeg
    // run are not reported as this conversion's progress. The callback is held globally by Config,
    // so registering it here replaces the one denoiseAudio installs.
    Config.resetStatistics();
    Config.enableStatisticsCallback(stats -> emitConvertProgress(info, emitter, stats));
    int rc = FFmpeg.execute(FFmpegCommands.rawInputArgs(srcPath, outPath));
    if (rc != 0) {
      emitter.onNext(-1);
      emitter.onComplete();
      return;
    }
    // -888008: output file missing after conversion
    if (!com.blankj.utilcode.util.FileUtils.isFileExists(outPath)) {
      emitter.onNext(-888008);
      emitter.onComplete();
      return;
    }
    // Only a positive row id counts as success; zero or a negative id falls through to the -999999
    // status.
    long audioId = insertAudioRecord("转格式-" + title, outPath);
    if (audioId > 0L) {
      emitter.onNext(1);
      emitter.onComplete();
    } else {
      emitter.onNext(-999999);
      emitter.onComplete();
    }
  }

  /**
   * Handles both progress and the final status from runConvertFormat, for example a Double of
   * 0.257 becomes 25 percent; on status 1 it posts a list refresh with true before telling the
   * view.
   */
  private void onConvertResult(Object result) throws Exception {
    if (result instanceof Integer) {
      mView.closeWheelProgressDialog();
      if ((int) result == 1) {
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        mView.showToast("转换成功");
        mView.showUploadRetry();
      } else {
        mView.showToast("转格式失败");
      }
    } else if (result instanceof Double) {
      int percent = (int) ((double) result * 100);
      mView.showWheelProgressDialog(percent, "正在转格式...");
    }
  }

  /**
   * Builds a flat list for the view: entries are sorted with FileOpener's comparator, hidden files
   * are skipped, names are matched by extension after lowercasing, so "A.MP3" is kept, and any
   * directory is kept whatever its name. Each kept entry is followed by a type 1 divider, so a
   * folder holding a.MP3, notes.txt and sub/ yields four items. If the path is not a directory or
   * listing returns null, an empty list is still emitted.
   */
  public static void listAudioFiles(File dir, ObservableEmitter<Object> emitter) throws Exception {
    List<AudioSegment> segments = new ArrayList<>();
    if (dir.isDirectory()) {
      File[] children = dir.listFiles();
      if (children != null) {
        List<File> sorted = new ArrayList<>();
        Collections.addAll(sorted, children);
        Collections.sort(sorted, FileOpener.FILE_COMPARATOR);
        for (File file : sorted) {
          if (file.isHidden()) continue;
          String name = file.getName().toLowerCase();
          if (name.endsWith(".mp3")
              || name.endsWith(".wav")
              || name.endsWith(".aac")
              || name.endsWith(".m4a")
              || name.endsWith(".amr")
              || name.endsWith(".flac")
              || name.endsWith(".opus")
              || name.endsWith(".wma")
              || name.endsWith(".ogg")
              || file.isDirectory()) {
            AudioSegment item = new AudioSegment();
            item.setName(file.getName());
            item.setPath(file.getAbsolutePath());
            item.setFileType(FileOpener.describeFile(file));
            item.setDetail(FileOpener.getFileDetail(file));
            item.setSize(file.length());
            item.setType(0);
            segments.add(item);

            // each entry is followed by a divider item (type 1)
            AudioSegment divider = new AudioSegment();
            divider.setType(1);
            segments.add(divider);
          }
        }
      }
    }
    emitter.onNext(segments);
    emitter.onComplete();
  }

  /**
   * The unchecked cast relies on listAudioFiles being the only source, which always emits a List
   * of AudioSegment.
   */
  private void onAudioFilesLoaded(Object result) throws Exception {
    mView.dismissLoadingDialog();
    List<AudioSegment> list = (List<AudioSegment>) result;
    mView.showSegments(list);
  }

  private void onAudioFilesLoadError(Throwable error) throws Exception {
    mView.dismissLoadingDialog();
    mView.showToast("检索文件失败");
  }

  /**
   * Copies the file under app storage with an encoded unique name and the source's extension, then
   * records it with a prefix plus the source name without extension, so /x/meeting.m4a keeps its
   * m4a extension and is titled by "meeting". The copy's boolean result is ignored, and the
   * returned value is the database id.
   */
  private Long copyAndInsertFile(String filePath) throws Exception {
    String ext = StringUtils.getAudioExtension(filePath);
    String fileName = AppUtils2.generateUniqueId();
    String targetPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(fileName) + "." + ext;
    com.blankj.utilcode.util.FileUtils.copy(filePath, targetPath);
    String displayName = "导入-" + StringUtils.removeExtension(StringUtils.getFileName(filePath));
    return insertAudioRecord(displayName, targetPath);
  }

  /**
   * Unlike copyAndInsertFile, the folder comes from the caller instead of AppPrefs, the size comes
   * from the bean, the duration is measured on the copy, and the upload, update, text and show
   * fields are all set explicitly. A failed copy stops before any record exists; after a copy the
   * result is 1 regardless of what insertFile returns.
   */
  public static void runImportLocalAudio(LocalAudioFileBean file, Long folderId, String folderName, ObservableEmitter<Object> emitter) throws Exception {
    String fileName = AppUtils2.generateUniqueId();
    String ext = StringUtils.getAudioExtension(file.getPath());
    String targetPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(fileName) + "." + ext;
    // -888005: copying the file failed
    if (!com.blankj.utilcode.util.FileUtils.copy(file.getPath(), targetPath)) {
      emitter.onNext(-888005);
      emitter.onComplete();
      return;
    }
    AudioFileBean record = new AudioFileBean();
    record.setUserId(AppPrefs.getUserId());
    record.setFolderId(folderId);
    record.setFolderName(folderName);
    record.setCreateTime(System.currentTimeMillis());
    record.setModifiedTime(System.currentTimeMillis());
    record.setTitle(StringUtils.removeExtension(file.getName()));
    record.setFileSize(file.getSize());
    record.setDuration(AudioDurationUtils.getDuration(targetPath));
    record.setUploadCloudStatus(0);
    record.setFileName(StringUtils.getFileName(targetPath));
    record.setFileLocalPath(targetPath);
    record.setUpdataStatus(0);
    record.setContentText("");
    record.setFileCloudUrl("");
    record.setShowStatus(1);
    record.setSwitchTextStatus(0);
    DBAudioFileUtils.insertFile(record);

    emitter.onNext(1);
    emitter.onComplete();
  }

  /**
   * Success posts a list refresh with false and switches to tab 1; -888005 is handed to
   * ErrorCodeHandler, and any other value only closes the non-cancelable dialog.
   */
  private void onImportResult(Object result) throws Exception {
    mView.dismissLoadingDialogOfNoCancelable();
    if (result instanceof Integer) {
      if ((int) result == 1) {
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        mView.showToast("导入成功");
        RxBus.getInstance().post(new TabEvent(1));
        mView.showUploadSuccess();
      } else if ((int) result == -888005) {
        ErrorCodeHandler.handle(-888005);
      }
    }
  }

  /**
   * Closes the same non-cancelable dialog that importLocalFile opened, so the screen is not left
   * blocked after an exception.
   */
  private void onImportError(Throwable error) throws Exception {
    mView.dismissLoadingDialogOfNoCancelable();
    mView.showToast("执行失败");
  }

  private void onFileSelected(SelecFileEvent event) throws Exception {
    mView.showFileUrl(event.getPath());
  }

  private void onImportAudioSelected(ImpotAudioSelecEvent event) throws Exception {
    mView.showLocalFile(event.getFrom(), event.getFileBean());
  }

  private void onFinishActivityEvent(FinishActyEvent event) throws Exception {
    // Only an event naming AllAudioFileActivity shows the empty state.
    if (event.getActyStr().equals("AllAudioFileActivity")) {
      mView.showEmptyState();
    }
  }

  private void onSwitchFormatEvent(AudioSwitchFormatEvent event) throws Exception {
    if (event.getFromType() == 2) {
      convertAudioFormat(event.getSrcPath(), event.getOutPath(), event.getTitle());
    }
  }

  /**
   * Clamps the reported sizes before dividing: a negative current size counts as 0, and a total
   * below 1 becomes 100, so 50 bytes with a total of 0 reports 0.5.
   */
  public static void emitUploadProgress(ObservableEmitter<Object> emitter, PutObjectRequest request, long currentSize, long totalSize) {
    if (currentSize < 0) currentSize = 0;
    if (totalSize < 1) totalSize = 100;
    double progress = (double) currentSize / (double) totalSize;
    emitter.onNext(progress);
  }

  /**
   * The object key is file_dir joined directly to a unique id and the local extension, with no
   * separator added, so file_dir must supply any path separator. putObject blocks until the upload
   * finishes and throws on failure, which sends the stream to onUploadError; the key is emitted
   * only after a completed upload.
   */
  public static void runUploadToOss(String path, GetStsAccountBean accountBean, ObservableEmitter<Object> emitter) throws Exception {
    String ext = StringUtils.getAudioExtension(path);
    String fileName = AppUtils2.generateUniqueId();
    String fullName = fileName + "." + ext;
    String objectKey = accountBean.getFile_dir() + fullName;

    OSSClient client =
        new OSSClient(
            AppContext.getContext(),
            accountBean.getEndpoint(),
            Oss.getOSSCredentialProvider(
                accountBean.getAccesskey(),
                accountBean.getAccesskeysecret(),
                accountBean.getSecuritytoken()),
            Oss.getClientConfiguration());

    PutObjectRequest putRequest =
        new PutObjectRequest(accountBean.getBucketname(), objectKey, path);
    putRequest.setProgressCallback(
        (request, currentSize, totalSize) -> {
          emitUploadProgress(emitter, request, currentSize, totalSize);
        });

    client.putObject(putRequest);
    emitter.onNext(objectKey);
    emitter.onComplete();
  }

  /**
   * A String result is the uploaded object key, passed to the view with the local path; Double
   * progress values leave the view unchanged, and any other type goes to ErrorCodeHandler.
   */
  private void onUploadResult(String filePath, Object result) throws Exception {
    if (result instanceof String) {
      mView.hideLoading();
      mView.showAccessInfo(filePath, (String) result);
    } else if (result instanceof Double) {
      double progress = (Double) result;
    } else {
      ErrorCodeHandler.handle(-999999);
    }
  }

  private void onUploadError(Throwable error) throws Exception {
    error.printStackTrace();
    mView.hideLoading();
    ToastUtils2.show("执行失败:" + error.getMessage());
  }

  /**
   * Records the new order id in the shared holder as a side effect of the flatMap, so the final
   * observer can show it even though the stream now carries the user detail instead of the order.
   */
  public static ObservableSource<UserDetailBean> fetchUserDetailAfterOrder(AtomicReference<String> orderIdHolder, VoiceTextOrderAddBean response) throws Exception {
    orderIdHolder.set(response.getVoice_text_order_id());
    return DataManager.getInstance().userDetail().compose(RxResponseUtils.unwrapResponse());
  }

  /**
   * super.attachView runs first so mView is set before any bus event can reach the handlers; each
   * call to attachView adds another set of bus subscriptions.
   */
  @Override
  public void attachView(UploadContract.View2 view) {
    super.attachView(view);
    subscribeEvents();
  }

  /**
   * The dialog opens at 0 percent right away, before FFmpeg starts reporting progress through
   * runConvertFormat.
   */
  public void convertAudioFormat(String srcPath, String outPath, String title) {
    mView.showWheelProgressDialog(0, "正在转格式...");
    addSubscribe(
        Observable.create(
                emitter -> runConvertFormat(srcPath, outPath, title, emitter))
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribe(
                result -> onConvertResult(result),
                error -> onConvertError(error)));
  }

  /**
   * Uses map rather than an emitter, so the database id from copyAndInsertFile is the single item;
   * the BaseObserver is given the view and a failure message, and onError also closes the loading
   * dialog opened here.
   */
  public void importFile(String filePath) {
    new StringBuilder().append("importFile").append(filePath);
    mView.showLoadingDialog();
    addSubscribe(
        Observable.just(filePath)
            .map(path -> {
                return copyAndInsertFile(path);
            })
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribeWith(
                new BaseObserver<Long>(mView, "导入失败") {
                  @Override
                  public void onError(Throwable throwable) {
                    super.onError(throwable);
                    VoiceTextPresenter.this.mView.dismissLoadingDialog();
                  }

                  @Override
                  public void onNext(Long audioId) {
                    // A successful import posts a list refresh with false, the same flag
                    // onImportResult uses, unlike the true posted after a conversion.
                    VoiceTextPresenter.this.mView.dismissLoadingDialog();
                    RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                    VoiceTextPresenter.this.mView.showProgress();
                  }
                }));
  }

  /**
   * Needs STS credentials from an earlier getStsAccount response; upload progress is not shown,
   * and only the final object key or an error reaches the view.
   */
  public void uploadAudio(GetStsAccountBean accountBean, String filePath) {
    mView.showOrderId("正在上传音频\n请稍后...");
    // This subscription is held through addSubscribe, so it is tied to the presenter's
    // subscriptions; the same holds for the order and STS requests below.
    addSubscribe(
            Observable.create(
                    emitter -> runUploadToOss(filePath, accountBean, emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                    result -> onUploadResult(filePath, result),
                    error -> onUploadError(error)));
  }

  /**
   * Subscribes to four RxBus event types and observes each on the main thread, because every
   * handler calls into mView.
   */
  public final void subscribeEvents() {
    addSubscribe(
        RxBus.getInstance().toObservable(SelecFileEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(event -> onFileSelected(event)));

    addSubscribe(
        RxBus.getInstance().toObservable(ImpotAudioSelecEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(event -> onImportAudioSelected(event)));

    addSubscribe(
        RxBus.getInstance().toObservable(FinishActyEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(event -> onFinishActivityEvent(event)));

    addSubscribe(
        RxBus.getInstance().toObservable(AudioSwitchFormatEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(event -> onSwitchFormatEvent(event)));
  }

  /**
   * Differs from insertAudioRecord: the title is the file name with its extension, no upload
   * status is set, it posts a list refresh with true itself, and it returns the bean rather than
   * the row id.
   */
  public AudioFileBean insertLocalAudioRecord(String path) {
    AudioFileBean audioFileBean = new AudioFileBean();
    audioFileBean.setUserId(AppPrefs.getUserId());
    audioFileBean.setCreateTime(System.currentTimeMillis());
    audioFileBean.setModifiedTime(System.currentTimeMillis());
    audioFileBean.setTitle(StringUtils.getFileName(path));
    audioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(path));
    audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(path));
    audioFileBean.setFileName(StringUtils.getFileName(path));
    audioFileBean.setFileLocalPath(path);
    audioFileBean.setFolderName(AppPrefs.getCurFolderName());
    audioFileBean.setFolderId(AppPrefs.getCurFolderId());
    audioFileBean.setShowStatus(1);
    DBAudioFileUtils.insertFile(audioFileBean);
    RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
    return audioFileBean;
  }

  /**
   * Files the record under the current folder from AppPrefs and returns the id from insertFile
   * without posting a refresh; runConvertFormat is the only caller here that checks the id.
   */
  public final long insertAudioRecord(String displayName, String outPath) {
    AudioFileBean audioFileBean = new AudioFileBean();
    audioFileBean.setUserId(AppPrefs.getUserId());
    audioFileBean.setCreateTime(System.currentTimeMillis());
    audioFileBean.setModifiedTime(System.currentTimeMillis());
    audioFileBean.setTitle(displayName);
    audioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(outPath));
    audioFileBean.setDuration(MediaUtils.getAudioDurationSeconds(outPath));
    audioFileBean.setUploadCloudStatus(0);
    audioFileBean.setFolderId(AppPrefs.getCurFolderId());
    audioFileBean.setFolderName(AppPrefs.getCurFolderName());
    audioFileBean.setShowStatus(1);
    audioFileBean.setFileName(StringUtils.getFileName(outPath));
    audioFileBean.setFileLocalPath(outPath);
    long audioId = DBAudioFileUtils.insertFile(audioFileBean);
    new StringBuilder().append("audioId:").append(audioId);
    return audioId;
  }

  /**
   * All eight values plus the fixed 4 go straight to voiceCloudAdd; on success only the returned
   * voice_id reaches the view, through showErrorMessage, and on failure the loading view is
   * hidden.
   */
  public void extractTextFromCloud(
      String sha1,
      String fileCloudUrl,
      String lang,
      String originalName,
      String title,
      String voiceTextOrderId,
      String voiceId,
      String userId) {
    mView.showOrderId("正在提取文字\n马上就好...");
    addSubscribe(
        DataManager.getInstance()
            .voiceCloudAdd(
                sha1,
                fileCloudUrl,
                lang,
                originalName,
                title,
                voiceTextOrderId,
                voiceId,
                userId,
                4)
            .compose(RxResponseUtils.singleIoMainTransformer())
            .compose(RxResponseUtils.unwrapResponse())
            .subscribeWith(
                new BaseObserver<VoiceCloudAddBean>(null) {
                  @Override
                  public void onError(Throwable throwable) {
                    super.onError(throwable);
                    VoiceTextPresenter.this.mView.hideLoading();
                  }

                  @Override
                  public void onNext(VoiceCloudAddBean response) {
                    VoiceTextPresenter.this.mView.showErrorMessage(response.getVoice_id());
                  }
                }));
  }

  /**
   * Opens a non-cancelable dialog that both onImportResult and onImportError close, so the user
   * cannot dismiss it while the copy and insert run.
   */
  public void importLocalFile(Long folderId, String folderName, LocalAudioFileBean file) {
    new StringBuilder().append("importFile").append(folderId);
    mView.showLoadingDialogOfNoCancelable();
    addSubscribe(
        Observable.create(
                emitter -> runImportLocalAudio(file, folderId, folderName, emitter))
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribe(
                result -> onImportResult(result),
                error -> onImportError(error)));
  }

  /**
   * finishFlag is not used here; it is passed back to the view unchanged with the order detail.
   */
  public void fetchVoiceTextOrderDetail(String orderId, String userName, boolean finishFlag) {
    new StringBuilder().append("voicetextorder_id:").append(orderId);
    mView.showOrderId("正在提取文字\n马上就好...");
    addSubscribe(
        DataManager.getInstance()
            .voiceTextOrderDetail(userName, orderId)
            .compose(RxResponseUtils.singleIoMainTransformer())
            .compose(RxResponseUtils.unwrapResponse())
            .subscribeWith(
                new BaseObserver<VoiceTextOrderDetailBean>(null) {
                  @Override
                  public void onError(Throwable throwable) {
                    super.onError(throwable);
                    VoiceTextPresenter.this.mView.hideLoading();
                  }

                  @Override
                  public void onNext(VoiceTextOrderDetailBean response) {
                    VoiceTextPresenter.this.mView.showVoiceTextOrderDetail(response, finishFlag);
                  }
                }));
  }

  /**
   * Only fetches credentials; filePath is handed back to the view together with them instead of
   * starting an upload here.
   */
  public void getStsAccount(String filePath) {
    mView.showOrderId("正在上传音频\n请稍后...");
    addSubscribe(
        DataManager.getInstance()
            .getStsAccount()
            .compose(RxResponseUtils.singleIoMainTransformer())
            .compose(RxResponseUtils.unwrapResponse())
            .subscribeWith(
                new BaseObserver<GetStsAccountBean>(null) {
                  @Override
                  public void onError(Throwable throwable) {
                    super.onError(throwable);
                    VoiceTextPresenter.this.mView.hideLoading();
                  }

                  @Override
                  public void onNext(GetStsAccountBean response) {
                    VoiceTextPresenter.this.mView.showStsAccount(response, filePath);
                  }
                }));
  }

  /**
   * The output keeps the source's extension under an encoded unique name. FFmpeg probes the media
   * information on the calling thread before the subscription starts, and the statistics callback
   * is installed without resetStatistics, unlike runConvertFormat.
   */
  public void denoiseAudio(String title, String srcPath) {
    String ext = StringUtils.getAudioExtension(srcPath);
    String name = AppUtils2.generateUniqueId();
    String outPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(name) + "." + ext;
    mView.showWheelProgressDialog(0, "正在降噪，请稍后...");
    MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
    Config.enableStatisticsCallback(stats -> updateConvertProgress(mediaInfo, stats));
    addSubscribe(
        Observable.create(
                emitter -> runDenoise(srcPath, outPath, title, emitter))
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribe(
                result -> onDenoiseResult(result),
                error -> onDenoiseError(error)));
  }

  /**
   * Lists audio files and folders of the given directory on the IO scheduler, showing a loading
   * dialog until the list or an error arrives.
   */
  @Override
  public void onFileReady(File filePath) {
    mView.showLoadingDialog();
    addSubscribe(
        Observable.create(emitter -> listAudioFiles(filePath, emitter))
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribe(
                result -> onAudioFilesLoaded(result),
                error -> onAudioFilesLoadError(error)));
  }

  /**
   * The holder starts as an empty string and is filled by fetchUserDetailAfterOrder;
   * unwrapResponse comes before flatMap so the order bean, not the raw response, reaches it. If
   * the user detail request fails after the order succeeds, onError runs and the order id is never
   * shown.
   */
  public void voiceTextOrderAdd(String fileCloudUrl) {
    mView.showOrderId("正在提取文字\n马上就好...");
    AtomicReference<String> orderIdHolder = new AtomicReference<>("");
    addSubscribe(
        DataManager.getInstance()
            .voiceTextOrderAdd(fileCloudUrl, 2)
            .compose(RxResponseUtils.unwrapResponse())
            .flatMap(response ->
                fetchUserDetailAfterOrder(orderIdHolder, response))
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribeWith(
                new BaseObserver<UserDetailBean>(null) {
                  @Override
                  public void onError(Throwable throwable) {
                    super.onError(throwable);
                    VoiceTextPresenter.this.mView.hideLoading();
                    VoiceTextPresenter.this.mView.showToast(throwable.getMessage());
                  }

                  @Override
                  public void onNext(UserDetailBean response) {
                    // The refreshed user detail is saved and an update event is posted before the
                    // order id captured earlier is shown.
                    UserStore.saveUserDetail(response);
                    RxBus.getInstance().post(new UpdataUserInfoEvent());
                    VoiceTextPresenter.this.mView.showMessage(orderIdHolder.get());
                  }
                }));
  }
}
