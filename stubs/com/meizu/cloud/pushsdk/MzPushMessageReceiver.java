/*
 * Dispatches the push service's broadcasts by action to the register-status and notification
 * callbacks; onReceive calls only those three, so the unregister, tag, alias and switch callbacks
 * are never reached from it.
 */
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * Stand-in for the Meizu push SDK's receiver: turns the push service's broadcasts (register
 * status: code, pushId; notification arrived or clicked: notifyId, content) into callbacks.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String REGISTER_STATUS = "com.meizu.cloud.pushsdk.REGISTER_STATUS";
    public static final String NOTIFICATION_ARRIVED = "com.meizu.cloud.pushsdk.NOTIFICATION_ARRIVED";
    public static final String NOTIFICATION_CLICKED = "com.meizu.cloud.pushsdk.NOTIFICATION_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        MzPushMessage message = new MzPushMessage(intent.getIntExtra("notifyId", 0), intent.getStringExtra("content"));
        if (REGISTER_STATUS.equals(intent.getAction())) {
            onRegisterStatus(context, new RegisterStatus(intent.getStringExtra("code"), intent.getStringExtra("pushId")));
        } else if (NOTIFICATION_ARRIVED.equals(intent.getAction())) {
            onNotificationArrived(context, message);
        } else if (NOTIFICATION_CLICKED.equals(intent.getAction())) {
            onNotificationClicked(context, message);
        }
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }
}
