/*
 * Callback pair reporting whether a copy operation succeeded or failed.
 */
package com.alveza.cdgj.util;

public interface CopyListener{
    void onSuccess();
    void onFailed();
}
