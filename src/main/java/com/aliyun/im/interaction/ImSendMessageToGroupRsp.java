/*
 * Holds the message ID returned after a group message is sent; the no-argument constructor leaves
 * it as an empty string rather than null.
 */
package com.aliyun.im.interaction;

/**
 * 发送群消息返回。
 */
public final class ImSendMessageToGroupRsp {
    /**
     * 消息 ID。
     */
    public String messageId = "";

    public ImSendMessageToGroupRsp() {
    }

    public ImSendMessageToGroupRsp(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return this.messageId;
    }

    @Override
    public String toString() {
        return "ImSendMessageToGroupRsp{" +
                "messageId=" + messageId +
                "}";
    }
}
