// Stand-in for Tencent AAI's AudioRecognizeRequest: one recognition request (its audio source and options).
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioRecognizeRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int requestId = NEXT_ID.getAndIncrement();
    private final PcmAudioDataSource pcmAudioDataSource;

    private AudioRecognizeRequest(PcmAudioDataSource pcmAudioDataSource) {
        this.pcmAudioDataSource = pcmAudioDataSource;
    }

    public int getRequestId() {
        return requestId;
    }

    public PcmAudioDataSource getPcmAudioDataSource() {
        return pcmAudioDataSource;
    }

    public static class Builder {
        private PcmAudioDataSource source;
        private String engineModelType;
        private int filterDirty;
        private int filterModal;
        private int filterPunc;
        private int maxSpeakTime;
        private int convertNumMode;
        private int needVad;
        private int wordInfo;

        public Builder pcmAudioDataSource(PcmAudioDataSource source) {
            this.source = source;
            return this;
        }

        public Builder setEngineModelType(String engineModelType) {
            this.engineModelType = engineModelType;
            return this;
        }

        public Builder setFilterDirty(int value) {
            filterDirty = value;
            return this;
        }

        public Builder setFilterModal(int value) {
            filterModal = value;
            return this;
        }

        public Builder setFilterPunc(int value) {
            filterPunc = value;
            return this;
        }

        public Builder setMaxSpeakTime(int ms) {
            maxSpeakTime = ms;
            return this;
        }

        public Builder setConvert_num_mode(int value) {
            convertNumMode = value;
            return this;
        }

        public Builder setNeedvad(int value) {
            needVad = value;
            return this;
        }

        public Builder setWordInfo(int value) {
            wordInfo = value;
            return this;
        }

        /**
         * Only the audio source is kept; the model type, filters and other options set above go
         * nowhere, unlike the SDK's request.
         */
        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(source);
        }
    }
}
