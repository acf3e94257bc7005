package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 侧栏在内容的哪一边。 */
enum class NavItemPosition { LEADING, TRAILING }

/** 定宽侧栏（panelWidth dp）+ 占满其余宽度的内容。 */
@Composable
fun SidePanelLayout(
    panelWidth: Int,
    position: NavItemPosition,
    panel: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Row(Modifier.fillMaxSize()) {
        if (position == NavItemPosition.LEADING) Box(Modifier.width(panelWidth.dp).fillMaxHeight()) { panel() }
        Box(Modifier.weight(1f).fillMaxHeight()) { content() }
        if (position == NavItemPosition.TRAILING) Box(Modifier.width(panelWidth.dp).fillMaxHeight()) { panel() }
    }
}
