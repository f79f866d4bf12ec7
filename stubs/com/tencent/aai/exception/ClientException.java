// Stand-in for Tencent AAI's ClientException: a failure on this side, with its code.
package com.tencent.aai.exception;

public class ClientException extends Exception {

    private final int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
