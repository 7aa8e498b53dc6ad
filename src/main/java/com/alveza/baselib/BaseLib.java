/*
 * Process-wide settings for the request code, kept in one lazily created instance. init runs
 * first, from the Application; the app then assigns the hooks, the filter and envelope classes and
 * the debug flags straight into the public fields.
 */
package com.alveza.baselib;

import android.app.Application;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alveza.baselib.manager.net.inter.BaseServerInter;
import com.alveza.baselib.manager.net.inter.CodeFilterInter;
import com.alveza.baselib.manager.net.inter.CommentParams;
import com.alveza.baselib.manager.net.inter.ResponseFilterInter;
import com.alveza.baselib.utils.FJsonMapDeserializer;
import com.alveza.baselib.utils.FJsonObjectDeserializer;

import java.util.Map;

/**
 * 基础库设置，在Application中初始化
 */
public class BaseLib {
    public Application application;
    public CommentParams commentParams;
    public Class<? extends ResponseFilterInter> responseFilter;
    public Class<? extends CodeFilterInter> codeFilter;
    public Class<? extends BaseServerInter> serverClass;
    public boolean DEBUG = false;
    public boolean isShowJsonInApp = false;

    /**
     * The JVM loads this holder on the first getInstance call, so INSTANCE is created once without
     * explicit locking.
     */
    private static class BaseLibHolder {
        private static final BaseLib INSTANCE = new BaseLib();
    }

    public static BaseLib getInstance() {
        return BaseLibHolder.INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        // Registered on the global ParserConfig, so every fastjson parse in the process uses these
        // for Map and Object targets, not only response parsing.
        ParserConfig.getGlobalInstance().putDeserializer(Map.class, new FJsonMapDeserializer());
        ParserConfig.getGlobalInstance().putDeserializer(Object.class, new FJsonObjectDeserializer());
    }
}
