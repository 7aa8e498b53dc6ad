/*
 * Keeps a plain-string payload in data so it fits BaseBean-typed parsing and callbacks.
 */
package com.alveza.baselib.base.bean;

/**
 * 返回数据为普通字符串时使用
 */
public class StringBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
