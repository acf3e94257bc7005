package com.gartevio.guoxue.ui.home

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

// Puts back the status bar color and icon appearance that were saved before the screen was shown.
class StatusBarRestoreEffect(private val prevColor: Int?, private val prevLight: Boolean?, private val window: Window, private val controller: WindowInsetsControllerCompat) : DisposableEffectResult {
  override fun dispose() {
    val window = window
    // A null saved value means nothing was captured, so that property is left as the screen set
    // it.
    val color = prevColor
    if(color != null) window.setStatusBarColor(color)
    val light = prevLight
    if(light != null) controller.isAppearanceLightStatusBars = light
  }
}
