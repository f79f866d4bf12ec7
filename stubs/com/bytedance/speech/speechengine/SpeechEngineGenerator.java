// Stand-in for the Volcengine/ByteDance speech SDK's SpeechEngineGenerator: hands out engines of the plain
// SpeechEngine stand-in.
package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

public final class SpeechEngineGenerator {

    private SpeechEngineGenerator() {
    }

    public static boolean PrepareEnvironment(Context context, Application application) {
        return true;
    }

    public static SpeechEngine getInstance() {
        return new Engine();
    }

    private static final class Engine implements SpeechEngine {
        private boolean created;

        @Override
        public void createEngine() {
            created = true;
        }

        @Override
        public void setContext(Context context) {
        }

        @Override
        public int initEngine() {
            return created ? 0 : -1;
        }

        @Override
        public void setListener(SpeechListener listener) {
        }

        @Override
        public void setOptionString(String key, String value) {
        }

        @Override
        public void setOptionBoolean(String key, boolean value) {
        }

        @Override
        public void setOptionInt(String key, int value) {
        }

        @Override
        public int sendDirective(int directive, String data) {
            return created ? 0 : -1;
        }

        @Override
        public int feedAudio(byte[] data, int length) {
            return created ? 0 : -1;
        }

        @Override
        public String getVersion() {
            return "stand-in";
        }

        @Override
        public void destroyEngine() {
            created = false;
        }
    }
}
