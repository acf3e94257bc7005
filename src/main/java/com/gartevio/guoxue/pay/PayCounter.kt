/*
 * Holds a Compose int state that callers bump so that composables reading tickCount recompose.
 */
package com.gartevio.guoxue.pay

import androidx.compose.runtime.mutableIntStateOf

/**
 * 支付状态变化计数(Compose 状态):递增后观察方自动重组刷新.
 */
object PayCounter {
    private val tick = mutableIntStateOf(0)

    val tickCount: Int get() = tick.intValue

    fun incrementTick() {
        tick.intValue++
    }
}
