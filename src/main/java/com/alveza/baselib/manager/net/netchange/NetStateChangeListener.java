package com.alveza.baselib.manager.net.netchange;

/**
 * 网络状态改变监听接口
 */
public interface NetStateChangeListener {

    /**
     * 网络连接
     *
     * @param type
     */
    void onNetConnected(NetWorkUtil.NetworkType type);

    /**
     * 网络断开
     */
    void onNetDisconnected();
}
