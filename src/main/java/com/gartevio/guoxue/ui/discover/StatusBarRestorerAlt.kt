/*
 * When its effect is disposed, puts back the previously saved status bar color and light flag,
 * skipping any value saved as null.
 */
package com.gartevio.guoxue.ui.discover

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

class StatusBarRestorerAlt(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window,
    private val controller: j1.C_2,
) : DisposableEffectResult {
    override fun dispose() {
        prevColor?.let { window.setStatusBarColor(it) }
        prevLight?.let { controller.a(it) }
    }
}
