package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The waveform of the second editor: the whole recording fits the view's width (getMaxPos is the
 * width once laid out), and the selection is shaded by what the edit does with it.
 */
public class WaveformV2View extends WaveformView {

    public WaveformV2View(Context context) {
        super(context);
    }

    public WaveformV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected double pixelsPerSecond() {
        // Before layout (width 0) or with no duration, this falls back to the zoom-level rate and
        // avoids dividing by zero.
        if (getWidth() == 0 || durationMillis == 0) {
            return super.pixelsPerSecond();
        }
        // For example, 1000 px wide and 20000 ms gives 50 px/s, so the whole track spans exactly
        // the width.
        return getWidth() * 1000.0 / durationMillis;
    }

    /** 1: the selection is kept (blue shade), 2: the selection is deleted (red shade). */
    public void setEditMode(int editMode) {
        // Any mode other than 2 gets the blue shade.
        selectedPaint.setColor(Color.parseColor(editMode == 2 ? "#55FF5252" : "#553F7CF4"));
        invalidate();
    }
}
