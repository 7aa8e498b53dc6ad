/*
 * Receives Huawei push events. Each new token is reported as a HUAWEI login. A data message is
 * parsed into a MessageBean and forwarded to onGetMessage unless hasMessage returns true for it.
 */
package com.alveza.smartpush.sdk.huawei;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.alveza.smartpush.PushUtil;
import com.alveza.smartpush.enums.PushSDKEnum;
import com.alveza.smartpush.sdk.bean.MessageBean;

public class HWPushReceiver extends HmsMessageService {
    private static final String TAG = "HWPushReceiver";

    @Override
    public void onNewToken(String token) {
        PushUtil.getInstance().getMessageManager().getMessageReceiver().onLogin(token,PushSDKEnum.HUAWEI);
        Log.e("smartPush","HWPushReceiver onToken  token="+token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            Log.e(TAG, "Received message entity is null!");
            return;
        }
        // Only non-empty payloads starting with "{" are parsed; anything else, such as plain text,
        // is dropped without a log.
        if (!TextUtils.isEmpty(remoteMessage.getData()) && remoteMessage.getData().startsWith("{")) {
            MessageBean messageBean = PushUtil.getInstance().getMessageManager().getMessageBean(remoteMessage.getData());
            if (messageBean==null){
                return;
            }
            // A null bean ends here without forwarding, and so does a bean for which hasMessage
            // returns true.
            if (PushUtil.getInstance().getMessageManager().hasMessage(messageBean)) {//通知重复|自定义消息已执行
                return;
            }
            PushUtil.getInstance().getMessageManager().getMessageReceiver().onGetMessage(messageBean, PushSDKEnum.HUAWEI);

        }
    }
}
