/*
 * Checks each raw response JSON for code 444, which carries app version data under "data". When
 * that data parses to an AppVersionBean with a non-empty apk, GlobalTransparentActivity is
 * launched from the static CDGJPandoraEntryActivity.activity with the bean attached. The method
 * returns true for 444 and false for every other code.
 */
package com.alveza.cdgj.base;

import android.content.Intent;
import android.text.TextUtils;

import com.alveza.baselib.base.bean.BaseBean;
import com.alveza.baselib.manager.net.inter.OnNetCallBackListener;
import com.alveza.baselib.manager.net.inter.ResponseFilterInter;
import com.alveza.cdgj.activity.CDGJPandoraEntryActivity;
import com.alveza.cdgj.activity.GlobalTransparentActivity;
import com.alveza.cdgj.bean.AppVersionBean;
import com.alveza.cdgj.util.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class ResponseFilter implements ResponseFilterInter {
    @Override
    public <T extends BaseBean> boolean isNeedReturn(T bean, int responseType, String json, OnNetCallBackListener listener, boolean needDecode, Map<String, Object> map) {
        JSONObject jsonObject = JsonUtil.getRootJsonObject(json);
        int code = JsonUtil.getIntValue(jsonObject, "code");
        if (code == 444) {
            String data = JsonUtil.getStringValue(jsonObject, "data");
            // Any failure in parsing or launching is swallowed, so code 444 still returns true
            // even when no screen opens.
            try {
                AppVersionBean appVersionBen = JsonUtil.toBean(data, AppVersionBean.class);
                if (appVersionBen != null && !TextUtils.isEmpty(appVersionBen.getApk())) {
                    Intent intent = new Intent(CDGJPandoraEntryActivity.activity, GlobalTransparentActivity.class);
                    intent.putExtra("AppVersionBean",appVersionBen);
                    CDGJPandoraEntryActivity.activity.startActivity(intent);
                }
            } catch (Exception ex) {

            }
            return true;
        }
        return false;
    }
}
