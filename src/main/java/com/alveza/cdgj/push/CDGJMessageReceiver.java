/*
 * App implementation of the push callbacks; the sdk argument is used only when saving the login
 * details.
 */
package com.alveza.cdgj.push;

import android.content.Context;
import android.content.Intent;

import com.alveza.cdgj.CDGJApplication;
import com.alveza.cdgj.activity.CDGJPandoraEntryActivity;
import com.alveza.cdgj.util.CustomToast;
import com.alveza.cdgj.util.ShareValue;
import com.alveza.smartpush.MessageReceiver;
import com.alveza.smartpush.enums.PushSDKEnum;
import com.alveza.smartpush.sdk.bean.MessageBean;

/**
 * App 的推送接收者：保存 token，应用内提示消息，点击通知打开入口页
 */
public class CDGJMessageReceiver implements MessageReceiver {
    @Override
    public void onLogin(String token, PushSDKEnum sdk) {
        ShareValue.getInstance().putStringValue("push_token", token);
        // Stores the enum name, e.g. "JPUSH"; each login overwrites both keys, so only the latest
        // token and SDK remain.
        ShareValue.getInstance().putStringValue("push_sdk", sdk.name());
    }

    @Override
    public void onGetMessage(MessageBean messageBean, PushSDKEnum sdk) {
        CustomToast.showToast(messageBean.getContent());
    }

    @Override
    public void onNotifiClick(MessageBean messageBean, PushSDKEnum sdk) {
        Context context = CDGJApplication.getInstance();
        // Started from the Application context, which has no task, so FLAG_ACTIVITY_NEW_TASK is
        // needed; MessageBean is Serializable, letting it ride along as the "message" extra.
        context.startActivity(new Intent(context, CDGJPandoraEntryActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("message", messageBean));
    }
}
