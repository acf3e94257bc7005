/*
 * Runs a WatermarkTickLoop only while the lifecycle is at least STARTED, and builds it from the
 * same config, user values, measuring inputs and size limits each time. The text and lastTickAt it
 * updates are what TamperCheckLoop checks when both starters receive the same state objects.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gartevio.guoxue.data.WatermarkConfig

internal class WatermarkTickStarter(
    private val lifecycleOwner: LifecycleOwner,
    private val config: WatermarkConfig,
    private val nickname: String,
    private val mobile: String,
    private val uid: Int,
    private val textMeasurer: TextMeasurer,
    private val watermarkTextStyle: TextStyle,
    private val maxWPx: Int,
    private val maxHPx: Int,
    private val reservePx: Int,
    private val intervalMs: Long,
    private val text: MutableState<String>,
    private val lastTickAt: MutableLongState,
    private val offsetXPx: MutableIntState,
    private val offsetYPx: MutableIntState,
) {

    suspend fun start() {
        // Each return to STARTED creates a fresh loop, which writes text and lastTickAt at once.
        // The tamper check that restarts alongside it waits 3000 ms before looking.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            WatermarkTickLoop(
                config = config,
                nickname = nickname,
                mobile = mobile,
                uid = uid,
                textMeasurer = textMeasurer,
                watermarkTextStyle = watermarkTextStyle,
                maxWPx = maxWPx,
                maxHPx = maxHPx,
                reservePx = reservePx,
                intervalMs = intervalMs,
                text = text,
                lastTickAt = lastTickAt,
                offsetXPx = offsetXPx,
                offsetYPx = offsetYPx
            ).run(this)
        }
    }
}
