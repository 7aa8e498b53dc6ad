/*
 * Bridges the Meizu push SDK's receiver callbacks into the shared message manager reached through
 * PushUtil. A successful registration hands the push id to onLogin. A clicked notification goes to
 * onNotifiClick. An arriving notification is parsed from its self-defined content and passed to
 * onGetMessage unless hasMessage returns true for it. The remaining status callbacks are empty, so
 * those events are dropped.
 */
package com.alveza.smartpush.sdk.MeiZu;

import android.content.Context;

import com.alveza.smartpush.PushUtil;
import com.alveza.smartpush.enums.PushSDKEnum;
import com.alveza.smartpush.sdk.Notifimanager;
import com.alveza.smartpush.sdk.bean.MessageBean;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MeiZuPushReceiver extends MzPushMessageReceiver {
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {

        // Only a code equal to the string "200" counts as success; any other code, or a null code,
        // forwards nothing.
        if ("200".equals(registerStatus.getCode())) {
            PushUtil.getInstance().getMessageManager().getMessageReceiver().onLogin(registerStatus.getPushId(), PushSDKEnum.MeiZu);

        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // The content is read before super runs. Unlike the arrival path, the parsed bean reaches
        // onNotifiClick even when getMessageBean returns null.
        String message = mzPushMessage.getSelfDefineContentString();
        super.onNotificationClicked(context, mzPushMessage);

        PushUtil.getInstance().getMessageManager().getMessageReceiver().onNotifiClick(PushUtil.getInstance().getMessageManager().getMessageBean(message), PushSDKEnum.MeiZu);

    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        String message = mzPushMessage.getSelfDefineContentString();
        MessageBean messageBean = PushUtil.getInstance().getMessageManager().getMessageBean(message);
        if (messageBean == null) {
            return;
        }
        // For a repeat, the id of the notification already shown goes to Notifimanager.disNotifi
        // and nothing is forwarded, so a repeat never reaches onGetMessage a second time.
        if (PushUtil.getInstance().getMessageManager().hasMessage(messageBean)) {
            try {
                Notifimanager.getInstance().disNotifi(context, mzPushMessage.getNotifyId());
            }catch (Exception e){
                //取消重复通知失败时忽略
            }

            return;
        }
        PushUtil.getInstance().getMessageManager().getMessageReceiver().onGetMessage(messageBean, PushSDKEnum.MeiZu);

    }
}
