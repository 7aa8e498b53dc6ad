/*
 * Parses the stored user JSON afresh on every call; nothing is cached.
 */
package com.alveza.cdgj.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alveza.cdgj.bean.UserInfoBean;

/**
 * 登录用户的信息，以Json存在ShareValue中
 */
public class UserInfoUtil {
    public static final String USER_INFO = "user_info";

    /**
     * 未登录时为""
     */
    public static String getToken() {
        String json = ShareValue.getInstance().getStringValue(USER_INFO);
        // TextUtils.isEmpty covers both null and "", so with no stored value parsing is skipped
        // and the method returns "".
        UserInfoBean userInfo = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserInfoBean.class);
        return userInfo == null || userInfo.getToken() == null ? "" : userInfo.getToken();
    }
}
