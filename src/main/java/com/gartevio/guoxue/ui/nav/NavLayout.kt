/*
 * Lays out a two-pane row: an optional fixed-width list pane and a 1dp divider on either side of a
 * content pane that takes the remaining width. The list pane publishes its width through a
 * composition local, and its size once measured with a positive height, for its content to read.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp
import com.gartevio.guoxue.ui.theme.LocalGxPaneSizeDp

/**
 * listPaneWidthCenterOrEnd is a width in dp; zero or less drops the list pane and divider so the
 * content fills the row.
 */
@Composable
fun NavItemRow(
    listPaneWidthCenterOrEnd: Float,
    contentType: ItemContentType = ItemContentType.LEADING,
    dividerColor: Color = AppColors.Brown,
    listPane: @Composable () -> Unit,
    contentPane: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The divider always sits between the panes: LEADING gives list, divider, content, and
        // TRAILING the reverse.
        if (contentType == ItemContentType.LEADING) {
            if (listPaneWidthCenterOrEnd > 0f) {
                LeadingPane(listPaneWidthCenterOrEnd.dp, listPane)
                GlassPagerRowDivider(dividerColor)
            }
            // Weight 1 takes what is left after the fixed pane and divider: in a 1000dp row with a
            // 320dp list pane, the content gets 679dp.
            NavContentPane(Modifier.weight(1f), contentPane)
        } else {
            NavContentPane(Modifier.weight(1f), contentPane)
            if (listPaneWidthCenterOrEnd > 0f) {
                GlassPagerRowDivider(dividerColor)
                LeadingPane(listPaneWidthCenterOrEnd.dp, listPane)
            }
        }
    }
}

@Composable
private fun NavContentPane(modifier: Modifier, content: @Composable () -> Unit) {
    // The content is centred on the app background colour.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxHeight()
            .background(AppColors.Background),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

@Composable
private fun LeadingPane(width: Dp, content: @Composable () -> Unit) {
    // BoxWithConstraints exposes maxHeight, which feeds the pane size below.
    BoxWithConstraints(
        modifier = Modifier
            .width(width)
            .fillMaxHeight(),
    ) {
        // The pane's size is only known once it has a positive height.
        val containerHeight = maxHeight.value.toInt().takeIf { it > 0 }
        // Both values are whole dp, truncated (280.6dp gives 280), not pixels; LocalGxPaneSizeDp stays
        // null until the height is positive.
        CompositionLocalProvider(
            LocalDesignWidthDp provides width.value.toInt(),
            LocalGxPaneSizeDp provides containerHeight?.let { DpSize(width, it.dp) },
        ) {
            content()
        }
    }
}

@Composable
private fun GlassPagerRowDivider(color: Color) {
    // A 1dp full-height strip filled with the given colour.
    Box(
        modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .background(color),
    )
}

@Composable
fun EmptyHint() {
    // A centred, 14sp prompt in the secondary text colour with fixed Chinese text.
    Text("选择左侧条目查看", color = AppColors.TextSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
}

/** Where NavItemRow puts the list pane: LEADING before the content, TRAILING after it. */
enum class ItemContentType { LEADING, TRAILING }
