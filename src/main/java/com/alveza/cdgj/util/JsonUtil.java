/*
 * Mixes two JSON libraries: fastjson for writing params and parsing beans, org.json for reads that
 * tolerate a null object by returning 0 or an empty string.
 */
package com.alveza.cdgj.util;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Json工具
 */
public class JsonUtil {

    /**
     * 请求参数转成Json（不加密）
     */
    public static String getRequestJsonNoDES3(HashMap params) {
        return JSON.toJSONString(params);
    }

    /**
     * 不是Json对象时为null
     */
    public static JSONObject getRootJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getIntValue(JSONObject jsonObject, String key) {
        // optInt also gives 0 for a missing or non-numeric key, so 0 and absent look the same.
        return jsonObject == null ? 0 : jsonObject.optInt(key);
    }

    public static String getStringValue(JSONObject jsonObject, String key) {
        return jsonObject == null ? "" : jsonObject.optString(key);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
