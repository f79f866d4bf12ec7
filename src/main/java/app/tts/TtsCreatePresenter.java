/*
 * Drives a text-to-speech creation screen by forwarding RxBus events to the view, running FFmpeg
 * jobs, uploading files to Alibaba OSS, synthesizing speech over HTTP and calling mDataManager for
 * orders, anchors and usage reports. Each background job is an Observable.create whose emitter
 * sends mixed values. A String is a finished path or object key, an Integer is a status code and a
 * Double is a progress fraction, while the synthesis jobs emit a Boolean plus a message kept in an
 * AtomicReference. attachView must run before the forwarded events reach mView. getStsAccount
 * feeds its credentials straight into uploadWithSts, and the ttsTask field links
 * startSsmlSynthesis to cancelSynthesis.
 */
package app.tts;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;

import android.text.TextUtils;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.AnchorBeanEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.AudioToTextEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.BgmusicSelectEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.CopywritingSelctEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.DubCreateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.FileToTextEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.SsmlTagSelctEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.TextResultAddEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;
import com.blankj.utilcode.util.FileIOUtils;
import app.util.FileUtils;
import com.google.gson.Gson;

import app.events.ErrorCodeHandler;

import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import s4.TtsCreateContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.LongTextTtsSynthesizer;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

public class TtsCreatePresenter extends BasePresenter<TtsCreateContract.View> implements TtsCreateContract.Presenter {
    /**
     * Created on the first showStoragePermissionDialog call and reused after that;
     * requestStoragePermission dismisses it once the system answers.
     */
    public PermissionApplyDialog storageDialog;
    /**
     * Created on the first showCameraPermissionDialog call and reused after that;
     * requestCameraPermission dismisses it once the system answers.
     */
    public PermissionApplyDialog cameraDialog;
    /**
     * Holds only the synthesizer started most recently by runSynthesisTask. It stays null until
     * the first SSML synthesis, which is why cancelSynthesis checks it.
     */
    public LongTextTtsSynthesizer ttsTask;
    /**
     * Called from attachView. Each of the eight event types is observed on the Android main thread
     * and unpacked into one view callback, so other screens can push results such as a chosen
     * anchor, background music or SSML tags into this view.
     */
    public final void subscribeEvents(){
        addSubscribe(RxBus.getDefault().toObservable(DubCreateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dubCreateEvent -> {
                    mView.onVoiceCreated(dubCreateEvent.getPath());
                }));
        addSubscribe(RxBus.getDefault().toObservable(AnchorBeanEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(anchorBeanEvent -> {
                    mView.onAnchorUpdate(anchorBeanEvent.getBean(), anchorBeanEvent.getTextToVoiceOrderBean(), anchorBeanEvent.getMsg());
                }));
        addSubscribe(RxBus.getDefault().toObservable(AudioToTextEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(audioToTextEvent -> {
                    mView.onAudioToText(audioToTextEvent.getPath());
                }));
        addSubscribe(RxBus.getDefault().toObservable(CopywritingSelctEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(copywritingSelctEvent -> {
                    mView.onCopywritingSelected(copywritingSelctEvent.getData(), copywritingSelctEvent.getUiType());
                }));
        addSubscribe(RxBus.getDefault().toObservable(SsmlTagSelctEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ssmlTagBean -> {
                    mView.onSsmlTagsSelected(ssmlTagBean.getList());
                }));
        addSubscribe(RxBus.getDefault().toObservable(BgmusicSelectEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bgmusicSelectEvent -> {
                    mView.onBgMusicSelected(bgmusicSelectEvent.getPath(), bgmusicSelectEvent.getName(), bgmusicSelectEvent.getFrom_type());
                }));
        addSubscribe(RxBus.getDefault().toObservable(TextResultAddEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textResultAddEvent -> {
                    mView.showAddTextDialog(textResultAddEvent.getContent());
                }));
        addSubscribe(RxBus.getDefault().toObservable(FileToTextEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileToTextEvent -> {
                    mView.onFileToTextEvent(fileToTextEvent.getMsg(), fileToTextEvent.getType());
                }));
    }


    /**
     * Runs convertVideoToAudio inside an Observable. Every value it emits, whether a progress
     * Double, an error Integer or the audio path, is routed through onConvertResult.
     */
    public void startVideoConversion(String videoPath) {
        addSubscribe(Observable.create((ObservableEmitter<Object> emitter) -> {
                    convertVideoToAudio(videoPath, emitter);
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onConvertResult, this::onConvertError));
    }


    /**
     * Only exceptions thrown out of convertVideoToAudio land here; its own failure cases are
     * emitted as -1 and go through onConvertResult instead.
     */
    private void onConvertError(Throwable throwable) throws Exception {
        mView.dismissSynthesisDialog();
        mView.showToast("执行失败");
    }

    /**
     * Sorts the mixed emissions by type. A String is the finished mp3 path, an Integer is a code
     * handed to ErrorCodeHandler (convertVideoToAudio only emits -1), and a Double is a progress
     * fraction that changes nothing on screen.
     */
    private void onConvertResult(Object o) throws Exception {
        if (o instanceof String) {
            mView.onConvertResult((String) o);
        } else if (o instanceof Integer) {
            mView.dismissSynthesisDialog();
            ErrorCodeHandler.handle((Integer) o);
        } else if (o instanceof Double) {
            ((Double) o).doubleValue();
        }
    }

    /**
     * Static, so it touches no presenter state: it works only through its arguments and the
     * emitter.
     */
    public static void convertVideoToAudio(String videoPath, ObservableEmitter<Object> emitter) throws Exception {
        // The output name is the video's base name with a fixed prefix, so converting /x/clip.mp4
        // targets "<audio dir>/视频转文字-clip.mp3".
        String fileName = "视频转文字-" + StringUtils.getNameWithoutExtension(StringUtils.getFileName(videoPath));
        String audioPath = AppStoragePaths.getAudioDir() + fileName + ".mp3";
        // An earlier conversion of the same video maps to the same path, so the old file is
        // removed before FFmpeg writes the new one.
        if (FileUtils.isFileExists(audioPath)) {
            FileUtils.delete(audioPath);
        }
        // When the media information cannot be read there is no duration to compute progress from,
        // so the job ends early with -1.
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(videoPath);
        if (mediaInfo == null) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        // Statistics are global to mobile-ffmpeg; resetting them keeps time values from an earlier
        // session out of this run's progress.
        Config.resetStatistics();
        // progress = processed time / total duration
        Config.enableStatisticsCallback(statistics -> emitter.onNext((double) statistics.getTime() / mediaInfo.getDuration().longValue()));
        // mobile-ffmpeg returns 0 on success. With the progress ratio above, a statistics time of
        // 30000 against a duration of 120000 emits 0.25. Any non-zero exit cancels FFmpeg and
        // emits -1 in place of the path.
        if (FFmpeg.execute(FFmpegCommands.convertFormat(videoPath, audioPath, "mp3", 8000)) != 0) {
            FFmpeg.cancel();
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        // The path is emitted only after execute has returned 0, so onConvertResult never gets a
        // half-written file.
        emitter.onNext(audioPath);
        emitter.onComplete();
    }

    /**
     * Showing the submit UI needs storage access; without it the explanation dialog is shown
     * first, and requestStoragePermission calls showSubmit if the user grants the permission.
     */
    @Override
    public void onSubmitClick(View layout) {
        //存储权限判断
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(layout);
        } else {
            showStoragePermissionDialog(layout);
        }
    }

    /**
     * Called from getStsAccount's onNext with fresh STS credentials. onUploadResult gets progress
     * Doubles while the upload runs and then either the object key or -1.
     */
    public void uploadWithSts(GetStsAccountBean getStsAccountBean, String filepath) {
        addSubscribe(Observable.create((ObservableEmitter<Object> emitter) -> {
                    uploadToOss(filepath, getStsAccountBean, emitter);
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(this::onUploadResult, this::onUploadError));
    }

    // 封装上传进度回调
    private void onUploadProgress(ObservableEmitter<Object> emitter, PutObjectRequest request, long currentSize, long totalSize) {
        // Progress is the fraction of bytes sent. For example, 512000 of 2048000 emits 0.25. The
        // division is done in doubles, so a totalSize of 0 yields NaN or Infinity rather than an
        // exception.
        new StringBuilder().append("上传进度: currentSize:").append(currentSize).append("------totalSize:").append(totalSize);
        double progress = (double) currentSize / totalSize;
        emitter.onNext(progress);
    }

    // 封装上传操作
    private void uploadToOss(String filepath, GetStsAccountBean getStsAccountBean, ObservableEmitter<Object> emitter) throws Exception {
        try {
            // The object key is the STS account's file_dir followed by the local file name. With
            // file_dir "voice/" and path /a/b/rec.mp3 the key is "voice/rec.mp3".
            String objectKey = StringUtils.getFileName(filepath);
            objectKey = getStsAccountBean.getFile_dir() + objectKey;
            // A new client is built for each upload from the temporary accesskey, secret and
            // security token in the STS bean, so it does not outlive this call.
            OSSClient oss = new OSSClient(
                    AppContext.getInstance().getApplicationContext(),
                    getStsAccountBean.getEndpoint(),
                    Oss.getOSSCredentialProvider(
                            getStsAccountBean.getAccesskey(),
                            getStsAccountBean.getAccesskeysecret(),
                            getStsAccountBean.getSecuritytoken()),
                    Oss.getClientConfiguration());
            PutObjectRequest put = new PutObjectRequest(getStsAccountBean.getBucketname(), objectKey, filepath);
            // The SDK calls this on its own thread while bytes are sent, and each call emits a
            // Double into the same stream that later carries the key.
            put.setProgressCallback((request, currentSize, totalSize) -> {
                onUploadProgress(emitter, request, currentSize, totalSize);
            });
            // putObject blocks until the upload finishes or throws, so the key is emitted only
            // after a complete upload.
            oss.putObject(put);
            emitter.onNext(objectKey);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    // 封装上传结果处理
    private void onUploadResult(Object o) throws Exception {
        // A String is the uploaded object key, so the progress dialog closes and the key goes to
        // the view.
        if (o instanceof String) {
            mView.closeWheelProgressDialog();
            String result = (String) o;
            mView.onUploadSuccess(result);
        } else if (o instanceof Double) {
            double progress = (double) o;
        } else {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle(-999999);
        }
    }

    // 封装上传错误处理
    private void onUploadError(Throwable throwable) throws Exception {
        throwable.getMessage();
        mView.showToast("执行失败");
    }

    /**
     * Mixes the background audio at audioPath into videoPath's audio and writes the result to
     * assetPath. FFmpeg.cancel first stops any session still running before the new one starts.
     */
    public void mergeAudio(String assetPath, String videoPath, String audioPath, float voice) {
        mView.showSynthesisDialog("正在合成音频","请勿离开当前页面");
        FFmpeg.cancel();
        addSubscribe(Observable.create((ObservableEmitter<Object> emitter) -> {
                    mergeAudioFiles(assetPath,videoPath,audioPath,voice,emitter);
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(s -> {
                    onMergeResult(assetPath, s);
                }, this::onMergeError));

    }

    private void mergeAudioFiles(String assetPath, String videoPath, String audioPath, float voice, ObservableEmitter<Object> emitter) throws Exception {
        // The old output is removed so that the existence check after mixing reflects only this
        // run.
        FileUtils.delete(assetPath);
        int bgDuration = AudioDurationUtils.getDuration(audioPath);
        int duration = AudioDurationUtils.getDuration(videoPath);
        File file = new File(audioPath);
        new StringBuilder().append("vol:").append(voice);
        new StringBuilder().append("bgDur:").append(bgDuration);
        String mp3Path;
        // background audio that is not mp3 is converted first
        if (!StringUtils.getAudioExtension(audioPath).equals("mp3")) {
            mp3Path = mView.getViewContext().getCacheDir() + File.separator + StringUtils.getNameWithoutExtension(file.getName()) + ".mp3";
            FFmpeg.execute(FFmpegCommands.rawInputArgs(audioPath, mp3Path));
        } else {
            mp3Path = audioPath;
        }
        new StringBuilder().append("dur:").append(duration);
        FileUtils.delete(mView.getViewContext().getCacheDir() + File.separator
                + StringUtils.getNameWithoutExtension(file.getName()) + "0_tmp_merge." + StringUtils.getFileExtension(audioPath));
        // The volume is truncated toward zero, so 75.6f becomes 75 and 0.9f becomes 0.
        int volume = (int) voice;
        new StringBuilder().append("vol1:").append(volume);
        // Success needs both a zero exit code and an output file on disk. Either way FFmpeg is
        // cancelled and a single Integer, 0 or -1, is emitted for onMergeResult.
        if (FFmpeg.execute(FFmpegCommands.mixAudioWithVolume(videoPath, mp3Path, assetPath, volume)) == 0 && FileUtils.isFileExists(assetPath)) {
            FFmpeg.cancel();
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            FFmpeg.cancel();
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * Only Integer emissions are expected here: 0 hands assetPath to the view, and anything else
     * shows the merge-failure tip.
     */
    private void onMergeResult(String assetPath, Object o) throws Exception {
        mView.closeWheelProgressDialog();
        if (o instanceof Integer) {
            if (((Integer) o).intValue() == 0) {
                mView.onMergeSuccess(assetPath);
            } else {
                mView.showFailTip("1005 ffmpeg 合并音频失败");
            }
        }
    }

    private void onMergeError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Opens the camera at once if permission is already held; otherwise the explanation dialog
     * leads to requestCameraPermission.
     */
    public void onCameraRequest(View layout){
        if (PermissionDefinitions.hasCameraPermission()) {
            mView.openCamera(layout);
        } else {
            showCameraPermissionDialog(layout);
        }
    }

    /**
     * requestEach emits one Permission for the camera. The apply dialog is closed before the
     * outcome is acted on.
     */
    public final void requestCameraPermission(View layout) {
        addSubscribe(rxPermissions
                .requestEach("android.permission.CAMERA")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable throwable) {
                    }
                    @Override
                    public void onNext(Permission mPermission) {
                        if (cameraDialog != null) {
                            cameraDialog.dismiss();
                        }
                        // Granted opens the camera. A denial that still allows a rationale only
                        // records the refusal flag. A denial without rationale, meaning the system
                        // will not ask again, also sends the user to the settings dialog. The flag
                        // makes showCameraPermissionDialog skip straight to settings next time.
                        if (mPermission.granted) {
                            mView.openCamera(layout);
                        } else if (mPermission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_camera_permission", Boolean.TRUE);
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_camera));
                            ConfigManager.putPref("is_refuse_camera_permission", Boolean.TRUE);
                        }
                    }
                }));
    }

    /**
     * subscribeEvents is tied to attaching, so the RxBus events are delivered only while a view is
     * attached through this method.
     */
    @Override
    public void attachView(TtsCreateContract.View view) {
        super.attachView(view);
        subscribeEvents();
    }

    /**
     * Runs one HTTP synthesis request and writes the audio to assetPath. The message holder starts
     * at "0" and is overwritten by synthesizeByHttp on its failure paths.
     */
    public void startHttpSynthesis(BaseActivity mActivity,String assetPath,String textMsg, String appKey, String s, long timestamp, String speaker, float speed, float volume, float pitch) {
        new StringBuilder().append("content:").append(textMsg);
        new StringBuilder().append("speaker:").append(speaker);
        new StringBuilder().append("speed:").append(speed);
        mView.showSynthesisDialog("正在合成音频","请勿离开当前页面");
        // The worker thread writes the failure text and the observer reads it on delivery. The
        // AtomicReference gives the lambda an effectively final holder that both sides share.
        AtomicReference<String> message = new AtomicReference<>("0");

        addSubscribe(Observable
                .create((ObservableEmitter<Boolean> emitter) -> synthesizeByHttp(textMsg, speaker, appKey, timestamp, s, speed, volume, pitch,assetPath,message,emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(null){
                    @Override
                    public void onNext(final Boolean aBoolean) {
                        new StringBuilder().append("aBoolean:").append(aBoolean);
                        // true means the file at assetPath was judged to be audio, so the view
                        // receives that path; false shows whatever text synthesizeByHttp left in
                        // message.
                        if (aBoolean){
                            mView.onVoiceCreated(assetPath);
                        }else {
                            mView.showFailTip(message.get().toString());
                        }
                    }

                    // An exception thrown before any message was set still shows the initial "0".
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        new StringBuilder().append("onError:").append(e.toString());
                        mView.showFailTip(message.get().toString());
                    }
                }));

    }

    /**
     * Static and free of presenter state. It reports through the emitter, always emitting exactly
     * one Boolean unless an exception escapes first, such as one from opening the connection or
     * writing the request.
     */
    public static void synthesizeByHttp(String content, String speaker, String appKey, long timestamp, String s, float speed, float volume, float pitch,
                                         String path, AtomicReference<String> message, ObservableEmitter<Boolean> emitter) throws Exception {

        // The request body is JSON carrying the text, voice, prosody values and the caller's
        // appkey, timestamp and signature.
        JSONObject params = new JSONObject();
        params.put("text", content);
        params.put("speaker", speaker);
        params.put("audio_type", "mp3");
        params.put("symbol_sil", "semi_250,exclamation_300,question_250,comma_200,stop_300,pause_150,colon_200");
        params.put("gen_srt", false);

        params.put("appkey", appKey);
        params.put("timestamp", timestamp);
        params.put("signature", s);
        params.put("speed", speed);
        params.put("volume", volume);
        params.put("pitch", pitch);
        params.put("ignore_limit", true);
        params.toString();
        new StringBuilder().append("params.toString().length():").append(params.toString().length());

        // HTTP Post
        String endPoint = cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager.baseUrl() + "api/tts/v1";
        HttpURLConnection connection = (HttpURLConnection) new URL(endPoint).openConnection();
        // The request waits at most 30 s to connect and 60 s for each read before an exception is
        // thrown.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(60000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.setRequestProperty("Accept", "*/*");
        connection.connect();

        // Writes the out data.
        OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
        out.write(params.toString());
        out.flush();

        // getResponseCode makes the connection finish sending and read the status line before the
        // body is read.
        new StringBuilder().append("connection.getResponseCode():").append(connection.getResponseCode());
        new StringBuilder().append("connection.getResponseMessage():").append(connection.getResponseMessage());
        String outPath = path;
        try {
            // The response body is written to the output path whatever it contains, audio or an
            // error JSON. For error statuses HttpURLConnection's getInputStream throws an
            // IOException, which is caught below, so the file may be left unwritten.
            FileIOUtils.writeFileFromIS(new File(outPath), connection.getInputStream());
        } catch (InterruptedIOException e) {
            e.printStackTrace();
            // The interrupt flag is set again so code further up the thread can still see that it
            // was interrupted.
            Thread.currentThread().interrupt();
            e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            e.getMessage();
        }

        new StringBuilder().append("FileUtils.getFileLength(outPath):").append(FileUtils.getFileLength(outPath)).append("==").append(outPath);

        // Size is the test for success. A body over 1024 bytes counts as audio, while a short JSON
        // error of a few hundred bytes falls to the else branch and is parsed.
        if (FileUtils.getFileLength(outPath) > 1024) { // 文件生成
            emitter.onNext(true);
            emitter.onComplete();

        } else { // 其他错误, 看错误详细
            String result = FileIOUtils.readFile2String(outPath);
            // A missing or empty file means there is no server detail, so a fixed failure text is
            // used.
            if (TextUtils.isEmpty(result)){
                message.set("1020合成语音失败");
                emitter.onNext(false);
                emitter.onComplete();
                return;
            }
            try {
                // An error body shaped like {"errorMessage":{"code":40001,"desc":"x"}} sets
                // message to "40001  x", with two spaces. A body without errorMessage or that is
                // not JSON throws, and the catch picks the fallback text.
                JSONObject jsonObject = new JSONObject(result);
                JSONObject errorMessage = jsonObject.getJSONObject("errorMessage");
                String desc = errorMessage.optString("desc");
                int code = errorMessage.optInt("code");

                message.set(code+"  "+desc);
                emitter.onNext(false);
                emitter.onComplete();

            }catch (Exception e){
                message.set("1020合成语音失败,请更换主播");
                emitter.onNext(false);
                emitter.onComplete();
            }
        }
    }


    // 运行合成任务
    private void runSynthesisTask(String accessToken, String text, int symbolSilInt, String out_path, List<SsmlTagBean> symbolSilItems, String appKey,
                                  String signature, String voiceName, String customSil, float speechRate, float soundVolume, float pitchRate,
                                  int globalSil, int voiceRegionStart, AtomicReference<String> message, ObservableEmitter<Boolean> emitter) throws Exception{
        // A new synthesizer replaces ttsTask on every run, so cancelSynthesis only reaches the
        // most recently started task. It posts each segment to the speech service's URL.
        ttsTask = new LongTextTtsSynthesizer(cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager.baseUrl() + "api/tts/v1");
        // Only ttsTask holds the emitter and message here, so any Boolean and failure text that
        // startSsmlSynthesis's observer receives must come from the synthesizer.
        ttsTask.start(emitter,text,symbolSilInt,out_path,symbolSilItems,appKey,
                signature,voiceName,customSil,speechRate,
                soundVolume, pitchRate, globalSil, voiceRegionStart,
                message);
    }

    /**
     * Cancels only the task currently held in ttsTask, and does nothing before the first SSML
     * synthesis.
     */
    public void cancelSynthesis() {
        if (ttsTask != null){
            ttsTask.cancel();
        }
    }
    // 封装长文本合成任务
    public void startSsmlSynthesis(String accessToken, String out_path, String text, int symbolSilInt, List<SsmlTagBean> symbolSilItems, String appKey,
                                   String signature, long timestamp, String voiceName, String customSil, float speechRate, float soundVolume, float pitchRate,
                                   int globalSil, int voiceRegionStart) {
        new StringBuilder().append("content:").append(text);
        new StringBuilder().append("speaker:").append(voiceName);
        new StringBuilder().append("speed:").append(speechRate);
        mView.showSynthesisDialog("正在合成音频","请勿离开当前页面");
        // Same message handshake as startHttpSynthesis: it starts at "0" and the observer shows
        // its current value on false or on an error.
        AtomicReference<String> message = new AtomicReference<>("0");

        addSubscribe(Observable
                .create((ObservableEmitter<Boolean> emitter) -> runSynthesisTask(accessToken, text, symbolSilInt, out_path, symbolSilItems, appKey,
                        signature, voiceName, customSil, soundVolume, speechRate, pitchRate, globalSil, voiceRegionStart,message,emitter))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(null){
                    @Override
                    public void onNext(final Boolean aBoolean) {
                        new StringBuilder().append("aBoolean:").append(aBoolean);
                        // true means the synthesizer finished, so the view receives out_path as
                        // the created voice file.
                        if (aBoolean){
                            mView.onVoiceCreated(out_path);
                        }else {
                            mView.showFailTip(message.get().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        new StringBuilder().append("onError:").append(e.toString());
                        mView.showFailTip(message.get().toString());
                    }
                }));
    }

    /**
     * Sends the order fields to texttovoiceOrderUpdate with the fixed value "1" placed between
     * speed and repeatLineAudio.
     */
    public void updateTtsOrder(String id,
                               String title,
                               String anchor_id,
                               String content_format,
                               String content,
                               String anchor_mood_id,
                               String voice_url,
                               String stage_period,
                               String anchor_name,
                               String speed,
                               String repeatLineAudio) {
        mView.showSynthesisDialog("正在合成音频","请勿离开当前页面");
        new StringBuilder().append("id:").append(id);
        new StringBuilder().append("voice_url:").append(voice_url);
        new StringBuilder().append("content_formate:").append(content_format);
        addSubscribe(mDataManager.texttovoiceOrderUpdate(id,
                        title,
                        anchor_id,
                        content_format,
                        content,
                        anchor_mood_id,
                        voice_url,
                        stage_period,
                        anchor_name,
                        speed,
                        "1",
                        repeatLineAudio
                        )
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView){

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissSynthesisDialog();
                        mView.showFailTip("1000 更新订单失败");
                    }

                    // The synthesis dialog is dismissed for any response, but only status 1
                    // reports the update to the view.
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.dismissSynthesisDialog();
                        if (response.getStatus() == 1) {
                            mView.onOrderUpdated();
                        }
                    }
                }));
    }

    /**
     * Creates an order with the fixed value 1 placed between the mood id and the content format.
     * The view gets the new order's id as a String when the status is 1.
     */
    public void createTtsOrder(String title, String content, String anchorId, String anchordMoodId, int contentFormate, String repeatLineAudio) {
        mView.showSynthesisDialog("正在合成音频", "请勿离开当前页面");
        new StringBuilder().append("title:").append(title);
        new StringBuilder().append("content:").append(content);
        new StringBuilder().append("anchor_id:").append(anchorId);
        new StringBuilder().append("anchor_mood_id:").append(anchordMoodId);
        addSubscribe(mDataManager.texttovoiceOrderAdd(
                        title,
                        content,
                        anchorId,
                        anchordMoodId,
                        1,
                        contentFormate,
                        repeatLineAudio
                        )
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse<TextToVoiceOrderBean>>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        super.onError(e);
                        // getMessage may be null here, so it is checked before use;
                        // "登录已过期" means the login expired, so the flow switches to the logout view
                        // instead of the failure tip.
                        if (e.getMessage() != null && e.getMessage().contains("登录已过期")) {
                            mView.showToast(e.getMessage());
                            mView.showLogoutView();
                            return;
                        }
                        mView.dismissSynthesisDialog();
                        mView.showFailTip("1000 创建订单失败");
                    }

                    @Override
                    public void onNext(BaseResponse<TextToVoiceOrderBean> response) {
                        // A status other than 1 acts only when its message contains the
                        // login-expired text, in which case the logout view is shown.
                        if (response.getStatus() == 1) {
                            mView.onOrderCreated(response.getData().getId()+"");
                        } else if (response.getMsg().contains("登录已过期")) {
                            mView.showLogoutView();
                        }
                    }
                }));
    }

    /**
     * Empty strings are passed as both filters. unwrapResponse turns the response into its
     * payload, so onNext receives the anchor list directly.
     */
    public void loadAnchorList() {
        addSubscribe(mDataManager.getAnchorList("", "")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<AnchorBean> list) {
                        mView.showAnchorList(list);
                    }
                }));
    }

    /**
     * The try only covers building the subscription; errors from the request itself arrive in the
     * observer's onError.
     */
    public void loadAnchorDetail(int anchor_id) {
        new StringBuilder().append("getAnchorDetail=").append(anchor_id);
        try {
            addSubscribe(mDataManager.getAnchorDetail(anchor_id)
                    .compose(RxResponseUtils.singleIoMainTransformer())
                    .compose(RxResponseUtils.unwrapResponse())
                    .subscribeWith(new BaseObserver<AnchorBean>(mView) {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            new StringBuilder().append("e=").append(e.getMessage());
                        }

                        @Override
                        public void onNext(AnchorBean list) {
                            new Gson().toJson(list);
                            mView.showAnchorDetail(list);
                        }
                    }));
        }catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("e1=").append(e.getMessage());
        }
    }

    /**
     * Loads anchors for the given category and delivers them to the view's category list, not to
     * the main anchor list.
     */
    public void loadAnchorListByType(int i) {
        addSubscribe(mDataManager.getAnchorList(i)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<AnchorBean> list) {
                        mView.showCategoryAnchorList(list);
                    }
                }));
    }

    /**
     * Filters by both category and keyword, and the result replaces the main anchor list on the
     * view.
     */
    public void loadAnchorListByTypeAndKeyword(int anchorCategoryId, String keyword) {
        addSubscribe(mDataManager.getAnchorList(anchorCategoryId, keyword)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<AnchorBean> list) {
                        mView.showAnchorList(list);
                    }
                }));
    }

    public void loadDefaultAnchor() {
        addSubscribe(mDataManager.getDefaultAnchorDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AnchorBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AnchorBean list) {
                        mView.showDefaultAnchor(list);
                    }
                }));
    }

    /**
     * First step of the upload flow: fetches STS credentials with type "5". onNext hands them to
     * the view and immediately starts uploadWithSts with file_path.
     */
    public void getStsAccount(String file_path){
        mView.showSynthesisDialog("正在合成音频","请勿离开当前页面");
        addSubscribe(mDataManager.getStsAccount("5")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissSynthesisDialog();
                        mView.showFailTip("1000 获取oss失败");
                    }

                    @Override
                    public void onNext(GetStsAccountBean albums) {
                        mView.onStsAccountLoaded(albums);
                        uploadWithSts(albums,file_path);
                    }
                }));
    }

    /**
     * The token request always sends 1; service_type is only passed back to the view together with
     * the result.
     */
    public void requestTtsToken(int service_type) {
        mView.showSynthesisDialog("正在合成音频","请勿离开当前页面");
        addSubscribe(mDataManager.getTexttoVoiceToken(1)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TtsTokenBean>(mView){
                    @Override
                    public void onNext(TtsTokenBean ttsTokenBean) {
                        // "0" as the third argument marks success; the error path puts a code or
                        // message in the same slot with a null token.
                        mView.onTtsToken(ttsTokenBean,service_type,"0");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An expired login ends the flow at the logout view and skips the token
                        // callback.
                        if (e.getMessage() != null && e.getMessage().contains("登录已过期")){
                            mView.showToast(e.getMessage());
                            mView.showLogoutView();
                            return;
                        }
                        mView.dismissSynthesisDialog();
                        // A ServerException passes its numeric code as text, and any other error
                        // passes its message, which may be null.
                        if (e instanceof ServerException){
                            ServerException e1 = (ServerException)e;
                            mView.onTtsToken(null,service_type,e1.getCode()+"");
                        }else {
                            mView.onTtsToken(null,service_type,e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Returns the text after the last dot, for example "mp3" for "a/b.mp3". It returns "" when
     * there is no dot or the dot is the last character, as in "file.".
     */
    public final String getExtension(String path) {
        int lastIndexOf = path.lastIndexOf(".");
        if (lastIndexOf != -1 && lastIndexOf < path.length() - 1) {
            lastIndexOf++;
            String extension = path.substring(lastIndexOf);
            System.out.println("Extension: " + extension);
            return extension;
        }
        return "";
    }

    public void showStoragePermissionDialog(View layout) {
        // A stored earlier refusal, together with the permission still not being granted, sends
        // the user straight to settings instead of asking again.
        boolean isRefuseStorage = (Boolean) ConfigManager.getPref("is_refuse_write_permission", Boolean.FALSE);
        if (!rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE") && isRefuseStorage) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        // The dialog is created once. The click listener is set again on every call so it captures
        // the current layout.
        if (storageDialog == null) {
            storageDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }
        storageDialog.setOnDialogClickListener(() -> requestStoragePermission(layout));
        storageDialog.show();
    }

    public void showCameraPermissionDialog(View layout) {
        boolean isRefuse = (Boolean) ConfigManager.getPref("is_refuse_camera_permission", Boolean.FALSE);
        if (!rxPermissions.isGranted("android.permission.CAMERA") && isRefuse) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_camera));
            return;
        }
        if (cameraDialog == null) {
            cameraDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.cameraPermissionList());
        }
        cameraDialog.setOnDialogClickListener(() -> requestCameraPermission(layout));
        cameraDialog.show();
    }

    /**
     * Mirrors requestCameraPermission for storage. Granting shows the submit UI, and each kind of
     * denial records the refusal flag that showStoragePermissionDialog checks.
     */
    public final void requestStoragePermission(View layout) {
        addSubscribe(rxPermissions
                .requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                    @Override
                    public void onNext(Permission mPermission) {
                        if (storageDialog != null) {
                            storageDialog.dismiss();
                        }
                        // A denial without rationale means the system will not prompt again, so
                        // only the settings dialog can restore access.
                        if (mPermission.granted) {
                            mView.showSubmit(layout);
                        } else if (mPermission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                        }
                    }
                }));
    }

    /**
     *
     * @param text_num 字数
     */
    public void reportTextUsage(int text_num){
        new StringBuilder().append("reportTextNum").append(text_num);
        // Reports the number of characters used. A successful response is ignored, and only a
        // failure closes the synthesis dialog.
        addSubscribe(mDataManager.reportTexttovoice(text_num)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView){

                    @Override
                    public void onNext(BaseResponse request) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissSynthesisDialog();
                    }
                }));
    }

    /**
     * 保存本地音频文件
     */
    public AudioFileBean saveAudioFileRecord(String assetPath) {
        // Builds the database row from the file itself. The name is used as both title and file
        // name, the size and duration are read from disk, and the folder comes from the current
        // preferences.
        AudioFileBean save = new AudioFileBean();
        save.setUserId(AppPrefs.getUserId());
        // The creation and modification times come from two separate clock reads, so they can
        // differ by a millisecond.
        save.setCreateTime(System.currentTimeMillis());
        save.setModifiedTime(System.currentTimeMillis());
        save.setTitle(StringUtils.getFileName(assetPath));
        save.setFileSize(FileUtils.getFileLength(assetPath));
        save.setDuration(MediaUtils.getAudioDurationSeconds(assetPath));
        save.setFileName(StringUtils.getFileName(assetPath));
        save.setFileLocalPath(assetPath);
        save.setFolderName(AppPrefs.getCurFolderName());
        save.setFolderId(AppPrefs.getCurFolderId());
        save.setShowStatus(1);
        // After the insert an UpdataAudioFileListEvent(true) is posted so that subscribers to that
        // event can reload their file lists.
        DBAudioFileUtils.insertFile(save);
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return save;
    }

}
