/*
 * Entry activity that records itself in a static field and hands itself to HWSDK; the field holds
 * the most recently created instance.
 */
package com.alveza.cdgj.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alveza.smartpush.sdk.huawei.HWSDK;

import io.dcloud.PandoraEntryActivity;

/**
 * 启动页，uni-app 运行时的入口
 */
public class CDGJPandoraEntryActivity extends PandoraEntryActivity {
    /**
     * 当前入口页，ResponseFilter 从这里打开更新提示
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        HWSDK.getInstance().initHW(this);
    }
}
