/*
 * Suspension state for loadAll: six saved slots, a resume label and the last result.
 */
package com.gartevio.guoxue.ui.discover

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadAllContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var l0: Any? = null; var l1: Any? = null; var l2: Any? = null; var l3: Any? = null
    var l4: Any? = null; var l5: Any? = null
    var label: Int = 0; var result: Any? = null
    /**
     * Stores the result, sets label's sign bit and re-enters loadAll with itself.
     */
    override fun invokeSuspend(res: Any?): Any? { result = res; label = label or Int.MIN_VALUE; return loadAll(null, null, null, null, this) }
}
