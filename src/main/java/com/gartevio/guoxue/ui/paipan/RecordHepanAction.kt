/*
 * Saves two chart slots as one combined record through BaziClient.hepanAdd, sending each slot's
 * params and its summarize result.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.data.BaziSavedId

/**
 * 合盘页记录按钮的处理:把两份命盘写成一条合盘记录,返回的记录 id 大于 0 时写回 recordId。
 */
internal class RecordHepanAction(
    private val boxedA: BaziHepanSlot,
    private val boxedB: BaziHepanSlot,
    private val recordId: MutableState<Int>,
) {

    suspend fun invoke() {
        val a = boxedA
        val b = boxedB

        val r = try {
            BaziClient.hepanAdd(a.params, b.params, summarize(a), summarize(b))
        } catch (e: Throwable) {
            // Any throwable, cancellation included, becomes null here.
            null
        }
        // A null result, null data, or an id of 0 or less leaves recordId unchanged.
        val id = (r?.data as BaziSavedId?)?.id
        if (id != null && id > 0) recordId.value = id
    }
}
