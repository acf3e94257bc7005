/*
 * Puts two behaviours behind one two-argument function, chosen by kind: kind 0 builds a string key
 * for a classroom entry, and any other kind calls LegendSection with the given Composer.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.gartevio.guoxue.data.MingshiClassroom
import com.gartevio.guoxue.ui.paipan.LegendSection

private class ClassTagLambda(
    private val themeId: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val idx = p1 as Int
                val cl = p2 as MingshiClassroom
                // For themeId 3, a classroom with id 17 and index 0, the key is th-class-3-17-0.
                return "th-class-$themeId-${cl.id}-$idx"
            }
            else -> {
                // recompose restart: themeId holds the changed flags here
                LegendSection(updateChangedFlags(themeId or 1), p1 as Composer)
                return Unit
            }
        }
    }

}
