/*
 * Consumes every pointer change in the Initial pass, before descendants see it, and then waits for
 * the next event.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * 在 Initial 阶段等待并消费所有指针事件，使遮罩下方的内容收不到输入。
 */
internal object TrialEndEffectsCollector {
    suspend fun AwaitPointerEventScope.collect() {
        var event = awaitPointerEvent(PointerEventPass.Initial)

        // This loop never returns, so it runs until the surrounding pointer-input coroutine is
        // cancelled.
        while (true) {
            for (change in event.changes) {
                change.consume()
            }

            event = awaitPointerEvent(PointerEventPass.Initial)
        }
    }
}
