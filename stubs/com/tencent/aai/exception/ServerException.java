// Stand-in for Tencent AAI's ServerException: an error answered by the service; toString starts "...{code=<n>, ".
package com.tencent.aai.exception;

public class ServerException extends Exception {

    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ServerException{code=" + code + ", message='" + getMessage() + "'}";
    }
}
