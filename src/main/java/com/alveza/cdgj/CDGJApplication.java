package com.alveza.cdgj;

import android.app.Application;

import com.alveza.cdgj.push.CDGJMessageReceiver;
import com.alveza.smartpush.PushUtil;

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
        // 按机型启动推送
        PushUtil.getInstance().init(this, new CDGJMessageReceiver());
    }
}
