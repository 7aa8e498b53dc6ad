/*
 * Implementations get the server code as a String and a parameter map.
 */
package com.alveza.baselib.manager.net.inter;

import java.util.Map;

/**
 * 按服务器返回的code过滤，返回true时不再回调
 */
public interface CodeFilterInter {
    boolean filter(String code, Map<String, Object> params);
}
