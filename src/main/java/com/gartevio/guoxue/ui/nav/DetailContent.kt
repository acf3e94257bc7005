package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.Composable

/**
 * Shows the detail content, or an empty hint when there is none.
 */
internal class DetailContent(private val detail: (@Composable () -> Unit)?) {
    @Composable
    operator fun invoke() {
        // A null detail falls back to EmptyHint, so callers may pass none.
        if (detail != null) detail() else EmptyHint()
    }
}
