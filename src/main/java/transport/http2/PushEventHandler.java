/*
 * Declares four callbacks for streams a server pushes: the pushed request headers, the response
 * headers, body data read directly from a source, and a reset with an error code. NO_OP answers
 * true to the first three and ignores resets.
 */
package transport.http2;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;

/**
 * Receives HTTP/2 server push events.
 */
public interface PushEventHandler {
    /**
     * A {@code PushEventHandler} implementation that ignores all of server push
     * events.
     */
    PushEventHandler NO_OP = new PushEventHandler() {

        @Override
        public boolean onPushRequest(int streamID, List<Header> requestHeaders) {
            return true;
        }

        @Override
        public boolean onPushHeaders(int streamID, List<Header> responseHeaders,
                boolean last) {
            return true;
        }

        @Override
        public void onPushReset(int streamID, ErrorCode errorCode) {
        }

        @Override
        public boolean onPushData(int streamID, BufferedSource source, int byteCount, boolean last)
                throws IOException {
            // NO_OP skips the byteCount bytes still waiting in the source, so they are consumed
            // and not left for the next reader; okio's skip throws if the source ends first.
            source.skip(byteCount);
            return true;
        }
    };

    public boolean onPushRequest(int streamId, List<Header> requestHeaders);

    public boolean onPushHeaders(int streamId, List<Header> responseHeaders, boolean last);

    public boolean onPushData(int streamId, BufferedSource source, int byteCount,
            boolean last) throws IOException;

    public void onPushReset(int streamId, ErrorCode errorCode);
}
