/*
 * Lays out a screen's top bar: a card-colored row of 50 scaled units holding a back glyph that
 * calls onBack, a centered serif title and optional trailing actions, followed by a divider line.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// Title bar of the About · Account · Profile Edit · Support and member screens.

@Composable
internal fun TopBar(title: String, onBack: () -> Unit, actions: (@Composable () -> Unit)? = null) {
    // Sizes go through this scale so the bar follows the screen size; only the divider's 1.dp
    // stays fixed.
    val s = rememberDesignScale()
    Column {
        Box(Modifier.fillMaxWidth().height(s.scalePx(50)).background(AppColors.Card)) {
            // The clickable comes after the padding, so only the glyph itself takes taps, not its
            // 14-unit inset.
            Text(
                "‹",
                modifier = Modifier.align(Alignment.CenterStart).padding(start = s.scalePx(14)).clickable { onBack() },
                color = AppColors.Ink,
                fontSize = s.scaleSp(24)
            )
            // The title is centered on the full bar width, whatever the back glyph or actions
            // occupy.
            Text(
                title,
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.Ink,
                fontSize = s.scaleSp(16),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily
            )
            if (actions != null) {
                Box(Modifier.align(Alignment.CenterEnd).padding(end = s.scalePx(16))) { actions() }
            }
        }
        // An unscaled 1.dp divider, so it stays a hairline at any scale.
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
    }
}
