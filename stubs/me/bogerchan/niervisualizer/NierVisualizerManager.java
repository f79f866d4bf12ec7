// Stand-in for me.bogerchan.niervisualizer.NierVisualizerManager (NierVisualizer, not served):
// captures the waveform of an audio session through android.media.audiofx.Visualizer and draws
// each capture on a SurfaceView with the given renderers.
package me.bogerchan.niervisualizer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import me.bogerchan.niervisualizer.renderer.IRenderer;

public class NierVisualizerManager {
    private Visualizer visualizer;
    private SurfaceView surfaceView;
    private IRenderer[] renderers;
    private final Rect area = new Rect();

    /** Binds to an audio session; 0 on success, -1 if the system refuses the visualizer. */
    public int init(int audioSessionId) {
        release();
        try {
            visualizer = new Visualizer(audioSessionId);
            visualizer.setEnabled(false);
            int[] range = Visualizer.getCaptureSizeRange();
            visualizer.setCaptureSize(Math.min(512, range[1]));
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                    draw(waveform);
                }

                @Override
                public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                }
            }, Math.min(Visualizer.getMaxCaptureRate(), 20000), true, false);
            return 0;
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            visualizer = null;
            return -1;
        }
    }

    /** Starts drawing the captures on the view with the renderers. */
    public void start(SurfaceView view, IRenderer[] renderers) {
        this.surfaceView = view;
        this.renderers = renderers;
        if (visualizer != null) {
            try {
                visualizer.setEnabled(true);
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
        }
    }

    /** Stops capturing and lets the audio session go. */
    public void release() {
        if (visualizer != null) {
            try {
                visualizer.setEnabled(false);
            } catch (IllegalStateException ignored) {
                // already released
            }
            visualizer.release();
            visualizer = null;
        }
    }

    private void draw(byte[] waveform) {
        SurfaceView view = surfaceView;
        IRenderer[] list = renderers;
        if (view == null || list == null) {
            return;
        }
        SurfaceHolder holder = view.getHolder();
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            area.set(0, 0, canvas.getWidth(), canvas.getHeight());
            for (IRenderer renderer : list) {
                if (renderer != null) {
                    renderer.render(canvas, area, waveform);
                }
            }
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
