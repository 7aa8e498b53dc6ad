package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK's JPushInterface (the SDK and its server are not served here):
 * init registers the app and answers with the REGISTRATION broadcast.
 */
public class JPushInterface {
    public static void init(Context context) {
        String pkg = context.getPackageName();
        String id = UUID.nameUUIDFromBytes(("jpush:" + pkg).getBytes()).toString().replace("-", "");
        context.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(pkg)
                .putExtra("cn.jpush.android.REGISTRATION_ID", id));
    }

    public static void clearNotificationById(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }
}
