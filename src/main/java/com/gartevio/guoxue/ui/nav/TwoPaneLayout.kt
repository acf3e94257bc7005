package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The list pane at [listWidth] beside the detail pane; with no room for two panes (width 0) the detail, once there is one, or else the list fills the screen. */
@Composable
fun TwoPaneLayout(listWidth: Int, list: @Composable () -> Unit, detail: (@Composable () -> Unit)?) {
    if (listWidth <= 0) {
        Box(Modifier.fillMaxSize()) { if (detail != null) detail() else list() }
        return
    }
    Row(Modifier.fillMaxSize()) {
        Box(Modifier.width(listWidth.dp).fillMaxHeight()) { list() }
        Box(Modifier.weight(1f).fillMaxHeight()) { detail?.invoke() }
    }
}
