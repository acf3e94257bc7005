/*
 * Sends a web-page share to WeChat chat (scene 0) or timeline (scene 1). If WxShare.shareWebpage
 * returns false, it shows a toast and falls back to the system text chooser, then hides the share
 * sheet either way.
 */
package com.gartevio.guoxue.share

import android.content.Context
import android.content.Intent
import android.widget.Toast

internal suspend fun sendWxShare(
    context: Context,
    toTimeline: Boolean,
    title: String,
    link: String,
    thumbUrl: String,
    text: String,
) {
    val scene = if (toTimeline) 1 else 0
    // Only timeline titles get the app name appended, so "论语" becomes "论语 · 示例书院".
    val wxTitle = if (scene == 1) "$title · 示例书院" else title
    val ok = WxShare.shareWebpage(
        context, scene, wxTitle, "示例书院", link, thumbUrl,
    )
    if (!ok) {
        Toast.makeText(context, "微信分享暂不可用,已转为系统分享", Toast.LENGTH_SHORT).show()
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(send, "分享"))
    }
    ShareSheetState.visible = false
}
