/*
 * Finds audio on the device, copies chosen files into the app's audio directory and records them
 * in the local database, and runs FFmpeg jobs (format conversion, mono resampling, audio
 * extraction from video, accompaniment extraction, reversal, denoising) whose output is saved as
 * new records. Most work sits in an RxJava Observable whose body makes blocking file, database,
 * network or FFmpeg calls. The body emits progress as Double values and a final result as an
 * Integer code, a Long row id or a String path, and the observer branches on the runtime type to
 * update the view. FFmpeg jobs report progress through the global statistics callback, which each
 * job registers before calling execute. The network methods fetch upload credentials, upload to
 * object storage and create transcription orders, and each one hands its result to the view for
 * the next step.
 */
package app.audio2;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.events.ErrorCodeHandler;
import app.events.EventKeys;
import app.prefs.UserStore;
import app.session.AppPrefs;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.AudioScanner;
import app.util.AudioTypeUtils;
import app.util.DocumentCopyUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import app.util.ToastUtils2;
import app.util.UriUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.ScanPathBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AudioSwitchFormatEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.FileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import com.umeng.analytics.MobclickAgent;

import androidx.documentfile.provider.DocumentFile;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ui.contract.AudioImportContract;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * mView, rxPermissions and addSubscribe come from BasePresenter. Every Rx chain in this class is
 * registered through addSubscribe rather than kept in a field, so no method here holds a
 * Disposable of its own.
 */
public class AudioImportPresenter extends BasePresenter<AudioImportContract.View>
        implements AudioImportContract.Presenter {

    /**
     * Set from outside through setCancelled, and reset to false at the start of convertAndImport
     * and extractAudioFromVideo. It does not stop a running job by itself. Only the failure
     * branches of onVideoAudioResult and onAudioExtractResult read it, to choose between a failure
     * toast with an FFmpeg-error analytics event and a silent user-cancel analytics event.
     */
    public boolean cancelled = false;// 是否取消导入

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }


    /**
     * Queries the media store inside the Observable body and gives the whole list to the view at
     * once, so nothing appears until the query finishes. Any exception thrown by the scanner
     * reaches onError, which still calls showAudioFiles with an empty list, so the view gets an
     * answer on both paths.
     */
    @Override
    public void loadAllAudioFiles() {
        Observable<List<LocalAudioFileBean>> observable = Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                List<LocalAudioFileBean> list = AudioScanner.queryMediaStoreAudio();
                emitter.onNext(list);
                emitter.onComplete();
            }
        });
        addSubscribe(observable.compose(RxResponseUtils.ioToMain())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(mView) {
                    @Override
                    public void onNext(List<LocalAudioFileBean> list) {
                        mView.showAudioFiles(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty list stands in for a failed query; the stack trace is printed,
                        // and the view is not told that an error happened.
                        mView.showAudioFiles(new ArrayList<>());
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Same pattern as loadAllAudioFiles, but the list comes from
     * AudioScanner.collectLocalAudioFiles for the given paths. context and paths are final so that
     * the anonymous body can capture them.
     */
    public void loadAudioFilesFromPaths(final Context context, final List<String> paths) {
        Observable<List<LocalAudioFileBean>> observable = Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                emitter.onNext(AudioScanner.collectLocalAudioFiles(context, paths));
                emitter.onComplete();
            }
        });
        addSubscribe(observable.compose(RxResponseUtils.ioToMain())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(mView) {
                    @Override
                    public void onNext(List<LocalAudioFileBean> list) {
                        mView.showAudioFiles(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showAudioFiles(new ArrayList<>());
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Like loadAudioFilesFromPaths, but it uses collectAudioFiles and passes filter through
     * unchanged. When the scanner throws, the view receives an empty list rather than an error.
     */
    public void scanAudioInPaths(final Context context, final boolean filter, final List<String> paths) {
        Observable<List<LocalAudioFileBean>> observable = Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                emitter.onNext(AudioScanner.collectAudioFiles(context, filter, paths));
                emitter.onComplete();
            }
        });
        addSubscribe(observable.compose(RxResponseUtils.ioToMain())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(mView) {
                    @Override
                    public void onNext(List<LocalAudioFileBean> list) {
                        mView.showAudioFiles(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showAudioFiles(new ArrayList<>());
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Asks for read and write access to external storage in one request. requestEachCombined folds
     * both answers into a single Permission. granted is true only when both permissions are
     * granted. shouldShowRequestPermissionRationale is true when at least one was denied but can
     * still be asked again. Neither flag is set when a denial is permanent.
     */
    @Override
    public void requestStoragePermission() {
        addSubscribe(rxPermissions.requestEachCombined(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.ioToMain())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onNext(Permission permissionResult) {
                        // The three branches are checked in this order. A permanent denial falls
                        // through to the last branch, which opens a dialog pointing the user to
                        // the system settings instead of reporting a plain denial.
                        if (permissionResult.granted) {//允许
                            mView.onPermissionGranted();
                        } else if (permissionResult.shouldShowRequestPermissionRationale) {
                            mView.onPermissionDenied();
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(),
                                    mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                        }
                    }

                    // A stream error first gets the base observer's own handling and is then
                    // reported to the view as a denial.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onPermissionDenied();
                    }
                }));
    }

    /**
     * Full scan in two phases. Each accepted file reaches the view at once through
     * onAudioFileFound. The collected list is emitted, but the observer only calls onScanFinished,
     * so the view must build its results from the per-file callbacks. Phase one reads the media
     * store and fills progress from 5 to 50. Phase two walks folders, with java.io.File below API
     * 30 or a document tree from API 30 on, and shows progress from 50 to 100. isScanMore changes
     * only the progress text.
     */
    public void scanAudioFiles(final Context context, final boolean isFilter, final List<ScanPathBean> scanPathBeans, final boolean isScanMore) {
        Observable<List<LocalAudioFileBean>> observable = Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                List<LocalAudioFileBean> list = new ArrayList<>();//所有扫描到的文件
                //开始扫描
                if (isScanMore) {//扫描更多
                    // Progress starts at 5 before the query, so the bar moves while the cursor is
                    // being built. Later media-store updates are sent only once they pass 5, so
                    // the bar never steps back below this starting value.
                    mView.updateScanProgress(5, "正在扫描更多音频");
                } else {
                    mView.updateScanProgress(5, "正在扫描全部音频");
                }
                try {
                    // No selection is given, so every row of the external audio table comes back.
                    // IS_MUSIC is passed as the sort order, not as a filter. If the query or the
                    // cursor reads throw, the catch below ends phase one early, and the folder
                    // phase and the final emit still run.
                    Cursor cursor = AppContext.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                            MediaStore.Audio.Media.IS_MUSIC);
                    int total = cursor.getCount();//音频文件总个数
                    int num = 0;
                    while (cursor.moveToNext()) {
                        LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                        // _data holds the file's path. Rows whose file no longer exists are
                        // skipped but still counted, so progress still reaches 50.
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));

                        if (com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
                            String name = StringUtils.getNameWithoutExtension(StringUtils.getFileName(path));
                            String format = StringUtils.getExtension(path);
                            // A row is kept only if its base name is not blank, AppPrefs accepts
                            // its extension, and, below, its _size column is above zero. A
                            // supported file whose size column is 0 is dropped without being
                            // reported.
                            if (!StringUtils.isBlank(name)
                                    && AppPrefs.isAudioFileFormatSupported(format)) {//不是空文件名，且文件格式支持
                                localAudioFileBean.path = path;
                                localAudioFileBean.name = name;
                                localAudioFileBean.type = AudioTypeUtils.getTypeFromPath(path);
                                // The media store's DURATION column is in milliseconds and is
                                // stored as read. The folder phase instead multiplies
                                // AudioDurationUtils' value by 1000.
                                localAudioFileBean.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                                localAudioFileBean.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                                Long createTime = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                                Long modifiedTime = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                                // A 10-digit value is treated as seconds and scaled to
                                // milliseconds, so 1234567890 becomes 1234567890000. A 13-digit
                                // value is left as it is. The same check runs on both time
                                // columns.
                                if (String.valueOf(createTime).length() == 10) {//秒
                                    createTime = createTime * 1000;//转成毫秒（完整日期）
                                }
                                if (String.valueOf(modifiedTime).length() == 10) {//秒
                                    modifiedTime = modifiedTime * 1000;//转成毫秒（完整日期）
                                }
                                localAudioFileBean.create_time = createTime;
                                localAudioFileBean.edit_time = modifiedTime;
                                if (localAudioFileBean.size > 0) {
                                    list.add(localAudioFileBean);
                                    mView.onAudioFileFound(localAudioFileBean);
                                }
                            }
                        }

                        // num counts every row read, kept or not. The unnumbered line below maps
                        // it onto 0..50: row 30 of 200 gives 7.5, which is sent as 7. The loop
                        // only runs when total is above zero.
                        num++;

                        // 媒体库扫描占进度的前一半
                        float progress = (float) num / total * 50f;
                        if (progress > 5f) {
                            if (isScanMore) {
                                mView.updateScanProgress((int) progress, "正在扫描更多音频");
                            } else {
                                mView.updateScanProgress((int) progress, "正在扫描全部音频");
                            }
                        }
                    }
                    cursor.close();
                } catch (Exception e) {
                    // Errors are printed and swallowed, so phase two and the final emit still run.
                    // Files already reported through onAudioFileFound stay in the list.
                    e.printStackTrace();
                    e.toString();
                }
                // Below API 30 the scan roots are walked directly with java.io.File. From API 30
                // on, the walk goes through a DocumentFile tree rooted at Android/data, and the
                // scan paths only act as a filter.
                if (Build.VERSION.SDK_INT < 30) {

                    // folderQueue drives the real walk. queue serves only the first pass, which
                    // counts folders so that the second pass can turn folders visited into a
                    // percentage.
                    LinkedList<File> folderQueue = new LinkedList<File>();
                    LinkedList<File> queue = new LinkedList<File>();
                    // i counts units of work: one for each scan root that lists at least one
                    // entry, plus every folder at any depth below those roots.
                    int i = 0;
                    for (ScanPathBean pathBean : scanPathBeans) {
                        File file = new File(pathBean.path);
                        if (FileUtils.isDir(file)) {
                            if (file.listFiles() != null && file.listFiles().length > 0) {//获取目录下的子文件夹
                                i++;
                                File[] listFiles = file.listFiles();
                                for (File mFile : listFiles) {
                                    if (mFile.isDirectory()) {
                                        queue.add(mFile);
                                    }
                                }
                            }

                        }
                    }
                    // Breadth-first count of all nested folders. A folder whose listFiles returns
                    // null is counted but not entered, matching how the walk below treats it, so
                    // the two counts agree.
                    while (!queue.isEmpty()) {
                        File mFile = queue.removeFirst();
                        i++;
                        File[] files = mFile.listFiles();
                        if (files == null) {
                            continue;
                        }
                        for (File file : files) {
                            if (file.isDirectory()) {
                                queue.add(file);
                            }
                        }
                    }

                    //遍历路径
                    int num1 = 0;
                    // num1 goes up once for each non-empty root here and once for each folder
                    // taken from folderQueue below, so it ends at i. The percent is num1 / i * 100
                    // and is sent only from 50 up. With i = 10, the fifth unit gives 50 and is the
                    // first value shown, which keeps this phase in the upper half of the bar.
                    try {
                        for (ScanPathBean scanPathBean : scanPathBeans) {
                            File file = new File(scanPathBean.path);
                            if (FileUtils.isDir(file)) {
                                if (file.listFiles() != null && file.listFiles().length > 0) {//获取目录下的子文件夹
                                    num1++;

                                    int progress = (int) ((double) num1 / i * 100);
                                    if (progress >= 50) {
                                        if (isScanMore) {

                                            mView.updateScanProgress(progress,
                                                    "正在扫描更多音频");
                                        } else {
                                            mView.updateScanProgress(progress,
                                                    "正在扫描全部音频");
                                        }
                                    }
                                    // Only the root's direct entries are handled here. Subfolders
                                    // are queued for the walk below, and plain files are checked
                                    // at once.
                                    File[] listFiles = file.listFiles();
                                    for (File mFile : listFiles) {
                                        if (mFile.isDirectory()) {//文件夹

                                            folderQueue.add(mFile);
                                        } else {//文件名称
                                            String name = StringUtils.getNameWithoutExtension(StringUtils.getFileName(mFile.getPath()));

                                            String format = StringUtils.getFileFormat(mFile.getPath());

                                            // With isFilter, the media store's rule on name and
                                            // supported format applies. Without it, every file is
                                            // kept except one whose path contains .dat anywhere or
                                            // ends in .x3m. A path such as /x/cache.data/a.mp3 is
                                            // skipped too, because the .dat test is contains, not
                                            // endsWith.
                                            if (isFilter) {//是否过滤文件
                                                if (!StringUtils.isBlank(name)
                                                        && AppPrefs.isAudioFileFormatSupported(format)) {

                                                    LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();

                                                    localAudioFileBean.path = mFile.getPath();
                                                    // The duration from AudioDurationUtils is multiplied
                                                    // by 1000 before it is stored, and the size comes
                                                    // from File.length. No size check applies in this
                                                    // phase, so zero-byte files are kept.
                                                    int duration = AudioDurationUtils.getDuration(mFile.getPath()) * 1000;
                                                    localAudioFileBean.name = name;
                                                    localAudioFileBean.duration = duration;
                                                    localAudioFileBean.size = mFile.length();
                                                    localAudioFileBean.type = AudioTypeUtils.getTypeFromPath(mFile.getPath());
                                                    // A File has no separate creation time, so
                                                    // lastModified fills both create_time and edit_time
                                                    // after the same seconds check.
                                                    Long createTime = mFile.lastModified();

                                                    if (String.valueOf(createTime).length() == 10) {//秒
                                                        createTime = createTime * 1000;//转成毫秒（完整日期）
                                                    }

                                                    localAudioFileBean.create_time = createTime;
                                                    localAudioFileBean.edit_time = createTime;
                                                    list.add(localAudioFileBean);
                                                    mView.onAudioFileFound(localAudioFileBean);
                                                }
                                            } else {
                                                if (!mFile.getPath().contains(".dat")
                                                        && !mFile.getPath().endsWith(".x3m")) {
                                                    LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                                    localAudioFileBean.path = mFile.getPath();

                                                    localAudioFileBean.name = name;
                                                    localAudioFileBean.type = AudioTypeUtils.getTypeFromPath(mFile.getPath());

                                                    int duration = AudioDurationUtils.getDuration(mFile.getPath()) * 1000;
                                                    localAudioFileBean.duration = duration;
                                                    localAudioFileBean.size = mFile.length();
                                                    Long createTime = mFile.lastModified();

                                                    if (String.valueOf(createTime).length() == 10) {//秒
                                                        createTime = createTime * 1000;//转成毫秒（完整日期
                                                    }

                                                    localAudioFileBean.create_time = createTime;
                                                    localAudioFileBean.edit_time = createTime;
                                                    list.add(localAudioFileBean);
                                                    mView.onAudioFileFound(localAudioFileBean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while handling the roots is printed and swallowed. The walk
                        // below still runs over whatever folders were queued before the failure.
                        e.printStackTrace();
                        e.toString();
                    }
                    try {
                        // Breadth-first walk of every folder found below the roots. Subfolders go
                        // to the end of the queue, and files are checked by the same rules as in
                        // the root pass. Progress keeps counting from the value num1 reached in
                        // the root pass.
                        while (!folderQueue.isEmpty()) {
                            File mFile = folderQueue.removeFirst();
                            num1++;
                            int progress = (int) ((double) num1 / i * 100);
                            if (progress >= 50) {
                                if (isScanMore) {

                                    mView.updateScanProgress(progress,
                                            "正在扫描更多音频");
                                } else {
                                    mView.updateScanProgress(progress,
                                            "正在扫描全部音频");
                                }
                            }
                            File[] files = mFile.listFiles();
                            if (files == null) {
                                continue;
                            }
                            for (File file : files) {
                                if (file.isDirectory()) {//文件夹
                                    System.out.println("文件夹:" + file.getAbsolutePath());
                                    folderQueue.add(file);
                                } else {//文件名称
                                    System.out.println("文件:" + file.getAbsolutePath());
                                    String name = StringUtils.getNameWithoutExtension(StringUtils.getFileName(file.getPath()));

                                    String format = com.blankj.utilcode.util.FileUtils.getFileExtension(file.getPath());

                                    if (isFilter) {//是否过滤文件
                                        if (!StringUtils.isBlank(name)
                                                && AppPrefs.isAudioFileFormatSupported(format)) {

                                            LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();

                                            localAudioFileBean.path = file.getPath();

                                            int duration = AudioDurationUtils.getDuration(file.getPath()) * 1000;
                                            localAudioFileBean.name = name;

                                            localAudioFileBean.duration = duration;
                                            localAudioFileBean.size = file.length();
                                            localAudioFileBean.type = AudioTypeUtils.getTypeFromPath(file.getPath());
                                            Long createTime = file.lastModified();

                                            if (String.valueOf(createTime).length() == 10) {//秒
                                                createTime = createTime * 1000;//转成毫秒（完整日期）
                                            }

                                            localAudioFileBean.create_time = createTime;
                                            localAudioFileBean.edit_time = createTime;
                                            list.add(localAudioFileBean);
                                            mView.onAudioFileFound(localAudioFileBean);
                                        }
                                    } else {
                                        if (!file.getPath().contains(".dat")
                                                && !file.getPath().endsWith(".x3m")) {
                                            LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                            localAudioFileBean.path = file.getPath();
                                            localAudioFileBean.name = name;

                                            int duration = AudioDurationUtils.getDuration(file.getPath()) * 1000;
                                            localAudioFileBean.duration = duration;
                                            localAudioFileBean.size = file.length();
                                            localAudioFileBean.type = AudioTypeUtils.getTypeFromPath(file.getPath());
                                            Long createTime = file.lastModified();

                                            if (String.valueOf(createTime).length() == 10) {//秒
                                                createTime = createTime * 1000;//转成毫秒（完整日期）
                                            }

                                            localAudioFileBean.create_time = createTime;
                                            localAudioFileBean.edit_time = createTime;
                                            list.add(localAudioFileBean);
                                            mView.onAudioFileFound(localAudioFileBean);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }
                } else {

                    try {
                        // The tree starts at Android/data under UriUtils.rootPath, and UriUtils
                        // turns that path into a tree URI string for DocumentFile.fromTreeUri. If
                        // the tree cannot be listed, the exception is caught below and the scan
                        // ends with only the media-store results.
                        String path = UriUtils.rootPath + "Android/data";

                        Uri uri = Uri.parse(UriUtils.pathToTreeUri(path));

                        DocumentFile documentFile = DocumentFile.fromTreeUri(context, uri);
                        LinkedList<DocumentFile> folderQueue = new LinkedList<DocumentFile>();
                        LinkedList<DocumentFile> queue = new LinkedList<DocumentFile>();

                        // Every first-level folder under Android/data is taken without comparing
                        // it to the scan paths. The scan-path filter applies only from the second
                        // level down.
                        for (DocumentFile mDocumentFile : documentFile.listFiles()) {
                            if (mDocumentFile.isDirectory()) {
                                folderQueue.add(mDocumentFile);
                            }

                        }
                        // queue copies the first-level folders for the counting pass. i ends as
                        // the number of folders the walk below visits, as long as the tree does
                        // not change in between.
                        queue.addAll(folderQueue);
                        int i = 0;
                        while (!queue.isEmpty()) {
                            i++;
                            DocumentFile mDocumentFile = queue.removeFirst();
                            for (DocumentFile file : mDocumentFile.listFiles()) {
                                boolean isContains = false;
                                for (ScanPathBean pathBean : scanPathBeans) {
                                    String path1 = UriUtils.pathToUriString(pathBean.path);

                                    // A child passes when its URI string contains a scan path's
                                    // URI string, or when it is contained in one. Folders above a
                                    // scan path, which lie on the way down, and folders inside it
                                    // both pass. A folder whose URI string is neither part of nor
                                    // an extension of any scan path is not entered.
                                    if (file.getUri().toString().contains(path1)
                                            || path1.contains(file.getUri().toString())) {
                                        isContains = true;
                                        break;
                                    }
                                }
                                if (file.isDirectory() && isContains) {
                                    queue.add(file);

                                }
                            }
                        }
                        // j plays the role num1 plays in the other branch: one unit per folder
                        // taken from the queue, shown as j / i * 100 from 50 up. With i = 40, the
                        // twentieth folder is the first one shown.
                        int j = 0;
                        while (!folderQueue.isEmpty()) {
                            DocumentFile mFile = folderQueue.removeFirst();
                            j++;
                            int progress = (int) ((double) j / i * 100);
                            if (progress >= 50) {
                                if (isScanMore) {

                                    mView.updateScanProgress(progress,
                                            "正在扫描更多音频");
                                } else {
                                    mView.updateScanProgress(progress,
                                            "正在扫描全部音频");
                                }
                            }

                            DocumentFile[] files = mFile.listFiles();
                            for (DocumentFile file : files) {
                                boolean isContains = false;
                                for (ScanPathBean pathBean : scanPathBeans) {
                                    String path1 = UriUtils.pathToUriString(pathBean.path);

                                    if (file.getUri().toString().contains(path1)
                                            || path1.contains(file.getUri().toString())) {
                                        isContains = true;
                                        break;
                                    }
                                }

                                // Only folders are filtered by isContains. Files in any visited
                                // folder are checked, including files in the first-level folders
                                // taken without the filter.
                                if (file.isDirectory()) {//文件夹
                                    if (isContains) {
                                        folderQueue.add(file);
                                    }
                                } else {
                                    //文件名称
                                    String name = StringUtils.getNameWithoutExtension(StringUtils.getFileName(file.getName()));

                                    // The extension comes from the path that utilcode's
                                    // UriUtils.uri2File resolves for the document URI, while the
                                    // name comes from the document's display name.
                                    String format = com.blankj.utilcode.util.FileUtils.getFileExtension(com.blankj.utilcode.util.UriUtils.uri2File(file.getUri()).getPath());
                                    if (isFilter) {//是否过滤文件
                                        if (!StringUtils.isBlank(name)
                                                && AppPrefs.isAudioFileFormatSupported(format)) {
                                            LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();

                                            // Entries from this branch carry both the document URI
                                            // and the resolved path. Their type is derived from
                                            // the URI together with the name, not from the path.
                                            localAudioFileBean.uri = file.getUri();

                                            localAudioFileBean.path = com.blankj.utilcode.util.UriUtils.uri2File(file.getUri()).getPath();
                                            localAudioFileBean.name = name;
                                            int duration = AudioDurationUtils.getDuration(localAudioFileBean.path) * 1000;
                                            localAudioFileBean.duration = duration;
                                            localAudioFileBean.size = file.length();
                                            localAudioFileBean.type = AudioTypeUtils.getTypeFromUri(file.getUri(), name);
                                            Long createTime = file.lastModified();

                                            if (String.valueOf(createTime).length() == 10) {//秒
                                                createTime = createTime * 1000;//转成毫秒（完整日期）
                                            }

                                            localAudioFileBean.create_time = createTime;
                                            localAudioFileBean.edit_time = createTime;
                                            list.add(localAudioFileBean);
                                            mView.onAudioFileFound(localAudioFileBean);
                                        }
                                    } else {
                                        // This branch tests the display name with endsWith for
                                        // both suffixes, so only names that end in .dat or .x3m
                                        // are skipped.
                                        if (!file.getName().endsWith(".dat")
                                                && !file.getName().endsWith(".x3m")) {
                                            LocalAudioFileBean localAudioFileBean = new LocalAudioFileBean();
                                            localAudioFileBean.uri = file.getUri();

                                            localAudioFileBean.path = com.blankj.utilcode.util.UriUtils.uri2File(file.getUri()).getPath();

                                            localAudioFileBean.name = name;
                                            localAudioFileBean.type = AudioTypeUtils.getTypeFromUri(file.getUri(), name);

                                            int duration = AudioDurationUtils.getDuration(localAudioFileBean.path) * 1000;
                                            localAudioFileBean.duration = duration;
                                            localAudioFileBean.size = file.length();
                                            Long createTime = file.lastModified();

                                            if (String.valueOf(createTime).length() == 10) {//秒
                                                createTime = createTime * 1000;//转成毫秒（完整日期）
                                            }

                                            localAudioFileBean.create_time = createTime;
                                            localAudioFileBean.edit_time = createTime;
                                            list.add(localAudioFileBean);
                                            mView.onAudioFileFound(localAudioFileBean);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.toString();
                    }

                }
                // The list is emitted even if every phase failed. An exception outside the try
                // blocks, such as in the first counting loop, reaches onError instead, and onError
                // also calls onScanFinished, so the view is told the scan ended either way.
                emitter.onNext(list);
                emitter.onComplete();
            }
        });
        addSubscribe(observable.compose(RxResponseUtils.ioToMain())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(mView) {
                    @Override
                    public void onNext(List<LocalAudioFileBean> list) {
                        mView.onScanFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onScanFinished();
                        e.printStackTrace();
                    }
                }));

    }

    /**
     * Copies one chosen file into the app's audio directory and inserts a library record for the
     * copy. The source is read by path when the bean has one, and otherwise through its document
     * URI. The body emits FALSE when the copy fails, or TRUE after the insert. The record gets no
     * folder id.
     */
    public void importToLibrary(final LocalAudioFileBean localAudioFileBean) {
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String name = localAudioFileBean.getName();
                String path = localAudioFileBean.getPath();
                // The extension comes from the path when there is one. Without a path it is taken
                // from the document's display name, so a source known only by URI still keeps its
                // extension.
                String format = StringUtils.getExtension(TextUtils.isEmpty(path) ? UriUtils.getDocumentFile(AppContext.getContext(),
                        UriUtils.parseTreeUri(localAudioFileBean.getUri().toString())).getName() : path);
                // The copy is named from an encoded unique id and keeps the source extension, so
                // importing two files with the same name never targets the same path.
                String filePath = AppStoragePaths.getAudioDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + format;
                // Both copy helpers report success as a boolean, so either source leads to the
                // single failure check below.
                boolean copyFile;
                if (TextUtils.isEmpty(localAudioFileBean.getPath())) {
                    // 没有本地路径时通过 Uri 复制
                    DocumentFile documentFile = UriUtils.getDocumentFile(AppContext.getContext(),
                            UriUtils.parseTreeUri(localAudioFileBean.getUri().toString()));
                    copyFile = DocumentCopyUtils.copyToFile(AppContext.getContext(), documentFile, new File(filePath));
                } else {
                    copyFile = com.blankj.utilcode.util.FileUtils.copy(path, filePath);
                }
                // A failed copy ends the stream with FALSE before anything is written to the
                // database, so no record ever points at a missing file.
                if (!copyFile) {
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                    return;
                }
                // Size is measured on the copied file and duration is read by MediaUtils from the
                // copy, so the record describes what was stored, not the source bean's values.
                // fileSource 3 is the same value importFile and convertAndImport pass.
                AudioFileBean audioFileBean = new AudioFileBean();
                audioFileBean.setUserId(AppPrefs.getUserId());
                audioFileBean.setCreateTime(System.currentTimeMillis());
                audioFileBean.setModifiedTime(System.currentTimeMillis());
                audioFileBean.setTitle(name);
                audioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(filePath));
                audioFileBean.setDuration(MediaUtils.getDuration(filePath));
                audioFileBean.setUploadCloudStatus(0);
                audioFileBean.setFileName(StringUtils.getFileName(filePath));
                audioFileBean.setFileLocalPath(filePath);
                audioFileBean.setShowStatus(1);
                audioFileBean.setFileSource(3);
                DBAudioFileUtils.insertFile(audioFileBean);
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
            }
        });
        addSubscribe(observable.compose(RxResponseUtils.ioToMain())
                .subscribeWith(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        // The dialog is dismissed on both outcomes. The success text differs only
                        // for two specific application ids.
                        mView.dismissLoadingDialogOfNoCancelable();
                        if (success) {
                            if (!AppContext.getContext().getPackageName().equals("com.example.transcriber")
                                    && !AppContext.getContext().getPackageName().equals("com.example.notetaker")) {
                                mView.showToast("已成功导入");
                            } else {
                                mView.showToast("已成功导入至文件库");
                            }
                            // The list refresh is posted before the view hears of the import.
                            // onImportSuccess receives the current folder id from AppPrefs, while
                            // the record itself was saved without a folder id.
                            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
                            mView.onImportSuccess(AppPrefs.getCurFolderId());
                        } else {
                            mView.showToast("执行失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error gets the base observer's handling, and the dialog is closed
                        // here without a toast of its own.
                        super.onError(e);
                        mView.dismissLoadingDialogOfNoCancelable();
                    }
                }));
    }

    /**
     * Path-only variant of importToLibrary that files the copy under the given folder. After a
     * successful copy the body emits the Long row id from insertFile, and after a failed copy the
     * int literal -888005, which boxes to Integer. Because the emitter is typed as Number, the
     * subscriber tells the two apart with instanceof.
     */
    public void importFile(final Long folderId, final String folderName, final LocalAudioFileBean localAudioFileBean) {
        mView.showLoadingDialogOfNoCancelable();
        Observable<Number> observable = Observable.create(new ObservableOnSubscribe<Number>() {
            @Override
            public void subscribe(ObservableEmitter<Number> emitter) throws Exception {

                // The unique id is encoded with AuthCode to form the file name, and the source
                // extension is kept. A source ending in .m4a therefore becomes an encoded id
                // followed by .m4a in the audio directory.
                String fileName = AppUtils2.generateUniqueId();
                String format = StringUtils.getExtension(localAudioFileBean.getPath());
                String filePath = AppStoragePaths.getAudioDir() + AuthCode.encode(fileName) + "." + format;
                boolean copyFile = com.blankj.utilcode.util.FileUtils.copy(localAudioFileBean.getPath(), filePath);
                if (copyFile) {//将音频文件拷贝成功

                    AudioFileBean audioFileBean = new AudioFileBean();
                    audioFileBean.setUserId(AppPrefs.getUserId());
                    audioFileBean.setFolderId(folderId);
                    audioFileBean.setFolderName(folderName);
                    audioFileBean.setCreateTime(System.currentTimeMillis());
                    audioFileBean.setModifiedTime(System.currentTimeMillis());
                    // The title puts the import prefix before the source name without its
                    // extension. Size is taken from the source bean, while duration is read from
                    // the copy.
                    audioFileBean.setTitle("导入-" + StringUtils.getNameWithoutExtension(localAudioFileBean.getName()));
                    audioFileBean.setFileSize(localAudioFileBean.getSize());
                    audioFileBean.setDuration(AudioDurationUtils.getDuration(filePath));
                    audioFileBean.setUploadCloudStatus(0);
                    audioFileBean.setFileName(StringUtils.getFileName(filePath));
                    audioFileBean.setFileLocalPath(filePath);
                    audioFileBean.setUpdataStatus(0);
                    audioFileBean.setContentText("");
                    audioFileBean.setFileCloudUrl("");
                    audioFileBean.setShowStatus(1);
                    audioFileBean.setSwitchTextStatus(0);
                    audioFileBean.setFileSource(3);
                    long reCode = DBAudioFileUtils.insertFile(audioFileBean);
                    // insertFile returns a long, so this value boxes to Long and takes the second
                    // branch in the subscriber.
                    emitter.onNext(reCode);
                } else {
                    emitter.onNext(-888005);
                }
                emitter.onComplete();
            }
        });
        addSubscribe(observable
                .compose(RxResponseUtils.ioToMain())
                .subscribe(o -> {
                    mView.dismissLoadingDialogOfNoCancelable();
                    // Integer values carry status codes. 1 is handled as a success, -888005 is
                    // passed to ErrorCodeHandler, and any other Integer leads to nothing shown
                    // beyond the dismissed dialog.
                    if (o instanceof Integer) {
                        Integer reCode = (Integer) o;
                        if (reCode == 1) {
                            RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                            mView.showToast("导入成功");
                            RxBus.getInstance().post(new TabEvent(1));
                            mView.onImportSuccess(folderId);
                        } else {
                            if (reCode == -888005) {
                                ErrorCodeHandler.handle(-888005);
                            }
                        }
                    }
                    // A Long above 0 is the inserted row id and counts as success. The target
                    // folder id is passed to onImportSuccess.
                    if (o instanceof Long) {
                        Long reCode = (Long) o;
                        if (reCode > 0) {
                            RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                            mView.showToast("导入成功");
                            RxBus.getInstance().post(new TabEvent(1));
                            mView.onImportSuccess(folderId);
                        } else {
                            mView.showToast("执行失败");
                        }
                    }
                }, throwable -> {
                    // Any error thrown in the body, including one from the copy or the insert,
                    // lands here. The dialog is closed and the generic failure toast is shown.
                    mView.dismissLoadingDialogOfNoCancelable();
                    mView.showToast("执行失败");
                }));

    }

    /**
     * Fetches temporary storage credentials for an upload, and BaseObserver is given null instead
     * of mView. On success the loading indicator stays up, and the view receives the credentials
     * with the local path. uploadAudio shows the same message and hides it when the upload ends.
     * On error, only the indicator is hidden here.
     */
    public void getStsAccount(final String filePath) {
        mView.showLoading("正在上传音频\n请稍后...");
        addSubscribe(DataManager.getInstance()
                .getStsAccount()
                .compose(RxResponseUtils.ioToMain())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(null) {

                    @Override
                    public void onNext(GetStsAccountBean stsAccountBean) {
                        mView.onStsAccountReceived(stsAccountBean, filePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Runs an FFmpeg conversion from srcPath to outPath and saves the output as a record with the
     * conversion title prefix and fileSource 7. The stream mixes Double progress fractions with
     * one final Integer: 1 on success, -1 when FFmpeg returns non-zero, -888008 when the output
     * file is missing, and -999999 when the insert returns 0 or less.
     */
    public void convertFormat(String srcPath, String outPath, String title) {
        mView.showWheelProgressDialog(0, "正在转格式...");

        addSubscribe(
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        // Media information is read first because every progress fraction divides
                        // by its duration. Config.resetStatistics clears values left by an earlier
                        // run. The callback is registered before execute because execute blocks
                        // until FFmpeg finishes.
                        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
                        Config.resetStatistics();
                        Config.enableStatisticsCallback((Statistics statistics) -> {
                            emitConvertProgress(mediaInfo, emitter, statistics);
                        });

                        int rc = FFmpeg.execute(FFmpegCommands.rawInputArgs(srcPath, outPath));

                        // A return code of 0 still needs the output file to exist before a record
                        // is saved, so -1 and -888008 separate the two kinds of failure.
                        if (rc != 0) {
                            emitter.onNext(-1);
                            emitter.onComplete();
                            return;
                        }
                        if (!com.blankj.utilcode.util.FileUtils.isFileExists(outPath)) {// 判断是否有这个文件
                            emitter.onNext(-888008);
                            emitter.onComplete();
                            return;
                        }
                        // saveAudioRecord also posts FolderSwitchEvent and a list refresh from
                        // this background body, before the final code is emitted.
                        long reCode = saveAudioRecord("转格式-" + title, outPath, 7);
                        if (reCode > 0) {
                            emitter.onNext(1);
                            emitter.onComplete();
                        } else {
                            emitter.onNext(-999999);
                            emitter.onComplete();
                        }
                    }
                }).compose(RxResponseUtils.ioToMain())
                        .subscribe(this::onFormatConvertResult,
                                this::onFormatConvertError));
    }

    /**
     * Fraction of the input processed so far: the statistics time divided by the media duration,
     * both in the same unit. 30000 of 120000 gives 0.25, which the result handler shows as 25. It
     * runs while execute is in progress, so progress values arrive before the final code.
     */
    private void emitConvertProgress(MediaInformation mediaInfo,
                                     ObservableEmitter<Object> emitter, Statistics statistics) {
        double progress = (double) statistics.getTime() / mediaInfo.getDuration();
        emitter.onNext(progress);
    }

    /**
     * An Integer closes the dialog and ends the job. 1 shows success, refreshes the list, calls
     * onConvertFinished and selects tab 4. Every other code, including -888008 and -999999, shows
     * the same failure toast. A Double only updates the dialog, with 0.25 shown as 25.
     */
    private void onFormatConvertResult(Object reCode) throws Exception {
        if (reCode instanceof Integer) {
            mView.closeWheelProgressDialog();
            if ((int) reCode == 1) {
                mView.showToast("转换成功");

                RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
                mView.onConvertFinished();
                mView.selectTab(4);

            } else {

                mView.showToast("转格式失败");
            }
        } else if (reCode instanceof Double) {
            double progress = (double) reCode;
            mView.showWheelProgressDialog((int) (progress * 100), "正在转格式...");
        }
    }

    /**
     * A thrown error, for example from getMediaInformation or the insert, closes the dialog and
     * shows the generic failure toast.
     */
    private void onFormatConvertError(Throwable t) throws Exception {

        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Fetches one transcription order with the given token, and isOrderAdd is passed through to
     * the view untouched. On success the loading indicator is left for the view to handle. Only an
     * error hides it here.
     */
    public void getVoiceTextOrderDetail(String id, String token, final boolean isOrderAdd) {
        mView.showLoading("正在提取文字\n马上就好...");
        addSubscribe(DataManager.getInstance()
                .voiceTextOrderDetail(token, id)
                .compose(RxResponseUtils.ioToMain())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(null) {

                    @Override
                    public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {

                        mView.showVoiceTextOrderDetail(voiceTextOrderDetailBean, isOrderAdd);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Creates a text order for the uploaded audio id, then fetches the user detail in the same
     * chain. The order id comes from the first response, but the chain's final value is the user
     * detail. The id is therefore kept in an AtomicReference, which the flatMap lambda can write
     * even though it can only capture effectively final variables.
     */
    public void voiceTextOrderAdd(String vioceCloudId) {

        mView.showLoading("正在提取文字\n马上就好...");
        final AtomicReference<String> textOrderId = new AtomicReference<>("");
        addSubscribe(DataManager.getInstance()
                .voiceTextOrderAdd(vioceCloudId, 2)
                .compose(RxResponseUtils.handleResult())
                .flatMap(voiceTextOrderAddBean -> {
                    // The holder is filled before the second request starts, so onNext always
                    // reads the id of this order rather than the empty initial value.
                    textOrderId.set(voiceTextOrderAddBean.getVoice_text_order_id());
                    return DataManager.getInstance().userDetail()
                            .compose(RxResponseUtils.handleResult());
                })
                .compose(RxResponseUtils.ioToMain())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {

                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        // The refreshed user detail is stored and announced with
                        // UpdataUserInfoEvent before the view receives the order id, so listeners
                        // see the new account state first.
                        UserStore.saveUserDetail(userDetailBean);
                        RxBus.getInstance().post(new UpdataUserInfoEvent());
                        mView.onVoiceTextOrderAdded(textOrderId.get());
                    }

                    // Either request failing ends here. The indicator is hidden and the
                    // exception's message is shown as a toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Uploads a local file to object storage with the temporary credentials from getStsAccount.
     * The object key is a fresh unique id plus the file's extension, placed under the credentials'
     * directory: a directory audio/ and a file a.mp3 give audio/ followed by the id and .mp3.
     * putObject blocks, so the String key is emitted only after the upload returns. Before that,
     * the progress callback emits Double fractions.
     */
    public void uploadAudio(final GetStsAccountBean stsAccountBean,
                            final String filePath) {
        mView.showLoading("正在上传音频\n请稍后...");

        Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                String commonFormat = StringUtils.getExtension(filePath);
                String objectKey = AppUtils2.generateUniqueId() + "." + commonFormat;
                String fileOssOath = stsAccountBean.getFile_dir() + objectKey;
                // A new client is built for each upload from the endpoint and the three credential
                // parts, with client settings taken from Oss.
                OSSClient oss = new OSSClient(AppContext.getContext(), stsAccountBean.getEndpoint(),
                        Oss.getOSSCredentialProvider(stsAccountBean.getAccesskey(),
                                stsAccountBean.getAccesskeysecret(),
                                stsAccountBean.getSecuritytoken()),
                        Oss.getClientConfiguration());
                PutObjectRequest put = new PutObjectRequest(stsAccountBean.getBucketname(), fileOssOath, filePath);
                put.setProgressCallback(((request, currentSize, totalSize) -> emitUploadProgress(emitter, request, currentSize, totalSize)
                ));
                oss.putObject(put);
                emitter.onNext(fileOssOath);
                emitter.onComplete();
            }
        });

        addSubscribe(observable.compose(RxResponseUtils.ioToMain())
                .subscribe(o -> onUploadResult(filePath, o),
                        throwable -> onUploadError(throwable)));

    }

    /**
     * Guards the callback values before dividing. A negative current size counts as 0, and a total
     * below 1 is replaced by 100, so the divisor is never zero. 512000 of 1024000 gives 0.5, and a
     * current of 0 with a total of 0 gives 0 / 100 = 0.
     */
    private void emitUploadProgress(ObservableEmitter<Object> emitter,
                                    PutObjectRequest request,
                                    long currentSize,
                                    long totalSize) {
        long currentSize1 = currentSize;

        long totalSize1 = totalSize;

        if (currentSize1 < 0) {
            currentSize1 = 0;
        }

        if (totalSize1 < 1) {
            totalSize1 = 100;
        }

        double progress = (double) currentSize1 / totalSize1;
        emitter.onNext(progress);
    }

    /**
     * A String is the uploaded object key: the indicator is hidden and the view receives the local
     * path and the key. A value that is neither String nor Double goes to ErrorCodeHandler with
     * -999999.
     */
    private void onUploadResult(String filePath, Object data) throws Exception {

        if (data instanceof String) {
            mView.hideLoading();
            mView.onUploadSuccess(filePath, (String) data);
        } else if (data instanceof Double) {
            double progress = (double) data;
        } else {
            ErrorCodeHandler.handle(-999999);
        }

    }

    /**
     * Upload errors hide the indicator and show the exception's message through ToastUtils2
     * instead of through the view.
     */
    private void onUploadError(Throwable t) throws Exception {

        t.printStackTrace();
        mView.hideLoading();
        ToastUtils2.show("执行失败:" + t.getMessage());

    }

    /**
     * Converts a chosen file to an mp3 in the import directory with FFmpegCommands.resampleMono,
     * records it in the current folder and logs analytics. The stream carries Double progress, the
     * Integer -1 when FFmpeg fails, and finally the output path as a String. The new row id
     * travels separately in result, which is set before the path is emitted. importType 1 and any
     * other value log different status texts.
     */
    public void convertAndImport(final String filePath, final int importType) {
        // Cleared at the start so that a cancel left over from an earlier job does not hide this
        // job's failure toast.
        cancelled = false;

        mView.showWheelProgressDialog(0, "正在处理音频");

        final AtomicReference<Long> result = new AtomicReference<>();

        Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // FFmpeg.cancel stops any execution still running before this job resets the
                // statistics and registers its own callback.
                FFmpeg.cancel();
                MediaInformation mediaInfo = FFmpeg.getMediaInformation(filePath);
                Config.resetStatistics();
                Config.enableStatisticsCallback((Statistics statistics) -> emitMp3Progress(mediaInfo, emitter, statistics));

                String title = StringUtils.getNameWithoutExtension(StringUtils.getFileName(filePath));

                // The output is named after the source's base name, so importing a.wav twice
                // writes the same a.mp3 in the import directory. The old file is deleted first so
                // that the existence check below only sees output from this run.
                String outputPath = AppStoragePaths.getImportDir() + title + ".mp3";

                com.blankj.utilcode.util.FileUtils.delete(outputPath);
                int rc = FFmpeg.execute(FFmpegCommands.resampleMono(filePath, outputPath, 16000));

                if (rc != 0) {
                    // Any non-zero return code becomes -1, which onVideoAudioResult treats as a
                    // conversion failure.
                    emitter.onNext(-1);
                    emitter.onComplete();
                    return;
                }

                // If FFmpeg succeeded but no file exists, nothing is inserted, result stays null
                // and the path is still emitted. The result handler then finds no file and only
                // closes the dialog.
                if (com.blankj.utilcode.util.FileUtils.isFileExists(outputPath)) {// 判断是否有这个文件
                    try {

                        int time = AudioDurationUtils.getDuration(outputPath);


                        AudioFileBean audioFileBean = new AudioFileBean();
                        audioFileBean.setUserId(AppPrefs.getUserId());// 设置文件的userid
                        audioFileBean.setCreateTime(System.currentTimeMillis());
                        audioFileBean.setModifiedTime(System.currentTimeMillis());
                        audioFileBean
                                .setTitle("导入-" + StringUtils.getNameWithoutExtension(StringUtils.getFileName(outputPath)));
                        // Size comes from the app's FileUtils.getFileSize and duration from
                        // AudioDurationUtils, both on the output. The record goes into the current
                        // folder from AppPrefs.
                        audioFileBean.setFileSize(FileUtils.getFileSize(outputPath));
                        audioFileBean.setDuration(time);
                        audioFileBean.setFolderName(
                                AppPrefs.getCurFolderName());
                        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
                        audioFileBean.setUploadCloudStatus(0);
                        audioFileBean.setShowStatus(1);
                        audioFileBean.setFileName(StringUtils.getFileName(outputPath));
                        audioFileBean.setFileLocalPath(outputPath);
                        audioFileBean.setFileSource(3);

                        long recode = DBAudioFileUtils.insertFile(audioFileBean);

                        result.set(recode);
                        // The analytics event is sent from the background body after the insert.
                        // It carries the formatted duration, the size rounded to two decimals by
                        // byte2FitMemorySize, the output extension and a status text chosen by
                        // importType.
                        MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                                "Um_Key_Typelength", "" + TimeFormatUtils.formatDuration(time),
                                "Um_Key_TypeSize", com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(audioFileBean.getFileSize(), 2),
                                "Um_Key_TypeFormat", StringUtils.getExtension(outputPath),
                                "Um_Key_TypeImportStatus", importType == 1 ? "成功" : "修复成功",
                                "Um_Key_TypeErrorMessage", "无"));
                    } catch (Exception e) {
                        // An exception from the insert or the analytics call is caught, so the
                        // path is still emitted. result may then be unset, and showImpotFile would
                        // receive null.
                        e.printStackTrace();
                        mView.showToast("执行失败catch：" + e.getMessage());
                    }
                }


                emitter.onNext(outputPath);
                emitter.onComplete();
            }
        });

        addSubscribe(observable.compose(RxResponseUtils.ioToMain())
                .subscribe(data -> onVideoAudioResult(result, filePath, importType, data),
                        throwable -> onVideoAudioError(throwable)));

    }

    /**
     * Same fraction as emitConvertProgress: position 90000 in a 180000 input gives 0.5, which is
     * shown later as 50.
     */
    private void emitMp3Progress(MediaInformation mediaInfo, ObservableEmitter<Object> emitter, Statistics statistics) {
        double progress = (double) statistics.getTime() / mediaInfo.getDuration();
        emitter.onNext(progress);
    }

    /**
     * Routes each emitted value by type. A String closes the dialog and, if the mp3 exists, gives
     * the view the row id from result. For the Integer -1, the dialog is closed. For amr sources
     * an analytics failure is sent, carrying either the FFmpeg code or a user-cancel text
     * depending on cancelled. The failure toast appears only when the job was not cancelled. A
     * Double updates progress.
     */
    private void onVideoAudioResult(AtomicReference<Long> result, String filePath, int importType, Object data) throws Exception {
        if (data instanceof String) {
            mView.closeWheelProgressDialog();
            String outputPath = (String) data;
            if (com.blankj.utilcode.util.FileUtils.isFileExists(outputPath)) {
                // result.get() is null only when the insert threw, because a missing file never
                // reaches this call.
                mView.showImpotFile(result.get());
            }
        } else if (data instanceof Integer) {
            Integer reCode = (Integer) data;
            mView.closeWheelProgressDialog();
            if (reCode == -1) {

                String format = StringUtils.getExtension(filePath);

                // This is an exact, case-sensitive match, so a source ending in .AMR takes the
                // branch below and sends no analytics.
                if (format.equals("amr")) {
                    if (!cancelled) {

                        mView.showToast("转格式失败");
                        MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                                "Um_Key_Typelength", "" + TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)),
                                "Um_Key_TypeSize", com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2),
                                "Um_Key_TypeFormat", StringUtils.getExtension(filePath),
                                "Um_Key_TypeImportStatus", "失败",
                                "Um_Key_TypeErrorMessage", "ffmpeg错误：" + reCode));
                    } else {
                        MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                                "Um_Key_Typelength", "" + TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)),
                                "Um_Key_TypeSize", com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2),
                                "Um_Key_TypeFormat", StringUtils.getExtension(filePath),
                                "Um_Key_TypeImportStatus", "失败",
                                "Um_Key_TypeErrorMessage", importType == 1 ? "用户取消转格式_取消转格式导入" : "用户取消修复_取消修复导入"));
                    }
                    // Returning here skips the toast below, which would otherwise repeat the amr
                    // failure toast.
                    return;
                }
                // Failures of other formats show the toast only if the user did not cancel, and
                // send no analytics event.
                if (!cancelled) {

                    mView.showToast("转格式失败");

                }
            }
        } else if (data instanceof Double) {
            double progress = (double) data;
            mView.showWheelProgressDialog((int) (progress * 100), "正在处理音频");
        } else {
            // Any other value type goes to ErrorCodeHandler with the generic -999999 code.
            ErrorCodeHandler.handle(-999999);
        }
    }


    /**
     * Errors thrown from the body, such as by getMediaInformation, close the dialog and show the
     * generic failure toast.
     */
    private void onVideoAudioError(Throwable t) throws Exception {

        t.printStackTrace();
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");

    }

    /**
     * Shared insert for FFmpeg output saved into the current folder. Size and duration are
     * measured from filePath, and the cloud, text and status fields start empty or at zero.
     * fileSource is whatever the caller passes: 7 from the format conversions, 9 from denoising,
     * and 0 from accompaniment and reverse. It returns insertFile's value, which convertFormat
     * treats as success when above 0.
     */
    public final long saveAudioRecord(String title, String filePath, int fileSource) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(title);
        audioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(filePath));
        audioFileBean.setDuration(AudioDurationUtils.getDuration(filePath));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(fileSource);
        long reCode = DBAudioFileUtils.insertFile(audioFileBean);

        // Both events are posted from the calling thread, which for the FFmpeg runners is the
        // Observable body, so subscribers that touch UI must switch threads themselves.
        RxBus.getInstance().post(new FolderSwitchEvent(AppPrefs.getCurFolderId(),
                AppPrefs.getCurFolderName()));
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        return reCode;
    }

    /**
     * Lighter insert for audio taken from a video. It prefixes the title, measures size and
     * duration with MediaUtils, and files the record into the current folder. Unlike
     * saveAudioRecord, it sets no fileSource or text fields and posts no events.
     */
    public long saveVideoAsAudioRecord(String path, String title) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setShowStatus(1);
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle("视频转音频-" + title);
        audioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(path));
        audioFileBean.setDuration(MediaUtils.getDuration(path));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(path));
        audioFileBean.setFileLocalPath(path);
        long reCode = DBAudioFileUtils.insertFile(audioFileBean);
        return reCode;

    }

    /**
     * Inserts an import record for a file already at path and returns the bean itself rather than
     * the row id. Size is taken from the source bean, duration is measured at path, and a list
     * refresh is posted after the insert.
     */
    public AudioFileBean saveImportedAudio(String path, int fileSource, LocalAudioFileBean localAudioFileBean) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle("导入-" + StringUtils.getNameWithoutExtension(localAudioFileBean.getName()));
        audioFileBean.setFileSize(localAudioFileBean.getSize());
        audioFileBean.setDuration(MediaUtils.getDuration(path));
        audioFileBean.setFileName(StringUtils.getFileName(path));
        audioFileBean.setFileLocalPath(path);
        audioFileBean.setFolderName(AppPrefs.getCurFolderName());
        audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        audioFileBean.setShowStatus(1);
        audioFileBean.setFileSource(fileSource);
        DBAudioFileUtils.insertFile(audioFileBean);
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        return audioFileBean;
    }

    /**
     * A second conversion path, whose result codes differ from convertFormat: the body emits the
     * Integer 0 on success and -1 on failure, and progress does not pass through the stream. The
     * statistics callback updates the dialog directly while FFmpeg runs.
     */
    public void convertAudioFormat(String title, String srcPath, String outPath) {
        mView.showWheelProgressDialog(0, "正在转换格式，请稍后...");
        // Media information is read on the calling thread before subscribing, while convertFormat
        // reads it inside the background body.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        Config.enableStatisticsCallback((Statistics s) -> {
            updateFormatProgress(mediaInfo, s);
        });

        addSubscribe(
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        runFormatConvert(srcPath, outPath, title, emitter);
                    }
                }).compose(RxResponseUtils.ioToMain())
                        .subscribe(this::onFormatConversionResult,
                                this::onFormatConversionError));
    }

    /**
     * The percent is computed directly and truncated: time 45000 of duration 60000 gives 75.
     */
    private void updateFormatProgress(MediaInformation mediaInfo, Statistics statistics) {
        int progress = (int) ((double) statistics.getTime() / mediaInfo.getDuration() * 100);
        mView.showWheelProgressDialog(progress, "正在转换格式，请稍后...");
    }

    /**
     * Success needs both a return code of 0 and FileUtils.isFileValid on the output. Only then is
     * the record saved, with the conversion title prefix and fileSource 7. The value
     * saveAudioRecord returns does not change the 0 that is emitted.
     */
    private void runFormatConvert(
            String srcPath,
            String outPath,
            String title,
            ObservableEmitter<Object> emitter) throws Exception {
        int rc = FFmpeg.execute(FFmpegCommands.rawInputArgs(srcPath, outPath));
        if (rc == 0 && FileUtils.isFileValid(outPath)) {
            saveAudioRecord("转格式-" + title, outPath, 7);
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * The dialog is closed for every value. Only the Integer 0 counts as success, and only then
     * does the view get onFormatConvertSuccess.
     */
    private void onFormatConversionResult(Object reCode) throws Exception {
        mView.closeWheelProgressDialog();
        if (reCode instanceof Integer) {
            if ((int) reCode == 0) {
                mView.showToast("转格式成功，已保存至文件列表");
                mView.onFormatConvertSuccess();
            } else {
                mView.showToast("转格式失败");
            }
        }
    }

    private void onFormatConversionError(Throwable t) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Runs invertAndDownmix from srcPath to outPath and saves the result under the given title
     * with fileSource 0. Progress reaches the dialog through the statistics callback registered
     * before subscribing, and the stream emits only 0 or -1.
     */
    public void extractAccompaniment(String title, String srcPath, String outPath) {
        mView.showWheelProgressDialog(0, "正在提取伴奏，请稍后...");
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        Config.enableStatisticsCallback((Statistics s) -> {
            updateAccompanimentProgress(mediaInfo, s);
        });

        addSubscribe(
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        runAccompanimentExtract(srcPath, outPath, title, emitter);
                    }
                }).compose(RxResponseUtils.ioToMain())
                        .subscribe(this::onAccompanimentResult,
                                this::onAccompanimentError));

    }

    /**
     * Extracts a video's audio into an mp3 in the audio directory without saving a record. On
     * success the view receives the path through onAudioExtracted. The body emits Double progress
     * and a final Integer of 1 or -1.
     */
    public void extractAudioFromVideo(final String filePath, final String title) {
        cancelled = false;

        mView.showWheelProgressDialog(0, "正在提取音频,请稍后...");

        final AtomicLong duration = new AtomicLong();
        // The output path is set inside the body, and the result handler reads it later, so it is
        // passed along in a mutable holder.
        final AtomicReference<String> rawFile = new AtomicReference<>();

        Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                String inputPath = filePath;

                MediaInformation mediaInfo = FFmpeg.getMediaInformation(inputPath);
                Config.resetStatistics();
                Config.enableStatisticsCallback((Statistics statistics) -> emitExtractProgress(mediaInfo, emitter, statistics));

                // The output name joins a fixed prefix with title, so the same title always maps
                // to the same file. An existing file is deleted first, so the new run starts from
                // no output.
                rawFile.set(AppStoragePaths.getAudioDir() + "视频提取音频_" + title + ".mp3");

                if (com.blankj.utilcode.util.FileUtils.isFileExists(rawFile.get())) {
                    com.blankj.utilcode.util.FileUtils.delete(rawFile.get());
                }

                // Only the return code decides the result: 0 emits 1, and anything else emits -1.
                int rc = FFmpeg.execute(FFmpegCommands.convertToFormat(inputPath, rawFile.get(), "mp3"));

                if (rc != 0) {
                    emitter.onNext(-1);
                    emitter.onComplete();
                    return;
                }

                emitter.onNext(1);
                emitter.onComplete();

            }
        });

        addSubscribe(observable.compose(RxResponseUtils.ioToMain())
                .subscribe(data -> onAudioExtractResult(rawFile, filePath, data),
                        throwable -> onAudioExtractError(throwable)));
    }

    /**
     * Same time-over-duration fraction as the other progress emitters. It is static because it
     * uses only its arguments.
     */
    private static void emitExtractProgress(
            MediaInformation mediaInfo,
            ObservableEmitter<Object> emitter,
            Statistics statistics) {
        double progress = (double) statistics.getTime() / mediaInfo.getDuration();
        emitter.onNext(progress);
    }

    /**
     * The Integer 1 gives the view the mp3 path from rawFile. Any other Integer closes the dialog
     * and sends an analytics failure: with the FFmpeg code and a toast when cancelled is false, or
     * with a user-cancel text and no toast when it is true. A Double updates the dialog's percent.
     * Any other type closes the dialog with a failure toast.
     */
    private void onAudioExtractResult(AtomicReference<String> rawFile, String filePath, Object data) throws Exception {
        if (data instanceof Integer) {
            Integer reCode = (Integer) data;

            if (reCode == 1) {
                mView.closeWheelProgressDialog();
                mView.onAudioExtracted(rawFile.get());
            } else {
                mView.closeWheelProgressDialog();
                if (!cancelled) {
                    mView.showToast("提取音频失败");
                    // The analytics values are measured on the source file at filePath: its
                    // duration, its size rounded to two decimals, and its extension.
                    MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                            "Um_Key_Typelength", "" + TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)),
                            "Um_Key_TypeSize", com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2),
                            "Um_Key_TypeFormat", StringUtils.getExtension(filePath),
                            "Um_Key_TypeImportStatus", "失败",
                            "Um_Key_TypeErrorMessage", "ffmpeg错误：" + reCode));
                } else {
                    MobclickAgent.onEventObject(mView.getViewContext(), "Um_Event_ImportFileParameters", EventKeys.toMap(
                            "Um_Key_Typelength", "" + TimeFormatUtils.formatDuration(AudioDurationUtils.getDuration(filePath)),
                            "Um_Key_TypeSize", com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(FileUtils.getFileSize(filePath), 2),
                            "Um_Key_TypeFormat", StringUtils.getExtension(filePath),
                            "Um_Key_TypeImportStatus", "失败",
                            "Um_Key_TypeErrorMessage", "用户取消视频提取音频_取消视频导入"));
                }
            }

        } else if (data instanceof Double) {
            double progress = (double) data;
            mView.showWheelProgressDialog((int) (progress * 100), "正在提取音频,请稍后...");
        } else {
            mView.closeWheelProgressDialog();
            mView.showToast("提取音频失败");
        }
    }

    private void onAudioExtractError(Throwable t) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Runs reverseAudio and saves the output under the given title with fileSource 0. It follows
     * the same pattern as extractAccompaniment: the callback is registered before subscribing, and
     * the result is 0 or -1.
     */
    public void reversePlayback(String title, String srcPath, String outPath) {
        mView.showWheelProgressDialog(0, "正在倒放音频，请稍后...");
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        Config.enableStatisticsCallback((Statistics s) -> {
            updateReverseProgress(mediaInfo, s);
        });

        addSubscribe(
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        runReverse(srcPath, outPath, title, emitter);
                    }
                }).compose(RxResponseUtils.ioToMain())
                        .subscribe(this::onReverseResult,
                                this::onReverseError));
    }

    /**
     * Denoises srcPath into a new file in the audio directory, named from an encoded unique id
     * plus the source's extension. The file is then saved with the denoise title prefix and
     * fileSource 9. A new id is drawn on each call, so repeated runs write to separate files.
     */
    public void DenoisingFile(String title, String srcPath, String outPath) {
        String format = StringUtils.getExtension(srcPath);

        String filePath = AppStoragePaths.getAudioDir()
                + AuthCode.encode(AppUtils2.generateUniqueId())
                + "."
                + format;
        mView.showWheelProgressDialog(0, "正在降噪，请稍后...");

        MediaInformation mediaInfo = FFmpeg.getMediaInformation(srcPath);
        Config.enableStatisticsCallback((Statistics statistics) -> {
            updateDenoiseProgress(mediaInfo, statistics);
        });

        addSubscribe(
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        runDenoise(srcPath, filePath, title, emitter);
                    }
                }).compose(RxResponseUtils.ioToMain())
                        .subscribe(this::onDenoiseResult,
                                this::onDenoiseError));
    }

    /**
     * Bus subscriptions are made only after the base attach has run, so events that arrive right
     * away already find the view set.
     */
    @Override
    public void attachView(AudioImportContract.View view) {
        super.attachView(view);
        subscribeBusEvents();
    }

    /**
     * Listens for three bus events, all delivered on the main thread. A format-switch request with
     * fromType 1 starts convertFormat, a finish event naming SelecFileActivity closes the page,
     * and a FileEvent passes its file to the view.
     */
    public final void subscribeBusEvents() {
        addSubscribe(RxBus.getInstance().toObservable(AudioSwitchFormatEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onAudioSwitchFormatEvent(event)));
        addSubscribe(RxBus.getInstance().toObservable(FinishActyEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onFinishActyEvent(event)));
        addSubscribe(RxBus.getInstance().toObservable(FileEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onFileEvent(event)));
    }

    private void onAudioSwitchFormatEvent(AudioSwitchFormatEvent event) throws Exception {
        if (event.getFromType() == 1) {
            convertFormat(event.getSrcPath(), event.getOutPath(), event.getTitle());
        }
    }

    private void onFinishActyEvent(FinishActyEvent event) throws Exception {
        // The activity name is compared exactly; events that name any other activity are ignored.
        if (event.getActyStr().equals("SelecFileActivity")) {
            mView.finishPage();
        }
    }

    /**
     * The file from the event is passed to the view unchanged; this presenter keeps no state for
     * it.
     */
    private void onFileEvent(FileEvent event) throws Exception {
        mView.onFileSelected(event.getFile());
    }

    /**
     * The percent is position over duration times 100, truncated: 10000 of 30000 gives 33.
     */
    private void updateAccompanimentProgress(MediaInformation mediaInfo, Statistics statistics) {
        int progress = (int) ((double) statistics.getTime() / mediaInfo.getDuration() * 100);
        mView.showWheelProgressDialog(progress, "正在提取伴奏，请稍后...");
    }

    /**
     * The record is saved under the title exactly as given, without the prefixes the other tools
     * add. It is saved only when FFmpeg returned 0 and the output passes isFileValid.
     */
    private void runAccompanimentExtract(
            String srcPath,
            String outPath,
            String title,
            ObservableEmitter<Object> emitter) throws Exception {
        int rc = FFmpeg.execute(
                FFmpegCommands.invertAndDownmix(srcPath, outPath));
        if (rc == 0 && FileUtils.isFileValid(outPath)) {
            saveAudioRecord(title, outPath, 0);
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * Closes the dialog for every value. The Integer 0 reports success to the view, any other
     * Integer shows a failure toast, and values that are not Integers are ignored.
     */
    private void onAccompanimentResult(Object reCode) throws Exception {
        mView.closeWheelProgressDialog();
        if (reCode instanceof Integer) {
            if ((int) reCode == 0) {
                mView.showToast("提取伴奏成功，已保存至文件列表");
                mView.onAccompanimentSuccess();
            } else {
                mView.showToast("提取伴奏失败");
            }
        }
    }

    /**
     * An error thrown from the runner or the insert closes the dialog and shows the generic
     * failure toast.
     */
    private void onAccompanimentError(Throwable t) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Same truncated percent as the other update methods; the dialog's text is sent again with
     * each update.
     */
    private void updateReverseProgress(
            MediaInformation mediaInfo,
            Statistics statistics) {
        int progress = (int) ((double) statistics.getTime() / mediaInfo.getDuration() * 100);
        mView.showWheelProgressDialog(progress, "正在倒放音频，请稍后...");
    }

    /**
     * Same success test as the other runners. The reversed audio is saved with fileSource 0 under
     * the plain title.
     */
    private void runReverse(
            String srcPath,
            String outPath,
            String title,
            ObservableEmitter<Object> emitter) throws Exception {
        int rc = FFmpeg.execute(
                FFmpegCommands.reverseAudio(srcPath, outPath));
        if (rc == 0 && FileUtils.isFileValid(outPath)) {
            saveAudioRecord(title, outPath, 0);
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * As with the accompaniment result, only the Integer 0 calls onReverseSuccess, and the dialog
     * is closed in every case.
     */
    private void onReverseResult(Object reCode) throws Exception {
        mView.closeWheelProgressDialog();
        if (reCode instanceof Integer) {
            if ((int) reCode == 0) {
                mView.showToast("倒放音频成功，已保存至文件列表");
                mView.onReverseSuccess();
            } else {
                mView.showToast("倒放音频失败");
            }
        }
    }

    /**
     * A thrown error closes the dialog and shows the generic failure toast.
     */
    private void onReverseError(Throwable t) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * The percent is computed as in the other update methods: 20000 of 80000 gives 25.
     */
    private void updateDenoiseProgress(
            MediaInformation mediaInfo,
            Statistics statistics) {
        int progress = (int) ((double) statistics.getTime() / mediaInfo.getDuration() * 100);
        mView.showWheelProgressDialog(progress, "正在降噪，请稍后...");
    }

    /**
     * filePath is the generated output path from DenoisingFile. The record title gets the denoise
     * prefix, and fileSource 9 is stored.
     */
    private void runDenoise(
            String srcPath,
            String filePath,
            String title,
            ObservableEmitter<Object> emitter) throws Exception {
        int rc = FFmpeg.execute(
                FFmpegCommands.denoiseMp3(srcPath, filePath));
        if (rc == 0 && FileUtils.isFileValid(filePath)) {
            saveAudioRecord("降噪-" + title, filePath, 9);
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * The dialog is closed for every value. Only the Integer 0 calls onDenoiseSuccess, and other
     * Integers show the denoise failure toast.
     */
    private void onDenoiseResult(Object reCode) throws Exception {
        mView.closeWheelProgressDialog();
        if (reCode instanceof Integer) {
            if ((int) reCode == 0) {
                mView.showToast("降噪成功，已保存至文件列表");
                mView.onDenoiseSuccess();
            } else {
                mView.showToast("音频降噪失败");
            }
        }
    }

    /**
     * A thrown error closes the dialog and shows the generic failure toast.
     */
    private void onDenoiseError(Throwable t) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Registers an uploaded object path as cloud audio. Translation options, duration, format and
     * the target folder are passed as strings, plus the fixed trailing argument 4. On success the
     * view gets the new voice id while the indicator is still showing. On error, only the
     * indicator is hidden here.
     */
    public void addVoiceCloudOrder(String token, String ossPath, String translate, String translateContent, String duration, String format,
                                   String folderName, String folderId) {
        mView.showLoading("正在提取文字\n马上就好...");
        addSubscribe(DataManager.getInstance()
                .voiceCloudAdd(token, ossPath, translate, translateContent, duration, format, folderName, folderId, 4)
                .compose(RxResponseUtils.ioToMain())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(null) {
                    @Override
                    public void onNext(VoiceCloudAddBean voiceCloudAddBean) {
                        mView.onVoiceCloudAdded(voiceCloudAddBean.getVoice_id());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}
