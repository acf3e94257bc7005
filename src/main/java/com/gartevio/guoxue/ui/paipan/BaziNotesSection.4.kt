package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNoteIdResponse
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.LifeAspect
import com.gartevio.guoxue.data.NameFormatter
import util.ColorUtils

/**
 * 保存整篇笔记(元信息 + 各字段 + 事件)，并同步到 custom_cases。
 *
 * 已同步服务端的行带 serverId(>0)、本地仅有的带 0：
 * serverId > 0 时请求里带上 id，否则按新增提交。
 */
suspend fun saveNotesAndSync(
    bazi: BaziContent,
    params: BaziParams,
    notes: MutableState<BaziNote>,
    customCpId: MutableState<Int>,
    noteServerId: MutableState<Int>,
    deletedEventServerIds: MutableState<List<Int>>,
    appContext: Context
) {
    val gz = bazi.ganzhi
    // listOfNotNull drops missing pillars, so bazi8 can hold fewer than four space-separated
    // parts.
    val bazi8 = listOfNotNull(
        gz?.ganzhiYear,
        gz?.ganzhiMonth,
        gz?.ganzhiDay,
        NameFormatter.format(gz?.ganzhiHour, params.isHourUnknown)
    ).joinToString(" ")

    var anyLocalOnly = false

    // 1) 元信息 + 各字段 → noteSave；成功就把服务端 id 写回 noteServerId。
    val caseMap: Map<String, String> = mapOf(
        "job" to notes.value.job,
        "edu" to notes.value.education,
        "wealth" to notes.value.wealth,
        "marriage" to notes.value.marriage,
        "health" to notes.value.health,
        "liuqin" to notes.value.family,
        "xingqing" to notes.value.temperament
    )
    // A zero or negative customCpId leaves cases_id out of the request.
    val customCpIdNow: Int? = customCpId.value.takeIf { it > 0 }
    val nameMap: Map<String, Any?> = params.toNameMap() + caseMap +
        if (customCpIdNow != null) mapOf("cases_id" to customCpIdNow) else emptyMap()
    val headerResp = BaziClient.postDual<BaziNoteIdResponse>("noteSave", nameMap)
    val headerId = headerResp.data?.id ?: 0
    // A success without a positive id still counts as not synced.
    if (headerResp.isSuccess && headerId > 0) {
        noteServerId.value = headerId
    } else {
        anyLocalOnly = true
    }

    // 2) 已移除的事件 → 删除（删不掉记为本地仅有）。
    deletedEventServerIds.value.forEach { sid ->
        val del = BaziClient.postDual<Any>(
            "noteEventDelete",
            mapOf("id" to sid)
        )
        if (!del.isSuccess) anyLocalOnly = true
    }
    // The list is kept if the header save or any delete failed, so the next save sends every
    // delete again.
    if (!anyLocalOnly) deletedEventServerIds.value = emptyList()

    // 3) 事件 → 逐条 noteEventSave：serverId > 0 时带上 id，成功回写 serverId。
    if (noteServerId.value > 0) {
        // Events are sent only once the note has a server id. The list index becomes sort.
        val syncedEvents = notes.value.events.mapIndexed { idx, e ->
            val nameE: Map<String, Any?> = mapOf(
                "note_id" to noteServerId.value,
                "year" to e.year,
                "pillar" to e.ganzhi,
                "level" to e.mark,
                "note" to e.note,
                "sort" to idx,
                "title" to e.title
            ) + if (e.serverId > 0) mapOf("id" to e.serverId) else emptyMap()
            val er = BaziClient.postDual<BaziNoteIdResponse>("noteEventSave", nameE)
            val eid = er.data?.id ?: 0
            // A failed event keeps its old serverId, so the next save retries it as an insert (0)
            // or an update.
            if (er.isSuccess && eid > 0) e.copy(serverId = eid) else { anyLocalOnly = true; e }
        }
        // Writing the ids back makes later saves update these rows instead of adding duplicates.
        notes.value = notes.value.copy(events = syncedEvents)
    }

    // 4) 同步到 custom_cases。有 customCpId 时带上服务端行 id。
    val remarkNow = notes.value.masterComment
    val upsertId: Int? = customCpId.value.takeIf { it > 0 }
    val ganzhiSum: String? = bazi.ganzhi?.let { ColorUtils.describe(it) }
    val caseResp = BaziClient.caseSave(params, bazi8, remarkNow, upsertId, ganzhiSum)
    val casesIdResponse = caseResp.data?.id ?: 0
    if (caseResp.isSuccess && casesIdResponse > 0) { 
        customCpId.value = casesIdResponse 
    } else {
        anyLocalOnly = true
    }

    // 5) 本地库总是写一份。
    BaziNotesStore.saveNote(notes.value)

    Toast.makeText(
        appContext,
        if (anyLocalOnly) "部分内容没同步成功,已存在本机" else "已保存并同步",
        Toast.LENGTH_SHORT
    ).show()
}

/** 取笔记中对应方面的文字。 */
fun aspectText(note: BaziNote, aspect: LifeAspect): String = when (aspect) {
    LifeAspect.JOB -> note.job
    LifeAspect.EDUCATION -> note.education
    LifeAspect.WEALTH -> note.wealth
    LifeAspect.MARRIAGE -> note.marriage
}
