/*
 * Reads the build's distribution channel from manifest meta-data and combines it with a stored
 * launch counter to decide whether the home screen should request permissions. getChannelByXML
 * does the lookup, and the two channel checks compare its result to fixed names and numeric codes.
 * setCount and getHomeRequestPermission share the FIRST_INSTALL_OPEN_COUNT integer kept in
 * ShareValue.
 */
package com.alveza.cdgj.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alveza.cdgj.CDGJApplication;

public class SHUtil {
    public static boolean isXIAOMI() {
        // Each comparison calls getQuDao again, re-reading the meta-data. A null channel matches
        // none of the values and yields false.
        return "小米".equals(getQuDao()) || "xiaomi".equals(getQuDao()) || "3".equals(getQuDao());
    }

    public static boolean isHUAWEI() {
        return "华为".equals(getQuDao()) || "Huawei".equals(getQuDao()) || "huawei".equals(getQuDao()) || "4".equals(getQuDao());
    }

    // 渠道名取自清单中的UMENG_CHANNEL
    public static String getQuDao() {
        return getChannelByXML(CDGJApplication.getInstance());
    }

    public static String getChannelByXML(Context context) {
        try {
            // Any failure in the lookup, such as a missing package entry, is caught below and
            // turned into null, so callers only ever see a trimmed string or null.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null || applicationInfo.metaData == null) {
                return null;
            }
            Object object = applicationInfo.metaData.get("UMENG_CHANNEL");
            if (object == null) {
                return null;
            }
            String apkChannelName = object.toString();
            if (apkChannelName == null) {
                return null;
            }
            return apkChannelName.trim();
        } catch (Throwable e) {
            return null;
        }
    }


    public static void setCount() {
        // The counter starts at 0 because ShareValue returns 0 for a missing key. It rises by one
        // per call while it is at most 3, so it stops at 4; for example, 3 becomes 4, and later
        // calls leave it at 4.
        if (ShareValue.getInstance().getIntegerValue("FIRST_INSTALL_OPEN_COUNT") <= 3) {
            ShareValue.getInstance().putIntegerValue("FIRST_INSTALL_OPEN_COUNT",(ShareValue.getInstance().getIntegerValue("FIRST_INSTALL_OPEN_COUNT")+1));
        }
    }

    // 是否在首页进行权限请求
    public static boolean getHomeRequestPermission() {
        // Returns false only for the checked channel while the counter is 3 or less. Once setCount
        // has pushed it to 4, this returns true.
        if (isHUAWEI() && ShareValue.getInstance().getIntegerValue("FIRST_INSTALL_OPEN_COUNT") <= 3) {
            return false;
        }
        return true;
    }
}
