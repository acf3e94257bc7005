/*
 * Packs several small callbacks into one function object: kind picks the behaviour and payload
 * holds the value that behaviour needs. The argument is cast to the scope the caller is expected
 * to pass. Kind 0 places a Placeable at the origin inside a placement scope, and kind 1 maps a
 * string through a lookup table. Kind 2 clears focus from a keyboard action, and any other kind
 * tints the status bar from a DisposableEffect scope. Kind, payload and argument must match,
 * because a mismatch fails with ClassCastException.
 */
package com.gartevio.guoxue.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.Placeable
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat
import com.gartevio.guoxue.ui.study.StatusBarRestore

class MultiCaseLambda(val kind: Int, val payload: Any) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as Placeable.PlacementScope
                with(scope) {
                    (payload as Placeable).placeRelative(0, 0)
                }
                return Unit
            }
            1 -> {
                // Looks the key up in the map, falling back to the key itself.
                val key = o as String
                // A missing key or a null value falls back to the key: with {"a" to "b"}, "a"
                // gives "b" and "c" gives "c".
                return (payload as Map<*, *>)[key] as String? ?: key
            }
            2 -> {
                // The cast only checks the argument type; focus is then cleared with force set to
                // false.
                o as KeyboardActionScope
                (payload as FocusManager).clearFocus(false)
                return Unit
            }
            else -> {
                // Tints the status bar and hands back a result that restores the previous state.
                o as DisposableEffectScope
                val view = payload as View
                val context: Context = view.context
                val activity = context as? Activity
                val window: Window? = activity?.window
                val controller = if (window != null) WindowInsetsControllerCompat(window, view) else null
                // The old colour and light flag are read before they change so that
                // StatusBarRestore can put them back. Both are null when the view's context is not
                // an Activity.
                val previousColor = window?.statusBarColor
                val wasLightStatusBars = controller?.isAppearanceLightStatusBars
                window?.statusBarColor = Color.parseColor("#8F2C22")
                controller?.isAppearanceLightStatusBars = false
                return StatusBarRestore(previousColor, wasLightStatusBars, window, controller)
            }
        }
    }
}
