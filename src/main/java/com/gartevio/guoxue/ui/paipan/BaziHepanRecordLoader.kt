/*
 * Looks up one saved hepan record by id on the server. If it is found, the record and every screen
 * state go to loadRecord; otherwise a toast is shown and the states are left untouched.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziHepanSlot
import kotlinx.coroutines.CoroutineScope

// 在服务端合盘记录里按 openRecordId 找到对应记录并打开
class BaziHepanRecordLoader(
    private val openRecordId: Int,
    private val ctx: Context,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val slotA: MutableState<BaziHepanSlot>,
    private val slotB: MutableState<BaziHepanSlot>,
    private val recordId: MutableState<Int?>,
    private val starred: MutableState<Boolean>,
    private val noteTitle: MutableState<String>,
    private val noteA: MutableState<String>,
    private val noteB: MutableState<String>,
    private val noteSum: MutableState<String>,
    private val showResult: MutableState<Boolean>,
) {
    suspend fun load() {
        // An id of zero or below means there is nothing to open, so no request is sent.
        if (openRecordId <= 0) return
        // Only the first page of up to 200 records, deleted ones included, is searched. A failed
        // request becomes null through runCatching and ends at the same toast as a missing id.
        val res = runCatching { BaziClient.hepans(page = 1, pageSize = 200, includeDeleted = true) }
        val record = res.getOrNull()?.data?.list?.firstOrNull { it.id == openRecordId }
        if (record == null) {
            showToast(ctx, "这条合盘打不开了,回记录里再试一次")
            return
        }
        loadRecord(
            scope, ctx,
            loading, slotA, slotB, recordId,
            starred, noteTitle, noteA, noteB, noteSum,
            showResult, record,
        )
    }
}
