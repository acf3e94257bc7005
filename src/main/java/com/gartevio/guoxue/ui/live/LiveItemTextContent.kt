/*
 * Renders one chat message as a row, with the gold nickname first and the message text after it.
 * Spacing and font sizes come from scalePx and scaleSp on D.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import com.gartevio.guoxue.data.ChatMessage

/** items() 条目：渲染一条聊天消息（昵称 + 内容）。 */
@Composable
internal fun LazyItemScope.LiveItemTextContent(
    items: List<ChatMessage>,
    position: Int,
    D: com.gartevio.guoxue.ui.theme.DensityScale
) {
    // The row is handed the whole list and an index rather than the message, so position must be
    // valid for items or this throws.
    val mm = items[position]
    // Top alignment keeps the nickname level with the first line when a long message wraps.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // maxLines = 1 keeps the nickname on one line; only the message text is left free to wrap.
        Text(mm.nick, modifier = Modifier.padding(end = D.scalePx(8)), color = LiveColors.gold,
            fontSize = D.scaleSp(11.5), maxLines = 1)
        Text(mm.text, color = LiveColors.onDark85, fontSize = D.scaleSp(11.5))
    }
}
