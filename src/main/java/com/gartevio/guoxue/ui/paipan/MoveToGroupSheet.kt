/*
 * Builds the content of a sheet that moves one record into a group. It shows a title, an ungrouped
 * option, one button per group that has an id, a cancel button and bottom spacing. Each move
 * option's handler receives the record, the scope and all the shared paging, filter and sheet
 * state. moveItemToGroup closes the sheet and clears the selection at once. It then launches
 * moveRecordsSuspend for the record in the given scope.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.RecordItem
import com.gartevio.guoxue.shop.ResetStateAction2
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 移动到分组
 * 需要：分组的id与name  item的id
 */
class MoveToGroupSheet(
    private val item: RecordItem,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val density: DensityScale,
    private val actionItem: MutableState<RecordItem?>,
    private val showMoveSheet: MutableState<Boolean>,
    private val groups: MutableState<List<DlrRecordGroup>>,
    private val ticket: MutableIntState,
    private val loading: MutableState<Boolean>,
    private val typeKey: MutableState<String>,
    private val groupFilter: MutableState<Int?>,
    private val submittedKeyword: MutableState<String>,
    private val sortAsc: MutableState<Boolean>,
    private val loaded: MutableState<Boolean>,
    private val total: MutableIntState,
    private val page: MutableIntState,
    private val items: MutableState<List<RecordItem>>,
) : @Composable ColumnScope.() -> Unit {
    /**
     * Page size handed to every move handler; it is the same value ItemListContent uses for
     * paging.
     */
    private val pageSize = 20

    companion object {
        /** 移动本条到指定分组；本条没有 id 时不做任何事。 */
        fun moveItemToGroup(
            targetGroupId: Int,
            pageSize: Int,
            ticket: MutableIntState,
            total: MutableIntState,
            page: MutableIntState,
            actionItem: MutableState<RecordItem?>,
            showMoveSheet: MutableState<Boolean>,
            groups: MutableState<List<DlrRecordGroup>>,
            loading: MutableState<Boolean>,
            typeKey: MutableState<String>,
            groupFilter: MutableState<Int?>,
            submittedKeyword: MutableState<String>,
            sortAsc: MutableState<Boolean>,
            loaded: MutableState<Boolean>,
            items: MutableState<List<RecordItem>>,
            ctx: Context,
            item: RecordItem,
            scope: CoroutineScope,
        ) {
            // Returning before any state changes means a record without an id leaves the sheet
            // open and the record still selected.
            val id = item.id ?: return
            // Selection and sheet flag are cleared before the launch, so the sheet closes without
            // waiting for the move to finish.
            actionItem.value = null
            showMoveSheet.value = false
            // moveItemToGroup returns right after launching; the move's outcome is never reported
            // back to its caller.
            scope.launch {
                // A single id is wrapped in a list so the batch move serves one record;
                // targetGroupId becomes groupId and every paging and filter holder goes along
                // unchanged.
                moveRecordsSuspend(
                    ids = listOf(id),
                    groupId = targetGroupId,
                    groups = groups,
                    pageSize = pageSize,
                    typeKey = typeKey,
                    groupFilter = groupFilter,
                    submittedKeyword = submittedKeyword,
                    sortAsc = sortAsc,
                    loaded = loaded,
                    total = total,
                    loading = loading,
                    page = page,
                    items = items,
                    ticket = ticket,
                    ctx = ctx,
                )
            }
        }
    }

    @Composable
    override fun invoke(receiver: ColumnScope) {
        SheetTitle("移动到分组")
        // The ungrouped option gets a handler built from the same record, scope and shared state
        // as the group buttons.
        ActionButton(
            "未分组",
            onClick = ClearInputsAction(
                item, scope, actionItem, showMoveSheet, groups, pageSize, ticket,
                loading, typeKey, groupFilter, submittedKeyword, sortAsc, loaded,
                total, page, items, ctx,
            ),
        )
        // Groups with a null id get no button, so only groups with a real target id can be chosen;
        // a null name shows as an empty label.
        groups.value.forEach { g -> if (g.id != null) ActionButton(g.name ?: "", onClick = ClearSectionAction(g.id, pageSize, ticket, total, page, actionItem, showMoveSheet, groups, loading, typeKey, groupFilter, submittedKeyword, sortAsc, loaded, items, ctx, item, scope, )) }
        // Cancel only resets actionItem and showMoveSheet through ResetStateAction2 and starts no
        // move.
        ActionButton("取消", onClick = ResetStateAction2(actionItem, showMoveSheet, 3))
        // Bottom gap is sized through density.scalePx rather than as a fixed 16.
        Spacer(Modifier.height(density.scalePx(16)))
    }
}
