/*
 * Builds one lambda whose behaviour is picked by kind. The untyped state and arg are cast to
 * whatever that branch expects, and the lambda's own argument serves as a list scope, a finish
 * callback or a size. Branch 0 adds invoice sections to a lazy list, branch 1 hands a video-frame
 * bitmap to a callback, branch 2 copies a measured size into two int states, and any other kind
 * recolours the status bar and returns an effect holding the previous settings. A mismatched kind
 * and argument fails with a cast exception only when the lambda is invoked.
 */
package com.gartevio.guoxue.shop

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.VideoInfo
import com.gartevio.guoxue.ui.learn.PixelCopyBitmapCallback
import com.gartevio.guoxue.ui.live.StatusBarRestoreEffect

/**
 * 多用途回调：
 * 0 订单列表内容；1 截取视频画面；2 记录尺寸；
 * 其余为沉浸式状态栏管理：进入页面时把状态栏改为深色背景 + 浅图标，
 * 返回的 [StatusBarRestoreEffect] 持有原色和图标方向。
 */
inline fun ShopMultiAction(
    kind: Int,
    state: Any?,
    arg: Any?
): (Any) -> Any? = {
    when (kind) {
        0 ->
            Unit.apply {
                val scope = it as LazyListScope
                val ds = state as State<List<MallInvoice>>
                val all = ds.value
                // Only statu 0 and 1 are shown, so an invoice with any other statu appears in
                // neither section.
                val pending = all.filter { invoice -> invoice.statu == 0 }
                val done = all.filter { invoice -> invoice.statu == 1 }
                val ctx = arg as Context
                // Each section, header plus cards, is emitted only when it has entries. Lazy list
                // keys must be unique, so an oid may not repeat across both lists.
                if (pending.isNotEmpty()) {
                    scope.item(content = OrderComposables.lambda_2)
                    scope.items(pending, key = { invoice -> invoice.oid }) { invoice ->
                        InvoiceCard(invoice, ctx)
                    }
                }
                if (done.isNotEmpty()) {
                    scope.item(content = OrderComposables.lambda_3)
                    scope.items(done, key = { invoice -> invoice.oid }) { invoice ->
                        InvoiceCard(invoice, ctx)
                    }
                }
            }

        1 -> {
            val onFinish = it as (Bitmap?) -> Unit
            Unit.apply {
                val ph = state as State<PlayerView?>
                val player = ph.value
                val videoSurface = player?.videoSurfaceView as? SurfaceView
                val video = arg as VideoInfo
                // A video with a watermark gets no pixel copy: a plain white bitmap is delivered
                // synchronously instead.
                if (video.watermark != null) {
                    // A missing surface, or one not yet laid out with size 0, falls back to 720 by
                    // 1280.
                    val w = videoSurface?.width?.takeIf { it > 0 } ?: 720
                    val h = videoSurface?.height?.takeIf { it > 0 } ?: 1280
                    val raw = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    Canvas(raw).drawColor(Color.WHITE)
                    onFinish(raw)
                } else {
                    // PixelCopy needs a surface with positive size; otherwise onFinish receives
                    // null at once.
                    if (videoSurface != null && videoSurface.width > 0 && videoSurface.height > 0) {
                        try {
                            val raw = Bitmap.createBitmap(
                                videoSurface.width, videoSurface.height,
                                Bitmap.Config.ARGB_8888
                            )
                            // The copy finishes asynchronously, and its callback runs on the main
                            // looper with onFinish and the target bitmap.
                            PixelCopy.request(
                                videoSurface,
                                raw,
                                PixelCopyBitmapCallback(onFinish, raw),
                                Handler(Looper.getMainLooper())
                            )
                        } catch (e: Exception) {
                            // If bitmap creation or the request throws, the failure is reported as
                            // null rather than propagated.
                            onFinish(null)
                        }
                    } else {
                        onFinish(null)
                    }
                }
            }
        }

        // The width goes to state and the height to arg, and both must be MutableIntState.
        2 ->
            it.let { u ->
                val size = u as IntSize
                Unit.apply {
                    (state as MutableIntState).intValue = size.width
                    (arg as MutableIntState).intValue = size.height
                }
            }

        else -> {
            // arg must be a View. If its context is not an Activity, window and controller stay
            // null and every colour change below is skipped.
            val view = arg as View
            val context = view.context
            val activity = context as? Activity
            val window = activity?.window
            val controller = if (window != null) WindowInsetsControllerCompat(window, view) else null
            // The current colour and icon appearance are captured before being overwritten, so the
            // returned effect can hold them.
            val previousColor = window?.statusBarColor
            val previousLightIcons = controller?.isAppearanceLightStatusBars
            val room = (state as State<LiveOpenRoom?>).value
            // A room whose status is "living" gets the first colour; a null room or any other
            // status gets the second.
            val barColor = if (room?.status == "living") "#443428" else "#34291F"
            window?.statusBarColor = Color.parseColor(barColor)
            // false selects light icons, which stay readable on the dark bar.
            controller?.isAppearanceLightStatusBars = false
            // The captured originals are null when there is no window.
            StatusBarRestoreEffect(previousColor, previousLightIcons, window, controller)
        }
    }
}
