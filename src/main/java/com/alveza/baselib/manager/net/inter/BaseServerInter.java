package com.alveza.baselib.manager.net.inter;

/**
 * 服务器返回的外层数据
 */
public interface BaseServerInter {
    /**
     * @return 解析后的外层数据，不是外层数据时为null
     */
    BaseServerInter isBaseServerData(String json);
}
