/*
 * Extends fastjson's general object deserializer so that any exception thrown while reading a
 * value is caught and null is returned in its place, instead of propagating to the caller.
 */
package com.alveza.baselib.utils;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.JavaObjectDeserializer;

import java.lang.reflect.Type;

/**
 * 自定义解析规则
 */
public class FJsonObjectDeserializer extends JavaObjectDeserializer {// 解析object

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        try {
            return super.deserialze(parser, type, fieldName);
        }catch (Exception e){
            return null;
        }

    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }
}
