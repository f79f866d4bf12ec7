package cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception;

/**
 * A local step (file, save, download) failed; the message is shown to the user as it is.
 */
public class LocalDisposeException extends Exception {

    /**
     * Stays 0 when the one-argument constructor is used, so 0 means no code was given.
     */
    private int code;

    public LocalDisposeException(String message) {
        super(message);
    }

    public LocalDisposeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
