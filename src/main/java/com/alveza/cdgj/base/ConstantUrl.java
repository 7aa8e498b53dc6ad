/*
 * Holds the server addresses and endpoint URLs. Endpoint constants are built only from the release
 * hosts: DOMAIN for the ERP service, and YCJHOST (the ocr-api host plus API_VERSION) for
 * recognition. The debug values are picked once, at class load, from the HOST_CONFIG preference.
 */
package com.alveza.cdgj.base;

import com.alveza.cdgj.util.ShareValue;

public class ConstantUrl {
    public static final String HTTP = "https";
    public static final String API_VERSION = "v1/";//版本
    public static final String release_url = HTTP + "://erp.example/";
    public static final String ycj_release_url = HTTP + "://ocr-api.example/";
    /**
     * This value is fixed when the class initializes, so later preference changes do not update
     * it. HOST_CONFIG is a compile-time constant, so reading it before its declaration works.
     */
    public static final String debug_url = getHostConfig();//测试
    public static final String HOST_CONFIG = "host_config_uni";

    public static String getHostConfig() {
        // A false preference picks the test host; true picks release_url.
        if (!ShareValue.getInstance().getBooleanValue(HOST_CONFIG)) {
            return HTTP + "://test-erp.example/";
        }
        return release_url;
    }


    public static final String ycj_debug_url = getYCJHostConfig();//测试
    public static String getYCJHostConfig(){
        if (!ShareValue.getInstance().getBooleanValue(HOST_CONFIG)) {
            return HTTP + "://test-ocr-api.example/";
        }
        return ycj_release_url;
    }

    public static final String DOMAIN = release_url;
    public static final String YCJDOMAIN = ycj_release_url;
    public static final String YCJHOST = YCJDOMAIN + API_VERSION;
    public static final String GET_ADVERTISEMENT = DOMAIN + "service_station_app/system/Advertisement/getAdvertisement";
    public static final String ADD_USER_PUSH = DOMAIN + "service_station_app/open/user/addUserPush";
    public static final String LOGOUT_USER = DOMAIN + "service_station_app/open/user/logoutUser";
    public static final String GET_CAR_LIST_BY_VIN = DOMAIN + "service_station_app/user/car/getCarListByVin";
    public static final String LICENSE_VIN = YCJHOST + "third_service/recognize/vin";
    public static final String APP_VERSION_REMIND = DOMAIN + "service_station_app/system/version/app_version_remind";
    public static final String GET_BROADCAST_VOICE = DOMAIN + "service_station_app/open/user/getBroadcastVoiceV2";
}
