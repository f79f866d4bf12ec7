package lexer;

import java.io.IOException;
import java.io.Reader;

/** A scanner that reads its input from a reader and hands out one token type at a time. */
public interface TokenSource {
    void setInput(Reader reader);

    /**
     * A token type is a byte, so at most 256 distinct types fit.
     */
    byte nextTokenType() throws IOException;

    int getTokenLength();
}
