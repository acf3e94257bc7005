/*
 * Composable holder that renders one fixed modal destination through GxRouteContent with the given
 * controller.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.Composable

internal class ModalHostLambda(
    private val modal: NavDestination,
    private val nav: NavController,
) {
    @Composable
    operator fun invoke() {
        GxRouteContent(modal, nav)
    }
}
