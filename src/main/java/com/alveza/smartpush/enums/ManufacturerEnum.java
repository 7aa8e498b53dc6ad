/*
 * Compares Build.MANUFACTURER with each constant's name, ignoring letter case; a null or unmatched
 * value gives OTHER.
 */
package com.alveza.smartpush.enums;

import android.os.Build;

/**
 * 设备厂商，取自 Build.MANUFACTURER
 */
public enum ManufacturerEnum {
    HUAWEI, MEIZU, OTHER;

    public static ManufacturerEnum getManufacturer() {
        for (ManufacturerEnum manufacturer : values()) {
            if (manufacturer.name().equalsIgnoreCase(Build.MANUFACTURER)) {
                return manufacturer;
            }
        }
        return OTHER;
    }
}
