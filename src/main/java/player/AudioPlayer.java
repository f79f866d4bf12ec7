/*
 * Streams 16-bit PCM samples from a SoundFile's buffer into a streaming AudioTrack on a background
 * thread. start either resumes a paused track or begins a fresh feed thread from playbackStart;
 * pause, stop and seekTo change the track state. A notification marker near the last sample calls
 * stop and then the completion listener. playbackStart is the shared position: feed reads from it,
 * seekTo sets it, and getCurrentPosition adds the track's head position to it to report
 * milliseconds.
 */
package player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ShortBuffer;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile.SoundFile;

/**
 * Plays the decoded samples of a SoundFile through an AudioTrack, from a position in
 * milliseconds (seekTo) to the end, where the OnCompletionListener is told.
 */
public class AudioPlayer {

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final ShortBuffer samples;
    private final int sampleRate;
    private final int channels;
    private final int numSamples;
    private final AudioTrack track;
    private final short[] buffer;
    private int playbackStart;
    private Thread playThread;
    /**
     * Volatile because stop clears it on the caller's thread while feed checks it on the play
     * thread.
     */
    private volatile boolean keepPlaying;
    private OnCompletionListener listener;

    public AudioPlayer(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        numSamples = soundFile.getNumSamples();
        // Only a channel count of 1 maps to mono; any other count is played as stereo.
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minBuffer = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        // The size is in bytes and never below the platform minimum; the short array holds half as
        // many entries. For example, mono at 44100 Hz gives 44100 bytes, unless the minimum is
        // larger, and a buffer of 22050 shorts.
        int bufferSize = Math.max(minBuffer, channels * sampleRate * 2 / 2);
        buffer = new short[bufferSize / 2];
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask,
                AudioFormat.ENCODING_PCM_16BIT, buffer.length * 2, AudioTrack.MODE_STREAM);
        // When the head reaches this frame, onMarkerReached ends playback through stop and then
        // tells the listener.
        track.setNotificationMarkerPosition(numSamples - 1);
        track.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack t) {
                stop();
                if (listener != null) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack t) {
            }
        });
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public boolean isPaused() {
        return track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
    }

    public void start() {
        if (isPlaying()) {
            return;
        }
        if (isPaused()) {
            track.play();
            return;
        }
        keepPlaying = true;
        // Flushing drops anything left from an earlier run, so the new feed is heard from
        // playbackStart.
        track.flush();
        track.play();
        playThread = new Thread(this::feed, "AudioPlayer");
        playThread.start();
    }

    /** Writes the samples from playbackStart on; the track's write blocks while its buffer is full. */
    private void feed() {
        // Positions count shorts, not frames, so the frame index is multiplied by the channel
        // count; each pass copies at most one buffer's worth, and less for the tail.
        int position = playbackStart * channels;
        while (keepPlaying && position < numSamples * channels) {
            int n = Math.min(buffer.length, numSamples * channels - position);
            // A duplicate shares the sample data but has its own position, so reading here leaves
            // the SoundFile buffer's position untouched.
            ShortBuffer from = samples.duplicate();
            from.position(position);
            from.get(buffer, 0, n);
            int written = track.write(buffer, 0, n);
            // A zero or negative result, either an error code or nothing accepted after stop, ends
            // the loop.
            if (written <= 0) {
                break;
            }
            position += written;
        }
    }

    public void pause() {
        if (isPlaying()) {
            track.pause();
        }
    }

    public void stop() {
        // Does nothing when the track is already stopped.
        if (isPlaying() || isPaused()) {
            keepPlaying = false;
            track.pause();
            track.stop();
            // The join is skipped when stop runs on the feed thread itself, because a thread
            // joining itself would wait forever.
            if (playThread != null && playThread != Thread.currentThread()) {
                try {
                    playThread.join();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                }
                playThread = null;
            }
            track.flush();
        }
    }

    public void release() {
        stop();
        track.release();
    }

    /** Moves the start of playback (stops what plays). */
    public void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        stop();
        // Milliseconds become a frame index clamped to 0..numSamples; at 44100 Hz, 1500 ms gives
        // frame 66150.
        playbackStart = Math.max(0, Math.min(numSamples, (int) (msec * (sampleRate / 1000.0))));
        // The marker is shifted back by playbackStart because the head counts from zero again once
        // stop has flushed the track.
        track.setNotificationMarkerPosition(numSamples - 1 - playbackStart);
        if (wasPlaying) {
            start();
        }
    }

    public int getCurrentPosition() {
        // The head counts frames played since the last flush, so adding playbackStart gives the
        // position in the file; at 44100 Hz, start 22050 plus head 22050 reads 1000 ms.
        return (int) ((playbackStart + track.getPlaybackHeadPosition()) * (1000.0 / sampleRate));
    }
}
