package com.gartevio.guoxue.ui.nav

/** Which routes draw their wide (tablet) layout instead of the phone one. */
object AdaptiveLayout {
    enum class RouteType { MEMBER, HISTORY, SETTINGS_FAMILY }

    /** Every listed route uses its wide layout on the tablet modes (SINGLE and SPLIT). */
    fun usesWideLayout(type: RouteType, mode: LayoutMode): Boolean = mode != LayoutMode.PHONE
}
