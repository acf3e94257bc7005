/*
 * Reacts to IM SDK events by updating the shared LiveChatClient: a reconnect resets the retry
 * count and sets Connected unless the client is stopped, while failures and disconnects log a code
 * and report an error. On token expiry it launches a refresh in the client's scope, capped by
 * ChatConfig.MAX_RECONNECT. Each refresh bumps a generation number, so only the newest refresh can
 * reset the count after the settle delay.
 */
package com.gartevio.guoxue.data

import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImAuth
import com.aliyun.im.interaction.ImGroupInfo
import com.aliyun.im.interaction.ImSdkListener
import com.aliyun.im.interaction.ImToken
import com.aliyun.im.interaction.ImTokenCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * IM SDK 事件:连接态联动 + token 过期回调刷新凭证。
 * SDK 在 token 过期时回调 [onTokenExpired],须用 [ImTokenCallback] 交付新凭证。
 */
internal class LiveChatListener(private val client: LiveChatClient) : ImSdkListener {

    override fun onConnecting() {}

    override fun onConnectSuccess() {}

    override fun onReconnectSuccess(list: ArrayList<ImGroupInfo>?) {
        client.retryCount = 0
        if (!client.isStopped) client.connectionState.value = ConnectionState.Connected
    }

    override fun onConnectFailed(e: Error?) {
        Timber.d("[livechat] connect failed code=%d", e?.code ?: -1)
        client.notifyError("连接失败")
    }

    override fun onDisconnect(i: Int) {
        Timber.d("[livechat] disconnect code=%d", i)
        client.notifyError("连接已断开")
    }

    override fun onTokenExpired(callback: ImTokenCallback?) {
        // A null callback ends handling here, and the SDK gets no answer.
        val cb = callback ?: return
        if (client.isStopped) return
        // 限流:重试 >= 2 次后停止
        if (client.retryCount >= ChatConfig.MAX_RECONNECT) {
            cb.onError(Error(-1, "已达刷新上限"))
            return
        }
        client.retryCount++
        val gen = ++client.generation
        client.scope.launch { refreshToken(cb, gen) }
    }

    private suspend fun CoroutineScope.refreshToken(cb: ImTokenCallback, gen: Long) {
        val r = client.fetchToken()
        val d = r.data
        // Failure comes from an unsuccessful response, missing data or unconfigured data. The
        // server message is passed on, or a fallback if it is blank.
        if (!r.isSuccess || d == null || !d.isConfigured) {
            cb.onError(Error(-1, r.msg.ifBlank { "凭证刷新失败" }))
            return
        }
        cb.onSuccess(ImTokenWrapper(d))
        // 30s 后若没有新一轮刷新,则重置计数
        launch {
            delay(ChatConfig.REFRESH_SETTLE_MS)
            if (!client.isStopped && gen == client.generation) client.retryCount = 0
        }
    }

    /** 把 ApiResp 的凭证适配成 SDK 的 ImToken。 */
    private class ImTokenWrapper(private val d: ImTokenData) : ImToken {
        /**
         * A new ImAuth is built from the stored auth fields and app_token on each call.
         */
        override fun getAccessToken() = ImAuth(d.auth.timestamp, d.auth.nonce, d.auth.role, d.app_token)
    }
}
