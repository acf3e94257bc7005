/*
 * Pairs an icon resource id and label with the NavDestination it opens.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.ui.nav.NavDestination

data class ToolEntry(val icon: Int, val label: String, val route: NavDestination)
