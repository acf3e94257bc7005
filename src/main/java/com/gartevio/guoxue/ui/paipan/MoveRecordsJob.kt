/*
 * Moves a single record to another group through the record client, then reloads groups and
 * records and tells the user. The many state holders are only passed on to loadGroups, which does
 * the reload; a failed request returns before any reload, so no state changes then.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.RecordItem
import java.lang.reflect.Type

/** 将记录 [id] 移到分组 [gid];成功后重新加载分组与记录列表并提示。 */
internal object MoveRecordsJob {
    suspend fun run(
        id: Int,
        gid: Int,
        groups: MutableState<List<DlrRecordGroup>>,
        pageSize: Int,
        ticket: MutableIntState,
        loading: MutableState<Boolean>,
        typeKey: MutableState<String>,
        groupFilter: MutableState<Int>,
        submittedKeyword: MutableState<String>,
        sortAsc: MutableState<Boolean>,
        loaded: MutableState<Boolean>,
        total: MutableIntState,
        page: MutableIntState,
        items: MutableState<List<RecordItem>>,
        ctx: Context,
    ) {
        // The request takes a list, so the one id is wrapped; take(100) leaves a one-element list
        // unchanged.
        val ids = listOf(id).take(100)
        val params = mapOf(
            "ids" to ids,
            "group_id" to gid,
        )
        // The body is read as Any, since only isSuccess and message are used.
        val type: Type = object : TypeToken<Any>() {}.type
        val r = DaliurenRecordClient.post<Any>(
            "move",
            type,
            params,
        )
        if (!r.isSuccess) {
            // Shows the server message, or a fixed fallback when that message is empty.
            showToast(ctx, r.message.ifEmpty { "移动失败,请稍后重试" })
            return
        }
        loadGroups(
            groups, pageSize, ticket, loading, typeKey, groupFilter, submittedKeyword,
            sortAsc, loaded, total, page, items, ctx,
        )
        // Reached only after the request succeeded and loadGroups was called.
        showToast(ctx, "已移动")
    }
}
