package cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception;

/**
 * The server answered with a status other than success; code is that status (e.g. -99, -98 for
 * an expired login).
 */
public class ServerException extends Exception {

    /**
     * Stays 0 when the one-argument constructor is used, so 0 never means an expired login.
     */
    private int code;

    public ServerException(String message) {
        super(message);
    }

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
