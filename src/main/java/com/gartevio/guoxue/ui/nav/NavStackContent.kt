package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.Composable

/**
 * Shows the top of the route stack, or the current Tab when the stack is empty.
 */
internal class NavStackContent(
    private val stackTop: NavDestination?,
    private val nav: NavController,
    private val tab: NavTab,
    private val metrics: LayoutMetrics,
) {
    @Composable
    operator fun invoke() {
        // A null top means an empty stack. Unlike NavRouteContent, neither branch adds a width
        // cap.
        if (stackTop != null) {
            GxRouteContent(stackTop, nav)
        } else {
            GxTabContent(tab, nav, metrics)
        }
    }
}
