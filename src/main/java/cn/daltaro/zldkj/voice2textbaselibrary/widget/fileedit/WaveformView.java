/*
 * Draws the audio track and converts between pixels, seconds and milliseconds at the current zoom
 * level. The owner pushes state in through setSoundFile or setDuration, setPositions and
 * setPlayback, each of which invalidates; onDraw then paints the centre line, the per-pixel peaks,
 * the shaded selection and the play line, all shifted left by offset, and reports onWaveformDraw.
 * Input flows the other way: pinches and flings become Listener calls, plain touches become start,
 * move and end with view-local x. Every conversion goes through pixelsPerSecond, so a subclass
 * changes the whole scale by overriding it.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile.SoundFile;

/**
 * Track of the audio editor. Positions are pixels at the current zoom level; the selection
 * (setPositions: start, end, scroll offset) is shaded and the play position (setPlayback, -1 for
 * none) is a line. With a SoundFile the track shows the peak of each of its frames. Touches, flings, pinches and each draw go to the Listener.
 */
public class WaveformView extends View {

    public interface Listener {
        void onWaveformTouchStart(float x);

        void onWaveformTouchMove(float x);

        void onWaveformTouchEnd();

        void onWaveformFling(float vx);

        void onWaveformDraw();

        void onWaveformZoomIn();

        void onWaveformZoomOut();
    }

    /** Pixels per second of the zoom levels, from the widest view in. */
    private static final int[] ZOOM_PIXELS_PER_SECOND = {10, 25, 50, 100, 200};

    private final Paint linePaint = new Paint();
    protected final Paint selectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private final Paint wavePaint = new Paint();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private Listener listener;
    /**
     * Multiplies the base rates; stays 1 until setDensity is called.
     */
    private float density = 1f;
    /**
     * Index into ZOOM_PIXELS_PER_SECOND; level 2 is 50 pixels per second before density.
     */
    private int zoomLevel = 2;
    protected long durationMillis;
    private int selectionStart;
    private int selectionEnd;
    /**
     * Scroll in pixels, subtracted from every drawn position.
     */
    private int offset;
    private int playbackPos = -1;
    /**
     * Set only by setDensity.
     */
    private boolean initialized;
    private SoundFile soundFile;
    /**
     * Largest frame gain, held at least 1 so the division in onDraw never divides by zero.
     */
    private int maxGain;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#FF9E9E9E"));
        selectedPaint.setColor(Color.parseColor("#553F7CF4"));
        playbackPaint.setColor(Color.parseColor("#FFFF5252"));
        playbackPaint.setStrokeWidth(2f);
        wavePaint.setColor(Color.parseColor("#FF3F7CF4"));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (listener != null) {
                    listener.onWaveformFling(vx);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (listener == null) {
                    return false;
                }
                // Returning false leaves the detector's previous span in place, so a slow pinch
                // accumulates until it passes 1.3 or 0.7; returning true resets it, so one long
                // pinch can request several steps. The view does not zoom itself here; the
                // listener decides.
                if (detector.getScaleFactor() > 1.3f) {
                    listener.onWaveformZoomIn();
                    return true;
                } else if (detector.getScaleFactor() < 0.7f) {
                    listener.onWaveformZoomOut();
                    return true;
                }
                return false;
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDensity(float density) {
        this.density = density;
        initialized = true;
        invalidate();
    }

    /** Length of the track, which sets the width of the whole track (getMaxPos). */
    public void setDuration(long durationMs) {
        durationMillis = durationMs;
        invalidate();
    }

    /** The decoded audio to draw; its length becomes the duration. */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        // Starts at 1 so an all-silent file still gives a nonzero divisor; soundFile must not be
        // null.
        maxGain = 1;
        for (int gain : soundFile.getFrameGains()) {
            maxGain = Math.max(maxGain, gain);
        }
        // Replaces any duration given by setDuration.
        durationMillis = soundFile.getDurationMillis();
        invalidate();
    }

    public boolean hasSoundFile() {
        return soundFile != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setPositions(int start, int end, int offset) {
        selectionStart = start;
        selectionEnd = end;
        this.offset = offset;
        invalidate();
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
        invalidate();
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    /** Width in pixels of the whole track at the current zoom level. */
    public int getMaxPos() {
        // 60,000 ms at level 2 with density 2 is 60 s at 100 px/s, so 6000 pixels.
        return millisToPixels((int) durationMillis);
    }

    public void zoomIn() {
        if (zoomLevel < ZOOM_PIXELS_PER_SECOND.length - 1) {
            rescale(zoomLevel + 1);
        }
    }

    public void zoomOut() {
        if (zoomLevel > 0) {
            rescale(zoomLevel - 1);
        }
    }

    /** Keeps the selection on the same times when the zoom level changes. */
    private void rescale(int level) {
        // The factor must be taken before zoomLevel changes. From level 2 to 3 it is 100/50 = 2,
        // so a start at 120 becomes 240; truncation can lose a pixel, as 121 at level 2 becomes 60
        // at level 1 and 120 on the way back.
        double factor = (double) ZOOM_PIXELS_PER_SECOND[level] / ZOOM_PIXELS_PER_SECOND[zoomLevel];
        zoomLevel = level;
        selectionStart = (int) (selectionStart * factor);
        selectionEnd = (int) (selectionEnd * factor);
        offset = (int) (offset * factor);
        invalidate();
    }

    protected double pixelsPerSecond() {
        return ZOOM_PIXELS_PER_SECOND[zoomLevel] * density;
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / pixelsPerSecond();
    }

    public int secondsToPixels(double seconds) {
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel: 1.5 s at 100
        // px/s gives 150.
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    public int pixelsToMillis(int pixels) {
        // 150 pixels at 100 px/s is 1.5 s, returned as 1500.
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    public int millisToPixels(int millis) {
        return secondsToPixels(millis / 1000.0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, whatever the gesture detector and the listener do.
        scaleDetector.onTouchEvent(event);
        // A recognised fling consumes its UP, so that gesture reports onWaveformFling and not
        // onWaveformTouchEnd.
        if (gestureDetector.onTouchEvent(event) || listener == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onWaveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onWaveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onWaveformTouchEnd();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        float mid = h / 2f;
        canvas.drawLine(0, mid, getWidth(), mid, linePaint);
        if (soundFile != null) {
            int[] gains = soundFile.getFrameGains();
            // 44100 Hz with 1024 samples per frame is about 43.07 frames per second.
            double framesPerSecond = (double) soundFile.getSampleRate() / soundFile.getSamplesPerFrame();
            for (int x = 0; x < getWidth(); x++) {
                // With x + offset at 500 pixels and 100 px/s, 5 s maps to frame 215.
                int frame = (int) (pixelsToSeconds(x + offset) * framesPerSecond);
                // Pixels past the last frame stay blank.
                if (frame >= gains.length) {
                    break;
                }
                // Scales each peak against the loudest frame, which spans the full height.
                float half = mid * gains[frame] / maxGain;
                canvas.drawLine(x, mid - half, x, mid + half, wavePaint);
            }
        }
        // Drawn after the waveform so the translucent shade lies over it; positions may fall
        // outside the view.
        canvas.drawRect(selectionStart - offset, 0, selectionEnd - offset, h, selectedPaint);
        if (playbackPos >= 0) {
            float x = playbackPos - offset;
            canvas.drawLine(x, 0, x, h, playbackPaint);
        }
        if (listener != null) {
            listener.onWaveformDraw();
        }
    }
}
