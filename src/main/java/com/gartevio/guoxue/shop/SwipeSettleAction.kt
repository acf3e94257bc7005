/*
 * Settles a swipe-to-reveal row when the drag ends, deciding from the drag offset whether it stays
 * open.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SwipeSettleAction(
    private val revealPx: Float,
    private val dragX: MutableFloatState,     // 外部状态
    private val open: MutableState<Boolean>  // 外部状态
) {
   /**
    * With revealPx 200, dragX -120 opens the row and -80 closes it; in both cases the offset goes
    * back to 0.
    */
   suspend operator fun CoroutineScope.invoke(velocity: Float) {
        // 拖过一半露出宽度则保持打开，然后复位偏移
        open.value = dragX.floatValue < -revealPx / 2
        dragX.floatValue = 0f
    }
}
