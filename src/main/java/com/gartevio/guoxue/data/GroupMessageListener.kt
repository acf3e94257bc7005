/*
 * Passes group IM events to LiveChatClient: incoming group messages go to handleMessage, deletions
 * remove the message with that id from messageState, and one-to-one messages are ignored.
 */
package com.gartevio.guoxue.data

import com.aliyun.im.interaction.ImMessage
import com.aliyun.im.interaction.ImMessageListener

/** 群聊消息：删除事件移除本地消息，其余交由 LiveChatClient 处理 */
class GroupMessageListener(private val client: LiveChatClient) : ImMessageListener {
    override fun onRecvGroupMessage(message: ImMessage, groupId: String) {
        client.handleMessage(message)
    }
    override fun onRecvC2cMessage(message: ImMessage) {}
    override fun onDeleteGroupMessage(groupId: String, messageId: String) {
        client.messageState.value =
            client.messageState.value.filterNot { it.id == messageId }
    }
}
