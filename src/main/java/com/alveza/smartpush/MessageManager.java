/*
 * Keeps the app's MessageReceiver and the message ids seen so far; parse failures return null
 * rather than throwing.
 */
package com.alveza.smartpush;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alveza.smartpush.sdk.bean.MessageBean;

import java.util.HashSet;
import java.util.Set;

/**
 * 解析推送消息，记住已收到的消息 id
 */
public class MessageManager {
    private final MessageReceiver messageReceiver;
    /**
     * Memory only: emptied by a restart or by a new PushUtil.init, which builds a new manager.
     */
    private final Set<String> messageIds = new HashSet<>();

    MessageManager(MessageReceiver messageReceiver) {
        this.messageReceiver = messageReceiver;
    }

    public MessageReceiver getMessageReceiver() {
        return messageReceiver;
    }

    /**
     * 空内容或非 JSON 返回 null
     */
    public MessageBean getMessageBean(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            return JSON.parseObject(message, MessageBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public MessageBean getMessageBeanByPush(String message) {
        return getMessageBean(message);
    }

    /**
     * 已收到过该 id 返回 true，否则记下 id 返回 false
     */
    public synchronized boolean hasMessage(MessageBean messageBean) {
        // add is false for a known id, so true means a repeat; synchronized keeps two threads from
        // both seeing one id as new.
        return !messageIds.add(messageBean.getId());
    }
}
