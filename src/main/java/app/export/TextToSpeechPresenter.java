/*
 * Connects a text-to-speech screen to the backend. Each public method builds one RxJava chain,
 * passes it through the RxResponseUtils transformers and registers it with addSubscribe, then
 * reports the outcome through view callbacks. Languages, tokens and translations come from
 * data-manager calls, and usage counts and token details are reported back the same way. Speech
 * synthesis works differently: speakText wraps synthesizeSpeech in an Observable. synthesizeSpeech
 * posts JSON over HttpURLConnection and writes the reply to outPath. The two methods share an
 * AtomicReference, through which a server error code reaches the view.
 */
package app.export;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import contract.TextToSpeechContract;

import java.io.File;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import org.json.JSONObject;

import app.util.RxResponseUtils;

public class TextToSpeechPresenter extends BasePresenter<TextToSpeechContract.View> implements TextToSpeechContract.Presenter {

    @Override
    public void loadSupportLanguages() {

        // The dialog opened here is closed in both onNext and onError, so any new terminal path
        // added to this observer must dismiss it too.
        this.mView.showLoadingDialog();
        this.addSubscribe(this.mDataManager.getSupportLanguage()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<SupportLanguageBean>>(this.mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TextToSpeechPresenter.this.mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<SupportLanguageBean> list) {
                        TextToSpeechPresenter.this.mView.dismissLoadingDialog();
                        TextToSpeechPresenter.this.mView.showSupportLang(list);
                    }
                }));

    }

    @Override
    public void loadTtsToken() {
        this.mView.showLoadingMessage("正在准备朗读，请稍后...");
        this.addSubscribe(this.mDataManager.getTexttoVoiceToken(1)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TtsTokenBean>(this.mView) {
                    @Override
                    public void onNext(TtsTokenBean tokenBean) {
                        TextToSpeechPresenter.this.mView.showTtsToken(tokenBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This handler does not call super.onError, so base error handling is
                        // skipped. A login-expired message is toasted and triggers the logout
                        // view. Any other failure, including a null message, calls onRequestError
                        // and then showTtsToken(null), so showTtsToken must accept null.
                        if (e.getMessage() != null && e.getMessage().contains("登录已过期")) {
                            TextToSpeechPresenter.this.mView.showToast(e.getMessage());
                            TextToSpeechPresenter.this.mView.showLogoutView();
                        } else {
                            TextToSpeechPresenter.this.mView.onRequestError();
                            TextToSpeechPresenter.this.mView.showTtsToken(null);
                        }
                    }
                }));
    }

    @Override
    public void reportTokenDetail(int recordType, String bindingId) {
        // No unwrapResponse here, so onNext gets the raw BaseResponse and ignores it. The observer
        // has no view, and a failure is only printed, so nothing reaches the screen.
        this.addSubscribe(this.mDataManager.recordTokenDetail(recordType,bindingId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse value) {

                    }
                }));
    }

    @Override
    public void reportTextNum(int num) {
        new StringBuilder().append("reportTextNum").append(num);
        // As in reportTokenDetail, the raw BaseResponse is ignored, but a failure here calls
        // onRequestError on the view.
        this.addSubscribe(this.mDataManager.reportTexttovoice(num)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(this.mView) {
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TextToSpeechPresenter.this.mView.onRequestError();
                    }
                }));
    }

    @Override
    public void translateText(String content, String lang) {
        this.mView.showLoadingDialog();
        this.addSubscribe(this.mDataManager.translateText(content, lang)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TransResultBean>(this.mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TextToSpeechPresenter.this.mView.dismissLoadingDialog();
                        TextToSpeechPresenter.this.mView.onTranslateFailed();
                    }

                    @Override
                    public void onNext(TransResultBean transResultBean) {
                        TextToSpeechPresenter.this.mView.dismissLoadingDialog();
                        // Only the result text reaches the view; no other field of TransResultBean
                        // is passed on.
                        TextToSpeechPresenter.this.mView.showTransResult(transResultBean.getResult_text());
                    }
                }));
    }

    @Override
    public void speakText(BaseActivity record, String outPath, String content, String appKey, String signature, long timestamp, String speaker, float speed, float volume, float pitch) {
        new StringBuilder().append("content:").append(content);
        new StringBuilder().append("speaker:").append(speaker);
        new StringBuilder().append("speed:").append(speed);
        TextToSpeechPresenter.this.mView.showLoadingMessage("正在准备朗读，请稍后...");
        // Starts at "0" and is replaced only when the server returns a short error body.
        // Exceptions such as a read timeout therefore reach onSpeechFailed with "0".
        final AtomicReference errorCode = new AtomicReference("0");
        // Observable.create routes anything synthesizeSpeech throws, such as IO failures or
        // unparsable replies, to onError instead of onNext.
        this.addSubscribe(Observable.<Boolean>create(emitter->this.synthesizeSpeech(content, speaker, appKey, timestamp, signature, speed, volume, pitch, outPath, errorCode, emitter)).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Boolean>(null) {
            public void onNext(Boolean aBoolean) {
                // True means the file at outPath was over 1 KB and is handed over as audio. False
                // means errorCode already holds the server's text, because synthesizeSpeech sets
                // it before emitting.
                if (aBoolean) {
                    TextToSpeechPresenter.this.mView.onSpeechFileReady(outPath);
                } else {
                    TextToSpeechPresenter.this.mView.onSpeechFailed((String) errorCode.get());
                }

            }

            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                TextToSpeechPresenter.this.mView.onSpeechFailed((String) errorCode.get());
            }
        }));
    }


    private void synthesizeSpeech(String content, String speaker, String appKey , long timestamp , String signature , float speed,float volume,float pitch ,String outPath, AtomicReference errorCode, ObservableEmitter<Boolean> emitter) throws Exception {
        // Request body: the text and voice settings plus the caller-supplied appkey, timestamp and
        // signature, sent as one JSON object.
        JSONObject params = new JSONObject();
        params.put("text",content);
        params.put("speaker", speaker);
        params.put("audio_type", "mp3");
        params.put("symbol_sil", "semi_250,exclamation_300,question_250,comma_200,stop_300,pause_150,colon_200");
        params.put("gen_srt", false);
        params.put("appkey", appKey);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        params.put("speed", speed);
        params.put("volume", volume);
        params.put("pitch", pitch);
        params.put("ignore_limit", true);
        params.toString();
        new StringBuilder().append("params.toString().length():").append(params.toString().length());
        // The path is appended directly, so baseUrl() must end with a slash.
        URL obj = new URL(cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager.baseUrl() + "api/tts/v1");
        HttpURLConnection conn = (HttpURLConnection)obj.openConnection();
        // Allows 30 s to connect and 60 s to read the audio reply.
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(60000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        conn.setRequestProperty("Accept", "*/*");
        conn.connect();
        // The body is encoded as UTF-8 to match the charset declared in Content-Type.
        OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
        wr.write(params.toString());
        wr.flush();
        File file = new File(outPath);
        // The whole reply is written to outPath before its size is checked, replacing any file
        // already there.
        FileIOUtils.writeFileFromIS(file, conn.getInputStream());
        new StringBuilder().append("FileUtils.getFileLength(outPath):").append(FileUtils.getFileLength(outPath));
        // Anything larger than 1 KB is taken as audio; smaller responses hold a JSON error
        if (FileUtils.getFileLength(outPath) > 1024L) {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        } else {
            // Example: a 300-byte reply is read back and parsed as JSON. If it is not valid JSON,
            // the constructor throws and onError fires with errorCode still "0".
            JSONObject json = new JSONObject(FileIOUtils.readFile2String(outPath));
            new StringBuilder().append("json:").append(json.toString());
            String message = json.optString("desc");
            // optString returns an empty string for a missing key, so errorCode may end up as just
            // the desc text, or even empty.
            errorCode.set(json.optString("code:") + message);
            new StringBuilder().append("desc:").append(message);
            emitter.onNext(Boolean.FALSE);
            emitter.onComplete();
        }

    }
}
