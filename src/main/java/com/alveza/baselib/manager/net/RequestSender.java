/*
 * Singleton that runs requests on one shared cached pool. Waiting on the returned Future is not
 * enough to see results; the main Looper must also run the posted handler, as the tests do.
 */
package com.alveza.baselib.manager.net;

import android.os.Handler;
import android.os.Looper;

import com.alveza.baselib.BaseLib;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 发送请求：先加公共参数，在后台线程请求，结果回到主线程交给ResponseHelper
 */
public class RequestSender {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private static class RequestSenderHolder {
        private static final RequestSender INSTANCE = new RequestSender();
    }

    public static RequestSender getInstance() {
        return RequestSenderHolder.INSTANCE;
    }

    /**
     * @return 后台请求的Future，完成时结果已交给主线程
     */
    public Future<?> send(RequestData requestData) {
        // BaseLib.commentParams must be set before the first send, or this throws
        // NullPointerException; the returned object, not the argument, is what gets sent.
        final RequestData req = BaseLib.getInstance().commentParams.addParams(requestData);
        // GET的参数拼到地址上，其它方式没有自定义body时作为表单
        req.getRequest().getParamKeyValues().putAll(req.getParams());
        final Handler main = new Handler(Looper.getMainLooper());
        return executor.submit(() -> {
            final Response<String> response = req.getRequest().execute();
            main.post(() -> {
                // The branch depends only on getException(), so what counts as failure here is
                // whatever NoHttp records as an exception.
                if (response.getException() == null) {
                    ResponseHelper.setSuccess(response, req);
                } else {
                    ResponseHelper.setFailed(response, req);
                }
            });
        });
    }
}
