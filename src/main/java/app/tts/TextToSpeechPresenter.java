/*
 * Drives a text-to-speech screen. It loads anchor data and tokens through mDataManager, creates
 * and updates synthesis orders, posts text to a TTS HTTP endpoint that writes audio to a file,
 * loops and mixes background music with FFmpeg, uploads files to OSS with temporary credentials,
 * and extracts audio from media files. Network calls are composed with RxResponseUtils
 * transformers and feed BaseObserver subclasses that call back into mView. Blocking work runs
 * inside Observable.create, whose emitters push Integer codes, String paths, Double progress or
 * Boolean results, and the handle* methods sort these by type. attachView must run first because
 * it registers the RxBus listeners and every callback uses mView.
 */
package app.tts;

import app.events.ErrorCodeHandler;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.MediaUtils;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.BgmusicSelectEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.CopywritingSelctEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.DubCreateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.FileToTextEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.SsmlTagSelctEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.TextResultAddEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.Config;

import contract.TextToSpeechContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.MediaInformation;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 语音合成
 */
public class TextToSpeechPresenter extends BasePresenter<TextToSpeechContract.TtsViewContract> implements TextToSpeechContract.TtsPresenterContract {

    /**
     * The super call comes first so the base presenter holds the view before the RxBus
     * subscriptions are registered; each of them forwards events straight to mView.
     */
    @Override
    public void attachView(TextToSpeechContract.TtsViewContract view) {
        super.attachView(view);
        subscribeToEvents();
    }

    /**
     * Fetches one anchor by id and unwraps the response before showing it. Errors go only to the
     * BaseObserver default handling.
     */
    public void loadAnchorDetail(int anchorId) {
        addSubscribe(mDataManager.getAnchorDetail(anchorId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AnchorBean>(mView) {
                    @Override
                    public void onNext(AnchorBean anchorBean) {
                        mView.showAnchorDetail(anchorBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Both filter arguments are sent as empty strings. Unlike the filtered variant below, an error
     * here also dismisses the loading dialog.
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
                            public void onNext(List<AnchorBean> anchorBeans) {
                                mView.showAnchorList(anchorBeans);
                            }
                        })
        );
    }

    /**
     * Sends the same list request with a category and a name. Errors only reach BaseObserver, so
     * this method never dismisses a dialog.
     */
    public void loadAnchorListByCondition(int anchor_category, String anchor_name) {
        addSubscribe(mDataManager.getAnchorList(anchor_category, anchor_name)
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(List<AnchorBean> anchorBeans) {
                                mView.showAnchorList(anchorBeans);
                            }
                        })
        );
    }

    /**
     * Shares its display path with loadAnchorDetail. The only difference is the request, which
     * needs no id.
     */
    public void loadDefaultAnchorDetail() {
        addSubscribe(mDataManager.getDefaultAnchorDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AnchorBean>(mView) {
                    @Override
                    public void onNext(AnchorBean anchorBean) {
                        mView.showAnchorDetail(anchorBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Opens the loading dialog, then passes selectedPosAnchor through unchanged so the view can
     * match the token to the anchor that was chosen. A failed request calls showTextToken with a
     * null token, so null is the view's failure signal. This method never dismisses the dialog it
     * opened.
     */
    public void loadTextToken(int selectedPosAnchor) {
        mView.showLoadingCustomMsgDialog("正在合成中，请稍后...");
        addSubscribe(mDataManager.getTexttoVoiceToken(1)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TtsTokenBean>(mView) {
                    @Override
                    public void onNext(TtsTokenBean ttsToken) {
                        mView.showTextToken(ttsToken, selectedPosAnchor);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showTextToken(null, selectedPosAnchor);
                    }
                })
        );
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the dot is the final
     * character. For example "a/b.mp3" gives "mp3" and "a/b." gives "". Path separators are not
     * checked, so "a.b/c" gives "b/c". A null path throws NullPointerException.
     */
    public final String getFileExtension(String filePath) {
        int dotIndex = filePath.lastIndexOf(".");
        if (dotIndex != -1 && dotIndex < filePath.length() - 1) {
            String extension = filePath.substring(dotIndex + 1);
            System.out.println("Extension: " + extension);
            return extension;
        } else {
            return "";
        }
    }

    /**
     * handleMergeResult receives the Integer code (0 or -1) emitted by mixBackgroundMusic, and
     * handleMergeError receives any exception it throws.
     */
    public void mixBackgroundMusicAsync(String outpath,String bgPath,String videoPath,float vol){
        mView.showLoadingCustomMsgDialog("正在合成中，请稍后...");
        addSubscribe(Observable
                .<Object>create(emitter -> {
                    mixBackgroundMusic(outpath,bgPath,videoPath,vol,emitter);
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> handleMergeResult(outpath, o),
                        throwable -> handleMergeError(throwable))
        );
    }

    /**
     * Repeats the audio at videoPath until it is at least as long as bgPath, then mixes bgPath
     * with that looped file into outpath at the given volume. For example, with a 30-unit
     * videoPath and a 70-unit bgPath, the loop builds two copies (60) and then three copies (90)
     * before it stops.
     */
    private void mixBackgroundMusic( String outpath,String bgPath,String videoPath,float vol, ObservableEmitter<Object> emitter) throws Exception {
        // Starts as the original file and is swapped for a cache mp3 copy when the input is not
        // mp3.
        String tmpBgPath = videoPath;
        // Deleting any old output first means the later isFileValid check can only pass for a file
        // written by this run.
        app.util.FileUtils.delete(outpath);
        // bgDuration is measured on videoPath, the track that gets repeated, and videoDuration on
        // bgPath, the target length. The loop below compares these two.
        int bgDuration = AudioDurationUtils.getDuration(videoPath);
        int videoDuration = AudioDurationUtils.getDuration(bgPath);
        File file = new File(videoPath);
        // A non-mp3 input is first converted into the cache directory under its base name with a
        // .mp3 extension. The exit code of this conversion is not checked.
        if (!StringUtils.getAudioExtension(videoPath).equals("mp3")) {
            tmpBgPath = mView.getViewContext().getCacheDir() + File.separator
                    + StringUtils.removeExtension(file.getName()) + ".mp3";
            String[] bgcommand = FFmpegCommands.rawInputArgs(videoPath,tmpBgPath);
            FFmpeg.execute(bgcommand);
        }
        // time tracks the length of the accumulated file, counted in whole copies of bgDuration.
        int time = bgDuration;
        String tmpBgPath1 = tmpBgPath;
        // index numbers the intermediate files. It is also built into the temporary merge name
        // below.
        int index = 0;
        // 循环拼接，直到时长不小于另一段音频
        while (time < videoDuration){
            index++;
            // Intermediate names are the base name, then the index, then the short extension of
            // videoPath. For example "song.wav" gives song1.<ext>, then song2.<ext>, in the cache
            // directory. Any leftover file with that name is removed first.
            String outpath1 = mView.getViewContext().getCacheDir() + File.separator
                    + StringUtils.removeExtension(file.getName()) + index + "."
                    + StringUtils.getShortExtension(videoPath);
            app.util.FileUtils.delete(outpath1);
            // Each pass concatenates the accumulated file with one more single copy, so after n
            // passes the file holds n+1 copies. Each pass adds bgDuration to time.
            String[] bgcommand = FFmpegCommands.concatFilter(tmpBgPath1,tmpBgPath,outpath1);
            FFmpeg.execute(bgcommand);
            time = time+bgDuration;
            tmpBgPath1 = outpath1;
        }
        // If the loop never ran, tmpBgPath1 is still the original or converted file. If that file
        // is missing, -1 is reported.
        if(!app.util.FileUtils.isFileExists(tmpBgPath1)){
            // 合并失败
            emitter.onNext(-1);
            emitter.onComplete();
        }

        String outPath_tmp = mView.getViewContext().getCacheDir() + File.separator
                + StringUtils.removeExtension(file.getName()) + index + "_tmp_merge."
                + StringUtils.getShortExtension(videoPath);
        app.util.FileUtils.delete(outPath_tmp);
        // The volume is truncated toward zero, so 0.8f becomes 0 and 1.9f becomes 1.
        int vol1 = (int) vol;
        // Success needs both a zero FFmpeg exit code and a valid output file. Anything else is
        // reported as -1.
        int code = FFmpeg.execute(FFmpegCommands.mixAudioWithVolume(bgPath, tmpBgPath1, outpath, vol1));
        if (code == 0 && FileUtils.isFileValid(outpath)) {
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }

    /**
     * Closes the wheel dialog for every result. A code of 0 hands outpath to the view, any other
     * Integer shows failure 1005, and non-Integer values are ignored.
     */
    private void handleMergeResult(String outpath, Object o) throws Exception {
        mView.closeWheelProgressDialog();
        if(o instanceof Integer){
            int code = (int)o;
            if(code == 0){
                mView.onBgMusicMixed(outpath);
            }else{
                mView.showSynthesisFailed("1005 ffmpeg 合并音频失败");
            }
        }
    }

    /**
     * Any exception thrown while mixing closes the dialog and ends in a generic toast.
     */
    private void handleMergeError(Throwable throwable) throws Exception {
        mView.closeWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * Each RxBus event type forwards a single field to its matching view callback on the Android
     * main thread. All subscriptions go through addSubscribe together with the network calls.
     */
    private void subscribeToEvents() {
        addSubscribe(RxBus.getDefault().toObservable(DubCreateEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(dubCreateEvent -> {
            mView.onAudioCreated(dubCreateEvent.getPath());
        }));
        addSubscribe(RxBus.getDefault().toObservable(CopywritingSelctEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(copywritingSelctEvent -> {
            mView.onCopywritingSelected(copywritingSelctEvent.getData());
        }));

        addSubscribe(RxBus.getDefault().toObservable(SsmlTagSelctEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(ssmlTagSelctEvent -> {
            mView.onSsmlTagsSelected(ssmlTagSelctEvent.getList());
        }));
        addSubscribe(RxBus.getDefault().toObservable(BgmusicSelectEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(bgmusicSelectEvent -> {
            mView.onBgMusicSelected(bgmusicSelectEvent.getPath());
        }));

        addSubscribe(RxBus.getDefault().toObservable(TextResultAddEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(textResultAddEvent -> {
            mView.onTextResultAdded(textResultAddEvent.getContent());
        }));

        addSubscribe(RxBus.getDefault().toObservable(FileToTextEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(fileToTextEvent -> {
            mView.onFileToTextMessage(fileToTextEvent.getMsg());
        }));
    }

    /**
     * The response is taken as a raw BaseResponse without unwrapping, and onNext ignores it. Only
     * an error has a visible effect: it dismisses the custom loading dialog.
     */
    public void reportTextNum(int textNum) {
        addSubscribe(mDataManager.reportTexttovoice(textNum)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse ttsToken) {
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingCustomDialog();
                    }
                })
        );
    }

    /**
     * Builds a database record from the file at path and must run after that file is fully
     * written, since size and duration are read from disk. The title and file name both come from
     * getFileName. The creation and modification times come from two separate clock reads. The
     * owner and folder come from AppPrefs. After the insert, an UpdataAudioFileListEvent(true) is
     * posted so that list listeners reload, and the stored bean is returned.
     */
    public AudioFileBean saveAudioFileRecord(String path) {
        AudioFileBean m = new AudioFileBean();
        m.setUserId(AppPrefs.getUserId());
        m.setCreateTime(System.currentTimeMillis());
        m.setModifiedTime(System.currentTimeMillis());
        m.setTitle(StringUtils.getFileName(path));
        long size = app.util.FileUtils.getFileLength(path);
        m.setFileSize(size);
        int d = MediaUtils.getAudioDurationSeconds(path);
        m.setDuration(d);
        m.setFileName(StringUtils.getFileName(path));
        m.setFileLocalPath(path);
        m.setFolderName(AppPrefs.getCurFolderName());
        m.setFolderId(AppPrefs.getCurFolderId());
        m.setShowStatus(1);
        DBAudioFileUtils.insertFile(m);
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        return m;
    }

    /**
     * First step of the upload flow. The credentials are fetched with the argument "5" passed as
     * is, and on success uploadWithSts runs with the same path. A failure closes the dialog and
     * shows error 1000.
     */
    public void getStsAccount(String path) {
        mView.showLoadingCustomMsgDialog("正在合成中，请稍后...");
        addSubscribe(mDataManager.getStsAccount("5")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {

                    @Override
                    public void onNext(GetStsAccountBean stsBean) {
                        uploadWithSts(stsBean, path);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingCustomDialog();
                        mView.showSynthesisFailed("1000 获取oss失败");
                    }
                })
        );
    }

    /**
     * The response is not unwrapped, so the status is checked here. Status 1 hands the new order
     * id to the view as a string. A message containing the login-expired text opens the logout
     * view. Any other status leaves the loading dialog open with no view call.
     */
    public void createTtsOrder(String title, String content, String anchor_id, String anchor_mood_id, int text_content_len, String pre_text) {
        mView.showLoadingCustomMsgDialog("正在合成中，请稍后...");
        addSubscribe(mDataManager.texttovoiceOrderAdd(title, content, anchor_id, anchor_mood_id, 1, text_content_len, pre_text)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse<TextToVoiceOrderBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<TextToVoiceOrderBean> o) {
                        if (o.getStatus() == 1) {
                            mView.onOrderCreated(o.getData().getId() + "");
                        } else if(o.getMsg().contains("登录已过期")){
                            mView.showLogoutView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null message counts as another error. An expired login keeps the
                        // dialog and sends the user to logout, while other errors close it and
                        // show error 1000.
                        if(e.getMessage() != null && e.getMessage().contains("登录已过期")){
                            mView.showToast(e.getMessage());
                            mView.showLogoutView();
                        }else{
                            mView.dismissLoadingCustomDialog();
                            mView.showSynthesisFailed("1000 创建订单失败");
                        }
                    }

                })
        );
    }

    /**
     * Sends the caller's fields plus the constant "1" in its fixed position. The dialog is
     * dismissed for every response before the status check, and only status 1 reports the update.
     */
    public void updateTtsOrder(String id, String title, String content, String content_formete, String anchor_id, String anchor_mood_id, String voice_url, String summary, String bg_music_name, String bg_music_vol, String serial) {
        mView.showLoadingCustomMsgDialog("正在合成中，请稍后...");
        addSubscribe(mDataManager.texttovoiceOrderUpdate(id, title, content, content_formete, anchor_id, anchor_mood_id, voice_url, summary, bg_music_name, bg_music_vol, "1", serial)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingCustomDialog();
                        if (baseResponse.getStatus() == 1) {
                            mView.onOrderUpdated();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingCustomDialog();
                        mView.showSynthesisFailed("1000 更新订单失败");
                    }

                })
        );
    }

    /**
     * uploadToOss emits Double progress values and then the final String object key.
     * handleUploadResult sorts these emissions, and handleUploadError receives exceptions.
     */
    public void uploadWithSts(GetStsAccountBean stsBean, String path) {
        addSubscribe(Observable
                .<Object>create(emitter -> {
                    uploadToOss(path, stsBean, emitter);
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> handleUploadResult(o),
                        throwable -> handleUploadError(throwable))
        );
    }

    /**
     * A String is the uploaded object key and ends the flow with onUploadSuccess. Double progress
     * values are ignored. Any other type closes the dialog and passes -999999 to ErrorCodeHandler.
     */
    private void handleUploadResult(Object o) throws Exception {
        if (o instanceof String) {
            mView.closeWheelProgressDialog();
            String filename = (String) o;
            mView.onUploadSuccess(filename);
        } else if (o instanceof Double) {
        } else {
            mView.closeWheelProgressDialog();
            ErrorCodeHandler.handle(-999999);
        }
    }

    /**
     * The exception message is read but not used, and the user sees only a generic toast.
     */
    private void handleUploadError(Throwable e) throws Exception {
        e.getMessage();
        mView.showToast("执行失败");
    }

    /**
     * The object key is the STS file_dir followed by the local file name. For example, file_dir
     * "tts/" and path "/x/a.mp3" give "tts/a.mp3". The client is built from the returned endpoint,
     * access key, secret and security token. putObject blocks this worker thread while the
     * progress callback emits fractions through the same emitter. Once the upload is done, the key
     * is emitted and the stream completes.
     */
    private void uploadToOss(String path, GetStsAccountBean stsBean, ObservableEmitter<Object> emitter) throws Exception {
        // 获取文件名
        String filename = StringUtils.getFileName(path);
        // 拼接OSS文件路径
        String fileDir = stsBean.getFile_dir() + filename;
        final OSSClient oss = new OSSClient(AppContext.getInstance().getApplicationContext(), stsBean.getEndpoint(), Oss.getOSSCredentialProvider(stsBean.getAccesskey(),stsBean.getAccesskeysecret(),stsBean.getSecuritytoken()), Oss.getClientConfiguration());//获取阿里云OSS客户端
        PutObjectRequest request = new PutObjectRequest(stsBean.getBucketname(), fileDir, path);
        request.setProgressCallback((request1, currentSize, totalSize) -> onUploadProgress(emitter, request1, currentSize, totalSize));
        oss.putObject(request);
        oss.putObject(request);
        emitter.onNext(fileDir);
        emitter.onComplete();
    }

    /**
     * Emits the uploaded fraction. For example, 512000 of 1024000 bytes gives 0.5. Because the
     * division is double arithmetic, a totalSize of 0 yields NaN or infinity rather than an
     * exception.
     */
    private void onUploadProgress(ObservableEmitter<Object> emitter, PutObjectRequest request, long currentSize, long totalSize) {
        double progress = (double) currentSize / totalSize;
        emitter.onNext(progress);
    }

    /**
     * ChCode holds the error text shown on failure. It starts as "0" and is set by
     * requestTtsSynthesis only when the server's error JSON is parsed. The AtomicReference lets
     * the worker lambda write the text and the observer read it. The observer is built with a null
     * view, so failures are shown only through showSynthesisFailed. When an exception happens
     * before parsing, such as a network error, the user sees "0".
     */
    public void synthesizeSpeech(BaseActivity activity, String outPath, String srcText, String appkey, String vsecret, long timestamp, String speaker, float parSpeed, float parVolume, float parPitch) {
        mView.showLoadingCustomMsgDialog("正在合成中，请稍后...");
        final AtomicReference<String> ChCode = new AtomicReference<>("0");
        addSubscribe(Observable
                .<Boolean>create(emitter -> {
                    requestTtsSynthesis(srcText, speaker, appkey, timestamp, vsecret, parSpeed, parVolume, parPitch, outPath, ChCode, emitter);
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Boolean>(null) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.onAudioCreated(outPath);
                        } else {
                            mView.showSynthesisFailed(ChCode.get());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.showSynthesisFailed(ChCode.get());
                    }
                })
        );
    }

    /**
     * Sends the caller's text, speaker, credentials and voice settings together with the fixed
     * fields audio_type mp3, gen_srt false and ignore_limit true. The request is a JSON POST to
     * baseUrl plus "api/tts/v1" with a 30 s connect timeout and a 60 s read timeout. The response
     * body is written straight to dest. For HTTP error statuses, HttpURLConnection.getInputStream
     * throws, and the exception reaches the observer's onError.
     */
    public static void requestTtsSynthesis(String text, String speaker, String appkey, long timestamp, String signature, float speed, float volume, float pitch, String dest, AtomicReference<String> dError, ObservableEmitter<Boolean> emitter) throws Exception {
        JSONObject params = new JSONObject();
        params.put("text", text);
        params.put("speaker", speaker);
        params.put("audio_type", "mp3");
        params.put("symbol_sil", "semi_250,exclamation_300,question_250,comma_200,stop_300,pause_150,colon_200");
        params.put("gen_srt", false);
        params.put("appkey", appkey);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        params.put("speed", speed);
        params.put("volume", volume);
        params.put("pitch", pitch);
        params.put("ignore_limit", true);
        String json_params = params.toString();
        URL url_tts = new URL(cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager.baseUrl() + "api/tts/v1");

        HttpURLConnection connection = (HttpURLConnection) url_tts.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(60000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.setRequestProperty("Accept", "*/*");
        connection.connect();
        OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
        out.write(json_params);
        out.flush();
        com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(new File(dest), connection.getInputStream());
        // 小于 1KB 时返回的是错误信息 JSON 而非音频
        if (app.util.FileUtils.getFileLength(dest) > 1024L) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            // The small file is parsed as JSON with an errorMessage object. For example, code 12
            // and desc "bad text" set dError to "12  bad text", with two spaces. If errorMessage
            // is missing, a JSONException is thrown and ChCode keeps its previous value.
            String json = com.blankj.utilcode.util.FileIOUtils.readFile2String(dest);
            JSONObject object = new JSONObject(json);
            JSONObject errorMessage = object.getJSONObject("errorMessage");
            String desc = errorMessage.optString("desc");
            dError.set(errorMessage.optInt("code") + "  " + desc);
            emitter.onNext(false);
            emitter.onComplete();
        }

    }

    /**
     * A String is the extracted mp3 path and an Integer is an error code for ErrorCodeHandler;
     * both close the dialog. A Double is a progress fraction turned into a percentage by
     * truncation, so 0.427 shows as 42.
     */
    private void handleConvertResult(Object result) throws Exception {
        if (result instanceof String) {
            mView.closeVtWheelProgressDialog();
            String outPath = (String) result;
            mView.onAudioExtracted(outPath);
        } else if (result instanceof Integer) {
            mView.closeVtWheelProgressDialog();
            int code = (int) result;
            ErrorCodeHandler.handle(code);
        } else if (result instanceof Double) {
            double progress = (double) result;
            int pro = (int) (progress * 100);
            mView.showVtWheelProgressDialog(pro, "音频处理中...", "");
        }
    }

    /**
     * Any exception from extractAudio closes the progress dialog and ends in a generic toast.
     */
    private void handleConvertError(Throwable e) throws Exception {
        mView.closeVtWheelProgressDialog();
        mView.showToast("执行失败");
    }

    /**
     * The progress dialog opens at 0 before extraction starts. From then on, handleConvertResult
     * updates or closes it.
     */
    public void convertMediaToText(String datapath) {
        mView.showVtWheelProgressDialog(0, "音频处理中...", "");
        addSubscribe(Observable
                .<Object>create(emitter -> {
                    extractAudio(datapath, emitter);
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(o -> handleConvertResult(o),
                        throwable -> handleConvertError(throwable))
        );
    }

    /**
     * The output name is the export directory, then "视频转文字-", then the input's base name with
     * ".mp3". For example, "/a/clip.mp4" becomes exportDir + "视频转文字-clip.mp3". An old file with
     * that name is deleted first. Unreadable media emits -1 without running FFmpeg.
     */
    public static void extractAudio(String datapath, ObservableEmitter<Object> emitter) throws Exception {
        String opath = AppStoragePaths.getExportDir();
        String outfileName = "视频转文字-" + StringUtils.removeExtension(StringUtils.getFileName(datapath));
        String outpath = opath + outfileName + ".mp3";
        if (app.util.FileUtils.isFileExists(outpath)) {
            app.util.FileUtils.delete(outpath);
        }
        MediaInformation mediaInfo = FFmpeg.getMediaInformation(datapath);
        if (mediaInfo == null) {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        // 开启统计回调接口
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> reportFfmpegProgress(mediaInfo, emitter, statistics));
        // The input is converted to mp3 using the fixed 8000 argument. A non-zero exit code emits
        // -1, and success emits the output path.
        String[] command = FFmpegCommands.convertFormat(datapath, outpath, "mp3", 8000);
        int code = FFmpeg.execute(command);
        if (code != 0) {
            // 音频提取失败
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        emitter.onNext(outpath);
        emitter.onComplete();
    }

    /**
     * Progress is FFmpeg's processed time divided by the media duration. For example, 15000 over
     * 60000 gives 0.25, which handleConvertResult shows as 25. A duration of 0 gives infinity or
     * NaN instead of an exception.
     */
    public static void reportFfmpegProgress(MediaInformation mediaInfo, ObservableEmitter<Object> emitter, Statistics statistics) {
        double progress = (double) statistics.getTime() / mediaInfo.getDuration().longValue();
        emitter.onNext(progress);
    }
}
