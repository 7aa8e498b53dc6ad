/*
 * Holds a request's url, method, headers, params and optional raw body; execute() sends it
 * synchronously with HttpURLConnection and returns a Response carrying either the body text or a
 * mapped error.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for NoHttp (not served by any registry here): a request's url, method, headers,
 * params and body; execute() sends it with the JDK's HttpURLConnection.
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

    /**
     * Sends the request on the calling thread. GET params go into the query, other methods send
     * the defined body, else the params form-encoded. Failures come back as NoHttp's error kinds.
     */
    public Response<String> execute() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        boolean get = method == RequestMethod.GET;
        String target = get && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url;
        Exception error;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method.name());
            for (Map.Entry<String, String> header : headers.toRequestHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", body != null ? contentType : "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write((body != null ? body : query.toString()).getBytes(StandardCharsets.UTF_8));
                }
            }
            // A status of 400 or more still yields a Response with the error body as its text and
            // no exception; only connection and I/O failures fill the exception.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new Response<>(this, text, null);
        } catch (MalformedURLException e) {
            error = new URLError(e.getMessage());
        } catch (SocketTimeoutException e) {
            error = new TimeoutError(e.getMessage());
        } catch (UnknownHostException e) {
            error = new UnKnownHostError(e.getMessage());
        } catch (IOException e) {
            error = new NetworkError(e.getMessage());
        }
        return new Response<>(this, null, error);
    }
}
