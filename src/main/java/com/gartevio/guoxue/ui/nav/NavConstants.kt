package com.gartevio.guoxue.ui.nav

/**
 * Holds compile-time nav styling values: an animation duration in milliseconds, colour hex values
 * stored as Long, and opacity, brightness and offset factors.
 */
object NavConstants {
    const val animationDurationMs = 150
    const val rowBackgroundHex = 0xFBF7EEL
    const val rowAltBackgroundHex = 0xFFFDF8L
    const val iconBackgroundHex = 0xF7F1E5L
    const val iconAltBackgroundHex = 0xFBEFE9L
    const val tintButtonHoverBackgroundHex = 0xFAE6E0L
    const val outlineButtonBackgroundHex = 0xFDF1EFL
    const val heroIconHoverOpacity = 0.26f
    const val mediaBrightness = 1.10
    const val primaryBrightness = 1.06
    const val cardOffsetY = -2f
}
