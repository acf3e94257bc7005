/*
 * Turns the current screen state into lazy list rows, in one of two layouts picked by grouped. The
 * grouped layout shows exactly one of these: a loading row, an error row, an empty row, or one row
 * per entry of listState, checked in that order. The other layout starts with a row for record and
 * adds an actions row when record is present. It then applies the same loading and error checks
 * and ends with either an empty-state row or, for each group, a header row followed by that
 * group's entries. State values are read once per invoke, so the rows match the values at that
 * moment.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.ui.discover.GroupedItemKey
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class BaziHepanListContent(
    private val grouped: Boolean,
    private val record: BaziCaseItem?,
    private val groups: List<Pair<String, List<BaziHepanItem>>>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val listState: MutableState<List<BaziHepanItem>>,
    private val navController: NavActions,
    private val context: Context,
    private val headerState: MutableState<String>,
    private val scope: CoroutineScope,
    private val starredState: MutableState<Boolean>,
    private val noteTitleState: MutableState<String>,
    private val recordIdState: MutableState<Int?>,
    private val detailState: MutableIntState,
    private val selectedIndexState: MutableState<Int?>,
    private val noteState: MutableState<String>
) : (LazyListScope) -> Unit {
    /**
     * Called with the list's scope each time the list content is built; it only adds rows and
     * writes no state itself.
     */
    override fun invoke(lazy: LazyListScope) {
        if (grouped) {
            // Loading is checked before the error, so an error left from an earlier load is not
            // shown while a new load runs.
            if (loadingState.value) {
                lazy.item(contentType = null, content = PaipanListLambdas.groupedLoadingItem)
            } else {
                if (errorState.value != null) {
                    val inner = ErrorTextItem(errorState)
                    lazy.item(contentType = null, content = composableLambdaInstance(-1308327282, true, inner))
                } else if (listState.value.isEmpty()) {
                    lazy.item(contentType = null, content = PaipanListLambdas.groupedEmptyItem)
                } else {
                    // Reading listState once keeps the row count and the key, type and content
                    // functions on the same list.
                    val cur = listState.value
                    val inner = ItemKeyFunction(FallbackResolver(0), cur)
                    val inner2 = ItemContentTypeFunction(cur)
                    val inner3 = PaipanItemContent(navController, cur)
                    lazy.items(cur.size, inner, inner2, composableLambdaInstance(-1091073711, true, inner3))
                }
            }
        } else {
            val inner = SelfCaseItem(record, context, navController, headerState)
            lazy.item(contentType = null, content = composableLambdaInstance(-10618350, true, inner))
            // The record row above is added even when record is null; only the actions row needs a
            // record.
            if (record != null) {
                val innerActions = SelfCaseActionsItem(record, context, navController, scope, starredState, noteTitleState, recordIdState)
                lazy.item(contentType = null, content = composableLambdaInstance(692937106, true, innerActions))
            }
            if (loadingState.value) {
                lazy.item(contentType = null, content = PaipanListLambdas.loadingItem)
            } else {
                if (errorState.value != null) {
                    val inner2 = ErrorTextItemCopy(errorState)
                    lazy.item(contentType = null, content = composableLambdaInstance(-1487263126, true, inner2))
                } else if (groups.isEmpty()) {
                    val inner3 = EmptyStateItem(detailState, selectedIndexState, noteState)
                    lazy.item(contentType = null, content = composableLambdaInstance(-1255594615, true, inner3))
                } else {
                    for (pair in groups) {
                        val name = pair.first
                        val items = pair.second
                        // Header keys are built from the group name, so group names must be
                        // distinct, because a lazy list rejects a repeated key.
                        val inner4 = "h_$name"
                        val inner5 = LetterHeaderItem(name)
                        lazy.item(key = inner4, content = composableLambdaInstance(2000572161, true, inner5))
                        val inner6 = SectionItemKeyFunction(GroupedItemKey(1, name), items)
                        val inner7 = SectionItemContentTypeFunction(items)
                        val inner8 = PaipanEditItemContent(items, context, navController, scope, starredState, noteTitleState, recordIdState)
                        lazy.items(items.size, inner6, inner7, composableLambdaInstance(-1091073711, true, inner8))
                    }
                }
            }
        }
    }
}
