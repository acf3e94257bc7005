/*
 * Supplies a DisposableEffect body that recolors the host activity's status bar and returns a
 * restorer holding the previous color and icon appearance. Variant 0 and every other variant
 * differ only in the color applied and the restorer class they return. If the view's context is
 * not an Activity, the window and controller are null, so nothing changes and the restorer
 * receives nulls.
 */
package com.gartevio.guoxue.ui.classroom

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat
import com.gartevio.guoxue.ui.learn.StatusBarRestorer

class StatusBarEffect(
    @JvmField val view: View,
    @JvmField val variant: Int
) : Function1<DisposableEffectScope, Any?> {
    override operator fun invoke(params: DisposableEffectScope): Any? {
        return when (variant) {
            0 -> {
                val ctx = view.context
                val activity = ctx as? Activity
                val win = activity?.window
                val controller = win?.let { WindowInsetsControllerCompat(it, view) }
                // Remember the current color and icon appearance so the result can restore them.
                val originalColor = win?.statusBarColor
                val originalLight = controller?.isAppearanceLightStatusBars

                win?.statusBarColor = Color.parseColor("#7D241C")
                // Setting this to false tells the system the bar is not light, so it draws light
                // icons.
                controller?.isAppearanceLightStatusBars = false

                ClassroomStatusBarRestorer(originalColor, originalLight, win, controller)
            }

            else -> {
                val ctx = view.context
                val activity = ctx as? Activity
                val win = activity?.window
                val controller = win?.let { WindowInsetsControllerCompat(it, view) }
                // Remember the current color and icon appearance so the result can restore them.
                val originalColor = win?.statusBarColor
                val originalLight = controller?.isAppearanceLightStatusBars

                win?.statusBarColor = Color.parseColor("#131110")
                controller?.isAppearanceLightStatusBars = false

                // This restorer gets the same four values in the same order as in variant 0.
                StatusBarRestorer(originalColor, originalLight, win, controller)
            }
        }
    }
}
