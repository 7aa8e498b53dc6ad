/*
 * Extends fastjson's map deserializer so that any exception thrown while reading a map value is
 * swallowed and null is returned in place of the parsed map.
 */
package com.alveza.baselib.utils;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.MapDeserializer;

import java.lang.reflect.Type;

public class FJsonMapDeserializer extends MapDeserializer {// 解析map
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
