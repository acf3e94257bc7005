/*
 * Acts as one function object whose behaviour depends on kind. Stroke takes a DrawScope and draws
 * vertical hairlines that split its width into items.size equal columns, then returns Unit.
 * LockedTaskId takes an Int index and returns that item's taskId.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.H5

private enum class DivKind { Stroke, LockedTaskId }

private class DividerDrawer(private val kind: DivKind, private val items: List<H5>) :
    (Any?) -> Any? {
    override fun invoke(p: Any?): Any {
        when (kind) {
            DivKind.Stroke -> {
                val scope = p as DrawScope
                val n = items.size
                // With zero or one item nothing is drawn; with three items on a 300px-wide area,
                // lines land at x = 100 and x = 200.
                if (n > 1) {
                    val mid = with(scope) { 1.dp.toPx() }
                    for (i in 1 until n) {
                        val cx = (scope.size.width * i / n)
                        scope.drawLine(
                            color = Color(0xFFF2E8D9), // #F2E8D9
                            start = Offset(cx, 0f),
                            end = Offset(cx, scope.size.height),
                            strokeWidth = mid,
                        )
                    }
                }
            }

            DivKind.LockedTaskId -> return items[p as Int].taskId
        }
        return Unit
    }
}
