/*
 * Constant names are saved as text, so renaming one changes stored values.
 */
package com.alveza.smartpush.enums;

public enum PushSDKEnum {
    JPUSH, HUAWEI, MeiZu, OPPO
}
