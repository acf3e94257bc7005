/*
 * Maps one untyped argument to a result picked by an integer kind, so a single class can stand in
 * for many lambdas: list item keys, a negation, a drawing routine, field lookups and a grid span.
 * The argument is cast without a check to the type each kind expects, so an argument of the wrong
 * type throws ClassCastException. Any kind without its own branch falls through to the grid span
 * case.
 */
package app.painter

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.gartevio.guoxue.data.BaziCol
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.BookCate
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.shop.MallInvoice
import com.gartevio.guoxue.shop.MallOrder
import com.gartevio.guoxue.ui.paipan.PaipanFieldSettings
import com.gartevio.guoxue.ui.theme.AppColors

class SelectorFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> Unit
            1 -> (it as MallInvoice).id
            2 -> (it as MallOrder).orderId
            3 -> (it as BookCate).id
            4 -> (it as ClassroomItem).classroom_id
            // The cast binds before the multiplication, so this negates the integer: 5 becomes -5.
            5 -> -1 * it as Int
            6 -> {
                val drawScope = it as DrawScope
                // Draws on a 24-unit grid scaled to the shorter side. A 48×60 area gives a unit of
                // 2, a circle of radius 18 centred at (24, 24), and strokes 3.6 wide.
                val sizeUnit = drawScope.size.minDimension / 24f
                val strokeW = sizeUnit * 1.8f
                
                // Clock circle outline
                drawScope.drawCircle(
                    color = AppColors.Gold,
                    radius = 9f * sizeUnit,
                    center = Offset(12f * sizeUnit, 12f * sizeUnit),
                    style = Stroke(width = strokeW),
                )
                
                // Clock hands
                drawScope.drawLine(
                    color = AppColors.Gold,
                    start = Offset(12f * sizeUnit, 7.5f * sizeUnit),
                    end = Offset(12f * sizeUnit, 12.5f * sizeUnit),
                    strokeWidth = strokeW,
                    cap = StrokeCap.Round,
                )
                // The second stroke starts where the vertical one ends and runs down and to the
                // right, so the two strokes meet at an angle.
                drawScope.drawLine(
                    color = AppColors.Gold,
                    start = Offset(12f * sizeUnit, 12.5f * sizeUnit),
                    end = Offset(15f * sizeUnit, 14.5f * sizeUnit),
                    strokeWidth = strokeW,
                    cap = StrokeCap.Round,
                )
            }
            7 -> (it as ClassroomCatalogItem).id
            8 -> (it as CourseListItem).id
            9 -> "hw_item_${(it as ExamItem).question.id}"
            10 -> (it as OrderItem).order_no
            // A null value becomes an empty string, so the caller always gets a non-null String.
            11 -> (it as BaziCol).gan ?: ""
            12 -> PaipanFieldSettings.isBasicField(it as String)
            13 -> (it as BaziCol).star ?: ""
            14 -> PaipanFieldSettings.setSiblingDisplay(it as Boolean)
            else -> GridItemSpan((it as LazyGridItemSpanScope).maxLineSpan)
        }
    }
}
