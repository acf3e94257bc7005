/*
 * Packs three untyped values and a kind selector into one (Any?) -> Unit, so one class can serve
 * as two unrelated callbacks. What p1 and the three fields must be depends entirely on kind.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.SwitchLambda
import com.gartevio.guoxue.ui.live.switchReplayQuality
import com.gartevio.guoxue.ui.theme.DensityScale

// 共享的函数类：kind 为 0 时填充 LazyColumn，其他值时切换回放清晰度
internal class LearnListContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                // Each cast throws ClassCastException if the object was built with kind 0 but
                // holds values of other types.
                val chatMessages = first as java.util.ArrayList<*>
                val d = second as DensityScale
                val onContextMenu = third as (Any?) -> Unit
                scope.items(chatMessages, key = SwitchLambda(8)) { item ->
                    LearnListItem(item, d, onContextMenu)
                }
            }
            else -> {
                // Every kind other than 0 lands here, so a stray kind value also expects a
                // PlayQuality argument and three MutableState fields.
                val quality = p1 as PlayQuality
                switchReplayQuality(first as MutableState<*>, second as MutableState<*>, third as MutableState<*>, quality)
            }
        }
    }
}
