/*
 * Wraps android.util.Log under one fixed tag; json pretty-prints first, so text that is not JSON
 * is logged as is.
 */
package com.alveza.baselib.utils;

import android.util.Log;

import com.alveza.baselib.manager.test.JsonFileUtil;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "BaseLib";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void json(String json) {
        Log.i(TAG, JsonFileUtil.fromatjson(json));
    }
}
