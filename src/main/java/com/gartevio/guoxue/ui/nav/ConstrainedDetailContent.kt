/*
 * Renders the detail slot inside a BoxWithConstraints scope. It publishes the measured width and,
 * when both bounds are positive, a pane size through composition locals, then delegates to
 * DetailContent.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp
import com.gartevio.guoxue.ui.theme.LocalGxPaneSizeDp

// ── Router content hosts ─────────────────────────────────────────────────────
internal class ConstrainedDetailContent(private val detail: @Composable () -> Unit) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Truncates to whole dp, e.g. 599.7 becomes 599; values below 1 truncate to 0 and so
        // become null.
        val designW = maxWidth.value.toInt().takeIf { it > 0 }
        val maxH = maxHeight.value.toInt().takeIf { it > 0 }
        // The pane size is only provided when both dimensions are positive.
        val paneSize = if (designW != null && maxH != null) DpSize(designW.dp, maxH.dp) else null
        CompositionLocalProvider(
            LocalDesignWidthDp provides designW,
            LocalGxPaneSizeDp provides paneSize,
        ) {
            DetailContent(detail)()
        }
    }
}
