package com.gartevio.guoxue.ui.classroom

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/** Restores the status bar color and icon appearance saved before the screen was shown. */
internal class StatusBarRestorer(
private val prevColor: Int?,
private val prevLight: Boolean?,
private val window: android.view.Window,
private val controller: WindowInsetsControllerCompat,
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition. A null saved value means it was never captured, so
     * that setting is left unchanged.
     */
    override fun dispose() {
        val prevColor = prevColor
        if (prevColor != null) { val v = prevColor; window.statusBarColor = v }
        val prevLight = prevLight
        if (prevLight != null) { val v = prevLight; controller.isAppearanceLightStatusBars = v }
    }
}
