/*
 * Registers the app with Meizu push through one shared instance, using an id and key read from the
 * manifest meta-data entries MEIZU_ID and MEIZU_KEY.
 */
package com.alveza.smartpush.sdk.MeiZu;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meizu.cloud.pushsdk.PushManager;

public class MeiZuSDK {

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once, and class loading makes that thread-safe.
     */
    private static class MeiZuSDKFactory {
        private static MeiZuSDK singletonInstance = new MeiZuSDK();
    }

    public static MeiZuSDK getInstance() {
        return MeiZuSDKFactory.singletonInstance;
    }

    public void init(Application mContext) {
        try {
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            String APP_ID = (String) applicationInfo.metaData.get("MEIZU_ID");
            String APPKEY = (String) applicationInfo.metaData.get("MEIZU_KEY");
            // replace removes every "key_", not only a leading one: "key_123" becomes "123".
            PushManager.register(mContext, APP_ID.replace("key_", ""), APPKEY.replace("key_", ""));
        } catch (Exception e) {
            // A missing package, id or key skips registration.
            e.printStackTrace();
        }

    }
}
