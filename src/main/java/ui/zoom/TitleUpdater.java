/*
 * Polls a ZoomPane every 100 ms on its own thread and, when the zoom or scroll position has
 * changed since the previous poll, puts both in the frame title, with the position converted to
 * unscaled image pixels. The windowClosed listener sets the volatile stopped flag, which ends the
 * loop after its current sleep.
 */
package ui.zoom;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class TitleUpdater implements Runnable {
    private final static int UPDATE_INTERVAL_MS=100;

    private volatile boolean stopped=false;
    private ZoomPane view;
    private Frame frame;
    private String title;

    public TitleUpdater(ZoomPane view,Frame frame,String title) {
        this.view=view;
        this.frame=frame;
        this.title=title;
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                stopped=true;
            }
        });
    }

    public void run() {
        Point s1=view.getScrollPosition();
        Point s2;
        float f1=view.getZoom();
        float f2;
        while (!stopped) {
            s2=view.getScrollPosition();
            f2=view.getZoom();
            if (f2!=f1 || !s2.equals(s1)) {
                // Dividing by the zoom maps scaled pixels back to image pixels: scroll (300,120)
                // at zoom 2.0 shows (150,60).
                frame.setTitle(title+" @"
                               +" ("+(int)((float)s2.x/f2)+","+(int)((float)s2.y/f2)+")"
                               +" : "+view.getZoom());
            }
            try {
                Thread.currentThread().sleep(UPDATE_INTERVAL_MS);
            } catch (InterruptedException e) {
            }
            s1=s2;
            f1=f2;
        }
    }
}
