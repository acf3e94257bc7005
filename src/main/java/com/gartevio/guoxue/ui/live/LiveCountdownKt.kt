/*
 * Turns a scheduled live start time in epoch seconds into a Countdown state and matching text.
 * computeLiveState is the pure core. rememberLiveState feeds it the wall clock once when the
 * target is first seen and then once a second from a coroutine. statusHint and formatCountdown map
 * the resulting state to a header label and a display string.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

/** 超过开播时间 30 分钟即视为过期（不再给倒计时）。 */
const val LIVE_OVERDUE_AFTER_SEC = 30 * 60L

/**
 * 倒计时 → 头部标签：倒计时时「距 开 播 还 有」、即将开始「近 在 眼 前」；
 * Unset/Overdue 返回 null。
 */
fun Countdown.statusHint(): String? = when (this) {
    is Countdown.Dhm, is Countdown.Hms -> "距 开 播 还 有"
    Countdown.Due -> "近 在 眼 前"
    Countdown.Overdue, Countdown.Unset -> null
}

/**
 * 纯函数：根据开播目标秒与当前秒计算倒计时状态。
 *
 * 契约：
 *  - nextLiveAtSec ≤0      → [Countdown.Unset]
 *  - delta ≤ -30min        → [Countdown.Overdue]
 *  - delta ≤ 0              → [Countdown.Due]（即将开始）
 *  - delta < 86400s        → [Countdown.Hms]（时:分:秒）
 *  - 否则                  → [Countdown.Dhm]（天 时 分）
 *
 * nowSec 由调用方传入，自身不读时钟。
 */
fun computeLiveState(nextLiveAtSec: Long, nowSec: Long): Countdown {
    if (nextLiveAtSec <= 0L) return Countdown.Unset
    val delta = nextLiveAtSec - nowSec
    return when {
        // Example: nextLiveAtSec 1000 and nowSec 2800 give delta -1800, which already counts as
        // Overdue; at nowSec 2799 the delta is -1799, so it is still Due.
        delta <= -LIVE_OVERDUE_AFTER_SEC -> Countdown.Overdue
        delta <= 0L -> Countdown.Due
        else -> {
            // delta > 0：整数除法即为向下取整（Kotlin / 向零 == floor，这里 delta 为正）。
            if (delta >= 86_400L) {
                // Example: delta 90061 gives 1 day, 1 hour and 1 minute; leftover seconds are
                // dropped in this branch.
                Countdown.Dhm(
                    days = delta / 86_400L,
                    hours = (delta % 86_400L) / 3_600L,
                    minutes = (delta % 3_600L) / 60L,
                )
            } else {
                // Example: delta 3725 gives Hms(1, 2, 5), which formatCountdown shows as 01:02:05.
                Countdown.Hms(
                    hours = delta / 3_600L,
                    minutes = (delta % 3_600L) / 60L,
                    seconds = delta % 60L,
                )
            }
        }
    }
}

/** 倒计时的展示文本。 */
fun Countdown.formatCountdown(): String = when (this) {
    is Countdown.Unset -> "开播时间待定"
    is Countdown.Overdue -> "尚未开播"
    is Countdown.Due -> "即将开始"
    is Countdown.Dhm -> "${this.days} 天 ${this.hours} 时 ${this.minutes} 分"
    is Countdown.Hms -> "%02d:%02d:%02d".format(this.hours, this.minutes, this.seconds)
}


/**
 * 按开播目标秒记住 [Countdown] 状态，以 `System.currentTimeMillis()/1000`
 * 作为当前秒，并每秒重算一次。
 */
@Composable
fun rememberLiveState(nextLiveAtSec: Long): Countdown {
    val state = remember(nextLiveAtSec) {
        mutableStateOf(computeLiveState(nextLiveAtSec, System.currentTimeMillis() / 1000L))
    }
    // Keyed on the same value as the remember above, so a new target cancels this loop and starts
    // a fresh one; the loop only ends when the effect is cancelled.
    LaunchedEffect(nextLiveAtSec) {
        while (true) {
            delay(1000L)
            state.value = computeLiveState(nextLiveAtSec, System.currentTimeMillis() / 1000L)
        }
    }
    return state.value
}
