package app.geom;

public abstract class Rect2 {

    /**
     * One-dimensional distance from the origin along the
     * x-axis of the rectangle's upper left corner.
     */
    public int left;

    /**
     * One-dimensional distance from the origin along the
     * y-axis of the rectangle's upper left corner.
     */
    public int top;

    public int width;

    public int height;

    /**
     * Values are stored as given, with no check on sign.
     */
    public Rect2(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Produces, for example, "ulx=3,uly=4,w=10,h=5" for a rectangle built with (3, 4, 10, 5).
     */
    @Override public String toString() {
        return "ulx=" + this.left +
                ",uly=" + this.top +
                ",w=" + this.width +
                ",h=" + this.height;
    }

    /**
     * The no-argument form leaves left, top, width and height all at zero.
     */
    public Rect2() {}

}
