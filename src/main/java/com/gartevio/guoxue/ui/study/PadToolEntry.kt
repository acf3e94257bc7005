/*
 * Pairs a drawable resource icon and a text label with a NavDestination route.
 */
package com.gartevio.guoxue.ui.study

import androidx.annotation.DrawableRes
import com.gartevio.guoxue.ui.nav.NavDestination

data class PadToolEntry(
    @DrawableRes val icon: Int,
    val label: String,
    val route: NavDestination,
)
