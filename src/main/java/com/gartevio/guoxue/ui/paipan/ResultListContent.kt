/*
 * Fills a lazy list with one item per entry of the list in listState, then adds one trailing
 * records item. Each entry gets a key, a content type and a content object. The content object
 * receives all the shared form states, so the entries and the records item read and write the same
 * state.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * LazyColumn 内容：逐项发射结果列表，末尾追加一项记录区。
 */
class ResultListContent(private val listState: MutableState<*>, private val context: Context, private val navEntry: NavActions, private val yearState: MutableIntState, private val monthState: MutableState<*>, private val dayState: MutableIntState, private val hourState: MutableIntState, private val selectedState: MutableState<*>, private val optionsState: MutableState<*>, private val flagState: MutableState<*>, private val cityState: MutableState<*>, private val rulesState: MutableState<*>, private val filterState: MutableState<*>, private val groupsState: MutableState<*>, private val theme: DensityScale) : (LazyListScope) -> Unit {
  override fun invoke(p1: LazyListScope) {
    // The state must hold a List; any other value makes this cast throw.
    val items = listState.value as List<*>
    p1.`items`(items.size, ItemIdFunction(ResultItemKey(), items), ItemContentTypeLambda(items), ItemListContent(items, context, navEntry, listState, yearState, monthState, dayState, hourState, selectedState, optionsState, flagState, cityState, rulesState, filterState, groupsState))
    // This item is added after the entries with no key or content type, so it comes last and still
    // appears when the list is empty.
    p1.item(null, null, RecordsListContent(theme, monthState, rulesState, listState, flagState, yearState))
  }
}
