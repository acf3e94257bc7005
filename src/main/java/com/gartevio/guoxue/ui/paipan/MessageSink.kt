/*
 * Implements (String) -> Unit so it can go wherever a plain message callback is taken; the kind is
 * fixed per instance, not per message.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast

/**
 * 带 Context 的文本回调:kind 为 0 时交给 handleText,其余弹一条短 Toast。
 */
internal class MessageSink(
    private val context: Context,
    private val kind: Int,
) : (String) -> Unit {

    override fun invoke(msg: String) {
        when (kind) {
            0 -> handleText(context, msg)
            else -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
