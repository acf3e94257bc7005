/*
 * Toggles a case's category membership via BaziClient, marking busy during the request, and hands
 * onDone one tip describing the result.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziClient

suspend fun caseGroupToggleAction(item: BaziCaseItem, c: BaziCategory, onDone: (String) -> Unit, busy: MutableState<Boolean>) {
    busy.value = true
    // Null ids are sent as 0.
    val r = BaziClient.categoryToggle(item.id ?: 0, c.id ?: 0, null)
    busy.value = false
    val tip = if (r.isSuccess) {
        // A success with no data counts as removed.
        val on = r.data?.on ?: false
        "${if (on) "已加入「" else "已移出「"}${c.title ?: ""}」"
    } else r.msg.ifEmpty { "操作失败" }
    onDone(tip)
}
