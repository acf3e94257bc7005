/*
 * Sends a chat message tagged with the current CsChatState source, then updates the caller's
 * states: on success it saves a send timestamp and appends the message locally, on failure it
 * restores the input and shows a toast.
 */
package com.gartevio.guoxue.ui.cs

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CsChatRepository
import com.gartevio.guoxue.data.CsMessage
import kotlin.math.max

/**
 * 发送客服消息。
 * source 取自 CsChatState.source（调用方显式设置），未设置时为空串。
 */
internal suspend fun sendCsMessage(
    text: String,
    ctx: Context,
    convId: MutableState<Long>,
    messages: MutableState<List<CsMessage>>,
    lastId: MutableState<Long>,
    input: MutableState<String>,
    sending: MutableState<Boolean>,
) {
    val r = CsChatRepository.send(text, source = CsChatState.source)
    if (r.isSuccess) {
        // 成功发送后在本地记录最近发送时间（秒）。
        ctx.getSharedPreferences("gx_settings", Context.MODE_PRIVATE).edit()
            .putLong("cs_last_sent_at", System.currentTimeMillis() / 1000L).apply()
        val sent = r.data
        // Uses the server msgId when positive; otherwise it takes a local id below every existing
        // one and at most -1, e.g. ids [5, -2] give -3 and an empty list gives -1.
        val id = sent?.msgId?.takeIf { it > 0L }
            ?: minOf(-1L, (messages.value.minOfOrNull { it.id } ?: 0L) - 1L)
        // Takes the server convId only while no conversation is known; if the response has none,
        // it stays 0.
        if (convId.value == 0L) convId.value = r.data?.convId ?: 0L
        // A message with the same positive id is not added twice. A local negative id always appends.
        if (messages.value.none { it.id == id && id > 0 }) {
            messages.value = messages.value +
                CsMessage(
                    id = id,
                    direction = "u2c",
                    content = text,
                    msgType = "text",
                    createdTime = System.currentTimeMillis() / 1000L,
                )
            // A negative local id leaves lastId unchanged unless lastId is lower still.
            lastId.value = max(lastId.value, id)
        }
    } else {
        // Puts the text back so the user can resend it.
        input.value = text
        Toast.makeText(ctx, r.msg.ifBlank { "发送失败" }, Toast.LENGTH_SHORT).show()
    }
    // Reset on both paths, so sending never stays true after a finished call.
    sending.value = false
}
