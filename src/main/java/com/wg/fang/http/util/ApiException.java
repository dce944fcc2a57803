package com.wg.fang.http.util;

/**
 * Thrown by HttpResultFunc when the server answers state=false; getMessage() is the server's msg,
 * which the subscribers show as a toast.
 */
public class ApiException extends RuntimeException {

    public ApiException(int code, String msg) {
        super(msg);
    }
}
