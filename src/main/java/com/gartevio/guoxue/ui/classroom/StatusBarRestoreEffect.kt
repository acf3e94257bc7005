package com.gartevio.guoxue.ui.classroom

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import j1.C_2

// Restores the status bar colour and icon appearance that were saved before the screen was shown.
class StatusBarRestoreEffect(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window,
    private val controller: C_2,
) : DisposableEffectResult {
    /**
     * A null saved value means nothing was captured, so that setting is left untouched.
     */
    override fun dispose() {
        prevColor?.let { window.statusBarColor = it }
        prevLight?.let { controller.a(it) }
    }
}
