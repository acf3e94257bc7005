/*
 * Acts as the disposal result of a Compose DisposableEffect, writing saved status bar settings
 * back to the window and insets controller.
 */
package com.gartevio.guoxue.ui.learn

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/** 销毁时恢复原状态栏颜色与图标 */
internal class StatusBarRestorer(private val prevColor: Int?, private val prevLight: Boolean?, private val window: Window, private val controller: WindowInsetsControllerCompat) : DisposableEffectResult {
    override fun dispose() {
        // A null saved value leaves that property as it currently is; colour and icon appearance
        // are restored independently.
        prevColor?.let { window.statusBarColor = it }
        prevLight?.let { controller.isAppearanceLightStatusBars = it }
    }
}
