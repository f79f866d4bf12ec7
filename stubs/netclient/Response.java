/* Stand-in for ByteDance TTNet's response (ttnet, not served): the URL answered and its HTTP status. */
package netclient;

public class Response {
    private final String url;
    private final int status;

    public Response(String url, int status) {
        this.url = url;
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }
}
