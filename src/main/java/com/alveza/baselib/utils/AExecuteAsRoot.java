/*
 * Looks for a file named su in six fixed directories, returning true at the first hit; it starts
 * no process.
 */
package com.alveza.baselib.utils;

import java.io.File;

/**
 * 检测设备是否已root
 */
public class AExecuteAsRoot {
    private static final String[] SU_PATHS = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/",
            "/vendor/bin/", "/su/bin/"};

    /**
     * 常见系统目录下存在su即视为已root
     */
    public static boolean isRootSystem() {
        for (String path : SU_PATHS) {
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
