/*
 * Keeps the suspended state of loadNotices: five saved arguments, the last result and a label. On
 * resume it re-enters loadNotices with null arguments, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.gartevio.guoxue.ui.ucenter

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NoticeInitialLoadContinuation(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var arg0: Any? = null
    var arg1: Any? = null
    var arg2: Any? = null
    var arg3: Any? = null
    var arg4: Any? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        result = outcome.value
        // Sets the sign bit of label and leaves its low bits unchanged.
        label = label or Int.MIN_VALUE
        return loadNotices(null, null, null, null, null, this)
    }
}
