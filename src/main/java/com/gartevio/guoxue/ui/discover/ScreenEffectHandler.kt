/*
 * Holds two callbacks chosen by kind. Kind 0 switches ExoPlayer quality, and any other kind starts
 * display monitoring for capture blocking. The monitoring branch finds the hosting Activity and
 * registers a DisplayChangeListener on the main looper. It then runs updateCaptureBlocking once
 * and returns a CaptureBlockerDisposable holding the manager, listener and activity.
 */
package com.gartevio.guoxue.ui.discover

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.ui.learn.CaptureBlockerDisposable
import com.gartevio.guoxue.ui.learn.DisplayChangeListener
import com.gartevio.guoxue.ui.learn.updateCaptureBlocking

class ScreenEffectHandler(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function1<Any, Any> {
    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                val quality = arg as PlayQuality
                switchQuality(first as ExoPlayer, second as MutableState<com.gartevio.guoxue.ui.learn.QualityOption>, third as MutableState<Boolean>, quality)
                return Unit
            }
            else -> {
                val context = first as Context
                var current: Context = context

                // Walk the ContextWrapper chain to find the hosting Activity.
                var activity: Activity? = null
                // Unwraps base contexts until an Activity is found. A context that is not a
                // ContextWrapper ends the search with null, so activity may be null below.
                while (true) {
                    if (current !is ContextWrapper) {
                        activity = null
                        break
                    }

                    if (current is Activity) {
                        activity = current
                        break
                    }

                    current = (current as ContextWrapper).getBaseContext()
                }

                // The safe cast leaves displayManager null when the service is absent. In that
                // case no listener is registered, but the update below still runs.
                val displayManager = context.getSystemService("display") as? DisplayManager
                val displayState = kotlin.jvm.internal.t_2()
                val firstCallback = second as Function0<Unit>
                val secondCallback = third as Function0<Unit>
                val listener = DisplayChangeListener(displayManager, displayState, activity, firstCallback, secondCallback)
                if (displayManager != null) {
                    displayManager.registerDisplayListener(listener, Handler(Looper.getMainLooper()))
                }

                // Running it once now applies the state for displays already present, since the
                // listener reports only later changes.
                updateCaptureBlocking(displayManager, displayState, activity, firstCallback, secondCallback)
                return CaptureBlockerDisposable(displayManager, listener, activity)
            }
        }
    }
}
