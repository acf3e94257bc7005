/*
 * Passes the scope and a branch-0 StateSetterCallback, which writes false into zoomed, to
 * s.d0_2.d.
 */
package com.gartevio.guoxue.shop

import O.o0_2

class ZoomGestureCoroutine(private val zoomed: o0_2<Any?>) {
    /** 抽出的协程体。 */
    suspend fun invoke(scope: t0.C_2) {
        s.d0_2.d(scope, StateSetterCallback(0, zoomed))
    }
}
