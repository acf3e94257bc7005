/*
 * Renders one row of a lazy record list and also drives paging. Each index shows a RecordCard with
 * callbacks built from its record. A row near the end of the loaded records starts a
 * PageLoadSuspend effect. That effect receives the screen's shared paging and filter state
 * holders: page, ticket, total, loading, typeKey, groupFilter, submittedKeyword, sortAsc, loaded
 * and items.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.RecordItem
import com.gartevio.guoxue.ui.nav.NavActions

class ItemListContent(
    private val itemList: List<Any?>,
    private val ctx: Context,
    private val nav: NavActions,
    private val items: MutableState<List<RecordItem>>,
    private val total: MutableIntState,
    private val loading: MutableState<Boolean>,
    private val page: MutableIntState,
    private val ticket: MutableIntState,
    private val typeKey: MutableState<String>,
    private val groupFilter: MutableState<Int?>,
    private val submittedKeyword: MutableState<String>,
    private val sortAsc: MutableState<Boolean>,
    private val loaded: MutableState<Boolean>,
    private val groups: MutableState<List<DlrRecordGroup>>,
    private val actionItem: MutableState<RecordItem?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * Fixed page size passed to PageLoadSuspend, the same value MoveToGroupSheet uses.
     */
    private val pageSize = 20

    @Composable
    override fun invoke(receiver: LazyItemScope, index: Int) {
        // The cast assumes every entry of itemList is a RecordItem; any other entry throws
        // ClassCastException.
        val r = itemList[index] as RecordItem
        // 滚动到倒数第二条附近且还有未加载的数据时，加载下一页
        if (index >= items.value.size - 2 && items.value.size < total.intValue && !loading.value) {
            // Example: with 20 records loaded and total 45, only indexes 18 and 19 pass the check,
            // and nothing runs while loading is true or once size reaches total. Keying on index
            // and items.value.size restarts the effect only when another row qualifies or the list
            // grows.
            LaunchedEffect(
                index,
                items.value.size,
                PageLoadSuspend(pageSize, null, page, ticket, total, loading, typeKey, groupFilter, submittedKeyword, sortAsc, loaded, items, ctx,),
            )
        }
        // The card gets the current groups, a click action built from r and nav, and an action
        // that takes r and actionItem.
        RecordCard(r, groups.value, ItemClickAction(r, nav), SetActionItemAction(r, actionItem))
    }
}
