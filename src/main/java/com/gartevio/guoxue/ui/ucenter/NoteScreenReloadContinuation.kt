package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.ui.nav.LayoutMode
import kotlin.coroutines.Continuation

/** Continuation of the suspending reload in NoteScreen; resuming re-enters reload with this continuation. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class NoteScreenReloadContinuation(
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    /**
     * Public fields so reload can read and write them across resumes.
     */
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    /**
     * Keeps the resumed result on this object, sets the sign bit of label, and re-enters reload
     * with null arguments.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        val rearranged = label or Integer.MIN_VALUE
        label = rearranged
        // Calls reload with this object as its continuation and no other arguments.
        return (::reload as (LayoutMode?, MutableState<List<NoteItem>>?, MutableState<Int?>?, Continuation<Any?>) -> Any?)(
            null, null, null, this
        )
    }
}
