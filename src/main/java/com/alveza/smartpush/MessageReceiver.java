/*
 * Callbacks the push layer invokes, each told which SDK delivered it; CDGJMessageReceiver is the
 * app's implementation.
 */
package com.alveza.smartpush;

import com.alveza.smartpush.enums.PushSDKEnum;
import com.alveza.smartpush.sdk.bean.MessageBean;

/**
 * App 实现的推送接收者
 */
public interface MessageReceiver {
    void onLogin(String token, PushSDKEnum sdk);

    void onGetMessage(MessageBean messageBean, PushSDKEnum sdk);

    void onNotifiClick(MessageBean messageBean, PushSDKEnum sdk);
}
