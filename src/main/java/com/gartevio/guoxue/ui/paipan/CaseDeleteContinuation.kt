/*
 * Asks deleteCase to remove a case, passing a callback object that drops the case from the shown
 * list on success and shows the returned message either way.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem

private class CaseDeleteAction(
    private val casesDelegate: MutableState<List<BaziCaseItem>>,
    private val c: BaziCaseItem,
    private val ctx: Context,
) : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, msg: String) {
        if (ok) {
            // Filtering by id builds a new list, so the state write replaces the value and every
            // entry sharing that id goes.
            casesDelegate.value = casesDelegate.value.filter { it.id != c.id }
        }
        showToast(ctx, msg)
    }
}

private suspend fun CaseDeleteContinuation(
    c: BaziCaseItem,
    casesDelegate: MutableState<List<BaziCaseItem>>,
    ctx: Context,
) {
    deleteCase(c, CaseDeleteAction(casesDelegate, c, ctx))
}
