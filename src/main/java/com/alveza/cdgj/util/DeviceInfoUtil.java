/*
 * Gathers device and telephony details as strings: operator name, network type, SIM country, phone
 * number, model, OS release, tablet and root flags, storage sizes, and an identifier cached in
 * ShareValue. A single instance is created through the nested holder class. Its constructor fills
 * the shared TelephonyManager that the parameterless lookups use. Most getters catch exceptions
 * and return an empty string or the value read so far, so a missing service or permission gives
 * empty text instead of a failure.
 */
package com.alveza.cdgj.util;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.core.app.ActivityCompat;

import com.alveza.baselib.utils.AExecuteAsRoot;
import com.alveza.cdgj.CDGJApplication;

import java.io.File;
import java.util.UUID;

/**
 * 设备信息
 */

public class DeviceInfoUtil {

    /**
     * Preference key under which getImei caches the identifier, so later calls skip the lookup.
     */
    public static final String IMEI_CODE="imei_code_fix";

    private Application application=null;

    /**
     * Static and set only by the constructor. It stays null if the service lookup throws, and in
     * that case the parameter-taking telephony getters given it return "".
     */
    private static TelephonyManager telephonyManager=null;

    /**
     * Private, so the holder class is the only creator; exceptions from getSystemService are
     * swallowed.
     */
    private DeviceInfoUtil() {
        application = CDGJApplication.getInstance();
        try {
            telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
        }
    }

    /**
     * The holder's static field is initialised when Instance is first touched, and the JVM does
     * this once, even under concurrent first calls.
     */
    public static DeviceInfoUtil getInstance() {
        return DeviceInfoUtil.Instance.deviceInfoUtil;
    }

    public String getNetworkName(TelephonyManager telephonyManager) {
        String result = "";
        if (telephonyManager != null) {
            try {
                result = telephonyManager.getNetworkOperatorName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public String getNetworkName() {
        return getNetworkName(telephonyManager);
    }

    public String getNetworkType(TelephonyManager telephonyManager) {
        String result = "";
        if (telephonyManager != null) {
            try {
                // getNetworkType returns an int code, which is turned into its decimal text, so 13
                // becomes "13".
                result = telephonyManager.getNetworkType() + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    public String getSubscriberId(TelephonyManager telephonyManager) {
        String result = "";
        if (telephonyManager != null) {
            try {
                result = telephonyManager.getSubscriberId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public String getDeviceAlias() {
        String deviceAlias = "";
        try {
            deviceAlias = android.os.Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceAlias;
    }

    public String getMobileCountryCode(TelephonyManager telephonyManager) {
        String result = "";
        if (telephonyManager != null) {
            try {
                result = telephonyManager.getSimCountryIso();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public String getDeviceModel() {
        String deviceAlias = "";
        try {
            deviceAlias = android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceAlias;
    }

    public String getDeviceSystemVersion() {
        String deviceAlias = "";
        try {
            deviceAlias = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceAlias;
    }

    public String getMobileCode(TelephonyManager telephonyManager) {
        String result = "";
        if (telephonyManager != null) {
            try {
                result = telephonyManager.getLine1Number();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 0:phone  1:ipad
     */
    public String getDeviceType() {
        String result = "";
        try {
            // Masks out the size bits of screenLayout. LARGE and XLARGE both compare at or above
            // LARGE and give "1", while SMALL and NORMAL give "0".
            result = ((CDGJApplication.getInstance().getResources()
                    .getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                    ? "" + 1 : "" + 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String isRoot() {
        String result = "";
        try {
            result = AExecuteAsRoot.isRootSystem() ? "" + 1 : "" + 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    public String getUniquePsuedoID() {
        try {
            // ID built from the lengths of the device's build properties
            String imei = "35" + // we make this look like a valid IMEI
                    Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + getCupAbis().length() % 10
                    + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                    + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length()
                    % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length()
                    % 10 + Build.USER.length() % 10; // 13 digits

            String serial = "";
            try {

                // From API 26 the serial comes from Build.getSerial(), which can throw without
                // permission. A throw, or a null serial reaching hashCode, lands in the catch
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serial = Build.getSerial();
                }else {
                    serial = Build.SERIAL;
                }
                // Each int hash is sign-extended into one 64-bit half of the UUID, so the same
                // build properties and serial always give the same ID.
                return new UUID(imei.hashCode(), serial.hashCode()).toString();
            }catch (Exception exception){
                // serial unavailable: fixed fallback value
                return new UUID(imei.hashCode(), -905839116).toString();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }


    /**
     * Returns the first SUPPORTED_ABIS entry on Lollipop and later, or CPU_ABI on earlier
     * versions. It returns "" if the array is null or empty.
     */
    private String getCupAbis() {
        String result = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.SUPPORTED_ABIS!=null&&Build.SUPPORTED_ABIS.length>0){
                    result = Build.SUPPORTED_ABIS[0];
                }
            } else {
                result = Build.CPU_ABI;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the cached value when one is present. Otherwise, above Android P it uses ANDROID_ID,
     * and on P or lower it reads the device ID only if READ_PHONE_STATE is granted.
     */
    public String getImei() {
        String imei = "";
        try {
            imei= ShareValue.getInstance().getStringValue(IMEI_CODE);
            if (TextUtils.isEmpty(imei)) {
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
                    try {
                        imei= getAndroidID();
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }else {
                    if (ActivityCompat.checkSelfPermission(CDGJApplication.getInstance(),
                            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        imei=telephonyManager.getDeviceId();
                    }
                }
                // An empty result is returned without being cached, so a later call retries, for
                // example after the permission is granted.
                if (TextUtils.isEmpty(imei)){
                    return "";
                }
                ShareValue.getInstance().putStringValue(IMEI_CODE,imei);
            }
        }catch (Exception exception){
            // Any exception, including a null telephonyManager, returns whatever was read so far,
            // without caching it.
            return imei;
        }
        return imei;
    }

    public String getAndroidID() {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getTotalSize(File file) {
        String result = "";
        try {
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            // The size in bytes is block count times block size. For example, 1,000,000 blocks of
            // 4096 bytes give 4,096,000,000 bytes, which formatFileSize renders as human-readable
            // text.
            long totalSpace = totalBlocks * blockSize;
            result = Formatter.formatFileSize(CDGJApplication.getInstance(),
                    totalSpace);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getAvailSize(File file) {
        String result = "";
        try {
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long availBlocks = statFs.getAvailableBlocks();
            // Same calculation as getTotalSize, but it counts only the blocks available to
            // applications.
            long availSpace = availBlocks * blockSize;
            result = Formatter.formatFileSize(CDGJApplication.getInstance(),
                    availSpace);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Holder whose static field is built on first access, giving the lazy single instance.
     */
    public static class Instance {
        private static DeviceInfoUtil deviceInfoUtil = new DeviceInfoUtil();
    }

}
