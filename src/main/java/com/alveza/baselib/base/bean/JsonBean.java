package com.alveza.baselib.base.bean;

/**
 * 请求未指定bean时使用
 */
public class JsonBean extends BaseBean {
}
