/*
 * Base for response beans whose parsing helpers use the instance's runtime class, so subclasses
 * need no overrides; the filter flag is kept out of serialized JSON.
 */
package com.alveza.baselib.base.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alveza.baselib.utils.FastJsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 所有返回数据bean的基类，按自身的类解析
 */
public class BaseBean implements Serializable {

    /**
     * 是否先交给ResponseFilter过滤
     */
    @JSONField(serialize = false)
    public boolean isNeedFilter() {
        return true;
    }

    public BaseBean getSelf(String json) {
        // getClass() is the runtime subclass, so any instance, even an empty one, parses the JSON
        // into its own type.
        return FastJsonUtil.getInstance().getBeanFromJson(getClass(), json);
    }

    public List<? extends BaseBean> getSelfList(String json) {
        return FastJsonUtil.getInstance().getListFromJson(getClass(), json);
    }

    /**
     * 不是Json时抛出 JSONException
     */
    public void setAndoridJsonNotParserValue(String json) {
        JSON.parse(json);
    }
}
