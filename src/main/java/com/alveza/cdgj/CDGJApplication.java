package com.alveza.cdgj;

import android.app.Application;

/**
 * 应用入口，清单中的 application
 */
public class CDGJApplication extends Application {
    private static CDGJApplication instance;

    public static CDGJApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
