/*
 * Fragment that runs initData once, the first time it is resumed while not hidden; onResume and
 * onHiddenChanged both go through one guard.
 */
package com.alveza.baselib.base.layer;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 懒加载Fragment：第一次显示时才调用initData
 */
public abstract class BaseLazyLoadFragment extends Fragment {
    /**
     * 所在的Activity，依附期间有值
     */
    public Activity activity;
    /**
     * Never reset, so show/hide cycles do not reload; only a new fragment instance loads again.
     */
    private boolean isLoaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers a fragment that resumed while hidden and was skipped then; showing it later fires
        // this with hidden false and loads it.
        lazyLoad();
    }

    private void lazyLoad() {
        if (!isLoaded && !isHidden()) {
            isLoaded = true;
            initData();
        }
    }

    /**
     * 加载数据
     */
    public abstract void initData();
}
