/*
 * Refreshes the summary only while the sheet is hidden, by calling CsChatRepository.safeCall with
 * CsRepoSummaryLambda(1, null). Only a successful result with non-null data replaces the state, so
 * otherwise the previous summary stays.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CsChatRepository
import com.gartevio.guoxue.data.CsRepoSummaryLambda
import com.gartevio.guoxue.data.CsSummaryData

private suspend fun loadNoticeSummary(
    csSheetVisible: Boolean,
    csSummary: MutableState<CsSummaryData?>,
) {
    if (csSheetVisible) return
    val summaryRes = CsChatRepository.safeCall(CsRepoSummaryLambda(1, null))
    val summaryData = summaryRes.takeIf { it.isSuccess }?.data
    if (summaryData != null) {
        csSummary.value = summaryData
    }
}
