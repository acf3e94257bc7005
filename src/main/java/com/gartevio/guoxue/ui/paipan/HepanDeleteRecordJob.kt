/*
 * Sends a hepanDelete request for one id, ignoring both the response and any exception that
 * runCatching captures. It then always reloads through loadHepanRecords, handing it the same
 * loading, items and error states.
 */
package com.gartevio.guoxue.ui.paipan

import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziResp
import com.gartevio.guoxue.data.BaziHepanItem
import java.lang.reflect.Type

/** 定义 [hepanDeleteRecord]: 删除合盘记录后重新加载列表 */
private suspend fun hepanDeleteRecord(
    id: Int, loading: androidx.compose.runtime.MutableState<Boolean>,
    items: androidx.compose.runtime.MutableState<List<BaziHepanItem>>,
    err: androidx.compose.runtime.MutableState<String?>,
) {
    runCatching {
        val type: Type = object : TypeToken<BaziResp<Any>>() {}.type
        BaziClient.request(
            "hepanDelete",
            type,
            mapOf("id" to id),
        )
    }
    loadHepanRecords(loading, items, err)
}
