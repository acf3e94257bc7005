/*
 * Collects the navigation callbacks supplied by the host, so a screen can push, pop, switch tabs,
 * manage detail and modal destinations, or log out without holding navigator state itself.
 */
package com.gartevio.guoxue.ui.nav

class NavActions(
    val push: (NavDestination) -> Unit,
    val pop: () -> Unit,
    val popToRoot: () -> Unit,
    val goTab: (Tab) -> Unit,
    val select: (NavDestination) -> Unit,
    private val clearDetail: () -> Unit,
    val currentDetail: () -> NavDestination?,
    val presentModal: (NavDestination) -> Unit,
    val dismissModal: () -> Unit,
    val replaceTop: (NavDestination) -> Unit,
    val onLogout: () -> Unit,
)
