/*
 * Forward result holding the new message id and its data; both are fixed by the constructor since
 * no setters exist.
 */
package com.aliyun.im.interaction;

/**
 * 消息转发响应
 */
public class ImForwardMessageRsp {

    /**
     * Accepts any strings, including null, without checks.
     */
    public ImForwardMessageRsp(String messageId, String data) {
        mMessageId = messageId;
        mData = data;
    }

    private String mMessageId;
    private String mData;

    /**
     * 获取转发后的消息id
     */
    public String getMessageId() {
        return mMessageId;
    }

    /**
     * 获取转发后的消息数据
     */
    public String getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "ImForwardMessageReq{" +
                "mMessageId='" + mMessageId + '\'' +
                ", mData='" + mData + '\'' +
                '}';
    }
}
