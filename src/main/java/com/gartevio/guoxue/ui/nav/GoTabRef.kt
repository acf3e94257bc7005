/*
 * Binds the tab and modal states into a function that takes only the target tab and forwards to
 * goTab.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.MutableState

internal class GoTabRef(
    private val tabDelegate: MutableState<GxTab>,
    private val modalDelegate: MutableState<NavDestination?>
) : (GxTab) -> Unit {
    override operator fun invoke(tab: GxTab) = goTab(tabDelegate, modalDelegate, tab)
}
