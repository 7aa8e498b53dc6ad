/*
 * Runs a JDK HttpServer on a free port and implements the request callback, so one object sees
 * both the request on the wire and its outcome. Fields written by the handler thread are volatile;
 * the callback fields are not, since Robolectric runs main-Looper work on the test thread.
 */
package com.alveza.cdgj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alveza.baselib.manager.net.RequestData;
import com.alveza.baselib.manager.net.RequestSender;
import com.alveza.baselib.manager.net.inter.OnNetCallBackListener;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 测试用：127.0.0.1上的HTTP服务，回复reply并记下最后一次请求；也记下请求的回调
 */
public class NetTestServer implements OnNetCallBackListener {
    public final HttpServer server;
    public volatile String reply = "";
    public volatile String query, body;
    public volatile Headers headers;
    public String called;
    public Object data;
    public boolean isList;

    public NetTestServer() throws Exception {
        // Port 0 lets the OS pick a free port; url reads back the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer no body follows, so an empty reply sends an empty
            // response instead of a chunked one.
            exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * 发送，等后台线程结束后让主线程处理结果
     */
    public RequestData send(RequestData req) throws Exception {
        // Cleared first so a stale value from an earlier send cannot pass for this one's callback.
        called = null;
        RequestSender.getInstance().send(req.setHttpCallback(this)).get(20, TimeUnit.SECONDS);
        // The result is only posted to the main Looper, so without idling no callback would have
        // run yet.
        shadowOf(Looper.getMainLooper()).idle();
        return req;
    }

    @Override
    public void onSucceed(int what, Object data, boolean isList, Map<String, Object> reqExt) {
        called = "onSucceed";
        this.data = data;
        this.isList = isList;
    }

    @Override
    public void onFailed(int what, String responseText, Map<String, Object> reqExt) {
        called = "onFailed";
        this.data = responseText;
    }
}
