/*
 * Deletes one Daliuren record through DaliurenRecordClient. On success it drops the record from
 * the shown list, lowers the total count and toasts "已删除". On failure it toasts the server message
 * instead.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DaliurenResp
import com.gartevio.guoxue.data.DlrRecordAffected
import com.gartevio.guoxue.data.RecordItem
import java.lang.reflect.Type

/** 定义 [deleteRecord]: 删除排盘记录, 弹 toast 提示 */
private suspend fun deleteRecord(
    id: Int, items: androidx.compose.runtime.MutableState<List<RecordItem>>, total: androidx.compose.runtime.MutableIntState, ctx: Context
) {
    // 单次最多提交 100 个 id
    val ids = listOf(id).take(100)
    val type: Type = object : TypeToken<DaliurenResp<DlrRecordAffected>>() {}.type
    val resp: DaliurenResp<DlrRecordAffected> = DaliurenRecordClient.request("delete", type, mapOf("ids" to ids))
    if (resp.isSuccess) {
        items.value = items.value.filterNot { it.id == id }
        // The server's affected count is subtracted, or 1 when content is null, and clamped at 0:
        // a total of 1 with affected 2 gives 0, not -1.
        total.intValue = (total.intValue - (resp.content?.affected ?: 1)).coerceAtLeast(0)
        showToast(ctx, "已删除")
    } else {
        val errMsg = resp.message
        showToast(ctx, errMsg.ifEmpty { "删除失败,请稍后重试" })
    }
}
