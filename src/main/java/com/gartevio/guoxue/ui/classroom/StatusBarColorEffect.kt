/*
 * While the calling composable stays composed, this gives the hosting activity's status bar a
 * fixed color with light icons. When the effect is disposed, it restores the color and icon
 * appearance it found at the start.
 */
package com.gartevio.guoxue.ui.classroom

import android.app.Activity
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

@Composable
internal fun StatusBarColorEffect() {
    val view = LocalView.current
    DisposableEffect(view) {
        // If the context is not an Activity, every value below is null, so nothing is changed or
        // restored.
        val activity = view.context as? Activity
        val window = activity?.window
        val controller = window?.let { WindowInsetsControllerCompat(it, view) }
        val color = window?.statusBarColor
        val lightIcons = controller?.isAppearanceLightStatusBars
        window?.statusBarColor = Color.parseColor("#7D241C")
        controller?.isAppearanceLightStatusBars = false
        onDispose {
            if (color != null) {
                window?.statusBarColor = color
            }
            lightIcons?.let { controller?.isAppearanceLightStatusBars = it }
        }
    }
}
