package javax.measure.unit.format;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The character stream read by UnitParserTokenManager: hands out one character at a time, can
 * back up, and knows the text, line and column of the current token. Lines and columns count
 * from 1.
 */
public class SimpleCharStream {
    private final Reader reader;
    /**
     * Every character read is kept, so backup can hand it out again. places holds each one's line
     * and column at the same index.
     */
    private final StringBuilder chars = new StringBuilder();
    private final List<int[]> places = new ArrayList<>();
    /** Index of the last character handed out; -1 before the first. */
    private int pos = -1;
    private int tokenBegin = 0;
    private int line = 1;
    private int column = 0;

    public SimpleCharStream(Reader reader) {
        this.reader = reader;
    }

    /** Starts a new token at the next character and returns that character. */
    public char BeginToken() throws IOException {
        tokenBegin = pos + 1;
        char c = readChar();
        // readChar has moved pos onto that character, so tokenBegin points at it whether it was
        // re-read or freshly read.
        tokenBegin = pos;
        return c;
    }

    /** Reads the next character; at the end of the input throws IOException. */
    public char readChar() throws IOException {
        // Backed-up characters come again from the buffer; line and column move only for fresh
        // ones.
        if (pos + 1 < chars.length()) {
            return chars.charAt(++pos);
        }
        int c = reader.read();
        if (c < 0) {
            throw new IOException("end of input");
        }
        char ch = (char) c;
        // The first character on a line gets column 1. "a\nb" gives 1,1 then 1,2 then 2,1.
        column++;
        chars.append(ch);
        places.add(new int[] {line, column});
        if (ch == '\n') {
            line++;
            column = 0;
        }
        return chars.charAt(++pos);
    }

    /** Backs up by the given number of characters. */
    public void backup(int amount) {
        // Only pos moves; the buffered characters stay and are read again.
        pos -= amount;
    }

    /** The text of the current token. */
    public String GetImage() {
        // Empty when backed up before the token's start.
        return pos < tokenBegin ? "" : chars.substring(tokenBegin, pos + 1);
    }

    /** Line of the current token's first character. */
    public int getBeginLine() {
        return place(tokenBegin)[0];
    }

    /** Column of the current token's first character. */
    public int getBeginColumn() {
        return place(tokenBegin)[1];
    }

    /** Line of the last character read. */
    public int getEndLine() {
        return place(pos)[0];
    }

    /** Column of the last character read. */
    public int getEndColumn() {
        return place(pos)[1];
    }

    private int[] place(int index) {
        if (places.isEmpty()) {
            return new int[] {line, column};
        }
        return places.get(Math.max(0, Math.min(index, places.size() - 1)));
    }
}
