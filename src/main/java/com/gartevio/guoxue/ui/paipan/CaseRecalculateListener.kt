/*
 * Handles a case chosen for a chart slot. A case without stored params only raises a toast and
 * leaves the pending target set; otherwise its params are converted and passed with the case name
 * to fillSlot for this position, and then the pending target is cleared.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziParams
import kotlinx.coroutines.CoroutineScope

internal class CaseRecalculateListener(
    private val position: Int,
    private val titleState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val pendingState: MutableState<CaseFillTarget?>,
    private val context: Context,
    private val scope: CoroutineScope
) : (BaziCaseItem) -> Unit {
    override fun invoke(item: BaziCaseItem) {
        val p = item.params
        if (p == null) {
            showToast(context, "这条案例没有存排盘参数,无法合盘")
            return
        }
        val params = BaziParams.fromResponse(p)
        val nm = item.name ?: "未命名"
        fillSlot(scope, titleState, busyState, errorState, context, position, params, nm)
        pendingState.value = null
    }
}
