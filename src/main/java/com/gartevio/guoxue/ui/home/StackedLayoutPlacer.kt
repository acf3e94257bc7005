package com.gartevio.guoxue.ui.home

import androidx.compose.ui.layout.Placeable

/** Places [second] below [first], pulled up by [spacing] so the two overlap. */
class StackedLayoutPlacer(
    private val first: Placeable,
    private val second: Placeable,
    private val spacing: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val firstPlaceable = first
        with(scope) {
            firstPlaceable.placeRelative(0, 0)
            // Y is the first item's height minus spacing; for example, 200 px and 60 px spacing
            // puts the second item at 140.
            second.placeRelative(0, firstPlaceable.height - spacing)
        }
    }
}
