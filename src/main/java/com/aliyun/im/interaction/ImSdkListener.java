package com.aliyun.im.interaction;

import java.util.ArrayList;

/**
 * IM 连接相关的监听器。
 */
public interface ImSdkListener {
    /**
     * 正在连接。
     *
     */
    void onConnecting();

    /**
     * 连接失败。
     *
     * @param error 错误信息。
     */
    void onConnectFailed(com.aliyun.im.common.Error error);

    /**
     * 连接成功。
     *
     */
    void onConnectSuccess();

    /**
     * 重连成功。
     *
     * @param groupList 群列表。
     */
    void onReconnectSuccess(ArrayList<ImGroupInfo> groupList);

    /**
     * 链路状态事件。
     *
     * @param stateEvent 状态事件描述。
     */
    default void onLinkStateEvent(ImLinkStateEvent stateEvent) {
    }

    /**
     * 连接断开。
     *
     * @param reason 断开原因。
     */
    void onDisconnect(int reason);

    /**
     * Token 过期。
     *
     * @param tokenCallback Token 回调。
     */
    void onTokenExpired(ImTokenCallback tokenCallback);
}
