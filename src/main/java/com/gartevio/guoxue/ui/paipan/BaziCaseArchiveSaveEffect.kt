/*
 * Marks busy, archives the case into the chosen project through BaziClient.caseArchive, then
 * clears busy and passes onDone either a moved-out or filed-into message, or the server message.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.LpProject

internal suspend fun baziCaseArchiveSaveEffect(
    item: BaziCaseItem,
    pj: LpProject?,
    onDone: (String) -> Unit,
    busy: MutableState<Boolean>,
) {
    busy.value = true
    // 未选项目时 project_id 传 0
    val r = BaziClient.caseArchive(item.id ?: 0, pj?.id ?: 0)
    busy.value = false
    onDone((if (r.isSuccess) (if (pj == null) "已移出项目" else "已归入「" + pj.name + "」") else r.msg.ifEmpty { "操作失败" }))
}
