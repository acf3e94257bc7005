package com.gartevio.guoxue.data

import android.content.Context
import app.im.ImSdkClient
import com.aliyun.im.AliVCIMInterface
import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImAuth
import com.aliyun.im.interaction.ImJoinGroupReq
import com.aliyun.im.interaction.ImLeaveGroupReq
import com.aliyun.im.interaction.ImLoginReq
import com.aliyun.im.interaction.ImMessage
import com.aliyun.im.interaction.ImMessageLevel
import com.aliyun.im.interaction.ImSdkCallback
import com.aliyun.im.interaction.ImSdkConfig
import com.aliyun.im.interaction.ImSendMessageToGroupReq
import com.aliyun.im.interaction.ImUser
import com.gartevio.guoxue.net.AuthStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Class chat of one live room over the IM SDK: signs in with the room's chat token from the app server (a class live's
 * by its task, an open video's by its room), joins the room's group, and sends and receives the group's text messages.
 */
class LiveChatClient(private val liveId: Int, private val displayName: String, internal val scope: CoroutineScope, private val kind: Kind = Kind.Class) {
    enum class Kind { Class, OpenVideo }

    internal val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    val state: StateFlow<ConnectionState> = connectionState.asStateFlow()
    internal val messageState = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = messageState.asStateFlow()

    /** Token refreshes since the last successful join or reconnect (see LiveChatListener). */
    internal var retryCount = 0
    /** Bumped by each token refresh, so only the latest refresh resets [retryCount]. */
    internal var generation = 0L
    internal var isStopped = true
        private set
    internal val connected get() = connectionState.value == ConnectionState.Connected

    private val im: AliVCIMInterface = ImSdkClient.SingletonHolder.instance
    private val sdkListener = LiveChatListener(this)
    private val messageListener = GroupMessageListener(this)
    private var appContext: Context? = null
    private var token: ImTokenData? = null

    fun connect(context: Context) {
        if (!AuthStorage.isLoggedIn()) {
            connectionState.value = ConnectionState.NotLoggedIn
            return
        }
        isStopped = false
        appContext = context.applicationContext
        connectionState.value = ConnectionState.Connecting
        scope.launch { login() }
    }

    private suspend fun login() {
        val r = fetchToken()
        val d = r.data
        if (isStopped) return
        if (!r.isSuccess || d == null || !d.isConfigured) {
            connectionState.value = ConnectionState.Failed(r.msg.ifBlank { "聊天登录失败,请稍后重试" })
            return
        }
        token = d
        if (!im.isInited) im.init(appContext, ImSdkConfig().apply { appId = d.app_id; appSign = d.app_sign })
        im.addSdkListener(sdkListener)
        im.messageManager?.addMessageListener(messageListener)
        val auth = ImAuth(d.auth.timestamp, d.auth.nonce, d.auth.role, d.app_token)
        im.login(ImLoginReq(ImUser(d.auth.user_id, displayName), auth), LoginCallback(this))
    }

    internal suspend fun fetchToken() = if (kind == Kind.OpenVideo) LiveRepo.chatToken(liveId) else LiveRepo.safeCall { imToken(liveId) }

    internal fun onLoginSuccess() {
        val d = token ?: return
        if (!isStopped) im.groupManager.joinGroup(ImJoinGroupReq(d.group_id), JoinGroupCallback(this))
    }

    internal fun notifyError(message: String) {
        if (!isStopped) connectionState.value = ConnectionState.Failed(message)
    }

    internal fun handleMessage(message: ImMessage) {
        if (message.type != ChatConfig.MSG_TYPE_TEXT) return
        val sender = message.sender
        val mine = sender != null && sender.userId == im.currentUserId
        messageState.value = messageState.value + ChatMessage(message.messageId, sender?.userExtension.orEmpty(), message.data, mine)
    }

    /** Blank text is not sent; longer text is cut to ChatConfig.MAX_TEXT_LEN. */
    fun send(text: String) {
        val body = text.trim().take(ChatConfig.MAX_TEXT_LEN)
        val d = token
        if (body.isEmpty() || d == null || !connected) return
        val req = ImSendMessageToGroupReq(d.group_id, ChatConfig.MSG_TYPE_TEXT, body, false, false, false, ImMessageLevel.NORMAL, 1)
        im.messageManager.sendGroupMessage(req, null)
    }

    fun disconnect() {
        isStopped = true
        im.removeSdkListener(sdkListener)
        im.messageManager?.removeMessageListener(messageListener)
        val d = token
        if (d != null && im.isLogin) leaveGroup(d.group_id) { im.logout(null) }
        if (connectionState.value != ConnectionState.NotLoggedIn) connectionState.value = ConnectionState.Idle
    }

    /** Leaves the group, then signs in and joins again with a fresh token. */
    internal suspend fun doReconnect() {
        val d = token
        if (d != null) LiveChatAwaitSdkStepLambda { release -> leaveGroup(d.group_id, release) }()
        if (isStopped) return
        connectionState.value = ConnectionState.Connecting
        login()
    }

    private fun leaveGroup(groupId: String, onLeft: () -> Unit) =
        im.groupManager.leaveGroup(ImLeaveGroupReq(groupId), LeaveGroup.Callback(onLeft))

    /** Leaving ends the same way whether the SDK reports success or failure. */
    object LeaveGroup {
        class Callback(private val onLeft: () -> Unit) : ImSdkCallback {
            override fun onSuccess() = onLeft()

            override fun onFailure(error: Error?) = onLeft()
        }
    }
}
