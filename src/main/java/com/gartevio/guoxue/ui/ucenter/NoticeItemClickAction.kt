/*
 * Builds the click callback for a notice row. For an unread notice (isRead other than 1) it
 * launches MarkNoticeReadAction in scope without waiting for it. It then uses actionOf to choose
 * between pushing a route, opening a URL in an external viewer, or doing nothing.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun noticeItemClickAction(
    n: NoticeItem,
    nav: NavActions,
    ctx: Context,
    scope: CoroutineScope,
    notices: MutableState<List<NoticeItem>>,
) = {
    if (n.isRead != 1) scope.launch { MarkNoticeReadAction(n, notices) }
    val action = actionOf(n)
    when (action) {
        is UserAction.Route -> nav.push(action.route)
        is UserAction.OpenUrl -> {
            try {
                ctx.startActivity(
                    android.content.Intent(
                        android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse(action.url),
                    ),
                )
            } catch (_: Exception) {
                // Any failure to start the viewer, such as no app being able to handle the URL,
                // ends in a short toast.
                android.widget.Toast
                    .makeText(ctx, "无法打开链接", android.widget.Toast.LENGTH_SHORT).show()
            }
        }
        UserAction.None -> {}
    }
}
