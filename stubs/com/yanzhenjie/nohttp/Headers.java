package com.yanzhenjie.nohttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for NoHttp (not served by any registry here): a request's headers.
 */
public class Headers {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void set(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> toRequestHeaders() {
        return headers;
    }
}
