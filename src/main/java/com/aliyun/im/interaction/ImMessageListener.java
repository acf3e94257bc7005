package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamMessage;

/**
 * onRecvGroupMessage, onDeleteGroupMessage and onRecvC2cMessage must be implemented; both stream
 * callbacks default to doing nothing.
 */
public interface ImMessageListener {
    /**
     * receive group message
     */
    public void onRecvGroupMessage(ImMessage message, String msgId);

    /**
     * delete group message
     */
    public void onDeleteGroupMessage(String groupId, String msgId);

    /**
     * receive c2c message
     */
    public void onRecvC2cMessage(ImMessage message);

    /**
     * receive stream message
     */
    /**
     * 接收流式消息
     */
    default public void onReceiveStreamMessage(ImStreamMessage message) {};

    /**
     * on receive stream message end
     */
    /**
     * 接收流式消息结束
     */
    default public void onStreamMessageEnd(String messageId, int streamType, int resultCode, String message) {};
}
