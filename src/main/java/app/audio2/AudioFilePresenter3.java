/*
 * Presenter for an audio file list screen. It imports local audio into app storage and the
 * database, loads every stored file, uploads a file to object storage with temporary STS
 * credentials, registers it with the server and fetches a share link, edits cloud titles or
 * folders, requests share pages for text, and copies files into a picture directory. The upload
 * runs uploadAudioFile, then uploadWithSts, then uploadToOss (progress, then the cloud key), then
 * handleUploadResult, then uploadAndShare, then saveCloudVoiceId and getVoiceShareUrlObservable,
 * and finally the view. Work is built as Rx chains scheduled through RxResponseUtils and handed to
 * addSubscribe, and attachView must run first because it starts the bus subscriptions.
 */
package app.audio2;

import com.tbruyelle.rxpermissions2.Permission;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.AudioFileInsertEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent.ToolFragmentAdDislikeEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataOrderRefreshNumEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UploadAudioEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateAudioFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import app.events.AppPaths;
import app.events.ErrorCodeHandler;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FileProviderUtils;
import app.util.MediaUtils;
import app.util.PermissionCheck;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.UriUtils;

import ui.contract.AudioListContract;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

public class AudioFilePresenter3 extends BasePresenter<AudioListContract.View2> implements AudioListContract.Presenter {

  /**
   * Permission explanation dialog, null until checkPermissionAndShowDialog first needs it and then
   * reused. requestStoragePermission dismisses it when a permission result arrives.
   */
  public PermissionApplyDialog dialog;

  /**
   * Bus subscriptions start only after the view is attached, because every handler calls mView.
   * Each call adds another full set of subscriptions.
   */
  @Override public void attachView(AudioListContract.View2 rootView) {
    super.attachView(rootView);
    subscribeEvents();
  }

  /**
   * 保存云端返回的语音ID，并通知刷新文件列表
   */
  public static String saveCloudVoiceId(AudioFileBean bean, VoiceCloudAddBean voiceCloudAdd)
      throws Exception {
    // Updates both the in-memory bean and its database row, where upload status 1 marks the file
    // as stored in the cloud. The event posted with false scrolls the list to position 0 and turns
    // edit mode off through the two handlers in subscribeEvents. It returns the voice id so
    // uploadAndShare's map can feed it into the share-url request.
    bean.setServerFileId(voiceCloudAdd.getVoice_id());
    bean.setUploadCloudStatus(1);
    DBAudioFileUtils.updataUploadSussess(bean.getAudioId(), voiceCloudAdd.getVoice_id(),
        bean.getFileCloudUrl());
    String voiceId = voiceCloudAdd.getVoice_id();
    RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
    return voiceId;
  }

  /**
   * Registers an already uploaded file with the server and then fetches its share link in one
   * chain. handleResult unwraps the response before map sees it. flatMap chains the share request
   * only after the id is saved locally. A failure at any step skips onNext and lands in onError,
   * which closes the progress dialog.
   */
  public void uploadAndShare(AudioFileBean audioFileBean) {
    // Both the metadata string and a fresh duration are read from the local file here. They are
    // sent alongside the duration already stored on the bean.
    String fileName = AudioDurationUtils.getMetadataString(audioFileBean.getFileLocalPath());
    addSubscribe(mDataManager.voiceCloudAdd("1"
        , audioFileBean.getFolderName()
        , audioFileBean.getTitle()
        , String.valueOf(audioFileBean.getFileSize())
        , String.valueOf(audioFileBean.getDuration())
        , fileName, String.valueOf(AudioDurationUtils.getDuration(audioFileBean.getFileLocalPath()))
        , audioFileBean.getFileCloudUrl()
        , audioFileBean.getFileSource())
        .compose(RxResponseUtils.handleResult())
        .map(voiceCloudAdd -> saveCloudVoiceId(audioFileBean, voiceCloudAdd))
        .flatMap(voiceId -> getVoiceShareUrlObservable(voiceId))
        .compose(RxResponseUtils.applySchedulers())
        .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
          @Override public void onNext(GetVoiceShareUrlBean playBean) {
            mView.closeWheelProgressDialog();
            mView.showVoiceShare(audioFileBean.getTitle(), playBean);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            mView.closeWheelProgressDialog();
          }
        }));
  }

  /**
   * 编辑云端语音：type 1更改标题，2更改文件夹
   */
  public void editVoiceInfo(int type, String voiceCloudId, String folderId, String title) {
    // handleResult is not composed here, so onNext checks the status itself. A non-success status
    // is turned into a ServerException and routed through onError, so the loading dialog is
    // dismissed on that path too.
    mView.showLoadingDialog();
    addSubscribe(mDataManager.voiceCloudEdit(voiceCloudId, folderId, title)
        .compose(RxResponseUtils.applySchedulers())
        .subscribeWith(new BaseObserver<BaseResponse>(mView) {
          @Override public void onError(Throwable e) {
            super.onError(e);
            mView.dismissLoadingDialog();
          }

          @Override public void onNext(BaseResponse baseResponse) {
            if (baseResponse.getStatus() != BaseResponse.SUCCESS) {
              onError(new ServerException(baseResponse.getMsg(), baseResponse.getStatus()));
              return;
            }
            mView.dismissLoadingDialog();
            mView.showToast("修改成功");
            // Type 1 renames the local row found by server id. Type 2 moves it to another folder.
            // Any other type only shows the success toast and leaves local data unchanged.
            if (type == 1) {
              DBAudioFileUtils.updataTitle(voiceCloudId, title);
            }
            else if (type == 2) {
              // The folder id is looked up by the name passed in the title argument. If no folder
              // matches, the local record stays where it was.
              Long folderIdLong = DBFolderUtils.queryFolderIdByFolderName(title);
              if (folderIdLong != null) DBAudioFileUtils.updataFolderByServerFileId(voiceCloudId,
                  folderIdLong, folderId);
            }
          }
        }));
  }

  public void requestShareUrl(int type, String orderId, String voiceCloudId, String voiceUrl,
      String voiceText, String isPrivate, String taskCode) {
    mView.showLoadingDialog();
    String result;
    // Valid JSON text is sent pretty-printed. Anything the parser rejects is sent as plain text
    // with doubled <br> tags and doubled newlines removed, so "a\n\nb" becomes "ab".
    try {
      result = new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(voiceText));
    } catch (Exception e) {
      result = voiceText.replaceAll("<br><br>", "").replaceAll("\n\n","");
    }
    // Unlike uploadAndShare, schedulers are applied before handleResult here. The sixth argument
    // is always an empty string.
    addSubscribe(mDataManager.getWebpageUrl(type, orderId, voiceCloudId, voiceUrl, result, "",isPrivate,taskCode).
            compose(RxResponseUtils.applySchedulers()).compose(RxResponseUtils.handleResult())
            .subscribeWith(new BaseObserver<AudioShareUrlBean>(mView) {
              @Override public void onNext(AudioShareUrlBean shareUrl) {
                mView.dismissLoadingDialog();
                mView.showShareUrl(shareUrl);
              }

              @Override public void onError(Throwable e) {
                super.onError(e);
                mView.dismissLoadingDialog();
              }
            }));
  }

  /**
   * Shows no loading dialog, so on failure nothing needs dismissing and errors get only
   * BaseObserver's default handling.
   */
  public void loadVoiceTextOrders(final int orderType) {
    addSubscribe(mDataManager.voiceTextOrderList(orderType)
        .compose(RxResponseUtils.applySchedulers())
        .compose(RxResponseUtils.handleResult())
        .subscribeWith(new BaseObserver<List<VoiceTextOrderListBean>>(mView) {
          @Override
          public void onNext(List<VoiceTextOrderListBean> voiceTextOrderListBeans) {
            mView.showOrderList(voiceTextOrderListBeans);
          }
        }));
  }

  /**
   * Has no scheduler of its own because it runs as the inner source of uploadAndShare's flatMap.
   * The outer chain's applySchedulers governs where its result is delivered.
   */
  private ObservableSource<GetVoiceShareUrlBean> getVoiceShareUrlObservable(String voiceCloudId)
      throws Exception {
    return mDataManager.getVoiceShareUrl(voiceCloudId)
        .compose(RxResponseUtils.handleResult());
  }

  /**
   * Standalone share-link lookup for a file that already has a cloud id. It shows its own loading
   * dialog and dismisses it on both outcomes.
   */
  public void getVoiceShareUrl(String voiceCloudId, String voiceTitle) {
    mView.showLoadingDialog();
    addSubscribe(mDataManager.getVoiceShareUrl(voiceCloudId)
        .compose(RxResponseUtils.applySchedulers())
        .compose(RxResponseUtils.handleResult())
        .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
          @Override public void onNext(GetVoiceShareUrlBean playBean) {
            mView.dismissLoadingDialog();
            mView.showVoiceShare(voiceTitle, playBean);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            mView.dismissLoadingDialog();
          }
        }));
  }

  public void importAudioFile(String title, String path) {
    // The emitter lambda can only capture effectively final locals, so the inserted row id is
    // passed back through this holder. It stays 0 when the copy fails.
    AtomicLong b = new AtomicLong();
    addSubscribe(Observable.<Boolean>create(emitter -> importLocalFile(title, path, b, emitter))
        .compose(RxResponseUtils.applySchedulers())
        .subscribeWith(new BaseObserver<Boolean>(mView) {
          // A true result means the copy and the database insert both succeeded. The list-update
          // event then scrolls to the top and turns edit mode on, and the new row id is handed to
          // the view.
          @Override public void onNext(Boolean aBoolean) {
            mView.dismissLoadingDialogOfNoCancelable();
            if (aBoolean) {
              mView.showToast("已成功导入至文件库");
              RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
              mView.showItemDeleted(b.get());
            }
            else {
              mView.showToast("执行失败");
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            mView.dismissLoadingDialogOfNoCancelable();
          }
        }));
  }

  /**
   * Runs inside Observable.create, so an exception from the copy or the insert becomes onError
   * instead of a false result. Otherwise it emits exactly one boolean and completes.
   */
  public static void importLocalFile(String title, String path, AtomicLong b,
      ObservableEmitter<Boolean> e) throws Exception {
    String extension = StringUtils.getFileExtension(path);
    // The destination name is the encoded title plus the source extension. If that path already
    // exists, the current millis are appended to the name so an existing file is not overwritten.
    String toPath = AppStoragePaths.getAudioDir() + AuthCode.encode(title) + "." + extension;
    // Only one existence check is made, so the timestamped path is used without checking it again.
    if (new File(toPath).exists()) {
      toPath = AppStoragePaths.getAudioDir() + AuthCode.encode(title) + System.currentTimeMillis()
          + "." + extension;
    }
    boolean result = false;
    if (com.blankj.utilcode.util.FileUtils.copy(path, toPath)) {
      AudioFileBean bean = new AudioFileBean();
      bean.setUserId(AppPrefs.getUserId());
      bean.setCreateTime(System.currentTimeMillis());
      bean.setModifiedTime(System.currentTimeMillis());
      bean.setTitle(title);
      bean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(toPath));
      // The duration is read from the source path, while the size is read from the copied file.
      bean.setDuration(MediaUtils.getAudioDurationSeconds(path));
      // Status 0 marks the file as not yet in the cloud. saveCloudVoiceId later sets it to 1.
      bean.setUploadCloudStatus(0);
      bean.setFileName(StringUtils.getFileName(toPath));
      bean.setFileLocalPath(toPath);
      long id = DBAudioFileUtils.insertFile(bean);
      b.set(id);
      result = true;
    }
    e.onNext(result);
    e.onComplete();
  }

  /**
   * Goes straight to submit when storage access is already held. Otherwise it starts the
   * dialog-based permission flow.
   */
  public void onSubmitClick(final View v) {
    if (PermissionDefinitions.hasStoragePermission()) {
      mView.showSubmit(v);
    }
    else {
      checkPermissionAndShowDialog(v);
    }
  }

  public void checkPermissionAndShowDialog(View v) {
    // requestStoragePermission sets this flag after any denial, so once a user has refused, later
    // attempts send them to system settings instead of asking again.
    boolean isRefuse = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
    if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
      if (isRefuse) {
        AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources()
            .getString(R.string.permission_refuse_write_and_read));
        return;
      }
    }
    // The dialog is built once, but the listener is replaced on every call so that confirm always
    // acts on the latest view.
    if (dialog == null) {
      dialog = new PermissionApplyDialog(mView.getViewContext(),
          PermissionDefinitions.storagePermissionList());
    }
    dialog.setOnDialogClickListener(() -> onDialogConfirm(v));
    dialog.show();
  }

  private void onDialogConfirm(View view) {
    requestStoragePermission(view);
  }

  public void requestStoragePermission(final View v) {
    // requestEach emits one Permission per requested name, here only the write permission. onNext
    // therefore runs once per request.
    addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .compose(RxResponseUtils.applySchedulers())
        .subscribeWith(new BaseObserver<Permission>(mView) {
          @Override public void onNext(Permission s) {
            if (dialog != null) {
              dialog.dismiss();
            }
            // Only a grant continues to submit. Both denial branches record the refusal, and only
            // a denial without a rationale (a permanent one) opens the settings dialog right away.
            if (s.granted) {
              mView.showSubmit(v);
            }
            else {
              if (s.shouldShowRequestPermissionRationale) {
                ConfigManager.putPref("is_refuse_write_permission", true);
              }
              else {
                AppUtils2.showGoSettingDialog(mView.getViewContext(),
                    mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                ConfigManager.putPref("is_refuse_write_permission", true);
              }
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }
        }));
  }

  @Override public void onSelectAll(boolean isShowDialog) {
    if (isShowDialog) {
      mView.showLoadingDialog();
    }
    // Loading is done through Observable.create so the database query runs under applySchedulers
    // rather than on the calling thread.
    addSubscribe(Observable.<List<AudioFileBean>>create(
            emitter -> AudioFilePresenter3.loadAllAudioFiles(emitter))
        .compose(RxResponseUtils.applySchedulers())
        .subscribeWith(new BaseObserver<List<AudioFileBean>>(null) {
          @Override public void onError(Throwable e) {
            super.onError(e);
            if (isShowDialog) {
              mView.dismissLoadingDialog();
            }
          }

          @Override public void onNext(List<AudioFileBean> audioFileBeans) {
            if (isShowDialog) {
              mView.dismissLoadingDialog();
            }
            mView.showAudioFiles(audioFileBeans);
          }
        }));
  }

  /**
   * Emits the whole query result as a single list and then completes.
   */
  public static void loadAllAudioFiles(ObservableEmitter<List<AudioFileBean>> emitter)
      throws Exception {
    emitter.onNext(DBAudioFileUtils.queryAllAudioFile());
    emitter.onComplete();
  }

  public void saveToAlbum(Context context, File file) {
    mView.showLoadingCustomMsgDialog("正在保存文件，请稍后...");
    addSubscribe(Observable.<Boolean>create(emitter -> copyFileToPictures(file, context, emitter))
        .compose(RxResponseUtils.applySchedulers())
        .subscribeWith(new BaseObserver<Object>(mView) {

          // The emitted value is the copy result from copyFileToPictures, cast back to Boolean for
          // the view.
          @Override public void onNext(Object mBoolean) {
            mView.dismissLoadingCustomDialog();
            mView.showSaveFile((Boolean) mBoolean);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            mView.dismissLoadingCustomDialog();
            mView.showToast("保存相册失败");
          }
        }));
  }

  /**
   * Builds the target in the picture directory under the source file's name, creating the
   * directory on first use. On failure the exception reaches saveToAlbum's onError toast.
   */
  private void copyFileToPictures(File file, Context context, ObservableEmitter<Boolean> e)
      throws Exception {
    boolean copy;
    File picDir = new File(AppPaths.PIC_DIR);
    if (!picDir.exists()) {
      picDir.mkdirs();
      com.blankj.utilcode.util.FileUtils.createOrExistsDir(picDir);
    }
    File picFile = new File(picDir, file.getName());
    // On Android 11 and later, a file under Android/data is read through a content URI stream and
    // written under its original name. No timestamp rename happens on this path.
    if (PermissionCheck.isAndroid11() && file.getPath()
        .contains("Android/data")) {
      copy = com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(picFile.getPath(), FileProviderUtils.openStream(context,
          UriUtils.getUriFromPath(context, file.getPath())));
    }
    else {
      // On this path a taken name gets the current millis inserted before the extension, so
      // "rec.mp3" becomes "rec<millis>.mp3".
      if (picFile.exists()) {
        picFile = new File(picDir, StringUtils.getFileNameNoExtension(picFile.getName()) + System.currentTimeMillis()
            + "." + StringUtils.getFileExtension(picFile.getName()));
      }
      copy = com.blankj.utilcode.util.FileUtils.copy(file, picFile);
    }
    // The media scan broadcast lets gallery apps index the new file. It is sent whether or not the
    // copy succeeded.
    mView.getViewContext()
        .sendBroadcast(
            new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", com.blankj.utilcode.util.UriUtils.file2Uri(picFile)));
    e.onNext(copy);
    e.onComplete();
  }

  public void uploadAudioFile(AudioFileBean data) {
    // The wheel dialog starts at 0. handleUploadResult then updates it from progress fractions and
    // closes it when the cloud key arrives.
    mView.showWheelProgressDialog(0, "正在上传...");
    // Temporary storage credentials must be fetched before any bytes can be sent. Only on success
    // does the flow continue into uploadWithSts.
    addSubscribe(mDataManager.getStsAccount()
        .compose(RxResponseUtils.applySchedulers())
        .compose(RxResponseUtils.handleResult())
        .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {
          @Override public void onNext(GetStsAccountBean getStsAccountBean) {
            uploadWithSts(getStsAccountBean, data);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            mView.closeWheelProgressDialog();
          }
        }));
  }

  public void uploadWithSts(GetStsAccountBean getStsAccountBean, AudioFileBean resultBean) {
    // The source is untyped because it emits Double progress values and then a String key.
    // handleUploadResult tells them apart with instanceof, and errors go to handleUploadError
    // rather than to a BaseObserver.
    addSubscribe(Observable.create(
        e -> uploadToOss(resultBean, getStsAccountBean, e)
    )
        .compose(RxResponseUtils.applySchedulers())
        .subscribe(
            result -> handleUploadResult(resultBean, result),
            this::handleUploadError
        )
    );
  }

  // 上传过程中发出 Double 类型的进度，完成后发出云端文件路径
  private void uploadToOss(AudioFileBean resultBean, GetStsAccountBean stsBean, ObservableEmitter e)
      throws Exception {
    String fileName = StringUtils.getFileName(resultBean.getFileLocalPath());
    // The object key is the credential's directory plus the local file name, so a directory
    // "voice/" and "a.mp3" give "voice/a.mp3". That key later becomes the bean's cloud URL.
    String fileDir = stsBean.getFile_dir() + fileName;
    // 初始化 OSSClient
    OSSClient oss = new OSSClient(AppContext.getInstance()
        .getApplicationContext(), stsBean.getEndpoint(),
        Oss.getOSSCredentialProvider(stsBean.getAccesskey(), stsBean.getAccesskeysecret(),
            stsBean.getSecuritytoken()), Oss.getClientConfiguration());
    PutObjectRequest put =
        new PutObjectRequest(stsBean.getBucketname(), fileDir, resultBean.getFileLocalPath());
    put.setProgressCallback(
        (request, currentSize, totalSize) -> onUploadProgress(e, request, currentSize, totalSize));
    // putObject blocks until the upload ends, so every progress emission comes before the key is
    // emitted. A failed upload throws and skips the key.
    oss.putObject(put);
    e.onNext(fileDir);
    e.onComplete();
  }

  private void onUploadProgress(ObservableEmitter e, PutObjectRequest request, long currentSize,
      long totalSize) {
    // Emits a fraction from 0 to 1, for example 512 of 2048 bytes gives 0.25. Because this is
    // floating point division, a totalSize of 0 yields NaN or infinity instead of throwing.
    e.onNext((double) currentSize / (double) totalSize);
  }

  private void handleUploadResult(AudioFileBean resultBean, Object result) throws Exception {
    // A String is the final cloud key. The progress dialog closes before uploadAndShare registers
    // the file and fetches the share link.
    if (result instanceof String) {
      mView.closeWheelProgressDialog();
      resultBean.setFileCloudUrl((String) result);
      uploadAndShare(resultBean);
    }
    else if (result instanceof Double) {
      // The cast truncates, so 0.257 shows as 25 percent. NaN converts to 0.
      int pro = (int) (((double) result) * 100);
      mView.showWheelProgressDialog(pro, "正在上传...");
    }
    else {
      mView.closeWheelProgressDialog();
      // Any other emitted type is reported through ErrorCodeHandler with this fixed code.
      ErrorCodeHandler.handle(-999999);
    }
  }

  /**
   * The throwable's details are not used. Every failure shows the same toast after the dialog
   * closes.
   */
  private void handleUploadError(Throwable e) throws Exception {
    mView.closeWheelProgressDialog();
    mView.showToast("执行失败");
  }

  public final void subscribeEvents() {
    // UpdataAudioFileListEvent has two subscriptions, so each post both scrolls to position 0 and
    // sets edit mode from isRefreshFolder. Both events are observed on the scheduler from
    // AndroidSchedulers.mainThread().
    addSubscribe(RxBus.getDefault().toObservable(UpdataAudioFileListEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onAudioFileListUpdate(event)));
    addSubscribe(RxBus.getDefault().toObservable(ToolFragmentAdDislikeEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onAdDislike(event)));
    addSubscribe(RxBus.getDefault().toObservable(UpdataOrderRefreshNumEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onOrderRefreshNum(event)));
    addSubscribe(RxBus.getDefault().toObservable(FolderUpdateEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onFolderUpdate(event)));
    addSubscribe(RxBus.getDefault().toObservable(FolderSwitchEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onFolderSwitch(event)));
    addSubscribe(RxBus.getDefault().toObservable(UpdataAudioFileListEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onAudioFileListRefresh(event)));
    // Lets other screens start the full STS upload flow for a file by posting this event on the
    // bus.
    addSubscribe(RxBus.getDefault().toObservable(UploadAudioEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onUploadAudio(event)));
    // Carries an item id plus two flags straight to the view so that one list row can update its
    // state.
    addSubscribe(RxBus.getDefault().toObservable(RealTimeDetailEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onRealTimeDetail(event)));
    addSubscribe(RxBus.getDefault().toObservable(AudioFileInsertEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> onAudioFileInsert(event)));
  }

  private void onAudioFileListUpdate(UpdataAudioFileListEvent event) throws Exception {
    mView.showPosition(0);
  }

  private void onAdDislike(ToolFragmentAdDislikeEvent event) throws Exception {
    mView.showRefreshing();
  }

  private void onOrderRefreshNum(UpdataOrderRefreshNumEvent event) throws Exception {
    mView.hideRefresh();
  }

  private void onFolderUpdate(FolderUpdateEvent event) throws Exception {
    mView.showPosition(event.getType());
  }

  private void onFolderSwitch(FolderSwitchEvent event) throws Exception {
    mView.showFileNameById(event.getFolderId(), event.getFolderName());
  }

  private void onAudioFileListRefresh(UpdataAudioFileListEvent event) throws Exception {
    mView.showEditMode(event.isRefreshFolder());
  }

  private void onUploadAudio(UploadAudioEvent event) throws Exception {
    uploadAudioFile(event.getAudioFileBean());
  }

  private void onRealTimeDetail(RealTimeDetailEvent event) throws Exception {
    mView.showItemState(event.getId(), event.isShowMaxHit(), event.isShowSubmit());
  }

  private void onAudioFileInsert(AudioFileInsertEvent event) throws Exception {
    mView.showItemRemoved(event.getAudioId());
  }


  /**
   * Registers an uploaded file with the server like uploadAndShare, but saves the id inline and
   * shows no share dialog. It posts an extra UpdateAudioFileEvent and then, depending on fileType,
   * may request a share page for the file's text.
   */
  public void syncToCloud(AudioFileBean audioFileBean) {
    String fileName = AudioDurationUtils.getMetadataString(audioFileBean.getFileLocalPath());
    addSubscribe(mDataManager.voiceCloudAdd("1"
        , audioFileBean.getFolderName()
        , audioFileBean.getTitle()
        , String.valueOf(audioFileBean.getFileSize())
        , String.valueOf(audioFileBean.getDuration())
        , fileName, String.valueOf(AudioDurationUtils.getDuration(audioFileBean.getFileLocalPath()))
        , audioFileBean.getFileCloudUrl()
        , audioFileBean.getFileSource())
        .compose(RxResponseUtils.applySchedulers())
        .compose(RxResponseUtils.handleResult())
        .subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {
          @Override public void onNext(VoiceCloudAddBean voiceCloudAddBean) {
            audioFileBean.setServerFileId(voiceCloudAddBean.getVoice_id());
            audioFileBean.setUploadCloudStatus(1);
            DBAudioFileUtils.updataUploadSussess(audioFileBean.getAudioId(),
                voiceCloudAddBean.getVoice_id(), audioFileBean.getFileCloudUrl());
            RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
            RxBus.getDefault().post(new UpdateAudioFileEvent());
            // fileType 1 requests a share page of type 3 without a task code. fileType 3 requests
            // type 2 and passes the file's task code. Any other type stops after the save.
            if (audioFileBean.getFileType() == 1) {
              requestShareUrl(3, "", audioFileBean.getServerFileId(),
                  audioFileBean.getFileCloudUrl(), audioFileBean.getContentText(),"","");
            }
            else if (audioFileBean.getFileType() == 3) {
              requestShareUrl(2, "", audioFileBean.getServerFileId(),
                  audioFileBean.getFileCloudUrl(), audioFileBean.getContentText(),"",audioFileBean.getTask_code());
            }
          }
        }));
  }
}
