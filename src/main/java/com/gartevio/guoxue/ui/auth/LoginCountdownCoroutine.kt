/*
 * Callers must call this repeatedly to count down; at zero or below it returns at once without
 * waiting.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun loginCountdownCoroutine(countdown: MutableState<Int>) {
    // 每次运行只等待一秒并减一
    if (countdown.value > 0) {
        delay(1000)
        countdown.value = countdown.value - 1
    }
}
