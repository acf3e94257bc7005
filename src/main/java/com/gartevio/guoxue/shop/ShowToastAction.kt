/*
 * Shows one short Toast per invoke with one of two fixed messages, then returns Unit to fit the ()
 * -> Any? type.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.widget.Toast

class ShowToastAction(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Every kind except 0 shows the second message.
        Toast.makeText(context, when (kind) { 0 -> "功能开发中"; else -> "AI 解盘后台接口开发中,敬请期待" }, Toast.LENGTH_SHORT).show(); return Unit
    }
}
