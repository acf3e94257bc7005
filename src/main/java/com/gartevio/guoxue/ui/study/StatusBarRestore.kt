/*
 * Writes back the status bar colour and appearance recorded before an effect changed them; a null
 * saved value leaves that setting as it is.
 */
package com.gartevio.guoxue.ui.study

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

internal class StatusBarRestore(
    private val prevColor: Int?, private val prevLight: Boolean?,
    private val window: Window?, private val controller: WindowInsetsControllerCompat?,
) : DisposableEffectResult {
    override fun dispose() {
        prevColor?.let { window?.statusBarColor = it }
        prevLight?.let { controller?.isAppearanceLightStatusBars = it }
    }
}
