/*
 * Builds the customer-service chat body as a function applied to a LazyListScope: a fixed header
 * notice, one row per message chosen by sender kind, and an optional pending-reply footer.
 */
package com.gartevio.guoxue.ui.cs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import com.gartevio.guoxue.data.CsMessage
import com.gartevio.guoxue.ui.theme.DensityScale

internal class CsChatLazyColumn(
    private val items: List<CsMessage>,
    private val onDuty: Boolean,
    private val offHours: Boolean,
    private val theme: DensityScale,
    private val nowText: String,
    private val bubbleMax: Dp,
) : (LazyListScope) -> Unit {
    /**
     * 客服聊天正文：头部系统提示 → 消息列表 → 非服务时段时追加待回复提示。
     */
    override fun invoke(scope: LazyListScope) {
        // The header text depends only on onDuty; when off duty it appends nowText.
        scope.item(key = "cs-sys-head") {
            SystemNotice(theme = theme, text = if (onDuty) "已为你接入顾问" else "现在是非服务时段 · $nowText")
        }
        // Rows are keyed by message id, so ids must be unique within items or the lazy list fails
        // on duplicate keys.
        scope.items(items.size, key = { items[it].id }) { idx ->
            val m = items[idx]
            // The system check runs first, so a message that is both system and from the user
            // renders as a notice; everything else is a consultant row.
            when {
                m.isSystemMessage() -> SystemNotice(theme = theme, text = m.content)
                m.isFromUser() -> ChatMessageText(theme = theme, text = m.content, brMax = bubbleMax)
                else -> ConsultantBadge(theme = theme, msg = m, brMax = bubbleMax)
            }
        }
        // The footer needs both conditions: off duty and offHours.
        if (!onDuty && offHours) {
            scope.item(key = "cs-sys-offhours-ack") { PendingReplyItem(theme)() }
        }
    }
}
