/*
 * Describes one request as a chainable builder. The NoHttp Request is created in the constructor
 * and headers go straight onto it, while params wait in a map until RequestSender copies them in,
 * so CommentParams can still change them; reqExt is a separate map that travels with the request
 * for result handling.
 */
package com.alveza.baselib.manager.net;

import com.alveza.baselib.base.bean.BaseBean;
import com.alveza.baselib.manager.net.inter.OnNetCallBackListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求的数据：地址、方式、参数、回调和返回时的附加数据
 */
public class RequestData {
    /**
     * Caller-chosen number for this request; OnNetCallBackListener's methods take a matching what
     * argument.
     */
    private final int what;
    private final String url;
    /**
     * Kept as given; the constructor maps it with RequestMethod.valueOf, which is case-sensitive,
     * so "post" throws IllegalArgumentException while "POST" works.
     */
    private final String method;
    private final Request<String> request;
    private final HashMap<String, Object> params = new HashMap<>();
    private final Map<String, Object> reqExt = new HashMap<>();
    private OnNetCallBackListener httpCallback;
    private Class<? extends BaseBean> aClass;
    private boolean showErrorMessage = false;

    public RequestData(int what, String url, String method) {
        this.what = what;
        this.url = url;
        this.method = method;
        this.request = new Request<>(url, RequestMethod.valueOf(method));
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public int getWhat() {
        return what;
    }

    public Request<String> getRequest() {
        return request;
    }

    public void addHeader(String key, String value) {
        // Unlike params, a header reaches the request immediately.
        request.setHeader(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public RequestData addParam(String key, Object value) {
        // A repeated key overwrites the earlier value, e.g. adding vin twice keeps the second.
        params.put(key, value);
        return this;
    }

    public OnNetCallBackListener getHttpCallback() {
        return httpCallback;
    }

    public RequestData setHttpCallback(OnNetCallBackListener httpCallback) {
        this.httpCallback = httpCallback;
        return this;
    }

    public Class<? extends BaseBean> getaClass() {
        return aClass;
    }

    public RequestData setaClass(Class<? extends BaseBean> aClass) {
        this.aClass = aClass;
        return this;
    }

    public boolean isShowErrorMessage() {
        return showErrorMessage;
    }

    public RequestData setShowErrorMessage(boolean showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
        return this;
    }

    /**
     * 返回时附带的数据，不会为null
     */
    public Map<String, Object> getReqExt() {
        return reqExt;
    }
}
