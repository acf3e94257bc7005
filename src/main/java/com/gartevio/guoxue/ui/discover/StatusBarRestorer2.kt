/*
 * When the effect is disposed, puts back the window's status bar color and icon lightness that
 * were saved earlier.
 */
package com.gartevio.guoxue.ui.discover

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

internal class StatusBarRestorer2(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window,
    private val controller: WindowInsetsControllerCompat,
) : DisposableEffectResult {
    override fun dispose() {
        // A null saved value leaves that setting unchanged, so only values that were captured are
        // restored.
        prevColor?.let { pc -> window.statusBarColor = pc }
        prevLight?.let { pl -> controller.isAppearanceLightStatusBars = pl }
    }
}
