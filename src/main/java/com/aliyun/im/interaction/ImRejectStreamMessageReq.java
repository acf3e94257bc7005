/*
 * Describes a rejection of a stream message, named by message ID and receiver type, with an
 * optional reject code and message. The constructor is private, so Builder is the only way to
 * create one; Builder makes the instance at once and its setters write straight into it.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamReceiverType;

public final class ImRejectStreamMessageReq {
    private String mMessageId;
    private ImStreamReceiverType mReceiverType;
    /**
     * Stays 0, and mRejectMsg stays empty, unless the builder's rejectCode or rejectMsg is called.
     */
    private byte mRejectCode = 0;
    private String mRejectMsg = "";

    private ImRejectStreamMessageReq(String messageId, ImStreamReceiverType receiverType) {
        mMessageId = messageId;
        mReceiverType = receiverType;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public ImStreamReceiverType getReceiverType() {
        return mReceiverType;
    }

    public byte getRejectCode() {
        return mRejectCode;
    }

    public String getRejectMsg() {
        return mRejectMsg;
    }

    @Override
    public String toString() {
        return "ImRejectStreamMessageReq{" +
                "messageId=" + mMessageId +
                ",receiverType=" + mReceiverType +
                ",rejectCode=" + mRejectCode +
                ",rejectMsg=" + mRejectMsg +
                "}";
    }

    public static final class Builder {
        private ImRejectStreamMessageReq mMessageReq;

        public Builder(String messageId, ImStreamReceiverType receiverType) {
            mMessageReq = new ImRejectStreamMessageReq(messageId, receiverType);
        }

        /**
         * Returns the same instance on every call, so setter calls made after build still change
         * an object already handed out.
         */
        public ImRejectStreamMessageReq build() {
            return mMessageReq;
        }

        public Builder rejectCode(byte rejectCode) {
            mMessageReq.mRejectCode = rejectCode;
            return this;
        }

        public Builder rejectMsg(String rejectMsg) {
            mMessageReq.mRejectMsg = rejectMsg;
            return this;
        }
    }
}
