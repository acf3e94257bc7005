/*
 * Request value naming one message by its group id and message id, with an optional access key.
 */
package com.aliyun.im.interaction;

/**
 * 删除消息请求
 */
public final class ImDeleteMessageReq {
    
    /**
     * Leaves accessKey null, while the two-argument constructor sets it to an empty string; code
     * reading accessKey must allow for both.
     */
    public ImDeleteMessageReq() {
        this.groupId = "";
        this.messageId = "";
    }
    
    public ImDeleteMessageReq(
            String groupId,
            String messageId) {
        // Delegates with an empty access key, e.g. ("g1", "m1") yields accessKey "".
        this(groupId,messageId,"");
    }
    
    public ImDeleteMessageReq(
            String groupId,
            String messageId,
            String accessKey) {
        this.groupId = groupId;
        this.messageId = messageId;
        this.accessKey = accessKey;
    }

    public String groupId;

    public String messageId;

    public String accessKey;

    public String getGroupId() {
        return groupId;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        // accessKey is left out of the printed form.
        return "ImDeleteMessageReq{" +
                "groupId=" + groupId + "," + "messageId=" + messageId + "}";
    }

}
