/*
 * Measures exactly two children under the same constraints and overlaps them by 24 dp using
 * StackedLayoutPlacer.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

val StackedMeasurePolicy = MeasurePolicy { measurables, constraints ->
    val firstPlaceable = measurables[0].measure(constraints)
    val secondPlaceable = measurables[1].measure(constraints)
    val spacing = 24.dp.roundToPx()
    // The overlap is subtracted from the height. At 3x density it is 72 px, so heights of 100 and
    // 60 give 88.
    layout(
        constraints.maxWidth,
        firstPlaceable.height + secondPlaceable.height - spacing,
        placementBlock = StackedLayoutPlacer(firstPlaceable, secondPlaceable, spacing),
    )
}
