/*
 * Runs detectTransformGestures inside a pointer-input block and hands each pan or zoom to a
 * ZoomGestureHandler that holds the shared scale and offset states. The call keeps handling
 * gestures until the pointer-input coroutine is cancelled.
 */
package com.gartevio.guoxue.shop

import O.MutableFloatState
import O.MutableState
import g0.Offset
import s.detectTransformGestures
import t0.PointerInputScope

class SkuSheetTransformCollector(
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pi: PointerInputScope) {
        pi.detectTransformGestures(
            onGesture = ZoomGestureHandler(
                scale, offset
            )
        )
    }
}
