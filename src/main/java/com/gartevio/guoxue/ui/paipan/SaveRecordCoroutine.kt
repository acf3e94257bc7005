/*
 * Sends one save request through DaliurenRecordClient, updating when savedRecordId holds an id and
 * creating a record otherwise. It then writes the outcome back into the caller's Compose state
 * holders and reports it with a toast.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.gartevio.guoxue.data.DaliurenApi
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DivinationTypes

/**
 * 保存大六壬记录：已保存过则按记录 id 更新标题与分组；没有记录 id 或更新无结果时新建记录，
 * 连同排盘 JSON 与原始内容一起提交。
 * 成功后补记记录 id、同步标题/分组/项目，关闭保存面板并提示，可跳到批注页。
 */
suspend fun saveRecord(
    ctx: Context,
    content: DaliurenApi.DaliurenContent,
    params: MutableState<DaliurenApi.DaliurenQikeParams>,
    rawContent: MutableState<String?>,
    finalTitle: String,
    gid: Int,
    pid: Int,
    gson: Gson,
    lpPid: Int?,
    lpDefault: Boolean,
    savedRecordId: MutableState<Int?>,
    recordTitle: MutableState<String>,
    recordGroupId: MutableIntState,
    recordProjectId: MutableIntState,
    saving: MutableState<Boolean>,
    showSavePanel: MutableState<Boolean>,
    tab: MutableState<String>,
    jumpToNotes: Boolean
) {
    // The elvis operator drops into the create branch both when no id is stored and when the
    // update call yields null.
    val resp = savedRecordId.value?.let { recordId ->
        // 已落库：只更新标题与分组
        DaliurenRecordClient.save(
            recordId = recordId,
            name = finalTitle,
            groupId = gid,
            projectId = lpPid,
            setDefault = lpDefault
        )
    } ?: run {
        // 首次保存：落库新记录
        val eventContent = params.value.eventContent
        // The time type comes from content.timeInfo and falls back to params when timeInfo or its
        // timeType is null.
        val activeTimeType = DivinationTypes.mapActiveTimeType(content.timeInfo?.timeType ?: params.value.timeType)
        val json = gson.toJson(buildRequest(content))
        // reqUid stays null when there is no raw content.
        val reqUid = rawContent.value?.let { DaliurenApi.extractInput(it) }
        DaliurenRecordClient.save(
            name = finalTitle,
            eventContent = eventContent,
            activeTimeType = activeTimeType,
            groupId = gid,
            upstreamPaipan = json,
            upstreamReqUid = reqUid,
            upstreamContent = rawContent.value,
            projectId = lpPid,
            setDefault = lpDefault
        )
    }
    // Cleared before the result is checked, so the flag resets on both the success and the failure
    // path.
    saving.value = false

    if (resp.isSuccess) {
        // Only a first save fills in the id; an update keeps the id already stored.
        if (savedRecordId.value == null) {
            savedRecordId.value = resp.content()?.id()
        }
        recordTitle.value = finalTitle
        recordGroupId.intValue = gid
        // The stored project id takes pid, while the request above sent lpPid.
        recordProjectId.intValue = pid
        showSavePanel.value = false
        showToast(ctx, "已保存")
        if (jumpToNotes) tab.value = "批注"
    } else {
        // An empty server message falls back to the generic failure text.
        val msg = resp.message()
        showToast(ctx, if (msg.isNotEmpty()) msg else "保存失败,请稍后重试")
    }
}
