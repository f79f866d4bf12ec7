/*
 * Drives the text-to-speech screen: it fetches anchors and synthesis tokens from the data manager,
 * synthesizes speech either by a direct HTTP POST or through a long-text synthesizer, joins and
 * mixes audio with FFmpeg, uploads results to OSS with STS credentials, and creates and updates
 * orders. Each background job is wrapped in an Observable whose emitter carries a result value
 * back to a private handler or an inline observer. That value is a path, a status Integer, a
 * Boolean or a progress Double, and the handler or observer then calls the view. Every
 * subscription goes through addSubscribe. Storage permission is checked before submission, and a
 * stored refusal flag decides between asking again and sending the user to settings.
 */
package app.tts;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.AnchorBeanEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.BgmusicSelectEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.CopywritingSelctEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts.SsmlTagSelctEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.oss.Oss;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;

import app.events.ErrorCodeHandler;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import org.json.JSONObject;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import contract.TtsContract;

import app.util.AppUtils2;
import app.util.AudioDurationUtils;
import app.util.FFmpegCommands;
import app.util.FileUtils;
import app.util.LongTextTtsSynthesizer;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import com.arthenica.mobileffmpeg.FFmpeg;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

public class TtsPresenter extends BasePresenter<TtsContract.View2>
    implements TtsContract.Presenter {

  /**
   * Left null by this class until synthesizeSsml runs, and replaced on each run after that.
   */
  public LongTextTtsSynthesizer synthesizer;

  /**
   * Created lazily by checkPermissionAndShow and reused afterwards; requestStoragePermission
   * dismisses it as soon as a permission result arrives.
   */
  public PermissionApplyDialog permissionDialog;


  @Override
  public void attachView(TtsContract.View2 view) {
    super.attachView(view);
    // Runs after super.attachView, so the bus handlers, which all call mView, are registered only
    // once the view has been handed to the base presenter.
    subscribeEvents();

  }


  /**
   * 拼接多个音频文件
   *
   * @param path 生成的文件路径
   */
  public void concatAudio(List<String> pathList, String path) {
    // The progress value stays at 99 for the whole join, because concatAudioFiles reports only a
    // final result and no progress.
    mView.showWheelProgressDialog("正在合成音频",
        "正在拼接中，请稍等...",99);
    new StringBuilder().append("拼接中：").append(path);
    // The FFmpeg work sits inside Observable.create, so it starts only on subscription and on the
    // scheduler the transformer picks; the emitter carries either the output path or the string
    // -1.
    Observable<Object> observable = Observable.create(emitter -> concatAudioFiles(pathList, path, emitter));
    addSubscribe(observable.compose(RxResponseUtils.singleIoMainTransformer())
        .subscribe(o -> onConcatResult(o), throwable -> onConcatError(throwable)));
  }


  /**
   * Fetches one anchor by id; the response is unwrapped to its AnchorBean before onNext passes it
   * to the view, and errors get only BaseObserver's default handling.
   */
  public void loadAnchorDetail(int anchorId) {

    addSubscribe(
        mDataManager.getAnchorDetail(anchorId)
            .compose(RxResponseUtils.singleIoMainTransformer())
            .compose(RxResponseUtils.unwrapResponse())
            .subscribeWith(new BaseObserver<AnchorBean>(mView) {
              @Override
              public void onNext(AnchorBean anchorBean) {
                mView.onAnchorDetail(anchorBean);
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
              }

            })
    );

  }

  /**
   * Fetches one page of anchors filtered by keyWords and passes the unwrapped list to the view.
   */
  public void loadAnchorList(int page, String keyWords) {
    addSubscribe(
        mDataManager.getAnchorList(page, keyWords)
            .compose(RxResponseUtils.singleIoMainTransformer())
            .compose(RxResponseUtils.unwrapResponse())
            .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
              }

              @Override
              public void onNext(List<AnchorBean> anchorBeanList) {
                mView.onAnchorList(anchorBeanList);
              }

            })
    );
  }

  /**
   * Fetches the default anchor and passes it to the view's onDefaultAnchor.
   */
  public void loadDefaultAnchor() {
    addSubscribe(
        mDataManager.getDefaultAnchorDetail()
            .compose(RxResponseUtils.singleIoMainTransformer())
            .compose(RxResponseUtils.unwrapResponse())
            .subscribeWith(new BaseObserver<AnchorBean>(mView) {

              @Override
              public void onNext(AnchorBean defaultAnchor) {
                mView.onDefaultAnchor(defaultAnchor);
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
              }

            })
    );
  }


  /**
   * Shows a progress dialog, then requests a synthesis token and reports to onTtsToken with part
   * echoed back and a third argument that is "0" on success or an error code or message on
   * failure.
   */
  public void synthesizeProgress(int part,int all, int anchor_id) {

    // Only part 1 shows a percentage, computed as (all+1)/(anchor_id+1)*100, so all=1 and
    // anchor_id=3 give 2/4*100 = 50; the message calls the item number all+1. Any other part shows
    // a plain message at 0.
    if(part==1)
    {
      new StringBuilder().append(all).append("==")
          .append(anchor_id).append("==").append((all+1)/(anchor_id+1)*100);

      // Both operands are cast to double first, because integer division would truncate 2/4 to 0.
      double rs =((double)(all+1))/(double)(anchor_id+1);
      new StringBuilder().append(rs).append("");
      double rs1 =rs*100.0;
      new StringBuilder().append(rs1).append("");
      mView.showWheelProgressDialog("正在合成音频",
          "正在合成第" + (all + 1) + "条对话",  (int) rs1);
    }
    else
    {
      mView.showWheelProgressDialog("正在合成音频",
          "正在合成中",  0);
    }

    addSubscribe(
        mDataManager.getTexttoVoiceToken(1)
            .compose(RxResponseUtils.singleIoMainTransformer())
            .compose(RxResponseUtils.unwrapResponse())
            .subscribeWith(new BaseObserver<TtsTokenBean>(mView) {
              @Override
              public void onNext(TtsTokenBean ttsToken) {
                mView.onTtsToken(ttsToken,part,"0");
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
                // An expired login, detected by the message text, shows a toast and logs out
                // instead, so onTtsToken is not called in that case.
                if(throwable.getMessage() != null && throwable.getMessage().contains("登录已过期"))
                {
                  mView.showToast(throwable.getMessage());
                  mView.showLogoutView();
                }
                else{
                  mView.hideLoading();
                  // A ServerException reports its numeric code as a string; any other error
                  // reports its message, which may be null.
                  if (throwable instanceof ServerException) {
                    ServerException ex = (ServerException) throwable;
                  mView.onTtsToken(null,part,ex.getCode()+"");
                  } else {
                    mView.onTtsToken(null,part,throwable.getMessage());
                  }
                }

              }

            })
    );
  }


  /**
   * With storage permission held, submission goes straight to the view; otherwise the permission
   * flow runs, and requestStoragePermission calls showSubmit once permission is granted.
   */
  @Override
  public void onSubmit(View view) {
    if(PermissionDefinitions.hasStoragePermission())
    {
      mView.showSubmit(view);
    }
    else{
      checkPermissionAndShow(view);
    }

  }

  /**
   * Requests STS credentials with the fixed type "5" and on success starts the OSS upload of path;
   * a failed credential request never starts an upload.
   */
  public void getStsAccount(String path) {
    addSubscribe(
        mDataManager.getStsAccount("5")
            .compose(RxResponseUtils.singleIoMainTransformer())
            .compose(RxResponseUtils.unwrapResponse())
            .subscribeWith(new BaseObserver<GetStsAccountBean>(mView) {
              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
                mView.showErrorMessage("1000 获取oss失败");
              }

              @Override
              public void onNext(GetStsAccountBean getStsAccountBean) {
                startStsUpload(getStsAccountBean, path);
              }

            })
    );
  }

  /**
   * The emitter first carries Double progress fractions from the OSS callback, then the object key
   * as a String once putObject returns.
   */
  public void startStsUpload(GetStsAccountBean stsBean, String path) {
    Observable<Object> observable = Observable.create(emitter -> uploadToOss(path, stsBean, emitter));
    addSubscribe(observable.compose(RxResponseUtils.singleIoMainTransformer())
        .subscribe(o -> onUploadResult(o), throwable -> onUploadError(throwable)));
  }

  /**
   * ffmpeg 合并背景音
   */
  public void mergeVoiceFiles(String filePath, String speechFile, String musicFile, float volume) {
    // filePath is the output; onMergeResult receives it together with the Integer status, 0 for
    // success and -1 for failure, emitted by mergeBackgroundAudio.
    Observable<Object> observable = Observable.create(
        emitter -> mergeBackgroundAudio(filePath, speechFile, musicFile,volume,emitter));
    addSubscribe(observable.compose(RxResponseUtils.singleIoMainTransformer())
        .subscribe(o -> onMergeResult(filePath, o), throwable -> onMergeError(throwable)));
  }


  /**
   * Builds one FFmpeg argument list that joins the first stream of every input end to end with the
   * audio-only concat filter, writing the result to s. The arguments are joined with commas and
   * then split on commas, so every path must be free of commas or it becomes several arguments.
   */
  public static void concatAudioFiles(List pathList, String s, ObservableEmitter<Object> emitter)
      throws Exception {
    try {
      StringBuilder command = new StringBuilder();
      StringBuilder streams = new StringBuilder();

      // For inputs a.mp3 and b.mp3 and output o.mp3, the list becomes -i a.mp3 -i b.mp3
      // -filter_complex [0:0][1:0]concat=n=2:v=0:a=1[out] -map [out] o.mp3.
      for (int i = 0; i < pathList.size(); i++) {
        command.append("-i,").append((String) pathList.get(i) + ",");
        streams.append("[" + i + ":0]");
      }
      command.append("-filter_complex,");
      // The filter names one input stream for each path, and n is the list size.
      command.append(streams).append("concat=n=").append(pathList.size()).append(":v=0:a=1[out],");
      command.append("-map,");
      command.append("[out]").append(",");
      command.append(s);
      new StringBuilder().append("command=").append(command);

      String[] c = command.toString().split(",");
      new StringBuilder().append("cmd=").append(new Gson().toJson(c));
      int code = FFmpeg.execute(c);
      new StringBuilder().append(code).append("");

      // Success needs both a zero exit code and an existing output file; otherwise the string -1
      // is emitted as a normal value rather than as an error, and onConcatResult turns it into a
      // toast.
      if (code == 0 && FileUtils.isFileExists(s)) {
        emitter.onNext(s);
        emitter.onComplete();
      } else {
        emitter.onNext("-1");
        emitter.onComplete();
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Only an exception thrown while building or running the command reaches onError, and from
      // there onConcatError.
      emitter.onError(e);
    }

  }

  /**
   * Receives either the output path or the -1 sentinel; a Double is accepted but ignored, and the
   * wheel dialog is closed here only on failure, leaving the success path to the view.
   */
  private void onConcatResult(Object o) throws Exception {
    if (o instanceof String) {
      if (((String) o).equals("-1")) {
        mView.closeWheelProgressDialog();
        mView.showToast("拼接失败");
      } else {
        mView.onConcatSuccess((String) o);
      }

    } else if (o instanceof Double) {
      double progree = (double) o;
    }

  }

  private void onConcatError(Throwable throwable) throws Exception {
    mView.closeWheelProgressDialog();
    mView.showToast("执行失败");
  }
  /**
   * Repeats the background track until it is at least as long as the speech, then mixes the speech
   * over it at the given volume into fmfile. The output is deleted first, so the final existence
   * check reflects only this run. Intermediate files go to the app cache directory and are named
   * after the music file.
   */
  private void mergeBackgroundAudio(String fmfile, String voFilePath, String mPath,float vol,ObservableEmitter<Object> emitter) throws Exception   {
    com.blankj.utilcode.util.FileUtils.delete(fmfile);
    int bgdutaion = AudioDurationUtils.getDuration(mPath);
    int voducation = AudioDurationUtils.getDuration(voFilePath);
    File musicfile = new File(mPath);
    new StringBuilder().append("vol:").append(vol);

    String tmpBgPath = null;
    String fmfile2 = null;
    // A track that is not mp3 is first converted to an mp3 copy in the cache, and both the loop
    // source and the growing track use that copy.
    if(!StringUtils.getAudioExtension(mPath).equals("mp3"))
    {
      fmfile2 = mView.getViewContext().getCacheDir() +File.separator
          + StringUtils.getNameWithoutExtension(musicfile.getName())
          +".mp3";
      tmpBgPath = fmfile2;
      // The conversion's exit code is not checked; a failed conversion shows up only through the
      // existence check after the loop.
      FFmpeg.execute(FFmpegCommands.rawInputArgs(mPath,tmpBgPath));
    }
    else{
      fmfile2 = mPath;
      tmpBgPath = fmfile2;
    }


    // 循环拼接背景音乐，直到时长不短于语音
    int y=0;
    // dur is the length of the looped track so far and y counts the appended copies, which also
    // numbers the files. With music 30 and speech 70, the loop runs twice: dur goes 30, 60, 90,
    // and the final file carries suffix 2.
    int dur = bgdutaion;
    while (dur < voducation) {

      dur += bgdutaion;
      y++;
      String outpath = mView.getViewContext().getCacheDir() +File.separator
          + StringUtils.getNameWithoutExtension(musicfile.getName())
          +y+"."+StringUtils.getFileExtension(mPath);


      com.blankj.utilcode.util.FileUtils.delete(outpath);

      new StringBuilder().append("tmpBgPath1:").append(tmpBgPath);
      new StringBuilder().append("tmpBgPath:").append(fmfile2);
      new StringBuilder().append("outpath1:").append(outpath);

      // Each pass appends one more copy of the base track, fmfile2, to the previous result, so the
      // track grows by one base length per pass.
      int errorCode2 = FFmpeg.execute(
          FFmpegCommands.concatFilter(tmpBgPath,fmfile2,outpath));
      // The new file becomes the input of the next pass and, after the loop, the background used
      // in the mix.
      tmpBgPath = outpath;
      new StringBuilder().append("code:").append(errorCode2);


    }
    if (!com.blankj.utilcode.util.FileUtils.isFileExists(tmpBgPath)) {
      emitter.onNext(-1);
      emitter.onComplete();
    }


    String bgPath = mView.getViewContext().getCacheDir() +File.separator
        + StringUtils.getNameWithoutExtension(musicfile.getName())
        +y+"_tmp_merge."+StringUtils.getFileExtension(mPath);
    com.blankj.utilcode.util.FileUtils.delete(bgPath);


    // The float volume is truncated toward zero before it reaches the mix command, so 1.7 becomes
    // 1.
    int volume = (int)vol;
    new StringBuilder().append("vol1:").append(volume);
    int code = FFmpeg.execute(FFmpegCommands.mixAudioWithVolume(voFilePath, tmpBgPath,fmfile,volume));
    // The status is 0 only when FFmpeg exits with 0 and fmfile exists; every other outcome emits
    // -1.
    if(code==0&&FileUtils.isFileExists(fmfile))
    {
      emitter.onNext(0);
      emitter.onComplete();
    }
    else
    {
      emitter.onNext(-1);
      emitter.onComplete();
    }

  }

  /**
   * Closes the dialog for every result; only Integer 0 leads to onMergeSuccess with the output
   * path, and any other Integer shows the 1005 error.
   */
  private void onMergeResult(String fmfile, Object o) throws Exception {
    mView.closeWheelProgressDialog();
    if (o instanceof Integer) {
      if ((int) o == 0) { //合并成功
        mView.onMergeSuccess(fmfile);
      }
      else{
        mView.showErrorMessage("1005 ffmpeg 合并音频失败");
      }
    }
  }

  private void onMergeError(Throwable throwable) throws Exception {
    mView.closeWheelProgressDialog();
    mView.showToast("执行失败");
  }

  /**
   * Posts the parameters as JSON to the TTS endpoint, streams the response body straight into
   * filePath, and then uses the file's size to decide whether audio or an error body arrived. A
   * connection or write failure throws before any value is emitted and so reaches onError;
   * otherwise exactly one Boolean is emitted.
   */
  public static void requestTtsSpeech(String text, String speaker, String appKey,
      long timestamp,  String signature,float speed,float vol,float pitch,final String filePath,AtomicReference code,
      ObservableEmitter<Boolean> emitter) throws Exception {
    JSONObject params = new JSONObject();
    params.put("text", text);
    params.put("speaker",speaker);
    params.put("audio_type", "mp3");

    params.put("symbol_sil","semi_250,exclamation_300,question_250,comma_200,stop_300,pause_150,colon_200");
    params.put("gen_srt",false);
    params.put("appkey", appKey);

    params.put("timestamp", timestamp);
    params.put("signature", signature);
    params.put("speed",speed);
    params.put("volume",vol);
    params.put("pitch",pitch);
    params.put("ignore_limit",true);


    String str = params.toString();
    new StringBuilder().append("params.toString().length():").append(str.length());

    // The endpoint is the shared HTTP base URL plus api/tts/v1, the same URL the
    // LongTextTtsSynthesizer in synthesizeSsml is built with.
    URL url = new URL(cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager.baseUrl() + "api/tts/v1");
    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
    // Allows 30 seconds to connect and 60 seconds for each read of the audio stream.
    connection.setConnectTimeout(30 * 1000);
    connection.setReadTimeout(60 * 1000);
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
    connection.setRequestProperty("Accept", "*/*");
    connection.connect();

    OutputStreamWriter inputStreamReader = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
    inputStreamReader.write(params.toString());
    inputStreamReader.flush();
    // Read failures are swallowed so the size check below still runs on whatever was written; an
    // InterruptedIOException also restores the thread's interrupt flag.
    try{
      com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(new File(filePath), connection.getInputStream());
    }
    catch (InterruptedIOException e)
    {
      e.printStackTrace();
      new StringBuilder().append("InterruptedIOException1:").append(e.getMessage());
      Thread.currentThread().interrupt();
    }
    catch (IOException e){
      new StringBuilder().append("InterruptedIOException2:").append(e.getMessage());
      e.printStackTrace();
    }


    // 文件过小时，内容为服务端返回的错误 JSON
    if(com.blankj.utilcode.util.FileUtils.getFileLength(filePath)>1024){
      emitter.onNext(true);
      emitter.onComplete();
    }
    else{
      try {
        // An empty body yields false and leaves code at its initial "0".
        String base64 = com.blankj.utilcode.util.FileIOUtils.readFile2String(filePath);
        if(TextUtils.isEmpty(base64))
        {
          emitter.onNext(false);
          emitter.onComplete();
        }else {
          JSONObject json = new JSONObject(base64);
          new StringBuilder().append("json:").append(json.toString());
          // The expected error shape is an errorMessage object holding code and desc: code 12 with
          // desc abc stores "12  abc", with two spaces. Without errorMessage this throws into the
          // catch below, which emits false and leaves code unchanged.
          JSONObject desc = json.getJSONObject("errorMessage");
          String ms = desc.optString("desc");

          int coderesult = desc.optInt("code");
          code.set(coderesult+"  "+ms);
          new StringBuilder().append("desc:").append(ms);
          emitter.onNext(false);
          emitter.onComplete();
        }




      } catch (Exception e) {
        e.printStackTrace();
        emitter.onNext(false);
        emitter.onComplete();
      }
    }

  }


  /**
   * Hands the whole SSML run to a new LongTextTtsSynthesizer, which receives the emitter and
   * errorCode, so its result and error text reach the observer in synthesizeSsmlAndPlay.
   */
  private void synthesizeSsml(String token, String ssml, int appld, String savePath, List structSsmlList, String subtitZh, String originalSsml, String sessionId, String subtitMs, float volume, float speed, float pitch, int sentenceInterval, int headInterval,AtomicReference errorCode,ObservableEmitter<Boolean> emitter) throws Exception {

    // A new synthesizer replaces the field on each call, so only the latest run is reachable
    // through it.
    this.synthesizer = new LongTextTtsSynthesizer(cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager.baseUrl() + "api/tts/v1");
    this.synthesizer.start(emitter, ssml, appld, savePath, structSsmlList, subtitZh, originalSsml, sessionId, subtitMs, volume, speed, pitch, sentenceInterval, headInterval,errorCode

    );
  }



  /**
   * Uploads filePath to the bucket under the STS file directory plus the file's own name, using a
   * client built from the access key, secret and security token, and emits that object key once
   * putObject returns.
   */
  private void uploadToOss(String filePath, GetStsAccountBean bean, ObservableEmitter<Object> emitter) throws Exception {
    String newFileName = StringUtils.getFileName(
        filePath);
    String dir_filePath = bean.getFile_dir()+newFileName;
    OSSClient oss = new OSSClient(AppContext.getInstance().getApplicationContext(), bean.getEndpoint(), Oss.getOSSCredentialProvider(bean.getAccesskey(),bean.getAccesskeysecret(),bean.getSecuritytoken()), Oss.getClientConfiguration());
    PutObjectRequest put = new PutObjectRequest(bean.getBucketname(), dir_filePath, filePath);
    // Progress goes through the same emitter as Double values, before the final key String.
    put.setProgressCallback((request, currentSize, totalSize) -> onUploadProgress(emitter,request,currentSize,totalSize));

    oss.putObject(put);
    oss.putObject(put);
    emitter.onNext(dir_filePath);
    emitter.onComplete();
  }

  /**
   * A String means the upload finished and a Double progress value is ignored; anything else
   * closes the dialog and passes -999999 to ErrorCodeHandler.
   */
  private void onUploadResult(Object o) throws Exception {
    if(o instanceof String)
    {
      mView.closeWheelProgressDialog();
      mView.onUploadSuccess((String)o);
    }
    else if(o instanceof Double)
    {
      double progree = (double)o;
    }
    else
    {
      mView.closeWheelProgressDialog();
      int code = -999999;
      ErrorCodeHandler.handle(code);
    }

  }

  private void onUploadError(Throwable throwable) throws Exception {
    throwable.getMessage();
    mView.showToast("执行失败");
  }

  private void onUploadProgress(ObservableEmitter<Object> emitter,PutObjectRequest request, long currentSize, long totalSize)
  {
    new StringBuilder().append("上传进度").append(": currentSize:")
        .append(currentSize).append("------totalSize:")
        .append(totalSize);
    // Gives the fraction uploaded, so 512 of 2048 bytes is 0.25; with totalSize 0 the double
    // division yields NaN or infinity rather than throwing.
    emitter.onNext((double)currentSize/(double)totalSize);
  }

  /**
   * These four bus handlers pass selections made on other screens to the view, on the main thread
   * set up in subscribeEvents.
   */
  private void onAnchorEvent(AnchorBeanEvent event) throws Exception {
    mView.onAnchorChosen(event.getBean(),event.getTextToVoiceOrderBean(),event.getMsg());
  }
  private void onBgmusicSelected(BgmusicSelectEvent event) throws Exception {
    mView.onBgmusicChosen(event.getPath(),event.getName(),event.getFrom_type());
  }

  private void onSsmlTagSelected(SsmlTagSelctEvent event) throws Exception {
    mView.onSsmlTagsChosen(event.getList());
  }

  private void onCopywritingSelected(CopywritingSelctEvent event) throws Exception {
    mView.onCopywritingChosen(event.getData());
  }

  /**
   * Adds one subscription per event type through addSubscribe; since every call adds four more,
   * calling it again would deliver each event twice.
   */
  public final void subscribeEvents() {
    addSubscribe(RxBus.getDefault().toObservable(AnchorBeanEvent.class)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(event -> onAnchorEvent(event)));

    addSubscribe(RxBus.getDefault().toObservable(BgmusicSelectEvent.class)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(event -> onBgmusicSelected(event)));

    addSubscribe(RxBus.getDefault().toObservable(SsmlTagSelctEvent.class)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(event -> onSsmlTagSelected(event)));

    addSubscribe(RxBus.getDefault().toObservable(CopywritingSelctEvent.class)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(event -> onCopywritingSelected(event)));
  }

  //申请存储权限跟读取权限的对话框
  private void onPermissionDialogConfirm(View view) {
    // Confirming the dialog starts the system request with the view captured when the dialog was
    // shown.
    requestStoragePermission(view);
  }

  /**
   * 申请存储权限
   */
  public final void requestStoragePermission(View view) {
    // Only WRITE_EXTERNAL_STORAGE is requested; a grant submits at once, while either kind of
    // denial stores the refusal flag.
    addSubscribe(
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribeWith(new BaseObserver<com.tbruyelle.rxpermissions2.Permission>(mView) {
              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
              }


              @Override
              public void onNext(com.tbruyelle.rxpermissions2.Permission permission) {
                // The explanation dialog is dismissed on every result, whether granted or not.
                if (permissionDialog != null) {
                  permissionDialog.dismiss();
                }
                if (permission.granted) {
                  mView.showSubmit(view);
                } else if (permission.shouldShowRequestPermissionRationale) {
                  // Both denial branches store the flag that checkPermissionAndShow reads next
                  // time to go straight to the settings dialog; only a permanent denial also opens
                  // that dialog now.
                  ConfigManager.putPref("is_refuse_write_permission", true);
                } else {
                  AppUtils2.showGoSettingDialog(
                      mView.getViewContext(),
                      mView.getViewContext().getResources()
                          .getString(R.string.permission_refuse_write_and_read)
                  );
                  ConfigManager.putPref("is_refuse_write_permission", true);
                }
              }

            })
    );
  }

  /**
   * Reports the length of the synthesized text; a successful response is ignored, and only an
   * error hides the loading view.
   */
  public void reportTextUsage(int length) {
    new StringBuilder().append("reportTextNum").append(length);
    addSubscribe(
        mDataManager.reportTexttovoice(length)
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribeWith(new BaseObserver<BaseResponse>(mView) {

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
              }

              @Override
              public void onNext(BaseResponse response) {
              }

            })
    );
  }


  /**
   * If READ_EXTERNAL_STORAGE is not granted and a refusal was stored earlier, only the settings
   * dialog is shown; otherwise the explanation dialog appears and its confirm button starts
   * requestStoragePermission.
   */
  public void checkPermissionAndShow(View view) {

    boolean isRefuseWritePermission = (boolean)ConfigManager.getPref("is_refuse_write_permission", false);
    new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").
          append(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
    //没有同意过写跟读存储
    if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        && isRefuseWritePermission) {
      AppUtils2.showGoSettingDialog(
          mView.getViewContext(),
          mView.getViewContext().getResources()
              .getString(R.string.permission_refuse_write_and_read)
      );
      return;
    }
    // The dialog is built once per presenter, but its listener is replaced on every call so that
    // it submits the latest view.
    if (permissionDialog == null) {
      permissionDialog = new PermissionApplyDialog(
          mView.getViewContext(),
          PermissionDefinitions.storagePermissionList()
      );
    }
    permissionDialog.setOnDialogClickListener(() -> onPermissionDialogConfirm(view));
    permissionDialog.show();
  }

  /**
   * Creates an order and, when the status is 1, passes its id as a string to the view.
   */
  public void createTtsOrder(String title, String content, String anchor_id, String anchor_mood_id,int srouceType,String template_voice_url) {
    new StringBuilder().append("title:").append(title);
    new StringBuilder().append("content:").append(content);
    new StringBuilder().append("anchor_id:").append(anchor_id);
    new StringBuilder().append("anchor_mood_id:").append(anchor_mood_id);
    addSubscribe(
        mDataManager.texttovoiceOrderAdd(title,content,anchor_id,anchor_mood_id,1,srouceType,template_voice_url)
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribeWith(new BaseObserver<BaseResponse<TextToVoiceOrderBean>>(mView) {
              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
                if(throwable.getMessage() != null && throwable.getMessage().contains("登录已过期"))
                {
                  mView.showToast(throwable.getMessage());
                  mView.showLogoutView();
                }
                else{
                  mView.hideLoading();
                  mView.showErrorMessage("1000 创建订单失败");
                }
              }

              @Override
              public void onNext(BaseResponse<TextToVoiceOrderBean> response) {
                // A status other than 1 with an expired-login message logs out; any other failure
                // status leaves the view unchanged.
                if(response.getStatus()==1)
                {

                  mView.onOrderCreated(response.getData().getId()+"");
                }
                else if(response.getMsg().contains("登录已过期"))
                {
                  mView.showLogoutView();
                }

              }

            })
    );
  }

  /**
   * Sends the edited order fields with the fixed "1" before handleType; hideLoading runs on every
   * response, and onOrderUpdated only when the status is 1.
   */
  public void updateTtsOrder(String orderId,String title,String anchorId,String contentFormat,String anchorMoodId,String speed,String media_id,String volume,String pitch,String durrtionTime,String handleType) {
  new StringBuilder().append("id:").append(orderId);
    new StringBuilder().append("voice_url:").append(media_id);
    new StringBuilder().append("content_formate:").append(contentFormat);

    addSubscribe(
        mDataManager.texttovoiceOrderUpdate(orderId,title,anchorId,contentFormat,anchorMoodId,speed,media_id,volume,pitch,durrtionTime,"1",handleType)
            .compose(RxResponseUtils.singleIoMainTransformer())
            .subscribeWith(new BaseObserver<BaseResponse>(mView) {
              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
                mView.showErrorMessage("1000 更新订单失败");
              }

              @Override
              public void onNext(BaseResponse response) {
                mView.hideLoading();
                if(response.getStatus()==1)
                {
                  mView.onOrderUpdated();
                }

              }

            })
    );

  }

  /**
   * Runs requestTtsSpeech into filePath; on failure the view shows the text held in code, which is
   * the parsed server error or the initial "0" when none was parsed.
   */
  public void requestTtsAndPlay(BaseActivity activity,String filePath,String text,String appkey,String signature,long timestamp,String speaker,float speed,float vol,float pitch) {
    new StringBuilder().append("content:").append(text);
    new StringBuilder().append("speaker:").append(speaker);
    new StringBuilder().append("speed:").append(speed);

    // The reference is written on the worker thread and read in the callbacks after the emitter
    // has signalled.
    final AtomicReference code = new AtomicReference("0");
    Observable<Boolean> observer = Observable.create(
        emitter -> requestTtsSpeech(text, speaker, appkey, timestamp, signature,speed,vol,pitch,filePath,code,emitter));

    addSubscribe(
        observer.compose(RxResponseUtils.singleIoMainTransformer())
            .subscribeWith(new BaseObserver<Boolean>(null) {

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
                throwable.printStackTrace();
                new StringBuilder().append("onError:").append(throwable.toString());
                mView.showErrorMessage((String) code.get());

              }

              @Override
              public void onNext(Boolean aBoolean) {
                new StringBuilder().append("aBoolean:").append(aBoolean);
                if (aBoolean) {
                  //合成成功
                  mView.onSynthesizeSuccess(filePath);
                } else {
                  //合成失败
                  mView.showErrorMessage((String) code.get());
                }

              }

            })
    );

  }

  /**
   * Follows the same flow as requestTtsAndPlay, but through the long-text synthesizer writing to
   * fileName; speaker is passed in synthesizeSsml's sessionId position.
   */
  public void synthesizeSsmlAndPlay(String token,String fileName,String text,int appid,List<SsmlTagBean> list,String subtitZh,String originalSsml,long timestamp,String speaker,String subtitMs,float speed,float vol,float pitch,int sentenceInterval,int headInterval) {
    new StringBuilder().append("content:").append(text);
    new StringBuilder().append("speaker:").append(speaker);
    new StringBuilder().append("speed:").append(speed);

    final AtomicReference code = new AtomicReference("0");
    Observable<Boolean> observer = Observable.create(
        emitter -> synthesizeSsml(token, text, appid, fileName, list, subtitZh, originalSsml, speaker, subtitMs,vol,speed,pitch,sentenceInterval,headInterval,code,emitter));

    addSubscribe(
        observer.compose(RxResponseUtils.singleIoMainTransformer())
            .subscribeWith(new BaseObserver<Boolean>(null) {

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
                throwable.printStackTrace();
                new StringBuilder().append("onError:").append(throwable.toString());
                mView.showErrorMessage((String) code.get());

              }

              @Override
              public void onNext(Boolean aBoolean) {
                new StringBuilder().append("aBoolean:").append(aBoolean);
                if (aBoolean) {
                  //合成成功
                  mView.onSynthesizeSuccess(fileName);
                } else {
                  //合成失败
                  mView.showErrorMessage((String) code.get());
                }

              }

            })
    );

  }
}
