// Stand-in for Tencent Cloud real-time speech recognition (com.tencent.qcloud:aai) AAIClient: a plain stand-in
// that starts and stops the request's audio source and reports the start and stop of recording; the cloud
// recognition service can't be had here, so no results come back.
package com.tencent.aai;

import android.content.Context;
import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

public class AAIClient {

    private AudioRecognizeRequest current;
    private AudioRecognizeStateListener stateListener;

    /**
     * This stub ignores every argument, while the real client keeps the app, project and key
     * values to authenticate its calls to the recognition service.
     */
    public AAIClient(Context context, int appId, int projectId, String secretId, String secretKey, String token) {
    }

    /**
     * The configuration is ignored, and resultListener hears only of an audio source that fails to
     * start.
     */
    public synchronized void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                                 AudioRecognizeStateListener stateListener,
                                                 AudioRecognizeConfiguration configuration) {
        stopAudioRecognize();
        PcmAudioDataSource source = request.getPcmAudioDataSource();
        try {
            if (source != null) {
                source.start();
            }
        } catch (ClientException e) {
            if (resultListener != null) {
                resultListener.onFailure(request, e, null, null);
            }
            return;
        }
        current = request;
        this.stateListener = stateListener;
        if (stateListener != null) {
            stateListener.onStartRecord(request);
        }
    }

    public synchronized void stopAudioRecognize() {
        AudioRecognizeRequest request = current;
        current = null;
        if (request == null) {
            return;
        }
        if (request.getPcmAudioDataSource() != null) {
            request.getPcmAudioDataSource().stop();
        }
        if (stateListener != null) {
            stateListener.onStopRecord(request);
        }
    }

    public void release() {
        stopAudioRecognize();
        stateListener = null;
    }
}
