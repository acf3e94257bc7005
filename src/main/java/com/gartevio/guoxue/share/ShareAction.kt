/*
 * Click handler for the copy-link button: copies the link as plain text and confirms with a toast.
 * Because it is a () -> Unit, it can be passed directly as a callback.
 */
package com.gartevio.guoxue.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/**
 * 复制链接到剪贴板，提示后关闭分享弹层。
 */
internal class ShareAction(
    private val context: Context,
    private val link: String,
) : () -> Unit {
    override fun invoke() {
        // If getSystemService returns null, the copy is skipped, but the toast and sheet close
        // still run.
        val cm = context.getSystemService(ClipboardManager::class.java)
        cm?.setPrimaryClip(ClipData.newPlainText("示例书院", link))
        Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show()
        ShareSheetState.visible = false
    }
}
