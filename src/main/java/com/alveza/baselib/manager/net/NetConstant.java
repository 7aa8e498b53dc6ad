/*
 * String constants only: two upper-case key names and three label prefixes ending in a colon and a
 * space.
 */
package com.alveza.baselib.manager.net;

/**
 * 请求用到的常量
 */
public class NetConstant {
    public static final String BASE_SERVER_DATA = "BASE_SERVER_DATA";
    public static final String GET_FAILED_MESSAGE = "GET_FAILED_MESSAGE";
    public static final String STRING_URL = "url : ";
    public static final String STRING_HEADER_KEY = "header key : ";
    public static final String STRING_PARAM_KEY = "param key : ";
}
