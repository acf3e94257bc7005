/*
 * Packs many one-argument lambdas into one Function1: the kind set at construction picks the
 * branch that invoke runs on its untyped argument. Most branches cast the argument to a model and
 * return an id as a key. Others build a query pair, draw on a DrawScope, open chat or give a
 * full-width grid span.
 */
package com.gartevio.guoxue.data

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.gartevio.guoxue.shop.MallAddress
import com.gartevio.guoxue.shop.MallInvoiceOrder
import com.gartevio.guoxue.ui.cs.CsChatState
import com.gartevio.guoxue.ui.learn.CourseOverlayCloser
import com.gartevio.guoxue.ui.paipan.ProColumn
import com.gartevio.guoxue.ui.theme.AppColors
import java.net.URLEncoder

class SwitchLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(args: Any?): Any? {
        // Any kind outside 0 to 16 falls to the NoticeItem branch. An argument of the wrong type
        // throws ClassCastException at the cast.
        return when (kind) {
        0 -> {
            // Builds key=value with only the value URL-encoded as UTF-8, so ("q", "a b") gives
            // q=a+b.
            val (k, v) = args as Pair<*, *>
            (k as String) + "=" + URLEncoder.encode(v as String, "UTF-8")
        }
        1 -> {
            val a = args as MallAddress
            a.id
        }
        2 -> {
            val i = args as MallInvoiceOrder
            i.orderId
        }
        3 -> {
            // Diagonal stripes across the whole area
            val size = args as DrawScope
            val step = 18f
            // Starting at minus the height lets the 45-degree lines that begin left of the area
            // still cross its lower left part. With width 36 and height 20, lines start at x =
            // -20, -2, 16 and 34.
            var x = -size.size.height
            while (x < size.size.width) {
                size.drawLine(color = Color(0x1F000000), start = Offset(x, size.size.height), end = Offset(x + size.size.height, 0f), strokeWidth = 7f)
                x += step
            }
        }
        4 -> {
            val x = args as ClassHomework
            x.taskId
        }
        5 -> {
            // Close "X" icon on a 24-unit grid
            val size = args as DrawScope
            // The 24-unit grid is scaled by width only, so the icon expects a square area. Width
            // 48 gives p = 2, strokes from 12 to 36 and a stroke width of 3.6.
            val p = size.size.width / 24f
            size.drawLine(color = AppColors.TextWeak, start = Offset(6 * p, 6 * p), end = Offset(18 * p, 18 * p), strokeWidth = 1.8f * p, cap = StrokeCap.Round)
            size.drawLine(color = AppColors.TextWeak, start = Offset(18 * p, 6 * p), end = Offset(6 * p, 18 * p), strokeWidth = 1.8f * p, cap = StrokeCap.Round)
        }
        6 -> {
            val c = args as ClassroomCatalogItem
            CsChatState.showWithSource("classroom:" + c.id, c.title)
        }
        7 -> {
            val x = args as ClassroomCatalogItem
            x.id.toString()
        }
        8 -> {
            val t = args as CatalogTask
            t.id
        }
        9 -> CourseOverlayCloser()
        10 -> {
            val x = args as ChatMessage
            x.id
        }
        11 -> {
            val x = args as CouponItem
            x.couponId
        }
        12 -> {
            val x = args as BaziCol
            x.gan ?: ""
        }
        13 -> {
            val x = args as ProColumn
            c4.q_2.F0(1, x.gzText)
        }
        14 -> {
            val x = args as BaziCol
            x.zhi ?: ""
        }
        15 -> {
            val x = args as LiveScheduleItem
            x.taskId
        }
        16 -> {
            val scope = args as LazyGridItemSpanScope
            GridItemSpan(scope.maxLineSpan)
        }
        else -> {
            val x = args as NoticeItem
            x.id
        }
        }
    }
}
