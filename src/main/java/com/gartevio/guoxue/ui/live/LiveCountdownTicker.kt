/*
 * Waits one second, then each second recomputes the countdown from startTime and the current epoch
 * seconds, until its coroutine is cancelled.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** 每秒按开播时间重算倒计时状态，有变化时写回。 */
suspend fun LiveCountdownTicker(
    startTime: Long,
    cd: MutableState<Countdown>
) { delay(1000L)
        while (true) {
            val next = computeLiveState(startTime, (System.currentTimeMillis() / 1000L));
            // Writing only on change keeps readers from recomposing every second.
            if ((next != cd.value)) { cd.value = next }
            delay(1000L)
        } }
