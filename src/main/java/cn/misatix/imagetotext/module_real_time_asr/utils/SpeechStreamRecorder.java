package cn.misatix.imagetotext.module_real_time_asr.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.bytedance.speech.speechengine.SpeechEngine;

/**
 * The audio source of the speech engine's "Stream" recorder type: the app feeds the engine the
 * audio it records itself. It tells the engine's setup the rate that audio has and keeps the engine
 * that takes it.
 */
public class SpeechStreamRecorder {
    private static final int[] RATES = {16000, 44100, 48000, 22050, 8000};

    private SpeechEngine speechEngine;
    private String viewId;
    private int sampleRate;

    /** The first rate the device records 16-bit mono at, 16000 Hz first. */
    public int GetStreamSampleRate() {
        // 0 means not yet probed. The probe runs once per instance, and its result is kept.
        if (sampleRate == 0) {
            // Kept if no rate passes the probe.
            sampleRate = RATES[0];
            for (int rate : RATES) {
                // getMinBufferSize returns a negative error code for an unsupported setting, so
                // only a positive size counts.
                if (AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) > 0) {
                    sampleRate = rate;
                    break;
                }
            }
        }
        return sampleRate;
    }

    public void SetSpeechEngine(String viewId, SpeechEngine speechEngine) {
        this.viewId = viewId;
        this.speechEngine = speechEngine;
    }

    public SpeechEngine getSpeechEngine() {
        return speechEngine;
    }
}
