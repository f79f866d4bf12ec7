package javax.measure.unit.format;

/** One token of a unit string: its kind, its text and where it stands in the input. */
public class Token {
    public int kind;
    public int beginLine;
    public int beginColumn;
    public int endLine;
    public int endColumn;
    public String image;

    /**
     * Only kind and image are set; the four position fields stay 0 until assigned.
     */
    public Token(int kind, String image) {
        this.kind = kind;
        this.image = image;
    }

    public static Token newToken(int kind, String image) {
        return new Token(kind, image);
    }

    @Override
    public String toString() {
        // Prints just the text.
        return image;
    }
}
