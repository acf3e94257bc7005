package com.gartevio.guoxue.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/** Measures the content normally, places it at (0, 0) and reports zero height to its parent. */
fun Modifier.placeAtOrigin(): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // Zero reported height lets the next siblings occupy the same space, while the content
        // still draws at full height.
        layout(placeable.width, 0) {
            placeable.placeRelative(0, 0)
        }
    }
