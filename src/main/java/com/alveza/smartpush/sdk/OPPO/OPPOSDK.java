/*
 * Initializes Heytap push on devices that support it and reports the resulting registration id to
 * the shared message receiver as an OPPO login. A lazily created singleton is the entry point.
 * isCanInit exposes the same support check that init performs, so callers can test it first.
 * Credentials come from the OPPO_KEY and OPPO_APPSECRET manifest meta-data entries.
 */
package com.alveza.smartpush.sdk.OPPO;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.alveza.smartpush.PushUtil;
import com.alveza.smartpush.enums.PushSDKEnum;

public class OPPOSDK {
    private static class OPPOSDKFactory {
        private static OPPOSDK singletonInstance = new OPPOSDK();
    }

    public static OPPOSDK getInstance() {
        return OPPOSDKFactory.singletonInstance;
    }

    public static boolean isCanInit(Application mContext) {
        return HeytapPushManager.isSupportPush(mContext);
    }

    public void init(Application mContext) {
        try {
            // An unsupported device returns before init, so the SDK is neither initialized nor
            // registered and no login is reported.
            if (!HeytapPushManager.isSupportPush(mContext)) {
                return;
            }
            HeytapPushManager.init(mContext, true);
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // Both values have every "key_" substring removed before use. A missing entry is null,
            // so calling replace on it throws; the outer catch logs that and registration is left
            // undone.
            String APPKEY = (String) applicationInfo.metaData.get("OPPO_KEY");
            String APPSECRET = (String) applicationInfo.metaData.get("OPPO_APPSECRET");
            HeytapPushManager.register(mContext, APPKEY.replace("key_", ""), APPSECRET.replace("key_", ""), new ICallBackResultService() {
                @Override
                public void onRegister(int code, String registerId) {
                    // The registration id is forwarded only on success (code 0); the other
                    // callbacks do nothing.
                    if (code == 0) {
                        PushUtil.getInstance().getMessageManager().getMessageReceiver().onLogin(registerId, PushSDKEnum.OPPO);
                    }
                }

                @Override
                public void onUnRegister(int code) {

                }

                @Override
                public void onSetPushTime(int code, String result) {

                }

                @Override
                public void onGetPushStatus(int code, int status) {

                }

                @Override
                public void onGetNotificationStatus(int code, int status) {

                }

                @Override
                public void onError(int code, String message) {

                }
            });
        } catch (Exception e) {
            // Any failure here, including a missing package or missing meta-data, is only printed,
            // and init returns normally.
            e.printStackTrace();
        }

    }
}
