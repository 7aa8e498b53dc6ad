package com.huawei.hms.support.common;

import android.app.Application;

/**
 * Stand-in for HMS's ActivityMgr: remembers the application HMS works for.
 */
public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
