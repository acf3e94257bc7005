/*
 * Holds a drawable icon, its label, and an action that receives NavActions.
 */
package com.gartevio.guoxue.ui.home

import androidx.annotation.DrawableRes
import com.gartevio.guoxue.ui.nav.NavActions

data class QuickEntry(
    @DrawableRes val icon: Int,
    val label: String,
    val go: (NavActions) -> Unit,
)
