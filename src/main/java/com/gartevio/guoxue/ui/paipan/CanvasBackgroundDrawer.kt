package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors

/** Canvas：主色描边圆环，选中时再画一个主色实心小圆。 */
class CanvasBackgroundDrawer(private val hasOverlay: Boolean) : Function1<Any?, Unit> {
    override fun invoke(LooseNavHost: Any?) {
        val PlanId = LooseNavHost as DrawScope
        // The ring uses the default radius, half the shorter side. Its width is 2 dp,
        // converted to pixels for the stroke.
        PlanId.drawCircle(AppColors.Primary, style = Stroke(width = with(PlanId) { 2.dp.toPx() }))
        // The dot radius is 27% of the width, for example 27 px on a 100 px canvas.
        if (hasOverlay) PlanId.drawCircle(AppColors.Primary, radius = PlanId.size.width * 0.27f)
    }
}
