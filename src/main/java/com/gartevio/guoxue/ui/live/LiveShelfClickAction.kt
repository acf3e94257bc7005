package com.gartevio.guoxue.ui.live

import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.data.LiveShelfItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * 点击货架项：点击量上报 + 落地（课程）/ 提示查看入口（优惠券）。
 */
class LiveShelfClickAction(private val scope: CoroutineScope, private val item: LiveShelfItem, private val nav: NavActions, private val onDismiss: () -> Unit, private val context: Context, private val roomId: Int) : () -> Unit {

    override fun invoke() {
        // The report is launched, not awaited, so navigation below runs without waiting for the
        // request.
        scope.launch(NonCancellable) {
            LiveShelfSubmitCoroutine(roomId, item).invoke(this)
        }
        // Only items that open a page navigate and close the sheet. Any other item shows a hint
        // about where to find it.
        if (opensPageOnTap(item)) {
            openItem(item, nav)
            onDismiss()
        } else {
            Toast.makeText(context, "本场专属券请在「我的 · 优惠券」查看与使用", Toast.LENGTH_SHORT).show()
        }
    }
}
