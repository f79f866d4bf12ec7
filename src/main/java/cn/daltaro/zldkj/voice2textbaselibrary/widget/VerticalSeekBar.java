package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Play bar of the transcript screens: a SeekBar that tells its StartAndStopListener when a drag
 * starts, when the progress moves, and when the drag ends (with the progress reached).
 */
public class VerticalSeekBar extends SeekBar {

    public interface StartAndStopListener {
        void startChange(VerticalSeekBar seekBar);

        void stopChange(VerticalSeekBar seekBar, int progress);

        void progressChange(VerticalSeekBar seekBar);
    }

    private StartAndStopListener startAndStopListener;
    private OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (startAndStopListener != null && fromUser) {
                    startAndStopListener.progressChange(VerticalSeekBar.this);
                }
                if (changeListener != null) {
                    changeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (startAndStopListener != null) {
                    startAndStopListener.startChange(VerticalSeekBar.this);
                }
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (startAndStopListener != null) {
                    startAndStopListener.stopChange(VerticalSeekBar.this, getProgress());
                }
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /** Kept beside the StartAndStopListener: both hear every change. */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
    }

    public void setStartAndStopListener(StartAndStopListener listener) {
        startAndStopListener = listener;
    }
}
