/*
 * Base activity whose setContent sets the layout before calling initView and then initData, and
 * whose immersion-bar setup is empty.
 */
package com.alveza.cdgj.base;

import com.alveza.baselib.base.layer.BaseActivity;

public abstract class ThisBaseActivity extends BaseActivity {
    @Override
    public void setContent(int layoutID) {
        setContentView(layoutID);
        initView();
        initData();
    }

    @Override
    protected void initImmersionBar() {

    }
}
