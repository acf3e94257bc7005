/*
 * Suspension state for loadTeachers: the spilled fields and label carry values and progress across
 * suspensions, and resuming stores the result and re-enters loadTeachers with this object.
 */
package com.gartevio.guoxue.ui.discover

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MingshiTabLoadContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var spilledFirst: Any? = null
    var spilledSecond: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return loadTeachers(null, null, this)
    }
}
