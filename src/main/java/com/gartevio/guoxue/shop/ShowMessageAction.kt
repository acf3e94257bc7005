package com.gartevio.guoxue.shop

import android.content.Context
import android.widget.Toast

class ShowMessageAction(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 and 1 use a short Toast. Other kinds go through showToast.
        when (kind) {
            0 -> Toast.makeText(context, "功能开发中", Toast.LENGTH_SHORT).show()
            1 -> Toast.makeText(context, "这颗圆钮稿面只画了图形、没标用途,已记入待确认清单", Toast.LENGTH_SHORT).show()
            else -> showToast(context, "更多操作开发中,敬请期待")
        }; return Unit
    }
}
