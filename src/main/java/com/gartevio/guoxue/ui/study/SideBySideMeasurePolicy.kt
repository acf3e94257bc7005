/*
 * Lays out two children that overlap by 22dp. The width always equals the parent's maximum width,
 * and the height is the sum of the two child heights minus the overlap, never below zero.
 * Placement is handed to PlacementLambda together with both placeables, the overlap in pixels and
 * 1.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.home.PlacementLambda

/**
 * Takes the full available width; the height is both children's heights minus a 22dp overlap.
 */
object SideBySideMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Children keep the parent's width bounds but may take any height, so a bounded parent
        // height does not squeeze either child before the overlap is subtracted.
        val childConstraints = constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)
        // At least two measurables are needed, since fewer make this index throw. Any children
        // after the second are never measured.
        val first = measurables[0].measure(childConstraints)
        val second = measurables[1].measure(childConstraints)
        // At density 3 this is 66px.
        val spacing = 22.dp.roundToPx()
        // With children of 100px and 80px and a 66px overlap the height is 114px. Two 20px
        // children give -26, which is clamped to 0.
        val height = (first.height + second.height - spacing).coerceAtLeast(0)
        return layout(
            constraints.maxWidth,
            height,
            emptyMap(),
            PlacementLambda(first, second, spacing, 1)
        )
    }
}
