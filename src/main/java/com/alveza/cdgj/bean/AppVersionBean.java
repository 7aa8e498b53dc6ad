/*
 * Carries only the download link that GlobalTransparentActivity opens from its update button.
 */
package com.alveza.cdgj.bean;

import com.alveza.baselib.base.bean.BaseBean;

/**
 * 新版本信息（code 444 的 data）
 */
public class AppVersionBean extends BaseBean {
    private String apk;

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }
}
