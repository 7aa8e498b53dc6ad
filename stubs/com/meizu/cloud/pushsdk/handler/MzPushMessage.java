package com.meizu.cloud.pushsdk.handler;

/**
 * Stand-in for the Meizu push SDK's message: its notification id and self-defined content.
 */
public class MzPushMessage {
    private final int notifyId;
    private final String selfDefineContentString;

    public MzPushMessage(int notifyId, String selfDefineContentString) {
        this.notifyId = notifyId;
        this.selfDefineContentString = selfDefineContentString;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }
}
