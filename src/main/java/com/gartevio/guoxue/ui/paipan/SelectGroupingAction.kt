/*
 * A callback that stores its captured case in groupingFor, so anything reading that state sees
 * this case.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem

private class SelectGroupingAction(
    private val c: BaziCaseItem,
    private val groupingFor: MutableState<BaziCaseItem?>,
) : () -> Unit {
    override fun invoke() {
        groupingFor.value = c
    }
}
