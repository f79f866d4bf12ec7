package javax.measure.unit.format;

/** Thrown by the token manager when the input holds no token at the current position. */
public class TokenMgrError extends Error {
    /** The reason code given by the token manager (0: lexical error, 2: invalid lexical state). */
    public final int errorCode;

    public TokenMgrError(String message, int reason) {
        super(message);
        errorCode = reason;
    }

    public TokenMgrError(boolean eof, int lexState, int errorLine, int errorColumn, String errorAfter,
            char curChar, int reason) {
        this("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
                + (eof ? "<EOF> " : "\"" + curChar + "\" (" + (int) curChar + "), ")
                + "after : \"" + errorAfter + "\"", reason);
    }
}
