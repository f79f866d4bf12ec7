/*
 * Rectangle that carries a grid index, appended after the rectangle fields in its text form.
 */
package app.geom;

import grid.Index2;

public class IndexedRect extends Rect2 {
    public Index2 index;

    public IndexedRect() {
        this.index = new Index2();
    }

    @Override public String toString() {
        return super.toString() + ",idx=" + this.index;
    }

    /**
     * Index2 receives column before row, the reverse of this constructor's parameter order.
     */
    public IndexedRect(final int row, final int column) {
        this.index = new Index2(column, row);
    }
}
