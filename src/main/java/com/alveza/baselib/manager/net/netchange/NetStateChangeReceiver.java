/*
 * Keeps one receiver instance, created on first use, that listens for connectivity-change
 * broadcasts once registered with a Context. It passes each change to a list of
 * NetStateChangeListener observers. On each broadcast it asks NetWorkUtil for the current type:
 * NETWORK_NO calls onNetDisconnected, and any other type calls onNetConnected with that type.
 * Observers added before the broadcast registration are kept and notified once broadcasts arrive.
 */
package com.alveza.baselib.manager.net.netchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态管理类
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Observers are held in registration order; registerObserver keeps duplicates out.
     */
    private List<NetStateChangeListener> mObservers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            //获得代表网络的类型
            NetWorkUtil.NetworkType netWorkType = NetWorkUtil.getNetworkType(context);
            //调用回调函数显示相关信息
            notifyObservers(netWorkType);
        }
    }

    /**
     * 动态注册广播
     *
     * @param context
     */
    public static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Every call registers the same singleton, so all contexts share one observer list.
        context.registerReceiver(InstanceHolder.INSTANCE, intentFilter);
    }

    /**
     * 解除广播监听
     *
     * @param context
     */
    public static void unregisterReceiver(Context context) {
        context.unregisterReceiver(InstanceHolder.INSTANCE);
    }

    /**
     * 注册监听
     *
     * @param stateChangeListener
     */
    public static void registerObserver(NetStateChangeListener stateChangeListener) {
        if (stateChangeListener == null) {
            return;
        }
        // contains compares with equals, so an observer equal to one already listed is not added
        // again.
        if (!InstanceHolder.INSTANCE.mObservers.contains(stateChangeListener)) {
            InstanceHolder.INSTANCE.mObservers.add(stateChangeListener);
        }
    }

    /**
     * 解除监听
     */
    public static void unregisterObserver(NetStateChangeListener stateChangeListener) {
        if (stateChangeListener == null) {
            return;
        }
        if (InstanceHolder.INSTANCE.mObservers == null) {
            return;
        }
        InstanceHolder.INSTANCE.mObservers.remove(stateChangeListener);
    }

    /**
     * 网络状态切换之后调用
     *
     * @param networkType
     */
    private void notifyObservers(NetWorkUtil.NetworkType networkType) {
        // Observers are notified in the order they were registered.
        if (networkType == NetWorkUtil.NetworkType.NETWORK_NO) {
            for (NetStateChangeListener observer : mObservers) {
                observer.onNetDisconnected();
            }
        } else {
            for (NetStateChangeListener observer : mObservers) {
                observer.onNetConnected(networkType);
            }
        }
    }

    /**
     * 静态内部类实现单例
     */
    private static class InstanceHolder {
        /**
         * The instance is created when InstanceHolder is first accessed, and the JVM's class
         * initialisation makes that creation happen once.
         */
        private final static NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }
}
