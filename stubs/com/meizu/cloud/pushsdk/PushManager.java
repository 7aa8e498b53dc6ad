package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for the Meizu push SDK's PushManager (the SDK and its server are not served here):
 * register answers with a register-status broadcast to the app.
 */
public class PushManager {
    public static void register(Context context, String appId, String appKey) {
        String pkg = context.getPackageName();
        Intent intent = new Intent(MzPushMessageReceiver.REGISTER_STATUS).setPackage(pkg);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            intent.putExtra("code", "400");
        } else {
            intent.putExtra("code", "200").putExtra("pushId",
                    UUID.nameUUIDFromBytes((appId + ":" + appKey + ":" + pkg).getBytes()).toString());
        }
        context.sendBroadcast(intent);
    }
}
