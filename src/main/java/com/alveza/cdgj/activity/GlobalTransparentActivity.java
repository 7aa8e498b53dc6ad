/*
 * Two-button screen: one opens the link from the AppVersionBean extra with ACTION_VIEW, letting
 * any capable app handle it, the other just finishes.
 */
package com.alveza.cdgj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alveza.cdgj.R;
import com.alveza.cdgj.base.ThisBaseActivity;
import com.alveza.cdgj.bean.AppVersionBean;

/**
 * 版本更新提示（透明主题），ResponseFilter收到444时打开
 */
public class GlobalTransparentActivity extends ThisBaseActivity {
    private AppVersionBean appVersionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_global_transparent);
    }

    @Override
    public void initView() {
        // The lambda reads appVersionBean at tap time, so initData must have filled it first.
        findViewById(R.id.btnUpdate).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appVersionBean.getApk()))));
        findViewById(R.id.btnCancel).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // The extra name must match the one used by whatever starts this activity.
        appVersionBean = (AppVersionBean) getIntent().getSerializableExtra("AppVersionBean");
    }
}
