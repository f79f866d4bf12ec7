// Stand-in for Tencent AAI's AudioRecognizeConfiguration: silence detection and volume callback settings.
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {

    private AudioRecognizeConfiguration() {
    }

    public static class Builder {
        private boolean silentDetectTimeOut;
        private boolean silentDetectTimeOutAutoStop;
        private int audioFlowSilenceTimeOut;
        private int minVolumeCallbackTime;
        private boolean compress;

        public Builder setSilentDetectTimeOut(boolean value) {
            silentDetectTimeOut = value;
            return this;
        }

        public Builder setSilentDetectTimeOutAutoStop(boolean value) {
            silentDetectTimeOutAutoStop = value;
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int ms) {
            audioFlowSilenceTimeOut = ms;
            return this;
        }

        public Builder minVolumeCallbackTime(int ms) {
            minVolumeCallbackTime = ms;
            return this;
        }

        public Builder isCompress(boolean value) {
            compress = value;
            return this;
        }

        /**
         * Every setting above is dropped; the SDK's configuration carries them to the recognizer.
         */
        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration();
        }
    }
}
