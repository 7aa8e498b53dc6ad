/*
 * Decorates each outgoing request before it is sent. URLs containing "ocr-api" come back
 * unchanged. Every other request gets a token header when one exists, plus client type and version
 * headers. It also gets a device id header unless AppRuntime reports the privacy state, and
 * non-GET requests get their parameter map as a JSON body.
 */
package com.alveza.cdgj.base;

import android.text.TextUtils;

import com.alveza.baselib.manager.net.RequestData;
import com.alveza.baselib.manager.net.inter.CommentParams;
import com.alveza.cdgj.CDGJApplication;
import com.alveza.cdgj.util.DeviceInfoUtil;
import com.alveza.cdgj.util.JsonUtil;
import com.alveza.cdgj.util.UserInfoUtil;

import io.dcloud.common.util.AppRuntime;

import java.util.HashMap;

public class BaseParams implements CommentParams {
    @Override
    public RequestData addParams(RequestData requestData) {
        String url = requestData.getUrl();
        // Matches the ocr-api hosts in ConstantUrl, such as LICENSE_VIN, so those requests skip
        // every header and body step below.
        if(url.contains("ocr-api")){
            return requestData;
        }
        if (!TextUtils.isEmpty(UserInfoUtil.getToken())) {
            requestData.addHeader("token", UserInfoUtil.getToken());
        }
        requestData.getRequest().setHeader("clitype", "android");
        requestData.getRequest().setHeader("cliversion", "1.0.3");
        if (!AppRuntime.hasPrivacyForNotShown(CDGJApplication.getInstance())) {
            requestData.getRequest().setHeader("deviceid", DeviceInfoUtil.getInstance().getAndroidID());
        }
        if (requestData.getMethod().equals("GET")) {
            return requestData;
        }
        // The params must be a HashMap, or this cast throws.
        HashMap params = (HashMap) requestData.getParams();
        requestData.getRequest().setDefineRequestBody(JsonUtil.getRequestJsonNoDES3(params),"application/json");
        return requestData;
    }
}
