/*
 * Handles the IM SDK's join-group reply by updating the shared LiveChatClient. Success resets its
 * retry counter, and either outcome changes connectionState only while the client is not yet
 * connected.
 */
package com.gartevio.guoxue.data

import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImJoinGroupRsp
import com.aliyun.im.interaction.ImSdkValueCallback
import timber.log.Timber

internal  class JoinGroupCallback(
    private val client: LiveChatClient,
) : ImSdkValueCallback<ImJoinGroupRsp> {
    override fun onFailure(error: Error?) {
        // When the error is null, the code is logged as -1.
        Timber.d("[livechat] joinGroup failed code=%d", error?.code ?: -1)
        if (!client.connected) {
            client.connectionState.value = ConnectionState.Failed("进入聊天群失败,请稍后重试")
        }
    }

    override fun onSuccess(rsp: ImJoinGroupRsp?) {
        client.retryCount = 0
        if (!client.connected) {
            client.connectionState.value = ConnectionState.Connected
        }
    }
}
