package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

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

/** Draws a badge above the siblings it overlaps (for example an avatar ring). */
fun Modifier.badgeOverlay(): Modifier = zIndex(1f)

/** Lets a corner watermark glyph bleed past the top-end edge of its card. */
fun Modifier.watermarkOffset(): Modifier = offset(x = 14.dp, y = (-30).dp)

/** Lets content larger than its slot (a watermark glyph, an avatar hanging below a header) draw past the slot's edges. */
fun Modifier.overflowVisible(): Modifier = wrapContentSize(Alignment.TopEnd, unbounded = true)
