/*
 * Lays out the same two-child overlap as StackedMeasurePolicy, but takes the overlap size from
 * theme.scalePx(22) and places the children through PlacementLambda.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import com.gartevio.guoxue.ui.theme.DensityScale

class ThemedMeasurePolicy(
    private val theme: DensityScale
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // At least two measurables are required, and index 1 throws if fewer are given. Any extra
        // children are neither measured nor placed.
        val firstPlaceable = measurables[0].measure(constraints)
        val secondPlaceable = measurables[1].measure(constraints)
        val spacing = theme.scalePx(22).roundToPx()
        // The width always takes constraints.maxWidth, whatever the children measured.
        return layout(
            constraints.maxWidth,
            firstPlaceable.height + secondPlaceable.height - spacing,
            placementBlock = PlacementLambda(firstPlaceable, secondPlaceable, spacing, 0)
        )
    }
}
