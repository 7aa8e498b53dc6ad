package com.yanzhenjie.nohttp;

/**
 * Stand-in for NoHttp (not served by any registry here): the request methods.
 */
public enum RequestMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE
}
