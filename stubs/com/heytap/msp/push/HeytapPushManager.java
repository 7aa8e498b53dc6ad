package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the Heytap (OPPO) push SDK's manager (the SDK and its server are not served here):
 * push is supported on the OPPO family of makers; register answers onRegister after init.
 */
public class HeytapPushManager {
    private static boolean inited;

    public static boolean isSupportPush(Context context) {
        return Arrays.asList("OPPO", "ONEPLUS", "REALME").contains(String.valueOf(Build.MANUFACTURER).toUpperCase(Locale.ROOT));
    }

    public static void init(Context context, boolean debug) {
        inited = true;
    }

    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        final boolean ok = inited && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret);
        final String id = ok ? UUID.nameUUIDFromBytes((appKey + ":" + appSecret + ":" + context.getPackageName()).getBytes()).toString() : null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(ok ? 0 : -1, id));
    }
}
