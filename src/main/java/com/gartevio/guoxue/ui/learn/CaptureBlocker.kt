/*
 * Watches the display count for as long as the composable stays composed. Each display event
 * re-runs one check. The check only acts when its decision flips, adding or clearing FLAG_SECURE
 * and firing the matching callback. Setup runs once because the effect is keyed on Unit, so the
 * callbacks from the first composition are the ones kept.
 */
package com.gartevio.guoxue.ui.learn

import android.app.Activity
import android.content.Context
import android.hardware.display.DisplayManager
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import kotlin.jvm.internal.Ref

/**
 * 录屏 / 截屏 / 投屏拦截。
 *
 * 通过 [DisplayManager] 监听显示器的接入、变化和移除：存在外接显示器时给窗口加上
 * [WindowManager.LayoutParams.FLAG_SECURE] 并调用 [onCaptureStart]；外接显示器断开后清除该标志并调用
 * [onCaptureStop]。离开组合时注销监听并清除该标志。
 */
@Composable
fun DisplayCaptureEffect(
    onCaptureStart: () -> Unit,
    onCaptureStop: () -> Unit,
) {
    val context = LocalContext.current
    DisposableEffect(Unit) {
        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager

        // Starts false, so with a single display the first check returns early and no
        // onCaptureStop fires at start.
        val blocking = Ref.BooleanRef()
        val activity = context as? Activity

        fun updateBlocking() {
            // A missing DisplayManager counts as zero displays, which never blocks.
            val displayCount = dm?.displays?.size ?: 0
            val shouldBlock = LearnStability.shouldBlockExternalDisplay(
                displayCount = displayCount
            )
            // Repeated events with the same decision do nothing. For example, with 2 displays a
            // later change event on the second one fires no second onCaptureStart.
            if (shouldBlock == blocking.element) return
            blocking.element = shouldBlock
            if (shouldBlock) {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                onCaptureStart()
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                onCaptureStop()
            }
        }

        // Runs before the listener is registered, so a screen already attached when the effect
        // starts is caught.
        updateBlocking()

        val listener = object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) = updateBlocking()
            override fun onDisplayRemoved(displayId: Int) = updateBlocking()
            override fun onDisplayChanged(displayId: Int) = updateBlocking()
        }
        // A null handler means events arrive on the looper of the registering thread.
        dm?.registerDisplayListener(listener, null)
        onDispose {
            dm?.unregisterDisplayListener(listener)
            // Clears the flag whatever the blocking state is, and does not call onCaptureStop.
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
