/*
 * Draws a 3dp progress line as a dim rounded track, with a gold fill whose width is the clamped
 * progress fraction.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors

/** A thin play-progress line; [progress] runs from 0 to 1. */
@Composable
fun PlayProgressBar(progress: Float, modifier: Modifier) {
    // clip comes before background, so the track colour takes the rounded shape.
    Box(modifier = modifier.height(3.dp).clip(RoundedCornerShape(2.dp)).background(Color(0x33FFFFFF))) {
        // The fill is a share of the track width: 1.3 fills it fully, and -0.2 draws nothing.
        Box(modifier = Modifier.fillMaxHeight().fillMaxWidth(progress.coerceIn(0f, 1f)).background(AppColors.Gold))
    }
}
