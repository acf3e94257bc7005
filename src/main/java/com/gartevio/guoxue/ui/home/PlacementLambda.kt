/*
 * Runs the placement step for a two-child layout: the first child sits at the top and the second
 * is lifted so the two overlap. ThemedMeasurePolicy creates it with the children it has already
 * measured.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.ui.layout.Placeable

/** Places [secondPlaceable] below [firstPlaceable], pulled up by [spacing] so the two overlap. */
class PlacementLambda(
    private val firstPlaceable: Placeable,
    private val secondPlaceable: Placeable,
    private val spacing: Int,
    private val index: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        when (index) {
            0 -> {
                with(scope) {
                    firstPlaceable.placeRelative(0, 0)
                    // With a first height of 100 px and spacing 22, the second child starts at
                    // y=78, so 22 px overlap. placeRelative mirrors x in right-to-left layouts,
                    // which puts both children at the start edge.
                    secondPlaceable.placeRelative(0, firstPlaceable.height - spacing)
                }
            }
            1 -> {
                with(scope) {
                    firstPlaceable.placeRelative(0, 0)
                    secondPlaceable.placeRelative(0, firstPlaceable.height - spacing)
                }
            }
            else -> {
                with(scope) {
                    firstPlaceable.placeRelative(0, 0)
                    secondPlaceable.placeRelative(0, firstPlaceable.height - spacing)
                }
            }
        }
    }
}
