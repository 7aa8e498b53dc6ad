package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for NoHttp (not served by any registry here): a request's url, method, headers,
 * params and body.
 */
public class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final Headers headers = new Headers();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private String body;
    private String contentType;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeader(String key, String value) {
        headers.set(key, value);
    }

    public Map<String, Object> getParamKeyValues() {
        return params;
    }

    public void setDefineRequestBody(String body, String contentType) {
        this.body = body;
        this.contentType = contentType;
    }

    public String getDefineRequestBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }
}
