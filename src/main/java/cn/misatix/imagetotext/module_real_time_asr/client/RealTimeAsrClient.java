package cn.misatix.imagetotext.module_real_time_asr.client;

import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechRequest;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechResponse;

import io.grpc.stub.StreamObserver;

/**
 * Stand-in for the Yitu streaming speech-recognition service's client: it keeps the account
 * (dev id, signature, timestamp) and host, takes the stream's settings and audio, and answers on
 * the observer. The recognition service can't be had here, so a stream it opens ends at once
 * with an error saying that the service is unavailable, and audio sent to it is dropped.
 */
public class RealTimeAsrClient {
    /**
     * One shared instance, created lazily under the class lock in getInstance.
     */
    private static RealTimeAsrClient instance;

    private int devId;
    private String signature = "";
    private long timestamp;
    private String asrHost = "";
    private StreamObserver<StreamingSpeechResponse> observer;
    private StreamingSpeechRequest config;

    public static synchronized RealTimeAsrClient getInstance() {
        if (instance == null) {
            instance = new RealTimeAsrClient();
        }
        return instance;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    public int getDevId() {
        return devId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAsrHost(String asrHost) {
        // A null host is stored as an empty string, so the host always has a value.
        this.asrHost = asrHost == null ? "" : asrHost;
    }

    public String getAsrHost() {
        return asrHost;
    }

    /** Opens a stream with the given settings; its answers go to the observer. */
    @SuppressWarnings("unchecked")
    public void buildConnection(StreamingSpeechRequest.Builder request, StreamObserver observer) {
        // The request is built first, so an error from the builder is thrown here instead of
        // reaching the observer.
        this.config = request.build();
        this.observer = observer;
        // onError runs synchronously on the caller's thread, before buildConnection returns.
        observer.onError(new IllegalStateException("UNAVAILABLE: speech service " + asrHost + " can't be reached"));
        // Cleared right after onError, so a later close() sends no onCompleted to this observer.
        this.observer = null;
    }

    /** Sends a chunk of audio on the open stream; with no stream open it is dropped. */
    public void postAudio(byte[] data) {
    }

    /** Forgets the stream's result so far. */
    public void clearResult() {
        config = null;
    }

    /** Ends the stream. */
    public void close() {
        // onCompleted is sent only while an observer is held; repeated calls do nothing.
        if (observer != null) {
            observer.onCompleted();
            observer = null;
        }
    }
}
