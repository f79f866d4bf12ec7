package grid;

/** A cell position in a grid: column, then row. */
public class Index2 {
    public final int column;
    public final int row;

    /**
     * Defaults to column 0, row 0.
     */
    public Index2() {
        this(0, 0);
    }

    public Index2(int column, int row) {
        this.column = column;
        this.row = row;
    }

    @Override
    public String toString() {
        // Column first: column 2, row 5 gives [2,5].
        return "[" + column + "," + row + "]";
    }
}
