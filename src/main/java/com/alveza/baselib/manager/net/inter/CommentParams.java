/*
 * RequestSender sends the returned object, so it must not be null.
 */
package com.alveza.baselib.manager.net.inter;

import com.alveza.baselib.manager.net.RequestData;

/**
 * 公共参数：每个请求发出前都经过它
 */
public interface CommentParams {
    RequestData addParams(RequestData requestData);
}
