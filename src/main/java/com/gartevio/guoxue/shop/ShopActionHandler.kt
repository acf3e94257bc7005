package com.gartevio.guoxue.shop

import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.ucenter.addToCalendar

// ── ShopActionHandler: 按 id 分派 — showToast / Toast / addToCalendar ─────────
class ShopActionHandler(
    private val context: Context,
    private val id: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // id 0 calls showToast, 1 shows a short Toast, and any other id adds the live lesson (arg) to the
        // calendar. An arg of the wrong type throws.
        when (id) {
            0 -> {
                val s = arg as String
                showToast(context, s)
            }

            1 -> {
                val s = arg as String
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
            }

            else -> {
                val h5event = arg as LiveScheduleItem
                addToCalendar(context, h5event)
            }
        }
    }
}
