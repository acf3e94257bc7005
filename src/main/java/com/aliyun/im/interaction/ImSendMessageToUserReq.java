/*
 * Describes a one-to-one message: type code, content, the receiving user's ID, an audit-skip flag
 * and a priority level. Unlike the other text field, receiverId has no default and is null after
 * the no-argument constructor until it is assigned.
 */
package com.aliyun.im.interaction;

/**
 * 发单聊消息请求。
 */
public final class ImSendMessageToUserReq {
    /**
     * 消息类型。
     */
    public int type = 0;
    /**
     * 消息内容。
     */
    public String data = "";
    /**
     * 接收者 user_id。
     */
    public String receiverId;
    /**
     * 是否跳过审核。
     */
    public boolean skipAudit = false;
    /**
     * 消息分级。
     */
    public ImMessageLevel level = ImMessageLevel.NORMAL;

    public ImSendMessageToUserReq() {
    }

    public ImSendMessageToUserReq(int type,
                                  String data,
                                  String receiverId,
                                  boolean skipAudit,
                                  ImMessageLevel level) {
        this.type = type;
        this.data = data;
        this.receiverId = receiverId;
        this.skipAudit = skipAudit;
        // A null level keeps the NORMAL default; the other arguments, including a null receiverId
        // or data, are stored as given.
        if (level != null) {
            this.level = level;
        }
    }

    public String getData() {
        return this.data;
    }

    public ImMessageLevel getLevel() {
        return this.level;
    }

    public String getReceiverId() {
        return this.receiverId;
    }

    public boolean getSkipAudit() {
        return this.skipAudit;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // A receiver ID that was never assigned prints as the text null.
        return "ImSendMessageToUserReq{" +
                "type=" + type + "," +
                "data=" + data + "," +
                "receiverId=" + receiverId + "," +
                "skipAudit=" + skipAudit + "," +
                "level=" + level +
                "}";
    }
}
