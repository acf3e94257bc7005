/*
 * Converts a design-size value to dp and subtracts the status bar height, giving the space left
 * below the bar.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
internal fun statusBarInset(integer: Int): Dp {
    val designScale = rememberDesignScale()
    val view = LocalView.current
    val density = LocalDensity.current

    val topInsetPx =
        remember(view) {
            val insets = ViewCompat.getRootWindowInsets(view)
            insets
                ?.getInsets(WindowInsetsCompat.Type.statusBars())
                ?.top ?: 0
        }

    val statusBarHeight = with(density) { topInsetPx.toDp() }
    val result = designScale.scalePx(integer) - statusBarHeight
    // The result is clamped, so a value smaller than the bar gives 0 dp, never a negative size.
    return maxOf(result, Dp(0f))
}
