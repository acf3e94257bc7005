/*
 * Requests the WeCom guide config for the chat-header entry with the current conversation id,
 * derives the QR link and username from it, and then shows a fixed toast whatever the response.
 */
package com.gartevio.guoxue.ui.cs

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CsChatRepository
import com.gartevio.guoxue.data.WecomGuideConfig

/**
 * 拉取企业微信引导配置，随后提示顾问微信开通中。
 */
internal suspend fun openWecomGuide(
    ctx: Context,
    convId: MutableState<Long>,
    wecom: MutableState<WecomGuideConfig?>,
) {
    val r = CsChatRepository.loadWecomGuideClaim(
        entry = "chat_header",
        convId = convId.value,
    )
    val cfg = r.data
    // A blank or missing value in the response falls back to the value already held in wecom.
    val qr = cfg?.qrUrl?.takeIf { it.isNotBlank() } ?: wecom.value?.qrUrl
    val mp = cfg?.mpUsername?.takeIf { it.isNotBlank() } ?: wecom.value?.mpUsername
    // 目前统一提示在此直接对话
    Toast.makeText(ctx, "顾问微信开通中，可先在此直接对话咨询", Toast.LENGTH_SHORT).show()
}
