/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

/**
 * A refused request. The server answers it with HTTP 200 and {"code": code, "msg": msg}, the way the app's
 * ResponseBody reads a failure (callers test getCode() == 200 and show getMsg() otherwise).
 */
public class ApiError extends RuntimeException {

    private final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
