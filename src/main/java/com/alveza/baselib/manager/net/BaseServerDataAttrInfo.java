/*
 * A member-less holder for three runtime field markers, so envelope fields can be found
 * reflectively whatever their names, as BaseServerData marks code, msg and data.
 */
package com.alveza.baselib.manager.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注外层数据类的字段：code、msg、data
 */
public class BaseServerDataAttrInfo {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface BaseServerDataCode {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface BaseServerDataMsg {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface BaseServerDataResult {
    }
}
