/*
 * Holds one observable flag. markPresent writes only while the flag is still false, so repeated
 * calls cause no further writes.
 */
package com.gartevio.guoxue.ui.learn

internal object PresenceState {
    // 只会从 false 变为 true，不会复位
    private val presentState: O.o0_2<Boolean> = A3.g_2.x(false, O.U0_2.c)

    fun markPresent() {
        if (!isPresent()) presentState.value = true
    }

    fun isPresent(): Boolean {
        return presentState.value
    }
}
