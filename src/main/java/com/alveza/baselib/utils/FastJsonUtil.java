/*
 * Keeps one shared instance that wraps fastjson's static JSON calls for turning response text into
 * a bean or list and an object into JSON text. getInstance creates it lazily under a class lock.
 * Only getBeanFromJson passes the features array; getListFromJson and toJson use fastjson's
 * defaults.
 */
package com.alveza.baselib.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.List;

public class FastJsonUtil {
    private static FastJsonUtil fastJsonUtil;
    private static final Feature[] features = {//自定义规则
            Feature.InitStringFieldAsEmpty,//String 类型字段初始化为空字符串
            Feature.CustomMapDeserializer,//自定义map解析
            Feature.UseObjectArray,//数组解析为Object[]
    };
    public static FastJsonUtil getInstance() {
        synchronized (FastJsonUtil.class){
            if (fastJsonUtil == null) {
                fastJsonUtil = new FastJsonUtil();
            }
        }
        return fastJsonUtil;
    }

    public <T> T getBeanFromJson(Class<T> clzz, String response) {// 转换成对象
        return JSON.parseObject(response, clzz, features);
    }
    public String toJson(Object object){
        return JSON.toJSONString(object);
    }
    public <T> List<T> getListFromJson(Class<T> clzz, String response) {// 转换成列表
        return JSON.parseArray(response,clzz);
    }


}
