/*
 * Runs one click action chosen by kind. Kind 0 or 1 shows a short toast saying trading or
 * following is not ready yet, and every other kind opens the agreement page through
 * ProfileScreens2.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.ui.ucenter.ProfileScreens2

class ShopToastAction2(
    val context: Context,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Toast.makeText(context, "交易功能即将上线", Toast.LENGTH_SHORT).show()
        1 -> Toast.makeText(context, "关注功能筹备中", Toast.LENGTH_SHORT).show()
        else -> {
            ProfileScreens2.openUrl(context, "https://www.mall-site.example/legal/agreement")
            Unit
        }
    }
}
