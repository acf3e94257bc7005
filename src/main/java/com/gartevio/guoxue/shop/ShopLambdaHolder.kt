/*
 * Packs several single-argument callbacks into one class: kind picks a branch, captured holds that
 * branch's context, and p1 carries the per-call value. Every cast is unchecked, so each kind must
 * be built with the captured type its branch expects, or a ClassCastException is raised when it is
 * invoked.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.Tab
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlin.math.roundToInt

/** Shared Function1 implementation; [kind] selects the behaviour applied to [captured]. */
@Suppress("UNCHECKED_CAST")
internal class ShopLambdaHolder(private val kind: Int, private val captured: Any?)
    : Function1<Any?, Any?> {
    /**
     * Most branches return Unit. Kind 0 returns an IntOffset, and any kind other than 0 to 4
     * returns the taskId of the HistoryItem at index p1.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Ignores p1 and rounds the float state to an x offset; for example, 12.6 gives
        // IntOffset(13, 0).
        0 -> IntOffset((captured as State<Float>).value.roundToInt(), 0)
        1 -> {
            val scale = captured as DensityScale
            // Each ring's centre x is width plus an inset minus its radius, so both rings stay
            // anchored to the right edge whatever the width.
            with(p1 as DrawScope) {
                val stroke = 1.dp.toPx()
                drawCircle(
                    Color.White.copy(alpha = 0.12f),
                    scale.scaledDp(115).toPx(),
                    Offset(
                        scale.scaledDp(70).toPx() + size.width - scale.scaledDp(115).toPx(),
                        scale.scaledDp(115).toPx() + scale.scaledDp(30).toPx(),
                    ),
                    style = Stroke(stroke),
                )
                drawCircle(
                    Color.White.copy(alpha = 0.16f),
                    scale.scaledDp(75).toPx(),
                    Offset(
                        scale.scaledDp(24).toPx() + size.width - scale.scaledDp(75).toPx(),
                        scale.scaledDp(75).toPx() + scale.scaledDp(74).toPx(),
                    ),
                    style = Stroke(stroke),
                )
            }
            Unit
        }
        2 -> { (captured as NavActions).push(NavDestination.QaDetail(p1 as Int)); Unit }
        // A null client makes this branch do nothing.
        3 -> { (captured as LiveChatClient?)?.send(p1 as String); Unit }
        4 -> { (captured as (Tab) -> Unit).invoke(p1 as Tab); Unit }
        else -> (captured as List<HistoryItem>)[p1 as Int].taskId
    }
}
