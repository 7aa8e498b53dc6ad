/*
 * Handles JPush broadcasts by their action. A registration id becomes a JPUSH login. A shown
 * notification or a custom message is parsed with getMessageBeanByPush and forwarded to
 * onGetMessage. An opened notification goes to onNotifiClick. A shown notification that hasMessage
 * reports as a repeat is cleared from the tray by its id, while a repeated custom message is
 * simply dropped. Any other action is ignored.
 */
package com.alveza.smartpush.sdk.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alveza.smartpush.PushUtil;
import com.alveza.smartpush.enums.PushSDKEnum;
import com.alveza.smartpush.sdk.bean.MessageBean;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The catch covers every branch, so a missing extras bundle or a throwing callback is
        // printed and the broadcast ends quietly.
        try {
            Bundle bundle = intent.getExtras();
            Log.e(TAG, "onReceive: "+intent.getAction());
            if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // The notification id is read here so that a repeat can later be cleared; if the
                // key is absent, getInt yields 0.
                openMessageDialog(context, bundle, bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                openMessageDetail(bundle);

            } else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                onGetToken(bundle);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                onGetCustomerMessage(context, bundle);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void onGetToken(Bundle bundle) {
        String token = bundle.getString("cn.jpush.android.REGISTRATION_ID");
        PushUtil.getInstance().getMessageManager().getMessageReceiver().onLogin(token, PushSDKEnum.JPUSH);
    }


    private void openMessageDetail(Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.EXTRA");
        // Unlike the other paths, a null bean from getMessageBeanByPush is still passed to
        // onNotifiClick.
        MessageBean messageBean = PushUtil.getInstance().getMessageManager().getMessageBeanByPush(message);
        PushUtil.getInstance().getMessageManager().getMessageReceiver().onNotifiClick(messageBean,PushSDKEnum.JPUSH);
    }


    private void openMessageDialog(Context context, Bundle bundle, int mNotifiId) {

        String message = bundle.getString("cn.jpush.android.EXTRA");
        MessageBean messageBean = PushUtil.getInstance().getMessageManager().getMessageBeanByPush(message);
        if (messageBean==null){
            return;
        }
        // A repeat is removed with JPushInterface.clearNotificationById, using the id from the
        // broadcast. Any failure there is ignored, so the method still returns without forwarding.
        if (PushUtil.getInstance().getMessageManager().hasMessage(messageBean)) {
            try {
                JPushInterface.clearNotificationById(context, mNotifiId);
            } catch (Exception e) {
                //取消重复通知失败时忽略
            }

            return;
        }

        PushUtil.getInstance().getMessageManager().getMessageReceiver().onGetMessage(messageBean, PushSDKEnum.JPUSH);
    }

    /**
     * 说明：自定义消息，不会显示到通知栏，用户需要单独处理逻辑
     * @param context
     * @param bundle
     */
    private void onGetCustomerMessage(Context context, Bundle bundle) {

        // A custom message carries its content under the MESSAGE key, not EXTRA as notifications
        // do. Because nothing is shown, a repeat has no notification to clear.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        MessageBean messageBean = PushUtil.getInstance().getMessageManager().getMessageBeanByPush(message);
        if (messageBean==null){
            return;
        }
        if (PushUtil.getInstance().getMessageManager().hasMessage(messageBean)) {
            return;
        }

        PushUtil.getInstance().getMessageManager().getMessageReceiver().onGetMessage(messageBean, PushSDKEnum.JPUSH);
    }


}
