/*
 * Envelope class given to BaseLib as serverClass; its annotations mark the code, message and
 * payload fields.
 */
package com.alveza.cdgj.base;

import com.alibaba.fastjson.JSON;
import com.alveza.baselib.manager.net.BaseServerDataAttr;
import com.alveza.baselib.manager.net.BaseServerDataAttrInfo;
import com.alveza.baselib.manager.net.inter.BaseServerInter;

/**
 * 服务器返回的外层数据：{"code":200,"msg":"...","data":...}
 */
@BaseServerDataAttr(successCode = "200")
public class BaseServerData implements BaseServerInter {
    @BaseServerDataAttrInfo.BaseServerDataCode
    public String code;
    @BaseServerDataAttrInfo.BaseServerDataMsg
    public String msg;
    @BaseServerDataAttrInfo.BaseServerDataResult
    public String data;

    /**
     * 请求失败没有返回内容时为空的外层数据（ResponseHelper.setFailed填入-1和错误信息），
     * 不是外层数据的文字为null
     */
    @Override
    public BaseServerInter isBaseServerData(String json) {
        if (json == null) {
            return new BaseServerData();
        }
        try {
            BaseServerData serverData = JSON.parseObject(json, BaseServerData.class);
            // A reply without a code, e.g. {"msg":"x"}, parses but counts as no envelope, and so
            // does the text null.
            return serverData == null || serverData.code == null ? null : serverData;
        } catch (Exception e) {
            return null;
        }
    }
}
