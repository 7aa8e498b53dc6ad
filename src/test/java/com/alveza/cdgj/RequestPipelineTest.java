/*
 * Robolectric tests of the whole request path: each test sends through RequestSender to a fresh
 * NetTestServer and checks what reached the wire, which callback fired with what data, and the
 * failure text and envelope left in reqExt. Further tests cover toasts, the debug JSON file, host
 * selection and the global fastjson setup; failure texts are compared with ResponseHelper's own
 * output, never literal strings.
 */
package com.alveza.cdgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alveza.baselib.BaseLib;
import com.alveza.baselib.base.bean.BaseBean;
import com.alveza.baselib.base.bean.StringBean;
import com.alveza.baselib.manager.net.RequestData;
import com.alveza.baselib.manager.net.ResponseHelper;
import com.alveza.baselib.manager.test.JsonFileUtil;
import com.alveza.baselib.utils.FJsonMapDeserializer;
import com.alveza.baselib.utils.FJsonObjectDeserializer;
import com.alveza.baselib.utils.FastJsonUtil;
import com.alveza.cdgj.base.BaseServerData;
import com.alveza.cdgj.base.ConstantUrl;
import com.alveza.cdgj.bean.CarBrandBean;
import com.alveza.cdgj.bean.UserInfoBean;
import com.alveza.cdgj.util.ShareValue;
import com.alveza.cdgj.util.UserInfoUtil;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import io.dcloud.common.util.AppRuntime;

@RunWith(RobolectricTestRunner.class)
public class RequestPipelineTest {
    /**
     * Success envelope left open before the data value; tests append the payload and closing
     * brace, e.g. OK + "null}".
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":";
    private NetTestServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = StartAppTest.launch().getApplication();
        server = new NetTestServer();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.server.stop(0);
    }

    private void signIn(String token, boolean privacyAccepted) {
        // A null token stores "", for which UserInfoUtil.getToken returns "", the signed-out
        // state.
        ShareValue.getInstance().putStringValue(UserInfoUtil.USER_INFO, token == null ? "" : "{\"token\":\"" + token + "\"}");
        // commit() writes synchronously, so the privacy flag is in place before the next request
        // is built.
        app.getSharedPreferences(AppRuntime.PREFS, 0).edit().putBoolean(AppRuntime.PRIVACY_ACCEPTED, privacyAccepted).commit();
    }

    private RequestData send(String method, String path, String reply, Class<? extends BaseBean> cls) throws Exception {
        server.reply = reply;
        // Every request from this helper has what 1 and the single param vin=V1.
        return server.send(new RequestData(1, server.url(path), method).addParam("vin", "V1").setaClass(cls));
    }

    /** 用ResponseHelper自己的文字：按错误类型（null为没有回调、返回了内容）读回的失败信息 */
    private String failedMessage(Exception error) {
        // The URL is never contacted: the Response is built by hand and passed straight to
        // setFailed.
        RequestData req = new RequestData(0, "http://127.0.0.1/", "GET").setHttpCallback(error == null ? null : server);
        ResponseHelper.setFailed(new Response<>(req.getRequest(), error == null ? "" : null, error), req);
        return ResponseHelper.getFailedMessage(req.getReqExt());
    }

    @Test
    public void postCarriesTokenClientHeadersAndJsonBody() throws Exception {
        // Gives the device a known ANDROID_ID so the deviceid header can be compared.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        signIn("tk1", true);
        send("POST", "/api/car", OK + "null}", null);
        assertEquals("tk1", server.headers.getFirst("token"));
        assertEquals("android", server.headers.getFirst("clitype"));
        assertEquals("1.0.3", server.headers.getFirst("cliversion"));
        assertEquals("dev1", server.headers.getFirst("deviceid"));
        // On POST the param arrives inside a JSON body, not as form fields.
        assertEquals("V1", JSON.parseObject(server.body).getString("vin"));
    }

    @Test
    public void getQueryOcrApiAndHeaderRules() throws Exception {
        signIn(null, false);
        send("GET", "/api/list", OK + "null}", null);
        // On GET the same param goes into the query string and the body stays empty.
        assertEquals("vin=V1", server.query);
        assertEquals("", server.body);
        // Signed out with privacy not accepted: no token or deviceid, yet clitype is still sent.
        assertNull(server.headers.getFirst("token"));
        assertNull(server.headers.getFirst("deviceid"));
        assertEquals("android", server.headers.getFirst("clitype"));

        signIn("tk1", true);
        // The ocr-api path drops all three headers even when signed in with privacy accepted.
        send("POST", "/ocr-api/v1/vin", OK + "null}", null);
        assertNull(server.headers.getFirst("token"));
        assertNull(server.headers.getFirst("clitype"));
        assertNull(server.headers.getFirst("deviceid"));
    }

    @Test
    public void code200GivesTheBeanToOnSucceed() throws Exception {
        // The data object is parsed into the bean class set on the request.
        send("POST", "/api/car", OK + "{\"brand\":\"BMW\"}}", CarBrandBean.class);
        assertEquals("onSucceed", server.called);
        assertEquals("BMW", ((CarBrandBean) server.data).getBrand());
    }

    @Test
    public void payloadShapesOtherCodesAndNoEnvelope() throws Exception {
        // An array payload sets isList and yields the beans in their JSON order.
        send("GET", "/l", OK + "[{\"brand\":\"A\"},{\"brand\":\"B\"}]}", CarBrandBean.class);
        assertTrue(server.isList);
        assertEquals("B", ((List<CarBrandBean>) server.data).get(1).getBrand());
        // A string payload is wrapped in StringBean.data.
        send("GET", "/s", OK + "\"plain\"}", StringBean.class);
        assertEquals("plain", ((StringBean) server.data).getData());
        // With no bean class and null data, onSucceed still fires, with null.
        send("POST", "/n", OK + "null}", null);
        assertEquals("onSucceed", server.called);
        assertNull(server.data);

        // A non-200 code with showErrorMessage set: onFailed fires, msg becomes the failure text,
        // the envelope is kept with code as the string "500", and a toast shows msg.
        server.reply = "{\"code\":500,\"msg\":\"no stock\"}";
        RequestData req = server.send(new RequestData(1, server.url("/e"), "POST").setShowErrorMessage(true));
        assertEquals("onFailed", server.called);
        assertEquals("no stock", ResponseHelper.getFailedMessage(req.getReqExt()));
        assertEquals("500", ResponseHelper.<BaseServerData>getBaseServerData(req.getReqExt()).code);
        // The toast carries a custom view, so its text is read from the tvToastText view inside
        // it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastText);
        assertEquals("no stock", toast.getText().toString());

        // A reply that is not JSON: onFailed gets the raw text, the message equals that of a
        // hand-built failure with a body and no exception, and no envelope is stored.
        req = send("POST", "/x", "<html>busy</html>", null);
        assertEquals("onFailed", server.called);
        assertEquals("<html>busy</html>", server.data);
        assertEquals(failedMessage(null), ResponseHelper.getFailedMessage(req.getReqExt()));
        assertNull(ResponseHelper.getBaseServerData(req.getReqExt()));
    }

    @Test
    public void refusedConnectionFailsWithTheNetworkMessage() throws Exception {
        int port;
        // Binding port 0 and closing the socket leaves a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        RequestData req = server.send(new RequestData(1, "http://127.0.0.1:" + port + "/a", "POST"));
        assertEquals("onFailed", server.called);
        String msg = ResponseHelper.getFailedMessage(req.getReqExt());
        // A refused connection is reported with the NetworkError text.
        assertEquals(failedMessage(new NetworkError("")), msg);
        BaseServerData envelope = ResponseHelper.getBaseServerData(req.getReqExt());
        // With no reply the envelope is the empty one from isBaseServerData(null), filled with
        // code "-1" and the same message.
        assertEquals("-1", envelope.code);
        assertEquals(msg, envelope.msg);
    }

    @Test
    public void failureMessagesByErrorKind() throws Exception {
        // An unsupported scheme fails with the URLError text.
        RequestData req = server.send(new RequestData(1, "bad://127.0.0.1/a", "GET"));
        assertEquals(failedMessage(new URLError("")), ResponseHelper.getFailedMessage(req.getReqExt()));
        // UnKnownHostError shares the generic text, while URLError and NetworkError each get their
        // own.
        assertEquals(failedMessage(new Exception()), failedMessage(new UnKnownHostError("")));
        assertNotEquals(failedMessage(new Exception()), failedMessage(new URLError("")));
        assertNotEquals(failedMessage(new Exception()), failedMessage(new NetworkError("")));
    }

    @Test
    public void debugSavesTheFormattedJson() throws Exception {
        // With both flags on, the formatted reply is expected in the JSON file below.
        BaseLib.getInstance().DEBUG = true;
        BaseLib.getInstance().isShowJsonInApp = true;
        String reply = OK + "{\"brand\":\"BMW\"}}";
        send("POST", "/api/car", reply, null);
        String saved = new String(Files.readAllBytes(new File(app.getFilesDir(), JsonFileUtil.FILE_NAME).toPath()), "UTF-8");
        // contains, not equals, because the file is appended to and may hold earlier entries.
        assertTrue(saved.contains(JsonFileUtil.fromatjson(reply)));
    }

    @Test
    public void hostsFollowTheHostConfigFlag() {
        // HOST_CONFIG true selects the release hosts; false selects the test hosts.
        ShareValue.getInstance().putBooleanValue(ConstantUrl.HOST_CONFIG, true);
        assertEquals(ConstantUrl.release_url, ConstantUrl.getHostConfig());
        assertEquals(ConstantUrl.ycj_release_url, ConstantUrl.getYCJHostConfig());
        ShareValue.getInstance().putBooleanValue(ConstantUrl.HOST_CONFIG, false);
        assertEquals("https://test-erp.example/", ConstantUrl.getHostConfig());
        assertEquals("https://test-ocr-api.example/", ConstantUrl.getYCJHostConfig());
    }

    @Test
    public void fastJsonParsesBeanAndListAndWrites() {
        // Confirms BaseLib.init ran during launch and replaced fastjson's global Map and Object
        // deserializers.
        assertTrue(ParserConfig.getGlobalInstance().getDeserializer(Map.class) instanceof FJsonMapDeserializer);
        assertTrue(ParserConfig.getGlobalInstance().getDeserializer(Object.class) instanceof FJsonObjectDeserializer);
        UserInfoBean user = FastJsonUtil.getInstance().getBeanFromJson(UserInfoBean.class, "{\"token\":\"t\",\"user_id\":7}");
        // A numeric user_id is read into a String field as "7".
        assertEquals("7", user.getUser_id());
        // A field absent from the JSON reads as "", not null.
        assertEquals("", user.getRealname());
        List<CarBrandBean> list = FastJsonUtil.getInstance().getListFromJson(CarBrandBean.class, "[{\"brand\":\"A\"},{\"brand\":\"B\"}]");
        assertEquals("B", list.get(1).getBrand());
        // Serialization writes compact JSON holding only brand.
        assertEquals("{\"brand\":\"A\"}", FastJsonUtil.getInstance().toJson(list.get(0)));
    }
}
