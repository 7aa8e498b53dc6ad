/*
 * When isList is true, onSucceed's data is a List rather than a single bean.
 */
package com.alveza.baselib.manager.net.inter;

import java.util.Map;

/**
 * 请求回调
 */
public interface OnNetCallBackListener {
    void onSucceed(int what, Object data, boolean isList, Map<String, Object> reqExt);

    void onFailed(int what, String responseText, Map<String, Object> reqExt);
}
