/*
 * Sets up Huawei push. On Huawei devices it fetches a token on a background thread and reports it
 * as a HUAWEI login; on any other device it turns off HMS auto-initialization instead. initAgent
 * separately passes the Application to the HMS ActivityMgr.
 */
package com.alveza.smartpush.sdk.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.support.common.ActivityMgr;
import com.alveza.smartpush.PushUtil;
import com.alveza.smartpush.enums.ManufacturerEnum;
import com.alveza.smartpush.enums.PushSDKEnum;

public class HWSDK {
    private static class HWSDKFactory {
        private static HWSDK singletonInstance = new HWSDK();
    }

    public static HWSDK getInstance() {
        return HWSDKFactory.singletonInstance;
    }

    public void initHW(final Activity mActivity) {
        // The choice rests only on the manufacturer, so a non-Huawei device never requests a token
        // here.
        if (ManufacturerEnum.getManufacturer() == ManufacturerEnum.HUAWEI) {
            getToken(mActivity);
        }else {
            // Disabling auto-init stops HMS from generating a token on its own on these devices.
            HmsMessaging.getInstance(mActivity).setAutoInitEnabled(false);
        }
    }

    private void getToken(final Activity mActivity) {
        // 在子线程中获取token
        new Thread() {
            @Override
            public void run() {
                try {
                    // The app id comes from the HUAWEI_APPID manifest meta-data entry and is sent
                    // with the "HCM" scope. The returned token goes straight to onLogin with no
                    // check, even when it is empty.
                    ApplicationInfo applicationInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
                    final String APP_ID = (String) applicationInfo.metaData.get("HUAWEI_APPID");
                    String token = HmsInstanceId.getInstance(mActivity).getToken(APP_ID, "HCM");
                    PushUtil.getInstance().getMessageManager().getMessageReceiver().onLogin(token, PushSDKEnum.HUAWEI);
                } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                    // Without the package or any meta-data nothing is requested; an ApiException
                    // also ends the thread with no callback.
                    e.printStackTrace();
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void initAgent(Application mContext) {
        ActivityMgr.INST.init(mContext);
    }
}
