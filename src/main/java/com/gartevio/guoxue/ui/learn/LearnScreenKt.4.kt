/*
 * Draws a fixed-height, card-coloured bar whose children are placed by Box alignment: a tappable
 * back glyph at the left, a centred one-line title and an optional progress label at the right,
 * all sized through the shared design scale.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// Top bar of the learn screen: a back arrow, a title and, when the progress is between 1 and 100, a percentage.
@Composable
fun LearnTopBar(title: String, progress: Int, onBack: () -> Unit) {
    // Every height, padding and font size below goes through this scale, so all parts of the bar
    // resize together.
    val s = rememberDesignScale()
    Box(
        Modifier
            .fillMaxWidth()
            .height(s.scalePx(50))
            .background(AppColors.Card)
    ) {
        // Padding comes before clickable, so only the glyph's own bounds react to taps, not the
        // inset beside it.
        Text(
            "‹",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = s.scalePx(14))
                .clickable(onClick = onBack),
            color = AppColors.Ink,
            fontSize = s.scaleSp(24)
        )
        // A blank or whitespace-only title falls back to the default label, and the 48 horizontal
        // padding keeps a long title clear of the back glyph and the percentage.
        Text(
            title.ifBlank { "课时学习" },
            modifier = Modifier.align(Alignment.Center).padding(horizontal = s.scalePx(48)),
            color = AppColors.Ink,
            fontSize = s.scaleSp(16),
            fontWeight = FontWeight.W700,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Zero, negative values and values above 100 show no label; progress 37 shows "37%".
        if (progress in 1..100) {
            Text(
                "$progress%",
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = s.scalePx(16)),
                color = AppColors.TextSecondary,
                fontSize = s.scaleSp(12)
            )
        }
    }
}
