/*
 * Captures microphone audio as 16-bit mono PCM at 16000 samples per second and streams it to a
 * Callback from a dedicated reader thread. start calls stop first, so a second start ends the
 * running session and fires its onVoiceEnd before a new AudioRecord is opened. stop clears the
 * running flag, waits briefly for the reader, then stops and releases the recorder. Both methods
 * lock the instance, and the volatile running flag is the only state they share with the reader
 * thread. onVoiceStart and onVoiceEnd run on the caller's thread, while onVoice runs on the reader
 * thread.
 */
package cn.misatix.imagetotext.module_real_time_asr.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads the microphone (16 kHz, mono, 16-bit PCM) on its own thread and hands each chunk to the
 * callback, between onVoiceStart and onVoiceEnd.
 */
public class VoiceRecorder {

    public static final int SAMPLE_RATE = 16000;

    /** What the recorder reports; each method does nothing unless overridden. */
    public abstract static class Callback {
        public void onVoiceStart() {
        }

        public void onVoice(byte[] data, int size) {
        }

        public void onVoiceEnd() {
        }
    }

    private final Context context;
    private final Callback callback;
    private AudioRecord audioRecord;
    private Thread thread;
    /**
     * Volatile so the reader loop sees the false written by stop without taking the lock.
     */
    private volatile boolean running;

    public VoiceRecorder(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    public synchronized void start() {
        stop();
        // The result is in bytes, and getMinBufferSize returns a negative error code when the
        // device rejects these parameters.
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (size <= 0) {
            // Fallback of 16000 / 5 = 3200 bytes, which is 1600 two-byte samples, or 100 ms of
            // audio.
            size = SAMPLE_RATE / 5;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        // A failed init releases the native recorder and resets the field to null, so a later stop
        // returns early instead of touching it.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new IllegalStateException("the microphone can't be opened");
        }
        // The thread reads from this local copy, so it never depends on the field, which stop sets
        // to null.
        final AudioRecord record = audioRecord;
        // One buffer is reused for every read, so onVoice gets the same array each time and must
        // use or copy the data before returning.
        final byte[] buffer = new byte[size];
        // Set before the thread starts so the loop's first check passes.
        running = true;
        record.startRecording();
        callback.onVoiceStart();
        thread = new Thread(() -> {
            while (running) {
                int n = record.read(buffer, 0, buffer.length);
                // read returns the number of bytes read, or a negative error code; zero and errors
                // are skipped and the loop simply reads again.
                if (n > 0) {
                    callback.onVoice(buffer, n);
                }
            }
        }, "VoiceRecorder");
        thread.start();
    }

    public synchronized void stop() {
        // Returns early when not recording, so onVoiceEnd fires only once per started session.
        if (audioRecord == null) {
            return;
        }
        running = false;
        try {
            // Waits at most one second for the reader to leave its loop, so the caller is not held
            // longer than that.
            thread.join(1000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the caught exception cleared.
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        thread = null;
        callback.onVoiceEnd();
    }
}
