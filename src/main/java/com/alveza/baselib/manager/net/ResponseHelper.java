/*
 * Turns a raw HTTP string response into a call on the request's HttpCallback. setSuccess builds
 * the configured response filter, code filter and server envelope class by reflection, and lets
 * the envelope recognise the body. It then reads the envelope's code, message and result through
 * annotated fields, and either hands the result to parserResponse or reports failure through
 * callFailed. setFailed picks a message from the transport exception, stamps the envelope's code
 * field with "-1" and its message field with that message, and also ends in callFailed. The
 * envelope and the failure message are kept in the request's reqExt map, where getBaseServerData
 * and getFailedMessage read them back.
 */
package com.alveza.baselib.manager.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alveza.baselib.BaseLib;
import com.alveza.baselib.base.bean.BaseBean;
import com.alveza.baselib.base.bean.JsonBean;
import com.alveza.baselib.base.bean.StringBean;
import com.alveza.baselib.manager.net.inter.BaseServerInter;
import com.alveza.baselib.manager.net.inter.CodeFilterInter;
import com.alveza.baselib.manager.net.inter.ResponseFilterInter;
import com.alveza.baselib.manager.test.JsonFileUtil;
import com.alveza.cdgj.util.CustomToast;
import com.alveza.baselib.utils.LogUtils;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 解析请求返回的数据
 * 注：以下代码看不懂属于正常现象，希望你不要纠结它
 */
public class ResponseHelper {

    @SuppressWarnings("unchecked")
    public static <BaseServerData extends BaseServerInter,
            ResponseFilter extends ResponseFilterInter,
            CodeFilter extends CodeFilterInter> void setSuccess(Response<String> response, RequestData req) {
        showLog(response);

        // Without a callback nothing would receive the result, so parsing is skipped; the log
        // above has already been written.
        if (req.getHttpCallback() == null) return;

        // A request with no target class is parsed as JsonBean. The class is stored back on the
        // request so that later checks, such as the StringBean test in parserResponse, see it.
        if (req.getaClass() == null) {
            req.setaClass(JsonBean.class);
        }
        // This instance is only a template: getList and getBean call its getSelfList and getSelf
        // to produce the parsed objects that are handed to the callback.
        BaseBean baseBean = newTclass(req.getaClass());

        // New filter instances are made for every response from the classes configured on BaseLib,
        // so they carry no state from one request to the next.
        ResponseFilterInter responseFilter = newTclass(BaseLib.getInstance().responseFilter);
        CodeFilterInter codeFilter = newTclass(BaseLib.getInstance().codeFilter);
        if (baseBean.isNeedFilter()) {
            // The response filter sees the raw body before any envelope check. Returning true
            // means it has handled the response, and no success or failure callback is made here.
            if (responseFilter.isNeedReturn(baseBean, req.getWhat(), response.get(),
                    req.getHttpCallback(), req.isShowErrorMessage(), req.getReqExt())) {
                return;//是否需要过滤
            }
        }

        // The envelope class decides from the raw text whether the body is a server envelope,
        // returning an instance or null.
        BaseServerInter baseServerData = newTclass(BaseLib.getInstance().serverClass)
                .isBaseServerData(response.get());//是否为baseServerData

        if (baseServerData == null) {//不是baseServerData
            callFailed("\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u4e0d\u6b63\u786e", response.get(), req);
            return;
        }

        // This default applies only when the envelope class lacks BaseServerDataAttr; when the
        // annotation is present, its successCode replaces it.
        String successCode = "200";
        boolean isCodeDefine = baseServerData.getClass().isAnnotationPresent(BaseServerDataAttr.class);//是否有根据code定义的是否成功
        BaseServerDataAttr baseServerDataAttr = null;
        if (isCodeDefine) {
            baseServerDataAttr = baseServerData.getClass().getAnnotation(BaseServerDataAttr.class);
            successCode = baseServerDataAttr.successCode();
        }

        // Without the annotation the envelope fields are not consulted, and the whole body is
        // parsed as data.
        if (baseServerData == null || !isCodeDefine || baseServerDataAttr == null) {//服务器未定义获取返回值标志位置
            parserResponse(response.get(), response, req, baseBean);
            return;
        }

        // Only public fields of the configured server class are scanned. A value whose annotated
        // field is absent comes back as "".
        Field[] fields = BaseLib.getInstance().serverClass.getFields();
        String code = getAInterValue(fields, BaseServerDataAttrInfo.BaseServerDataCode.class, baseServerData);
        String msg = getAInterValue(fields, BaseServerDataAttrInfo.BaseServerDataMsg.class, baseServerData);
        String result = getAInterValue(fields, BaseServerDataAttrInfo.BaseServerDataResult.class, baseServerData);
        // Stored before the code filter runs, so the filter and later callbacks can read the
        // envelope through getBaseServerData.
        req.getReqExt().put(NetConstant.BASE_SERVER_DATA, baseServerData);

        // A code filter returning true consumes the response, and neither onSucceed nor onFailed
        // is called from here.
        if (codeFilter.filter(code, req.getReqExt())) {
            return;//是否需要过滤
        }

        // Example: with successCode "200", an envelope whose code field holds "200" sends its
        // result field to parserResponse. A code of "500" reports the message field instead.
        if (successCode.equals(code)) {//请求成功
            parserResponse(result, response, req, baseBean);
        } else {//请求失败
            callFailed(msg, response.get(), req);
        }
    }

    /**
     * Returns the value of the first field carrying the given annotation, read from the envelope
     * instance. If that read throws IllegalAccessException, the loop moves on to later fields. If
     * no field matches, it returns "". The field must hold a String, or the cast throws
     * ClassCastException.
     */
    private static <BaseServerData extends BaseServerInter> String getAInterValue(
            Field[] fields, Class<? extends Annotation> annotation, BaseServerData baseServerData) {
        String value = "";
        for (Field field : fields) {
            if (field.isAnnotationPresent(annotation)) {
                try {
                    value = (String) field.get(baseServerData);//值
                    break;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        }
        return value;
    }

    /**
     * The envelope is built from whatever body came back with the failure, which may be null.
     */
    public static <BaseServerData extends BaseServerInter> void setFailed(Response<String> response, RequestData req) {
        BaseServerInter baseServerData = newTclass(BaseLib.getInstance().serverClass)
                .isBaseServerData(response.get());
        showLog(response);
        // The message starts from the exception type. The branch below may override it with the
        // generic invalid-data message when a body exists.
        String msg = getErrorMsg(response);
        // A missing callback or a non-envelope body leaves the envelope unmarked; a body that came
        // back replaces the network-specific message with the generic one.
        if (req.getHttpCallback() == null || baseServerData == null) {//自定义语句都没走到，意思就是上面的必经孔子都没通过，基本上就是服务器返回错误的东西
            if (response.get() != null) {
                msg = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u4e0d\u6b63\u786e";
            }
        } else {
            //设置默认值   -1  和 msg
            Field[] fs = BaseLib.getInstance().serverClass.getFields();
            // Every field annotated as the code gets "-1" and every field annotated as the message
            // gets msg, so callers find a uniform failure code in the stored envelope.
            for (Field field : fs) {
                if (field.isAnnotationPresent(BaseServerDataAttrInfo.BaseServerDataCode.class)) {
                    try {
                        field.set(baseServerData, "-1");//值
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                if (field.isAnnotationPresent(BaseServerDataAttrInfo.BaseServerDataMsg.class)) {
                    try {
                        field.set(baseServerData, msg);//值
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only this branch stores the envelope; the other branch leaves reqExt without a new
            // one.
            req.getReqExt().put(NetConstant.BASE_SERVER_DATA, baseServerData);
        }
        // Failure is reported on both branches; callFailed itself copes with a missing callback.
        callFailed(msg, response.get(), req);
    }

    /**
     * 得到请求失败时显示的错误
     *
     * @param response
     * @return
     */
    private static String getErrorMsg(Response<String> response) {
        // The exception type is tested in order, and the first matching class chooses the message.
        // UnKnownHostError, any other type and a null exception keep the default.
        Exception exception = response.getException();
        String msg = "\u8bf7\u6c42\u5931\u8d25\u4e86\uff0c\u7a0d\u540e\u518d\u8bd5";
        if (exception instanceof NetworkError) {/** 网络不好 */
            msg = "\u60a8\u7684\u7f51\u7edc\u4e0d\u592a\u7a33\u5b9a\u54e6";
        } else if (exception instanceof TimeoutError) {/** 请求超时 */
            msg = "\u8bf7\u6c42\u7f51\u7edc\u8d85\u65f6";
        } else if (exception instanceof UnKnownHostError) {/** 找不到服务器 */
        } else if (exception instanceof URLError) {/** URL是错的 */
            msg = "\u62b1\u6b49\uff0c\u8bf7\u6c42\u5931\u8d25\u4e86\uff0c\u8bf7\u5173\u95ed\u9875\u9762\u518d\u8bd5";
        } else if (exception instanceof NotFoundCacheError) {
            /** 这个异常只会在仅仅查找缓存时没有找到缓存时返回 */
            msg = "\u60a8\u7684\u767b\u5f55\u4fe1\u606f\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55";
        }

        return msg;
    }

    /**
     * Chooses the outcome by the text's first and last characters. Empty or null gives a null
     * bean, "[...]" gives a list from getList, and "{...}" gives one bean from getBean. Any other
     * text is wrapped in a StringBean when the request asked for that class, and otherwise it is a
     * failure. For example, "ok" with StringBean reaches onSucceed as a StringBean holding "ok".
     */
    private static <T extends BaseBean> void parserResponse(String json, Response<String> response, RequestData req, T bean) {
        try {
            if (TextUtils.isEmpty(json)) {//请求成功，但是服务器就是啥都没有返回给我们  null - {} - [{}]
                req.getHttpCallback().onSucceed(req.getWhat(), null, false, req.getReqExt());
            } else if (json.startsWith("[") & json.endsWith("]")) {// "[" "]" 字符串
                req.getHttpCallback().onSucceed(req.getWhat(), getList(json, bean), true, req.getReqExt());
            } else if (json.startsWith("{") & json.endsWith("}")) {// "{" "}" 字符串
                req.getHttpCallback().onSucceed(req.getWhat(), getBean(json, bean), false, req.getReqExt());
            } else if (req.getaClass() == StringBean.class) {
                StringBean stringBean = new StringBean();
                stringBean.setData(json);
                req.getHttpCallback().onSucceed(req.getWhat(), stringBean, true, req.getReqExt());
            } else {
                // If this call throws, the catch below reports the same failure message.
                new BaseBean().setAndoridJsonNotParserValue(json);//会抛出 JSONException 异常
                callFailed("\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u4e0d\u6b63\u786e", response.get(), req);
            }
        } catch (JSONException e) {// 不是标准的Json语句解析错误
            callFailed("\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u4e0d\u6b63\u786e", response.get(), req);
        } catch (NullPointerException e) {
            e.printStackTrace();
            callFailed("\u6709\u7a7a\u503c\u672a\u5224\u65ad", response.get(), req);
        }
    }

    /**
     * 请求失败时调用的方法
     *
     * @param msg
     * @param responseText
     * @param req
     */
    private static void callFailed(String msg, String responseText, RequestData req) {
        // The message is recorded before the toast and callback, so onFailed can read it through
        // getFailedMessage.
        req.getReqExt().put(NetConstant.GET_FAILED_MESSAGE, msg);

        if (req.isShowErrorMessage()) {//是否需要显示失败信息
            CustomToast.showToast(msg);
        }
        if (req.getHttpCallback() != null) {
            req.getHttpCallback().onFailed(req.getWhat(), responseText, req.getReqExt());
        }
    }

    /**
     * 得到泛型类
     *
     * @param s
     * @param <T>
     * @return
     */
    private static <T> T newTclass(Class<T> s) {
        // Instantiates through the class's accessible no-argument constructor. If that fails with
        // InstantiationException or IllegalAccessException, it prints the trace and returns null.
        T t = null;
        try {
            t = s.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 得到BaseServerData数据
     *
     * @param reqExt
     * @param <BaseServerData>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <BaseServerData extends BaseServerInter> BaseServerData getBaseServerData(Map<String, Object> reqExt) {
        // Returns the envelope stored by setSuccess or setFailed, cast to the caller's type; a
        // different stored type throws ClassCastException where the result is assigned.
        if (reqExt.containsKey(NetConstant.BASE_SERVER_DATA) || reqExt.get(NetConstant.BASE_SERVER_DATA) != null) {
            return (BaseServerData) reqExt.get(NetConstant.BASE_SERVER_DATA);
        } else {
            return null;
        }
    }

    public static String getFailedMessage(Map<String, Object> reqExt) {
        // Returns the message recorded by callFailed, or null when the request has not failed.
        if (reqExt.containsKey(NetConstant.GET_FAILED_MESSAGE) || reqExt.get(NetConstant.GET_FAILED_MESSAGE) != null) {
            return (String) reqExt.get(NetConstant.GET_FAILED_MESSAGE);
        } else {
            return null;
        }
    }

    /**
     * Json 转成list
     * 如果返回值没有做解析  则要使用当前这个方法，重写自己的解析类
     *
     * @param json
     * @param bean
     * @param <T>
     * @return
     */
    public static <T extends BaseBean> List getList(String json, T bean) {
        // A null list from the bean becomes an empty ArrayList, so onSucceed for an array body
        // gets a non-null list.
        List list = (List) bean.getSelfList(json);
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    /**
     * Json 转成bean
     * 如果返回值没有做解析  则要使用当前这个方法，重写自己的解析类
     *
     * @param json
     * @param bean
     * @param <T>
     * @return
     */
    public static <T extends BaseBean> BaseBean getBean(String json, T bean) {
        return bean.getSelf(json);
    }

    /**
     * Logs only when DEBUG is set. It writes the URL, method, headers and parameters, then the
     * body as JSON when it is empty or starts with { or [, and as framed plain text otherwise.
     * When isShowJsonInApp is set, the formatted body is also saved through JsonFileUtil.
     */
    private static void showLog(Response<String> response) {
        if (!BaseLib.getInstance().DEBUG) {
            return;
        }

        LogUtils.i("***********--interface start--**********");

        String content = "\n" + NetConstant.STRING_URL + response.request().url() + "\n";

        if (BaseLib.getInstance().DEBUG) {
            // A request with a null parameter map stops here, so the details below are not logged.
            if (response.request().getParamKeyValues() == null) return;
            content += "type " + response.request().getRequestMethod().name() + " \n";
            Set<Map.Entry<String, String>> entrys = response.request().getHeaders().toRequestHeaders().entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                content += NetConstant.STRING_HEADER_KEY + entry.getKey() + " ------  value : " + entry.getValue() + " \n";
            }

            for (Map.Entry value : response.request().getParamKeyValues().entrySet()) {
                content += NetConstant.STRING_PARAM_KEY + (String) value.getKey() + " ------  value : " + value.getValue() + " \n";
            }


            LogUtils.w(content);

            // A null body ends logging after the request details.
            if (response == null || response.get() == null) {
                return;
            } else {
                String trim = response.get().trim();
                if (TextUtils.isEmpty(response.get()) || trim.startsWith("{") || trim.startsWith("[")) {
                    LogUtils.json(response.get());
                } else {
                    LogUtils.w("------------------------------------------------------------------------------------------\n" +
                            trim +
                            "\n------------------------------------------------------------------------------------------");


                }
                if (BaseLib.getInstance().isShowJsonInApp) {
                    content = "\n" + content + "\n" + JsonFileUtil.fromatjson(response.get()) + "\n";
                    JsonFileUtil.save(content);
                }
            }
            LogUtils.i("***********--interface start--**********");
        }

    }


}
