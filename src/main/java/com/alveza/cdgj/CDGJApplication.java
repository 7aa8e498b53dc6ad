/*
 * Wires the app at process start: BaseLib is initialized and given the app's parameter, filter and
 * envelope classes, then SHUtil.setCount runs, the network-change receiver is registered and push
 * starts.
 */
package com.alveza.cdgj;

import android.app.Application;

import com.alveza.baselib.BaseLib;
import com.alveza.baselib.manager.net.netchange.NetStateChangeReceiver;
import com.alveza.cdgj.base.BaseParams;
import com.alveza.cdgj.base.BaseServerData;
import com.alveza.cdgj.base.CodeFilter;
import com.alveza.cdgj.base.ResponseFilter;
import com.alveza.cdgj.push.CDGJMessageReceiver;
import com.alveza.cdgj.util.SHUtil;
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
        // Assigned before the later calls so code they reach, such as
        // CDGJMessageReceiver.onNotifiClick, can use getInstance.
        instance = this;
        // init comes before the field assignments; it stores this Application, which
        // JsonFileUtil.save later reads.
        BaseLib.getInstance().init(this);
        BaseLib.getInstance().commentParams = new BaseParams();
        BaseLib.getInstance().responseFilter = ResponseFilter.class;
        BaseLib.getInstance().codeFilter = CodeFilter.class;
        BaseLib.getInstance().serverClass = BaseServerData.class;
        BaseLib.getInstance().DEBUG = false;
        // 统计首次安装后的打开次数
        SHUtil.setCount();
        NetStateChangeReceiver.registerReceiver(this);
        // 按机型启动推送
        PushUtil.getInstance().init(this, new CDGJMessageReceiver());
    }
}
