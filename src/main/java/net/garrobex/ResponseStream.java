/*
 * Wraps a response body stream together with the OkHttp Call that produced it. Each read, skip,
 * mark and reset goes to the wrapped stream when present, and otherwise falls back to
 * InputStream's defaults. Closing closes the wrapped stream and then cancels the call, so the
 * request ends even if the body was not fully read.
 */
package net.garrobex;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;

public class ResponseStream extends InputStream {
    public InputStream source;
    public Call call;

    public ResponseStream(InputStream paramInputStream, Call paramCall) {
        this.source = paramInputStream;
        this.call = paramCall;
    }

    /**
     * Leaves both fields null, so the stream acts as empty: read gives -1, skip gives 0 and reset
     * throws.
     */
    public ResponseStream() {
    }

    public int available()
            throws IOException {
        if (this.source != null) {
            return this.source.available();
        }
        return super.available();
    }

    public void close()
            throws IOException {
        try {
            if (this.source != null) {
                this.source.close();
            }
            if (this.call != null) {
                this.call.cancel();
            }
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
        }
        super.close();
    }

    public int read()
            throws IOException {
        if (this.source != null) {
            return this.source.read();
        }
        return -1;
    }

    public synchronized void mark(int paramInt) {
        if (this.source != null) {
            this.source.mark(paramInt);
        } else {
            super.mark(paramInt);
        }
    }

    public boolean markSupported() {
        if (this.source != null) {
            return this.source.markSupported();
        }
        return super.markSupported();
    }

    public int read(byte[] paramArrayOfByte)
            throws IOException {
        if (this.source != null) {
            return this.source.read(paramArrayOfByte);
        }
        return super.read(paramArrayOfByte);
    }

    public synchronized void reset()
            throws IOException {
        if (this.source != null) {
            this.source.reset();
        } else {
            super.reset();
        }
    }

    public long skip(long paramLong)
            throws IOException {
        if (this.source != null) {
            return this.source.skip(paramLong);
        }
        return super.skip(paramLong);
    }

    public int read(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
            throws IOException {
        if (this.source != null) {
            return this.source.read(paramArrayOfByte, paramInt1, paramInt2);
        }
        return super.read(paramArrayOfByte, paramInt1, paramInt2);
    }
}
