package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp (not served by any registry here): a failure kind of a request.
 */
public class URLError extends Exception {
    public URLError(String message) {
        super(message);
    }
}
