// Stand-in for the Volcengine/ByteDance speech SDK (com.bytedance.speechengine:speechengine_tob) SpeechEngine:
// a plain stand-in that takes the options, directives and audio the app gives it and lets the app run; the cloud
// recognition service can't be had here, so it sends no results.
package com.bytedance.speech.speechengine;

import android.content.Context;

public interface SpeechEngine {

    interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    void createEngine();

    void setContext(Context context);

    int initEngine();

    void setListener(SpeechListener listener);

    void setOptionString(String key, String value);

    void setOptionBoolean(String key, boolean value);

    void setOptionInt(String key, int value);

    int sendDirective(int directive, String data);

    int feedAudio(byte[] data, int length);

    String getVersion();

    void destroyEngine();
}
