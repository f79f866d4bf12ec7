/*
 * Presenter for the text-to-voice order list: it loads, deletes and renames orders through
 * mDataManager, downloads an order's audio and exports it to a shared audio folder, imports an
 * order's local file into the audio database, and runs the storage-permission prompts. Each
 * network or file job is an Observable passed through RxResponseUtils.rxSchedulerHelper and
 * registered with addSubscribe, with results reported back to mView. Download and export are
 * chained: downloadOrderAudio emits the saved file path, and its onNext hands that path to
 * downloadAndShow, which copies it into AppPaths.AUDIO_EXPORT_DIR. The permission methods share
 * guideDialog and the "is_refuse_write_permission" preference flag, which requestStoragePermission
 * writes and showPermissionGuide reads.
 */
package app.tts;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.events.AppPaths;
import app.events.ErrorCodeHandler;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderPageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.TextToVoiceOrderEditEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.Permission;

import tts.ui.mvp.OrderListContract.TextToVoiceOrderContract;
import tts.ui.mvp.OrderListContract.TextToVoiceOrderView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TextToVoiceOrderPresenter extends BasePresenter<TextToVoiceOrderView> implements TextToVoiceOrderContract {
    /**
     * Created lazily by showPermissionGuide and reused on later prompts; requestStoragePermission
     * dismisses it as soon as a permission result arrives.
     */
    public PermissionApplyDialog guideDialog;

    @Override
    public void attachView(TextToVoiceOrderView baseView) {
        super.attachView(baseView);
        // Each attachView call adds a new RxBus subscription for order edit events, so a view that
        // is attached again also gets a fresh edit listener.
        subscribeEditEvents();
    }

    public void loadOrderList(int status) {
        // Fixed arguments 1 and 100 with the given status, so one request covers the whole list
        // and no later pages are fetched; handleResult turns the response into a
        // TextToVoiceOrderPageBean whose getData list goes to showOrders.
        addSubscribe(mDataManager.texttovoiceOrderListPaginate(1,100,status)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<TextToVoiceOrderPageBean>(mView) {
                    @Override
                    public void onNext(TextToVoiceOrderPageBean data) {
                        mView.showOrders(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only get BaseObserver's default handling; the view's list is left
                        // as it was.
                        super.onError(e);

                    }
                }));
    }

    public void deleteOrder(int id) {
        mView.showLoadingDialog();

        // The int id is sent as a string; the loading dialog is closed in both onNext and onError
        // so it never stays open.
        addSubscribe(mDataManager.texttovoiceOrderDelete(id+"")
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.dismissLoadingDialog();
                        // Only status 1 counts as success; any other status closes the dialog
                        // without a toast or a list reload.
                        if(response.getStatus()==1){
                            mView.showToast("删除成功");
                            // Reloads with status 2, the same value updateOrderText uses, whatever
                            // status the list was loaded with before.
                            loadOrderList(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    public void updateOrderText(int id, String title,String content) {
        //示例订单只在本地修改，不请求服务器
        if(id==-110){
            // The view callback takes content first and title second, the same argument order as
            // in the server branch below.
            mView.onOrderTitleUpdated(content,title);

            if(id==-110){
                //示例语音的音频名称
                UserStore.putString("example_audio_name",title);
            }

            loadOrderList(2);
            return;
        }

        mView.showLoadingDialog();

        // Only the title is sent to the server; content is passed on to the view alone.
        addSubscribe(mDataManager.texttovoiceOrderUpdate(id+"",title)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.dismissLoadingDialog();
                        if(response.getStatus()==1){
                            mView.onOrderTitleUpdated(content,title);
                            loadOrderList(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();

                    }
                }));
    }

    public void downloadOrderAudio(String orderName, String url) {
        mView.showLoadingDialog();
        // FileDownloader must be set up before downloadAudioFile creates its task with
        // FileDownloader.getImpl().
        FileDownloader.setup(AppContext.getContext());
        addSubscribe(Observable.create(emitter -> downloadAudioFile(orderName,url,emitter))
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object data) {
                        // The loading dialog closes once the download ends, so the export step
                        // that follows runs with no dialog shown.
                        mView.dismissLoadingDialog();

                        // The emitted value is the downloaded file's path as a String, which
                        // downloadAndShow copies into the shared export folder under the order
                        // name.
                        downloadAndShow(orderName, (String) data, AppPaths.AUDIO_EXPORT_DIR);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                        mView.showToast("音频下载失败");
                    }
                }));
    }

    public void loadShareUrl(String id) {
        mView.showLoadingDialog();
        // Asks for a share web page for the order id and hands the page URL to the view; on error
        // only the dialog is closed.
        addSubscribe(mDataManager.getWebpageUrl(id)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<AudioShareUrlBean>(mView) {
                    @Override
                    public void onNext(AudioShareUrlBean data) {
                        mView.dismissLoadingDialog();
                        mView.showShareUrl(data.getWebpage_url());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();

                    }
                }));
    }

    public void importFile(final Long folderId, final String folderName, final TextToVoiceOrderBean data) {
        // A non-cancelable dialog keeps the user from leaving while the file is copied and the
        // database row is written.
        mView.showLoadingDialogOfNoCancelable();

        addSubscribe(Observable.create(emitter -> insertImportedAudio(data, folderId, folderName, emitter))
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribe(
                        data1 -> onImportResult(folderId, data1),
                        this::onImportError
                )
        );


    }

    public void showPermissionGuide(View view) {
        // The flag is set by requestStoragePermission after a denial; together with a missing read
        // permission it sends the user to system settings, since an in-app request would not show.
        boolean isRefuse = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);

        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isRefuse) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }

        if (guideDialog == null) guideDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());

        // The listener is replaced on every call, so a retry always requests for the latest view
        // even though the dialog is reused.
        guideDialog.setOnDialogClickListener(() -> retryStoragePermission(view));

        guideDialog.show();
    }

    private void retryStoragePermission(View view) {
        requestStoragePermission(view);
    }

    public void submitOrPrompt(View view) {
        // With storage permission already held, the submit step runs at once; otherwise the guide
        // dialog is shown first.
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(view);
        } else {
            showPermissionGuide(view);
        }
    }

    public void requestStoragePermission(final View view) {
        // requestEach emits one Permission per requested name, here only write storage, so onNext
        // runs once per request.
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (guideDialog != null) {
                            guideDialog.dismiss();
                        }

                        // Three outcomes: granted continues to submit; denied with a rationale
                        // available only records the refusal; denied without one (the "don't ask
                        // again" case) also opens the settings dialog.
                        if (permission.granted) {
                            mView.showSubmit(view);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        }
                    }
                })
        );
    }

    /**
     * Copies the order's local audio into the app data folder under a new encoded unique id with
     * the same extension, then inserts an AudioFileBean row; it emits either the error code
     * -888005 when the copy fails or the new row id as a Long.
     */
    public static void insertImportedAudio(TextToVoiceOrderBean data, Long folderId, String folderName, ObservableEmitter<Object> emitter) throws Exception {
        final String id = AppUtils2.generateUniqueId();
        final String ext = StringUtils.getAudioExtension(data.getFileLocalPath());
        // For an extension of "mp3" the target is the data folder plus AuthCode.encode(id) plus
        // ".mp3", so each import gets its own file even for equal titles.
        final String path = AppStoragePaths.getAppDataDir() + AuthCode.encode(id) + "." + ext;

        if(!FileUtils.copy(data.getFileLocalPath(), path)){
            //复制文件失败
            emitter.onNext(-888005);
            emitter.onComplete();
            return;
        }
        final AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(folderId);
        audioFileBean.setFolderName(folderName);
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(StringUtils.removeExtension(data.getTitle()));
        // Size comes from the order's voice_size field rather than from the copied file, while
        // duration below is read from the copy at path, so the copy must finish first.
        audioFileBean.setFileSize((long) data.getVoice_size());
        audioFileBean.setDuration(AudioDurationUtils.getDuration(path));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(path));
        audioFileBean.setFileLocalPath(path);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(11); //imported audio
        long audioId = DBAudioFileUtils.insertFile(audioFileBean);
        emitter.onNext(audioId);
        emitter.onComplete();
    }


    /**
     * Dispatches on the type and value of what the import emitted; the three branches are
     * exclusive because a value cannot be both Integer and Long.
     */
    private void onImportResult(Long folderId, Object result) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();

        // An Integer 1 refreshes the audio list, switches to tab 1 and passes folderId to
        // onImportSuccess.
        if (result instanceof Integer && (Integer) result == 1) {
            RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
            mView.showToast("导入成功");
            RxBus.getDefault().post(new TabEvent(1));
            mView.onImportSuccess(folderId);
        }else if (result instanceof Integer &&(Integer) result==-888005) {
            // -888005 is the copy-failure code emitted by insertImportedAudio and is handed to
            // ErrorCodeHandler; the loading dialog was already closed above.
            ErrorCodeHandler.handleError(-888005);
        }


        // A Long is the inserted row id; the same refresh and tab switch run, but onImportSuccess
        // gets the new audio id instead of the folder id.
        if (result instanceof Long) {
            long audioFileId=(long)result;
            RxBus.getDefault().post(new UpdataAudioFileListEvent(false));
            mView.showToast("导入成功");
            RxBus.getDefault().post(new TabEvent(1));
            mView.onImportSuccess(audioFileId);
        }
    }

    private void onImportError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
        mView.showToast("执行失败");
    }

    public void downloadAndShow(String title, String url, String fileSavePath) {
        // exportAudio may emit the exported path as a String and then true; only the String
        // reaches onAudioExported, so when the source file is missing the view gets no callback.
        addSubscribe(Observable.create(emitter -> exportAudio(fileSavePath, url, title, emitter))
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object data) {
                        if (data instanceof String) {
                            mView.onAudioExported((String)data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        mView.showToast("下载失败");
                    }
                }));
    }

    /**
     * Writes the downloaded file into fileSavePath as title plus ".mp3", through MediaStore on
     * Android 11 and later and by a plain file copy before that.
     */
    private void exportAudio(String fileSavePath, String url, String title, ObservableEmitter emitter) throws Exception {
        //判断文件夹是否存在
        FileUtils.createOrExistsDir(fileSavePath);

        // If the source file at url is missing nothing is exported and only true is emitted.
        if (FileUtils.isFileExists(url)) {
            //存在,移除保存的文件
            String outPath = fileSavePath+title + ".mp3";
            if (FileUtils.isFileExists(outPath)) {
                // Removes an earlier export with the same title so the new file takes its name.
                FileUtils.delete(outPath);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //通过MediaStore写入公共音频目录
                Uri collection = MediaStore.Audio.Media.getContentUri("external");
                ContentValues values = new ContentValues();
                // Strips the external storage root and separator to get a MediaStore relative
                // path; for "<root>/Music/Out/" this gives "Music/Out/", and the next line drops
                // the final separator to give "Music/Out", which requires fileSavePath to end with
                // a separator.
                final String relativePath = fileSavePath.replace(Environment.getExternalStorageDirectory()+ File.separator, "");
                values.put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath.substring(0, relativePath.length() - 1));
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
                values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/*");
                ContentResolver contentResolver = AppContext.getContext().getContentResolver();
                Uri insert = contentResolver.insert(collection, values);

                OutputStream outputStream = contentResolver.openOutputStream(insert);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
                // The whole source file is read into memory and written through the stream that
                // MediaStore opened for the new entry.
                bufferedOutputStream.write(FileIOUtils.readFile2BytesByStream(url));
                bufferedOutputStream.close();
            } else {
                boolean isSave = FileUtils.copy(url, outPath);

            }

            // The outPath string is emitted on both branches, also on Android 11 and later, where
            // the file was written through MediaStore.
            emitter.onNext(outPath);
        }
        emitter.onNext(true);
        emitter.onComplete();
    }

    private void downloadAudioFile(String orderName, String url, ObservableEmitter<Object> emitter) throws Exception {
        List<BaseDownloadTask> tasks = new ArrayList<>();
        // Any file with the same name is deleted first so the download starts from an empty
        // target.
        String savaPath = AppStoragePaths.getVoiceExportDir() + orderName + ".mp3";
        if (FileUtils.isFileExists(savaPath)) {
            FileUtils.delete(savaPath);
        }

        // The queue holds just this one task.
        tasks.add(FileDownloader.getImpl().create(url)
                .setPath(savaPath)
                .setTag(1));

        final FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int completed, int total) {

            }

            @Override
            public void progress(BaseDownloadTask task, int completed, int total) {

            }

            @Override
            public void paused(BaseDownloadTask task, int completed, int total) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                int tag = (Integer) task.getTag();
                String filepath = task.getPath();

                // The emitted path is what downloadOrderAudio passes on to downloadAndShow.
                emitter.onNext(filepath);
                emitter.onComplete();

            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                e.printStackTrace();
                // A failed download reaches the subscriber as a LocalDisposeException, so
                // downloadOrderAudio's onError closes the dialog and shows its failure toast.
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();
            }

            @Override
            public void warn(BaseDownloadTask task) {

            }
        };

        FileDownloadQueueSet downloadQueue = new FileDownloadQueueSet(downloadListener);
        // Progress callbacks are turned off, and one automatic retry runs before error is called.
        downloadQueue.disableCallbackProgressTimes();
        downloadQueue.setAutoRetryTimes(1);
        downloadQueue.downloadTogether(tasks);
        downloadQueue.start();
    }

    public final void subscribeEditEvents() {
        addSubscribe(RxBus.getDefault().toObservable(TextToVoiceOrderEditEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderEdited)
        );
    }

    private void onOrderEdited(TextToVoiceOrderEditEvent textToVoiceOrderEditEvent) throws Exception {
        // The event's fields are not read; any edit event only tells the view that an order
        // changed.
        mView.onOrderEditEvent();
    }

}
