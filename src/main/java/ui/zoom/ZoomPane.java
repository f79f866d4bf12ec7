/*
 * Shows one AWT image in a canvas, with two scroll bars placed by a BorderLayout, at a zoom factor
 * capped at 32. Image loading reports arrive through imageUpdate; once both width and height are
 * known, the scaled size is computed and updateScrollbars, then relayout, sets the bar ranges so
 * the same image point stays centred. drawView takes a snapshot of the shared state under the
 * pane's lock, then draws only the visible source region, unscaled or scaled, centred when smaller
 * than the canvas. When smoothScaling is set, it moves pixels already on screen with copyArea and
 * redraws only the uncovered strips. Every add, remove and setLayout call throws, so the three
 * children stay fixed.
 */
package ui.zoom;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.ImageObserver;

public class ZoomPane extends Container {
    /**
     * setZoom clamps any larger factor down to this value.
     */
    public final static float MAX_ZOOM = 32.0f;
    /**
     * The block increment is this share of the visible extent: a 500 px wide view pages by 400 px.
     */
    public final static float VIEWPORT_RATIO = 0.8f;
    /**
     * Margin added to the scaled size in updateScrollbars' fit tests; at zero, an image fits when
     * it is no larger than the pane.
     */
    public final static int NO_OFFSET = 0;
    /**
     * Only in this mode does updateScrollbars show or hide the bars by image size; NEVER keeps
     * them hidden and ALWAYS keeps them shown.
     */
    public final static int SCROLLBARS_AS_NEEDED = 0;
    public final static int SCROLLBARS_ALWAYS = 1;
    public final static int SCROLLBARS_NEVER = 2;
    /**
     * Thickness forced by ZoomScrollBar.getPreferredSize, and the room updateScrollbars reserves
     * for one bar when deciding whether the other is needed.
     */
    public final static int SCROLLBAR_SIZE = 16;

    private float zoom;
    /**
     * Zoom at the last relayout; 0 means none yet, and relayout then uses the current zoom, so the
     * centre is not rescaled.
     */
    private float layoutZoom;
    /**
     * Visible extent of the scaled image at the last relayout, used to find the previous view
     * centre; null after a new image.
     */
    private Dimension layoutSize;
    private boolean smoothScaling;
    private ZoomScrollBar horizontalBar;
    private ZoomScrollBar verticalBar;
    private ImageCanvas canvas;
    private int scrollbarMode;

    /**
     * Scroll bar whose range is owned by the pane: value, visible amount and maximum change only
     * through setValues, setValueOnly and setScrollValue.
     */
    private class ZoomScrollBar extends Scrollbar {

        public ZoomScrollBar(int orientation,int value,int visible,int minimum,int maximum) {
            super(orientation,value,visible,minimum,maximum);
        }

        /**
         * Fixes the bar's thickness at SCROLLBAR_SIZE and keeps the toolkit's length.
         */
        public Dimension getPreferredSize() {
            Dimension ds=super.getPreferredSize();
            if (getOrientation()== Adjustable.HORIZONTAL) {
                ds.height=SCROLLBAR_SIZE;
            } else {
                ds.width=SCROLLBAR_SIZE;
            }
            return ds;
        }

        public void setBlockIncrement(int blocks) {
            super.setBlockIncrement(blocks);
        }
        /**
         * Direct range changes are refused; a value set through setValue goes through
         * setScrollValue, and the pane drives the bars through setValues, setValueOnly and
         * setScrollValue.
         */
        public void setMinimum(int minimum) {
            throw new IllegalArgumentException();
        }
        public void setUnitIncrement(int blocks) {
            throw new IllegalArgumentException();
        }
        /**
         * Routes plain setValue calls through setScrollValue so that they also repaint the canvas.
         */
        public void setValue(int value) {
            setScrollValue(value);
        }
        /**
         * Sets the value without repainting; setScrollPosition uses it to move both bars and then
         * repaint at most once.
         */
        public void setValueOnly(int value) {
            super.setValue(value);
        }
        public void setVisibleAmount(int visible) {
            throw new IllegalArgumentException();
        }
     
        /**
         * Scrollbar clamps the value into its range, so the stored value is read back and compared
         * with the origin the canvas last drew; an equal value needs no repaint. The lock guards
         * lastOrigin, which drawView writes, and the repaint request is made after it is released.
         */
        public void setScrollValue(int value) {
            synchronized(ZoomPane.this) {
                super.setValue(value);
                int v=getValue();
                if (canvas.lastOrigin!=null) {
                    if (getOrientation()==Adjustable.HORIZONTAL) {
                        if (canvas.lastOrigin.x==v) return;
                    } else {
                        if (canvas.lastOrigin.y==v) return;
                    }
                }
            }
            canvas.repaint();
        }
    }
 
    /**
     * Canvas that tracks loading of the current image, computes its scaled size and paints it
     * through drawView; all fields it shares with the pane are accessed under the pane's lock.
     */
    private class ImageCanvas extends Canvas {
        public Image image;
        /**
         * Bit 1 is set when the width is known and bit 2 when the height is known; 3 means both
         * are known and scaling can proceed.
         */
        private int loadState;
        private Dimension imageSize=new Dimension();
        private Dimension scaledSize=new Dimension();
        /**
         * Scroll position used for the last paint; null until the first paint, and reset nowhere
         * else.
         */
        public Point lastOrigin;
        /**
         * Forces the next paint to clear the whole canvas to the background colour before drawing.
         */
        private boolean dirty;

        /**
         * Returns false until both image dimensions are known; otherwise it truncates the scaled
         * size, e.g. a 101 px width at zoom 1.5 becomes 151.
         */
        public boolean updateScaledSize() {
            if (loadState!=3) return false;
            if (zoom==1.0f) {
                scaledSize.width=imageSize.width;
                scaledSize.height=imageSize.height;
            } else {
                scaledSize.width=(int)(zoom*(float)(imageSize.width));
                scaledSize.height=(int)(zoom*(float)(imageSize.height));
            }
            return true;
        }

        public Dimension getMaximumSize() {
            return new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE);
        }
        public Dimension getMinimumSize() {
            return new Dimension(0,0);
        }

        /**
         * Returns the field itself, so callers see later updates and any change they make to it.
         */
        public Dimension getScaledSize() {
            return scaledSize;
        }

        /**
         * Ignores reports for any image other than the current one. Flags 1 and 2 are
         * ImageObserver.WIDTH and HEIGHT; when the second of the two arrives, the bars are
         * refitted. The superclass call keeps the default repaint handling and return value.
         */
        public boolean imageUpdate(Image img,int infoflags,int x,int y,int width,int height) {
            if (image!=img) return false;
            if ((infoflags&3)!=0) {
                synchronized(ZoomPane.this) {
                    if ((infoflags&1)!=0) {
                        imageSize.width=width;
                        loadState|=1;
                    }
                    if ((infoflags&2)!=0) {
                        imageSize.height=height;
                        loadState|=2;
                    }
                    if (loadState==3) updateScrollbars();
                }
            }
            return super.imageUpdate(img,infoflags,x,y,width,height);
        }

        public void paint(Graphics g) {
            drawView(g);
        }

        /**
         * Rejects null and does nothing for the current image. It clears the layout reference so
         * the next relayout centres from scratch. The relayout here returns early, because
         * loadState was just reset to 0.
         */
        public void setImage(Image img) {
            synchronized(ZoomPane.this) {
                if (img==null) throw new IllegalArgumentException();
                if (image==img) return;
                loadState=0;
                image=img;
                layoutSize=null;
                layoutZoom=0.0f;
                relayout();
                dirty=true;
            }
            // prepareImage returns true when the image is already fully loaded; no further
            // notifications may come, so the size report is delivered directly with all flags.
            if (ZoomPane.this.prepareImage(img,this)) {
                imageUpdate(img,ImageObserver.WIDTH|ImageObserver.HEIGHT|ImageObserver.ALLBITS,0,0,img.getWidth(this),img.getHeight(this));
            }
        }

        /**
         * Copies the shared state under the lock, computes source and destination rectangles, then
         * draws outside the lock, either the whole view or, on smooth scrolling, only the strips
         * that copyArea leaves uncovered.
         */
        public void drawView(Graphics g) {
            Image img;
            int srcx1,srcy1,srcx2,srcy2;
            int dstx1,dsty1,dstx2,dsty2;
            int scrollx,scrolly,zx,zy;
            boolean dirty,centerMode,smoothMode;
            int imageFlags,otherFlags;
            Dimension vdim,dim;
            Rectangle r,bounds;
            float draw_zoom;
            int oldx,oldy;

            synchronized(ZoomPane.this) {
                img=image;
                draw_zoom=zoom;
                dirty=this.dirty;
                smoothMode=ZoomPane.this.smoothScaling;
                this.dirty=false;
              
                if (img!=null) {
                    imageFlags=checkImage(img,null);
                } else {
                    return;
                }

                // A zero status means nothing about the image is known yet, so there is nothing to
                // draw.
                if (imageFlags==0) return;

                // Centring offsets for an image smaller than the canvas: 800 px of canvas and 600
                // px of scaled image give zx=100.
                bounds=getBounds();
                if (bounds.width>scaledSize.width) {
                    zx=(bounds.width-scaledSize.width)/2;
                } else {
                    zx=0;
                }
                if (bounds.height>scaledSize.height) {
                    zy=(bounds.height-scaledSize.height)/2;
                } else {
                    zy=0;
                }

                r=g.getClipBounds();
                // A paint covering the whole canvas takes the current bar values. A clipped paint,
                // such as one triggered by image loading, keeps the last origin so the new pixels
                // line up with those already on screen.
                if (lastOrigin==null || (r.width>=bounds.width && r.height>=bounds.height)) {
                    scrollx=horizontalBar.getValue();
                    scrolly=verticalBar.getValue();
                } else {
                    scrollx=lastOrigin.x;
                    scrolly=lastOrigin.y;
                }

                if (lastOrigin==null) {
                    lastOrigin=new Point();
                }
                // The previous origin is kept to measure how far the view moved since the last
                // paint.
                oldx=lastOrigin.x;
                oldy=lastOrigin.y;

                lastOrigin.x=scrollx;
                lastOrigin.y=scrolly;

                // At zoom 1 the whole image is drawn at an offset and clipping does the rest; the
                // rectangle variables are set only so that they are definitely assigned.
                if (draw_zoom==1.0f) {
                    centerMode=true;
                    zx-=scrollx;
                    zy-=scrolly;
                    srcx1=0;
                    srcy1=0;
                    srcx2=0;
                    srcy2=0;
                    dstx1=0;
                    dsty1=0;
                    dstx2=0;
                    dsty2=0;
                } else {
                    centerMode=false;
                    // Scaling needs both image dimensions.
                    if (loadState!=3) {
                        return;
                    }

                    srcx2=imageSize.width;
                    srcy2=imageSize.height;
                    dim=scaledSize;
                    vdim=bounds.getSize();
                    dstx2=dim.width;
                    dsty2=dim.height;

                    // Only the visible part of the image is scaled and drawn
                    if (dstx2>vdim.width) {
                        // For example, at zoom 2 with a 500 px view and scrollx 301: dstx2=502,
                        // already a multiple of 2. srcx1=150, dstx1=-1 and srcx2=401, so source
                        // columns 150 to 401 land at -1 to 501. The extra ceil(zoom) pixels cover
                        // a partly visible source pixel at the right edge. For whole-number zooms,
                        // rounding up to a multiple gives each source pixel exactly zoom
                        // destination pixels.
                        dstx2=vdim.width+(draw_zoom>1.0f ? (int)Math.ceil(draw_zoom) : 0);
                        if ((int )draw_zoom==draw_zoom) {
                            dstx2=(int)((Math.ceil(dstx2/draw_zoom))*draw_zoom);
                        }
                        srcx1=(int)((float)scrollx/draw_zoom);
                        dstx1=(int)((float)srcx1*draw_zoom-(float)scrollx);
                        srcx2=(int)((float)dstx2/draw_zoom)+srcx1;
                    } else {
                        dstx1=0;
                        srcx1=0;
                    }

                    if (dsty2>vdim.height) {
                        dsty2=vdim.height+(draw_zoom>1.0f ? (int)Math.ceil(draw_zoom) : 0);
                        if ((int)draw_zoom==draw_zoom) {
                            dsty2=(int)((Math.ceil(dsty2/draw_zoom))*draw_zoom);
                        }
                        srcy1=(int)((float)scrolly/draw_zoom);
                        dsty1=(int)((float)srcy1*draw_zoom-(float)scrolly);
                        srcy2=(int)((float)dsty2/draw_zoom)+srcy1;
                    } else {
                        dsty1=0;
                        srcy1=0;
                    }

                    // The widths become end coordinates, and the centring offset is applied to
                    // both ends.
                    dstx1+=zx;
                    dstx2+=dstx1;
                    dsty1+=zy;
                    dsty2+=dsty1;
                }
            }

            // Non-zero only once ALLBITS is reported, i.e. the image is completely loaded.
            otherFlags=imageFlags&ImageObserver.ALLBITS;
            // While the image is still loading, any scroll forces a full clear instead of copying
            // partly drawn pixels.
            if (otherFlags==0) {
                if ((oldx!=scrollx) || (oldy!=scrolly)) {
                    dirty=true;
                }
            }

            if (dirty) {
                // The clip is widened to the whole canvas so the clear covers everything, not just
                // the requested region.
                g.setClip(0,0,bounds.width,bounds.height);
                g.setColor(getBackground());
                g.fillRect(0,0,bounds.width,bounds.height);
            }
            if (smoothMode && !dirty) {
                if (oldx!=scrollx || oldy!=scrolly) {
                    if (otherFlags!=0) {
                        // Move the pixels already on screen and redraw only the uncovered strips
                        int crx1=r.x,cry1=r.y;
                        int crx2=r.x+r.width,cry2=r.y+r.height;
                        int rx1=oldx-scrollx,ry1=oldy-scrolly;
                        int rx2=bounds.width+rx1,ry2=bounds.height+ry1;

                        if (crx1<=rx1) crx1=rx1;
                        if (cry1<=ry1) cry1=ry1;
                        if (crx2>=rx2) crx2=rx2;
                        if (cry2>=ry2) cry2=ry2;

                        if (crx1<crx2 && cry1<cry2) {
                            int w=crx2-crx1;
                            int h=cry2-cry1;

                            // The copied source lies the shift's opposite away from the target
                            // (crx1,cry1); copyArea moves it by (rx1,ry1).
                            g.copyArea(scrollx+crx1-oldx,scrolly+cry1-oldy,w,h,rx1,ry1);

                            // Left and right strips span the clip's full height; the top and
                            // bottom strips that follow span only the copied width w, so no area
                            // is drawn twice.
                            if (r.x<crx1) {
                                g.setClip(r.x,r.y,crx1-r.x,r.height);
                                if (centerMode) {
                                    g.drawImage(img,zx,zy,this);
                                } else {
                                    g.drawImage(img,dstx1,dsty1,dstx2,dsty2,srcx1,srcy1,srcx2,srcy2,this);
                                }
                            }

                            if (crx2<r.x+r.width) {
                                g.setClip(crx2,r.y,r.x+r.width-crx2,r.height);
                                if (centerMode) {
                                    g.drawImage(img,zx,zy,this);
                                } else {
                                    g.drawImage(img,dstx1,dsty1,dstx2,dsty2,srcx1,srcy1,srcx2,srcy2,this);
                                }
                            }

                            if (r.y<cry1) {
                                g.setClip(crx1,r.y,w,cry1-r.y);
                                if (centerMode) {
                                    g.drawImage(img,zx,zy,this);
                                } else {
                                    g.drawImage(img,dstx1,dsty1,dstx2,dsty2,srcx1,srcy1,srcx2,srcy2,this);
                                }
                            }

                            if (cry2<r.y+r.height) {
                                g.setClip(crx1,cry2,w,r.y+r.height-cry2);
                                if (centerMode) {
                                    g.drawImage(img,zx,zy,this);
                                } else {
                                    g.drawImage(img,dstx1,dsty1,dstx2,dsty2,srcx1,srcy1,srcx2,srcy2,this);
                                }
                            }
                        } else {
                            // Nothing on screen can be reused after this shift, so the whole view
                            // is drawn.
                            if (centerMode) {
                                g.drawImage(img,zx,zy,this);
                            } else {
                                g.drawImage(img,dstx1,dsty1,dstx2,dsty2,srcx1,srcy1,srcx2,srcy2,this);
                            }

                        }
                    } else {
                        if (centerMode) {
                            g.drawImage(img,zx,zy,this);
                        } else {
                            g.drawImage(img,dstx1,dsty1,dstx2,dsty2,srcx1,srcy1,srcx2,srcy2,this);
                        }
                    }
                } else {
                    if (centerMode) {
                        g.drawImage(img,zx,zy,this);
                    } else {
                        g.drawImage(img,dstx1,dsty1,dstx2,dsty2,srcx1,srcy1,srcx2,srcy2,this);
                    }
                }
            } else {
                if (centerMode) {
                    g.drawImage(img,zx,zy,this);
                } else {
                    g.drawImage(img,dstx1,dsty1,dstx2,dsty2,srcx1,srcy1,srcx2,srcy2,this);
                }
            }
        }
    }

////////////////////////////////////////////////////////////////////////////////
//################################################### private methods #########

    // Keeps the view centred on the same image point when zoom or size changes
    private void relayout() {
        Dimension vdim,dim;
        int maxx,maxy;
        int newx;
        int newy;

        // Nothing can be laid out until both image dimensions are known.
        if (!canvas.updateScaledSize()) {
            return;
        }

        vdim=canvas.getSize();
        dim=canvas.getScaledSize();

        // The first layout after a new image has no earlier zoom or size, so the current ones
        // serve and the centre is not rescaled.
        if (layoutZoom==0.0f) {
            layoutZoom=zoom;
        }

        if (layoutSize==null) {
            layoutSize=new Dimension(vdim.width,vdim.height);
        }

        // maxx and maxy are the visible part of the scaled image: the smaller of canvas and image.
        if (vdim.width<dim.width) {
            maxx=vdim.width;
        } else {
            maxx=dim.width;
        }
        if (vdim.height<dim.height) {
            maxy=vdim.height;
        } else {
            maxy=dim.height;
        }

        // The old centre is mapped to the new zoom, then half the new visible width is subtracted.
        // Value 100, old extent 400, zoom 1 to 2 and a new extent 400 give (100+200)*2-200=400, so
        // image column 300 stays centred at 600.
        newx=(int)((horizontalBar.getValue()+layoutSize.width/2.0f)/layoutZoom*zoom-(float)(maxx)/2.0f);

        // Clamp to the scrollable range; a scaled image narrower than the canvas gives a negative
        // limit and ends at 0.
        if (newx>dim.width-vdim.width) newx=dim.width-vdim.width;
        if (newx<0) newx=0;
        // Sizes are kept at least 1 so the bar always gets a non-empty range.
        if (vdim.width<=0) vdim.width=1;
        if (dim.width<=0) dim.width=1;

        // Value, visible amount, minimum 0 and maximum equal to the scaled width.
        horizontalBar.setValues(newx,vdim.width,0,dim.width);
        vdim.width=(int)((float)vdim.width*VIEWPORT_RATIO);
        if (vdim.width<=0) vdim.width=1;
        horizontalBar.setBlockIncrement(vdim.width);

        newy=(int)((verticalBar.getValue()+layoutSize.height/2.0f)/layoutZoom*zoom-(float)(maxy)/2.0f);


        if (newy>dim.height-vdim.height) newy=dim.height-vdim.height;
        if (newy<0) newy=0;
        if (vdim.height<=0) vdim.height=1;
        if (dim.height<=0) dim.height=1;

        verticalBar.setValues(newy,vdim.height,0,dim.height);
        vdim.height=(int)((float)vdim.height*VIEWPORT_RATIO);
        if (vdim.height<=0) vdim.height=1;
        verticalBar.setBlockIncrement(vdim.height);

        // Stores this layout as the reference for the next one.
        layoutZoom=zoom;
        layoutSize.width=maxx;
        layoutSize.height=maxy;
    }

////////////////////////////////////////////////////////////////////////////////
//#################################################  Public methods ############

    public ZoomPane() {
        this(SCROLLBARS_AS_NEEDED);
    }

    /**
     * Both bars start with a range of 0 to 1 until an image is sized. A mode other than the three
     * constants throws after the children have been added.
     */
    public ZoomPane(int scrollbarMode) {
        zoom=1.0f;
        smoothScaling=true;
        super.setLayout(new BorderLayout(0,0));
        this.scrollbarMode=scrollbarMode;
        horizontalBar=new ZoomScrollBar(Adjustable.HORIZONTAL,0,1,0,1);
        verticalBar=new ZoomScrollBar(Adjustable.VERTICAL,0,1,0,1);
        canvas=new ImageCanvas();
        super.add(horizontalBar,BorderLayout.SOUTH);
        super.add(verticalBar,BorderLayout.EAST);
        super.add(canvas,BorderLayout.CENTER);

        switch (scrollbarMode) {
        case SCROLLBARS_AS_NEEDED:
        case SCROLLBARS_NEVER:
            horizontalBar.setVisible(false);
            verticalBar.setVisible(false);
            break;
        case SCROLLBARS_ALWAYS:
            horizontalBar.setVisible(true);
            verticalBar.setVisible(true);
            break;
        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * Each add overload throws, so only the bars and canvas built in the constructor are children.
     */
    public Component add(Component object,int position) {
        throw new IllegalArgumentException();
    }
    public void add(Component object,Object constraint) {
        throw new IllegalArgumentException();
    }
    public void add(Component object,Object constraint,int position) {
        throw new IllegalArgumentException();
    }
    public Component add(Component object) {
        throw new IllegalArgumentException();
    }
    public Component add(String name,Component object) {
        throw new IllegalArgumentException();
    }
    /**
     * Focus and key listeners also go to all three children, so events reach the listener
     * whichever child has focus; mouse listeners go only to the canvas.
     */
    public synchronized void addFocusListener(FocusListener listener) {
        super.addFocusListener(listener);
        canvas.addFocusListener(listener);
        horizontalBar.addFocusListener(listener);
        verticalBar.addFocusListener(listener);
    }
    public synchronized void addKeyListener(KeyListener listener) {
        super.addKeyListener(listener);
        canvas.addKeyListener(listener);
        horizontalBar.addKeyListener(listener);
        verticalBar.addKeyListener(listener);
    }
    public synchronized void addMouseListener(MouseListener listener) {
        super.addMouseListener(listener);
        canvas.addMouseListener(listener);
    }
    public synchronized void addMouseMotionListener(MouseMotionListener listener) {
        super.addMouseMotionListener(listener);
        canvas.addMouseMotionListener(listener);
    }

    /**
     * Removing children throws as well, for the same reason as add.
     */
    public void removeAll() {
        throw new IllegalArgumentException();
    }
    public synchronized void removeFocusListener(FocusListener listener) {
        super.removeFocusListener(listener);
        canvas.removeFocusListener(listener);
        horizontalBar.removeFocusListener(listener);
        verticalBar.removeFocusListener(listener);
    }

    public synchronized void removeKeyListener(KeyListener listener) {
        super.removeKeyListener(listener);
        canvas.removeKeyListener(listener);
        horizontalBar.removeKeyListener(listener);
        verticalBar.removeKeyListener(listener);
    }

    public synchronized void removeMouseListener(MouseListener listener) {
        super.removeMouseListener(listener);
        canvas.removeMouseListener(listener);
    }

    public synchronized void removeMouseMotionListener(MouseMotionListener listener) {
        super.removeMouseMotionListener(listener);
        canvas.removeMouseMotionListener(listener);
    }
    public void remove(int position) {
        throw new IllegalArgumentException();
    }
    public void remove(Component object) {
        throw new IllegalArgumentException();
    }
    /**
     * drawView clears with the canvas background, so the colour is passed down to it.
     */
    public synchronized void setBackground(Color color) {
        super.setBackground(color);
        canvas.setBackground(color);
        horizontalBar.setBackground(color);
        verticalBar.setBackground(color);
    }
    /**
     * Read by drawView on the next paint; it decides whether scrolling reuses screen pixels.
     */
    public synchronized void setSmoothScaling(boolean smooth) {
        smoothScaling=smooth;
    }
    public synchronized void setCursor(Cursor cursor) {
        super.setCursor(cursor);
        canvas.setCursor(cursor);
    }
    public synchronized void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        canvas.setEnabled(enabled);
        horizontalBar.setEnabled(enabled);
        verticalBar.setEnabled(enabled);
    }
    public synchronized void setForeground(Color color) {
        super.setForeground(color);
        canvas.setForeground(color);
        horizontalBar.setForeground(color);
        verticalBar.setForeground(color);
    }
    public void setImage(Image image) {
        canvas.setImage(image);
    }
    public void setLayout(LayoutManager manager) {
        throw new IllegalArgumentException();
    }
    /**
     * Bars clamp the values, so the results are read back; the canvas repaints only when they
     * differ from the last drawn origin or nothing has been drawn yet.
     */
    public synchronized void setScrollPosition(int x,int y) {
        horizontalBar.setValueOnly(x);
        verticalBar.setValueOnly(y);
        int x2=horizontalBar.getValue();
        int y2=verticalBar.getValue();
        Point last=canvas.lastOrigin;
        if (last==null || last.x!=x2 || last.y!=y2) {
            canvas.repaint();
        }
    }
    public synchronized void setScrollPosition(Point point) {
        setScrollPosition(point.x,point.y);
    }
    /**
     * An unknown mode throws before anything changes; a valid new mode sets bar visibility, is
     * stored, and then updateScrollbars refits the bars.
     */
    public void setScrollbarMode(int mode) {
        if (mode!=scrollbarMode) {
            // The bars are shown or hidden for the requested mode, which is then stored.
            switch (mode) {
            case SCROLLBARS_ALWAYS:
                horizontalBar.setVisible(true);
                verticalBar.setVisible(true);
                break;
            case SCROLLBARS_AS_NEEDED:
                horizontalBar.setVisible(false);
                verticalBar.setVisible(false);
                break;
            case SCROLLBARS_NEVER:
                horizontalBar.setVisible(false);
                verticalBar.setVisible(false);
                break;
            default:
                throw new IllegalArgumentException();
            }
            scrollbarMode=mode;
            updateScrollbars();
        }
    }
    /**
     * Skipped when the zoom is unchanged or already at the cap and more is asked: from 32, a
     * request for 40 does nothing, while from 20 it yields 32. A change relays out and forces a
     * full clear on repaint.
     */
    public synchronized void setZoom(float z) {
        if (z!=zoom && !(z>MAX_ZOOM && zoom==MAX_ZOOM)) {
            zoom=z;
            if (zoom>MAX_ZOOM) zoom=MAX_ZOOM;
            relayout();
            if (scrollbarMode==SCROLLBARS_AS_NEEDED) {
                updateScrollbars();
            }
            canvas.dirty=true;
            canvas.repaint();
        }
    }
    /**
     * Multiplies the current zoom: 0.5 halves it and 2 doubles it, still subject to the cap.
     */
    public synchronized void scaleZoom(float z) {
        setZoom(zoom*z);
    }
    /**
     * Size tests use the whole pane. For a 500x400 pane and a 490x600 image, the height does not
     * fit, so the vertical bar shows; 500 is less than 490+16, so the horizontal bar is needed
     * too.
     */
    public synchronized void updateScrollbars() {
        Dimension vdim,dim;

        if (scrollbarMode==SCROLLBARS_AS_NEEDED && canvas.updateScaledSize()) {
            vdim=getSize();
            dim=canvas.getScaledSize();
            if (vdim.width>=(dim.width+NO_OFFSET)) {
                if (vdim.height>=(dim.height+NO_OFFSET)) {
                    horizontalBar.setVisible(false);
                    verticalBar.setVisible(false);
                } else {
                    verticalBar.setVisible(true);
                    if (vdim.width>=(dim.width+NO_OFFSET+SCROLLBAR_SIZE)) {
                        horizontalBar.setVisible(false);
                    } else {
                        horizontalBar.setVisible(true);
                    }
                }
            } else {
                horizontalBar.setVisible(true);
                if (vdim.height>=(dim.height+NO_OFFSET+SCROLLBAR_SIZE)) {
                    verticalBar.setVisible(false);
                } else {
                    verticalBar.setVisible(true);
                }
            }
        }
        canvas.dirty=true;
        // With both bars visible, the horizontal one is shortened by one bar thickness to leave
        // the corner free: 500 px becomes 484.
        super.doLayout();
        if (horizontalBar.isVisible() && verticalBar.isVisible()) {
            Rectangle r=horizontalBar.getBounds();
            if (r.width>SCROLLBAR_SIZE) r.width-=SCROLLBAR_SIZE;
            horizontalBar.setBounds(r);
        }
        // Bar ranges are recomputed for the canvas size the layout just set.
        relayout();
    }

////////////////////////////////////////////////////////////////////////////////
//#################################################  Accessors and modifiers ###

    public synchronized boolean isSmoothScaling() {
        return smoothScaling;
    }
    public Adjustable getHorizontalBar() {
        return horizontalBar;
    }
    public synchronized Image getImage() {
        return canvas.image;
    }
    /**
     * Positions are in scaled pixels, and a new Point is returned on each call.
     */
    public Point getScrollPosition() {
        return new Point(horizontalBar.getValue(),verticalBar.getValue());
    }
    public int getScrollbarMode() {
        return scrollbarMode;
    }
    public Adjustable getVerticalBar() {
        return verticalBar;
    }
    /**
     * Size of the canvas alone, excluding the bars.
     */
    public Dimension getViewSize() {
        return canvas.getSize();
    }
    public synchronized float getZoom() {
        return zoom;
    }

}
