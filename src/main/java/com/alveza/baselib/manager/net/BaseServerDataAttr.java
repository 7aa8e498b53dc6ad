/*
 * Retained at runtime so the success code can be read reflectively from the envelope class; the
 * code is a String.
 */
package com.alveza.baselib.manager.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注外层数据类：code等于successCode时请求成功
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BaseServerDataAttr {
    String successCode() default "200";
}
