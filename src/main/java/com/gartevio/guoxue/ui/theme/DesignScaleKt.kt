/*
 * Supplies composition locals for a design width, pane size and content size, plus helpers that
 * pin font scale to 1 and derive a DensityScale factor from width divided by 388.
 * rememberDesignScale reads LocalDesignWidthDp and the configured screen width, so any ancestor
 * that provides a width changes the scale for everything beneath it.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import kotlin.math.min

/**
 * Reference width in dp; a width equal to it gives factor 1.
 */
const val DESIGN_WIDTH = 388f

/**
 * The null default means no provider, and rememberDesignScale then uses the screen width;
 * structural equality keeps readers from recomposing when an equal value is provided again.
 */
val LocalDesignWidthDp: ProvidableCompositionLocal<Int?> =
    compositionLocalOf(structuralEqualityPolicy()) { null }

val LocalGxPaneSizeDp: ProvidableCompositionLocal<DpSize?> =
    compositionLocalOf(structuralEqualityPolicy()) { null }

/** 内容区的宽高（dp）；平板壳在宽高都已知时提供，否则为 null。 */
val LocalDesignSize: ProvidableCompositionLocal<IntSize?> = compositionLocalOf { null }


// Keeps the current density but pins the font scale to 1.
@Composable
fun DesignScaleContent(content: @Composable () -> Unit) {
    // Read before overriding so the new Density keeps the real pixel density.
    val baseDensity = LocalDensity.current.density
    CompositionLocalProvider(
        LocalDensity provides Density(density = baseDensity, fontScale = 1f),
        content = content,
    )
}

// Scale relative to the design width; a positive provided width is used (capped at 1.15), else the screen width.
@Composable
fun rememberDesignScale(): DensityScale {
    val designWidthDp = LocalDesignWidthDp.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The factor is recomputed only when either width changes.
    return remember(designWidthDp, screenWidthDp) {
        // Zero or negative provided widths count as absent.
        val constrainedWidth = designWidthDp?.takeIf { it > 0 }
        // max keeps the factor above 0 when the screen width reads 0.
        val availableWidth = max(screenWidthDp, 1)
        DensityScale(
            when {
                // A provided 500 gives about 1.29, capped to 1.15; with none and a 360-wide screen
                // the factor is about 0.93, uncapped.
                constrainedWidth != null -> min(constrainedWidth / DESIGN_WIDTH, 1.15f)
                else -> availableWidth / DESIGN_WIDTH
            },
        )
    }
}
