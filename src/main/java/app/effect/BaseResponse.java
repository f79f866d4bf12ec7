package app.effect;

/** An effect platform response: status code 0 means success. */
public class BaseResponse {
    public int statusCode;
    public String responseMessage;

    public boolean checkStatusCode() {
        return statusCode == 0;
    }
}
