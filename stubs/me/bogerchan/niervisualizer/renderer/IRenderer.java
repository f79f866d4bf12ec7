// Stand-in for me.bogerchan.niervisualizer.renderer.IRenderer (NierVisualizer, not served): draws
// one frame of captured audio.
package me.bogerchan.niervisualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface IRenderer {
    /**
     * @param area     where to draw
     * @param waveform the latest waveform capture, unsigned 8-bit samples (128 = silence)
     */
    void render(Canvas canvas, Rect area, byte[] waveform);
}
