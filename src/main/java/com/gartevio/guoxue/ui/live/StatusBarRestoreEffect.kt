/*
 * A disposal result that restores the saved status bar color and light-icons flag. A null saved
 * value leaves that setting unchanged.
 */
package com.gartevio.guoxue.ui.live

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

internal class StatusBarRestoreEffect(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window,
    private val controller: WindowInsetsControllerCompat,
) : DisposableEffectResult {
    override fun dispose() {
        prevColor?.let { window.statusBarColor = it }
        prevLight?.let { controller.isAppearanceLightStatusBars = it }
    }
}
