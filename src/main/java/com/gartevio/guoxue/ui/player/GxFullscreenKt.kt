/*
 * Drives the activity window from a shared fullscreen flag. Each change of the flag switches the
 * orientation and the visibility of the status and navigation bars. Leaving composition resets the
 * flag, restores the orientation and shows the bars again. The flag is supplied through a static
 * composition local that throws when it is read without a provider. The orientation outside
 * fullscreen depends on the smallest screen width, so wide and narrow devices are restored
 * differently.
 */
package com.gartevio.guoxue.ui.player

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** 播放器全屏状态，由外层提供。 */
val LocalPlayerFullscreen: ProvidableCompositionLocal<MutableState<Boolean>> =
    staticCompositionLocalOf<MutableState<Boolean>> { error("LocalPlayerFullscreen 未提供:必须在 GxNavHost 内使用") }

/**
 * 播放窗口全屏：
 *   进全屏 → 传感器横屏，隐藏状态栏与导航栏（滑动临时呼出）；
 *   退全屏 → 恢复 [orientationFor] 给出的方向，显示系统栏。
 * 离开组合时同样退出全屏并恢复方向与系统栏。
 */
@Composable
fun PlayerFullscreenEffect(fs: MutableState<Boolean>) {
    val activity = LocalView.current.context as? Activity
    // Keyed on fs.value, so the block restarts on every toggle. It also runs once on entry, which
    // means a false starting value still applies the restored orientation and shows the bars.
    LaunchedEffect(fs.value) {
        // When the view's context is not itself an Activity, the safe cast yields null and the
        // window is left unchanged.
        if (activity == null || activity.window == null) return@LaunchedEffect
        val window = activity.window
        val cb = WindowInsetsControllerCompat(window, window.decorView)
        if (fs.value) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            cb.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            cb.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Uses the current configuration: for example, smallestScreenWidthDp 720 gives
            // FULL_USER and 360 gives PORTRAIT.
            activity.requestedOrientation = orientationFor(activity.resources.configuration)
            cb.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        }
    }
    // Keyed on Unit, so onDispose runs only when this composable leaves composition, not on each
    // toggle.
    DisposableEffect(Unit) { onDispose {
        // The flag is cleared before the activity check, so readers see non-fullscreen even when
        // no window can be restored.
        fs.value = false
        if (activity == null || activity.window == null) return@onDispose
        activity.requestedOrientation = orientationFor(activity.resources.configuration)
        val window = activity.window
        val cb = WindowInsetsControllerCompat(window, window.decorView)
        cb.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
    } }
}

/**
 * 非全屏时的方向：smallestScreenWidthDp ≥ 600 跟随用户设置 SCREEN_ORIENTATION_FULL_USER(13)，
 * 否则竖屏 SCREEN_ORIENTATION_PORTRAIT(1)。
 */
fun orientationFor(cfg: Configuration): Int = if (cfg.smallestScreenWidthDp >= 600) ActivityInfo.SCREEN_ORIENTATION_FULL_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
