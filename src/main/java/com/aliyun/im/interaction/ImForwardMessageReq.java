/*
 * Immutable forward request pairing a receiver id with the message data; the private constructor
 * means instances come only from Builder.
 */
package com.aliyun.im.interaction;

import androidx.annotation.NonNull;

/**
 * 消息转发请求
 */
public class ImForwardMessageReq {
    /**
     * No setters exist, so both values stay as given at construction.
     */
    private String mReceiverId;
    private String mData;

    private ImForwardMessageReq(@NonNull String receiverId, @NonNull String data) {
        mReceiverId = receiverId;
        mData = data;
    }

    /**
     * 获取转发的消息数据
     */
    public String getData() {
        return mData;
    }

    /**
     * 获取被对话用户id
     */
    public String getReceiverId() {
        return mReceiverId;
    }


    @Override
    public String toString() {
        return "ImForwardMessageReq{" +
                "mReceiverId='" + mReceiverId + '\'' +
                ", mData='" + mData + '\'' +
                '}';
    }

    public static class Builder {
        private ImForwardMessageReq mReq;

        /**
         * Creates the request at once, so build adds no checks or defaults.
         */
        public Builder(@NonNull String receiverId, @NonNull String data) {
            mReq = new ImForwardMessageReq(receiverId, data);
        }

        /**
         * Returns the same instance on every call rather than a new copy.
         */
        public ImForwardMessageReq build() {
            return mReq;
        }
    }
}
