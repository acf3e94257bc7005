/*
 * Holds the message ID returned after a one-to-one message is sent; it is an empty string when the
 * object is built without arguments.
 */
package com.aliyun.im.interaction;

/**
 * 发单聊消息返回。
 */
public final class ImSendMessageToUserRsp {
    /**
     * 消息 ID。
     */
    public String messageId = "";

    public ImSendMessageToUserRsp() {
    }

    public ImSendMessageToUserRsp(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return this.messageId;
    }

    @Override
    public String toString() {
        return "ImSendMessageToUserRsp{" +
                "messageId=" + messageId +
                "}";
    }
}
