package com.alveza.baselib.manager.net.inter;

import com.alveza.baselib.base.bean.BaseBean;

import java.util.Map;

/**
 * 解析前过滤返回数据，返回true时不再回调
 */
public interface ResponseFilterInter {
    <T extends BaseBean> boolean isNeedReturn(T bean, int responseType, String json, OnNetCallBackListener listener, boolean needDecode, Map<String, Object> map);
}
