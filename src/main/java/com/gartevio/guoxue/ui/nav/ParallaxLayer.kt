/*
 * Translates a graphics layer by 42% of dragOffset, with the sign inverted when fromLeft is false;
 * e.g. a drag of 100 gives 42.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ParallaxLayer(
    private val dragOffset: Float,
    private val fromLeft: Boolean,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val sign = if (fromLeft) 1f else -1f
        graphicsLayer.translationX = sign * dragOffset * 0.42f
    }
}
