/*
 * Supplies the setup step of a disposable effect that changes the status bar of the Activity
 * hosting the view, with the change chosen by mode. Each branch reads the current settings,
 * applies new ones and returns an object built from the earlier values. If the view's context is
 * not an Activity, the window and controller are null, nothing changes and the returned object
 * receives nulls.
 */
package com.gartevio.guoxue.ui.exam

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat
import com.gartevio.guoxue.ui.home.StatusBarRestoreEffect
import com.gartevio.guoxue.ui.live.StatusBarRestoreEffect2

private class StatusBarEffect(
        private val view: View,
        private val mode: Int,
    ) : (DisposableEffectScope) -> Any? {
        override fun invoke(p1: DisposableEffectScope): Any? { when (mode) {
                // Mode 0 only switches to dark status-bar icons suited to a light background; the
                // bar color is left unchanged.
                0 -> {
                    val window = (view.context as? Activity)?.window
                    val controller = window?.let { WindowInsetsControllerCompat(it, view) }
                    val prev = controller?.isAppearanceLightStatusBars
                    controller?.isAppearanceLightStatusBars = true
                    return ControllerCallback(prev, controller)
                }
                // Mode 1 sets a fixed bar color with light icons, after saving both the old color
                // and the old icon setting.
                1 -> {
                    val window = (view.context as? Activity)?.window
                    val controller = window?.let { WindowInsetsControllerCompat(it, view) }
                    val prevColor = window?.statusBarColor
                    val prevLight = controller?.isAppearanceLightStatusBars
                    window?.statusBarColor = Color.parseColor("#8F2C22")
                    controller?.isAppearanceLightStatusBars = false
                    return StatusBarRestoreEffect(prevColor, prevLight, window, controller)
                }
                else -> {
                    val window = (view.context as? Activity)?.window
                    val controller = window?.let { WindowInsetsControllerCompat(it, view) }
                    val prevColor = window?.statusBarColor
                    val prevLight = controller?.isAppearanceLightStatusBars
                    window?.statusBarColor = Color.parseColor("#3B2F24")
                    controller?.isAppearanceLightStatusBars = false
                    return StatusBarRestoreEffect2(prevColor, prevLight, window, controller)
                }
            } }
    }
