/*
 * Abstract activity whose onCreate runs initImmersionBar straight after the platform onCreate;
 * subclasses then call setContent themselves.
 */
package com.alveza.baselib.base.layer;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * 基础Activity：子类在onCreate中调用setContent设置布局
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before a subclass's own setContent call, so no layout views exist yet at this
        // point.
        initImmersionBar();
    }

    /**
     * 设置布局
     */
    public abstract void setContent(int layoutID);

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 加载数据，空页面和错误页面的重新加载也调用它
     */
    public abstract void initData();

    /**
     * 沉浸式状态栏
     */
    protected abstract void initImmersionBar();
}
