package com.yanzhenjie.nohttp.rest;

/**
 * Stand-in for NoHttp (not served by any registry here): a finished request's body or failure.
 */
public class Response<T> {
    private final Request<?> request;
    private final T result;
    private final Exception exception;

    public Response(Request<?> request, T result, Exception exception) {
        this.request = request;
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Request<?> request() {
        return request;
    }
}
