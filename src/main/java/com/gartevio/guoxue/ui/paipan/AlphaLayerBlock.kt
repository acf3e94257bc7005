/*
 * Sets a graphics layer's alpha to a fixed value each time the block is invoked.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.functions.Function1

class AlphaLayerBlock(
    private val alpha: Float
) : Function1<androidx.compose.ui.graphics.GraphicsLayerScope, kotlin.Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha
    }
}
