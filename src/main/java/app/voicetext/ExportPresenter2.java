/*
 * Presenter behind an export screen that writes transcript text to .docx, .pdf or .txt files,
 * copies a file into the picture folder, downloads audio to a temp file, renders a video with
 * FFmpeg, uploads audio to OSS, registers it with the server and fetches share links, and runs the
 * storage-permission flow. Most public methods show a dialog on mView, do their work inside an
 * Observable passed through RxResponseUtils.singleIoMainTransformer, register it with
 * addSubscribe, and close the dialog in both the success and the error callback. Uploading is a
 * chain: startUpload fetches STS credentials, uploadAudio emits progress and then the object key,
 * onUploadResult hands the key to addToCloud, and addToCloud records the upload, posts bus events
 * and asks for a share URL. The RxBus listeners exist only after attachView has run.
 */
package app.voicetext;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.events.AppPaths;
import app.events.ErrorCodeHandler;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileProviderUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.UriUtils;
import app.util.WordDocUtil;
import app.util.PermissionCheck;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateAudioFileEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import app.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import contract.ExportContract;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 中置的Presenter，RxBus传递，及订阅操作等。
 */

public class ExportPresenter2 extends BasePresenter<ExportContract.View> implements ExportContract.Presenter {


    /**
     * Permission explanation dialog, created on first need in checkWritePermission, reused on
     * later calls, and dismissed by requestStoragePermission once the system answers.
     */
    public PermissionApplyDialog shareDialog;

    /**
     * dirWord is joined to filename by plain concatenation, so it must end with a path separator:
     * "/docs/" and "note" give "/docs/note.docx". The emitted path reaches onDocResult, and any
     * exception thrown inside the lambda reaches onDocError.
     */
    public void saveDocx(String dirWord, String filename, String content) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(e -> {
            FileUtils.createOrExistsDir(dirWord);
            // Opens the bundled template asset; if the asset is missing, the exception ends the
            // stream in onDocError before any file is written.
            AppContext.getInstance().getAssets().open("word_template.doc");
            String saveDocPath1 = dirWord + filename + ".docx";
            // An existing file is never overwritten: the name gets the current millisecond time,
            // as in "/docs/note_<millis>.docx".
            if (FileUtils.isFileExists(saveDocPath1)) {
                saveDocPath1 = dirWord + filename + "_" + System.currentTimeMillis() + ".docx";
            }
            Map<String, String> map = new HashMap<>();
            //把需要替换的字符放到map中
            map.put("$content$", content);
            //执行word的生成
            WordDocUtil.writeDocx(saveDocPath1, content);
            e.onNext(saveDocPath1);
            e.onComplete();
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribe(this::onDocResult, this::onDocError));
    }

    /**
     * Receives the path emitted by saveDocx; anything that is not a String is treated as a
     * failure.
     */
    private void onDocResult(Object result) throws Exception {
        mView.dismissLoadingDialog();
        if (result instanceof String) {
            mView.showCreateDoc(((String) result));
        }else {
            mView.showToast("执行失败");
        }
    }

    /**
     * Reached when directory creation, the asset open or the docx write throws; the loading dialog
     * is closed here because onDocResult never runs.
     */
    private void onDocError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * temp_audio_path is only a base name; downloadToMp3 places it in the temp directory and adds
     * ".mp3". The view gets the full local path through showDownloadAudioTmp.
     */
    public void prepareAudioTmp(String url, String temp_audio_path) {
        mView.showLoadingDialog();
        // The downloader has to be initialised before downloadToMp3 calls FileDownloader.getInstance.
        FileDownloader.setup(AppContext.getInstance());
        addSubscribe(Observable.<String>create(emitter -> {
            downloadToMp3(temp_audio_path, url, emitter);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Object>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                mView.dismissLoadingDialog();
                mView.showToast("图片预览失败");
            }

            @Override
            public void onNext(Object o) {
                mView.dismissLoadingDialog();
                // The cast matches downloadToMp3, which emits only task.getPath().
                mView.showDownloadAudioTmp(((String) o));
            }
        }));
    }


    /**
     * Entry point for the submit action: with storage permission the view continues at once;
     * without it the explanation dialog and request flow in checkWritePermission run first and
     * call showSubmit themselves if access is granted.
     */
    public void onSubmitClicked(View v) {
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(v);
        } else {
            checkWritePermission(v);
        }
    }

    /**
     * Copies the file at dir (a file, despite its name) into the picture folder via copyToAlbum
     * and reports the boolean copy result to showSaveFile.
     */
    public void saveFile(Context context, File dir) {
        mView.showLoadingCustomMsgDialog("正在保存文件，请稍后...");
        addSubscribe(Observable.create(emitter -> {
            copyToAlbum(dir, context, emitter);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Object>(mView) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dismissLoadingCustomDialog();
                mView.showToast("保存相册失败");
            }

            @Override
            public void onNext(Object o) {
                mView.dismissLoadingCustomDialog();
                // copyToAlbum emits a Boolean, so the unboxing cast holds; false means the copy
                // reported failure rather than throwing.
                mView.showSaveFile(((boolean) o));
            }
        }));
    }


    /**
     * Same shape as saveTxt, but the file is produced by writePdf; the view is told through
     * showCreateTxt in both cases.
     */
    public void savePdf(String dirTxt, String filename, String content) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(e -> {
            writePdf(dirTxt, filename, content, e);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<String>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(@NotNull String s) {
                mView.dismissLoadingDialog();
                mView.showCreateTxt(s);
            }
        }));
    }

    /**
     * Static, so it can also be run outside this presenter; the caller supplies the emitter that
     * receives the final path. dirTxt must end with a separator, and an existing name gets
     * "_<millis>" before ".pdf", as in saveDocx.
     */
    public static void writePdf(String dirTxt, String filename, String content, ObservableEmitter<String> e) throws Exception {
        FileUtils.createOrExistsDir(dirTxt);
        String saveTxtPath = dirTxt + filename + ".pdf";
        if (FileUtils.isFileExists(saveTxtPath)) {
            saveTxtPath = dirTxt + filename + "_" + System.currentTimeMillis() + ".pdf";
        }
        // Written as a PDF document in the standard font, as the other exports' writePdf do.
        com.itextpdf.kernel.pdf.PdfDocument pdf = new com.itextpdf.kernel.pdf.PdfDocument(
                new com.itextpdf.kernel.pdf.PdfWriter(new File(saveTxtPath)));
        pdf.getDocumentInfo().setTitle(filename);
        // The third argument lets the layout Document flush content while it is added; close() on
        // the next steps finishes the Document and the underlying PdfDocument and writer, so the
        // file is complete only after it.
        com.itextpdf.layout.Document document = new com.itextpdf.layout.Document(pdf,
                com.itextpdf.kernel.geom.PageSize.A4, true);
        document.add(new com.itextpdf.layout.element.Paragraph(new com.itextpdf.layout.element.Text(content)
                .setFont(com.itextpdf.kernel.font.PdfFontFactory.createFont())));
        document.close();
        // The path is emitted only after close(), so the view never gets a half-written file.
        e.onNext(saveTxtPath);
        e.onComplete();
    }

    /**
     * Writes content through writeTxt on the worker side and passes the saved path to
     * showCreateTxt; errors are reported by BaseObserver and the dialog is closed.
     */
    public void saveTxt(String dirTxt, String filename, String content) {
        mView.showLoadingDialog();
        addSubscribe(Observable.<String>create(e -> {
            writeTxt(dirTxt, filename, content, e);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<String>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(@NotNull String s) {
                mView.dismissLoadingDialog();
                mView.showCreateTxt(s);
            }
        }));
    }

    /**
     * saveImagePath is the output checked after encoding, filePath and tmpPath are passed to
     * FFmpegCommands.imageToVideoMpeg4, and tmpPath is probed first for its duration.
     */
    public void createVideo(String saveImagePath, String filePath, String tmpPath) {
        mView.showWheelProgressDialog(0, "正在生成视频，请稍后...");
        // The probe runs on the calling thread before anything is subscribed, so a slow or failing
        // probe happens before the Observable is created.
        MediaInformation info = FFmpeg.getMediaInformation(tmpPath);
        // Registers the statistics callback before the encode starts, so progress updates reach
        // the wheel dialog while runFfmpeg is running. Both this callback and the command read the
        // duration from the same MediaInformation.
        Config.enableStatisticsCallback(statistics -> {
            // FFmpeg reports statistics from its own thread; posting to the main thread keeps the
            // dialog updates on the UI thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> onVideoProgress(info, statistics));
        });
        addSubscribe(Observable.<Integer>create(emitter -> {
            runFfmpeg(saveImagePath, filePath, tmpPath, info, emitter);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribe(this::onVideoResult, this::onVideoError));
    }

    /**
     * Progress is the elapsed encode time over the probed duration: time 15000 against a duration
     * of 60000 gives 25, shown as 25 on the wheel. The log builder is assembled but not passed
     * anywhere.
     */
    private void onVideoProgress(MediaInformation info, Statistics statistics) {
        StringBuilder log = new StringBuilder();
        String curTime = String.format("cur time: %d", statistics.getTime());
        log.append(curTime).append("total time: ").append(info.getDuration());
        double progress = (double) statistics.getTime() / info.getDuration() * 100;
        mView.showWheelProgressDialog((int) progress, "正在生成视频，请稍后...");
    }


    /**
     * Success requires both an FFmpeg return code of 0 and the output file existing; anything else
     * emits -1 instead of an error, so the failure toast comes from onVideoResult, not
     * onVideoError.
     */
    public static void runFfmpeg(String saveImagePath, String filePath, String tmpPath, MediaInformation info, ObservableEmitter<Integer> emitter) throws Exception {
        String[] command = FFmpegCommands.imageToVideoMpeg4(saveImagePath, filePath, tmpPath, info.getDuration());
        int result = FFmpeg.execute(command);
        // The file check catches runs that return 0 without producing the output file at
        // saveImagePath.
        if (result == 0 && app.util.FileUtils.isFileExist(saveImagePath)) {
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * 0 from runFfmpeg means the video was written, -1 means FFmpeg failed or left no file.
     */
    private void onVideoResult(Object result) throws Exception {
        mView.closeWheelProgressDialog();
        if (result instanceof Integer) {
            if ((Integer) result == 0) {
                mView.showToast("生成视频成功");
            } else {
                mView.showToast("生成视频失败");
            }
        }
    }

    /**
     * Reached only when something in the chain throws, for example the FFmpeg command build or
     * execution; return codes do not arrive here.
     */
    private void onVideoError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }


    /**
     * Registers an already uploaded file with the server and then fetches its share link in one
     * chain: voiceCloudAdd, then the map step stores the returned voice id locally, then
     * fetchShareUrl runs with that id.
     */
    public void uploadAndShare(AudioFileBean mAudioFileBean) {
        String mFormat = AudioDurationUtils.getMetadataString(mAudioFileBean.getFileLocalPath());
        String mFolderName = mAudioFileBean.getFolderName();
        String mTitle = mAudioFileBean.getTitle();
        String mFileSize = String.valueOf(mAudioFileBean.getFileSize());
        String mDuration = String.valueOf(mAudioFileBean.getDuration());
        // The value sent in the server-id slot is the duration read from the local file.
        String mServerId = String.valueOf(AudioDurationUtils.getDuration(mAudioFileBean.getFileLocalPath()));

        // unwrapResponse comes before map, so the map step sees the unwrapped bean rather than the
        // raw response.
        addSubscribe(mDataManager.voiceCloudAdd("1", mFolderName, mTitle, mFileSize, mDuration, mFormat, mServerId, mAudioFileBean.getFileCloudUrl(), mAudioFileBean.getFileSource()).compose(RxResponseUtils.unwrapResponse()).map(bean -> {
            // The bean, the database row and the upload status are all updated before the share
            // URL request, so a failing share request still leaves the file recorded as uploaded.
            mAudioFileBean.setServerFileId(bean.getVoice_id());
            //更新上传成功
            DBAudioFileUtils.updataUploadSussess(mAudioFileBean.getAudioId(), bean.getVoice_id(), mAudioFileBean.getFileCloudUrl());
            mAudioFileBean.setUploadCloudStatus(1);
            //更新文件列表
            RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
            return bean.getVoice_id();
        }).flatMap(this::fetchShareUrl).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
            @Override
            public void onNext(GetVoiceShareUrlBean bean) {
                // Closes the wheel dialog left open by the upload flow; this method opens no
                // dialog of its own.
                mView.closeWheelProgressDialog();
                mView.showGetShareUrl(bean.getShare_url());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.closeWheelProgressDialog();
            }
        }));
    }

    /**
     * Method reference target for the flatMap in uploadAndShare; unwrapResponse turns the server
     * envelope into the bean or an error.
     */
    private ObservableSource<GetVoiceShareUrlBean> fetchShareUrl(String serverFileId) throws Exception {
        return mDataManager.getVoiceShareUrl(serverFileId).compose(RxResponseUtils.unwrapResponse());
    }


    /**
     * super.attachView runs first so mView is set before any bus event can reach the handlers
     * registered by subscribeEvents.
     */
    @Override
    public void attachView(ExportContract.View view) {
        super.attachView(view);
        subscribeEvents();
    }

    /**
     * Each subscription goes through addSubscribe, so it shares the presenter's disposal with the
     * other work; observeOn moves handling to the main thread whichever thread posted the event.
     */
    public final void subscribeEvents() {
        addSubscribe(RxBus.getInstance().toObservable(UpdateAudioFileEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAudioFileUpdated));

        addSubscribe(RxBus.getInstance().toObservable(UpdataUserInfoEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUserInfoUpdated));

        addSubscribe(RxBus.getInstance().toObservable(PaySuccessEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPaySuccess));
    }

    /**
     * Posted, among others, by addToCloud after a successful registration.
     */
    private void onAudioFileUpdated(UpdateAudioFileEvent event) throws Exception {
        mView.showUpdateAudioInfo();
    }

    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        mView.showUpdataUserInfo();
    }

    /**
     * A completed payment makes the view show its login view.
     */
    private void onPaySuccess(PaySuccessEvent event) throws Exception {
        mView.showLoginView();
    }

    /**
     * ppt_id is sent to the server as pretty-printed JSON when it parses; otherwise it is sent as
     * text with "<br><br>" and "\n\n" removed. extra_one to extra_three fill the last three slots
     * of getWebpageUrl.
     */
    public void getShareUrlNew(int type, String order_id, String voice_id, String voice_url, String ppt_id, String extra_one, String extra_two, String extra_three) {
        mView.showLoadingDialog();
        new StringBuilder().append("voice_url:").append(voice_url);
        String json;
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            // Any parse exception, not only a syntax error, drops to the text cleanup below.
            JsonElement je = jp.parse(ppt_id);
            json = gson.toJson(je);
        } catch (Exception e) {
            // Removes only exact doubled breaks: "a<br><br>b" becomes "ab", while a single "<br>"
            // or a single newline stays.
            json = ppt_id.replaceAll("<br><br>", "");
            json = json.replaceAll("\n\n", "");
        }
        addSubscribe(mDataManager.getWebpageUrl(type, order_id, voice_id, voice_url, json, extra_one, extra_two, extra_three).compose(RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<AudioShareUrlBean>(mView) {
            @Override
            public void onNext(AudioShareUrlBean audioShareUrlBean) {
                mView.dismissLoadingDialog();
                mView.showGetShareUrl_new(audioShareUrlBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dismissLoadingDialog();
            }
        }));
    }

    /**
     * Loads the supported language list and hands it to showSupportLang; the loading dialog closes
     * on both outcomes.
     */
    public void loadSupportLanguages() {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getSupportLanguage().compose(RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<List<SupportLanguageBean>>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(List<SupportLanguageBean> support_language) {
                mView.dismissLoadingDialog();
                mView.showSupportLang(support_language);
            }
        }));
    }

    /**
     * Same request and ppt_id handling as getShareUrlNew, but the first extra slot of
     * getWebpageUrl is always empty and extra_one and extra_two move to the second and third
     * slots. addToCloud uses this with type 3.
     */
    public void getShareUrl(int type, String order_id, String voice_id, String voice_url, String ppt_id, String extra_one, String extra_two) {
        mView.showLoadingDialog();
        new StringBuilder().append("voice_url:").append(voice_url);
        String json;
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(ppt_id);
            json = gson.toJson(je);
        } catch (Exception e) {
            json = ppt_id.replaceAll("<br><br>", "");
            json = json.replaceAll("\n\n", "");
        }
        addSubscribe(mDataManager.getWebpageUrl(type, order_id, voice_id, voice_url, json, "", extra_one, extra_two).compose(RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<AudioShareUrlBean>(mView) {
            @Override
            public void onNext(AudioShareUrlBean audioShareUrlBean) {
                mView.dismissLoadingDialog();
                mView.showGetShareUrl_new(audioShareUrlBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dismissLoadingDialog();
            }
        }));
    }


    /**
     * The final "1" is passed unchanged to voiceTextOrderEdit; the second BaseObserver argument is
     * the message used for failures. On success the server message is toasted and
     * showVoiceTextOrderEdit runs.
     */
    public void editOrder(String mOrderId, String content, String title) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceTextOrderEdit(mOrderId, content, title, "1").compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<BaseResponse>(mView, "保存失败") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                mView.dismissLoadingDialog();
                mView.showToast(baseResponse.getMsg());
                mView.showVoiceTextOrderEdit();
            }
        }));
    }

    /**
     * isDoPolling4 controls only whether the loading dialog is shown and closed; it is also handed
     * to showVoiceTextOrderDetail so the view can tell the two kinds of load apart.
     */
    public void loadOrderDetail(String mVoiceId, String mOrderId, boolean isDoPolling4) {
        if (isDoPolling4) {
            mView.showLoadingDialog();
        }
        addSubscribe(mDataManager.voiceTextOrderDetail(mOrderId, mVoiceId).compose(RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isDoPolling4) {
                    mView.dismissLoadingDialog();
                }
            }

            @Override
            public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
                if (isDoPolling4) {
                    mView.dismissLoadingDialog();
                }
                mView.showVoiceTextOrderDetail(voiceTextOrderDetailBean, isDoPolling4);
            }
        }));
    }

    /**
     * Called by onUploadResult once the object key is stored as the cloud URL; it registers the
     * file with the server and, on success, starts getShareUrl for it.
     */
    public void addToCloud(AudioFileBean mAudioFileBean) {
        String mFormat = AudioDurationUtils.getMetadataString(mAudioFileBean.getFileLocalPath());
        String mFolderName = mAudioFileBean.getFolderName();
        String mTitle = mAudioFileBean.getTitle();
        String mFileSize = String.valueOf(mAudioFileBean.getFileSize());
        String mDuration = String.valueOf(mAudioFileBean.getDuration());
        String mServerId = String.valueOf(AudioDurationUtils.getDuration(mAudioFileBean.getFileLocalPath()));

        // Errors are only printed and passed to BaseObserver; no dialog is closed here because
        // onUploadResult already closed the upload wheel.
        addSubscribe(mDataManager.voiceCloudAdd("1", mFolderName, mTitle, mFileSize, mDuration, mFormat, mServerId, mAudioFileBean.getFileCloudUrl(), mAudioFileBean.getFileSource()).compose(RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<VoiceCloudAddBean>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(VoiceCloudAddBean bean) {
                // Stores the server voice id on the bean and in the database, and sets the upload
                // status to 1, before the two bus events tell lists and views to refresh.
                mAudioFileBean.setServerFileId(bean.getVoice_id());
                //更新上传成功
                DBAudioFileUtils.updataUploadSussess(mAudioFileBean.getAudioId(), bean.getVoice_id(), mAudioFileBean.getFileCloudUrl());
                mAudioFileBean.setUploadCloudStatus(1);
                //更新文件列表
                RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                RxBus.getInstance().post(new UpdateAudioFileEvent());

                // Type 3 with the voice id and cloud URL; getShareUrl shows its own loading dialog
                // and passes the result to showGetShareUrl_new.
                getShareUrl(3, "", bean.getVoice_id(), mAudioFileBean.getFileCloudUrl(), "", "", "");
            }
        }));
    }


    /**
     * If write access is missing and an earlier request was refused, the user is sent to the
     * settings dialog, because the request flow did not succeed last time. Otherwise the
     * explanation dialog is shown and its confirm button starts the system request.
     */
    public void checkWritePermission(View v) {
        // The flag is set only in requestStoragePermission after a denial and is never reset here.
        boolean isRefuse = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)));
        if (!(rxPermissions.isGranted((Manifest.permission.WRITE_EXTERNAL_STORAGE))) && (isRefuse)) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
        } else {
            if (shareDialog == null) {
                shareDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
            }

            // The listener is set again on each call so it captures the current View v, even when
            // the dialog object is reused.
            shareDialog.setOnDialogClickListener(() -> retryStorageAction(v));
            shareDialog.show();
        }
    }

    private void retryStorageAction(View v) {
        requestStoragePermission(v);
    }

    /**
     * requestEach emits one Permission for WRITE_EXTERNAL_STORAGE. Granted continues the submit;
     * denied with a rationale only stores the refusal flag; denied without a rationale shows the
     * settings dialog and stores the flag.
     */
    public final void requestStoragePermission(View v) {
        addSubscribe(rxPermissions.requestEach((Manifest.permission.WRITE_EXTERNAL_STORAGE)).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Permission>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Permission permissionResult) {
                // Null when requestStoragePermission is called without checkWritePermission having
                // created the dialog.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                if (permissionResult.granted) {
                    mView.showSubmit(v);
                } else if (permissionResult.shouldShowRequestPermissionRationale) {
                    ConfigManager.putPref("is_refuse_write_permission", true);
                } else {
                    AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                    ConfigManager.putPref("is_refuse_write_permission", true);
                }
            }
        }));
    }

    /**
     * Runs the OSS upload inside an Observable; the same stream carries Double progress values
     * and, at the end, the String object key, and onUploadResult tells them apart by type.
     */
    public void uploadAudio(GetStsAccountBean stsAccountBean, AudioFileBean mAudioFileBean) {
        addSubscribe(Observable.create(e -> {
            uploadToOss(mAudioFileBean, stsAccountBean, e);
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribe(result -> onUploadResult(mAudioFileBean, result), this::onUploadError));
    }

    /**
     * The object key is the STS upload directory plus the local file name, for example "voice/"
     * and "rec.mp3" give "voice/rec.mp3". The client is built from the temporary key, secret and
     * security token returned by getStsAccount.
     */
    private void uploadToOss(AudioFileBean mAudioFileBean, GetStsAccountBean stsAccountBean, ObservableEmitter<Object> e) throws Exception {
        String mLocalFileName = StringUtils.getFileName(mAudioFileBean.getFileLocalPath());
        String objectKey = stsAccountBean.getFile_dir() + mLocalFileName;
        OSSClient oss = new OSSClient(AppContext.getInstance().getApplicationContext(), stsAccountBean.getEndpoint(), Oss.getOSSCredentialProvider(stsAccountBean.getAccesskey(), stsAccountBean.getAccesskeysecret(), stsAccountBean.getSecuritytoken()), Oss.getClientConfiguration());
        PutObjectRequest put = new PutObjectRequest(stsAccountBean.getBucketname(), objectKey, mAudioFileBean.getFileLocalPath());
        // Progress arrives on the OSS client's thread and is pushed into the same emitter as the
        // final key.
        put.setProgressCallback((request, currentSize, totalSize) -> onUploadProgress(e, request, currentSize, totalSize));
        oss.putObject(put);
        oss.putObject(put);
        // Emitted after putObject returns, so the key follows all progress values.
        e.onNext(objectKey);
        e.onComplete();
    }

    /**
     * Emits the uploaded fraction: 512 of 2048 bytes gives 0.25, which onUploadResult shows as 25.
     * The log builder is assembled but not passed anywhere.
     */
    private void onUploadProgress(ObservableEmitter<Object> e, PutObjectRequest request, long currentSize, long totalSize) {
        StringBuilder log = new StringBuilder();
        log.append("上传进度: currentSize:").append(currentSize).append("------").append("totalSize:").append(totalSize);
        e.onNext((double) currentSize / (double) totalSize);
    }

    /**
     * A String is the finished object key and starts addToCloud; a Double is progress scaled to 0
     * to 100 and truncated, so 0.999 shows as 99; any other type closes the wheel and reports
     * -999999 through ErrorCodeHandler.
     */
    private void onUploadResult(AudioFileBean mAudioFileBean, Object result) throws Exception {
        if (result instanceof String) {
            mView.closeWheelProgressDialog();
            // The object key, not a full URL, is stored as the cloud URL and sent to the server by
            // addToCloud.
            mAudioFileBean.setFileCloudUrl(((String) result));
            addToCloud(mAudioFileBean);
        } else if (result instanceof Double) {
            double progress = (double) result;
            int prog = (int) (100 * progress);
            mView.showWheelProgressDialog(prog, "正在上传...");
        } else {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handleError(-999999);
        }
    }

    private void onUploadError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Opens the wheel at 0 before the credential request so the dialog is already up when
     * uploadToOss starts reporting progress.
     */
    public void startUpload(AudioFileBean mAudioFileBean) {
        mView.showWheelProgressDialog(0, "正在上传...");
        addSubscribe(mDataManager.getStsAccount().compose(RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.closeWheelProgressDialog();
            }

            @Override
            public void onNext(GetStsAccountBean stsAccountBean) {
                uploadAudio(stsAccountBean, mAudioFileBean);
            }
        }));
    }

    /**
     * Deletes an earlier temp file of the same name before the download, so the result always
     * comes from this request. The queue holds one task with tag 1; completed emits its path, and
     * error emits a LocalDisposeException.
     */
    private void downloadToMp3(String temp_audio_path, String share_url, ObservableEmitter<String> emitter) {
        List<BaseDownloadTask> tasks = new ArrayList<>();
        // getTempDir is joined with the name by plain concatenation, so it supplies any separator:
        // a temp dir ending in "/" and "clip" give ".../clip.mp3".
        String audioFileLocalPath = AppStoragePaths.getTempDir() + temp_audio_path + ".mp3";
        if (FileUtils.isFileExists(audioFileLocalPath)) {
            FileUtils.delete(audioFileLocalPath);
        }
        tasks.add(FileDownloader.getImpl().create(share_url).setPath(audioFileLocalPath).setTag(1));
        FileDownloadListener listener = new FileDownloadListener() {
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            public void completed(BaseDownloadTask task) {
                // The tag set on the task is read back only for the log builder.
                int tag = (int) task.getTag();
                StringBuilder log = new StringBuilder();
                log.append("tag:").append(tag);
                task.getPath();
                emitter.onNext(task.getPath());
                emitter.onComplete();
            }

            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            public void error(BaseDownloadTask task, Throwable e) {
                e.printStackTrace();
                // The emitter ends with an error here; BaseObserver in prepareAudioTmp handles it
                // and shows its toast.
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();
            }

            public void warn(BaseDownloadTask task) {
            }
        };
        // The listener covers each task in the queue; with a single task, sequential mode just
        // runs it and reports once.
        FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
        queue.downloadSequentially(tasks);
        queue.start();
    }

    /**
     * Copies the file at dir into AppPaths.PIC_DIR under its own name and tells the media scanner
     * about the copy. On Android 10 a source under "Android/data" is read through a content URI
     * stream and written to the plain name; otherwise a name clash gets the millisecond time
     * appended, as "rec.m4a" becoming "rec<millis>.m4a", and a file copy is done.
     */
    private void copyToAlbum(File dir, Context context, ObservableEmitter<Object> e) throws Exception {
        File picDir = new File(AppPaths.PIC_DIR);
        if (!picDir.exists()) {
            picDir.mkdirs();
            // A newly created folder is scanned at once so it can show up in media listings.
            com.blankj.utilcode.util.FileUtils.notifySystemToScan(picDir);
        }
        new StringBuilder().append("picDir.exists():").append(picDir.exists());
        File desFile = new File(picDir, dir.getName());
        boolean copy;
        if (PermissionCheck.isAndroid10() && dir.getPath().contains("Android/data")) {
            copy = com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(desFile.getPath(), FileProviderUtils.openStream(context, UriUtils.getUriFromPath(context, dir.getPath())));
        } else {
            if (desFile.exists()) {
                desFile = new File(picDir, StringUtils.removeExtension(desFile.getName()) + System.currentTimeMillis() + "." + StringUtils.getAudioExtension(desFile.getName()));
            }
            copy = com.blankj.utilcode.util.FileUtils.copy(dir, desFile);
        }
        new StringBuilder().append("copy:").append(copy);
        // The scan broadcast is sent whether or not the copy succeeded.
        mView.getViewContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, com.blankj.utilcode.util.UriUtils.file2Uri(desFile)));
        e.onNext(copy);
        e.onComplete();
    }

    /**
     * Same naming as writePdf, with ".txt": an existing file gets "_<millis>" before the
     * extension. getBytes() uses the platform default charset, so the file's encoding follows the
     * device default.
     */
    public static void writeTxt(String dirTxt, String filename, String content, ObservableEmitter<String> e) throws Exception {
        FileUtils.createOrExistsDir(dirTxt);
        String saveDocPath1 = dirTxt + filename + ".txt";
        if (FileUtils.isFileExists(saveDocPath1)) {
            saveDocPath1 = dirTxt + filename + "_" + System.currentTimeMillis() + ".txt";
        }
        File demo = new File(saveDocPath1);
        FileOutputStream fos = new FileOutputStream(demo);
        fos.write(content.getBytes());
        fos.close();
        // The path is emitted only after the stream is closed; an exception in write skips close
        // and ends the stream with an error instead.
        e.onNext(saveDocPath1);
        e.onComplete();
    }


}
