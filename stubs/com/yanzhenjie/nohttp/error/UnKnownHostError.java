package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp (not served by any registry here): a failure kind of a request.
 */
public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message) {
        super(message);
    }
}
