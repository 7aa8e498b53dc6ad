package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp (not served by any registry here): a failure kind of a request.
 */
public class TimeoutError extends Exception {
    public TimeoutError(String message) {
        super(message);
    }
}
