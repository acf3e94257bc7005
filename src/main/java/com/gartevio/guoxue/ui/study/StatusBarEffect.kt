/*
 * Runs as a DisposableEffect body. It records the window's current status bar colour and
 * light-appearance flag, then paints a fixed colour with light icons. It returns a result that
 * writes the recorded values back on dispose. BussForum and other kinds differ only in the colour
 * and in the restore class returned.
 */
package com.gartevio.guoxue.ui.study

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat
import com.gartevio.guoxue.ui.ucenter.StatusBarRestoreEffect

private enum class SbfKind { BussForum, Other }

private class StatusBarEffect(private val kind: SbfKind, private val view: View) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (kind) {
        SbfKind.BussForum -> {
            // If the view's context is not an Activity, window and controller are null, so nothing
            // changes and the restore receives nulls.
            val window = (view.context as? Activity)?.window
            val controller = window?.let { WindowInsetsControllerCompat(it, view) }
            // Captured before the overwrite below; reading afterwards would restore the new colour
            // instead of the old one.
            val prevColor = window?.statusBarColor
            val prevLight = controller?.isAppearanceLightStatusBars
            window?.statusBarColor = Color.parseColor("#8F2C22")
            controller?.isAppearanceLightStatusBars = false
            StatusBarRestore(prevColor, prevLight, window, controller)
        }

        else -> {
            val window = (view.context as? Activity)?.window
            val controller = window?.let { WindowInsetsControllerCompat(it, view) }
            val prevColor = window?.statusBarColor
            val prevLight = controller?.isAppearanceLightStatusBars
            window?.statusBarColor = Color.parseColor("#7D241C")
            controller?.isAppearanceLightStatusBars = false
            StatusBarRestoreEffect(prevColor, prevLight, window, controller)
        }
    }
}
