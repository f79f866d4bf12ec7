package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * The play bar's play/pause button: shows the pause icon while playing and the play icon otherwise.
 * A tap toggles the state and tells the listener (onPlayClick when it starts, onPauseClick when it
 * stops), unless a click listener set later takes the view's taps over. While loading it is dimmed.
 */
public class PlayPauseView extends AppCompatImageView {

    public interface PlayPauseListener {
        void onPlayClick();

        void onPauseClick();
    }

    private boolean playing;
    private boolean loading;
    private PlayPauseListener listener;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.order_play);
        setOnClickListener(v -> {
            if (playing) {
                pause();
                if (listener != null) listener.onPauseClick();
            } else {
                play();
                if (listener != null) listener.onPlayClick();
            }
        });
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        playing = true;
        setImageResource(R.mipmap.order_pause);
    }

    public void pause() {
        playing = false;
        setImageResource(R.mipmap.order_play);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        setAlpha(loading ? 0.5f : 1f);
    }
}
