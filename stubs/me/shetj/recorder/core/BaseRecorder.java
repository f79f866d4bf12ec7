// Stand-in for Mp3Recorder's (com.github.SheTieJun.Mp3Recorder:recorder-core) BaseRecorder: records 16-bit PCM
// through android.media.AudioRecord and, on complete(), hands it on to ffmpeg (the mobile-ffmpeg stand-in) to write
// the MP3 output file at the set bit rate. Listener calls come on the main thread.
package me.shetj.recorder.core;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BaseRecorder {

    private final Handler main = new Handler(Looper.getMainLooper());
    /** The AudioRecord while recording (the app reads it by this name to get its session id). */
    private volatile AudioRecord q;
    private volatile RecordState state = RecordState.STOPPED;
    private RecordListener listener;
    private int channels = 1;
    private int samplingRate = 44100;
    private int mp3BitRate = 128;
    private int audioSource = 1;
    private long maxTimeMs;
    private long remindMs;
    private boolean reminded;
    private File outputFile;
    private boolean append;
    private File pcmFile;
    private long recordedMs;
    private Thread worker;

    public void setAudioChannel(int channels) {
        this.channels = channels == 2 ? 2 : 1;
    }

    public void setSamplingRate(int samplingRate) {
        this.samplingRate = samplingRate;
    }

    /** kbit/s of the MP3 written. */
    public void setMp3BitRate(int mp3BitRate) {
        this.mp3BitRate = mp3BitRate;
    }

    /** A MediaRecorder.AudioSource value. */
    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    /** Stops and saves at maxTimeMs (0: no limit), calling onRemind remindMs before. */
    public void setMaxTime(int maxTimeMs, Long remindMs) {
        this.maxTimeMs = Math.max(0, maxTimeMs);
        this.remindMs = remindMs == null ? 0 : remindMs;
        RecordListener l = listener;
        if (l != null) {
            long max = this.maxTimeMs;
            main.post(() -> l.onMaxChange(max));
        }
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    /** The MP3 file to write; with append, a recording already there is kept in front of the new one. */
    public void setOutputFile(File file, boolean append) {
        this.outputFile = file;
        this.append = append;
    }

    public RecordState getState() {
        return state;
    }

    public synchronized void start() {
        if (state != RecordState.STOPPED || outputFile == null) {
            return;
        }
        File parent = outputFile.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        pcmFile = new File(outputFile.getPath() + ".pcm.tmp");
        pcmFile.delete();
        recordedMs = 0;
        reminded = false;
        if (append && outputFile.isFile()) {
            int rc = FFmpeg.execute(new String[] {"-y", "-i", outputFile.getPath(), "-f", "s16le",
                    "-ar", String.valueOf(samplingRate), "-ac", String.valueOf(channels), pcmFile.getPath()});
            if (rc == Config.RETURN_CODE_SUCCESS) {
                recordedMs = pcmFile.length() * 1000 / bytesPerSecond();
            } else {
                pcmFile.delete();
            }
        }
        begin();
        post(RecordListener::onStart);
    }

    public synchronized void pause() {
        if (state == RecordState.RECORDING) {
            state = RecordState.PAUSED;
            joinWorker();
            post(RecordListener::onPause);
        }
    }

    public synchronized void resume() {
        if (state == RecordState.PAUSED) {
            begin();
            post(RecordListener::onResume);
        }
    }

    /** Ends the recording and writes the MP3; onSuccess follows. */
    public synchronized void complete() {
        if (state == RecordState.STOPPED) {
            return;
        }
        state = RecordState.STOPPED;
        joinWorker();
        File pcm = pcmFile;
        File out = outputFile;
        long time = recordedMs;
        new Thread(() -> encode(pcm, out, time), "mp3-encode").start();
    }

    /** Stops without saving. */
    public synchronized void reset() {
        boolean wasRecording = state != RecordState.STOPPED;
        state = RecordState.STOPPED;
        joinWorker();
        if (pcmFile != null) {
            pcmFile.delete();
        }
        if (wasRecording) {
            post(RecordListener::onReset);
        }
    }

    public void destroy() {
        reset();
        listener = null;
    }

    private int bytesPerSecond() {
        return samplingRate * channels * 2;
    }

    private void begin() {
        state = RecordState.RECORDING;
        worker = new Thread(this::capture, "mp3-record");
        worker.start();
    }

    private void joinWorker() {
        Thread t = worker;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        worker = null;
    }

    @SuppressLint("MissingPermission")
    private void capture() {
        int channelMask = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minBuffer = AudioRecord.getMinBufferSize(samplingRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        int bytesPerSecond = bytesPerSecond();
        int block = Math.max(minBuffer, bytesPerSecond / 10);
        block -= block % 2;
        AudioRecord record = null;
        try (OutputStream pcm = new FileOutputStream(pcmFile, true)) {
            record = new AudioRecord(audioSource, samplingRate, channelMask, AudioFormat.ENCODING_PCM_16BIT, block * 2);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("AudioRecord could not be initialised");
            }
            q = record;
            record.startRecording();
            byte[] buf = new byte[block];
            long begin = SystemClock.elapsedRealtime();
            long startMs = recordedMs;
            long written = 0;
            while (state == RecordState.RECORDING) {
                int n = record.read(buf, 0, buf.length);
                if (n < 0) {
                    throw new IOException("AudioRecord read error " + n);
                }
                if (n == 0) {
                    Thread.sleep(10);
                    continue;
                }
                pcm.write(buf, 0, n);
                written += n;
                recordedMs = startMs + written * 1000 / bytesPerSecond;
                onBlock(buf, n);
                // keep to real time where the source answers faster than it records
                long ahead = written * 1000 / bytesPerSecond - (SystemClock.elapsedRealtime() - begin);
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (Exception e) {
            state = RecordState.STOPPED;
            post(l -> l.onError(e));
        } finally {
            q = null;
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
        }
    }

    private void onBlock(byte[] buf, int n) {
        double sum = 0;
        for (int i = 0; i + 1 < n; i += 2) {
            double v = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8)) / 32768.0;
            sum += v * v;
        }
        double rms = n < 2 ? 0 : Math.sqrt(sum / (n / 2));
        int volume = rms <= 1 / 32768.0 ? 0 : (int) Math.round(20 * Math.log10(rms * 32768));
        long time = recordedMs;
        post(l -> l.onRecording(time, volume));
        if (maxTimeMs > 0) {
            if (!reminded && remindMs > 0 && time >= maxTimeMs - remindMs) {
                reminded = true;
                long left = maxTimeMs - time;
                post(l -> l.onRemind(left));
            }
            if (time >= maxTimeMs) {
                state = RecordState.STOPPED;
                File pcm = pcmFile;
                File out = outputFile;
                new Thread(() -> {
                    joinWorker();
                    encode(pcm, out, time);
                }, "mp3-encode").start();
            }
        }
    }

    private void encode(File pcm, File out, long time) {
        try {
            if (!pcm.exists()) {
                new FileOutputStream(pcm).close();
            }
            int rc = FFmpeg.execute(new String[] {"-y", "-f", "s16le", "-ar", String.valueOf(samplingRate),
                    "-ac", String.valueOf(channels), "-i", pcm.getPath(), "-codec:a", "libmp3lame",
                    "-b:a", mp3BitRate + "k", out.getPath()});
            pcm.delete();
            if (rc != Config.RETURN_CODE_SUCCESS) {
                throw new IOException("mp3 encoding failed (" + rc + ")");
            }
            String path = out.getPath();
            post(l -> l.onSuccess(false, path, time));
        } catch (IOException e) {
            post(l -> l.onError(e));
        }
    }

    private interface Call {
        void on(RecordListener l);
    }

    private void post(Call call) {
        RecordListener l = listener;
        if (l != null) {
            main.post(() -> call.on(l));
        }
    }
}
