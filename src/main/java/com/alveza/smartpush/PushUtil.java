/*
 * Takes exactly one of four startup branches per device and keeps the app's receiver in a
 * MessageManager exposed by getMessageManager. The branches are tried in order: HUAWEI, then
 * MEIZU, then OPPOSDK.isCanInit, with JPushInterface.init for every other device.
 */
package com.alveza.smartpush;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.alveza.smartpush.enums.ManufacturerEnum;
import com.alveza.smartpush.sdk.MeiZu.MeiZuSDK;
import com.alveza.smartpush.sdk.OPPO.OPPOSDK;
import com.alveza.smartpush.sdk.huawei.HWSDK;

/**
 * 推送入口：按机型启动厂商推送，消息交给 App 传入的接收者
 */
public class PushUtil {
    private static class PushUtilFactory {
        /**
         * Not final, but assigned only here, when the holder class loads.
         */
        private static PushUtil singletonInstance = new PushUtil();
    }

    public static PushUtil getInstance() {
        return PushUtilFactory.singletonInstance;
    }

    private MessageManager messageManager;

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public void init(Application mContext, MessageReceiver receiver) {
        // Each init call replaces the manager, so ids seen earlier are forgotten.
        messageManager = new MessageManager(receiver);
        ManufacturerEnum manufacturer = ManufacturerEnum.getManufacturer();
        if (manufacturer == ManufacturerEnum.HUAWEI) {
            // token 由入口页 HWSDK.initHW 获取
            HWSDK.getInstance().initAgent(mContext);
        } else if (manufacturer == ManufacturerEnum.MEIZU) {
            MeiZuSDK.getInstance().init(mContext);
        } else if (OPPOSDK.isCanInit(mContext)) {
            // OPPO 系机型（OPPO、一加、realme）
            OPPOSDK.getInstance().init(mContext);
        } else {
            JPushInterface.init(mContext);
        }
    }
}
