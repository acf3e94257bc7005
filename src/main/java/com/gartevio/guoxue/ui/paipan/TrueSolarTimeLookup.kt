/*
 * Looks up true solar time for an entered birth time. After a half-second pause it builds a record
 * from the form state and runs a preview paipan request. It then stores the returned local time
 * text in trueSolar.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.CompareSlot
import kotlinx.coroutines.delay

/**
 * BaziOwnerEditScreen 中 LaunchedEffect(currentTimeText)：阳历时间变化 → 延迟 500ms 后排盘预览 → 把 difangTime.difangshi 写入 trueSolar。
 */
internal suspend fun TrueSolarTimeLookup(
    currentTimeText: String,
    trueSolar: MutableState<String>,
    origin: BaziParams,
    name: MutableState<String>,
    sex: MutableIntState,
    prov: MutableState<String>,
    city: MutableState<String>,
    birth: MutableState<BaziBirthValue>,
    archive: MutableState<Boolean>,
    groupId: MutableState<Int?>,
    projectId: MutableIntState,
) {
    if (currentTimeText.isNotEmpty()) {
        // Under the LaunchedEffect keyed on the time text, each new text cancels this wait, so
        // only the last edit sends a request.
        delay(500)
        val ChartPreview = buildRecord(origin, currentTimeText, name, sex, prov, city, birth, archive, groupId, projectId)
        val KLineDrawer = BaziClient.paipan(ChartPreview, CompareSlot.FORM_PREVIEW)
        // On failure trueSolar keeps its old value. A success without difangshi clears it.
        if (KLineDrawer.isSuccess) {
            trueSolar.value = KLineDrawer.data?.difangTime?.difangshi ?: ""
        }
    } else {
        // An empty time clears the result without sending any request.
        trueSolar.value = ""
    }
}
