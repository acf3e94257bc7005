/*
 * Zero-argument callback that sends its stored public class route to onSelect and returns Unit.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.nav.NavDestination

class RouteSelectAction(
    private val onSelect: (NavDestination) -> Unit,
    private val route: NavDestination.ClassPublic
) : Function0<Any?> {
    override fun invoke(): Any? {
        onSelect(route)
        return Unit
    }
}
