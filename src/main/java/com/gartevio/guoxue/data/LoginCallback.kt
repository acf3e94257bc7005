/*
 * Sends IM SDK login results to the client: success calls its login handler, and failure logs the
 * code, which is -1 for a null error.
 */
package com.gartevio.guoxue.data

import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImSdkCallback
import timber.log.Timber

// Handles the IM SDK login result for a [LiveChatClient].
class LoginCallback(
  private val client: LiveChatClient,
) : ImSdkCallback {
  override fun onFailure(e: Error?) {
    val code = e?.code ?: -1
    Timber.d("[livechat] login failed code=%d", code)
    // A stopped client keeps its current state, so a late failure is only logged.
    if (!client.isStopped) {
      client.connectionState.value =
        com.gartevio.guoxue.data.ConnectionState.Failed("聊天登录失败,请稍后重试")
    }
  }

  override fun onSuccess() {
    client.onLoginSuccess()
  }
}
