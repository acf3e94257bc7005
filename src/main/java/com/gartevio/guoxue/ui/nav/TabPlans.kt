/*
 * Chooses the tabs for a layout mode. PHONE gets five tabs without MESSAGE, and wider modes get
 * six with DISCOVER moved into second place.
 */
package com.gartevio.guoxue.ui.nav

object TabPlans {
    fun tabsFor(mode: LayoutMode): List<Tab> = when (mode) {
        LayoutMode.PHONE -> listOf(Tab.HOME, Tab.STUDY, Tab.PAIPAN, Tab.DISCOVER, Tab.MINE)
        LayoutMode.SINGLE, LayoutMode.SPLIT -> listOf(
            Tab.HOME, Tab.DISCOVER, Tab.STUDY, Tab.PAIPAN, Tab.MESSAGE, Tab.MINE
        )
    }
}
