/*
 * Polls shared Compose state every three seconds and calls onTampered when the watermark looks
 * detached, too small, blank or stalled. WatermarkTickLoop writes the text and lastTickAt values
 * it reads. The loop never stops by itself after a failed check, so the callback fires again on
 * every later poll that still fails.
 */
package com.gartevio.guoxue.ui.learn

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class TamperCheckLoop(
    private val intervalMs: Long,
    private val onTampered: () -> Unit,
    private val lastTickAt: MutableLongState,
    private val attached: MutableState<Boolean>,
    private val measuredW: MutableIntState,
    private val measuredH: MutableIntState,
    private val text: MutableState<String>,
) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // The delay comes before the check, so the first check happens 3000 ms after each
            // start.
            delay(3000L)
            val now = SystemClock.elapsedRealtime()
            val last = lastTickAt.longValue
            val isAttached = attached.value
            val width = measuredW.intValue
            val height = measuredH.intValue
            val currentText = text.value
            // The tick counts as stale after two intervals plus one second. For example, with
            // intervalMs 5000, a last tick more than 11000 ms old counts as tampering.
            val tampered = !isAttached ||
                width < 8 ||
                height < 8 ||
                currentText.isBlank() ||
                now - last > intervalMs * 2L + 1000L
            if (tampered) onTampered()
        }
    }
}
