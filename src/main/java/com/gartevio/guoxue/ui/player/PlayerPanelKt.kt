/*
 * Ties onBackground to the host lifecycle on non-phone layouts by adding an observer while this
 * composable is composed and removing it when the effect is disposed.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.gartevio.guoxue.ui.nav.LayoutMode

/** 注册生命周期观察者以触发 onBackground；手机布局下不注册。 */
@Composable
fun showPlayerPanel(mode: LayoutMode, onBackground: () -> Unit) {
    // Returning early in PHONE mode also disposes the effect from an earlier non-phone
    // composition, which removes the observer.
    if (mode == LayoutMode.PHONE) return
    val lifecycleOwner = LocalLifecycleOwner.current
    val observer = remember(lifecycleOwner, onBackground) { LifecycleStopObserver(onBackground) }
    // Keyed on lifecycleOwner and observer, so a new onBackground re-registers the current observer.
    DisposableEffect(lifecycleOwner, observer) {
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
