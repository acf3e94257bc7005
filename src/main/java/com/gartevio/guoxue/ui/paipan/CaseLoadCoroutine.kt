/*
 * Forwards one case-list load to loadCases, passing every argument through by name and unchanged.
 * As a suspend function it must run inside a coroutine, and it returns only when loadCases
 * returns.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseFilter
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziMe
import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.data.ProjectTree

private suspend fun caseLoadCoroutine(
    lpOn: Boolean,
    pageSize: Int,
    selectedCategoryId: Int?,
    selectedProjectId: Int?,
    cases: MutableState<List<BaziCaseItem>>,
    loading: MutableState<Boolean>,
    errorText: MutableState<String?>,
    categories: MutableState<List<BaziCategory>>,
    lpTree: MutableState<ProjectTree?>,
    me: MutableState<BaziMe?>,
    shenshaOptions: MutableState<List<String>>,
    shenshaPending: MutableIntState,
    catTab: MutableIntState,
    hepans: MutableState<List<BaziHepanItem>>,
    filter: MutableState<BaziCaseFilter>,
) {
    // The state holders themselves are passed, not their current values, so loadCases works on the
    // same objects the screen reads. Composables reading those states see any value set through
    // them. The two selected ids may be null and go through as null.
    loadCases(
        lpOn = lpOn,
        pageSize = pageSize,
        selectedCategoryId = selectedCategoryId,
        selectedProjectId = selectedProjectId,
        cases = cases,
        loading = loading,
        errorText = errorText,
        categories = categories,
        lpTree = lpTree,
        me = me,
        shenshaOptions = shenshaOptions,
        shenshaPending = shenshaPending,
        catTab = catTab,
        hepans = hepans,
        filter = filter,
    )
}
