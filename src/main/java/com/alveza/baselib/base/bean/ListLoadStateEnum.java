/*
 * Plain two-value enum with no fields or behavior of its own.
 */
package com.alveza.baselib.base.bean;

/**
 * 列表加载状态：首次加载、刷新
 */
public enum ListLoadStateEnum {
    FIRSTLOAD,
    REFRESH
}
