/* Stand-in for the ByteDance effect SDK's ApiException (bytedance.speech.main, not served): a response whose status code is not 0. */
package bytedance.speech.main;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
