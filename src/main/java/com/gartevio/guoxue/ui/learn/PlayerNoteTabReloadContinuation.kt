/*
 * Resume state for the suspending playerNoteTabReload. invokeSuspend stores the result, sets the
 * sign bit of label and calls playerNoteTabReload again, passing this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.gartevio.guoxue.ui.learn

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class PlayerNoteTabReloadContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var savedLocal: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return playerNoteTabReload(0, this, null)
    }
}
