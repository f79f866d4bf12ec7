/*
 * A single shared object wraps the RecordHelper singleton. It holds the RecordConfig passed to
 * every start, the context used by start and resume, and the MediaProjection for system-audio
 * capture. The listener setters adapt the app's listener interfaces to the recorder library's own.
 * release stops recording and clears all three listeners. init has to run before start or resume,
 * because the stored context stays null until then.
 */
package app.audio;

import android.content.Context;
import android.media.projection.MediaProjection;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.utils.RecordHelper;

import app.audio.recording.DataListener;
import app.audio.recording.RecordStateListener;
import app.audio.recording.SoundSizeListener;

/**
 * The live screens' recorder: one shared instance that keeps the recording settings (format,
 * sample rate, source) and runs RecordHelper with them.
 */
public class AudioRecordManager {
    /**
     * The instance is created eagerly when the class loads, so every caller shares the same config
     * and projection.
     */
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    private Context context;
    /**
     * changeFormat and setSource modify this object in place. That means a config obtained from
     * getRecordConfig, or one handed to changeRecordConfig, sees those changes too.
     */
    private RecordConfig recordConfig = new RecordConfig();
    private MediaProjection mediaProjection;

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean showLog) {
        // The application context is kept when there is one, so this long-lived singleton does not
        // hold on to the caller's context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        recordConfig.setFormat(format);
    }

    public void changeRecordConfig(RecordConfig config) {
        recordConfig = config;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    /** RecordConfig.SOURCE_MIC or SOURCE_SYSTEM (the latter needs setMediaProjection first). */
    public void setSource(int source) {
        recordConfig.setSource(source);
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
        // The projection is stored here and passed to RecordHelper immediately. It therefore has
        // to be set before a start that uses the system source.
        RecordHelper.getInstance().setMediaProjection(mediaProjection);
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        // Passing null clears the library's listener. Otherwise a wrapper forwards both state
        // changes and errors to the app's listener.
        RecordHelper.getInstance().setRecordStateListener(listener == null ? null
                : new com.zlw.main.recorderlib.recorder.listener.RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                listener.onStateChange(state);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    public void setRecordDataListener(DataListener listener) {
        // A null listener clears the data callback; any other listener is adapted through a method
        // reference.
        RecordHelper.getInstance().setRecordDataListener(listener == null ? null : listener::onData);
    }

    public void setRecordSoundSizeListener(SoundSizeListener listener) {
        RecordHelper.getInstance().setRecordSoundSizeListener(listener == null ? null : listener::onSoundSize);
    }

    public void start(String filePath) {
        RecordHelper.getInstance().start(context, filePath, recordConfig);
    }

    public void pause() {
        RecordHelper.getInstance().pause();
    }

    public void resume() {
        RecordHelper.getInstance().resume(context);
    }

    public void stop() {
        RecordHelper.getInstance().stop();
    }

    /** Ends any recording and drops the listeners. */
    public void release() {
        // Only the recording and the listeners are reset. The config and the projection remain, so
        // a later start reuses them.
        RecordHelper.getInstance().stop();
        RecordHelper.getInstance().setRecordStateListener(null);
        RecordHelper.getInstance().setRecordDataListener(null);
        RecordHelper.getInstance().setRecordSoundSizeListener(null);
    }
}
